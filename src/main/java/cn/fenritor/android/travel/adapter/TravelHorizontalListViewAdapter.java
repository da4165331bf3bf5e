/*
 * Backs the horizontal list of earlier travel searches, with one bare TextView per record showing
 * its saved name. A tap runs that search again: it sets the TravelCache singleton, saves a new
 * history record and opens TravelProductListActivity. refreshData copies records into the
 * adapter's own list, and getView rebinds the text and listener on every call. The cache and the
 * record are written before startActivity, because the Intent carries no extras.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.TravelSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 旅游搜索历史的横向列表：点击一条历史再次查询，景点关键字（sfjq "1"）按关键字，其余按目的地编号
 */
public class TravelHorizontalListViewAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TravelSearchHistory> list = new ArrayList<TravelSearchHistory>();

	public TravelHorizontalListViewAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Copies the given records; null or empty clears the list.
	 */
	public void refreshData(ArrayList<TravelSearchHistory> list) {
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
	public TravelSearchHistory getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name_tv;
		if (convertView == null) {
			// Inflated with the parent but not attached, so the layout root keeps its params; the
			// cast below needs that root to be a TextView.
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_history_city_name_text_style, parent, false);
		}
		name_tv = (TextView) convertView;
		final TravelSearchHistory item = list.get(position);
		SetViewUtils.setView(name_tv, item.getName());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh record stamped with the current time, so the clicked entry sorts first
				// next time.
				TravelSearchHistory history = new TravelSearchHistory(item.getName(), item.getMdbh(), VeDate.getStringDate());
				// The keyword path uses search type 3 with gjz, and the other path uses type 1
				// with mdbh; copying sfjq "1" into the new record keeps the re-saved entry on the
				// keyword path the next time it is tapped.
				if ("1".equals(item.getSfjq())) {
					TravelCache.getInstance().gjz = item.getName();
					TravelCache.getInstance().searchType = 3;
					history.setSfjq("1");
				} else {
					TravelCache.getInstance().mdbh = item.getMdbh();
					TravelCache.getInstance().searchType = 1;
				}
				// The title is set on both paths, after the branch, so the list screen is titled
				// with the history name either way.
				TravelCache.getInstance().tittle = item.getName();
				VeDbUtils.saveTravelSearchHistory(history);
				context.startActivity(new Intent(context, TravelProductListActivity.class));
			}
		});
		return convertView;
	}
}
