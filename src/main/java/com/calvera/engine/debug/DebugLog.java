/*
 * Writes messages to the Android log under the tag engine, only while enabled is set, at debug
 * level or, with verbose, at verbose level.
 */
package com.calvera.engine.debug;

import android.util.Log;

public class DebugLog {
	public static boolean enabled = false;
	/** Logs at verbose level instead of debug level. */
	public static boolean verbose = false;

	public static void log(String msg) {
		if (enabled) {
			Log.println(verbose ? Log.VERBOSE : Log.DEBUG, "engine", msg);
		}
	}
}
