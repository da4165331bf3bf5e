package cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView;

import android.content.Context;
import android.util.AttributeSet;

import cn.fenritor.android.libary.customview.PagerSlidingTabStrip;

/**
 * Tab strip over a ViewPager with one text tab per page title and a sliding indicator.
 */
public class AdvancedPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public AdvancedPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
