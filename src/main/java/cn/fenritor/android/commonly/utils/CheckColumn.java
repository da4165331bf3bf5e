package cn.fenritor.android.commonly.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.fenritor.android.libary.customview.edit.ClearEditText;

import org.apache.commons.lang.StringUtils;

/**
 * Checks of what the user typed: names, phone and card numbers, e-mail, passwords. The check*
 * methods that return text give "" or null when the value is right and the message to show when
 * it is not.
 */
public class CheckColumn {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
	private static final int[] SFZ_WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] SFZ_CHECK = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/** true when the field has text other than spaces. */
	public static boolean checkEditTextNull(ClearEditText editText) {
		return editText != null && StringUtils.isNotBlank(editText.getText().toString());
	}

	/** An 11-digit mainland mobile number starting with 1. */
	public static boolean checkPhone(String phone) {
		return phone != null && MOBILE.matcher(phone.trim()).matches();
	}

	public static boolean isMobileNO(String mobile) {
		return checkPhone(mobile);
	}

	public static boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/** A person's name: Chinese characters, or letters, with spaces, dots or "/" between parts. */
	public static boolean checkName(String name) {
		return name != null && Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z][\\u4e00-\\u9fa5a-zA-Z·./ ]*$", name.trim());
	}

	/**
	 * A passenger name as booking needs it: a Chinese name (Chinese characters, letters may follow),
	 * or an English name written "Surname/Given names". null when right, else the message.
	 */
	public static String checkOrderEditName(String name) {
		if (StringUtils.isBlank(name)) {
			return "姓名不能为空";
		}
		String value = name.trim();
		if (hasDigit(value) || !Pattern.matches("^[\\u4e00-\\u9fa5a-zA-Z·/ ]+$", value)) {
			return "姓名不能包含数字或特殊字符";
		}
		if (CHINESE.matcher(value).find()) {
			if (value.contains("/")) {
				return "中文姓名不能包含\"/\"";
			}
			return null;
		}
		if (!Pattern.matches("^[a-zA-Z ]+/[a-zA-Z ]+$", value)) {
			return "英文姓名格式应为：姓/名";
		}
		return null;
	}

	/**
	 * A mainland ID card number: 18 characters with a valid birth date and check digit (or the old
	 * 15-digit form). "" when right, else the message.
	 */
	public static String checkSFZ(String sfz) {
		if (StringUtils.isBlank(sfz)) {
			return "身份证号码不能为空";
		}
		String id = sfz.trim().toUpperCase(Locale.US);
		if (Pattern.matches("^\\d{15}$", id)) {
			return isDate("19" + id.substring(6, 12)) ? "" : "身份证号码出生日期有误";
		}
		if (!Pattern.matches("^\\d{17}[\\dX]$", id)) {
			return "身份证号码应为18位";
		}
		if (!isDate(id.substring(6, 14))) {
			return "身份证号码出生日期有误";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * SFZ_WEIGHT[i];
		}
		if (SFZ_CHECK[sum % 11] != id.charAt(17)) {
			return "身份证号码校验位有误";
		}
		return "";
	}

	private static boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		Date date = format.parse(yyyyMMdd, new ParsePosition(0));
		return date != null && !date.after(new Date());
	}

	/** A Taiwan compatriot permit (台胞证): 8 digits, or 10 letters and digits. */
	public static boolean checkTBZ(String no) {
		return no != null && Pattern.matches("^(\\d{8}|[a-zA-Z0-9]{10})$", no.trim());
	}

	/** A mainland resident's Taiwan travel permit (台湾通行证): 8 digits, a letter may lead. */
	public static boolean checkTWTXZ(String no) {
		return no != null && Pattern.matches("^[a-zA-Z]?\\d{8}$", no.trim());
	}

	/** Letters and digits only, with at least one of each. */
	public static boolean checkPassWord(String password) {
		return password != null && Pattern.matches("^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z0-9]+$", password);
	}

	/** Only digits (at least one). */
	public static boolean isDigit(String value) {
		return value != null && Pattern.matches("^\\d+$", value);
	}

	/** Only letters (at least one). */
	public static boolean isEng(String value) {
		return value != null && Pattern.matches("^[a-zA-Z]+$", value);
	}

	/** Whether the text has a digit anywhere. */
	public static boolean hasDigit(String value) {
		return value != null && Pattern.compile("\\d").matcher(value).find();
	}

	/** A number, with a sign and decimals allowed. */
	public static boolean isNumeric(String value) {
		return value != null && Pattern.matches("^[-+]?\\d+(\\.\\d+)?$", value.trim());
	}

	/** A six-digit postcode. */
	public static boolean isZipCode(String value) {
		return value != null && Pattern.matches("^\\d{6}$", value.trim());
	}

	/** Whether a city code is letters only (an airport city code, not a railway station code). */
	public static boolean checkIsYw(String value) {
		return isEng(value);
	}
}
