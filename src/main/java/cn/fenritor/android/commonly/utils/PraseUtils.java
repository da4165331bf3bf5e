package cn.fenritor.android.commonly.utils;

import com.google.gson.Gson;

import cn.fenritor.android.commonly.response.BaseResponse;

/** Turns the server's JSON answers into response beans (fields are matched by name). */
public class PraseUtils {

	private static final Gson GSON = new Gson();

	/**
	 * The bean of clazz read from json. When json is empty or cannot be read, an empty bean is
	 * returned (a response then is not successful and its erm says why), or null when clazz has no
	 * public no-argument constructor.
	 */
	public static <T> T parseJson(String json, Class<T> clazz) {
		T result = null;
		try {
			result = GSON.fromJson(json, clazz);
		} catch (Exception e) {
			LogUtils.e("PraseUtils", "parseJson " + clazz.getSimpleName() + ": " + e);
		}
		if (result == null) {
			try {
				result = clazz.newInstance();
				if (result instanceof BaseResponse) {
					((BaseResponse) result).setErm("数据解析失败");
				}
			} catch (Exception e) {
				LogUtils.e("PraseUtils", "parseJson " + clazz.getSimpleName() + ": " + e);
			}
		}
		return result;
	}
}
