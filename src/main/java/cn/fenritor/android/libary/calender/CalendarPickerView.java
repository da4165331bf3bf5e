/*
 * init_data builds one MonthData for each calendar month that touches the min..max span, and
 * MonthAdapter and MonthHolder draw each month as a grid. State is shared through the DayData
 * objects. refreshSelectable, refreshPrice and markSelection set flags on those objects, and bind
 * reads the flags to colour and label each cell. init_data must run first, because it fills months
 * and sets the adapter; refreshPrice may follow once prices arrive. Taps go to onDayClicked, which
 * updates the chosen fields, redraws the grid and reports to the callback.
 */
package cn.fenritor.android.libary.calender;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Scrolling list of months from the first to the last allowed date, one grid per month. Days
 * outside the allowed range cannot be chosen; with a price model (2 tours, 3 tickets) only days
 * that have a price can. A single-date model hands the tapped day to CallBackDate at once; a
 * range model (5, 6, 7, 8, or two dates preselected) takes a start and then an end and hands both.
 * With isConEnd the end must be a later day than the start.
 */
public class CalendarPickerView extends ListView {

    /**
     * onDayClicked calls each method only after the selection flags are updated and the adapter is
     * notified.
     */
    public interface CallBackDate {
        /** A single day was chosen; month and day without leading zero, price may be null. */
        void exceut(String year, String month, String day, String day_price, DayData daydata);

        /** A range was chosen: start and end, in that order. */
        void exceut(ArrayList<DayData> choosedates);

        /** The page title should read titlevalue (e.g. a prompt for the second date). */
        void refreshTopView(String titlevalue);
    }

