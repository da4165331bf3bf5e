package cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.fenritor.android.libary.customview.PagerSlidingTabStrip;

/**
 * Tab strip whose tabs are views made by the pager's adapter: when the adapter is a
 * CustomTabProvider, each tab holds its selected and its unselected view and shows the one that
 * matches the current page. Other adapters get text tabs.
 */
public class CustomPagerSlidingTabStrip extends PagerSlidingTabStrip {

    /** Implemented by a pager adapter that draws its own tabs. */
    public interface CustomTabProvider {
        View getSelectTabView(int position, View convertView);

        View getDisSelectTabView(int position, View convertView);
    }

    public CustomPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public CustomPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createTab(int position) {
        if (!(pager.getAdapter() instanceof CustomTabProvider)) {
            return super.createTab(position);
        }
        CustomTabProvider provider = (CustomTabProvider) pager.getAdapter();
        FrameLayout tab = new FrameLayout(getContext());
        View selected = provider.getSelectTabView(position, null);
        View unselected = provider.getDisSelectTabView(position, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (unselected != null) {
            tab.addView(unselected, lp);
        }
        if (selected != null) {
            tab.addView(selected, new FrameLayout.LayoutParams(lp));
        }
        tab.setTag(new View[]{selected, unselected});
        return tab;
    }

    @Override
    protected void updateTabStyles() {
        super.updateTabStyles();
        for (int i = 0; i < tabCount; i++) {
            Object tag = tabsContainer.getChildAt(i).getTag();
            if (tag instanceof View[]) {
                View[] views = (View[]) tag;
                boolean isSelected = i == selectedPosition;
                if (views[0] != null) {
                    views[0].setVisibility(isSelected ? View.VISIBLE : View.GONE);
                }
                if (views[1] != null) {
                    views[1].setVisibility(isSelected ? View.GONE : View.VISIBLE);
                }
            }
        }
    }
}
