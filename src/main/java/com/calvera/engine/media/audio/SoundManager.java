/*
 * Creates Music objects from raw resources and keeps them so release can free them all, and loads
 * short sounds into one shared SoundPool made on first use. release frees the players, clears the
 * list and drops the pool, so the next loadSound makes a new pool.
 */
package com.calvera.engine.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;

/**
 * Loads music into MediaPlayers and short sounds into one SoundPool, and releases them together.
 */
public class SoundManager {
	private static SoundManager instance = new SoundManager();

	private SoundPool soundPool;
	private ArrayList<Music> musics = new ArrayList<Music>();

	public static SoundManager getInstance() {
		return instance;
	}

	public Music loadMusic(Context context, int resId) {
		Music music = new Music(MediaPlayer.create(context, resId));
		musics.add(music);
		return music;
	}

	public Sound loadSound(Context context, int resId) {
		if (soundPool == null) {
			// Up to 16 streams playing at once, on the music audio stream.
			soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		}
		// load returns the id at once while the sample decodes in the background, so playing it
		// straight away may give no sound.
		return new Sound(soundPool, soundPool.load(context, resId, 1));
	}

	public void release() {
		for (Music music : musics) {
			music.release();
		}
		musics.clear();
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
}
