/*
 * Backs grids of destinations: each cell shows a destination name with its choose mark hidden. A
 * tap either opens the keyword search screen or starts a destination-number search through the
 * TravelCache singleton. Subclasses in this package reuse it unchanged. refreshData copies items
 * into the adapter's own list, and getView rebinds through a holder stored as the view tag. On the
 * search path, the cache fields and a history record are written before TravelProductListActivity
 * starts, since the Intent carries no extras.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 推荐目的地网格：点击目的地按目的地编号查询线路列表并记入搜索历史；没有编号的“更多...”格打开目的地搜索
 */
public class TravelWithGroupDestinationAdapter extends BaseAdapter {
	/**
	 * Protected so subclasses can reach it; both activity launches from the grid go through it.
	 */
	protected Context context;
	private ArrayList<HotDestinationRecommend> list = new ArrayList<HotDestinationRecommend>();

	public TravelWithGroupDestinationAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Copies the given destinations; null or empty clears the grid.
	 */
	public void refreshData(ArrayList<HotDestinationRecommend> list) {
		this.list.clear();
		if (list != null && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HotDestinationRecommend getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			// Inflated with a null parent, so the root layout params of the cell layout are
			// dropped.
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_independent_destination_adapter, null);
			holder.name_tv = (TextView) convertView.findViewById(R.id.travel_independent_destination_name_tv);
			holder.choose_img = (ImageView) convertView.findViewById(R.id.travel_independent_destination_choose_img);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final HotDestinationRecommend item = list.get(position);
		SetViewUtils.setView(holder.name_tv, item.getRmmc());
		// Hidden on every bind, so even a recycled cell never shows a choice mark in this grid.
		SetViewUtils.setVisible(holder.choose_img, false);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isBlank treats null, empty and whitespace-only numbers alike, so any of them
				// opens the search screen instead of running a search.
				if (StringUtils.isBlank(item.getRmbh())) {
					// The "更多..." cell added by TravelLogic.interceptHotDestinationData has no number.
					context.startActivity(new Intent(context, TravelKeywordSearchActivity.class));
					// Returning here leaves the cache and the search history untouched for that
					// cell.
					return;
				}
				// Same as a destination picked from the search history: search by destination
				// number with type 1, titled with its name.
				TravelCache.getInstance().mdbh = item.getRmbh();
				TravelCache.getInstance().searchType = 1;
				TravelCache.getInstance().tittle = item.getRmmc();
				// The record is stamped with VeDate.getStringDate() like those made by
				// TravelHorizontalListViewAdapter, and it is built without setSfjq, so a replay
				// there takes the destination-number path unless the record reports sfjq "1".
				VeDbUtils.saveTravelSearchHistory(new TravelSearchHistory(item.getRmmc(), item.getRmbh(), VeDate.getStringDate()));
				context.startActivity(new Intent(context, TravelProductListActivity.class));
			}
		});
		return convertView;
	}

	private static class HolderView {
		TextView name_tv;
		ImageView choose_img;
	}
}
