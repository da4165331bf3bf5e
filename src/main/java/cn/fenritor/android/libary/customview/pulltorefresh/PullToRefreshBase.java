/*
 * Pull-to-refresh container: a vertical layout of a header loading view, a frame holding the
 * scrolling content, and a footer loading view. Negative top and bottom padding keeps the header
 * and footer out of sight. Pulling moves them into view by scrolling this view: a negative scrollY
 * shows the header, a positive one shows the footer. onInterceptTouchEvent claims a gesture once
 * the subclass reports the content at an edge and the finger has moved past the touch slop in the
 * matching direction. onTouchEvent then feeds pullEvent, which moves the view and switches between
 * the pull and release states using the header or footer height. Releasing in the release state
 * starts a refresh that holds the loading view in place and calls the listener; onRefreshComplete
 * scrolls back to 0.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.fenritor.android.libary.customview.pulltorefresh.internal.LoadingLayout;

/**
 * Wraps a scrolling view (T) between a header and a footer that sit just outside the visible
 * area. Pulling down at the top (or up at the bottom) drags the header (footer) into view; letting
 * go past its height starts a refresh and calls the listener, and onRefreshComplete slides it back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Finger movement is divided by this, so the content moves at half the finger speed. */
    static final float FRICTION = 2.0f;
    /**
     * Length of every animated scroll done by smoothScrollTo.
     */
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    public enum Mode {
        /** No pulling at all. */
        DISABLED,
        /** Pull down from the top to refresh. */
        PULL_FROM_START,
        /** Pull up from the bottom to load more. */
        PULL_FROM_END,
        /** Both directions. */
        BOTH,
        /** No pulling, only setRefreshing() from code. */
        MANUAL_REFRESH_ONLY;

        /**
         * Only DISABLED and MANUAL_REFRESH_ONLY block touch pulling; onInterceptTouchEvent and
         * onTouchEvent both return false at once for them.
         */
        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        /**
         * MANUAL_REFRESH_ONLY counts as a footer mode too, and currentLayout shows the footer for
         * it.
         */
        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    /**
     * REFRESHING follows a release by touch, MANUAL_REFRESHING follows setRefreshing; isRefreshing
     * treats both alike.
     */
    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Splits refresh callbacks by pull direction. Setting either kind of listener clears the
     * other, so only one is active at a time.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final int touchSlop;
    /**
     * The initial values anchor the pull at ACTION_DOWN and the last values follow the finger;
     * pullEvent measures initialMotionY minus lastMotionY.
     */
    private float lastMotionX, lastMotionY, initialMotionX, initialMotionY;
    private boolean isBeingDragged = false;
    private State state = State.RESET;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The direction of the current or latest pull. It is never BOTH: in BOTH mode it starts as
     * PULL_FROM_START and onInterceptTouchEvent sets it from the drag direction.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean scrollingWhileRefreshingEnabled = false;

    T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    /**
     * Heights of the header and footer content. They set the hiding padding, the threshold between
     * the pull and release states, and the scroll at which a refresh is held.
     */
    private int headerSize, footerSize;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Minimum finger travel in pixels before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, false);
        footerLayout = new LoadingLayout(context, true);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // super.addView is needed here because this class's addView sends children into the
        // refreshable view. The order of the calls puts the header above the content and the
        // footer below it.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshLoadingViewsSize();
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        // The field already starts as PULL_FROM_START, so passing that mode here changes nothing.
        setMode(mode);
    }

    /** Builds the view that scrolls inside this one. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content sits at its top edge, so a downward pull belongs to the header. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content sits at its bottom edge, so an upward pull belongs to the footer. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Children declared inside this view in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children inflated from XML land inside the content, which must be a ViewGroup.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    /** The frame that holds the refreshable view; an empty view is laid over it here. */
    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public View getHeaderLayout() {
        return headerLayout;
    }

    public View getFooterLayout() {
        return footerLayout;
    }

    /** Labels and drawables applied to both the header and the footer. */
    public ILoadingLayout getLoadingLayoutProxy() {
        // Each call returns a new proxy that forwards every setter to both the header and the
        // footer.
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                headerLayout.setPullLabel(pullLabel);
                footerLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                headerLayout.setRefreshingLabel(refreshingLabel);
                footerLayout.setRefreshingLabel(refreshingLabel);
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                headerLayout.setReleaseLabel(releaseLabel);
                footerLayout.setReleaseLabel(releaseLabel);
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                headerLayout.setLastUpdatedLabel(label);
                footerLayout.setLastUpdatedLabel(label);
            }

            @Override
            public void setLoadingDrawable(Drawable imageDrawable) {
                headerLayout.setLoadingDrawable(imageDrawable);
                footerLayout.setLoadingDrawable(imageDrawable);
            }

            @Override
            public void setTextTypeface(Typeface tf) {
                headerLayout.setTextTypeface(tf);
                footerLayout.setTextTypeface(tf);
            }
        };
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            // BOTH is resolved to a single direction; the first pull then decides which one
            // applies.
            currentMode = (mode != Mode.BOTH) ? mode : Mode.PULL_FROM_START;
            refreshLoadingViewsSize();
        }
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isPullToRefreshEnabled() {
        return mode.permitsPullToRefresh();
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Shows the header (or the footer in PULL_FROM_END) spinning and calls the listener. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean doScroll) {
        // Calling this during a refresh does nothing, so the listener is not called twice.
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING, doScroll);
        }
    }

    /** Ends the refresh after delayMillis, e.g. to leave a message readable first. */
    public final void onRefreshComplete(long delayMillis) {
        // onRefreshComplete checks the state when the runnable runs, so it ends whatever refresh
        // is active at that moment.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefreshComplete();
            }
        }, delayMillis);
    }

    /** Ends a refresh: the header or footer goes back out of sight. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET, false);
        }
    }

    /**
     * The state is stored before acting on it, so a listener called synchronously below already
     * sees the refreshing state.
     */
    private void setState(State newState, boolean doScroll) {
        state = newState;
        switch (state) {
            case RESET:
                // Resetting clears the drag flag and returns both loading views to their idle look
                // before scrolling back to 0.
                isBeingDragged = false;
                headerLayout.reset();
                footerLayout.reset();
                smoothScrollTo(0, null);
                break;
            case PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                currentLayout().refreshing();
                // With doScroll the listener runs only after the loading view has slid fully into
                // place; without it the listener runs at once and the scroll position is left as
                // it is.
                if (doScroll) {
                    Runnable callListener = new Runnable() {
                        @Override
                        public void run() {
                            callRefreshListener();
                        }
                    };
                    // The footer is held at +footerSize and the header at -headerSize, which
                    // exactly undoes the padding that hides them.
                    if (currentMode == Mode.PULL_FROM_END || currentMode == Mode.MANUAL_REFRESH_ONLY) {
                        smoothScrollTo(footerSize, callListener);
                    } else {
                        smoothScrollTo(-headerSize, callListener);
                    }
                } else {
                    callRefreshListener();
                }
                break;
        }
    }

    private LoadingLayout currentLayout() {
        return (currentMode == Mode.PULL_FROM_END || currentMode == Mode.MANUAL_REFRESH_ONLY) ? footerLayout : headerLayout;
    }

    /**
     * OnRefreshListener2 is called only for PULL_FROM_START or PULL_FROM_END. A refresh in
     * MANUAL_REFRESH_ONLY mode reaches only an OnRefreshListener.
     */
    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                // In BOTH either edge is enough here; the move handling then checks the edge that
                // matches the drag direction.
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        final int action = event.getAction();
        // The end of a gesture always clears the drag and is never intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag has begun, every later move is taken from the child.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // While refreshing with scrolling disabled, moves are taken away from the content
                // so it cannot scroll.
                if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff = y - lastMotionY;
                    final float oppositeDiff = x - lastMotionX;
                    final float absDiff = Math.abs(diff);
                    // The move must be vertical and beyond the slop. Example: with a slop of 8, a
                    // move of dy = 10, dx = 4 qualifies, but dy = 10, dx = 12 does not.
                    if (absDiff > touchSlop && absDiff > Math.abs(oppositeDiff)) {
                        // A downward move starts a header pull only if the header is in use and
                        // the content is at its top. An upward move does the same for the footer
                        // at the bottom.
                        if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                            // Only the last position is updated and the initial one is kept, so
                            // pullEvent counts the travel from ACTION_DOWN, slop included.
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_START;
                            }
                        } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                            lastMotionY = y;
                            lastMotionX = x;
                            isBeingDragged = true;
                            if (mode == Mode.BOTH) {
                                currentMode = Mode.PULL_FROM_END;
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // The anchor is recorded only when the content is already at an edge.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            }
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        // Consuming every event here keeps the content from moving during a refresh.
        if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        // A down event with edge flags set is refused, so the gesture goes elsewhere.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Returning true here makes this view receive the rest of the gesture.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = initialMotionX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // Without any listener, a release past the threshold falls through to RESET,
                    // so no refresh starts.
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                        return true;
                    }
                    // Reached when scrolling during a refresh is enabled: the view slides back to
                    // 0 but stays in the refreshing state.
                    if (isRefreshing()) {
                        smoothScrollTo(0, null);
                        return true;
                    }
                    setState(State.RESET, false);
                    return true;
                }
                break;
        }
        return false;
    }

    /** Moves the header or footer with the finger and switches between pull and release labels. */
    private void pullEvent() {
        // Example: header 60 px, finger 100 px down: (initialMotionY - lastMotionY) = -100, halved
        // by FRICTION to -50. Since 60 >= 50 the state is PULL_TO_REFRESH; at 130 px the scroll is
        // -65, which exceeds 60, so the state becomes RELEASE_TO_REFRESH.
        final int newScrollValue;
        final int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // The clamp keeps a footer pull at 0 or above and a header pull at 0 or below, so a
            // finger pulled back past its start cannot show the other loading view.
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = footerSize;
        } else {
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = headerSize;
        }
        setHeaderScroll(newScrollValue);
        if (newScrollValue != 0 && !isRefreshing()) {
            // The state changes only when the pull crosses the threshold, so the labels are not
            // reset on every move.
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH, false);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH, false);
            }
        }
    }

    private void setHeaderScroll(int value) {
        // The scroll is clamped to half of the larger of this view's height and the combined
        // loading view heights; an 800 px tall view allows -400 to +400.
        final int maximumPullScroll = Math.round(Math.max(getHeight(), headerSize + footerSize) / FRICTION);
        value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
        scrollTo(0, value);
    }

    private void smoothScrollTo(int newScrollValue, final Runnable onFinished) {
        // Cancelling marks the old animation cancelled, so its completion callback never runs.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        final int oldScrollValue = getScrollY();
        if (oldScrollValue == newScrollValue) {
            if (onFinished != null) {
                // The callback is still posted rather than run at once, so the listener is always
                // called after setState returns.
                post(onFinished);
            }
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(oldScrollValue, newScrollValue);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animated values also pass through the clamp in setHeaderScroll.
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onFinished != null) {
                    onFinished.run();
                }
            }
        });
        scrollAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a parent that scrolls (an order detail's sections) no height is given, and a list
        // laid out wrap_content asks for its content's: the content then takes its own height,
        // however it grows (not the height it had before its rows came).
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                || getLayoutParams() != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // This changes the frame's stored layout params; onSizeChanged later sets them to a
            // fixed height again.
            refreshableViewWrapper.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        // The content fills exactly this view's height; header and footer lie outside it.
        LayoutParams lp = (LayoutParams) refreshableViewWrapper.getLayoutParams();
        // The layout is requested only when the height actually changes, so a size pass does not
        // start another without end.
        if (lp.height != h) {
            lp.height = h;
            refreshableViewWrapper.requestLayout();
        }
        // Posting the request runs another layout after the current pass, so the new padding and
        // frame height take effect.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /** Hides the header above the top edge and the footer below the bottom edge. */
    private void refreshLoadingViewsSize() {
        headerSize = headerLayout.getContentSize();
        footerSize = footerLayout.getContentSize();
        // The header height is pushed above the top edge and the footer height below the bottom
        // edge, so a scroll of zero shows only the content.
        setPadding(getPaddingLeft(), -headerSize, getPaddingRight(), -footerSize);
    }
}
