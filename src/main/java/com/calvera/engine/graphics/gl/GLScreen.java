/*
 * One shared instance holds the current surface's GL10, the clear colour and the root layer; draw
 * clears colour and depth, then draws the root. GLGameActivity sets gl and calls draw, and
 * OverlayManager installs itself as root.
 */
package com.calvera.engine.graphics.gl;

import com.calvera.engine.graphics.layer.base.Layer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The screen: the GL10 in use, the clear colour and the layer drawn over it each frame.
 */
public class GLScreen {
	private static GLScreen instance = new GLScreen();

	public GL10 gl;
	/**
	 * Starts as four zeros, so the clear is transparent black until setClearColor is called.
	 */
	private float[] clearColor = new float[4];
	/** Drawn each frame after the clear; it draws the layers it holds. */
	public Layer root;

	public static GLScreen getInstance() {
		return instance;
	}

	public void setClearColor(float r, float g, float b, float a) {
		clearColor = new float[] { r, g, b, a };
	}

	public void draw(GL10 gl) {
		gl.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		if (root != null) {
			root.draw(gl);
		}
	}
}
