package cn.fenritor.android.commonly.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date helpers. Dates travel through the app as text: a day is "yyyy-MM-dd", a time "HH:mm", a
 * moment "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss". Differences are "first minus second".
 * Text that cannot be read gives an empty string (or null, 0, false) instead of an exception,
 * except where noted.
 */
public class VeDate {

	public static final String SHORT = "yyyy-MM-dd";
	public static final String MINUTE = "yyyy-MM-dd HH:mm";
	public static final String LONG = "yyyy-MM-dd HH:mm:ss";
	private static final long MINUTE_MS = 60 * 1000L;
	private static final long DAY_MS = 24 * 60 * MINUTE_MS;
	private static final String[] WEEKS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** Reads the leading part of text in pattern; null when it does not match. */
	private static Date parse(String text, String pattern) {
		if (text == null) {
			return null;
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim(), new ParsePosition(0));
	}

	/** Reads a moment with seconds, with minutes, or a bare day, whichever the text has. */
	private static Date parseAny(String text) {
		Date date = parse(text, LONG);
		if (date == null) {
			date = parse(text, MINUTE);
		}
		if (date == null) {
			date = parse(text, SHORT);
		}
		return date;
	}

	private static Calendar calendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/** Midnight of the day of date. */
	private static long dayStart(Date date) {
		Calendar cal = calendar(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	/** Whole days from day2 to day1 (day1 - day2), by calendar day. */
	private static long dayDiff(Date day1, Date day2) {
		return Math.round((dayStart(day1) - dayStart(day2)) / (double) DAY_MS);
	}

	// ----- now -----

	/** Today, "yyyy-MM-dd". */
	public static String getStringDateShort() {
		return now(SHORT);
	}

	/** Now, "yyyy-MM-dd HH:mm:ss". */
	public static String getStringDate() {
		return now(LONG);
	}

	/** Now, "yyyy-MM-dd HH:mm". */
	public static String getStringDateMinute() {
		return now(MINUTE);
	}

	/** Now, "yyyy-MM-dd HH:mm". */
	public static String getStringDateShortmm() {
		return now(MINUTE);
	}

	/** Now, "HH:mm". */
	public static String getTimeHourMin() {
		return now("HH:mm");
	}

	/** The current hour, "HH". */
	public static String getHour() {
		return now("HH");
	}

	/** Now as a stamp, "yyyyMMddHHmmss". */
	public static String getStringTodayA() {
		return now("yyyyMMddHHmmss");
	}

	/** This month, "yyyy年MM月". */
	public static String getStringYearAndMonth() {
		return now("yyyy年MM月");
	}

	/** The first day of this year, "yyyy-01-01". */
	public static String getNowYearMonthDate() {
		return now("yyyy") + "-01-01";
	}

	/** Today moved by months months, "yyyy-MM-dd". */
	public static String getBeforeOrNextTime(int months) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, months);
		return format(cal.getTime(), SHORT);
	}

