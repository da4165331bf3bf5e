/*
 * Lists the rooms of a refund order, one row per RefundOrderRoomInfo, showing "房间" plus the room
 * number, the guest name from getRzr and the text from formatShowData. The list is never null,
 * because the constructor replaces null with an empty list and refreshAdapter ignores null, so
 * getCount can call size directly.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.RefundOrderRoomInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class HotelRentreatOrderDetailPersonAdapter extends BaseAdapter {

	private Activity context;
	private ArrayList<RefundOrderRoomInfo> datas;
	public HotelRentreatOrderDetailPersonAdapter(Activity context,ArrayList<RefundOrderRoomInfo> datas) {
		this.context = context;
		this.datas = datas==null?new ArrayList<RefundOrderRoomInfo>():datas;
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public RefundOrderRoomInfo getItem(int position) {
		// Out-of-range positions give null, and getView then leaves the row's views showing
		// whatever they held before.
		return datas.size()>position?datas.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		// Holder pattern: views are looked up once at inflation and cached in the tag, so recycled
		// rows skip findViewById.
		if(convertView == null){
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.hotel_retrent_order_detail_person_list_item, null);
			holder.hotel_retrent_order_detail_person_item_number = (TextView) convertView.findViewById(R.id.hotel_retrent_order_detail_person_item_number);
			holder.hotel_retrent_order_detail_person_item_name = (TextView) convertView.findViewById(R.id.hotel_retrent_order_detail_person_item_name);
			holder.hotel_retrent_order_detail_person_item_date = (TextView) convertView.findViewById(R.id.hotel_retrent_order_detail_person_item_date);
			convertView.setTag(holder);
		}else {
			holder = (HolderView) convertView.getTag();
		}
		RefundOrderRoomInfo item = getItem(position);
		if(item != null){
			SetViewUtils.setView(holder.hotel_retrent_order_detail_person_item_number, "房间"+item.getFjxh());
			SetViewUtils.setView(holder.hotel_retrent_order_detail_person_item_name, item.getRzr());
			SetViewUtils.setView(holder.hotel_retrent_order_detail_person_item_date, item.formatShowData());
		}
		return convertView;
	}

	/**
	 * Replaces the list by reference and redraws; a null argument is ignored, so the rows already
	 * shown remain.
	 */
	public void refreshAdapter(ArrayList<RefundOrderRoomInfo> datas){
		if(datas != null){
			this.datas = datas;
			notifyDataSetChanged();
		}
	}
	private static class HolderView{
		private TextView hotel_retrent_order_detail_person_item_number;
		private TextView hotel_retrent_order_detail_person_item_name;
		private TextView hotel_retrent_order_detail_person_item_date;
	}
}
