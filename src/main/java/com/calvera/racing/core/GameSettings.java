/*
 * Holds one run's settings: track tables read from resources, the player's choices and the race's
 * score. load fills the tables, sizes trackRecords to the number of track names and, when
 * RuntimeSettings.enabled is set, reads the choices from the settings preferences, with the
 * current values as defaults; save writes them back under the same switch. Track records are
 * stored by TrackLoader under trackConfig.
 */
package com.calvera.racing.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calvera.deadlyracing.R;
import com.calvera.engine.runtime.settings.RuntimeSettings;

/**
 * The player's settings and the race's state. The track lists come from res/values/arrays.xml;
 * the player's values are kept in SharedPreferences while RuntimeSettings.enabled is set.
 */
public class GameSettings {
	// race
	public float score;
	public boolean purchaseFailed;

	// player
	public int carId;
	public int trackId;
	public boolean showHelp = true;

	// tracks, read by the same index
	public String[] trackNames;
	public int[] trackIds;
	public int[] lapLengths;
	/** The preferences that keep the best score of each track. */
	public String trackConfig = "track_records";
	public float[] trackRecords;

	public void load(Context context) {
		Resources res = context.getResources();
		// The three arrays are read by the same index, so arrays.xml must give them the same
		// length.
		trackNames = res.getStringArray(R.array.track_names);
		trackIds = res.getIntArray(R.array.track_ids);
		lapLengths = res.getIntArray(R.array.lap_lengths);
		// A new array of zeros on every load; a TrackLoader made with the old array keeps writing
		// to that one.
		trackRecords = new float[trackNames.length];
		if (RuntimeSettings.enabled) {
			SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
			// The current values are the defaults, so a first run keeps carId 0, trackId 0 and
			// showHelp true.
			carId = prefs.getInt("carId", carId);
			trackId = prefs.getInt("trackId", trackId);
			showHelp = prefs.getBoolean("showHelp", showHelp);
		}
	}

	public void save(Context context) {
		if (RuntimeSettings.enabled) {
			// commit writes synchronously, so the values are stored when save returns.
			context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
					.putInt("carId", carId)
					.putInt("trackId", trackId)
					.putBoolean("showHelp", showHelp)
					.commit();
		}
	}

	/** Clears the race's state. */
	public void reset() {
		// Only the race's fields are cleared; the player's choices and the records stay.
		score = 0;
		purchaseFailed = false;
	}
}
