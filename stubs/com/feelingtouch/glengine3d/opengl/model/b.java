// Stand-in for the 3D renderer's model factory: builds models that keep what they are given.
package com.feelingtouch.glengine3d.opengl.model;

import android.content.Context;

import com.calvera.engine.graphics.texture.Texture;

public class b {
	private static b instance = new b();

	public static b b() {
		return instance;
	}

	public ModelData a(Context context, String file) {
		return new ModelData(file);
	}

	public a a(Context context, String file, int textureId) {
		return new a(new ModelData(file), null, textureId);
	}

	public a a(Context context, String file, Texture texture) {
		return new a(new ModelData(file), texture, 0);
	}

	public a a(Context context, ModelData data, int textureId) {
		return new a(data, null, textureId);
	}

	public a a(ModelData data, Texture texture) {
		return new a(data, texture, 0);
	}
}
