/*
 * Lists ticket orders. Each row shows the product name, use date, state text coloured by
 * TicketLogic and total price, and a tap opens TicketOrderDeailsActivity with the order's
 * getDdbh() as "OrderId". Rows are replaced or appended through refreshTicketOrderListAdapter. The
 * context must be a TicketOrderListActivity, because getView reads that activity's oclf field.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.entity.TicketOrderList;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TicketOrderListAdapter extends BaseAdapter {
	ArrayList<TicketOrderList> data = new ArrayList<TicketOrderList>();
	Context context;

	public TicketOrderListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * With isAdd false the existing orders are cleared first, so null or empty input then leaves
	 * the list empty. In every case the list is redrawn afterwards.
	 */
	public void refreshTicketOrderListAdapter(ArrayList<TicketOrderList> data, boolean isAdd) {
		if(!isAdd){
			this.data.clear();
		}
		if (data != null && !data.isEmpty()) {
			this.data.addAll(data);
		}
		notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// 每次都重新创建列表项视图，不复用convertView
		if (true) {
			holder = new HolderView();
			convertView = View.inflate(context,
					R.layout.ticket_order_list_item, null);
			holder.ticket_name_tv = (TextView) convertView
					.findViewById(R.id.ticket_name_tv);
			holder.ticket_use_date_tv = (TextView) convertView
					.findViewById(R.id.ticket_use_date);
			holder.ticket_order_state_tv = (TextView) convertView
					.findViewById(R.id.ticket_order_state_tv);
			holder.dorder_list_add_tv = (TextView) convertView
					.findViewById(R.id.dorder_list_add_tv);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		final TicketOrderList item = (TicketOrderList) getItem(position);
		SetViewUtils.setView(holder.ticket_name_tv, item.getCpmc());
		// The use date is written only while the activity's oclf has a request; otherwise the row
		// keeps the freshly inflated layout's default text. The date text is getLyrq() followed by
		// two spaces and 使用.
		if (((TicketOrderListActivity) context).oclf.getRequest() != null) {
			((TicketOrderListActivity) context).oclf.getRequest().getDateType();
			SetViewUtils.setView(holder.ticket_use_date_tv, item.getLyrq()+"  使用");
		}
		SetViewUtils.setView(holder.ticket_order_state_tv, item.getDdztmc());
		// TicketLogic chooses the colour from the same state name that was just written into this
		// view.
		TicketLogic.setOrderListStateColor(holder.ticket_order_state_tv, item.getDdztmc());
		// When getDdjgjh() returns "120", the price reads "¥120".
		SetViewUtils.setView(holder.dorder_list_add_tv, "¥"+item.getDdjgjh());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, TicketOrderDeailsActivity.class);
				intent.putExtra("OrderId", item.getDdbh());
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
