/*
 * Only forwards the context to TravelWithGroupDestinationAdapter; nothing is overridden.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;

/**
 * 当季热门目的地网格，与 TravelWithGroupDestinationAdapter 相同：点击目的地查询其线路
 */
public class TravelSeasonHotAdapter extends TravelWithGroupDestinationAdapter {

	public TravelSeasonHotAdapter(Context context) {
		super(context);
	}
}
