package cn.fenritor.android.commonly.utils;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin in capitals without tones or spaces ("张三" gives "ZHANGSAN");
 * letters and digits pass through (upper-cased).
 */
public class PinYinUtil {

	private static Transliterator transliterator;

	private static synchronized Transliterator transliterator() {
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin/Names; Latin-Ascii; Any-Upper");
		}
		return transliterator;
	}

	public static String getPinYin(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		return transliterator().transliterate(text).replace(" ", "");
	}
}
