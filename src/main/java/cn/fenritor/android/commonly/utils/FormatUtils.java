package cn.fenritor.android.commonly.utils;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Text for display: prices, dates in Chinese form ("05月03日 周五"), card and phone numbers.
 */
public class FormatUtils {

	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	// ----- prices -----

	/**
	 * A price with at most two decimals and no trailing zeros: 100.0 gives "100", 99.50 gives
	 * "99.5", 0 gives "0".
	 */
	public static String formatPrice(double price) {
		return new BigDecimal(Double.toString(price)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
	}

	/** The same for a price given as text; text that is not a number is returned as it is. */
	public static String formatPrice(String price) {
		if (StringUtils.isBlank(price)) {
			return price == null ? "" : price;
		}
		try {
			return formatPrice(Double.parseDouble(price.trim()));
		} catch (NumberFormatException e) {
			return price;
		}
	}

	/** An amount or rate with at most two decimals and no trailing zeros (8.50 gives "8.5"). */
	public static String formatdingDanTalPrice(double price) {
		return formatPrice(price);
	}

	// ----- dates -----

	private static Date parse(String date, String pattern) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim(), new ParsePosition(0));
	}

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** "今天", "明天", "后天" for today and the next two days, else "". */
	private static String dayWord(Date date) {
		String diff = VeDate.getTwoDay(format(date, "yyyy-MM-dd"), VeDate.getStringDateShort());
		return "0".equals(diff) ? "今天" : "1".equals(diff) ? "明天" : "2".equals(diff) ? "后天" : "";
	}

	/** Appends " 周五" and/or the day word; the day word takes the weekday's place when both. */
	private static void appendWeek(StringBuilder sb, Date date, boolean isShowWeek, boolean isShowToday) {
		String word = isShowToday ? dayWord(date) : "";
		if (word.length() > 0) {
			sb.append(" ").append(word);
		} else if (isShowWeek) {
			sb.append(" ").append(WEEKS[calendar(date).get(Calendar.DAY_OF_WEEK) - 1]);
		}
	}

	private static Calendar calendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/**
	 * A date read in pattern, shown as "MM月dd日" ("yyyy年" first when isShowYear), then the weekday
	 * when isShowWeek ("今天"/"明天"/"后天" instead for those days when isShowToday), then " HH:mm"
	 * when isShowTime. The text itself when it does not match pattern.
	 */
	public static String formatDateShwo(String date, String pattern, boolean isShowYear, boolean isShowWeek, boolean isShowToday,
			boolean isShowTime) {
		Date d = parse(date, pattern);
		if (d == null) {
			return date == null ? "" : date;
		}
		StringBuilder sb = new StringBuilder(format(d, isShowYear ? "yyyy年MM月dd日" : "MM月dd日"));
		appendWeek(sb, d, isShowWeek, isShowToday);
		if (isShowTime) {
			sb.append(" ").append(format(d, "HH:mm"));
		}
		return sb.toString();
	}

	/** A "yyyy-MM-dd" day shown as the pattern form above describes, without time. */
	public static String formatDateShwo(String date, boolean isShowYear, boolean isShowWeek, boolean isShowToday) {
		return formatDateShwo(date, "yyyy-MM-dd", isShowYear, isShowWeek, isShowToday, false);
	}

	public static String formatDateShwo(String date, boolean isShowYear, boolean isShowWeek) {
		return formatDateShwo(date, isShowYear, isShowWeek, false);
	}

	/**
	 * A date read in pattern shown down to the month, "MM月" ("yyyy年" first when isShowYear), then
	 * "dd日" when isShowDay, then the weekday / day word as in formatDateShwo.
	 */
	public static String formatDateShwoafterminute(String date, String pattern, boolean isShowYear, boolean isShowDay,
			boolean isShowWeek, boolean isShowToday) {
		Date d = parse(date, pattern);
		if (d == null) {
			return date == null ? "" : date;
		}
		StringBuilder sb = new StringBuilder(format(d, isShowYear ? "yyyy年MM月" : "MM月"));
		if (isShowDay) {
			sb.append(format(d, "dd日"));
			appendWeek(sb, d, isShowWeek, isShowToday);
		}
		return sb.toString();
	}

	/** The quarter of a date read in pattern: "第2季度" ("yyyy年" first when isShowYear). */
	public static String formatQuarterDateShwo(String date, String pattern, boolean isShowYear) {
		Date d = parse(date, pattern);
		if (d == null) {
			return date == null ? "" : date;
		}
		int quarter = calendar(d).get(Calendar.MONTH) / 3 + 1;
		return (isShowYear ? format(d, "yyyy年") : "") + "第" + quarter + "季度";
	}

	/** A car pick-up moment "yyyy-MM-dd HH:mm" shown as formatDateShwo does. */
	public static String formatDateCarShwo(String date, boolean isShowYear, boolean isShowWeek, boolean isShowToday,
			boolean isShowTime) {
		return formatDateShwo(date, "yyyy-MM-dd HH:mm", isShowYear, isShowWeek, isShowToday, isShowTime);
	}

	/** A message's send time as its group title: "今天", "昨天" or "yyyy年MM月dd日". */
	public static String formatMessagerDateShwo(String date) {
		Date d = parse(date, "yyyy-MM-dd");
		if (d == null) {
			return date == null ? "" : date;
		}
		String word = VeDate.getHistoryDate(format(d, "yyyy-MM-dd"));
		return word.length() > 0 ? word : format(d, "yyyy年MM月dd日");
	}

	/** A coupon's validity: "有效期至" and its last day. */
	public static String formatCouponsDate(String yxq) {
		if (StringUtils.isBlank(yxq)) {
			return "";
		}
		String end = yxq.trim();
		// a range "start~end" or "start至end" keeps its end
		int sep = Math.max(end.lastIndexOf('~'), end.lastIndexOf('至'));
		if (sep >= 0) {
			end = end.substring(sep + 1).trim();
		}
		Date d = parse(end, "yyyy-MM-dd");
		return "有效期至" + (d == null ? end : format(d, "yyyy-MM-dd"));
	}

	/** Year, month and day numbers joined as "yyyy-MM-dd" (month and day zero-padded). */
	public static String formatDate(String year, String month, String day) {
		return year + "-" + (month.length() < 2 ? "0" + month : month) + "-" + (day.length() < 2 ? "0" + day : day);
	}

	/** The weekday of a Calendar.DAY_OF_WEEK number (1 = Sunday): "周日" .. "周六". */
	public static String formatWeek(int dayOfWeek) {
		return WEEKS[((dayOfWeek - 1) % 7 + 7) % 7];
	}

	// ----- numbers -----

	/** An 18-character ID card number grouped 6-8-4 with spaces; other numbers as they are. */
	public static String formatCardShow(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		String no = cardNo.replace(" ", "");
		if (no.length() == 18) {
			return no.substring(0, 6) + " " + no.substring(6, 14) + " " + no.substring(14);
		}
		return no;
	}

	/** An 11-digit mobile number grouped 3-4-4 with spaces; other numbers as they are. */
	public static String formatPhoneShow(String phone) {
		if (phone == null) {
			return "";
		}
		String no = phone.replace(" ", "");
		if (no.length() == 11) {
			return no.substring(0, 3) + " " + no.substring(3, 7) + " " + no.substring(7);
		}
		return no;
	}
}
