/*
 * Drives five WheelViews, found by id in a given view, as a date-time picker: years over a
 * configurable range, months or quarters, days, hours and minutes. The year and month wheels share
 * one listener that calls refreshDays, which rebuilds the day adapter whenever the chosen month's
 * length changes and keeps the day index in range. setType, setRange and setPicker also call
 * refreshDays after moving the wheels, because setCurrentItem does not notify listeners. The
 * get*Text methods turn wheel indices into zero-padded strings, with fixed defaults for hidden
 * wheels.
 */
package cn.fenritor.android.libary.customview.wheel.view;

import android.view.View;

import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.customview.wheel.adapter.NumericWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.vip.ui.gzby.R;

import java.util.Calendar;

/**
 * The five wheels of a date and time picker (year, month or quarter, day, hour, minute) inside
 * the view with the ids year, month, day, hour and min. The day wheel follows the month's length
 * as year and month turn; the type decides which wheels show.
 */
public class WheelTime {

    /**
     * Default year span, used until setRange replaces it.
     */
    public static final int DEFULT_START_YEAR = 1990;
    public static final int DEFULT_END_YEAR = 2100;

    private final WheelView wv_year;
    private final WheelView wv_month;
    private final WheelView wv_day;
    private final WheelView wv_hours;
    private final WheelView wv_mins;
    /**
     * Quarter mode is chosen by this value and changes the month adapter, the month text and how
     * setPicker places the month wheel.
     */
    private TimePickerView.Type type;
    private int startYear = DEFULT_START_YEAR;
    private int endYear = DEFULT_END_YEAR;

