/*
 * One shared factory that builds TextureRegions from a texture and a rectangle, copying the values
 * as given with no bounds check against the texture's size; loadRegions in TextureManager uses it
 * for each entry of a region file.
 */
package com.calvera.engine.graphics.texture;

public class TextureRegionFactory {
	private static TextureRegionFactory instance = new TextureRegionFactory();

	public static TextureRegionFactory getInstance() {
		return instance;
	}

	public TextureRegion createRegion(Texture texture, int x, int y, int width, int height) {
		TextureRegion region = new TextureRegion();
		region.texture = texture;
		region.x = x;
		region.y = y;
		region.width = width;
		region.height = height;
		return region;
	}
}
