package cn.fenritor.android.commonly.utils;

import android.util.Log;

/**
 * The app's log. Messages without a tag are logged under TAG; nothing is logged when isDebug is
 * off.
 */
public class LogUtils {

	public static final String TAG = "fenritor";
	public static boolean isDebug = true;

	public static void e(Object msg) {
		e(TAG, msg);
	}

	public static void e(String tag, Object msg) {
		if (isDebug) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void d(Object msg) {
		d(TAG, msg);
	}

	public static void d(String tag, Object msg) {
		if (isDebug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, Object msg) {
		if (isDebug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void v(String tag, Object msg) {
		if (isDebug) {
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, Object msg) {
		if (isDebug) {
			Log.w(tag, String.valueOf(msg));
		}
	}
}
