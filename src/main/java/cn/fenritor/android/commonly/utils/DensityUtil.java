package cn.fenritor.android.commonly.utils;

import android.content.Context;

import cn.fenritor.android.index.VeApplication;

/** dp to pixel conversion on the app's screen. */
public class DensityUtil {

	/** dp to whole pixels, rounded, by the application's display. */
	public static int dip2px(float dpValue) {
		return dip2px(VeApplication.getAppContext(), dpValue);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
