package cn.fenritor.android.commonly.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Keeps space (in dp) between the items of a horizontal list, none before the first. */
public class HotelListTopSpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int spaceDp;

	public HotelListTopSpaceItemDecoration(int spaceDp) {
		this.spaceDp = spaceDp;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildAdapterPosition(view) > 0) {
			outRect.left = ScreenUtils.dip2px(view.getContext(), spaceDp);
		}
	}
}
