/*
 * originalTextSize holds the size last set from outside. With zoom on, onMeasure passes the width
 * inside the compound padding to fitText, which steps down 1 px at a time from originalTextSize
 * until the text fits or half that size is reached. The zooming flag lets fitText apply its size
 * without the setTextSize override taking it as a new original.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that, with single-line zoom on, keeps its text on one line by shrinking the text size
 * until it fits the width (never below half the size it started with).
 */
public class SingleLineZoomTextView extends TextView {

    private boolean singleLineZoom = false;
    private float originalTextSize;

    public SingleLineZoomTextView(Context context) {
        this(context, null);
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalTextSize = getTextSize();
    }

    public void setSingleLineZoom(boolean singleLineZoom) {
        this.singleLineZoom = singleLineZoom;
        // Turning zoom off restores the caller's size, since fitText may have left a smaller one
        // in place.
        setSingleLine(singleLineZoom);
        if (!singleLineZoom) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
        }
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Only sizes set from outside become the base; fitText's own change is screened out by
        // zooming.
        if (!zooming) {
            originalTextSize = getTextSize();
        }
    }

    private boolean zooming = false;

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // A new text may need another size even when the view keeps its width.
        if (singleLineZoom) {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width gives no limit to fit, so the size is left as it is.
        if (singleLineZoom && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            fitText(MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fitText(int availableWidth) {
        if (availableWidth <= 0) {
            return;
        }
        CharSequence text = getText();
        TextPaint paint = new TextPaint(getPaint());
        // Each pass starts from the original size, so shorter text grows back.
        float size = originalTextSize;
        float min = originalTextSize / 2;
        paint.setTextSize(size);
        // With an original of 40 px the floor is 20: text 500 px wide in a 300 px space steps down
        // to about 24 px, or stops at 20 if it still does not fit.
        while (size > min && paint.measureText(text, 0, text.length()) > availableWidth) {
            size -= 1;
            paint.setTextSize(size);
        }
        // The size is set only when it changed, so an unchanged size does not request another
        // layout.
        if (size != getTextSize()) {
            zooming = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            zooming = false;
        }
    }
}
