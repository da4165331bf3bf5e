/*
 * Adds a switch that, when off, stops the pager from reacting to touches, so pages can change only
 * through calls from code.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off; pages can then only be changed from code.
 */
public class Viewpagers extends ViewPager {

    private boolean pagingEnabled = true;

    public Viewpagers(Context context) {
        super(context);
    }

    public Viewpagers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, super is never called and false is returned, so the pager neither
        // consumes nor intercepts touches and its children still receive them.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
