// Stand-in for xUtils 2's LogUtils: e(String) logs through android.util.Log.e.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static void e(String msg) {
		Log.e("LogUtils", msg);
	}
}
