/*
 * A FrameLayout lays its two children side by side, with the second one just right of the first.
 * ViewDragHelper drags them together horizontally, between closed (content at 0) and open (content
 * shifted left by the second child's width). Touch events go to the helper, and the callback
 * clamps each move, shifts the other child by the same dx and derives the status from the
 * content's left edge. open() and close() start a settle animation that computeScroll advances
 * frame by frame. Listeners hear each status change once.
 */
package cn.fenritor.android.libary.customview.swipeview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * List row that slides left to uncover buttons behind it (e.g. delete). The first child is the
 * row's content, the second the buttons, placed to the right of the content. Released past half
 * the buttons' width it opens, otherwise it closes; listeners hear open, close and swiping.
 */
public class SwipeView extends FrameLayout {

    /**
     * These callbacks fire from onViewPositionChanged, during a drag or a settle animation.
     */
    public interface OnSwipeStatusChangeListener {
        void onOpen(SwipeView openedSwipeView);

        void onClose(SwipeView closedSwipeView);

        void onSwiping(SwipeView swipingSwipeView);
    }

    /**
     * The status is derived only from contentView's left edge and never set directly.
     */
    enum SwipeStatus {
        Open, Close, Swiping
    }

    /**
     * contentView and deleteView are children 0 and 1. deleteWidth is the measured width of
     * deleteView from the last layout, and it stays 0 until then.
     */
    private View contentView;
    private View deleteView;
    private int deleteWidth;
    private final ViewDragHelper viewDragHelper;
    private SwipeStatus status = SwipeStatus.Close;
    private OnSwipeStatusChangeListener listener;
    private boolean scrollAble = true;
    /**
     * downX and downY hold the ACTION_DOWN position, which is used to judge the direction of a
     * move.
     */
    private float downX, downY;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback field is already initialized here, because field initializers run before
        // the constructor body.
        viewDragHelper = ViewDragHelper.create(this, callback);
    }

    public void setOnSwipeStatusChangeListener(OnSwipeStatusChangeListener listener) {
        this.listener = listener;
    }

    /** When false the row cannot be swiped (and an open row stays as it is). */
    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    public SwipeStatus getStatus() {
        return status;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only after inflation, so they are looked up here.
        findChildren();
    }

    private void findChildren() {
        // getChildAt returns null for a missing index, so with fewer than two children the swipe
        // stays inactive.
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This covers children added in code, for which onFinishInflate did not find them.
        if (contentView == null || deleteView == null) {
            findChildren();
        }
        if (contentView == null || deleteView == null) {
            return;
        }
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();
        deleteWidth = deleteView.getMeasuredWidth();
        // The current status is kept across relayouts. With content width 1080 and deleteWidth
        // 120, an open row places content at -120..960 and deleteView at 960..1080.
        int offset = status == SwipeStatus.Open ? -deleteWidth : 0;
        contentView.layout(offset, 0, offset + contentWidth, contentHeight);
        deleteView.layout(offset + contentWidth, 0, offset + contentWidth + deleteWidth, contentHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollAble || deleteView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper intercepts once it detects a drag, taking the touch away from the children.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollAble || deleteView == null) {
            return super.onTouchEvent(event);
        }
        // The down position is stored only to compare the direction of later moves.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly sideways move belongs to this row, not to the list scrolling.
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    // This stops the parent, such as a scrolling list, from intercepting the rest
                    // of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the MOVE and UP events of this gesture coming here.
        return true;
    }

    private final ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can start the drag, since both move as one strip.
            return child == contentView || child == deleteView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // ViewDragHelper checks this range when deciding whether a move passes the touch slop,
            // and a deleteWidth of 0 gives no range.
            return deleteWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == contentView) {
                // The content's left edge is limited to -deleteWidth..0. With deleteWidth 120, a
                // left of -200 becomes -120 and a left of 30 becomes 0.
                return Math.max(-deleteWidth, Math.min(0, left));
            }
            int contentWidth = contentView.getMeasuredWidth();
            // deleteView's left edge is limited to the matching range, contentWidth - deleteWidth
            // up to contentWidth.
            return Math.max(contentWidth - deleteWidth, Math.min(contentWidth, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The two views move as one strip.
            if (changedView == contentView) {
                deleteView.offsetLeftAndRight(dx);
            } else if (changedView == deleteView) {
                contentView.offsetLeftAndRight(dx);
            }
            // The status is computed after both views have moved, from contentView's new left
            // edge.
            SwipeStatus last = status;
            if (contentView.getLeft() == 0) {
                status = SwipeStatus.Close;
            } else if (contentView.getLeft() == -deleteWidth) {
                status = SwipeStatus.Open;
            } else {
                status = SwipeStatus.Swiping;
            }
            // Listeners hear only changes. onSwiping fires once when the strip leaves Open or
            // Close, not on every step of the drag.
            if (listener != null && last != status) {
                if (status == SwipeStatus.Open) {
                    listener.onOpen(SwipeView.this);
                } else if (status == SwipeStatus.Close) {
                    listener.onClose(SwipeView.this);
                } else if (last != SwipeStatus.Swiping) {
                    listener.onSwiping(SwipeView.this);
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The decision uses only the position; xvel is ignored. With deleteWidth 120 the
            // threshold is -60, so a left of -70 opens and -50 closes. Integer division means 121
            // also gives -60.
            if (contentView.getLeft() < -deleteWidth / 2) {
                open();
            } else {
                close();
            }
        }
    };

    /**
     * Only contentView is animated; onViewPositionChanged moves deleteView along with it and
     * updates the status.
     */
    public void open() {
        if (contentView == null) {
            return;
        }
        // This uses deleteWidth from the last layout, so before the first layout the target is 0.
        viewDragHelper.smoothSlideViewTo(contentView, -deleteWidth, contentView.getTop());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void close() {
        if (contentView == null) {
            return;
        }
        viewDragHelper.smoothSlideViewTo(contentView, 0, contentView.getTop());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle animation, and another frame is requested until it
        // finishes.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
