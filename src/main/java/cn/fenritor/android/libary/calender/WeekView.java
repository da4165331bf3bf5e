package cn.fenritor.android.libary.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One row of a calendar grid: seven DayView cells of equal width, Sunday first.
 */
public class WeekView extends LinearLayout {

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            addView(new DayView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public DayView getDayView(int index) {
        return (DayView) getChildAt(index);
    }
}