    /**
     * The header starts on Sunday to match the Sunday-to-Saturday rows that
     * DataTool.getSimpleMonthCells builds.
     */
    private static final String[] WEEK_TITLES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Holds one entry per month, earliest first, and init_data rebuilds it on every call. The
     * fields rangeStart, rangeEnd and singleChosen point at DayData objects inside this list.
     */
    private final List<MonthData> months = new ArrayList<MonthData>();
    private final MonthAdapter adapter = new MonthAdapter();
    /**
     * Both bounds are at midnight, and a day is open only if it lies between them, both ends
     * included.
     */
    private Calendar minCal;
    private Calendar maxCal;
    /**
     * Set in init_data, this decides whether a tap chooses a single day or a start/end pair.
     */
    private boolean rangeMode;
    /**
     * When true, a day without a price stays closed, so nothing can be chosen until refreshPrice
     * supplies prices.
     */
    private boolean priceMode;
    /**
     * When true, a second tap on the start begins a new range there, so the end can never be the
     * same day as the start.
     */
    private boolean isConEnd;
    /**
     * This is the label shown on a chosen day, and the value "入住" also changes the end label to
     * "离店".
     */
    private String unitCheckName;
    private CallBackDate callBack;
    /**
     * These three fields are compared by identity in markSelection and bind, so they must point to
     * DayData objects from the current months list.
     */
    private DayData rangeStart;
    private DayData rangeEnd;
    private DayData singleChosen;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No dividers, no press highlight and a transparent cache colour give a plain list look
        // while scrolling.
        setDivider(null);
        setSelector(android.R.color.transparent);
        setCacheColorHint(Color.TRANSPARENT);
    }

    /**
     * Example: with min on 28 Jan and max on 3 Mar of the same year, three months are built,
     * January to March. The list opens at the month of selected[0], or at the first month when
     * nothing is preselected.
     */
    public void init_data(String unitCheckName, boolean isConEnd, Calendar min, Calendar max, ArrayList<Calendar> selected,
                          int model, CallBackDate callBack) {
        this.unitCheckName = unitCheckName;
        this.isConEnd = isConEnd;
        this.callBack = callBack;
        this.minCal = DataTool.dayStart(min);
        // A max earlier than min is replaced by min, so at least one month is always built.
        this.maxCal = DataTool.dayStart(max.before(min) ? min : max);
        // Two or more preselected dates switch on range mode whatever the model is.
        this.rangeMode = model == 5 || model == 6 || model == 7 || model == 8 || (selected != null && selected.size() >= 2);
        this.priceMode = model == 2 || model == 3;
        months.clear();
        // dayStart returns a new Calendar, so setting day 1 here and stepping through the months
        // never changes minCal.
        Calendar monthStart = DataTool.dayStart(minCal);
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        // The loop stops once the first of a month is after maxCal. For example, with maxCal on 3
        // Mar, March is built and 1 Apr ends the loop.
        while (!monthStart.after(maxCal)) {
            Calendar monthEnd = (Calendar) monthStart.clone();
            // The first of the next month minus one day gives the last day of this month; for
            // example, 1 Feb becomes 1 Mar and then 29 Feb in a leap year.
            monthEnd.add(Calendar.MONTH, 1);
            monthEnd.add(Calendar.DATE, -1);
            MonthData month = new MonthData(monthStart.get(Calendar.MONTH), monthStart.get(Calendar.YEAR), monthStart.getTime());
            // No chosen list is passed here, because markSelection sets the selected flags
            // afterwards from the fields.
            month.setListweek(DataTool.getSimpleMonthCells(month, monthStart, monthEnd, null));
            months.add(month);
            monthStart.add(Calendar.MONTH, 1);
        }
        // This runs after all months are built and before marking, so any day outside min..max is
        // closed even when its month is shown.
        refreshSelectable();
        // The preselected dates are marked; the list opens at the month of the first one.
        int openMonth = 0;
        if (selected != null && !selected.isEmpty()) {
            // A preselected date that is in none of the shown months gives null, which leaves that
            // end of the range unset.
            DayData first = findDay(selected.get(0));
            if (rangeMode) {
                rangeStart = first;
                rangeEnd = selected.size() >= 2 ? findDay(selected.get(1)) : null;
            } else {
                singleChosen = first;
            }
            // monthIndexOf returns 0 for an unknown month, so the list then opens at the first
            // month.
            openMonth = monthIndexOf(selected.get(0));
        }
        markSelection();
        setAdapter(adapter);
        setSelection(Math.max(0, openMonth));
    }

    /** Puts the prices on their days and redraws; in a price model only priced days stay open. */
    public void refreshPrice(ArrayList<PriceData> prices) {
        // Prices are matched to days by their yyyy-MM-dd date. A day with no matching price keeps
        // any price it had before.
        for (MonthData month : months) {
            DataTool.formatMonthDataPrice(month, prices);
        }
        // This is recomputed because, in a price model, whether a day is open depends on the price
        // just set.
        refreshSelectable();
        adapter.notifyDataSetChanged();
    }

    private void refreshSelectable() {
        for (MonthData month : months) {
            for (WeekData week : month.getListweek()) {
                for (DayData day : week.getWeekList()) {
                    // Cell dates are midnights built from dayStart, so comparing them with minCal
                    // and maxCal works by whole days.
                    Calendar c = Calendar.getInstance();
                    c.setTime(day.getDate());
                    boolean inRange = !c.before(minCal) && !c.after(maxCal);
                    // Filler days from the neighbouring months are never open, even when they fall
                    // inside min..max.
                    day.setSelectable(day.isCurrentMonth() && inRange && (!priceMode || day.hasPrice()));
                }
            }
        }
    }

    /**
     * This is a linear search over every cell. Only in-month days can match, so each date maps to
     * at most one DayData.
     */
    private DayData findDay(Calendar date) {
        if (date == null) {
            return null;
        }
        for (MonthData month : months) {
            for (WeekData week : month.getListweek()) {
                for (DayData day : week.getWeekList()) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(day.getDate());
                    if (day.isCurrentMonth() && DataTool.isSameDay(c, date)) {
                        return day;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The match uses the year and the zero-based Calendar.MONTH, as stored by init_data.
     */
    private int monthIndexOf(Calendar date) {
        for (int i = 0; i < months.size(); i++) {
            MonthData m = months.get(i);
            if (m.getYear() == date.get(Calendar.YEAR) && m.getMonth() == date.get(Calendar.MONTH)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The selected flag of every day is rewritten from the three fields, which clears the marks
     * left by earlier taps.
     */
    private void markSelection() {
        for (MonthData month : months) {
            for (WeekData week : month.getListweek()) {
                for (DayData day : week.getWeekList()) {
                    day.setSelected(day == singleChosen || day == rangeStart || day == rangeEnd);
                }
            }
        }
    }

    /**
     * Only days strictly between the two ends count, so the ends themselves are excluded. No day
     * counts until both ends are set.
     */
    private boolean isBetweenRange(DayData day) {
        return rangeStart != null && rangeEnd != null && day.getDate().after(rangeStart.getDate())
                && day.getDate().before(rangeEnd.getDate());
    }

    private String startLabel() {
        // Falls back to "开始" when unitCheckName is null or blank.
        return StringUtils.isNotBlank(unitCheckName) ? unitCheckName : "开始";
    }

    private String endLabel() {
        return "入住".equals(unitCheckName) ? "离店" : "结束";
    }

    /**
     * Taps on closed days are ignored. In single mode the month is reported 1-based; for example,
     * Calendar.MONTH 2 is reported as "3".
     */
    private void onDayClicked(DayData day) {
        if (!day.isSelectable()) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(day.getDate());
        if (!rangeMode) {
            singleChosen = day;
            markSelection();
            adapter.notifyDataSetChanged();
            if (callBack != null) {
                callBack.exceut(String.valueOf(c.get(Calendar.YEAR)), String.valueOf(c.get(Calendar.MONTH) + 1),
                        String.valueOf(c.get(Calendar.DAY_OF_MONTH)), day.getPrice(), day);
            }
            return;
        }
        // A tap starts a new range when there is no start, when the range is already complete,
        // when the tapped day is before the start, or when the start is tapped again with
        // isConEnd. Example: with the start on the 10th, a tap on the 8th moves the start to the
        // 8th, and a tap on the 12th then reports the range 8th to 12th.
        if (rangeStart == null || rangeEnd != null || day.getDate().before(rangeStart.getDate())
                || (day == rangeStart && isConEnd)) {
            // A new range starts here; the end is asked for next.
            rangeStart = day;
            rangeEnd = null;
            markSelection();
            adapter.notifyDataSetChanged();
            if (callBack != null) {
                // For example, with unitCheckName "入住" the title becomes "请选择离店日期".
                callBack.refreshTopView("请选择" + endLabel() + "日期");
            }
            return;
        }
        // The end may be the same day as the start when isConEnd is false.
        rangeEnd = day;
        markSelection();
        adapter.notifyDataSetChanged();
        if (callBack != null) {
            // A new list is built on each report, with the start first and the end second.
            ArrayList<DayData> chosen = new ArrayList<DayData>();
            chosen.add(rangeStart);
            chosen.add(rangeEnd);
            callBack.exceut(chosen);
        }
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Month views are reused through the view tag, so bind must reset every cell it shows.
            MonthHolder holder;
            if (convertView == null) {
                holder = new MonthHolder(parent.getContext());
                convertView = holder.root;
                convertView.setTag(holder);
            } else {
                holder = (MonthHolder) convertView.getTag();
            }
            holder.bind(months.get(position));
            return convertView;
        }
    }

    /** The views of one month: title, weekday names and up to six week rows. */
    private class MonthHolder {
        final LinearLayout root;
        final TextView title;
        /**
         * Six rows fit the longest layout: a 31-day month that starts on a Saturday fills
         * 1+7+7+7+7+2 days.
         */
        final WeekView[] weeks = new WeekView[6];

        MonthHolder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.parseColor("#333333"));
            title.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
            title.setBackgroundColor(getResources().getColor(R.color.calendar_default_bg));
            root.addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            LinearLayout header = new LinearLayout(context);
            header.setOrientation(LinearLayout.HORIZONTAL);
            for (String name : WEEK_TITLES) {
                TextView tv = new TextView(context);
                tv.setText(name);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
                // A width of 0 with weight 1 splits the header into seven equal columns.
                header.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(header);
            for (int i = 0; i < weeks.length; i++) {
                weeks[i] = new WeekView(context);
                root.addView(weeks[i], new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        void bind(MonthData month) {
            title.setText(month.getLabel());
            List<WeekData> list = month.getListweek();
            // This colour is read once per bind and is used both for the chosen background and, at
            // low alpha, for the tint between the ends of a range.
            int chosenColor = getResources().getColor(R.color.topview_bg);
            for (int i = 0; i < weeks.length; i++) {
                // Rows beyond the month's number of weeks are hidden; for example, a 28-day
                // February that starts on a Sunday uses four rows.
                if (i >= list.size()) {
                    weeks[i].setVisibility(View.GONE);
                    continue;
                }
                weeks[i].setVisibility(View.VISIBLE);
                List<DayData> days = list.get(i).getWeekList();
                for (int d = 0; d < 7; d++) {
                    final DayData day = days.get(d);
                    DayView view = weeks[i].getDayView(d);
                    // The background is reset first because a reused view may still carry the
                    // colour of another month's cell.
                    view.setDefaultBg();
                    // Filler days show no text and cannot be clicked.
                    if (!day.isCurrentMonth()) {
                        view.setText("", "");
                        view.setOnClickListener(null);
                        view.setClickable(false);
                        continue;
                    }
                    String second = day.showPriceValue();
                    if (day.isSelected()) {
                        if (rangeMode) {
                            // In range mode, any chosen day that is not rangeStart gets the end
                            // label.
                            second = day == rangeStart ? startLabel() : endLabel();
                        } else if (StringUtils.isNotBlank(unitCheckName)) {
                            second = unitCheckName;
                        }
                    }
                    // Today shows "今天" instead of its day number.
                    view.setText(day.isToday() ? "今天" : day.getValue(), second);
                    if (day.isSelected()) {
                        view.setBackgroundColor(chosenColor);
                        view.setTextColor(Color.WHITE, Color.WHITE);
                    } else if (isBetweenRange(day)) {
                        // An alpha of 48 out of 255 tints the days inside the range lightly with
                        // the chosen colour.
                        view.setBackgroundColor(Color.argb(48, Color.red(chosenColor), Color.green(chosenColor), Color.blue(chosenColor)));
                        view.setTextColor(Color.parseColor("#333333"), Color.parseColor("#FF7E00"));
                    } else if (day.isSelectable()) {
                        view.setTextColor(Color.parseColor("#333333"), Color.parseColor("#FF7E00"));
                    } else {
                        view.setTextColor(Color.parseColor("#CCCCCC"), Color.parseColor("#CCCCCC"));
                    }
                    // The listener holds this cell's DayData. It is set again or cleared on every
                    // bind, so a reused cell never acts on the day it showed before.
                    if (day.isSelectable()) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDayClicked(day);
                            }
                        });
                    } else {
                        view.setOnClickListener(null);
                        view.setClickable(false);
                    }
                }
            }
        }
    }
}
