/*
 * Listens to one ViewPager at a time. setViewPager moves the listener over from any earlier pager,
 * redraw builds one child View per adapter item, and select repaints the dots whenever a page is
 * selected. The dots are plain Views whose whole look is the oval GradientDrawable that select
 * sets as their background.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots, one per slide; the dot of the slide shown is solid white, the others pale.
 */
public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public enum IndicatorVisibility {
        Visible, Invisible
    }

    private ViewPager pager;
    /**
     * With Visible the row is still hidden while there are no slides; with Invisible it is hidden
     * always.
     */
    private IndicatorVisibility visibility = IndicatorVisibility.Visible;
    private final int dotSize;
    private final int dotMargin;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp turned to pixels: at density 2 a dot is 12 px wide with 6 px on each
        // side, and the padding is 16 px.
        dotSize = (int) (6 * density);
        dotMargin = (int) (3 * density);
        int pad = (int) (8 * density);
        setPadding(pad, pad, pad, pad);
    }

    public void setViewPager(ViewPager pager) {
        // Unhooking the old pager keeps it from recolouring these dots after a switch.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        // The pager must not be null.
        pager.addOnPageChangeListener(this);
        redraw();
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        this.visibility = visibility;
        redraw();
    }

    public IndicatorVisibility getIndicatorVisibility() {
        return visibility;
    }

    /** Rebuilds the dots from the pager's slide count. */
    public void redraw() {
        // The dots are rebuilt from scratch, so redraw must be called whenever the adapter's count
        // changes; onPageSelected only recolours the dots that already exist.
        removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // INVISIBLE rather than GONE keeps the row's space in the layout.
        setVisibility(visibility == IndicatorVisibility.Visible && count > 0 ? VISIBLE : INVISIBLE);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotMargin;
            lp.rightMargin = dotMargin;
            addView(dot, lp);
        }
        // With no dots select does nothing; a current item outside the dot range leaves every dot
        // pale.
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // 0xFFFFFFFF is opaque white and 0x66FFFFFF is white at alpha 0x66, about 40%.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x66FFFFFF);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    /**
     * Only the settled selection matters, so scroll progress and scroll state are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
