package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import cn.fenritor.android.index.VeApplication;

/**
 * The app's settings store: the default shared preferences of the application. Objects are kept
 * as Base64 text of their Java serialization, so they must be Serializable.
 */
public class SharedPreferencesUtils {

	private static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(VeApplication.getAppContext());
	}

	/** The stored text, or "" when the key has none. */
	public static String get(String key) {
		return preferences().getString(key, "");
	}

	public static String get(String key, String defValue) {
		return preferences().getString(key, defValue);
	}

	/** The stored text read through the given context, or "". */
	public static String get(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	/** The stored text read through the given context, or null. */
	public static String getString(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
	}

	/** false when the key has none. */
	public static boolean getBoolean(String key) {
		return preferences().getBoolean(key, false);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return preferences().getBoolean(key, defValue);
	}

	public static int getInteger(String key, int defValue) {
		return preferences().getInt(key, defValue);
	}

	public static void put(String key, String value) {
		preferences().edit().putString(key, value).commit();
	}

	public static void put(String key, boolean value) {
		preferences().edit().putBoolean(key, value).commit();
	}

	public static void put(String key, int value) {
		preferences().edit().putInt(key, value).commit();
	}

	/** Stores a Serializable object; null removes the key. */
	public static void putObject(String key, Object value) {
		if (value == null) {
			preferences().edit().remove(key).commit();
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			preferences().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			LogUtils.e("SharedPreferencesUtils", "putObject " + key + ": " + e);
		}
	}

	/**
	 * The object stored under key, or null when there is none or it cannot be read back. clazz only
	 * types the result (it may be null).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getObject(String key, Class<T> clazz) {
		String text = preferences().getString(key, null);
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
			Object value = in.readObject();
			in.close();
			return (T) value;
		} catch (Exception e) {
			LogUtils.e("SharedPreferencesUtils", "getObject " + key + ": " + e);
			return null;
		}
	}
}
