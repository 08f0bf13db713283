/*
 * Groups the game's sound state: a Library of sound ids that model loading adds to, and a
 * Controller made by init that records the race's score, car and track and switches the music back
 * to the menu. release frees every sound and music held by SoundManager.
 */
package com.calvera.racing.core.game;

import com.calvera.engine.media.audio.SoundManager;
import com.calvera.racing.core.GameManager;
import com.calvera.racing.resources.RaceSceneLoader;

import java.util.ArrayList;

/**
 * The game's audio: the resources of the loaded tracks and the controller of the race's music.
 */
public class AudioSystem {
	public Library library = new Library();
	public Controller controller;

	public static class Library {
		public ArrayList<Integer> sounds = new ArrayList<Integer>();
	}

	public static class Controller {
		public int score;
		public int carId;
		public int trackId;

		/**
		 * Keeps the race's state and brings the menu music back in place of the race music.
		 */
		public void restore(int score, int carId, int trackId) {
			this.score = score;
			this.carId = carId;
			this.trackId = trackId;
			// Read from GameManager, so this must run after loading has set the renderer.
			RaceSceneLoader renderer = GameManager.renderer;
			// The race music is paused, keeping its place; the menu music is started only if it is
			// not already playing, since play starts it from the beginning.
			if (renderer.bgSound.isPlaying()) {
				renderer.bgSound.pause();
			}
			if (!renderer.menuBgSound.isPlaying()) {
				renderer.menuBgSound.play();
			}
		}
	}

	public void init() {
		controller = new Controller();
	}

	public void release() {
		SoundManager.getInstance().release();
	}
}
