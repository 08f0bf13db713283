/*
 * Lets GLGameActivity drive the game from its renderer and lifecycle callbacks; a listener must be
 * set before the surface is created, since the activity calls it without a null check.
 */
package com.calvera.engine.framework;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's side of GLGameActivity. onSurfaceCreated, onPrepare and onLoad run in that order on
 * the GL thread when the surface is created, onUpdate after each frame is drawn, and onExit when
 * the activity finishes.
 */
public interface GameListener {
	public void onSurfaceCreated(GL10 gl);

	public void onPrepare();

	public void onLoad();

	public void onUpdate();

	public void onExit();
}
