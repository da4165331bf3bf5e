/*
 * Lays text marks out evenly along a horizontal line with two circle cursors on it, and lets the
 * user drag either cursor, which snaps to the nearest mark. Marks map to x positions through
 * xOfIndex and back through indexOfX, both spanning lineStart to lineEnd, so positions depend on
 * the view's width. Touch events pick a cursor on ACTION_DOWN and move it through moveCursor,
 * which calls the public selection setters. Those setters keep leftIndex at or below rightIndex,
 * refresh the cached leftX and rightX, redraw and notify the listener.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.fenritor.vip.ui.gzby.R;

/**
 * Horizontal scale of text marks (e.g. prices) with a left and a right cursor. Dragging a cursor
 * snaps it to the nearest mark; the left never passes the right. Each change is reported with the
 * mark index and its text.
 */
public class RangeSeekbar extends View {

    public interface OnCursorChangeListener {
        /**
         * location is the mark's index in textMarks; textMark is the text at that index and may be
         * null if the array holds null entries.
         */
        void onLeftCursorChanged(int location, String textMark);

        void onRightCursorChanged(int location, String textMark);
    }

    private String[] textMarks = new String[0];
    /**
     * Indices into textMarks; both stay 0 while there are no marks.
     */
    private int leftIndex = 0;
    private int rightIndex = 0;
    private boolean isShowCursorText = true;
    private OnCursorChangeListener listener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float cursorRadius;
    /**
     * Cached pixel centres of the cursors, refreshed by updateCursorPositions whenever an index or
     * the width changes; onDraw and the touch hit test read them.
     */
    private float leftX, rightX;
    /** 0 none, 1 left, 2 right: the cursor being dragged. */
    private int dragging = 0;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Sizes scale by density so the widget keeps its size in dp; the text size uses
        // scaledDensity so it follows the user's font scale.
        cursorRadius = 11 * density;
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        cursorPaint.setColor(Color.WHITE);
    }

    /** The marks from left to right; the right cursor moves to the last one. */
    public void setTextMarks(String... marks) {
        // A null argument becomes an empty array, so every later length check still works.
        textMarks = marks == null ? new String[0] : marks;
        leftIndex = clamp(leftIndex);
        // The right cursor moves to the last mark, or to 0 when there are none; leftIndex was
        // clamped first, so it cannot end up above rightIndex.
        rightIndex = textMarks.length - 1 < 0 ? 0 : textMarks.length - 1;
        requestLayout();
        updateCursorPositions();
        invalidate();
    }

    public void setIsShowCursorText(boolean isShowCursorText) {
        this.isShowCursorText = isShowCursorText;
        invalidate();
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.listener = listener;
    }

    public void setLeftSelection(int partIndex) {
        // The index is clamped into range and capped at rightIndex: with 5 marks and rightIndex 3,
        // a request for 7 gives 3. The listener fires even when the index did not change.
        leftIndex = Math.min(clamp(partIndex), rightIndex);
        updateCursorPositions();
        invalidate();
        if (listener != null && textMarks.length > 0) {
            listener.onLeftCursorChanged(leftIndex, textMarks[leftIndex]);
        }
    }

    public void setRightSelection(int partIndex) {
        // Mirrors setLeftSelection: the index is raised to at least leftIndex, so the right cursor
        // never passes the left.
        rightIndex = Math.max(clamp(partIndex), leftIndex);
        updateCursorPositions();
        invalidate();
        if (listener != null && textMarks.length > 0) {
            listener.onRightCursorChanged(rightIndex, textMarks[rightIndex]);
        }
    }

    public int getLeftCursorIndex() {
        return leftIndex;
    }

    public int getRightCursorIndex() {
        return rightIndex;
    }

    private int clamp(int index) {
        // With no marks every index maps to 0, so callers that index textMarks must check the
        // length first.
        if (textMarks.length == 0) {
            return 0;
        }
        return Math.max(0, Math.min(textMarks.length - 1, index));
    }

    private float lineStart() {
        // The line is inset by the cursor radius plus 4dp at each end, so a cursor on the first or
        // last mark is drawn whole.
        return getPaddingLeft() + cursorRadius + 4 * density;
    }

    private float lineEnd() {
        return getWidth() - getPaddingRight() - cursorRadius - 4 * density;
    }

    private float xOfIndex(int index) {
        if (textMarks.length <= 1) {
            return lineStart();
        }
        // Marks are evenly spaced: with lineStart 20, lineEnd 420 and 5 marks, index 2 lands at 20
        // + 400 * 2 / 4 = 220.
        return lineStart() + (lineEnd() - lineStart()) * index / (textMarks.length - 1);
    }

    private int indexOfX(float x) {
        if (textMarks.length <= 1) {
            return 0;
        }
        float part = (lineEnd() - lineStart()) / (textMarks.length - 1);
        // Rounds to the nearest mark: with the same line, x = 265 gives 245 / 100 = 2.45, which
        // rounds to 2; touches past either end clamp to the first or last index.
        return clamp(Math.round((x - lineStart()) / part));
    }

    private void updateCursorPositions() {
        leftX = xOfIndex(leftIndex);
        rightX = xOfIndex(rightIndex);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Positions depend on getWidth(), which is 0 before the first layout, so they are
        // recomputed once the real size is known.
        updateCursorPositions();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one text line for the cursor labels above, the cursor diameter, one text line
        // for the marks below and 16dp of spacing.
        int h = (int) (cursorRadius * 2 + textPaint.getTextSize() * 2 + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        // The cursor label baseline sits at paddingTop + textHeight; the line and the cursor
        // centres sit 6dp plus one radius below it.
        float lineY = getPaddingTop() + textHeight + 6 * density + cursorRadius;
        int mainColor = getResources().getColor(R.color.topview_bg);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawLine(lineStart(), lineY, lineEnd(), lineY, linePaint);
        if (textMarks.length == 0) {
            return;
        }
        linePaint.setColor(mainColor);
        canvas.drawLine(leftX, lineY, rightX, lineY, linePaint);
        // Marks are drawn under the line; when they would overlap, only every n-th one is.
        float part = textMarks.length > 1 ? (lineEnd() - lineStart()) / (textMarks.length - 1) : Float.MAX_VALUE;
        float widest = 0;
        for (String mark : textMarks) {
            widest = Math.max(widest, textPaint.measureText(mark == null ? "" : mark));
        }
        // Shows every step-th mark so labels do not overlap: with the widest label 60px, density 2
        // and marks 50px apart, ceil(68 / 50) gives 2, so every second mark is drawn.
        int step = Math.max(1, (int) Math.ceil((widest + 4 * density) / part));
        float textY = lineY + cursorRadius + 4 * density + textHeight;
        for (int i = 0; i < textMarks.length; i++) {
            // The last mark is drawn whatever the step, so the right end of the scale always has a
            // label.
            if (i % step == 0 || i == textMarks.length - 1) {
                textPaint.setColor(i == leftIndex || i == rightIndex ? mainColor : Color.parseColor("#666666"));
                canvas.drawText(textMarks[i] == null ? "" : textMarks[i], xOfIndex(i), textY, textPaint);
            }
        }
        for (int c = 0; c < 2; c++) {
            float x = c == 0 ? leftX : rightX;
            // Style, width and colour are reset each pass because the same paint draws the white
            // fill and then the coloured ring.
            cursorPaint.setStyle(Paint.Style.FILL);
            cursorPaint.setColor(Color.WHITE);
            canvas.drawCircle(x, lineY, cursorRadius, cursorPaint);
            cursorPaint.setStyle(Paint.Style.STROKE);
            cursorPaint.setStrokeWidth(2 * density);
            cursorPaint.setColor(mainColor);
            canvas.drawCircle(x, lineY, cursorRadius, cursorPaint);
            if (isShowCursorText) {
                textPaint.setColor(mainColor);
                String mark = textMarks[c == 0 ? leftIndex : rightIndex];
                canvas.drawText(mark == null ? "" : mark, x, getPaddingTop() + textHeight, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here leaves the whole gesture to other views.
        if (textMarks.length == 0 || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - leftX), toRight = Math.abs(x - rightX);
                // Equal distances happen when both cursors share a mark; a touch to its left then
                // drags the left cursor and any other touch drags the right one, so either can
                // move away.
                if (toLeft == toRight) {
                    dragging = x < leftX ? 1 : 2;
                } else {
                    dragging = toLeft < toRight ? 1 : 2;
                }
                // Keeps a scrolling parent from taking over the gesture while a cursor is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveCursor(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveCursor(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Applies the final position before dragging is cleared, then lets the parent
                // intercept again.
                moveCursor(x);
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveCursor(float x) {
        int index = indexOfX(x);
        if (dragging == 1) {
            // The dragged cursor stops at the other one; the setter is called only on a real
            // change, so a drag reports each new mark once.
            index = Math.min(index, rightIndex);
            if (index != leftIndex) {
                setLeftSelection(index);
            }
        } else if (dragging == 2) {
            index = Math.max(index, leftIndex);
            if (index != rightIndex) {
                setRightSelection(index);
            }
        }
    }
}
