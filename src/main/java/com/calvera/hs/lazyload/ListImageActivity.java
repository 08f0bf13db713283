/*
 * ListActivity that implements ImageLoadCallback: display tasks run through runOnUiThread, and
 * resetView clears the view's background drawable before a load starts.
 */
package com.calvera.hs.lazyload;

import android.app.ListActivity;
import android.widget.ImageView;

/**
 * 用于显示使用lazy-load的列表view的activity
 */
public class ListImageActivity extends ListActivity implements ImageLoadCallback {

	@Override
	public void postToUiThread(ImageDisplayTask task) {
		runOnUiThread(task);
	}

	@Override
	public void resetView(ImageView view) {
		view.setBackgroundDrawable(null);
	}

}
