/*
 * Talks to the rank server over HTTP GET. get builds the URL from the rank_server string plus a
 * query and returns the answer line by line; requestRank uses it on a new thread to ask for the
 * rank of a score and reports back through the listener's Handler. HighScore uses get for the
 * board.
 */
package com.calvera.hs;

import android.content.Context;
import android.os.Handler;

import com.calvera.deadlyracing.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Asks the rank server, named by the string rank_server, for the global rank of a score.
 */
public class RankFetcher {
	/** When set, the answers are dropped without a toast. */
	public static boolean silent = false;

	private RankListener listener;

	public RankFetcher(RankListener listener) {
		this.listener = listener;
	}

	/**
	 * Sends the package and score on a thread of its own; the listener's handler gets 999 with the
	 * rank, or 998 when the server cannot be reached or its answer is no rank.
	 */
	public void requestRank(final Context context, final int score) {
		new Thread() {
			@Override
			public void run() {
				// Messages sent to this handler run on its own looper, not on this worker thread.
				Handler handler = listener.getHandler();
				try {
					ArrayList<String> answer = get(context, "rank?package="
							+ URLEncoder.encode(context.getPackageName(), "UTF-8") + "&score=" + score);
					// The rank is the first line, trimmed: an answer of " 2" gives 2. An empty
					// answer or a line that is not a number throws, and the catch turns that into
					// 998.
					handler.obtainMessage(999, Integer.valueOf(answer.get(0).trim())).sendToTarget();
				} catch (Exception e) {
					handler.sendEmptyMessage(998);
				}
			}
		}.start();
	}

	/**
	 * The lines of the rank server's answer to the query.
	 */
	static ArrayList<String> get(Context context, String query) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(
				context.getString(R.string.rank_server) + query).openConnection();
		// Both timeouts are 5 seconds, so an unreachable server ends in an IOException instead of
		// holding the thread.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		// getInputStream throws an IOException on a failed connection or an error status, which
		// goes to the caller.
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
		ArrayList<String> lines = new ArrayList<String>();
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				lines.add(line);
			}
		} finally {
			// Closed even when a read fails.
			in.close();
		}
		return lines;
	}
}
