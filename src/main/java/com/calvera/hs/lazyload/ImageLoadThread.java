/*
 * Loads an image from a URL on a background thread and hands the result to the UI through
 * ImageLoadCallback. The constructor checks a static, process-wide cache first. On a hit it posts
 * an ImageDisplayTask at once; otherwise it resets the view and starts the thread itself, so
 * callers only construct it. run decodes the stream, optionally saves a copy under cacheDirectory,
 * then caches and posts the result.
 */
package com.calvera.hs.lazyload;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lightgame.logger.LoggerFactory;
import com.lightgame.util.FileDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 实现lazy-load的核心功能， 1.cache file , 2.loading/placeholder image 3.load image
 * from file or internet
 */
public class ImageLoadThread extends Thread {
	/**
	 * Keyed by the full url string, and synchronized because constructors on the caller thread and
	 * run on worker threads both use it.
	 */
	protected static Map<String, Drawable> drawableCache = Collections
			.synchronizedMap(new HashMap<String, Drawable>());
	/**
	 * This field is static, so each new instance replaces the placeholder used by every load still
	 * running.
	 */
	protected static Drawable sharedPlaceholder;

	protected String url;
	protected ImageLoadCallback callback;
	protected ImageView imageView;
	protected ProgressBar progressBar;
	protected String cacheDirectory;

	/**
	 * 
	 * @param imageUrl
	 *            拥护指定休要载入图片的路径，如果为文件,则格式为file:///mnt/sdcard/photo.png"
	 * @param cb
	 *            回调函数
	 * @param view
	 *            显示图片的控件
	 * @param placeholder
	 *            用于显示在图片没有加载之前的图片,如果使用进度框则置为null
	 * @param progress
	 *            一般用于显示正在下载
	 * @param cacheDir
	 *            用于指定缓存的路径，
	 */
	public ImageLoadThread(String imageUrl, ImageLoadCallback cb,
			ImageView view, Drawable placeholder, ProgressBar progress,
			String cacheDir) {
		this.url = imageUrl;
		this.callback = cb;
		this.imageView = view;
		this.progressBar = progress;
		sharedPlaceholder = placeholder;
		this.cacheDirectory = cacheDir;

		if (drawableCache.containsKey(this.url)) {
			Drawable d = drawableCache.get(this.url);
			ImageDisplayTask task = new ImageDisplayTask(this.imageView, d,
					sharedPlaceholder, this.progressBar);
			this.callback.postToUiThread(task);
		} else {
			LoggerFactory.logger.info(this.getClass(), "download",
					this.url);
			this.callback.resetView(this.imageView);
			start();
		}
	}

	@Override
	public void run() {
		Drawable d = null;
		try {

			InputStream in = (InputStream) new URL(url).getContent();
			try {
				d = Drawable.createFromStream(in, "src");
			} finally {
				in.close();
			}
			if (cacheDirectory != null) {
				// The file name is the text after the last '/', appended directly to
				// cacheDirectory, so cacheDirectory must end with a separator: '.../img/photo.png'
				// with '/sdcard/cache/' gives '/sdcard/cache/photo.png'.
				int lastIndex = url.lastIndexOf('/');
				String fileNameString = url.substring(lastIndex + 1, url
						.length());
				String savePath = cacheDirectory + fileNameString;
				FileDownloader.downloadFile(url, savePath, true);
			}
		} catch (MalformedURLException ex) {
			LoggerFactory.logger.error(this.getClass(), ex);
		} catch (IOException ex) {
			LoggerFactory.logger.error(this.getClass(), ex);
		} catch (NullPointerException ex) {
			LoggerFactory.logger.error(this.getClass(), ex);
		} finally {
			// This also runs after a caught failure, when d is still null. The null entry is
			// stored too, so a later constructor for this url finds it and posts a task that shows
			// the placeholder.
			drawableCache.put(url, d);
			ImageDisplayTask task = new ImageDisplayTask(imageView, d,
					sharedPlaceholder, progressBar);
			callback.postToUiThread(task);
			LoggerFactory.logger.info(this.getClass(),
					"download finish,", url);

		}
	}
}
