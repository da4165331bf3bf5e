/*
 * setData copies the elements into the view's own list and invalidates. onDraw then sums the
 * positive values, draws the pie in a square on the left half and the legend to its right. Null
 * elements and elements with non-positive values get no slice. Non-positive elements still get a
 * legend line at 0.0%, and null elements leave a blank line.
 */
package cn.fenritor.android.libary.customview.cake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: one slice per element, sized by its share of the total and drawn in its colour, with
 * a legend (colour, label and percentage) beside the pie.
 */
public class PieChartView extends View {

    /**
     * This is the view's own list, so changes to the caller's list show only after another
     * setData.
     */
    private final List<IPieElement> elements = new ArrayList<IPieElement>();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    public void setData(List<? extends IPieElement> data) {
        elements.clear();
        if (data != null) {
            elements.addAll(data);
        }
        invalidate();
    }

    /**
     * Only positive values count, so a negative value cannot shrink the other slices; null entries
     * are skipped.
     */
    private float total() {
        float total = 0;
        for (IPieElement e : elements) {
            if (e != null && e.getValue() > 0) {
                total += e.getValue();
            }
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The width fills what the parent allows; the height asks for 180 dp (360 px at density 2)
        // unless the spec says otherwise.
        int h = resolveSize((int) (180 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = total();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The pie takes at most half the width, which leaves the other half for the legend: at
        // width 600, height 360 and density 2 the diameter is min(300, 360) - 16 = 284.
        float diameter = Math.min(width / 2f, height) - 8 * density;
        if (diameter <= 0) {
            return;
        }
        float left = getPaddingLeft() + 8 * density;
        float top = getPaddingTop() + (height - diameter) / 2f;
        oval.set(left, top, left + diameter, top + diameter);
        // Empty, all-zero or all-negative data draws a plain light grey disc and no legend.
        if (total <= 0) {
            slicePaint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawOval(oval, slicePaint);
            return;
        }
        // -90 starts the first slice at twelve o'clock, and the slices follow clockwise.
        float startAngle = -90;
        for (IPieElement e : elements) {
            if (e == null || e.getValue() <= 0) {
                continue;
            }
            // Values 1 and 3 give a total of 4 and sweeps of 90 and 270 degrees, which close the
            // circle.
            float sweep = e.getValue() / total * 360f;
            slicePaint.setColor(e.getColor());
            canvas.drawArc(oval, startAngle, sweep, true, slicePaint);
            startAngle += sweep;
        }
        // Legend: a colour square, the label and the share, one line per element.
        float lineHeight = textPaint.getTextSize() * 1.8f;
        float legendLeft = oval.right + 16 * density;
        // The legend block is centred vertically on its full line count, with null entries
        // included.
        float legendTop = getPaddingTop() + (height - lineHeight * elements.size()) / 2f;
        float square = textPaint.getTextSize();
        for (int i = 0; i < elements.size(); i++) {
            IPieElement e = elements.get(i);
            if (e == null) {
                continue;
            }
            // Positioning by i rather than by the number of lines drawn leaves a gap wherever a
            // null element sits.
            float y = legendTop + i * lineHeight;
            slicePaint.setColor(e.getColor());
            canvas.drawRect(legendLeft, y, legendLeft + square, y + square, slicePaint);
            // 1 out of 4 prints 25.0%; String.format uses the default locale, so the decimal mark
            // can differ.
            String percent = String.format("%.1f%%", Math.max(0, e.getValue()) / total * 100f);
            String label = (e.getDescribe() == null ? "" : e.getDescribe()) + " " + percent;
            canvas.drawText(label, legendLeft + square + 6 * density, y + square - textPaint.descent() / 2, textPaint);
        }
    }
}
