package com.calvera.racing.core.game.ui;

import com.calvera.engine.graphics.gl.GLScreen;
import com.calvera.engine.graphics.layer.base.Layer;

/**
 * Puts the game's overlays on the screen, drawn each frame over the scene.
 */
public class OverlayManager {

	public void add(Layer layer) {
		GLScreen.getInstance().addLayer(layer);
	}
}
