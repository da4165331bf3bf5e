/*
 * RecyclerView decoration that reads android:listDivider from the context's theme once, reserves
 * room for it in getItemOffsets, and paints it in onDraw. getItemOffsets leaves space to the right
 * of and below each cell, except cells in the last column and the last row. drawHorizontal and
 * drawVertical then paint a line below and to the right of each visible child. The span count
 * comes from the grid or staggered grid layout manager, and any other manager counts as a single
 * column.
 */
package cn.fenritor.android.ticket.logic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Draws the theme's list divider between the cells of a grid (GridLayoutManager or
 * StaggeredGridLayoutManager): a line under every row but the last and between columns.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
	private final Drawable mDivider;

	public DividerGridItemDecoration(Context context) {
		// Only one attribute is requested, so index 0 of the TypedArray is listDivider. The array
		// is recycled after the read because TypedArrays are pooled.
		TypedArray a = context.obtainStyledAttributes(ATTRS);
		mDivider = a.getDrawable(0);
		a.recycle();
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// A theme without listDivider leaves mDivider null. Nothing is drawn, and dividerWidth and
		// dividerHeight return 0, so no space is reserved either.
		if (mDivider == null) {
			return;
		}
		drawHorizontal(c, parent);
		drawVertical(c, parent);
	}

	private int getSpanCount(RecyclerView parent) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			return ((GridLayoutManager) layoutManager).getSpanCount();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
		}
		return 1;
	}

	private int dividerHeight() {
		// Drawables with no intrinsic size report -1 (a ColorDrawable, for example), and max(...,
		// 1) still gives them a 1px line.
		return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
	}

	private int dividerWidth() {
		return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 1);
	}

	/** A line under each cell. */
	private void drawHorizontal(Canvas c, RecyclerView parent) {
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			int left = child.getLeft() - params.leftMargin;
			// The line is widened by the divider width so it also covers the corner where it meets
			// the vertical line to the right.
			int right = child.getRight() + params.rightMargin + dividerWidth();
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + dividerHeight();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

	/** A line right of each cell. */
	private void drawVertical(Canvas c, RecyclerView parent) {
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			int top = child.getTop() - params.topMargin;
			int bottom = child.getBottom() + params.bottomMargin;
			int left = child.getRight() + params.rightMargin;
			int right = left + dividerWidth();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

	/** Cells of the last column take no right line, cells of the last row no bottom line. */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		RecyclerView.Adapter adapter = parent.getAdapter();
		// A view with no adapter position (-1, for example while it is being removed), or a
		// missing adapter, keeps outRect unchanged.
		if (position < 0 || adapter == null) {
			return;
		}
		int spanCount = getSpanCount(parent);
		// This is the adapter's total item count, not the number of children on screen, so the
		// last row is worked out for the whole list.
		int childCount = adapter.getItemCount();
		// With one span per item, position modulo span count gives the column: in 3 columns,
		// position 7 is column 1.
		int column = position % spanCount;
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
			// A staggered grid places items by height, so its own span index is used when it is
			// set. A negative index means the item is not assigned yet, and the modulo guess is
			// kept.
			if (lp.getSpanIndex() >= 0) {
				column = lp.getSpanIndex();
			}
		}
		boolean lastColumn = column == spanCount - 1;
		// Start of the last row. With 7 items in 3 columns, 7 % 3 = 1, so it starts at 6 and only
		// item 6 is in it. With 6 items the remainder is 0, so it starts at 3 and covers items 3
		// to 5.
		int lastRowStart = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
		boolean lastRow = position >= lastRowStart;
		outRect.set(0, 0, lastColumn ? 0 : dividerWidth(), lastRow ? 0 : dividerHeight());
	}
}
