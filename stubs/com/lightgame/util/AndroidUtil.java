// Stand-in for the lightgame utility library: ends the process a moment after the game exits.
package com.lightgame.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class AndroidUtil {

	public static void delayedExit() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Process.killProcess(Process.myPid());
			}
		}, 500);
	}
}
