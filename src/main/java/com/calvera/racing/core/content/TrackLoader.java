/*
 * Reads and writes the records array it was given, one float per index under keys record0, record1
 * and so on, in the preferences named by trackConfig. load fills the caller's array in place.
 */
package com.calvera.racing.core.content;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the best score of each track in the preferences named by the track config.
 */
public class TrackLoader {
	private String trackConfig;
	private float[] trackRecords;

	public TrackLoader(String trackConfig, float[] trackRecords) {
		this.trackConfig = trackConfig;
		this.trackRecords = trackRecords;
	}

	public void load(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(trackConfig, Context.MODE_PRIVATE);
		for (int i = 0; i < trackRecords.length; i++) {
			// The array's current value is the default, so a track never saved keeps it; index 2
			// is read from record2.
			trackRecords[i] = prefs.getFloat("record" + i, trackRecords[i]);
		}
	}

	public void save(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(trackConfig,
				Context.MODE_PRIVATE).edit();
		for (int i = 0; i < trackRecords.length; i++) {
			editor.putFloat("record" + i, trackRecords[i]);
		}
		// All records are written in one synchronous commit.
		editor.commit();
	}
}
