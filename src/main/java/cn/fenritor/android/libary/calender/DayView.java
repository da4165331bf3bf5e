package cn.fenritor.android.libary.calender;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One cell of a calendar grid: the day (or a word like "今天") over a second line for a price or
 * a note.
 */
public class DayView extends LinearLayout {

    private final TextView dayText;
    private final TextView priceText;

    public DayView(Context context) {
        this(context, null);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        dayText = new TextView(context);
        dayText.setGravity(Gravity.CENTER);
        dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(dayText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        priceText = new TextView(context);
        priceText.setGravity(Gravity.CENTER);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        priceText.setSingleLine();
        addView(priceText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setDefaultBg();
    }

    /** The day line and the second line; an empty second line leaves the cell one line high. */
    public void setText(String day, String second) {
        dayText.setText(day == null ? "" : day);
        priceText.setText(second == null ? "" : second);
        priceText.setVisibility(second == null || second.length() == 0 ? INVISIBLE : VISIBLE);
    }

    /** Colours of the two lines; 0 leaves that line's colour as it is. */
    public void setTextColor(int dayColor, int secondColor) {
        if (dayColor != 0) {
            dayText.setTextColor(dayColor);
        }
        if (secondColor != 0) {
            priceText.setTextColor(secondColor);
        }
    }

    /** Back to the plain background of an unchosen day. */
    public void setDefaultBg() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
