package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and density conversions. */
public class ScreenUtils {

	/** Pixels per dp of the screen, set by setDensity when a screen is created. */
	public static float density = 0;

	public static void setDensity(Resources resources) {
		density = resources.getDisplayMetrics().density;
	}

	/** dp to whole pixels, rounded. */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** A size given in dp of the design, in pixels of this screen (same as dip2px). */
	public static int getDimenT(int dpValue, Context context) {
		return dip2px(context, dpValue);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	/** Height of the status bar in pixels, 0 when the system has none. */
	public static int getStatusHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
