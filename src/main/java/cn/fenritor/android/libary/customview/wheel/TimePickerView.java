package cn.fenritor.android.libary.customview.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.wheel.view.BasePickerView;
import cn.fenritor.android.libary.customview.wheel.view.WheelTime;
import cn.fenritor.vip.ui.gzby.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom picker for a date and/or time on wheels. The type picks the wheels: date and time, a
 * date, a time, a month, a year or a quarter. Confirm hands the choice to OnTimeSelectListener as
 * text (two-digit month, day, hour and minute; the quarter number in quarter mode) and closes.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, YEAR_MONTH, YEAR, YEAR_QUARTER
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String year, String month, String day, String hour, String minute);
    }

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private final WheelTime wheelTime;
    private final TextView tvTitle;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
        // The booking-rule panel and the notice of this layout belong to the car picker.
        findViewById(R.id.car_time_rule_lly).setVisibility(View.GONE);
        findViewById(R.id.pickerview_time_promot_tv).setVisibility(View.GONE);
        findViewById(R.id.pickerview_time_promot_img).setVisibility(View.GONE);
        View btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        View btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        wheelTime = new WheelTime(findViewById(R.id.timepicker), type);
        setTime(null);
    }

    /** Years the year wheel offers, both included. */
    public void setRange(int startYear, int endYear) {
        wheelTime.setRange(startYear, endYear);
    }

    /** Turns the wheels to date; null means now. */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public void setType(Type type) {
        wheelTime.setType(type);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (TAG_SUBMIT.equals(tag) && timeSelectListener != null) {
            timeSelectListener.onTimeSelect(wheelTime.getYearText(), wheelTime.getMonthText(), wheelTime.getDayText(),
                    wheelTime.getHourText(), wheelTime.getMinuteText());
        }
        dismiss();
    }
}
