package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.widget.Toast;

/** The app's toast: one system toast whose text can be changed and shown again. */
public class XToast {

	private final Toast toast;

	private XToast(Toast toast) {
		this.toast = toast;
	}

	/** length 0 is short, 1 long (as Toast.LENGTH_SHORT / LENGTH_LONG). */
	public static XToast makeText(Context context, String text, int length) {
		return new XToast(Toast.makeText(context, text, length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
	}

	public void setText(String text) {
		toast.setText(text);
	}

	public void show() {
		toast.show();
	}
}
