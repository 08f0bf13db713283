package com.calvera.hs.lazyload;

import android.widget.ImageView;

/**
 * 各个正在使用lazy-load的activity必须实现的接口，用于管理线程，上下文回调等
 */
public interface ImageLoadCallback {
	/**
	 * 发送ui更新任务到主线程
	 * 
	 * @param task
	 */
	public void postToUiThread(ImageDisplayTask task);

	/**
	 * 重置view里面的image，一般用于显示进度框
	 * 
	 * @param view
	 */
	public void resetView(ImageView view);
}
