/*
 * Holds a SoundPool and the id that SoundPool.load returned for the sample, with a volume;
 * instances are made by SoundManager.loadSound.
 */
package com.calvera.engine.media.audio;

import android.media.SoundPool;

/**
 * A short sample of the sound manager's SoundPool, with the volume it is played at.
 */
public class Sound {
	SoundPool pool;
	int soundId;
	float volume = 1.0f;

	Sound(SoundPool pool, int soundId) {
		this.pool = pool;
		this.soundId = soundId;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}
}
