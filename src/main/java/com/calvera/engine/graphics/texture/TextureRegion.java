/*
 * A plain rectangle of pixels on a texture, filled in by TextureRegionFactory.
 */
package com.calvera.engine.graphics.texture;

/**
 * A rectangle of a texture, in pixels from its top left corner.
 */
public class TextureRegion {
	public Texture texture;
	public int x;
	public int y;
	public int width;
	public int height;
}
