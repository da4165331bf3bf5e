package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * ViewPager for use inside a ScrollView: it takes the height of the page being shown. Each page
 * registers its root view with setObjectForPosition, and resetHeight(position) re-measures the
 * pager to that page.
 */
public class ViewPagerForScrollView extends ViewPager {

    private final HashMap<Integer, View> childrenViews = new HashMap<Integer, View>();
    private int current;
    private int height = 0;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = childrenViews.get(current);
        if (child != null) {
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Sizes the pager to the page registered under current. */
    public void resetHeight(int current) {
        this.current = current;
        if (childrenViews.containsKey(current)) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
            requestLayout();
        }
    }

    /** Registers the root view of the page at position, so its height can be measured. */
    public void setObjectForPosition(View view, int position) {
        childrenViews.put(position, view);
    }
}
