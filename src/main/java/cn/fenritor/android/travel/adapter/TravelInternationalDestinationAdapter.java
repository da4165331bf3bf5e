/*
 * Only hands the context to TravelWithGroupDestinationAdapter; cells, taps and history records
 * behave exactly as there.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;

/**
 * 目的地搜索中非国内分类的目的地网格，与 TravelWithGroupDestinationAdapter 相同：点击目的地查询其线路
 */
public class TravelInternationalDestinationAdapter extends TravelWithGroupDestinationAdapter {

	public TravelInternationalDestinationAdapter(Context context) {
		super(context);
	}
}
