package cn.fenritor.android.commonly.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/** Yes/no checks of typed values (the same rules as CheckColumn). */
public class InputCheck {

	public static boolean checkPhone(String phone) {
		return CheckColumn.checkPhone(phone);
	}

	public static boolean checkEmail(String email) {
		return CheckColumn.checkEmail(email);
	}

	/** Whether the text is a valid mainland ID card number. */
	public static boolean checkSFZ(String sfz) {
		return StringUtils.isNotBlank(sfz) && "".equals(CheckColumn.checkSFZ(sfz));
	}

	/** Whether the text is a real "yyyy-MM-dd" day. */
	public static boolean isValidDate(String date) {
		if (StringUtils.isBlank(date)) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		return format.parse(date.trim(), position) != null && position.getIndex() == date.trim().length();
	}
}
