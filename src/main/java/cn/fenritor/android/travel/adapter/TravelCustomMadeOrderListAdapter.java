/*
 * Lists custom-made travel demand orders, each row showing the route as cfmc - mdmc, the contact
 * with traveller and day counts, and a status text coloured by the ddzt code. Tapping a row opens
 * TravelCustomMadeOrderDetailsActivity with that order's xqdbh. refresh replaces or appends to a
 * list the adapter creates itself and then redraws.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelCustomMadeOrderDetailsActivity;
import cn.fenritor.android.travel.entity.DemandOrder;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TravelCustomMadeOrderListAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<DemandOrder> list = new ArrayList<DemandOrder>();
	public TravelCustomMadeOrderListAdapter(Context context){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public DemandOrder getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.travel_custom_made_order_list_adapter, null);
			holder.splite_line = (TextView) convertView.findViewById(R.id.travel_custom_made_order_list_adapter_splite_line);
			holder.service_tv = (TextView) convertView.findViewById(R.id.travel_custom_made_order_list_adapter_service_tv);
			holder.date_content_tv = (TextView) convertView.findViewById(R.id.travel_custom_made_order_list_adapter_date_content_tv);
			holder.state_content_tv = (TextView) convertView.findViewById(R.id.travel_custom_made_order_list_adapter_state_content_tv);
			
			convertView.setTag(holder);
		}else {
			
			holder = (Holder) convertView.getTag();
		}
		
		final DemandOrder item = list.get(position);
		SetViewUtils.setView(holder.service_tv, item.getCfmc()+" - "+item.getMdmc());
		// Status codes "0" and "1" use the black colour and "2" the gray one; any other code
		// leaves whatever colour the recycled view already had.
		if ("0".equals(item.getDdzt()) || "1".equals(item.getDdzt())) {
			holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_black));
		}else if ("2".equals(item.getDdzt())) {
			holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_gray));
			
		}
		// E.g. 3 travellers and 5 days give the contact followed by "   3人5天".
		SetViewUtils.setView(holder.date_content_tv, item.getLxr()+"   "+item.getCyrs()+"人"+item.getCyts()+"天");
		SetViewUtils.setView(holder.state_content_tv, item.getDztm());
		
		// A new listener is set on every bind so it captures this position's item and replaces the
		// one left from the view's previous row.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TravelCustomMadeOrderDetailsActivity.class);
				intent.putExtra("xqdbh", item.getXqdbh());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	/**
	 * isAdd false clears the list first; null or empty data adds nothing, and observers are
	 * notified in every case.
	 */
	public void refresh(ArrayList<DemandOrder> data, boolean isAdd) {
		if (!isAdd) {
			list.clear();
		}
		if (data != null && !data.isEmpty() ) {
			list.addAll(data);
		}
		notifyDataSetChanged();
	}

	public static class Holder{
		private TextView splite_line;
		private TextView service_tv; //"特色工艺 - 秦皇岛";
		private TextView date_content_tv;
		private TextView state_content_tv;
	}
}
