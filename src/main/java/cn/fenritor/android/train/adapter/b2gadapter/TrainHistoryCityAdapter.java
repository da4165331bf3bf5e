/*
 * Shows saved train searches as one text row per entry, joining CityName and DdCityName with " -
 * ". refresh swaps in a new list and redraws; a null list gives no rows.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TrainHistoryCityAdapter extends BaseAdapter {
	private Context context;
	private List<TrainSearchHistory> cityList;

	public TrainHistoryCityAdapter(Context context) {
		this.context = context;
		cityList = new ArrayList<>();
	}

	/**
	 * Holds the caller's list itself, not a copy, so later changes to it appear on the next
	 * redraw.
	 */
	public void refresh(List<TrainSearchHistory> cityList) {
		this.cityList = cityList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero, which also keeps getItem from being called on a
		// null list.
		if (cityList != null && !cityList.isEmpty()) {
			return cityList.size();
		}
		return 0;
	}

	@Override
	public TrainSearchHistory getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		HolderView holder;
		if (view == null) {
			holder = new HolderView();
			view = LayoutInflater.from(context).inflate(
					R.layout.train_historycity_list_item, null);
			holder.train_historycity_list_item_nm = (TextView) view
					.findViewById(R.id.train_historycity_list_item_nm);
			view.setTag(holder);
		} else {
			holder = (HolderView) view.getTag();
		}
		TrainSearchHistory city = getItem(pos);
		
		// A null entry leaves the recycled row's earlier text in place.
		if (city != null) {
			SetViewUtils.setView(holder.train_historycity_list_item_nm, city.getCityName()+" - "+city.getDdCityName());
		}
		return view;
	}

	private class HolderView {
		TextView train_historycity_list_item_nm;
	}
}
