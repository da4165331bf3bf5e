package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity opens or closes, by watching the visible height of
 * its window.
 */
public class SoftKeyBoardListener {

	/** A height change larger than this (px) counts as the keyboard. */
	private static final int MIN_KEYBOARD_HEIGHT = 200;

	public interface OnSoftKeyBoardChangeListener {
		void keyBoardShow(int height);

		void keyBoardHide(int height);
	}

	private final View rootView;
	private int visibleHeight;
	private OnSoftKeyBoardChangeListener listener;

	private SoftKeyBoardListener(Activity activity) {
		rootView = activity.getWindow().getDecorView();
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				rootView.getWindowVisibleDisplayFrame(rect);
				int height = rect.height();
				if (visibleHeight == 0) {
					visibleHeight = height;
					return;
				}
				if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
					if (listener != null) {
						listener.keyBoardShow(visibleHeight - height);
					}
					visibleHeight = height;
				} else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
					if (listener != null) {
						listener.keyBoardHide(height - visibleHeight);
					}
					visibleHeight = height;
				}
			}
		});
	}

	/** Starts watching activity's keyboard for listener. */
	public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
		new SoftKeyBoardListener(activity).listener = listener;
	}
}
