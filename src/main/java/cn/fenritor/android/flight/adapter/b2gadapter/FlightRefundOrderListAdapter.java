/*
 * Groups refund orders that share a non-empty glbj mark and shows each group as one row holding a
 * nested ListView backed by FlightRefundChildOrderListAdapter. updateData builds the groups from
 * the raw orders and has to run before any row appears, since the count is zero until then.
 * getView sizes each nested list by measuring all of its child rows so the whole group is visible.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.entity.FlightRefundOrderListGroupInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class FlightRefundOrderListAdapter extends BaseAdapter{
	/**
	 * One entry per displayed row. Null until updateData runs.
	 */
	private List<FlightRefundOrderListGroupInfo> groupinfos;
	/**
	 * The raw orders last passed to updateData, kept only for getRealilyCount.
	 */
	private List<FlightQueryTicketReturnOrderInfo> ods ;
	private Context context;

	public FlightRefundOrderListAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return groupinfos==null ? 0 : groupinfos.size();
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
		FlightRefundOrderListGroupInfo flightRefundOrderListGroupInfo = groupinfos.get(position);
		List<FlightQueryTicketReturnOrderInfo> orderListInfos = flightRefundOrderListGroupInfo.getOrderListInfos();
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightnormalorderlistadapter_groupitem);
		ListView lvview= cvh.getView(R.id.flightnormalorderlistadapter_groupitem_lv, ListView.class);
		// A fresh child adapter is made on every bind, so the nested list always reflects this
		// group's current orders.
		FlightRefundChildOrderListAdapter childadapter = new FlightRefundChildOrderListAdapter(context,orderListInfos);
		lvview.setAdapter(childadapter);
		int totalHeight = 0;
		//计算子列表的总高度
		for (int i = 0; i < childadapter.getCount(); i++) {
			View listItem = childadapter.getView(i, null, lvview);
			// Measuring with 0, 0 passes an unspecified spec, so each row reports its natural
			// height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight(); 
		}
		int count = childadapter.getCount();
		ViewGroup.LayoutParams params = lvview.getLayoutParams();

		int dividerHeight = lvview.getDividerHeight();
		// Adds one divider between each pair of rows. For example, three rows of 100 px with a 2
		// px divider give 300 + 2 × 2 = 304 px.
		int lvtalheight = totalHeight + dividerHeight * (count - 1);
		params.height = lvtalheight;
		lvview.setLayoutParams(params);
		return cvh.convertView;
	}

	public void updateData(List<FlightQueryTicketReturnOrderInfo> ods) {
		this.ods = ods;
		List<FlightRefundOrderListGroupInfo> groupinfos = new ArrayList<FlightRefundOrderListGroupInfo>();
		if(ods != null && !ods.isEmpty()){
			for (int i = 0;i<ods.size();i++) {
				FlightQueryTicketReturnOrderInfo flightQueryTicketReturnOrderInfo3 = ods.get(i);
				// The isfindgldd flag lives on the order objects themselves, so it is cleared
				// first. Otherwise marks left by an earlier call would keep orders out of every
				// group.
				flightQueryTicketReturnOrderInfo3.setIsfindgldd(false);
			}
			// The copy holds orders not yet placed in a group. Removing matched orders from it
			// stops an order from joining two groups.
			List<FlightQueryTicketReturnOrderInfo> clondeods = new ArrayList<FlightQueryTicketReturnOrderInfo>();
			clondeods.addAll(ods);			
			//按关联标记glbj把订单分组
			for (int i = 0;i<ods.size();i++) {
				FlightQueryTicketReturnOrderInfo flightQueryTicketReturnOrderInfo = ods.get(i);
				FlightRefundOrderListGroupInfo groupinfo = new FlightRefundOrderListGroupInfo();
				String glbj= flightQueryTicketReturnOrderInfo.getGlbj();
				groupinfo.setGlbj(glbj);
				if(!TextUtils.isEmpty(flightQueryTicketReturnOrderInfo.getDdbh())){
					String ddbh= flightQueryTicketReturnOrderInfo.getDdbh();
				}
				List<FlightQueryTicketReturnOrderInfo> orderinfos = new ArrayList<FlightQueryTicketReturnOrderInfo>();
				if(!TextUtils.isEmpty(glbj)){
					// Scans the copy from the end so removals do not shift the entries still to be
					// visited. When removals shrink the copy below j, get throws and the catch
					// simply moves on to the next j. For example, with A, B and C all marked "x",
					// A meets C first, giving [A, C] and a copy of [B]. B is then inserted before
					// the last element, giving [A, B, C].
					for(int j = clondeods.size()-1;j>=0;j--){
						try {
							FlightQueryTicketReturnOrderInfo flightQueryTicketReturnOrderInfo1 = clondeods.get(j);
							String glbj1= flightQueryTicketReturnOrderInfo1.getGlbj();
							if(glbj.equals(glbj1) &&  flightQueryTicketReturnOrderInfo!=flightQueryTicketReturnOrderInfo1){
								if(orderinfos.isEmpty()){
									orderinfos.add(flightQueryTicketReturnOrderInfo);
									orderinfos.add(flightQueryTicketReturnOrderInfo1);
									flightQueryTicketReturnOrderInfo.setIsfindgldd(true);
									flightQueryTicketReturnOrderInfo1.setIsfindgldd(true);
									clondeods.remove(flightQueryTicketReturnOrderInfo);
									clondeods.remove(flightQueryTicketReturnOrderInfo1);
								}else{
									orderinfos.add(orderinfos.size()-1, flightQueryTicketReturnOrderInfo1);
									flightQueryTicketReturnOrderInfo1.setIsfindgldd(true);
									clondeods.remove(flightQueryTicketReturnOrderInfo1);
								}
							}
						} catch (Exception e) {
						}
					}
				}else{
					// An order with an empty mark always forms a group on its own.
					orderinfos.add(flightQueryTicketReturnOrderInfo);
				}
				if(!orderinfos.isEmpty()){
					groupinfo.setOrderListInfos(orderinfos);
					groupinfos.add(groupinfo);
				}else{
					// An empty list means no partner was left in the copy. The order forms its own
					// group only if an earlier group has not already claimed it, so an order with
					// a unique mark still appears once.
					if(!flightQueryTicketReturnOrderInfo.isfindgldd()){
						orderinfos.add(flightQueryTicketReturnOrderInfo);
						groupinfo.setOrderListInfos(orderinfos);
						groupinfos.add(groupinfo);
					}
				}
			}
		}
		this.groupinfos = groupinfos;
		notifyDataSetChanged();
	}

	/**
	 * Counts individual orders, whereas getCount counts groups.
	 */
	public int getRealilyCount() {
		return ods==null ? 0 : ods.size();
	}

}
