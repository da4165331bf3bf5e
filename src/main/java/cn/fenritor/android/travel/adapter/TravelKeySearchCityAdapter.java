/*
 * Only forwards the context to TravelWithGroupDestinationAdapter, so every behaviour is inherited
 * unchanged.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;

/**
 * 目的地搜索中某一分类的城市网格，与 TravelWithGroupDestinationAdapter 相同：点击目的地查询其线路
 */
public class TravelKeySearchCityAdapter extends TravelWithGroupDestinationAdapter {

	public TravelKeySearchCityAdapter(Context context) {
		super(context);
	}
}
