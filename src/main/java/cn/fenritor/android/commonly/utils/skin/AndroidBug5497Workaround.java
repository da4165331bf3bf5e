package cn.fenritor.android.commonly.utils.skin;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A full-screen (translucent status bar) activity is not resized when the soft keyboard opens,
 * so the focused field can end up under the keyboard. This shrinks the content to the visible
 * part of the window whenever that changes.
 */
public class AndroidBug5497Workaround {

	private final View childOfContent;
	private final FrameLayout.LayoutParams layoutParams;
	private int usableHeightPrevious;

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		childOfContent = content.getChildAt(0);
		layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
		childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
	}

	private void possiblyResizeChildOfContent() {
		Rect rect = new Rect();
		childOfContent.getWindowVisibleDisplayFrame(rect);
		int usableHeightNow = rect.bottom;
		if (usableHeightNow != usableHeightPrevious) {
			int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
			int heightDifference = usableHeightSansKeyboard - usableHeightNow;
			if (heightDifference > usableHeightSansKeyboard / 4) {
				layoutParams.height = usableHeightSansKeyboard - heightDifference;
			} else {
				layoutParams.height = usableHeightSansKeyboard;
			}
			childOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}
}
