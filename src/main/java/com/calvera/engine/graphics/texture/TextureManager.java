/*
 * Owns the list of live textures and the GL upload path for them. createTexture decodes a drawable
 * without density scaling and records it; upload, run at once by loadTexture or later by
 * TextureLoader, gets a GL name, binds it with linear filtering and copies the bitmap in.
 * releaseTexture deletes the name if it was uploaded, recycles the bitmap and drops the texture
 * from the list. loadRegions reads JSON region sheets from the assets into maps of named
 * TextureRegions on given textures.
 */
package com.calvera.engine.graphics.texture;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.calvera.engine.graphics.gl.GLScreen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

import javax.microedition.khronos.opengles.GL10;

/**
 * Decodes textures from drawables, uploads them to GL and reads the regions of UI sheets.
 */
public class TextureManager {
	private static TextureManager instance = new TextureManager();

	/** Every texture created and not released yet. */
	public final ArrayList<Texture> textures = new ArrayList<Texture>();

	public static TextureManager getInstance() {
		return instance;
	}

	public Texture createTexture(Resources res, int id) {
		return createTexture(res, id, new Texture.Options());
	}

	/**
	 * Decodes the drawable only; it is uploaded later.
	 */
	public Texture createTexture(Resources res, int id, Texture.Options options) {
		BitmapFactory.Options decode = new BitmapFactory.Options();
		// The caller's options choose the decode config, ARGB_8888 unless changed.
		decode.inPreferredConfig = options.config;
		// Without this, decodeResource scales the bitmap by the density of its drawable folder
		// against the screen, and the pixel coordinates in the region files would no longer match.
		decode.inScaled = false;
		Texture texture = new Texture(BitmapFactory.decodeResource(res, id, decode));
		// Every created texture is listed so TextureLoader can upload it, or mark it for upload
		// again, after the GL surface changes.
		textures.add(texture);
		return texture;
	}

	public Texture loadTexture(Resources res, int id) {
		// A null gl makes upload fall back to the GLScreen's gl, so this overload must run on the
		// GL thread after onSurfaceCreated has stored it.
		return loadTexture(null, res, id, new Texture.Options());
	}

	/**
	 * Decodes the drawable and uploads it with gl, or with the screen's GL10 when gl is null.
	 */
	public Texture loadTexture(GL10 gl, Resources res, int id, Texture.Options options) {
		Texture texture = createTexture(res, id, options);
		upload(gl, texture);
		return texture;
	}

	public void upload(GL10 gl, Texture texture) {
		if (gl == null) {
			// The GL10 stored by GLGameActivity.onSurfaceCreated.
			gl = GLScreen.getInstance().gl;
		}
		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		texture.glName = names[0];
		// The filter settings and texImage2D act on the texture bound here, so the bind must come
		// first.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.glName);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		// Level 0 with no border; GLUtils takes the format and type from the bitmap.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, texture.bitmap, 0);
		texture.uploaded = true;
	}

	/**
	 * Frees the GL name and the bitmap.
	 */
	public void releaseTexture(Texture texture) {
		// A texture never uploaded, or marked not uploaded by TextureLoader.save, skips the GL
		// delete.
		if (texture.uploaded) {
			GLScreen.getInstance().gl.glDeleteTextures(1, new int[] { texture.glName }, 0);
		}
		// After this the texture must not be uploaded or drawn again, since its bitmap is
		// recycled.
		texture.bitmap.recycle();
		textures.remove(texture);
	}

	/**
	 * Reads a JSON file of assets, {"name": [x, y, width, height], ...}, into regions of the
	 * texture.
	 */
	public HashMap<String, TextureRegion> loadRegions(Context context, String file, Texture texture) {
		HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
		try {
			InputStream in = context.getAssets().open(file);
			// The \A delimiter makes next() return the whole stream as one token; an empty file
			// makes next() throw, which ends in the RuntimeException below.
			JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			// Each key becomes one region, and a value with fewer than four numbers makes getInt
			// throw. For example "btn_pause": [8, 8, 16, 16] gives a 16 by 16 region whose corner
			// is at 8, 8.
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String name = keys.next();
				JSONArray r = json.getJSONArray(name);
				regions.put(name, TextureRegionFactory.getInstance().createRegion(texture,
						r.getInt(0), r.getInt(1), r.getInt(2), r.getInt(3)));
			}
		} catch (Exception e) {
			// Any failure, a missing file, bad JSON or a bad entry, is rethrown unchecked with the
			// file name.
			throw new RuntimeException("cannot read regions of " + file, e);
		}
		return regions;
	}

	/**
	 * files and textures are parallel: the regions of files[i] lie on textures[i]. All are merged
	 * into one map.
	 */
	public HashMap<String, TextureRegion> loadRegions(Context context, String[] files, Texture[] textures) {
		HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>();
		for (int i = 0; i < files.length; i++) {
			// textures must be at least as long as files. putAll lets a later file's region
			// replace an earlier one of the same name, so the last file wins.
			regions.putAll(loadRegions(context, files[i], textures[i]));
		}
		return regions;
	}
}
