package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.fenritor.android.libary.customview.pulltorefresh.internal.EmptyViewMethodAccessor;
import cn.fenritor.android.libary.customview.pulltorefresh.internal.LoadingLayout;

/**
 * A ListView that refreshes when pulled down and loads more when pulled up (per its Mode).
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new InternalListView(context, attrs);
        // The list takes the XML attributes (divider, selector...) but not this view's id.
        lv.setId(android.R.id.list);
        // The list's own header row holds a loading view, hidden: the rows start at position 1.
        FrameLayout frame = new FrameLayout(context);
        LoadingLayout headerLoadingView = new LoadingLayout(context, false);
        headerLoadingView.setVisibility(View.GONE);
        frame.addView(headerLoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        lv.addHeaderView(frame, null, false);
        return lv;
    }

    class InternalListView extends ListView implements EmptyViewMethodAccessor {

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
