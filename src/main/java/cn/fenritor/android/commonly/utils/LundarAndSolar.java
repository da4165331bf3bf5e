package cn.fenritor.android.commonly.utils;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Chinese (lunar) calendar dates to Gregorian (solar) ones. */
public class LundarAndSolar {

	/** ICU counts Chinese years from 2637 BC: the lunar year that begins in year Y is Y + 2637. */
	private static final int EXTENDED_YEAR_OFFSET = 2637;

	/**
	 * The solar day, "yyyy-MM-dd", of day lunarDay of lunar month lunarMonth (not leap) in the
	 * lunar year that begins in solar year lunarYear; e.g. (2024, 1, 1) gives "2024-02-10".
	 */
	public static String sCalendarLundarToSolar(int lunarYear, int lunarMonth, int lunarDay) {
		ChineseCalendar calendar = new ChineseCalendar();
		calendar.clear();
		calendar.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
		calendar.set(ChineseCalendar.MONTH, lunarMonth - 1);
		calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
		calendar.set(ChineseCalendar.DAY_OF_MONTH, lunarDay);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
	}
}
