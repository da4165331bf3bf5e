/*
 * Only passes the context to TravelWithGroupDestinationAdapter, so layout, click search and
 * history saving are all the parent's.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;

/**
 * 独立成行（自由行）首页的热门目的地网格，与 TravelWithGroupDestinationAdapter 相同：点击目的地查询其线路
 */
public class TravelIndependentDestinationAdapter extends TravelWithGroupDestinationAdapter {

	public TravelIndependentDestinationAdapter(Context context) {
		super(context);
	}
}
