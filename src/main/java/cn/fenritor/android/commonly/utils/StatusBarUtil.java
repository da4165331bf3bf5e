package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * The screens draw under a translucent status bar; these spacers, as tall as the status bar, sit
 * at the top of a title bar to keep its content below it.
 */
public class StatusBarUtil {

	/**
	 * Makes the status bar of activity translucent and gives a spacer of its height, black with
	 * the given alpha (0-255).
	 */
	public static View createTranslucentStatusBarView(Activity activity, int alpha) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		return createSpacer(activity, Color.argb(alpha, 0, 0, 0));
	}

	/** Makes the status bar of activity translucent and gives a spacer of its height in color. */
	public static View createStatusBarView(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		return createSpacer(activity, color);
	}

	private static View createSpacer(Activity activity, int color) {
		View spacer = new View(activity);
		spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				ScreenUtils.getStatusHeight(activity)));
		spacer.setBackgroundColor(color);
		return spacer;
	}
}
