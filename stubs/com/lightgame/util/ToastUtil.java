// Stand-in for the lightgame utility library: short toasts.
package com.lightgame.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void alertShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
