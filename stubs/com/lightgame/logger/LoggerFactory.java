// Stand-in for the lightgame logging library: writes to Android's log.
package com.lightgame.logger;

import android.util.Log;

public class LoggerFactory {
	public static final Logger logger = new Logger();

	public static class Logger {
		public void info(Class<?> source, String... parts) {
			Log.i(source.getSimpleName(), String.join(" ", parts));
		}

		public void error(Class<?> source, Throwable error) {
			Log.e(source.getSimpleName(), String.valueOf(error.getMessage()), error);
		}
	}
}
