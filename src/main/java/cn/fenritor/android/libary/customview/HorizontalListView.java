/*
 * Scrolls a row of adapter views sideways by keeping only visible rows as children and rebuilding
 * the window in each layout pass. Drags and flings change the target offset nextX; onLayout then
 * removes rows that left the view into a recycle queue, adds rows at whichever edge has a gap,
 * shifts all children by the difference, and makes currentX equal to nextX. A running Scroller
 * keeps posting layouts until it finishes. The largest offset maxX only becomes known once the
 * last row has been added.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list that lays its rows out side by side and scrolls sideways (drag and fling). Only the
 * visible rows exist as views; rows scrolled away are recycled. A tap reports the row through
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    protected ListAdapter adapter;
    /**
     * Adapter index of the row just left of the first child; it is -1 while row 0 is first, so
     * child i shows row leftViewIndex + 1 + i.
     */
    private int leftViewIndex = -1;
    /**
     * Adapter index of the next row to add on the right, one past the last child.
     */
    private int rightViewIndex = 0;
    /**
     * Offset at which the children were last laid out; nextX is the offset wanted at the next
     * layout.
     */
    protected int currentX;
    protected int nextX;
    /**
     * Stays at the maximum int until fillListRight adds the last row, so the right-hand clamp does
     * nothing before then.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * x of the first child's left edge within this view, zero or negative; it grows when rows
     * leave on the left and shrinks when rows are added there.
     */
    private int displayOffset = 0;
    protected Scroller scroller;
    private GestureDetector gesture;
    /**
     * Views removed off-screen wait here and are passed to adapter.getView as convertView when
     * rows are added.
     */
    private final Queue<View> removedViewQueue = new LinkedList<View>();
    private OnItemSelectedListener onItemSelected;
    private OnItemClickListener onItemClicked;
    private OnItemLongClickListener onItemLongClicked;
    private boolean dataChanged = false;
    /**
     * Position requested before the list had a size or children; onLayout applies it once children
     * exist.
     */
    private int pendingSelection = -1;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Puts the scroll state back at the start and creates a fresh Scroller, which drops any
     * running fling.
     */
    private synchronized void initView() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gesture = new GestureDetector(getContext(), onGesture);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelected = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClicked = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClicked = listener;
    }

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            synchronized (HorizontalListView.this) {
                // Only a flag is set; onLayout rebuilds the rows while keeping the scroll offset.
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data sends the list back to its start with no children.
            reset();
            invalidate();
            requestLayout();
        }
    };

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregistering first keeps an old adapter from still marking this list dirty.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    private synchronized void reset() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    /** Scrolls so that the row at position is the first one shown. */
    @Override
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        // Without a width or children the row sizes can't be measured against the list, so the
        // request is deferred to onLayout.
        if (getWidth() == 0 || getChildCount() == 0) {
            pendingSelection = position;
            requestLayout();
            return;
        }
        // Rows are measured one by one from the first, so rows of any width land exactly.
        int x = 0;
        // Cost grows with position, as each earlier row is created and measured without a
        // convertView.
        for (int i = 0; i < position; i++) {
            View row = adapter.getView(i, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
            x += row.getMeasuredWidth();
        }
        // Clamped to maxX, which only limits the scroll once the last row has been seen.
        scrollTo(Math.min(x, maxX));
    }

    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Rows with no params get wrap_content width and full height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // The true flag adds the child without requesting another layout, since this runs inside
        // onLayout.
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a wrap_content height the list is as tall as its tallest first row.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View row = adapter.getView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A first row 80 px tall with 8 px of padding above and below gives 96; an AT_MOST
            // limit of 90 cuts that to 90.
            int h = row.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), h);
        }
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // The offset is replayed as a scroll starting from 0, so rows are refilled from row 0 up
        // to the same visible region with the new data.
        if (dataChanged) {
            int oldCurrentX = currentX;
            initView();
            removeAllViewsInLayout();
            nextX = oldCurrentX;
            dataChanged = false;
        }
        // A running fling or scrollTo animation supplies the next offset.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Hitting either end stops the animation so it does not keep pushing past the edge.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // A positive dx moves content right: currentX 100 and nextX 130 give -30, and every child
        // shifts 30 px left.
        int dx = currentX - nextX;
        // Removing first refills the recycle queue before fillList asks for views, and both steps
        // judge edges as they will be after the shift.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;
        // Posting another layout each frame is what advances the animation until the scroller
        // finishes.
        if (!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
        // Posted so setSelection runs after this layout, when width and children exist and it will
        // not defer again.
        if (pendingSelection >= 0 && getChildCount() > 0) {
            final int position = pendingSelection;
            pendingSelection = -1;
            post(new Runnable() {
                @Override
                public void run() {
                    setSelection(position);
                }
            });
        }
    }

    private void fillList(final int dx) {
        int edge = 0;
        // Right edge of the last child, or 0 with no children, so filling starts at the left.
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        // rightEdge + dx is where that edge will be after the shift, so rows are added until the
        // view is covered or the adapter runs out.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // Total content width minus the view width: at currentX 0, rows summing to 900 px
                // in a 600 px view give a maxX of 300.
                maxX = currentX + rightEdge - getWidth();
            }
            // Content narrower than the view would give a negative limit, so scrolling is pinned
            // at 0.
            if (maxX < 0) {
                maxX = 0;
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, removedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // displayOffset moves left by the new row's width so positionItems starts from the
            // newly added first child.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // A child whose right edge will be at or left of 0 is fully hidden after the shift.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removedViewQueue.offer(child);
            removeViewInLayout(child);
            // The row goes back to pending so fillListRight adds it again when it returns.
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            // Children are laid edge to edge from displayOffset, all aligned at the top.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    public synchronized void scrollTo(int x) {
        // Animates from the target offset rather than currentX, so a new call continues from
        // wherever the last request was heading.
        scroller.startScroll(nextX, 0, x - nextX, 0);
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first, so their own click handling still works alongside the
        // gesture detector.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gesture.onTouchEvent(ev);
        return handled;
    }

    private final SimpleOnGestureListener onGesture = new SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any fling, so putting a finger on a moving list halts it.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            synchronized (HorizontalListView.this) {
                // velocityX is negated because a finger moving right means a smaller offset; the
                // fling is bounded to 0 through maxX.
                scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
            }
            requestLayout();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            synchronized (HorizontalListView.this) {
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value and a larger offset.
                nextX += (int) distanceX;
            }
            // Stops the parent from taking the drag, for example a vertical list around this one.
            getParent().requestDisallowInterceptTouchEvent(true);
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isEventWithinView(e, child)) {
                    // Child index turned into adapter position through leftViewIndex.
                    int position = leftViewIndex + 1 + i;
                    if (onItemClicked != null) {
                        onItemClicked.onItemClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                    if (onItemSelected != null) {
                        onItemSelected.onItemSelected(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                    break;
                }
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isEventWithinView(e, child)) {
                    int position = leftViewIndex + 1 + i;
                    if (onItemLongClicked != null) {
                        onItemLongClicked.onItemLongClick(HorizontalListView.this, child, position, adapter.getItemId(position));
                    }
                    break;
                }
            }
        }

        private boolean isEventWithinView(MotionEvent e, View child) {
            Rect viewRect = new Rect();
            int[] childPosition = new int[2];
            child.getLocationOnScreen(childPosition);
            int left = childPosition[0];
            int top = childPosition[1];
            viewRect.set(left, top, left + child.getWidth(), top + child.getHeight());
            // Both the child rectangle and the raw event point are in screen coordinates, so the
            // check holds wherever the list sits.
            return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
        }
    };
}
