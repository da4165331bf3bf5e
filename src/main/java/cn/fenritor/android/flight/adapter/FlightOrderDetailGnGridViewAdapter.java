package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * The function buttons under a flight of an order detail (接机, 送机, 在线值机, 再次预定, 退改签说明):
 * one cell per button word; the grid's item click acts on the word.
 */
public class FlightOrderDetailGnGridViewAdapter extends BaseAdapter {

	private Context context;
	private List<String> buttons;

	public FlightOrderDetailGnGridViewAdapter(Context context, List<String> buttons) {
		this.context = context;
		this.buttons = buttons;
	}

	@Override
	public int getCount() {
		return buttons == null ? 0 : buttons.size();
	}

	@Override
	public String getItem(int position) {
		return buttons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightorderdetail_gngridview_item);
		TextView name = viewHolder.getView(R.id.flightorderdetail_gngridview_item_name, TextView.class);
		SetViewUtils.setView(name, buttons.get(position));
		return viewHolder.convertView;
	}
}
