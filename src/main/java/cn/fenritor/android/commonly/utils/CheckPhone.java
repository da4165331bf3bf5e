package cn.fenritor.android.commonly.utils;

import java.util.regex.Pattern;

/** Phone number checks for invoice headers. */
public class CheckPhone {

	/** A mobile number: 11 digits starting with 1. */
	public static boolean isPhoneNum(String phone) {
		return CheckColumn.checkPhone(phone);
	}

	/** A fixed-line number: optional area code 0xx/0xxx (with "-"), 7 or 8 digits, optional extension. */
	public static boolean isFixedPhone(String phone) {
		return phone != null && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", phone.trim());
	}
}