    public WheelTime(View view, TimePickerView.Type type) {
        wv_year = (WheelView) view.findViewById(R.id.year);
        wv_month = (WheelView) view.findViewById(R.id.month);
        wv_day = (WheelView) view.findViewById(R.id.day);
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        wv_mins = (WheelView) view.findViewById(R.id.min);
        // The year wheel gets no adapter here; until setRange or setPicker gives it one, getYear
        // falls back to the current calendar year.
        wv_year.setLabel("年");
        wv_day.setLabel("日");
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setLabel("时");
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setLabel("分");
        // Only a year or month turn can change the month's length, so only those two wheels
        // refresh the days.
        OnItemSelectedListener dayFollower = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshDays();
            }
        };
        wv_year.setOnItemSelectedListener(dayFollower);
        wv_month.setOnItemSelectedListener(dayFollower);
        setType(type);
    }

    /** Shows the wheels the type needs; a quarter picker turns the month wheel into quarters 1-4. */
    public void setType(TimePickerView.Type type) {
        // Read before the month adapter is replaced, because getMonthIndex infers quarter mode
        // from the old adapter's size.
        int month = getMonthIndex();
        this.type = type;
        if (type == TimePickerView.Type.YEAR_QUARTER) {
            wv_month.setAdapter(new NumericWheelAdapter(1, 4));
            wv_month.setLabel("季度");
            // E.g. month index 7 becomes quarter index 2, the third quarter; switching back gives
            // month index 6.
            wv_month.setCurrentItem(month / 3);
        } else {
            wv_month.setAdapter(new NumericWheelAdapter(1, 12));
            wv_month.setLabel("月");
            wv_month.setCurrentItem(month);
        }
        // Every type except HOURS_MINS shows the year.
        boolean showYear = type != TimePickerView.Type.HOURS_MINS;
        boolean showMonth = type == TimePickerView.Type.ALL || type == TimePickerView.Type.YEAR_MONTH_DAY
                || type == TimePickerView.Type.YEAR_MONTH || type == TimePickerView.Type.YEAR_QUARTER;
        boolean showDay = type == TimePickerView.Type.ALL || type == TimePickerView.Type.YEAR_MONTH_DAY;
        boolean showTime = type == TimePickerView.Type.ALL || type == TimePickerView.Type.HOURS_MINS;
        wv_year.setVisibility(showYear ? View.VISIBLE : View.GONE);
        wv_month.setVisibility(showMonth ? View.VISIBLE : View.GONE);
        wv_day.setVisibility(showDay ? View.VISIBLE : View.GONE);
        wv_hours.setVisibility(showTime ? View.VISIBLE : View.GONE);
        wv_mins.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The month index may have changed, so the day count is checked again.
        refreshDays();
    }

    /** Month index 0-11 of the month wheel (the first month of the quarter in quarter mode). */
    private int getMonthIndex() {
        if (wv_month.getAdapter() == null) {
            return 0;
        }
        // Quarter mode is recognised by a count of 4, so quarter index 1 gives month index 3, the
        // first month of the second quarter.
        if (wv_month.getAdapter().getItemsCount() == 4) {
            return wv_month.getCurrentItem() * 3;
        }
        return wv_month.getCurrentItem();
    }

    public void setRange(int startYear, int endYear) {
        int year = getYear();
        // Arguments given in either order are swapped into a proper range.
        this.startYear = Math.min(startYear, endYear);
        this.endYear = Math.max(startYear, endYear);
        wv_year.setAdapter(new NumericWheelAdapter(this.startYear, this.endYear));
        // Keeps the previous year when it is still in range, otherwise the nearest end, e.g. 2024
        // in a new range 2000-2010 lands on 2010, index 10.
        wv_year.setCurrentItem(Math.max(this.startYear, Math.min(this.endYear, year)) - this.startYear);
        refreshDays();
    }

    /** Turns the wheels to the date; month is 0-11. Years outside the range stop at its ends. */
    public void setPicker(int year, int month, int day, int h, int m) {
        if (wv_year.getAdapter() == null) {
            // Without a range set yet, the default span is used.
            wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear));
        }
        // E.g. 1980 with the default range is pinned to 1990, index 0.
        wv_year.setCurrentItem(Math.max(startYear, Math.min(endYear, year)) - startYear);
        if (type == TimePickerView.Type.YEAR_QUARTER) {
            wv_month.setCurrentItem(month / 3);
        } else {
            wv_month.setCurrentItem(month);
        }
        // Runs before the day is set, so day 31 fits the new month's adapter rather than the old
        // month's length.
        refreshDays();
        // Days are 1-based; setCurrentItem clamps, so day 31 in a 30-day month lands on the 30th
        // and day 0 on the 1st.
        wv_day.setCurrentItem(day - 1);
        wv_hours.setCurrentItem(h);
        wv_mins.setCurrentItem(m);
    }

    private int getYear() {
        if (wv_year.getAdapter() == null) {
            return Calendar.getInstance().get(Calendar.YEAR);
        }
        return wv_year.getCurrentItem() + startYear;
    }

    /** Gives the day wheel as many days as the chosen month has. */
    private void refreshDays() {
        Calendar c = Calendar.getInstance();
        // clear drops the other fields, so only year and month decide the maximum, e.g. 2024 with
        // index 1 gives 29.
        c.clear();
        c.set(Calendar.YEAR, getYear());
        c.set(Calendar.MONTH, getMonthIndex());
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Read before the adapter can be replaced, since replacing it resets the index.
        int current = wv_day.getAdapter() == null ? 0 : wv_day.getCurrentItem();
        // Rebuilt only when the length changes, so the day wheel otherwise keeps its position.
        if (wv_day.getAdapter() == null || wv_day.getAdapter().getItemsCount() != maxDay) {
            wv_day.setAdapter(new NumericWheelAdapter(1, maxDay));
            // E.g. index 30, the 31st, moving to a 28-day February becomes index 27, the 28th.
            wv_day.setCurrentItem(Math.min(current, maxDay - 1));
        }
    }

    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    private static String twoDigits(int value) {
        // E.g. 7 gives "07" and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public String getYearText() {
        return String.valueOf(getYear());
    }

    /** Two-digit month, or the quarter number 1-4 in quarter mode; "01" when months are hidden. */
    public String getMonthText() {
        if (type == TimePickerView.Type.YEAR_QUARTER) {
            return String.valueOf(wv_month.getCurrentItem() + 1);
        }
        if (wv_month.getVisibility() != View.VISIBLE) {
            return "01";
        }
        return twoDigits(wv_month.getCurrentItem() + 1);
    }

    /** Two-digit day; "01" when days are hidden, i.e. the first of the month. */
    public String getDayText() {
        if (wv_day.getVisibility() != View.VISIBLE) {
            return "01";
        }
        return twoDigits(wv_day.getCurrentItem() + 1);
    }

    public String getHourText() {
        // Hidden time wheels report "00".
        return wv_hours.getVisibility() == View.VISIBLE ? twoDigits(wv_hours.getCurrentItem()) : "00";
    }

    public String getMinuteText() {
        return wv_mins.getVisibility() == View.VISIBLE ? twoDigits(wv_mins.getCurrentItem()) : "00";
    }
}
