/*
 * The layout puts itself between the window's decor view and the decor's first child, then lets a
 * ViewDragHelper slide that child sideways. Touches reach the helper through onInterceptTouchEvent
 * and onTouchEvent only while the gesture is on and content is attached. On release the callback
 * settles the child fully right or back to 0, and computeScroll drives that settle frame by frame.
 * The finishing flag carries the release decision to the end of the settle, where the screen is
 * closed. attachToActivity does nothing until the decor view has a child.
 */
package cn.fenritor.android.commonly.view;

import android.app.Activity;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;

/**
 * Wraps a screen's content so that dragging it from the left edge past a third of its width
 * slides it away and closes the screen (through the SwipeBackInterface when one is set).
 */
public class SwipeBackLayout extends FrameLayout {

	/**
	 * For a 900 px wide layout the content's left edge must pass 300 px on release to close
	 * without a fast fling.
	 */
	private static final float FINISH_FRACTION = 1f / 3;

	private Activity activity;
	private View contentView;
	private ViewDragHelper dragHelper;
	private boolean enableGesture = true;
	/**
	 * Set in onViewReleased when the release closes the screen and cleared in computeScroll when
	 * settling ends, so the close runs once per drag.
	 */
	private boolean finishing;
	private SwipeBackInterface swipeBackInterface;

	public SwipeBackLayout(Activity activity) {
		super(activity);
		this.activity = activity;
		dragHelper = ViewDragHelper.create(this, new DragCallback());
		// Only left-edge touches reach onEdgeTouched and onEdgeDragStarted, so a drag begun
		// mid-screen never captures the content.
		dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
	}

	/** Moves the activity's content (the decor view's child) into this layout. */
	public void attachToActivity(Activity activity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// A second call returns here because this layout already has a parent; with an empty decor
		// contentView stays null and both touch handlers return false.
		if (getParent() != null || decor.getChildCount() == 0) {
			return;
		}
		View decorChild = decor.getChildAt(0);
		// The child must leave the decor before addView, because a view can have only one parent.
		decor.removeView(decorChild);
		addView(decorChild);
		contentView = decorChild;
		decor.addView(this);
	}

	public void setEnableGesture(boolean enable) {
		enableGesture = enable;
	}

	public void setSwipeBackInterface(SwipeBackInterface swipeBackInterface) {
		this.swipeBackInterface = swipeBackInterface;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!enableGesture || contentView == null) {
			return false;
		}
		// An IllegalArgumentException from the helper counts as no intercept, so the event goes on
		// to the children.
		try {
			return dragHelper.shouldInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enableGesture || contentView == null) {
			return false;
		}
		dragHelper.processTouchEvent(event);
		// Returning true keeps the rest of the gesture coming here, so the helper sees the moves
		// and the final up.
		return true;
	}

	@Override
	public void computeScroll() {
		// continueSettling(true) moves the content one step and returns true while the settle
		// still runs; each step posts another frame.
		if (dragHelper.continueSettling(true)) {
			postInvalidateOnAnimation();
		} else if (finishing) {
			finishing = false;
			// With no interface, or when finishActivity returns false, the activity is closed here
			// with no exit animation, since the content has already slid off.
			if (swipeBackInterface == null || !swipeBackInterface.finishActivity()) {
				activity.finish();
				activity.overridePendingTransition(0, 0);
			} else if (!activity.isFinishing()) {
				// the screen chose to stay (e.g. it asks first): bring the content back
				contentView.offsetLeftAndRight(-contentView.getLeft());
			}
		}
	}

	private class DragCallback extends ViewDragHelper.Callback {
		private boolean fromEdge;

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return child == contentView && fromEdge;
		}

		@Override
		public void onEdgeTouched(int edgeFlags, int pointerId) {
			fromEdge = (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0;
		}

		@Override
		public void onEdgeDragStarted(int edgeFlags, int pointerId) {
			dragHelper.captureChildView(contentView, pointerId);
		}

		@Override
		public int getViewHorizontalDragRange(View child) {
			return getWidth();
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// For a 1080 px layout a drag to 1200 stays at 1080, and a drag left of the start
			// stays at 0.
			return Math.max(0, Math.min(left, getWidth()));
		}

		@Override
		public void onViewReleased(View child, float xvel, float yvel) {
			fromEdge = false;
			// With a width of 900, a left of 301 closes the screen; a left of 299 closes it only
			// if xvel is above ten times the helper's minimum velocity.
			if (child.getLeft() > getWidth() * FINISH_FRACTION || xvel > dragHelper.getMinVelocity() * 10) {
				finishing = true;
				dragHelper.settleCapturedViewAt(getWidth(), 0);
			} else {
				dragHelper.settleCapturedViewAt(0, 0);
			}
			postInvalidateOnAnimation();
		}
	}
}
