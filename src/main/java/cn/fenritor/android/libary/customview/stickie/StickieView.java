/*
 * Composite LinearLayout that inflates a fixed layout with four regions: a TopView bar, a top
 * container, a sticky strip and a NestedScrollView bottom. Callers fill the last three with their
 * own views. Each bind method clears its region before adding, so bind calls can be repeated and
 * made in any order. The HorizontalScrollToolButtom overload takes the sticky and bottom views
 * from that tool instead of from the caller.
 */
package cn.fenritor.android.libary.customview.stickie;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.gzby.R;

public class StickieView extends LinearLayout {
    private LinearLayout sticckie_layout;
    private TopView topview;
    private RelativeLayout top_Layout;
    private NestedScrollView bottom_layout;

    public StickieView(Context context) {
        this(context, null);
    }

    public StickieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as parent, so the lookups below find children of this layout;
        // the one-argument constructor also ends up here.
        View view = inflate(context, R.layout.custom_view_stickie_layout, this);
        topview = (TopView) view.findViewById(R.id.stickie_top_collapsing_topview);
        top_Layout = (RelativeLayout) view.findViewById(R.id.stickie_top_layout);
        sticckie_layout = (LinearLayout) view.findViewById(R.id.stickie_sticckie_layout);
        bottom_layout = (NestedScrollView) view.findViewById(R.id.stickie_bottom_layout);
    }

    public void initBindView(View topLayout, View stickieLayout, View bottomValue) {
        bindTopLayout(topLayout);
        bindStickieLayout(stickieLayout);
        bindBottomLayout(bottomValue);


    }

    /**
     * A null tool still binds the top view; the sticky and bottom regions then keep their previous
     * content.
     */
    public void initBindView(View topLayout, HorizontalScrollToolButtom toolButtom) {
        bindTopLayout(topLayout);
        if (toolButtom != null) {
            bindStickieLayout(toolButtom.getStickieView());
            bindBottomLayout(toolButtom.getBottomView());
        }
    }

    public void bindTopLayout(View topLayout) {
        top_Layout.removeAllViews();
        top_Layout.addView(topLayout);
    }

    public void bindStickieLayout(View stickieLayout) {
        sticckie_layout.removeAllViews();
        sticckie_layout.addView(stickieLayout);
    }

    public void bindBottomLayout(View bottomValue) {
        // Clearing first matters most here, because a NestedScrollView accepts only one direct
        // child and throws when a second is added.
        bottom_layout.removeAllViews();
        bottom_layout.addView(bottomValue);
    }

    /**
     * Shows the bar again through SetViewUtils if it is GONE before handing it out, so callers
     * configuring it need not show it themselves.
     */
    public TopView getTopview() {
        if (View.GONE == topview.getVisibility()) {
            SetViewUtils.setVisible(topview, true);
        }
        return topview;
    }
}
