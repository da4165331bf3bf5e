/*
 * Lists express delivery options. Each row shows the company name, the fee with a yen sign in
 * front, and a check mark when the entry's checked flag is set. Rows only read that flag; the
 * caller owns the list and its selection state. updateData swaps in a new list and refreshes the
 * view.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class FlightAddressExpressInfoAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<FlightExpressInfo> expressinfolist;

	public FlightAddressExpressInfoAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return expressinfolist == null ? 0 : expressinfolist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlightExpressInfo flightExpressInfo = expressinfolist.get(position);
		CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(
				convertView, context, R.layout.flightexpressinfoadapter_item);
		TextView flightexpress_name = commonViewHolder.getView(
				R.id.flightexpress_name, TextView.class);
		ImageView flightexpress_img = commonViewHolder.getView(
				R.id.flightexpress_img, ImageView.class);
		TextView flightexpress_pricetv = commonViewHolder.getView(
				R.id.flightexpress_price, TextView.class);
		boolean ischecked = flightExpressInfo.ischecked();
		SetViewUtils.setView(flightexpress_name, flightExpressInfo.getKdgsmc());
		// The fee is formatted by FormatUtils.formatPrice before the ¥ prefix is joined on.
		SetViewUtils.setView(flightexpress_pricetv,
				"¥" + FormatUtils.formatPrice(flightExpressInfo.getKdf()));
		// Both branches set visibility because a recycled row may still carry the previous item's
		// state. INVISIBLE rather than GONE keeps the mark's space, so row text stays aligned.
		if (ischecked) {
			flightexpress_img.setVisibility(View.VISIBLE);
		} else {
			flightexpress_img.setVisibility(View.INVISIBLE);
		}
		return commonViewHolder.convertView;
	}

	public void updateData(ArrayList<FlightExpressInfo> expressinfolist) {
		this.expressinfolist = expressinfolist;
		notifyDataSetChanged();
	}

}
