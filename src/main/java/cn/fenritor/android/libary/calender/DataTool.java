package cn.fenritor.android.libary.calender;

import cn.fenritor.android.member.entity.MemberCentAllowanceListInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Builds calendar data: the week rows of a month, lists of days for day wheels, and the merging
 * of prices (or allowances) into the days of a month by date.
 */
public class DataTool {

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Day key yyyy-MM-dd of a date. */
    public static String dayKey(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** Day key of a date text; anything after the first ten characters (a time) is ignored. */
    private static String dayKey(String date) {
        if (date == null) {
            return null;
        }
        date = date.trim();
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The calendar at midnight of the same day. */
    public static Calendar dayStart(Calendar c) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    /**
     * Week rows (Sunday to Saturday) covering start to end. Days from start to end belong to the
     * month and can be chosen; the others only fill the first and last rows. Days found in
     * choosed are marked chosen.
     */
    public static List<WeekData> getSimpleMonthCells(MonthData month, Calendar start, Calendar end, List<Calendar> choosed) {
        List<WeekData> weeks = new ArrayList<WeekData>();
        Calendar first = dayStart(start);
        Calendar last = dayStart(end);
        Calendar today = Calendar.getInstance();
        Calendar cal = dayStart(start);
        cal.add(Calendar.DATE, -(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        while (!cal.after(last)) {
            List<DayData> days = new ArrayList<DayData>();
            for (int i = 0; i < 7; i++) {
                boolean inMonth = !cal.before(first) && !cal.after(last);
                boolean isSelected = false;
                if (choosed != null) {
                    for (Calendar c : choosed) {
                        if (c != null && isSameDay(c, cal)) {
                            isSelected = true;
                            break;
                        }
                    }
                }
                days.add(new DayData(cal.getTime(), String.valueOf(cal.get(Calendar.DAY_OF_MONTH)), inMonth, inMonth,
                        isSameDay(cal, today), isSelected));
                cal.add(Calendar.DATE, 1);
            }
            weeks.add(new WeekData(days));
        }
        return weeks;
    }

    /**
     * dayNum days from min on, for a day wheel: today reads "今天", the others like "5月3日 周五".
     */
    public static ArrayList<DayData> getDays(Calendar min, int dayNum) {
        ArrayList<DayData> days = new ArrayList<DayData>();
        Calendar cal = dayStart(min);
        Calendar today = Calendar.getInstance();
        for (int i = 0; i < dayNum; i++) {
            String value;
            if (isSameDay(cal, today)) {
                value = "今天";
            } else {
                value = (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日 "
                        + WEEK_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1];
            }
            DayData day = new DayData(cal.getTime(), value);
            day.setToday(isSameDay(cal, today));
            days.add(day);
            cal.add(Calendar.DATE, 1);
        }
        return days;
    }

    /** Puts each price on the day of the month with the same date. */
    public static void formatMonthDataPrice(MonthData month, List<PriceData> prices) {
        if (month == null || month.getListweek() == null || prices == null) {
            return;
        }
        HashMap<String, PriceData> byDay = new HashMap<String, PriceData>();
        for (PriceData price : prices) {
            if (price != null && price.getDate() != null) {
                byDay.put(dayKey(price.getDate()), price);
            }
        }
        for (WeekData week : month.getListweek()) {
            for (DayData day : week.getWeekList()) {
                PriceData price = byDay.get(dayKey(day.getDate()));
                if (price != null && day.isCurrentMonth()) {
                    day.setPriceData(price);
                }
            }
        }
    }

    /**
     * Shows the allowance total of each allowance record on its day (bzrq) of the month; days
     * without a record lose an earlier amount.
     */
    public static void formatCalendarDataPrice(MonthData month, List<MemberCentAllowanceListInfo> infos) {
        if (month == null || month.getListweek() == null) {
            return;
        }
        HashMap<String, MemberCentAllowanceListInfo> byDay = new HashMap<String, MemberCentAllowanceListInfo>();
        if (infos != null) {
            for (MemberCentAllowanceListInfo info : infos) {
                if (info != null && info.getBzrq() != null) {
                    byDay.put(dayKey(info.getBzrq()), info);
                }
            }
        }
        for (WeekData week : month.getListweek()) {
            for (DayData day : week.getWeekList()) {
                MemberCentAllowanceListInfo info = byDay.get(dayKey(day.getDate()));
                if (info != null && day.isCurrentMonth()) {
                    day.setPrice(new BigDecimal(String.valueOf(info.getAllowancePrice())).stripTrailingZeros().toPlainString());
                } else {
                    day.setPrice(null);
                }
            }
        }
    }
}
