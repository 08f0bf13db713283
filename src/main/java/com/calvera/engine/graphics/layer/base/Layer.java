/*
 * Base of anything GLScreen draws; subclasses make their GL calls in draw, on the GL thread.
 */
package com.calvera.engine.graphics.layer.base;

import javax.microedition.khronos.opengles.GL10;

/**
 * What is drawn over the scene, once a frame, after the screen is cleared.
 */
public abstract class Layer {
	public abstract void draw(GL10 gl);
}
