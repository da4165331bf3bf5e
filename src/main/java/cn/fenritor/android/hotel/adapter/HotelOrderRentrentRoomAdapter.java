/*
 * Lists RatePrice entries as checkable rows that the user toggles by tapping. The checked state
 * lives on each RatePrice item rather than in the CheckBox, and getAllChoose collects the checked
 * items. getView copies isCheck into the CheckBox on every bind, and a tap flips the item and
 * calls notifyDataSetChanged so the box redraws from the model.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class HotelOrderRentrentRoomAdapter extends BaseAdapter {

	private ArrayList<RatePrice> datas;
	private Context context;

	public HotelOrderRentrentRoomAdapter(Context context, ArrayList<RatePrice> datas) {
		super();
		this.context = context;
		// A null list becomes an empty one. A non-null list is kept by reference, so the caller
		// sees the same items with their checked flags.
		this.datas = (datas == null) ? new ArrayList<RatePrice>() : datas;
	}

	@Override
	public int getCount() {
		return (datas != null) ? datas.size() : 0;
	}

	@Override
	public RatePrice getItem(int position) {
		// Positions at or past the end return null, and getView then leaves that row unbound.
		return (datas.size() > position) ? datas.get(position) : null;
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
			convertView = View.inflate(context, R.layout.hotel_order_retrent_hotel_room_item, null);
			holderView.hotel_order_retrent_room_item_box = (CheckBox) convertView.findViewById(R.id.hotel_order_retrent_room_item_box);
			holderView.hotel_order_retrent_room_item_date = (TextView) convertView.findViewById(R.id.hotel_order_retrent_room_item_date);
			holderView.hotel_order_retrent_room_item_price = (TextView) convertView.findViewById(R.id.hotel_order_retrent_room_item_price);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final RatePrice item = getItem(position);
		if (item != null) {
			// The box always reflects the item's flag, so a recycled row does not keep the
			// previous item's check.
			holderView.hotel_order_retrent_room_item_box.setChecked(item.isCheck());
			SetViewUtils.setView(holderView.hotel_order_retrent_room_item_date, item.getRq());
			SetViewUtils.setView(holderView.hotel_order_retrent_room_item_price, String.valueOf(item.getXsj()));
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (item.isCheck()) {
						item.setCheck(false);
					} else {
						item.setCheck(true);
					}
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}

	/**
	 * Returns a new list of the checked items in display order, or an empty list when none are
	 * checked.
	 */
	public ArrayList<RatePrice> getAllChoose() {
		ArrayList<RatePrice> list = new ArrayList<RatePrice>();
		if (datas != null) {
			for (RatePrice temp : datas) {
				if (temp.isCheck()) {
					list.add(temp);
				}
			}
		}
		return list;
	}

	private static class HolderView {
		private CheckBox hotel_order_retrent_room_item_box;
		private TextView hotel_order_retrent_room_item_date, hotel_order_retrent_room_item_price;
	}

}
