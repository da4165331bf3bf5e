/*
 * Groups ticket-change orders by their shared glbj value and shows each group as a row holding a
 * nested ListView of FlightEndorseChildOrderListAdapter rows. updateData builds the groups and
 * must run before anything is shown, since getCount is 0 while groupinfos is null. getView sets
 * each nested list's height to the total height of its rows, so the outer list scrolls through all
 * of them. getRealilyCount gives the number of orders rather than groups.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.entity.FlightEndorseOrderListGroupInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class FlightEndorseOrderListAdapter extends BaseAdapter{

	private Context context;
	private List<FlightQueryTicketChangeOrderInfo> cos;
	/**
	 * Every group built by updateData holds at least one order, so no nested list is ever empty.
	 */
	private List<FlightEndorseOrderListGroupInfo> groupinfos;
	private String rqlx;
	

	public FlightEndorseOrderListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return groupinfos == null ? 0 : groupinfos.size();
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
		FlightEndorseOrderListGroupInfo flightEndorseOrderListGroupInfo = groupinfos.get(position);
		List<FlightQueryTicketChangeOrderInfo> orderListInfos = flightEndorseOrderListGroupInfo.getOrderListInfos();
		
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,R.layout.flightnormalorderlistadapter_groupitem);
		
		ListView lvview = cvh.getView(R.id.flightnormalorderlistadapter_groupitem_lv, ListView.class);
		
		// A fresh child adapter is made on every bind, so each group row rebuilds its nested list
		// from that group's orders.
		FlightEndorseChildOrderListAdapter childadapter = new FlightEndorseChildOrderListAdapter(context, orderListInfos,rqlx);
		lvview.setAdapter(childadapter);
		
		// 逐项测量子列表高度，使内嵌的 ListView 完整展开
		int count = childadapter.getCount();
		int totalHeight = 0;
		for (int i = 0; i < count; i++) {
			View listItem = childadapter.getView(i, null, lvview);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
			// regardless of the parent's size.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = lvview.getLayoutParams();
		// Row heights plus one divider between each pair: three rows of 100 px with a 2 px divider
		// give 300 + 2 × 2 = 304 px.
		int lvtalheight = totalHeight + (lvview.getDividerHeight() * (count - 1));
		params.height = lvtalheight;
		lvview.setLayoutParams(params);
		
		return cvh.convertView;
	}

	public void updateData(List<FlightQueryTicketChangeOrderInfo> ods, String rqlx) {
		this.cos = ods;
		this.rqlx = rqlx;
		List<FlightEndorseOrderListGroupInfo> groupinfos = new ArrayList<>();
		if(ods != null && !ods.isEmpty()){
			for (int i = 0; i < ods.size(); i++) {
				// Flags left over from an earlier call are cleared first. Otherwise an order
				// marked as grouped last time would be skipped and vanish from the list.
				ods.get(i).setIsfindgldd(false);
			}
			// cloneods is the pool of orders not yet placed in a group; removing from it leaves
			// ods and its order untouched.
			List<FlightQueryTicketChangeOrderInfo> cloneods = new ArrayList<>();
			cloneods.addAll(ods);
			for (int i = 0; i < ods.size(); i++) {
				FlightQueryTicketChangeOrderInfo flightQueryTicketChangeOrderInfo = ods.get(i);
				FlightEndorseOrderListGroupInfo groupinfo = new FlightEndorseOrderListGroupInfo();
				String glbj = flightQueryTicketChangeOrderInfo.getGlbj();
				groupinfo.setGlbj(glbj);
				String ddbh = null;
				if(!TextUtils.isEmpty(flightQueryTicketChangeOrderInfo.getDdbh())){
					ddbh = flightQueryTicketChangeOrderInfo.getDdbh();
				}
				List<FlightQueryTicketChangeOrderInfo> orderinfos = new ArrayList<FlightQueryTicketChangeOrderInfo>();
				if(!TextUtils.isEmpty(glbj)){
					// Scans the pool backwards for other orders with the same glbj. The first
					// match puts the current order and that match in the group, and each later
					// match is inserted before the last element.
					for (int j = cloneods.size()-1; j >= 0; j--) {
						try {
							FlightQueryTicketChangeOrderInfo flightQueryTicketChangeOrderInfo1 = cloneods.get(j);
							String glbj1 = flightQueryTicketChangeOrderInfo1.getGlbj();
							// The identity check excludes the current order itself while still
							// matching distinct orders with equal contents.
							if(glbj.equals(glbj1)&& flightQueryTicketChangeOrderInfo != flightQueryTicketChangeOrderInfo1){
								if(orderinfos.isEmpty()){
									orderinfos.add(flightQueryTicketChangeOrderInfo);
									orderinfos.add(flightQueryTicketChangeOrderInfo1);
									flightQueryTicketChangeOrderInfo.setIsfindgldd(true);
									flightQueryTicketChangeOrderInfo1.setIsfindgldd(true);
									cloneods.remove(flightQueryTicketChangeOrderInfo);
									cloneods.remove(flightQueryTicketChangeOrderInfo1);
								}else{
									orderinfos.add(orderinfos.size()-1, flightQueryTicketChangeOrderInfo1);
									flightQueryTicketChangeOrderInfo1.setIsfindgldd(true);
									cloneods.remove(flightQueryTicketChangeOrderInfo1);
								} 
							}
						}catch (Exception e) {
						}
					}
				}else{
					// An order with an empty or null glbj always forms a group of its own.
					orderinfos.add(flightQueryTicketChangeOrderInfo);
				}
				if(!orderinfos.isEmpty()){
					groupinfo.setOrderListInfos(orderinfos);
					groupinfos.add(groupinfo);
				}else{
					// An empty result means no partner was left in the pool. An order already
					// pulled into an earlier group is skipped, while an unmatched one gets its own
					// group. For ods A("x"), B(empty), C("x"), D("x"), the groups come out as [A,
					// C, D] and [B].
					boolean isfindgldd = flightQueryTicketChangeOrderInfo.isfindgldd();
					if(!isfindgldd){
						orderinfos.add(flightQueryTicketChangeOrderInfo);
						groupinfo.setOrderListInfos(orderinfos);
						groupinfos.add(groupinfo);
					}
				}
			}
		}
		this.groupinfos = groupinfos;
		this.notifyDataSetChanged();
	}
	/**
	 * Counts the orders last passed to updateData. This can exceed getCount when several orders
	 * share a group.
	 */
	public int getRealilyCount() {
		return cos == null ? 0 : cos.size();
	}
}
