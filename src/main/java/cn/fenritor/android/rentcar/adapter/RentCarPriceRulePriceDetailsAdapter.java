/*
 * Shows ready-made fee texts, one TextView row each, and recycles row views through convertView.
 * The adapter formats nothing itself, so each string appears exactly as the caller built it.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * The fee lines of one price rule, one text a row, such as "起步价 13元(含3公里)".
 */
public class RentCarPriceRulePriceDetailsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> list;

	/**
	 * A null list shows no rows.
	 */
	public RentCarPriceRulePriceDetailsAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		// The caller's list is kept, not copied, and there is no refresh method. Changes to that
		// list show only once the host calls notifyDataSetChanged or redraws the list.
		this.list = list != null ? list : new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row only when no recycled view comes in. A recycled row keeps its view, and
		// only its text is replaced.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.rent_car_price_rule_details_item, null);
		}
		TextView content = (TextView) convertView.findViewById(R.id.price_rule_details_item_content_tv);
		SetViewUtils.setView(content, getItem(position));
		return convertView;
	}
}
