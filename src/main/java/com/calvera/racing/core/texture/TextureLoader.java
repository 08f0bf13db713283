/*
 * Works on TextureManager's list of every live texture: load uploads through the screen's GL10
 * each one whose uploaded flag is clear, and save clears every flag. load must therefore run on
 * the GL thread after a surface exists.
 */
package com.calvera.racing.core.texture;

import android.content.Context;

import com.calvera.engine.graphics.texture.Texture;
import com.calvera.engine.graphics.texture.TextureManager;

/**
 * Uploads the textures that TextureManager only created. A new GL surface loses every texture, so
 * save marks them all to be uploaded again.
 */
public class TextureLoader {

	public void load(Context context) {
		for (Texture texture : TextureManager.getInstance().textures) {
			if (!texture.uploaded) {
				TextureManager.getInstance().upload(null, texture);
			}
		}
	}

	public void save(Context context) {
		for (Texture texture : TextureManager.getInstance().textures) {
			texture.uploaded = false;
		}
	}
}
