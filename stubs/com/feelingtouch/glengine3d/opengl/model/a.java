// Stand-in for the 3D renderer's model: its data and its texture, as given.
package com.feelingtouch.glengine3d.opengl.model;

import com.calvera.engine.graphics.texture.Texture;

public class a {
	public ModelData data;
	public Texture texture;
	public int textureId;

	a(ModelData data, Texture texture, int textureId) {
		this.data = data;
		this.texture = texture;
		this.textureId = textureId;
	}

	/** The model's data, whose a(), b() and c() give its size. */
	public ModelData a() {
		return data;
	}
}
