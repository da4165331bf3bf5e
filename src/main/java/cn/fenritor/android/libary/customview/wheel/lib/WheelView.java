/*
 * Draws a vertical wheel over a WheelAdapter's items and keeps a fractional scroll position
 * measured in items. Drag events change position directly, while flings and releases hand it to
 * smoothScrollTo, whose ValueAnimator moves it to a whole index, normalizes it and only then posts
 * the listener call. normalize folds any index into the adapter's range, wrapping on a cyclic
 * wheel and clamping otherwise; onDraw, getCurrentItem and setAdapter all rely on it. setAdapter,
 * setCurrentItem, touch-down and each new scroll cancel any running animator first, so it cannot
 * overwrite the new position.
 */
package cn.fenritor.android.libary.customview.wheel.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.fenritor.android.libary.customview.wheel.adapter.WheelAdapter;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;
import cn.fenritor.android.libary.customview.wheel.model.IPickerViewData;

/**
 * Scroll wheel: the adapter's items stacked vertically, the one between the two lines in the
 * middle is the current item. Dragging scrolls the items, a fling keeps them turning for a while,
 * and the wheel always comes to rest on an item; then OnItemSelectedListener hears its index.
 * A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    /**
     * Odd, so the middle row has two neighbours on each side; VISIBLE_ITEMS / 2 is 2 in integer
     * division and sets how many rows onDraw places above and below the center.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Row height is this times the pixel text size, e.g. a textSize of 32 px gives rows of 70.4
     * px.
     */
    private static final float LINE_SPACING_MULTIPLIER = 2.2f;

    @SuppressWarnings("rawtypes")
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private String label;

    /** Scroll position in items: 2.5 means halfway between item 2 and item 3. */
    private float position = 0f;
    /**
     * Null when the wheel is at rest or being dragged; at most one runs at a time.
     */
    private ValueAnimator animator;
    private final GestureDetector gestureDetector;
    /**
     * Raw screen Y of the previous touch event, so each MOVE adds only the distance since the last
     * one.
     */
    private float lastY;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept in pixels: 16 sp scaled by the display's scaledDensity.
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        paintOuterText.setColor(Color.parseColor("#A8A8A8"));
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setColor(Color.parseColor("#2A2A2A"));
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintIndicator.setColor(Color.parseColor("#D5D5D5"));
        // One dp, converted to pixels.
        paintIndicator.setStrokeWidth(1 * getResources().getDisplayMetrics().density);
        applyTextSize();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // About a third of a second of travel at the release speed, then settle.
                float target = position - velocityY * 0.3f / itemHeight();
                // E.g. position 3, velocityY -2000 px/s and rows of 70 px give 3 + 600 / 70 ≈
                // 11.57, rounded to 12; an upward fling has negative velocity and moves to later
                // items.
                smoothScrollTo(Math.round(target), 600);
                // Returning true makes onTouchEvent's flung flag true, so the release branch does
                // not start a second snap animation.
                return true;
            }
        });
    }

    private void applyTextSize() {
        // Outer rows are drawn 10% smaller than the center row; itemHeight still uses the full
        // size.
        paintOuterText.setTextSize(textSize * 0.9f);
        paintCenterText.setTextSize(textSize);
    }

    private float itemHeight() {
        return textSize * LINE_SPACING_MULTIPLIER;
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        // Zero and negative sizes are ignored.
        if (size > 0.0F) {
            textSize = size * getResources().getDisplayMetrics().scaledDensity;
            applyTextSize();
            // Layout is requested because onMeasure derives both width and height from the text
            // size.
            requestLayout();
            invalidate();
        }
    }

    public final void setCyclic(boolean cyclic) {
        // Only redraws; the new value applies from then on to normalize, to the drag clamp and to
        // onDraw's skipping of rows past either end.
        isLoop = cyclic;
        invalidate();
    }

    /** Text drawn after the current item, such as a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @SuppressWarnings("rawtypes")
    public final void setAdapter(WheelAdapter adapter) {
        // Cancelling first stops a running animation from later writing position or notifying the
        // listener for the old items.
        stopAnimation();
        this.adapter = adapter;
        // The wheel stays on the same index if the new items still have it.
        int count = getItemsCount();
        int current = Math.round(position);
        // normalize uses the new count, e.g. index 30 with a new adapter of 28 items becomes 27 on
        // a plain wheel and 30 % 28 = 2 on a cyclic one.
        position = count == 0 ? 0 : normalize(current);
        // Width depends on the widest item, so the new items need a new measure.
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("rawtypes")
    public final WheelAdapter getAdapter() {
        return adapter;
    }

    private int getItemsCount() {
        // A missing adapter counts as an empty wheel.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Moves to the item without telling the listener. */
    public final void setCurrentItem(int currentItem) {
        stopAnimation();
        int count = getItemsCount();
        if (count > 0) {
            // Clamped even on a cyclic wheel, unlike normalize; with no items the position becomes
            // 0.
            currentItem = Math.max(0, Math.min(count - 1, currentItem));
        } else {
            currentItem = 0;
        }
        position = currentItem;
        invalidate();
    }

    /** Index of the item between the lines. */
    public final int getCurrentItem() {
        // Rounding picks the row nearest the middle while scrolling, e.g. 2.6 gives 3, and -0.6 on
        // a cyclic wheel of 10 rounds to -1 and wraps to 9.
        return normalize(Math.round(position));
    }

    private int normalize(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (isLoop) {
            // Java's % keeps the sign of the dividend, so -1 % 12 is -1 and the next step shifts
            // it to 11.
            index %= count;
            if (index < 0) {
                index += count;
            }
            return index;
        }
        // A plain wheel pins indices past either end to the first or last item.
        return Math.max(0, Math.min(count - 1, index));
    }

    private String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        // IPickerViewData items supply their own label; anything else uses toString, and null
        // gives an empty string.
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxTextWidth = 0;
        // Measures every item with the center paint so the width fits the widest text.
        for (int i = 0; i < getItemsCount(); i++) {
            maxTextWidth = Math.max(maxTextWidth, (int) paintCenterText.measureText(getContentText(adapter.getItem(i))));
        }
        if (label != null) {
            // Counted twice because items are centered: the label drawn on the right needs
            // matching space on the left.
            maxTextWidth += (int) paintCenterText.measureText(label) * 2;
        }
        // The (int) cast binds to textSize alone, adding one text size of margin on each side.
        int w = maxTextWidth + (int) textSize * 2 + getPaddingLeft() + getPaddingRight();
        // E.g. 5 × 70.4 = 352 px plus padding; resolveSize lets the parent's measure spec cap or
        // replace it.
        int h = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two indicator lines are one row apart, centered on the view's middle, and are drawn
        // even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
        if (count == 0) {
            return;
        }
        // One extra row beyond the visible ones at each end so rows sliding in are drawn, e.g.
        // position 4.3 draws indices 1 through 8.
        int first = (int) Math.floor(position) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(position) + VISIBLE_ITEMS / 2 + 1;
        for (int index = first; index <= last; index++) {
            // A plain wheel leaves blank rows past either end; a cyclic one wraps them through
            // normalize to the other end.
            if (!isLoop && (index < 0 || index >= count)) {
                continue;
            }
            float offset = index - position;
            float y = centerY + offset * itemHeight;
            // At most one row counts as the center; at an exact half position such as 2.5 neither
            // neighbour does.
            boolean isCenter = Math.abs(offset) < 0.5f;
            Paint paint = isCenter ? paintCenterText : paintOuterText;
            // Items fade as they move away from the middle.
            int alpha = (int) (255 * Math.max(0.2f, 1f - Math.abs(offset) / (VISIBLE_ITEMS / 2f + 1)));
            // E.g. offset 1 gives 1 - 1 / 3.5 ≈ 0.71, alpha 182; the 0.2 floor keeps far rows at
            // alpha 51.
            paint.setAlpha(alpha);
            String text = getContentText(adapter.getItem(normalize(index)));
            // Shifting by half of ascent plus descent centers the glyphs vertically on y instead
            // of resting them on it.
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
            if (isCenter && label != null) {
                // The label is always opaque and left-aligned, starting 0.3 text sizes past the
                // item's right edge; the alignment is restored because the same paint draws
                // centered items.
                paintCenterText.setAlpha(255);
                Paint.Align align = paintCenterText.getTextAlign();
                paintCenterText.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, centerX + paint.measureText(text) / 2f + textSize * 0.3f, baseline, paintCenterText);
                paintCenterText.setTextAlign(align);
            }
        }
        // Both paints leave the frame fully opaque.
        paintCenterText.setAlpha(255);
        paintOuterText.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items nothing scrolls and the event goes to View's default handling.
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event, UP included, so a fling is known before the switch
        // decides whether to snap.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastY = event.getRawY();
                // Keeps a scrolling parent from taking over the vertical drag until UP or CANCEL
                // releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers raw Y, giving positive dy and later items, e.g. 35 px
                // up with 70 px rows adds 0.5.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                position += dy / itemHeight();
                if (!isLoop) {
                    // A plain wheel may be dragged half a row past either end, and the release
                    // then snaps back to the first or last item.
                    position = Math.max(-0.5f, Math.min(getItemsCount() - 0.5f, position));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling has already started its own animation; otherwise a press shorter than
                // 200 ms on a wheel within 0.05 of a whole index counts as a tap.
                if (!flung) {
                    // A tap above or below the middle moves to the tapped item.
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && event.getEventTime() - event.getDownTime() < 200
                            && Math.abs(Math.round(position) - position) < 0.05f) {
                        // E.g. a tap 140 px below the center with 70 px rows gives offset 2, two
                        // items later.
                        float offset = (event.getY() - getHeight() / 2f) / itemHeight();
                        smoothScrollTo(Math.round(position + offset), 250);
                    } else {
                        // Any other release settles on the nearest whole item.
                        smoothScrollTo(Math.round(position), 250);
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void stopAnimation() {
        if (animator != null) {
            // Listeners go first because cancel also fires onAnimationEnd, which would otherwise
            // snap the position and notify the listener.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /** Turns to item target (may be outside 0..count-1 on a cyclic wheel), then reports it. */
    private void smoothScrollTo(int target, long duration) {
        stopAnimation();
        if (!isLoop) {
            // On a cyclic wheel the target may lie outside 0..count-1; onDraw handles such
            // positions through normalize.
            target = Math.max(0, Math.min(getItemsCount() - 1, target));
        }
        // Starts from the current fractional position, so a half-scrolled wheel continues from
        // where it is.
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        final int end = target;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Folds an off-range cyclic target back, e.g. 12 on 10 items becomes 2, so
                // position does not grow over many turns.
                position = normalize(end);
                // Cleared so a later stopAnimation has nothing to cancel.
                animator = null;
                invalidate();
                onItemSelected();
            }
        });
        animator.start();
    }

    private void onItemSelected() {
        if (onItemSelectedListener != null) {
            final int current = getCurrentItem();
            // Posted so the listener runs after the animation callback returns; current is
            // captured now, so later turns do not change the reported index.
            post(new Runnable() {
                @Override
                public void run() {
                    // The listener may have been cleared before the posted call runs.
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(current);
                    }
                }
            });
        }
    }
}
