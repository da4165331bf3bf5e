/*
 * Drives a picker for a date and time built from three visible wheels: days from DataTool, hours,
 * and minutes in five-minute steps. Two more wheels are looked up but kept hidden. setPicker must
 * run first. It finds the wheels in the stored view, fills the shared hour and minute lists
 * through formatDataByTime, positions the wheels through setChoose and installs listeners. When
 * today is selected, the lists start at the current time rounded up to ten minutes, and picking a
 * day or an hour rebuilds them around the earlier choice read back through getCodeDay.
 * getShowValue and getCodeDay turn the wheel positions back into text.
 */
package cn.fenritor.android.libary.customview.wheel.view;

import android.view.View;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.calender.DataTool;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.wheel.adapter.ArrayWheelAdapter;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class SpecailCarWheelTime {
    public static final int DEFULT_START_YEAR = 1990;
    public static final int DEFULT_END_YEAR = 2100;
    private int startYear = DEFULT_START_YEAR;
    private int endYear = DEFULT_END_YEAR;
    private int startMonth;
    private int startDay;
    private int endMonth;
    private int endDay;
    private boolean timeRange = false;
    /**
     * Variant selector set by each setPicker call. Model 1 may add a leading 现在用车 day, model 2
     * with no preset moves the default minute 30 ahead, and model 3 hides the day wheel.
     */
    private int model = 1;


    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    /**
     * Found in setPicker but always set to GONE there; only cyclic mode and text size are applied
     * to these two.
     */
    private WheelView wv_hours;
    private WheelView wv_mins;

    private View view;


    /**
     * When true and model is 1, the day list gets a 现在用车 entry at index 0, and selecting it hides
     * the hour and minute wheels.
     */
    boolean isNeedNowUse = false;

    /**
     * Shared lists backing the minute and hour wheels. They are cleared and refilled in place, and
     * the index lookups, getShowValue and getCodeDay read them, so they must match what the wheels
     * show.
     */
    ArrayList<String> mins = new ArrayList<>();
    ArrayList<String> hours = new ArrayList<>();

    public SpecailCarWheelTime(View view, boolean isNeedNowUse) {
        super();
        this.view = view;
        this.isNeedNowUse = isNeedNowUse;

        setView(view);
    }

    public void setPicker(Calendar min, int daynum, int model) {
        setPicker(min, daynum, model, null);
    }

    /**
     * Without today, fills all twelve minute steps and hours 0 to 23. For today, both lists start
     * from the current time rounded up, and only the first hour is trimmed by minute.
     */
    private void formatDataByTime(boolean isTady, boolean isFirstHour, int model) {
        mins.clear();
        hours.clear();
        if (!isTady) {
            mins.add("00");
            mins.add("05");
            mins.add("10");
            mins.add("15");
            mins.add("20");
            mins.add("25");
            mins.add("30");
            mins.add("35");
            mins.add("40");
            mins.add("45");
            mins.add("50");
            mins.add("55");
            for (int i = 0; i < 24; i++) {
                hours.add(""+i);
            }
        }else {
            Calendar current = Calendar.getInstance();
            int start_min = current.get(Calendar.MINUTE);
            // Rounds up to the next ten minutes: 10:13 becomes 10:20, while 10:55 carries into
            // 11:00.
            int remainder = start_min % 10;
            if (remainder > 0) {
                current.add(Calendar.MINUTE, 10 - remainder);
            }
            if (isFirstHour) {
                // Start index is the rounded minute over five: 20 / 5 = 4, so the list begins at
                // "20"; later hours start at index 0 and get all steps.
                start_min = current.get(Calendar.MINUTE) / 5;
            } else {
                start_min = 0;
            }

            for (int i = start_min; i < 12; i++) {
                // Only the first two steps need a leading zero; from i = 2 on, i * 5 already has
                // two digits.
                if (i == 0) {
                    mins.add("00");
                }else if(1 == i){
                    mins.add("05");
                }
                else
                    mins.add("" + i * 5);
            }
            // Read after rounding, so a carry into the next hour also drops the current hour from
            // the list.
            int start_hour = current.get(Calendar.HOUR_OF_DAY);
            for (int i = start_hour; i < 24; i++) {
                hours.add(""+i);
            }
        }

    }

    /**
     * A null choose means no preset: today is assumed and the first hour is trimmed. Otherwise
     * today is detected by year, month and day, and the first hour is trimmed when the preset hour
     * is not after the current hour.
     */
    public void setPicker(Calendar min, int dayNum, int model, Calendar choose) {
        this.model = model;
        Calendar current = Calendar.getInstance();
        boolean isTady = false;
        if(choose == null){
            isTady =true;
        }else if(choose.get(Calendar.YEAR) == current.get(Calendar.YEAR)&&
                choose.get(Calendar.MONTH) == current.get(Calendar.MONTH)&&
                choose.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)){
            isTady = true;
        }
        formatDataByTime(isTady, choose == null || choose.get(Calendar.HOUR_OF_DAY) <= current.get(Calendar.HOUR_OF_DAY), model);

        // The wheels with ids year, month and day carry the day, hour and minute lists
        // respectively.
        wv_year = (WheelView) view.findViewById(R.id.year);
        ArrayList<DayData> datas = DataTool.getDays(min, dayNum);
        if (1 == model && isNeedNowUse) {
            datas.add(0, new DayData(new Date(), "现在用车"));
        }
        wv_year.setAdapter(new ArrayWheelAdapter<DayData>(datas));


        wv_month = (WheelView) view.findViewById(R.id.month);
        wv_month.setAdapter(new ArrayWheelAdapter<String>(hours));// 设置"时"的显示数据
        wv_month.setLabel("时");// 添加文字

        wv_day = (WheelView) view.findViewById(R.id.day);
        wv_day.setAdapter(new ArrayWheelAdapter<String>(mins));// 设置"分"的显示数据
        wv_day.setLabel("分");// 添加文字

        // Needs the hour and minute adapters in place first, because it sets their positions; the
        // returned day index is applied on the next line.
        int yearCurrent = setChoose(model, choose, datas);

        wv_year.setCurrentItem(yearCurrent);
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        wv_mins = (WheelView) view.findViewById(R.id.min);


        // 添加"年"监听
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // With isNeedNowUse and any model other than 1, visibility is left as it is.
                if (isNeedNowUse){
                    if (1 == model) {
                        SetViewUtils.setVisible(wv_month, index > 0);
                        SetViewUtils.setVisible(wv_day, index > 0);
                    }
                } else {
                    SetViewUtils.setVisible(wv_month, true);
                    SetViewUtils.setVisible(wv_day, true);
                }
                // getCodeDay reads the day wheel at its new position but hour and minute at their
                // old positions. It returns "" for the 现在用车 entry, leaving currentChoose at the
                // current time.
                Calendar currentChoose = Calendar.getInstance();
                if(StringUtils.isNotBlank(getCodeDay())){
                    Date date = VeDate.strToDate(getCodeDay(),"yyyy-MM-dd HH:mm");
                    if(date!=null){
                        currentChoose.setTime(date);
                    }
                }
                // Whether the first hour is picked is read from the previously chosen hour,
                // compared with the current hour. The trimmed minute list therefore depends on
                // that chosen hour.
                formatDataByTime(isCurrentDay(), currentChoose.get(Calendar.HOUR_OF_DAY) <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY), model);
                wv_month.setAdapter(new ArrayWheelAdapter<String>(hours));
                wv_day.setAdapter(new ArrayWheelAdapter<String>(mins));
                // Restores the hour and minute positions in the rebuilt lists; the returned day
                // index is ignored, so the day wheel stays where it was moved. setChoose may also
                // move currentChoose forward.
                setChoose(model, currentChoose, datas);

            }
        };
        // 添加"月"监听
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Calendar currentChoose = Calendar.getInstance();
                if (StringUtils.isNotBlank(getCodeDay())) {
                    currentChoose.setTime(VeDate.strToDate(getCodeDay(), "yyyy-MM-dd HH:mm"));
                }
                // Index 0 on today is the rounded current hour, the only hour whose minutes are
                // trimmed.
                formatDataByTime(isCurrentDay(), wv_month.getCurrentItem() == 0 ? true : false, model);
                wv_day.setAdapter(new ArrayWheelAdapter<String>(mins));
                // Puts the minute back at the earlier choice, or at index 0 when that minute is no
                // longer listed.
                wv_day.setCurrentItem(formatMinIndex(String.valueOf(currentChoose.get(Calendar.MINUTE))));
            }
        };
        // 添加"日"监听
        OnItemSelectedListener wheelListener_day = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        };


        wv_year.setOnItemSelectedListener(wheelListener_year);
        wv_month.setOnItemSelectedListener(wheelListener_month);
        wv_day.setOnItemSelectedListener(wheelListener_day);

        // 选择器字体的大小
        int textSize = 6 * 3;

        // Starting on the 现在用车 entry hides the hour and minute wheels, matching what the day
        // listener does.
        if (1 == model) {
            if (yearCurrent == 0 && isNeedNowUse) {
                wv_month.setVisibility(View.GONE);wv_day.setVisibility(View.GONE);

            }
        }

        wv_hours.setVisibility(View.GONE);
        wv_mins.setVisibility(View.GONE);
        SetViewUtils.setVisible(wv_year, 3 != model);

        // 设置选择器文字大小
        wv_day.setTextSize(textSize);wv_month.setTextSize(textSize);wv_year.setTextSize(textSize);wv_hours.setTextSize(textSize);wv_mins.setTextSize(textSize);

        // Defaults about 30 minutes ahead. At 10:13 the list starts at "20", so curr_min is 50 and
        // "50" is selected. At 10:43 the list starts at "50", so curr_min is 80: the hour moves to
        // 11, the full minute list is used and "20" is selected.
        if (2 == model && choose == null) {
            String curr_day = null;
            curr_day = (String) wv_day.getAdapter().getItem(wv_day.getCurrentItem());
            int curr_min = 30 + (StringUtils.isNotBlank(curr_day) ? Integer.parseInt(curr_day) : 0);
            if (curr_min >= 60) {
                int i = 0;
                // Stays on the last hour when there is no later one.
                i = hours.size() > wv_month.getCurrentItem() + 1 ? wv_month.getCurrentItem() + 1 : wv_month.getCurrentItem();
                wv_month.setCurrentItem(i);formatDataByTime(isCurrentDay(), false, model);wv_day.setAdapter(new ArrayWheelAdapter<String>(mins));wv_day.setCurrentItem(formatMinIndex(String.valueOf(curr_min - 60)));

            } else {
                wv_day.setCurrentItem(formatMinIndex(String.valueOf(curr_min)));
            }
        }
    }

    /**
     * Sets the hour and minute wheels from choose and returns the index of choose's day in datas.
     * With a null choose, or no matching day, every index is 0.
     */
    private int setChoose(int model, Calendar choose, ArrayList<DayData> datas) {
        int yearCurrent = 0,hourCurrent = 0,minCurrent = 0;
        if (choose != null) {
            // Calendar months are zero-based, hence the +1.
            int year = choose.get(Calendar.YEAR);int month = choose.get(Calendar.MONTH) + 1;
            int day = choose.get(Calendar.DAY_OF_MONTH);

            String c_day = FormatUtils.formatDate(String.valueOf(year),String.valueOf(month),String.valueOf(day));
            int start = 0;
            // Model 1 skips index 0, which holds the 现在用车 entry when one was inserted.
            if (1 == model) {
                start = 1;
            }

            for (int i = start; i < datas.size(); i++) {
                DayData item = datas.get(i);
                if (item != null) {
                    String i_date = VeDate.dateToStr(item.getDate());
                    if (StringUtils.isNotBlank(i_date) && i_date.equals(c_day)) {
                        yearCurrent = i;
                        break;
                    }
                }
            }
            int minut = choose.get(Calendar.MINUTE);
            // Rounds up to ten minutes, then moves the caller's Calendar forward too, so the hour
            // is read after the move. Minute 53 becomes 60 and choose reaches 11:03; hour 11 is
            // picked, and "60" matches no entry, so the minute falls back to index 0.
            if (minut % 10 != 0) {
                minut = minut + (10 - minut % 10);
                choose.add(Calendar.MINUTE, 10 - minut % 10);
            }
            hourCurrent = formatHourIndex(String.valueOf(choose.get(Calendar.HOUR_OF_DAY)));
            minCurrent = formatMinIndex(String.valueOf(minut));
        }
        wv_day.setCurrentItem(minCurrent);
        wv_month.setCurrentItem(hourCurrent);
        return yearCurrent;
    }

    /**
     * Exact text match against the unpadded hour list; returns 0 when absent.
     */
    private int formatHourIndex(String hour) {
        for (int i = 0; i < hours.size(); i++) {
            String str = hours.get(i);
            if (str.equals(hour)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Exact text match against the minute list, so "0", "5" or "60" find nothing and yield 0, the
     * list's first entry.
     */
    private int formatMinIndex(String hour) {
        for (int i = 0; i < mins.size(); i++) {
            String str = mins.get(i);
            if (str.equals(hour)) {
                return i;
            }
        }
        return 0;
    }


    //设置是否循环滚动
    public void setCyclic(boolean cyclic) {
        // The wheels are looked up in setPicker, so this must be called after it.
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }


    /**
     * Returns 现在用车 for that entry. Otherwise it builds date text, then a zero-padded hour and a
     * colon when the hour wheel shows, then the minute when the minute wheel shows, and passes
     * this to FormatUtils. It returns "" if the selected item is not a DayData.
     */
    public String getShowValue() {
        String result1 = "";
        Object object = wv_year.getAdapter().getItem(wv_year.getCurrentItem());
        if (object instanceof DayData) {
            DayData day = (DayData) object;
            if ("现在用车".equals(day.getValue())) {
                result1 = "现在用车";
            } else {
                StringBuilder result = new StringBuilder();
                result.append(VeDate.dateToStr(day.getDate()));
                if (this.wv_month.getVisibility() == View.VISIBLE) {
                    result.append(" ");
                    String choose_hour = "";
                    if (hours.size() > wv_month.getCurrentItem()){
                        choose_hour = hours.get(wv_month.getCurrentItem());
                    }
                    // A blank hour becomes "0", and "7" becomes "07"; "10" stays as it is.
                    if(!StringUtils.isNotBlank(choose_hour) || Integer.parseInt(choose_hour)<=9){
                        choose_hour = "0"+ choose_hour;
                    }
                    result.append(choose_hour);
                    result.append(":");
                }

                if (this.wv_day.getVisibility() == View.VISIBLE) {
                    result.append(wv_day.getAdapter().getItem(wv_day.getCurrentItem()));
                    result.append("");
                }

                result1 = FormatUtils.formatDateCarShwo(result.toString(), false, false, true, true);
            }
        }
        return result1;

    }

    public String getCodeDay() {
        // The 现在用车 entry yields "", which the listeners treat as the current time.
        if (1 == model && isNeedNowUse && wv_year.getCurrentItem() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        Object object = wv_year.getAdapter().getItem(wv_year.getCurrentItem());
        if (object instanceof DayData) {
            DayData day = (DayData) object;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day.getDate());
            // Month and day are padded to two digits, so March gives "03". The result matches the
            // "yyyy-MM-dd HH:mm" pattern the listeners parse.
            sb.append(calendar.get(Calendar.YEAR)).append("-")
                    .append(calendar.get(Calendar.MONTH) + 1 > 9 ? String.valueOf(calendar.get(Calendar.MONTH) + 1) : "0" + String.valueOf(calendar.get(Calendar.MONTH) + 1)).append("-")
                    .append(calendar.get(Calendar.DAY_OF_MONTH) > 9 ? String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) : "0" + calendar.get(Calendar.DAY_OF_MONTH));
            if (this.wv_month.getVisibility() == View.VISIBLE) {
                sb.append(" ");
                String choose_hour = "";
                if (hours.size() > wv_month.getCurrentItem()){
                    choose_hour = hours.get(wv_month.getCurrentItem());
                }
                // Same hour padding as getShowValue: "7" becomes "07".
                if(!StringUtils.isNotBlank(choose_hour) || Integer.parseInt(choose_hour)<=9){
                    choose_hour = "0"+ choose_hour;
                }
                sb.append(choose_hour);
            }

            if (this.wv_day.getVisibility() == View.VISIBLE) {
                sb.append(":");
                sb.append(wv_day.getAdapter().getItem(wv_day.getCurrentItem()));
            }
        }
        return sb.toString();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setTimeRange(int startMonth, int endMonth, int startDay, int endDay) {
        this.timeRange = true;
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.startDay = startDay;
        this.endDay = endDay;
    }

    /**
     * 是否是当前日期
     */
    public boolean isCurrentDay(){
        // Compares only year, month and day of the selected entry with now. The 现在用车 entry, built
        // from new Date(), counts as today.
        Object object = wv_year.getAdapter().getItem(wv_year.getCurrentItem());
        if (object instanceof DayData) {
            Calendar current = Calendar.getInstance();
            int hour = current.get(Calendar.HOUR_OF_DAY);
            Calendar choose = Calendar.getInstance();
            choose.setTime(((DayData) object).getDate());
            if(current.get(Calendar.YEAR) == choose.get(Calendar.YEAR)&&
                    current.get(Calendar.MONTH)== choose.get(Calendar.MONTH) &&
                    current.get(Calendar.DAY_OF_MONTH)== choose.get(Calendar.DAY_OF_MONTH)

                    ){
                return true;
            }
        }
        return false;

    }
    public void refreshTime(Calendar instance, int dayNum, int model, Calendar choose) {
        // Re-runs the full setup, replacing adapters, listeners and positions.
        setPicker(instance, dayNum, model,choose);
    }
}