	/** Today moved by years years, "yyyy-MM-dd". */
	public static String getBeforeyearAndAfteryear(int years) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, years);
		return format(cal.getTime(), SHORT);
	}

	/** The first day of last month. */
	public static String GetOneMonthAgoFirstDay() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return format(cal.getTime(), SHORT);
	}

	/** The last day of last month. */
	public static String GetOneMonthAgoLastDay() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.add(Calendar.DAY_OF_MONTH, -1);
		return format(cal.getTime(), SHORT);
	}

	/** length random digits. */
	public static String getRandom(int length) {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	// ----- conversions -----

	/** "yyyy-MM-dd" to a date; null when it is not one. */
	public static Date strToDate(String strDate) {
		return parse(strDate, SHORT);
	}

	/** Text in pattern to a date; null when it does not match. */
	public static Date strToDate(String strDate, String pattern) {
		return parse(strDate, pattern);
	}

	/** A date as "yyyy-MM-dd". */
	public static String dateToStr(Date date) {
		return format(date, SHORT);
	}

	/** A "yyyy-MM-dd" day as a calendar (now when it is not one). */
	public static Calendar parse2Cal(String date) {
		Calendar cal = Calendar.getInstance();
		Date d = strToDate(date);
		if (d != null) {
			cal.setTime(d);
		}
		return cal;
	}

	/** The day part, "yyyy-MM-dd", of a moment or day. */
	public static String format(String date) {
		Date d = parse(date, SHORT);
		return d == null ? date : format(d, SHORT);
	}

	/** The day or moment date shown in pattern (e.g. "MM-dd"); date itself when unreadable. */
	public static String getFormatDate(String pattern, String date) {
		Date d = parseAny(date);
		return d == null ? date : format(d, pattern);
	}

	/** The day date shown in pattern (e.g. "MM-dd"); date itself when unreadable. */
	public static String getFormatDatemonthandday(String pattern, String date) {
		return getFormatDate(pattern, date);
	}

	/** The time of a moment, "HH:mm"; the text itself when it has no date part. */
	public static String getHHmm(String dateTime) {
		Date d = parse(dateTime, MINUTE);
		return d == null ? dateTime : format(d, "HH:mm");
	}

	/** Minutes as "XhYm" (e.g. 135 gives "2h15m"). */
	public static String formatminuteToTime(int minutes) {
		return (minutes / 60) + "h" + (minutes % 60) + "m";
	}

	// ----- day arithmetic -----

	/** The day delay days after (before when negative) nowdate; "" when nowdate is not a day. */
	public static String getNextDay(String nowdate, String delay) {
		try {
			Calendar cal = calendar(parse(nowdate, SHORT));
			cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(delay.trim()));
			return format(cal.getTime(), SHORT);
		} catch (Exception e) {
			return "";
		}
	}

	/** The day months months after (before when negative) date. */
	public static String getNextMonthShort(String date, int months) {
		try {
			Calendar cal = calendar(parse(date, SHORT));
			cal.add(Calendar.MONTH, months);
			return format(cal.getTime(), SHORT);
		} catch (Exception e) {
			return "";
		}
	}

	/** The day years years after (before when negative) date. */
	public static String getDayForPreYear(String date, int years) {
		try {
			Calendar cal = calendar(parse(date, SHORT));
			cal.add(Calendar.YEAR, years);
			return format(cal.getTime(), SHORT);
		} catch (Exception e) {
			return "";
		}
	}

	/** The first day of the month of date. */
	public static String getMonthBegin(String date) {
		Date d = strToDate(date);
		if (d == null) {
			return "";
		}
		Calendar cal = calendar(d);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return format(cal.getTime(), SHORT);
	}

	/** The moment minutes minutes after (before when negative) "yyyy-MM-dd HH:mm". */
	public static String getPreTime(String dateTime, int minutes) {
		Date d = parse(dateTime, MINUTE);
		if (d == null) {
			return "";
		}
		return format(new Date(d.getTime() + minutes * MINUTE_MS), MINUTE);
	}

	// ----- differences (first minus second) -----

	/** Days from sj2 to sj1 as text; "" when either is not a day. */
	public static String getTwoDay(String sj1, String sj2) {
		Date d1 = parse(sj1, SHORT);
		Date d2 = parse(sj2, SHORT);
		if (d1 == null || d2 == null) {
			return "";
		}
		return String.valueOf(dayDiff(d1, d2));
	}

	/** Days from date2 to date1; 0 when either is not a day. */
	public static long getDays(String date1, String date2) {
		Date d1 = parse(date1, SHORT);
		Date d2 = parse(date2, SHORT);
		if (d1 == null || d2 == null) {
			return 0;
		}
		return dayDiff(d1, d2);
	}

	/** Whole years from birth to now (an age), as text; "" when either is not a day. */
	public static String getTwoYear(String now, String birth) {
		Date n = parse(now, SHORT);
		Date b = parse(birth, SHORT);
		if (n == null || b == null) {
			return "";
		}
		Calendar cn = calendar(n);
		Calendar cb = calendar(b);
		int years = cn.get(Calendar.YEAR) - cb.get(Calendar.YEAR);
		if (cn.get(Calendar.MONTH) < cb.get(Calendar.MONTH) || (cn.get(Calendar.MONTH) == cb.get(Calendar.MONTH)
				&& cn.get(Calendar.DAY_OF_MONTH) < cb.get(Calendar.DAY_OF_MONTH))) {
			years--;
		}
		return String.valueOf(years);
	}

	/** Whole hours from moment sj2 to moment sj1, as text; "" when unreadable. */
	public static String getTwoDayTypeHour(String sj1, String sj2) {
		Date d1 = parseAny(sj1);
		Date d2 = parseAny(sj2);
		if (d1 == null || d2 == null) {
			return "";
		}
		return String.valueOf((d1.getTime() - d2.getTime()) / (60 * MINUTE_MS));
	}

	/** Whole minutes from moment sj2 to moment sj1, as text; "" when unreadable. */
	public static String getTwoDayTypeMin(String sj1, String sj2) {
		Date d1 = parseAny(sj1);
		Date d2 = parseAny(sj2);
		if (d1 == null || d2 == null) {
			return "";
		}
		return String.valueOf((d1.getTime() - d2.getTime()) / MINUTE_MS);
	}

	/** Whole minutes from moment sj2 to moment sj1 ("yyyy-MM-dd HH:mm"), as text. */
	public static String getTwoMin(String sj1, String sj2) {
		return getTwoDayTypeMin(sj1, sj2);
	}

	/** Whole minutes from moment sj2 to moment sj1 ("yyyy-MM-dd HH:mm:ss"); 0 when unreadable. */
	public static long getTwoMil_long(String sj1, String sj2) {
		Date d1 = parseAny(sj1);
		Date d2 = parseAny(sj2);
		if (d1 == null || d2 == null) {
			return 0;
		}
		return (d1.getTime() - d2.getTime()) / MINUTE_MS;
	}

	/** Minutes from time hour1 to time hour2 ("HH:mm", same day): positive when hour2 is later; 0 when unreadable. */
	public static long getMinutesFromTwoHour(String hour1, String hour2) {
		return -getTwoHourDM(hour1, hour2);
	}

	/** Minutes from time hour2 to time hour1 ("HH:mm"): positive when hour1 is later; 0 when unreadable. */
	public static int getTwoHourDM(String hour1, String hour2) {
		Date d1 = parse(hour1, "HH:mm");
		Date d2 = parse(hour2, "HH:mm");
		if (d1 == null || d2 == null) {
			return 0;
		}
		return (int) ((d1.getTime() - d2.getTime()) / MINUTE_MS);
	}

	/** Minutes from time hour2 to time hour1 ("HH:mm"), as text. */
	public static String getTwoHourM(String hour1, String hour2) {
		return String.valueOf(getTwoHourDM(hour1, hour2));
	}

	// ----- comparisons -----

	/** true when day date is not before day nowdate; false when either is unreadable. */
	public static boolean CheckDates(String nowdate, String date) {
		Date n = parse(nowdate, SHORT);
		Date d = parse(date, SHORT);
		return n != null && d != null && dayDiff(d, n) >= 0;
	}

	/** true when day date1 is after day date2. */
	public static boolean compareTime(String date1, String date2) {
		Date d1 = parse(date1, SHORT);
		Date d2 = parse(date2, SHORT);
		return d1 != null && d2 != null && dayDiff(d1, d2) > 0;
	}

	/** Whether day date lies between start and end, both included. */
	public static Boolean checkDateInScope(String start, String end, String date) {
		return checkDateInScope(start, end, date, 1);
	}

	/**
	 * Whether day date lies between start and end; with includeBounds 1 the two ends count as
	 * inside, otherwise only the days strictly between them do.
	 */
	public static Boolean checkDateInScope(String start, String end, String date, int includeBounds) {
		Date s = parse(start, SHORT);
		Date e = parse(end, SHORT);
		Date d = parse(date, SHORT);
		if (s == null || e == null || d == null) {
			return false;
		}
		if (includeBounds == 1) {
			return dayDiff(d, s) >= 0 && dayDiff(e, d) >= 0;
		}
		return dayDiff(d, s) > 0 && dayDiff(e, d) > 0;
	}

	// ----- words for days -----

	/** The weekday of day date, "周一" .. "周日"; "" when it is not a day. */
	public static String getWeekz(String date) {
		Date d = parse(date, SHORT);
		if (d == null) {
			return "";
		}
		return WEEKS[calendar(d).get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** "今天", "明天" or "后天" for today and the next two days, else "". */
	public static String getDay(String date) {
		Date d = parse(date, SHORT);
		if (d == null) {
			return "";
		}
		long diff = dayDiff(d, new Date());
		return diff == 0 ? "今天" : diff == 1 ? "明天" : diff == 2 ? "后天" : "";
	}

	/** "今天" or "昨天" for today and yesterday, else "" (for history lists). */
	public static String getHistoryDate(String date) {
		Date d = parse(date, SHORT);
		if (d == null) {
			return "";
		}
		long diff = dayDiff(d, new Date());
		return diff == 0 ? "今天" : diff == -1 ? "昨天" : "";
	}

	/**
	 * A day for display: "MM月dd日" (with "yyyy年" first when isShowYear), then, when isShowWeek,
	 * a space and the weekday ("周五"), which isShowToday turns into "今天"/"明天"/"后天" for those
	 * days. "" when date is not a day.
	 */
	public static String getHotelDate(String date, boolean isShowYear, boolean isShowWeek, boolean isShowToday) {
		Date d = parse(date, SHORT);
		if (d == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(format(d, isShowYear ? "yyyy年MM月dd日" : "MM月dd日"));
		if (isShowWeek) {
			String day = isShowToday ? getDay(date) : "";
			sb.append(" ").append(day.length() > 0 ? day : getWeekz(date));
		}
		return sb.toString();
	}

	/** A day for display with its weekday: "MM月dd日 周五" (year first when isShowYear). */
	public static String getHotelDate(String date, boolean isShowYear) {
		return getHotelDate(date, isShowYear, true, false);
	}

	/** "MM月dd日", with " 周五" after it when isShowWeek (train legs). */
	public static String getFormateHotelDate(String date, boolean isShowWeek) {
		return getHotelDate(date, false, isShowWeek, false);
	}

	/** "MM月dd日 周五", or "MM月dd日 今天" for today and the next two days (train date bar). */
	public static String getTrainDate(String date, boolean isShowYear) {
		return getHotelDate(date, isShowYear, true, true);
	}

	/** "MM月dd日" (with " 周五" when isShowWeek) followed by a space, for car pick-up times. */
	public static String getRentcarHotelDate(String date, boolean isShowWeek) {
		String day = getHotelDate(date, false, isShowWeek, false);
		return day.length() == 0 ? "" : day + " ";
	}

	/** A day in calendar style, "M月d日周五" (year first when isShowYear). */
	public static String getCalenderDate(String date, boolean isShowYear) {
		Date d = parse(date, SHORT);
		if (d == null) {
			return "";
		}
		return format(d, isShowYear ? "yyyy年M月d日" : "M月d日") + getWeekz(date);
	}
}
