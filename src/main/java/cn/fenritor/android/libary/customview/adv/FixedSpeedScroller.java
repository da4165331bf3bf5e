/*
 * Both startScroll overloads drop any duration they are given and pass mDuration to Scroller
 * instead, so every scroll run by this scroller lasts the same time however many pixels it
 * travels. The three-argument constructor and setmDuration change that time.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for a ViewPager whose page changes always take the set duration, whatever distance
 * they cover.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Milliseconds. It is read on each startScroll, so a new value applies from the next scroll on
     * and not to one already running.
     */
    private int mDuration = 1000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator, int period) {
        this(context, interpolator);
        mDuration = period;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored here.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }
}
