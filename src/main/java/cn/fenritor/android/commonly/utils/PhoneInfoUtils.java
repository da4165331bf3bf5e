package cn.fenritor.android.commonly.utils;

import android.provider.Settings;

import cn.fenritor.android.index.VeApplication;

/** Facts about the device. */
public class PhoneInfoUtils {

	/** The device's ANDROID_ID, "" when it cannot be read (e.g. before the app has started). */
	public static String getANDROID_ID() {
		try {
			String id = Settings.Secure.getString(VeApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}
}
