/*
 * Lists ticket refund orders in a ListView, each row showing the product name, a date, status text
 * coloured by TicketLogic and the refund amount. refreshOrderRefundTicketListAdapter either
 * replaces or extends the held rows. Which date appears depends on the date type in the request of
 * the host TicketOrderListActivity, so the adapter's context must be that activity. Tapping a row
 * opens TicketOrderRefundDetailActivity with the order's getTpdh() value as RetireId.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.entity.TicketOrderRedundList;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 门票退票订单列表adapter
 *
 */
public class OrderRefundTicketListAdapter extends BaseAdapter{
	ArrayList<TicketOrderRedundList> data = new ArrayList<TicketOrderRedundList>();
	Context context;
	public OrderRefundTicketListAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * With isAppend false the old rows are dropped first, so a null or empty list then empties the
	 * adapter; with isAppend true such input leaves the rows as they were. A redraw is requested
	 * either way.
	 */
	public void refreshOrderRefundTicketListAdapter(ArrayList<TicketOrderRedundList>  data, boolean isAppend){
		if (!isAppend) {
			this.data.clear();
		}
		if(data != null && !data.isEmpty()){
			this.data.addAll(data);
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with an order across refreshes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		// 每次都重新加载布局，不复用convertView
		if(true){
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.ticket_order_list_item, null);
			holder.ticket_name_tv = (TextView) convertView.findViewById(R.id.ticket_name_tv);
			holder.ticket_use_date_tv = (TextView) convertView.findViewById(R.id.ticket_use_date);
			holder.ticket_order_state_tv = (TextView) convertView.findViewById(R.id.ticket_order_state_tv);
			holder.dorder_list_add_tv = (TextView) convertView.findViewById(R.id.dorder_list_add_tv);
			convertView.setTag(holder);
		}else{
			holder =(HolderView) convertView.getTag();
		}
		// Final so the click listener below can read it.
		final TicketOrderRedundList item = (TicketOrderRedundList) getItem(position);
		SetViewUtils.setView(holder.ticket_name_tv, item.getCpmc());
		// Casts the context; a host other than TicketOrderListActivity throws ClassCastException
		// here.
		String rqlx =((TicketOrderListActivity)context).ortlf.getRequest().getDateType();
		// Date type "2" (游玩日期 in the filter) shows the travel date marked as used; any other
		// value ("1" 申请日期, or none) shows the application date.
		if (StringUtils.isNotBlank(rqlx) && "2".equals(rqlx)) {
			SetViewUtils.setView(holder.ticket_use_date_tv, item.getLyrq()+"  使用");
		}else {
			SetViewUtils.setView(holder.ticket_use_date_tv, item.getSqrq()+"  申请");
		}
		SetViewUtils.setView(holder.ticket_order_state_tv, item.getDdztmc());
		TicketLogic.setOrderListStateColor(holder.ticket_order_state_tv,item.getDdztmc());
		SetViewUtils.setView(holder.dorder_list_add_tv, "¥"+item.getYtje());
		// A new listener is set on every call, bound to this row's item.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TicketOrderRefundDetailActivity.class);
				intent.putExtra("RetireId", item.getTpdh());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public static class HolderView {
		TextView ticket_name_tv;
		TextView ticket_use_date_tv;
		TextView ticket_order_state_tv;
		TextView dorder_list_add_tv;
	}
}
