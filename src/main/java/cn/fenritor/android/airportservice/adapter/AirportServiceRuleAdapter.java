/*
 * Shows AirportServiceRule entries in a list in one of two styles fixed at construction. Type 1
 * shows the rule's drawable resource with a blue title, and type 2 shows the layout's own image
 * view with the price colour. Rows are inflated once and their views cached in a HolderView tag.
 * refreshData swaps in a new list and redraws.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class AirportServiceRuleAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference: the constructor and refreshData store the caller's list itself, so later
	 * changes to that list show after the next notify.
	 */
	private ArrayList<AirportServiceRule> datas;

	/**
	 * Any value other than 1 or 2 changes neither image visibility nor title colour, leaving
	 * whatever the inflated or recycled row already had.
	 */
	int type = 2;// 1图片列表，2文字列表

	public AirportServiceRuleAdapter(Context context,
			ArrayList<AirportServiceRule> datas, int type) {
		this.context = context;
		this.datas = datas;
		this.type = type;
	}

	@Override
	public int getCount() {
		return null != datas ? datas.size() : 0;
	}

	@Override
	public AirportServiceRule getItem(int position) {
		// Positions at or past the count return null instead of reaching datas.get.
		return getCount() > position ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (null == convertView) {
			holderView = new HolderView();
			convertView = View.inflate(context,
					R.layout.airport_service_rule_list_item, null);
			holderView.airport_service_rule_list_item_gzlxmc = (TextView) convertView
					.findViewById(R.id.airport_service_rule_list_item_gzlxmc);
			holderView.res_img = (ImageView) convertView
					.findViewById(R.id.airport_service_rule_list_item_res_img);
			holderView.item_img = (ImageView) convertView
					.findViewById(R.id.airport_service_rule_list_item_img);
			holderView.airport_service_rule_list_item_gzsm = (TextView) convertView
					.findViewById(R.id.airport_service_rule_list_item_gzsm);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		AirportServiceRule item = getItem(position);
		// Visibility and colour are set on every bind rather than once at inflation, so each row
		// matches the current type whether it is new or recycled.
		if (1 == type) {
			SetViewUtils.setVisible(holderView.res_img, true);
			SetViewUtils.setVisible(holderView.item_img, false);
			holderView.res_img.setImageResource(item.getResId());
			holderView.airport_service_rule_list_item_gzlxmc.setTextColor(ContextCompat.getColor(context, R.color.indicator_blue));
		} else if (2 == type) {
			SetViewUtils.setVisible(holderView.res_img, false);
			SetViewUtils.setVisible(holderView.item_img, true);
			holderView.airport_service_rule_list_item_gzlxmc.setTextColor(ContextCompat.getColor(context, R.color.price_color));
		}
		// Texts are set only for a non-null item; otherwise the row keeps the texts it had before.
		if (null != item) {
			SetViewUtils.setView(holderView.airport_service_rule_list_item_gzlxmc,
					item.getGzlxmc());
			SetViewUtils.setView(holderView.airport_service_rule_list_item_gzsm,
					item.getGzsm());
		}
		return convertView;
	}

	/**
	 * Replaces the list reference; passing null makes getCount return 0, so the list shows no
	 * rows.
	 */
	public void refreshData(ArrayList<AirportServiceRule> rules) {
		this.datas = rules;
		notifyDataSetChanged();
	}

	/**
	 * Caches the two text views and two image views of one row.
	 */
	public static class HolderView {
		TextView airport_service_rule_list_item_gzlxmc;
		TextView airport_service_rule_list_item_gzsm;
		ImageView res_img;
		ImageView item_img;
	}

}
