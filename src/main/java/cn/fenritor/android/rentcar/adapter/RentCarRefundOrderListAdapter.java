/*
 * Binds a list of refund order entries to rows of the rentcar_refundorderlist_item layout, caching
 * each row's TextViews in a HolderView stored as the row's tag so that recycled rows skip the
 * findViewById lookups. getView fills one row from one entry: status-dependent text color and
 * amount label, formatted date, unsigned price, a supplier and service string, and a pricing-mode
 * label. It then attaches a click listener that opens one of two detail activities, chosen by
 * getFwlx. updateData swaps in the list from a response and calls notifyDataSetChanged so the
 * ListView rebinds every visible row.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderListDdjhInfos;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 租车退改订单列表适配器
 *
 */
public class RentCarRefundOrderListAdapter extends BaseAdapter {

	/**
	 * Backing rows, replaced wholesale by updateData; it may be null, which getCount reports as
	 * zero rows.
	 */
	ArrayList<RentCarRefundOrderListDdjhInfos> list;
	private Context context;

	public RentCarRefundOrderListAdapter(Context context,
			ArrayList<RentCarRefundOrderListDdjhInfos> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the ListView never calls getItem or getView while no
		// data has arrived.
		return list == null ? 0 : list.size();
	}

	@Override
	public RentCarRefundOrderListDdjhInfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder;
		// Only a new row inflates the layout and looks up its views; a recycled row reuses the
		// HolderView from its tag.
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = View.inflate(context,
					R.layout.rentcar_refundorderlist_item, null);
			viewHolder.rent_car_refund_order_split_line = (TextView) convertView
					.findViewById(R.id.rent_car_refund_order_split_line);
			viewHolder.tv_rentreturnorder_chexing = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_chexing);
			viewHolder.tv_rentreturnorder_type = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_type);
			viewHolder.tv_rentreturnorder_date = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_date);
			viewHolder.tv_rentreturnorder_name = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_name);
			viewHolder.tv_rentreturnorder_address = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_address);
			viewHolder.tv_rentreturnorder_destination = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_destination);
			viewHolder.tv_rentreturnorder_price_type = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_price_type);
			viewHolder.tv_rentreturnorder_price = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_price);
			viewHolder.tv_rentreturnorder_services_type = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_services_type);
			viewHolder.tv_rentreturnorder_price_type_text = (TextView) convertView
					.findViewById(R.id.tv_rentreturnorder_price_type_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}
		final RentCarRefundOrderListDdjhInfos item = getItem(position);
		// The separator is hidden only on the first row, and the else branch is needed because a
		// recycled view may previously have been position 0 with its line hidden.
		if(position==0){
			SetViewUtils.setVisible(viewHolder.rent_car_refund_order_split_line, false);
		}else{
			SetViewUtils.setVisible(viewHolder.rent_car_refund_order_split_line, true);
		}
		viewHolder.tv_rentreturnorder_chexing.setText(item.getCxzmc());
		// Codes 201 and 202 share orange, 203 is black and 204 is gray; any other code sets no
		// color here.
		if("201".equals(item.getDdzt())||"202".equals(item.getDdzt())){
			viewHolder.tv_rentreturnorder_type.setTextColor(ContextCompat.getColor(context,R.color.order_state_orange));
		}else if("203".equals(item.getDdzt())){
			viewHolder.tv_rentreturnorder_type.setTextColor(ContextCompat.getColor(context,R.color.order_state_black));
		}else if("204".equals(item.getDdzt())){
			viewHolder.tv_rentreturnorder_type.setTextColor(ContextCompat.getColor(context,R.color.order_state_gray));
		}
		viewHolder.tv_rentreturnorder_type.setText(item.getDdztzw());
		SetViewUtils.setView(viewHolder.tv_rentreturnorder_date, FormatUtils.formatDateShwo(item.getYcsj(), "yyyy-MM-dd HH:mm",false,true,true,true));
		
		viewHolder.tv_rentreturnorder_name.setText(item.getCkxm());
		viewHolder.tv_rentreturnorder_address.setText(item.getCfdmc());
		viewHolder.tv_rentreturnorder_destination.setText(item.getMddmc());
		// Only 201/202 and 203 set an amount label; for 204 or other codes the label is cleared.
		if("201".equals(item.getDdzt())||"202".equals(item.getDdzt())){
			SetViewUtils.setView(viewHolder.tv_rentreturnorder_price_type, "应退金额:");
		}else if("203".equals(item.getDdzt())){
			SetViewUtils.setView(viewHolder.tv_rentreturnorder_price_type, "已退金额:");
		}else{
			SetViewUtils.setView(viewHolder.tv_rentreturnorder_price_type, "");
		}
		// A null, empty or non-numeric amount leaves the price text empty;
		// abs drops the sign, so -120.5 shows as "¥120.5".
		try {
			viewHolder.tv_rentreturnorder_price.setText("¥"+Math.abs(Double.parseDouble(StringUtils.defaultString(item.getYthjje()))));
		} catch (NumberFormatException e) {
			viewHolder.tv_rentreturnorder_price.setText("");
		}
		// The text joins Gysmc and Fwlxmc with "·". For example, "A" and "B" give "A·B", a blank
		// Gysmc with "B" gives "·B", and both blank give an empty string.
		StringBuilder fwlx = new StringBuilder();
		if(StringUtils.isNotBlank(item.getGysmc())){
			fwlx.append(item.getGysmc());
		}
		if(StringUtils.isNotBlank(item.getFwlxmc())){
			fwlx.append("·");
			fwlx.append(item.getFwlxmc());
		}
		SetViewUtils.setView(viewHolder.tv_rentreturnorder_services_type,fwlx.toString());
		// Only "1" and "0" set this label; any other Sfykj value leaves the label's text as it
		// was.
		if ("1".equals(item.getSfykj())) {
			SetViewUtils.setView(viewHolder.tv_rentreturnorder_price_type_text, "一口价");
		} else if ("0".equals(item.getSfykj())) {
			SetViewUtils.setView(viewHolder.tv_rentreturnorder_price_type_text, "按里程计费");
		}
		
		// A new listener is set on every bind so that it captures this position's item rather than
		// the one the recycled view last showed.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(context,RentCarRefundOrderDetailActivity.class);
				// Fwlx "5" or "6" keeps RentCarRefundOrderDetailActivity with MODEL 1. Any other
				// value, including null, switches the target through setClass to the meet-send
				// detail activity with MODEL 2, and the extras already put stay on the intent.
				if ("5".equals(item.getFwlx())||"6".equals(item.getFwlx())) {
					intent.putExtra("MODEL", 1);
				} else {
					intent.putExtra("MODEL", 2);
					intent.setClass(context, RentCarMeetSendRefundOrderDetailActivity.class);
				}
				// Both targets receive the same Interface_type 1 and the refund order number from
				// getTgdh under "tgorder".
				intent.putExtra("Interface_type", 1);
				intent.putExtra("tgorder", item.getTgdh());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the last response passed to updateData; within this class only its list is read.
	 */
	RentCarRefundOrderListResponse refundOrderListResponse;

	/**
	 * 更新数据
	 * 
	 * @param refundOrderListResponse
	 */
	public void updateData(RentCarRefundOrderListResponse refundOrderListResponse) {
		// The response must be non-null or getDdjh throws; if getDdjh returns null, getCount shows
		// zero rows.
		this.refundOrderListResponse = refundOrderListResponse;
		this.list = refundOrderListResponse.getDdjh();
		this.notifyDataSetChanged();
	}

	private class HolderView {
		TextView rent_car_refund_order_split_line;
		TextView tv_rentreturnorder_chexing;
		TextView tv_rentreturnorder_type;
		TextView tv_rentreturnorder_date;
		TextView tv_rentreturnorder_name;
		TextView tv_rentreturnorder_address;
		TextView tv_rentreturnorder_destination;
		TextView tv_rentreturnorder_price_type;
		TextView tv_rentreturnorder_price;
		TextView tv_rentreturnorder_services_type;
		TextView tv_rentreturnorder_price_type_text;
	}
}
