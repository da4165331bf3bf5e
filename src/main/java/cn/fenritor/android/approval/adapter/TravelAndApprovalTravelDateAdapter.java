/*
 * Groups trips waiting for reimbursement by date. Each row is one key of the map, sorted in
 * descending string order, and shows that date's trips in a nested list. setMap stores the map
 * together with a sorted copy of its keys, and getItem looks up the map through that key list, so
 * the two must always be replaced together. refreshList clears the tick on every trip equal to the
 * given one, across all dates, and redraws.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The trips waiting for reimbursement, one row per travel date (latest first), each holding
 * that day's trips (TravelAndApprovalMytravelAdapter, where they are ticked).
 */
public class TravelAndApprovalTravelDateAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference. A null map passed in is replaced by an empty one.
	 */
	private Map<String, List<TravelAndApprovalGetReimburseListinfos>> map;
	private List<String> dates = new ArrayList<String>();

	public TravelAndApprovalTravelDateAdapter(Context context, HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
		this.context = context;
		setMap(map);
	}

	/** Shows the trips of map, grouped by their date (the key, yyyy-MM-dd). */
	public void update(HashMap<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
		setMap(map);
		notifyDataSetChanged();
	}

	private void setMap(Map<String, List<TravelAndApprovalGetReimburseListinfos>> map) {
		this.map = map == null ? new HashMap<String, List<TravelAndApprovalGetReimburseListinfos>>() : map;
		dates = new ArrayList<String>(this.map.keySet());
		// For zero-padded yyyy-MM-dd keys, reverse string order is newest first, because such
		// strings compare character by character in date order.
		Collections.sort(dates, Collections.<String>reverseOrder());
	}

	/** Unticks data (a trip removed from the chosen ones) wherever it is shown. */
	public void refreshList(TravelAndApprovalGetReimburseListinfos data) {
		for (List<TravelAndApprovalGetReimburseListinfos> trips : map.values()) {
			for (TravelAndApprovalGetReimburseListinfos trip : trips) {
				// Matches with equals, so the tick is cleared on every equal trip under any date.
				// With null data nothing is cleared, but the list still redraws.
				if (data != null && data.equals(trip)) {
					trip.setCheck(false);
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public List<TravelAndApprovalGetReimburseListinfos> getItem(int position) {
		return map.get(dates.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_traveldate_item);
		TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_traveldate_item_date_tv);
		ListViewForScrollView listView = (ListViewForScrollView) viewHolder.getView(R.id.travelandapproval_traveldate_item_listview);
		String date = dates.get(position);
		SetViewUtils.setView(date_tv, date + " " + VeDate.getWeekz(date));
		// A new nested adapter is built on each bind from the list now at this position, so a
		// recycled row never shows another date's trips.
		listView.setAdapter(new TravelAndApprovalMytravelAdapter(context, getItem(position)));
		return viewHolder.convertView;
	}
}
