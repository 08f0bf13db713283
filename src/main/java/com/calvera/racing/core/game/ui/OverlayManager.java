/*
 * Becomes GLScreen's root layer as soon as it is built, replacing any earlier root, and draws its
 * layers each frame in the order they were added.
 */
package com.calvera.racing.core.game.ui;

import com.calvera.engine.graphics.gl.GLScreen;
import com.calvera.engine.graphics.layer.base.Layer;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * The screen's root layer: draws the game's overlays each frame, in the order they were added.
 */
public class OverlayManager extends Layer {
	private ArrayList<Layer> layers = new ArrayList<Layer>();

	public OverlayManager() {
		GLScreen.getInstance().root = this;
	}

	public void add(Layer layer) {
		layers.add(layer);
	}

	@Override
	public void draw(GL10 gl) {
		for (Layer layer : layers) {
			layer.draw(gl);
		}
	}
}
