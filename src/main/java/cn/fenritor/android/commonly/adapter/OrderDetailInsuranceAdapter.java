/*
 * Lists OrderDetailInsurance records, one row each, showing the getBxmc text, an icon chosen by
 * getCxfs, and a nested list of getBbrjh entries. Every bind builds a new
 * OrderDetailInsuranceBBRAdapter for that nested list. One PromotDialog, created in the
 * constructor and shared by all rows, opens when a row's promot image is tapped and shows that
 * row's getBxsm text.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 保险list adapter
 *
 */
public class OrderDetailInsuranceAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<OrderDetailInsurance> bxjh;
	private PromotDialog dialog;

	public OrderDetailInsuranceAdapter(Context context,
			ArrayList<OrderDetailInsurance> bxjh) {
		this.context = context;
		// A null list becomes empty, so getCount and getView work from the start.
		this.bxjh = bxjh != null ? bxjh : new ArrayList<OrderDetailInsurance>();
		dialog=new PromotDialog(context);
		dialog.setCancelable(true);
	}

	@Override
	public int getCount() {
		return bxjh != null ? bxjh.size() : 0;
	}

	@Override
	public OrderDetailInsurance getItem(int position) {
		return bxjh.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context,
					R.layout.order_detail_insurance_list_item, null);
			holderView.order_detail_insurance_list_item_name = (TextView) convertView
					.findViewById(R.id.order_detail_insurance_list_item_name);
			holderView.order_detail_insurance_list_item_promot = (ImageView) convertView
					.findViewById(R.id.order_detail_insurance_list_item_promot);
			holderView.order_detail_insurance_note_tv = (ImageView) convertView
					.findViewById(R.id.order_detail_insurance_note_tv);
			holderView.listViewForScrollView = (ListViewForScrollView) convertView
					.findViewById(R.id.order_detail_insurance_bbr_listview);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final OrderDetailInsurance item = getItem(position);
		if (item != null) {
			SetViewUtils.setView(holderView.order_detail_insurance_list_item_name,item.getBxmc());
			// Only "1" and "2" set an icon; any other value sets none, leaving whatever the layout
			// or a recycled row last showed.
			if("1".equals(item.getCxfs())){
				holderView.order_detail_insurance_note_tv.setImageResource(R.mipmap.icon_insurance_give);
			}else if("2".equals(item.getCxfs())){
				holderView.order_detail_insurance_note_tv.setImageResource(R.mipmap.icon_insurance_bind);
			}
			// A fresh nested adapter is built on each bind, so a recycled row never shows another
			// record's entries.
			OrderDetailInsuranceBBRAdapter orderDetailInsuranceBBRAdapter = new OrderDetailInsuranceBBRAdapter(
					context, item.getBbrjh());
			holderView.listViewForScrollView.setAdapter(orderDetailInsuranceBBRAdapter);
			// The listener is replaced on every bind and captures this row's item, so the dialog
			// shows the tapped record; a blank getBxsm shows an empty message.
			holderView.order_detail_insurance_list_item_promot
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.showDialog("保险说明",
									StringUtils.isBlank(item.getBxsm())?""
											:item.getBxsm());
						}
					});

		}
		return convertView;
	}

	/**
	 * A null list keeps the current data but still triggers a redraw, unlike refreshView in
	 * OrderDetailApprovalAdapter.
	 */
	public void refreshView(ArrayList<OrderDetailInsurance> bxjh) {
		if (bxjh != null) {
			this.bxjh = bxjh;
		}
		notifyDataSetChanged();
	}

	/**
	 * Caches row views so getView looks them up only once per inflated row.
	 */
	private static class HolderView {
		private TextView order_detail_insurance_list_item_name;
		private ImageView order_detail_insurance_list_item_promot;
		private ImageView order_detail_insurance_note_tv;
		private ListViewForScrollView listViewForScrollView;
	}
}
