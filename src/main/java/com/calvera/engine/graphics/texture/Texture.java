/*
 * Pairs a decoded Bitmap with its size and GL texture name; TextureManager sets glName and
 * uploaded when it uploads the bitmap.
 */
package com.calvera.engine.graphics.texture;

import android.graphics.Bitmap;

/**
 * A decoded bitmap and, once uploaded, its GL name.
 */
public class Texture {
	public Bitmap bitmap;
	public int width;
	public int height;
	public int glName;
	/** Cleared when the bitmap still has to be uploaded to the current GL surface. */
	public boolean uploaded;

	public Texture(Bitmap bitmap) {
		this.bitmap = bitmap;
		// Read once here, so the size keeps its values after the bitmap is recycled.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	public static class Options {
		/** The config the bitmap is decoded with. */
		public Bitmap.Config config = Bitmap.Config.ARGB_8888;
	}
}
