/*
 * Lets RankFetcher post its result to a Handler the caller chooses; the messages run on that
 * Handler's looper.
 */
package com.calvera.hs;

import android.os.Handler;

/**
 * Receives the answers of RankFetcher: 999 with the rank as an Integer in obj, or 998 when the
 * rank server cannot be reached.
 */
public interface RankListener {
	public Handler getHandler();
}
