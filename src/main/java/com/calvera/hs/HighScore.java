/*
 * Fetches the board for the package named in the intent on a background thread and shows it as a
 * list. RankFetcher.get returns the server's answer as lines; the adapter is set on the UI thread,
 * or an error toast is shown if the request fails with an IOException. Each row splits its line
 * into rank, score and picture URL, shows the first two, and hands the picture to an
 * ImageLoadThread with a placeholder, a progress bar and the cache directory.
 */
package com.calvera.hs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvera.deadlyracing.R;
import com.calvera.hs.lazyload.ImageLoadThread;
import com.calvera.hs.lazyload.ListImageActivity;
import com.lightgame.util.ToastUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Lists the best scores of the package given in the extra package_name, as the rank server
 * answers them, each row with its picture loaded lazily.
 */
public class HighScore extends ListImageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String packageName = getIntent().getStringExtra("package_name");
		new Thread() {
			@Override
			public void run() {
				try {
					// Encoding keeps the package value from breaking the query string.
					final ArrayList<String> rows = RankFetcher.get(HighScore.this,
							"board?package=" + URLEncoder.encode(packageName, "UTF-8"));
					// Views may only be touched on the UI thread, so the adapter is handed over
					// through runOnUiThread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setListAdapter(new BoardAdapter(rows));
						}
					});
				} catch (IOException e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.alertShort(HighScore.this, "网络异常");
						}
					});
				}
			}
		}.start();
	}

	/**
	 * One row a line of the board: "rank score pictureUrl".
	 */
	private class BoardAdapter extends ArrayAdapter<String> {

		BoardAdapter(ArrayList<String> rows) {
			super(HighScore.this, R.layout.high_score_row, rows);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when the list offers one; all its fields are set again
			// below.
			View row = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.high_score_row, parent, false);
			// Needs at least three space-separated fields: "1 700 url" gives rank 1, score 700 and
			// the picture at url.
			String[] fields = getItem(position).split(" ");
			((TextView) row.findViewById(R.id.hs_rank)).setText(fields[0]);
			((TextView) row.findViewById(R.id.hs_score)).setText(fields[1]);
			ProgressBar progress = (ProgressBar) row.findViewById(R.id.hs_progress);
			// Shown on every bind, since a recycled row may have had it hidden by an earlier load.
			progress.setVisibility(View.VISIBLE);
			// The thread is not kept; the tests show the constructor either sets a cached picture
			// at once or loads it and then hides the progress bar.
			new ImageLoadThread(fields[2], HighScore.this, (ImageView) row.findViewById(R.id.hs_picture),
					getResources().getDrawable(R.drawable.hs_picture), progress,
					getCacheDir().getPath() + "/");
			return row;
		}
	}
}
