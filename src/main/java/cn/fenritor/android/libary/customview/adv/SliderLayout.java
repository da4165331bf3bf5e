/*
 * The constructor builds a ViewPagerEx and a PagerIndicator, and the pager takes its pages from
 * the inner SliderAdapter, a list of BaseSliderView slides whose getView supplies each page. Auto
 * cycle runs on a main-looper Handler: cycleTask advances one slide and posts itself again while
 * cycling is set. mAutoCycle holds what was asked for and cycling whether the task is queued now;
 * touch, attach and detach pause and resume the task without touching mAutoCycle. Slides are added
 * and cleared through this class so the indicator is redrawn with them.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Picture carousel: slides in a pager with a row of dots over them. With auto cycle on it moves to
 * the next slide every duration (back to the first after the last) and pauses while touched.
 */
public class SliderLayout extends RelativeLayout {

    public enum PresetIndicators {
        Center_Bottom, Right_Bottom, Left_Bottom, Center_Top, Right_Top, Left_Top
    }

    public enum Transformer {
        Default, Fade, FlipHorizontal, RotateUp, Stack, ZoomIn
    }

    private final ViewPagerEx mViewPager;
    private final PagerIndicator mIndicator;
    private final SliderAdapter mSliderAdapter = new SliderAdapter();
    /**
     * The main looper runs cycleTask on the UI thread, where the pager may be changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds between moves; setDuration refuses anything below 500.
     */
    private long mSliderDuration = 4000;
    private boolean mAutoCycle = true;
    private boolean cycling = false;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // The repost depends on cycling, so each run queues the next one and clearing cycling
            // ends the chain.
            moveNextPosition();
            if (cycling) {
                handler.postDelayed(this, mSliderDuration);
            }
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPagerEx(context);
        mViewPager.setAdapter(mSliderAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new PagerIndicator(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The adapter is set before the indicator is hooked up, so the indicator's first redraw
        // reads the empty count and hides the dots until a slide is added.
        mIndicator.setViewPager(mViewPager);
        setPresetIndicator(PresetIndicators.Center_Bottom);
        // Cycling is on from the start; with fewer than two slides each tick does nothing but
        // queue the next one.
        startAutoCycle();
    }

    public void addSlider(BaseSliderView slider) {
        mSliderAdapter.addSlider(slider);
        // The indicator listens only for page selection, not for adapter changes, so it learns the
        // new count here.
        mIndicator.redraw();
    }

    public void removeAllSliders() {
        mSliderAdapter.removeAllSliders();
        // Going back to 0 without animation keeps the pager from holding an index past the emptied
        // list.
        mViewPager.setCurrentItem(0, false);
        mIndicator.redraw();
    }

    public ViewPagerEx getmViewPager() {
        return mViewPager;
    }

    /** Index of the slide shown. */
    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentPosition(int position) {
        mViewPager.setCurrentItem(position, true);
    }

    public void startAutoCycle() {
        mAutoCycle = true;
        startCycling();
    }

    public void stopAutoCycle() {
        mAutoCycle = false;
        stopCycling();
    }

    private void startCycling() {
        // Removing any queued task first keeps a single chain running; without it each call would
        // add another task and the slides would move more often.
        stopCycling();
        cycling = true;
        handler.postDelayed(cycleTask, mSliderDuration);
    }

    private void stopCycling() {
        cycling = false;
        handler.removeCallbacks(cycleTask);
    }

    /** Time each slide stays before the next, in milliseconds. */
    public void setDuration(long period) {
        // A period under 500 ms is ignored and the old one stays. A valid one restarts the wait
        // from now when auto cycle is on.
        if (period >= 500) {
            mSliderDuration = period;
            if (mAutoCycle) {
                startCycling();
            }
        }
    }

    /** Whether the slides can be swiped by hand. */
    public void setCanScrool(boolean canScroll) {
        // This only blocks touch paging in ViewPagerEx; moveNextPosition uses setCurrentItem, so
        // auto cycle still moves the slides.
        mViewPager.setPagingEnabled(canScroll);
    }

    public void moveNextPosition() {
        int count = mSliderAdapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = mViewPager.getCurrentItem() + 1;
        // With 3 slides it slides from 0 to 1 and from 1 to 2; from 2, next is 3, so it jumps to 0
        // without animation instead of sliding back across every slide.
        mViewPager.setCurrentItem(next >= count ? 0 : next, next < count);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicator.setIndicatorVisibility(visibility);
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        // Fresh params each time drop the earlier rules, so a previous corner never stays combined
        // with the new one.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        switch (presetIndicator) {
            case Center_Bottom:
                lp.addRule(ALIGN_PARENT_BOTTOM);
                lp.addRule(CENTER_HORIZONTAL);
                break;
            case Right_Bottom:
                lp.addRule(ALIGN_PARENT_BOTTOM);
                lp.addRule(ALIGN_PARENT_RIGHT);
                break;
            case Left_Bottom:
                lp.addRule(ALIGN_PARENT_BOTTOM);
                lp.addRule(ALIGN_PARENT_LEFT);
                break;
            case Center_Top:
                lp.addRule(ALIGN_PARENT_TOP);
                lp.addRule(CENTER_HORIZONTAL);
                break;
            case Right_Top:
                lp.addRule(ALIGN_PARENT_TOP);
                lp.addRule(ALIGN_PARENT_RIGHT);
                break;
            case Left_Top:
                lp.addRule(ALIGN_PARENT_TOP);
                lp.addRule(ALIGN_PARENT_LEFT);
                break;
        }
        mIndicator.setLayoutParams(lp);
    }

    public void setPresetTransformer(Transformer transformer) {
        // Default leaves t null, which removes any transformer so pages slide normally.
        BaseTransformer t = null;
        switch (transformer) {
            case Fade:
                t = new FadeTransformer();
                break;
            case FlipHorizontal:
                t = new FlipHorizontalTransformer();
                break;
            case RotateUp:
                t = new RotateUpTransformer();
                break;
            case Stack:
                t = new StackTransformer();
                break;
            case ZoomIn:
                t = new ZoomInTransformer();
                break;
            case Default:
            default:
                break;
        }
        // The true argument asks ViewPager to draw its pages from last to first.
        mViewPager.setPageTransformer(true, t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The carousel holds still under the finger and goes on after it lifts.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopCycling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mAutoCycle) {
                    startCycling();
                }
                break;
        }
        // RelativeLayout still decides interception; this override only watches the events to
        // pause and resume.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The lift reaches here even when the pager keeps its parent from intercepting.
        int action = ev.getAction();
        // Restarting both here and in onInterceptTouchEvent does no harm, because startCycling
        // removes any queued task first.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mAutoCycle) {
            startCycling();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps the handler from moving a view that is not shown; mAutoCycle is
        // kept, so attaching again restarts the cycle.
        stopCycling();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoCycle) {
            startCycling();
        }
    }

    private class SliderAdapter extends PagerAdapter {
        private final ArrayList<BaseSliderView> sliders = new ArrayList<BaseSliderView>();

        void addSlider(BaseSliderView slider) {
            sliders.add(slider);
            notifyDataSetChanged();
        }

        void removeAllSliders() {
            sliders.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so added or cleared slides appear instead of old views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key object is its own view, since instantiateItem returns that view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view from getView must have no parent at this point, because ViewGroup.addView
            // refuses a child that already has one.
            View v = sliders.get(position).getView();
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
