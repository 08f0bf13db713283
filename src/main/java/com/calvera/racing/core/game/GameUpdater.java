/*
 * Starts the menu music from the beginning; GameManager.renderer must be set by loading first.
 */
package com.calvera.racing.core.game;

import com.calvera.racing.core.GameManager;

/**
 * Begins the game once loading is done.
 */
public class GameUpdater {

	public void start() {
		GameManager.renderer.menuBgSound.play();
	}
}
