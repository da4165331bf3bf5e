/*
 * Builds the ExpandableListView that the generic pull-to-refresh base wraps. It also routes the
 * list's empty-view calls through that wrapper.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import cn.fenritor.android.libary.customview.pulltorefresh.internal.EmptyViewMethodAccessor;

/**
 * An ExpandableListView that refreshes when pulled down and loads more when pulled up.
 */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // The inner subclass is used so that setEmptyView calls made on the list itself go to the
        // wrapper.
        ExpandableListView lv = new InternalExpandableListView(context, attrs);
        // The list gets the platform list id, not the id of this wrapper view.
        lv.setId(android.R.id.list);
        return lv;
    }

    /**
     * This is an inner, non-static class, so each list holds a reference to the wrapper that
     * created it.
     */
    class InternalExpandableListView extends ExpandableListView implements EmptyViewMethodAccessor {

        public InternalExpandableListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Calling super here would bypass the wrapper and set the empty view directly on the
            // list.
            PullToRefreshExpandableListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // This is the only path to ExpandableListView's own empty-view handling.
            super.setEmptyView(emptyView);
        }
    }
}
