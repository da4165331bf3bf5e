/*
 * Supplies a list widget with a fixed count of four rows, each inflated once from
 * index_travel_recommend_adapter and then reused through a HolderView tag. Every row gets the same
 * index_travel_img drawable. refreshData keeps its own list, replacing its contents with the given
 * products and requesting a redraw.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.index.entity.TravelRecommendProduct;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class IndexTravelRecommendAdapter extends BaseAdapter {

	Context context;
	ArrayList<TravelRecommendProduct> list;

	public IndexTravelRecommendAdapter(Context context) {
		this.context = context;
		// Created here and only its contents change later, so the field is never null.
		list = new ArrayList<TravelRecommendProduct>();
	}

	public void refreshData(ArrayList<TravelRecommendProduct> list) {
		// Clearing first means a null or empty argument leaves the list empty rather than keeping
		// the old products.
		this.list.clear();
		if (list != null && list.size() > 0) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Four rows are reported whatever the list holds, so getView is called for positions 0 to
		// 3.
		return 4;
	}

	@Override
	public TravelRecommendProduct getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			// Inflated with a null parent, so the inflater applies no layout params from a parent
			// to the row's root view.
			convertView = LayoutInflater.from(context).inflate(R.layout.index_travel_recommend_adapter, null);
			holderView.product_img = (ImageView) convertView
					.findViewById(R.id.index_travel_recommend_adapter_product_img);
			holderView.product_name = (TextView) convertView
					.findViewById(R.id.index_travel_recommend_adapter_product_name);
			holderView.schedule = (TextView) convertView.findViewById(R.id.index_travel_recommend_adapter_schedule);
			holderView.setout_city = (TextView) convertView
					.findViewById(R.id.index_travel_recommend_adapter_setout_city);
			holderView.price = (TextView) convertView.findViewById(R.id.index_travel_recommend_adapter_price);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		
		holderView.product_img.setImageResource(R.mipmap.index_travel_img);
		return convertView;
	}

	private static class HolderView {
		ImageView product_img;
		TextView product_name;
		TextView schedule;
		TextView setout_city;
		TextView price;
	}
}
