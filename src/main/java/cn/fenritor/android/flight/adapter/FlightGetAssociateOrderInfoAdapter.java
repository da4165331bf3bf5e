/*
 * Binds a list of associated flight orders into rows showing order number, price, itinerary and
 * passengers, with a check image on each row. Row 0 is treated as the main order: its binding
 * shows the marker view, hides the check image and forces its item checked, while every other row
 * flips its own flag on tap and redraws the list. getChoosedOrderInfos later reads those same
 * flags from the shared list and flattens the pay entries of each checked order into OrderInfo
 * objects.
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
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class FlightGetAssociateOrderInfoAdapter extends BaseAdapter {
	private final Context context;
	private final List<FlightGetAssociateOrderInfo> associateOrderInfos;

	public FlightGetAssociateOrderInfoAdapter(Context context,List<FlightGetAssociateOrderInfo> associateOrderInfos) {
		this.context = context;
		this.associateOrderInfos = associateOrderInfos;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view never asks getView for a position.
		return associateOrderInfos == null ? 0 : associateOrderInfos.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder may hand back a recycled row, so each call must set every view's state; both
		// branches below set visibility for that reason.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightgetassociateorderinfoadapter_item);
		final FlightGetAssociateOrderInfo flightGetAssociateOrderInfo = associateOrderInfos.get(position);
		TextView dapter_item_zhuview = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_zhuview, TextView.class);
		final ImageView item_checkimg = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_checkimg, ImageView.class);
		TextView item_ddbh = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_ddbh, TextView.class);
		TextView item_price = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_price, TextView.class);
		TextView item_hcxx = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_hcxx, TextView.class);
		TextView item_hccjr = cvh.getView(R.id.flightgetassociateorderinfoadapter_item_hccjr, TextView.class);
		if(position==0){
			dapter_item_zhuview.setVisibility(View.VISIBLE);
			item_checkimg.setVisibility(View.GONE);
			// Setting the flag on each bind of row 0 is what puts the main order into
			// getChoosedOrderInfos once that row has been drawn.
			flightGetAssociateOrderInfo.setIscheck(true);
		}else{
			dapter_item_zhuview.setVisibility(View.GONE);
			item_checkimg.setVisibility(View.VISIBLE);
			// This value is the state at bind time; the listener flips it and notifyDataSetChanged
			// rebinds, so the next listener captures the new state.
			final boolean ischeck = flightGetAssociateOrderInfo.ischeck();
			if(ischeck){
				item_checkimg.setImageResource(R.mipmap.ic_checkedbox);
			}else{
				item_checkimg.setImageResource(R.mipmap.ic_unchecked);
			}
			item_checkimg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					flightGetAssociateOrderInfo.setIscheck(!ischeck);
					notifyDataSetChanged();
				}
			});
		}
		SetViewUtils.setView(item_ddbh, flightGetAssociateOrderInfo.getDdbh());
		SetViewUtils.setView(item_price, "¥"+FormatUtils.formatPrice(flightGetAssociateOrderInfo.getYfje()));
		SetViewUtils.setView(item_hcxx, flightGetAssociateOrderInfo.getHdxx());
		SetViewUtils.setView(item_hccjr, flightGetAssociateOrderInfo.getCjrxmn());
		return cvh.convertView;
	}

	/**
	 * Walks orders in list order; each checked order contributes one OrderInfo per FlightPayInfo
	 * in its jgzcjh list, e.g. two checked orders with 2 and 1 entries give 3 results, and a null
	 * or empty list adds nothing.
	 */
	public ArrayList<OrderInfo> getChoosedOrderInfos() {
		ArrayList<OrderInfo> orderinfos = new ArrayList<OrderInfo>();
		for(int i=0;i<associateOrderInfos.size();i++){
			FlightGetAssociateOrderInfo flightGetAssociateOrderInfo = associateOrderInfos.get(i);
			boolean ischeck = flightGetAssociateOrderInfo.ischeck();
			if(ischeck){
				List<FlightPayInfo> jgzcjh = flightGetAssociateOrderInfo.getJgzcjh();
				if(jgzcjh!=null&&!jgzcjh.isEmpty()){
					for(int k=0;k<jgzcjh.size();k++){
						FlightPayInfo flightPayInfo = jgzcjh.get(k);
						OrderInfo orderInfo = flightPayInfo.changeToOrderInfo();
						orderinfos.add(orderInfo);
					}
				}
			}
		}
		return orderinfos;
	}
}
