/*
 * Shows hotel orders as list rows. refresh loads or appends HotelOrder entries, getView binds each
 * entry's fields onto a row whose views are cached in a ViewHolder, and tapping a row opens
 * HotelOrderDetailActivity with the order's ddbh value as the "ORDER_NUMBER" extra. Status and
 * pay-type text are colored by two private helpers keyed on code strings. Rows are recycled, so
 * each of the row's views is reassigned on every bind instead of only when the row is created.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.entity.HotelOrder;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：酒店订单列表适配器
 */
public class HotelOrderListAdapter extends BaseAdapter {

	/**
	 * Backing rows, created by the adapter and filled only through addAll, so a caller's list
	 * object is never kept.
	 */
	private List<HotelOrder> list;
	private Context context;

	public HotelOrderListAdapter(Context context) {
		this.context = context;
		list = new ArrayList<HotelOrder>();
	}

	/**
	 * When isFush is false the current rows are dropped first, so a null or empty list empties the
	 * view. When it is true the new orders are appended, e.g. 10 existing rows plus a page of 10
	 * gives 20. The list is redrawn in both cases.
	 */
	public void refresh(List<HotelOrder> list, boolean isFush) {
		if (!isFush) {
			this.list.clear();
		}
		if ((list != null) && !list.isEmpty()) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HotelOrder getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A fresh row inflates the layout once and stores its views in a ViewHolder tag, and a
		// recycled row reads them back from that tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_order_list_item, null);

			viewHolder.hotel_order_list_item_name = (TextView) convertView.findViewById(R.id.hotel_order_list_item_name);
			viewHolder.hotel_order_list_item_xyjd_flag = (TextView) convertView.findViewById(R.id.hotel_order_list_item_xyjd_flag);
			viewHolder.hotel_order_list_item_contact = (TextView) convertView.findViewById(R.id.hotel_order_list_item_contact);
			viewHolder.hotel_order_list_item_price = (TextView) convertView.findViewById(R.id.hotel_order_list_item_price);
			viewHolder.hotel_order_list_item_guarantee = (ImageView) convertView.findViewById(R.id.hotel_order_list_item_guarantee);
			viewHolder.hotel_order_list_item_room_status = (TextView) convertView
					.findViewById(R.id.hotel_order_list_item_room_status);
			viewHolder.hotel_order_list_item_room_type = (TextView) convertView.findViewById(R.id.hotel_order_list_item_room_type);
			viewHolder.hotel_order_list_item_night = (TextView) convertView.findViewById(R.id.hotel_order_list_item_night);
			viewHolder.hotel_order_list_item_date = (TextView) convertView.findViewById(R.id.hotel_order_list_item_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final HotelOrder ord = getItem(position);
		if (ord != null) {
			SetViewUtils.setView(viewHolder.hotel_order_list_item_name, ord.getJdmc());
			SetViewUtils.setView(viewHolder.hotel_order_list_item_contact, ord.getRzr());
			// A blank total clears the price view, so a recycled row does not keep the
			// previous order's price.
			if (StringUtils.isNotBlank(ord.getDdzj())) {
				SetViewUtils.setView(viewHolder.hotel_order_list_item_price, ord.getDdzj());
			} else {
				viewHolder.hotel_order_list_item_price.setText("");
			}
			// A sfkzf value of "1" replaces the ddmc text with the fixed label 待支付 and uses the
			// pink color of status code "1". Otherwise ddmc is shown and colored by ddzt.
			if ("1".equals(ord.getSfkzf())) {
				SetViewUtils.setView(viewHolder.hotel_order_list_item_room_status, "待支付");
				// 根据订单状态设置色彩
				fromatOrderStaueColor("1", viewHolder.hotel_order_list_item_room_status);
			} else {
				SetViewUtils.setView(viewHolder.hotel_order_list_item_room_status, ord.getDdmc());
				// 根据订单状态设置色彩
				fromatOrderStaueColor(ord.getDdzt(), viewHolder.hotel_order_list_item_room_status);
			}
			// 担保标签显示
			SetViewUtils.setVisible(viewHolder.hotel_order_list_item_guarantee, "1".equals(ord.getSfdb()));
			// Joins the two counts with fixed labels, e.g. fjsl 2 and ddjys 3 give "2间房/3间夜".
			SetViewUtils.setView(viewHolder.hotel_order_list_item_night, ord.getFjsl() + "间房/" + ord.getDdjys() + "间夜");
			SetViewUtils.setView(viewHolder.hotel_order_list_item_room_type, HotelLogic.getHotelPayType(ord.getZflx()));
			fromatOrderTypeColor(ord.getZflx(), viewHolder.hotel_order_list_item_room_type);
			SetViewUtils.setView(viewHolder.hotel_order_list_item_date, HotelLogic.setCheckDate(ord.getRzrq(), ord.getLdrq()));
			// The xyjd flag is visible only when xyid is non-blank.
			SetViewUtils.setVisible(viewHolder.hotel_order_list_item_xyjd_flag, StringUtils.isNotBlank(ord.getXyid()));
			// A new listener is set on every bind and captures this row's order, so a recycled row
			// opens the order it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, HotelOrderDetailActivity.class);
					intent.putExtra("ORDER_NUMBER", ord.getDdbh());
					context.startActivity(intent);
				}
			});
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView hotel_order_list_item_name;
		private TextView hotel_order_list_item_xyjd_flag;
		private TextView hotel_order_list_item_contact;
		private TextView hotel_order_list_item_price;
		private ImageView hotel_order_list_item_guarantee;
		private TextView hotel_order_list_item_room_status;
		private TextView hotel_order_list_item_room_type;
		private TextView hotel_order_list_item_night;
		private TextView hotel_order_list_item_date;
	}

	/**
	 * Maps a status code to a text color: "1" is pink, "H3" or "H9" is topview_bg, and any other
	 * non-blank code is gray. A null view or a blank code leaves the current color untouched.
	 */
	private void fromatOrderStaueColor(String status, TextView textView) {
		if (textView != null && StringUtils.isNotBlank(status)) {
			if ("1".equals(status)) {
				textView.setTextColor(context.getResources().getColor(R.color.pink));
			} else if ("H3".equals(status) || "H9".equals(status)) {
				textView.setTextColor(context.getResources().getColor(R.color.topview_bg));
			} else {
				textView.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			}
		}
	}

	/**
	 * Colors the zflx label: "0" uses price_color, "1" uses text_green, and other non-blank values
	 * use gray. A blank zflx keeps whatever color the recycled view already had.
	 */
	private void fromatOrderTypeColor(String zflx, TextView textView) {
		if (textView != null && StringUtils.isNotBlank(zflx)) {
			if ("0".equals(zflx)) {
				textView.setTextColor(context.getResources().getColor(R.color.price_color));
			} else if ("1".equals(zflx)) {
				textView.setTextColor(context.getResources().getColor(R.color.text_green));
			} else {
				textView.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			}
		}
	}

}
