/*
 * Runnable that finishes an image load on screen: it hides the progress bar and shows the loaded
 * drawable, or the default one when the load produced null.
 */
package com.calvera.hs.lazyload;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * 用于更新前台界面的task
 */
public class ImageDisplayTask implements Runnable {

	protected ImageView imageView;

	protected Drawable loadedDrawable;
	protected Drawable defaultDrawable;

	protected ProgressBar progressBar;

	public ImageDisplayTask(ImageView v, Drawable loadedD, Drawable defaultD,
			ProgressBar bar) {
		imageView = v;
		loadedDrawable = loadedD;
		defaultDrawable = defaultD;
		progressBar = bar;
	}

	@Override
	public void run() {
		// progressBar is used without a null check, so every caller must supply one.
		progressBar.setVisibility(View.GONE);
		if (loadedDrawable != null) {
			imageView.setImageDrawable(loadedDrawable);
		} else {
			imageView.setImageDrawable(defaultDrawable);
		}
	}

}
