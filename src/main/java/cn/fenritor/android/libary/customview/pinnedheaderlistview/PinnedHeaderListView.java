/*
 * Keeps the current section's header drawn at the top of the list while its rows scroll under it.
 * The constructors register the list as its own scroll listener, so each scroll runs onScroll.
 * onScroll finds the section of the first visible row, gets a header view for it from the adapter
 * (reusing the last one when the view type matches) and measures it. When the next section's
 * header row comes within the pinned header's height, onScroll sets headerOffset so the pinned
 * copy slides up. dispatchDraw then paints the pinned header over the rows, and onMeasure records
 * the width mode used to measure it.
 */
package cn.fenritor.android.libary.customview.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView over a sectioned adapter whose current section header stays pinned at the top while
 * its rows scroll under it; the next header pushes it up and takes its place.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /** What the list needs from its adapter to find and draw section headers. */
    public interface PinnedSectionedHeaderAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);

        int getSectionHeaderViewType(int section);

        int getCount();
    }

    /**
     * The caller's listener; scroll events reach the list itself first and are passed on here.
     */
    private OnScrollListener onScrollListener;
    private PinnedSectionedHeaderAdapter adapter;
    private View currentHeader;
    private int currentHeaderViewType = 0;
    private float headerOffset;
    private boolean shouldPin = true;
    private int widthMode;

    public PinnedHeaderListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    /**
     * With pinning off, onScroll clears the pinned header and dispatchDraw draws nothing extra.
     */
    public void setPinHeaders(boolean shouldPin) {
        this.shouldPin = shouldPin;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old pinned view came from the previous adapter, so it is dropped rather than offered
        // as a convertView.
        currentHeader = null;
        this.adapter = adapter instanceof PinnedSectionedHeaderAdapter ? (PinnedSectionedHeaderAdapter) adapter : null;
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Nothing is pinned while the list's own header views are still showing, so any row header
        // hidden under an earlier pinned copy is made visible again.
        if (adapter == null || adapter.getCount() == 0 || !shouldPin || firstVisibleItem < getHeaderViewsCount()) {
            currentHeader = null;
            headerOffset = 0.0f;
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                View header = getChildAt(i);
                if (header != null) {
                    header.setVisibility(VISIBLE);
                }
            }
            return;
        }
        // Turns a list position into an adapter position by skipping the list's own header views.
        firstVisibleItem -= getHeaderViewsCount();
        int section = adapter.getSectionForPosition(firstVisibleItem);
        int viewType = adapter.getSectionHeaderViewType(section);
        // The old pinned view is offered for reuse only when the new section uses the same header
        // view type; otherwise the adapter builds a new one.
        currentHeader = getSectionHeaderView(section, currentHeaderViewType != viewType ? null : currentHeader);
        // Measures again in case the adapter rebound a reused view and it asked for layout.
        ensurePinnedHeaderLayout(currentHeader);
        currentHeaderViewType = viewType;
        headerOffset = 0.0f;
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            // The visible window can reach past the adapter's rows, for example into footer views,
            // so positions at or beyond getCount are skipped.
            if (i < adapter.getCount() && adapter.isSectionHeader(i)) {
                View header = getChildAt(i - firstVisibleItem);
                if (header == null) {
                    continue;
                }
                float headerTop = header.getTop();
                float pinnedHeaderHeight = currentHeader.getMeasuredHeight();
                header.setVisibility(VISIBLE);
                // Example: pinned header 40 px high, next header row at top 30 and 40 high: offset
                // is 30 - 40 = -10, so the pinned copy is drawn 10 px up and its bottom meets that
                // row at y = 30.
                if (pinnedHeaderHeight >= headerTop && headerTop > 0) {
                    headerOffset = headerTop - header.getHeight();
                } else if (headerTop <= 0) {
                    // A header row at or above the top edge is hidden because the pinned copy is
                    // drawn in its place.
                    header.setVisibility(INVISIBLE);
                }
            }
        }
        // Redraws so dispatchDraw paints the header at the new offset.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    private View getSectionHeaderView(int section, View oldView) {
        // A fresh layout pass is forced when the section changes or the adapter was given no view
        // to reuse.
        boolean shouldLayout = section != currentSection || oldView == null;
        View view = adapter.getSectionHeaderView(section, oldView, this);
        if (shouldLayout) {
            ensurePinnedHeaderLayout(view);
            currentSection = section;
        }
        return view;
    }

    private int currentSection = 0;

    /**
     * Measures and lays out the header only when it has asked for layout. The width is the list's
     * width, using the mode saved in onMeasure. The height is the layout params' height when it is
     * positive; otherwise the header takes its own height.
     */
    private void ensurePinnedHeaderLayout(View header) {
        if (header.isLayoutRequested()) {
            int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), widthMode);
            int heightSpec;
            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
            if (layoutParams != null && layoutParams.height > 0) {
                heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (adapter == null || !shouldPin || currentHeader == null) {
            return;
        }
        // The canvas is saved and restored so the translation and clip apply only to the pinned
        // header.
        int saveCount = canvas.save();
        canvas.translate(0, headerOffset);
        // The clip is applied after the translation, so a negative offset cuts off the part pushed
        // above the top edge.
        canvas.clipRect(0, 0, getWidth(), currentHeader.getMeasuredHeight());
        currentHeader.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An unspecified width mode becomes EXACTLY, so the header is measured to the list's full
        // width.
        widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthMode = MeasureSpec.EXACTLY;
        }
    }
}
