package cn.fenritor.android.commonly.utils;

/** Day helpers used by the flight search and approval lists; they work as VeDate's do. */
public class DateUtils {

	/** true when day date is not before day nowdate. */
	public static boolean CheckDates(String nowdate, String date) {
		return VeDate.CheckDates(nowdate, date);
	}

	/** Today, "yyyy-MM-dd". */
	public static String getStringDateShort() {
		return VeDate.getStringDateShort();
	}

	/** The weekday of a "yyyy-MM-dd" day, "周一" .. "周日". */
	public static String getWeekz(String date) {
		return VeDate.getWeekz(date);
	}

	/** The day days days before today, "yyyy-MM-dd". */
	public static String getYesterdayDate(int days) {
		return VeDate.getNextDay(VeDate.getStringDateShort(), String.valueOf(-days));
	}
}
