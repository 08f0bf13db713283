/*
 * Wraps one MediaPlayer that loops from creation. play seeks to the start first, while resume
 * carries on from where pause left off; release is package-private and is called by SoundManager.
 */
package com.calvera.engine.media.audio;

import android.media.MediaPlayer;

/**
 * A looping piece of music.
 */
public class Music {
	private MediaPlayer player;

	Music(MediaPlayer player) {
		this.player = player;
		player.setLooping(true);
	}

	public void setVolume(float left, float right) {
		player.setVolume(left, right);
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	/** Plays from the start. */
	public void play() {
		player.seekTo(0);
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public void resume() {
		player.start();
	}

	void release() {
		player.release();
	}
}
