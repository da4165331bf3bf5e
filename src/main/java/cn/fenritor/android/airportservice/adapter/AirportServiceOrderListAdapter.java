/*
 * Lists airport-service orders. Each row shows a title built from up to three name parts, the
 * take-off time, a coloured status text, the amount and the contact. addAll merges fetched orders
 * into the public list field, and a tap opens the order details screen with only the order number.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceOrderInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AirportServiceOrderListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Public and mutable, so other code can change it directly and must call notifyDataSetChanged
	 * afterwards; getCount's null guard covers this field being set to null.
	 */
	public List<AirportServiceOrderInfo> list = new ArrayList<AirportServiceOrderInfo>();
	
	public AirportServiceOrderListAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * With isclear false and rows already present, the old rows are replaced by tra; with isclear
	 * true, tra is appended. A null or empty tra leaves the list unchanged but still triggers a
	 * redraw.
	 */
	public void addAll(List<AirportServiceOrderInfo> tra, boolean isclear) {
		if(null != tra && !tra.isEmpty()){
			if(null != list && !list.isEmpty() && !isclear){
				list.clear();
			}
			list.addAll(tra);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHold vh;
		
		if(view == null){
			vh = new ViewHold();
			view = LayoutInflater.from(context).inflate(R.layout.airport_service_order_list_adapter, null);
			vh.title_tv = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_title_tv);
			vh.time_tv = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_time_tv);
			vh.time_title = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_use_time_tv);
			vh.state_content_tv = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_state_content_tv);
			vh.price = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_price_tv);
			vh.user_tv = (TextView) view.findViewById(R.id.airport_service_order_list_adapter_user_tv);
			view.setTag(vh);
		}else{
			vh = (ViewHold) view.getTag();
		}
		final AirportServiceOrderInfo item = (AirportServiceOrderInfo) getItem(position);
		
		// The parts are joined with "--" and blank ones are skipped, but a blank first part leaves
		// a leading separator. Example: "A", blank, "C" gives "A--C"; blank, "B", "C" gives
		// "--B--C".
		StringBuffer sb = new StringBuffer();
		if(StringUtils.isNotBlank(item.getCsmc())){
			sb.append(item.getCsmc());
		}
		if(StringUtils.isNotBlank(item.getZdmc())){
			sb.append("--");
			sb.append(item.getZdmc());
		}
		
		
		if(StringUtils.isNotBlank(item.getCpmc())){
			sb.append("--");
			sb.append(item.getCpmc());
		}
		SetViewUtils.setView(vh.title_tv, sb.toString());
		
		SetViewUtils.setView(vh.time_tv, item.getSysj());
		SetViewUtils.setView(vh.time_title, "起飞时间:");
		
		SetViewUtils.setView(vh.state_content_tv, item.getDdztzw());
		// The colour follows the status code ddzt, while the text comes from ddztzw.
		AirportServiceLogic.setOrderListStateColor(context, vh.state_content_tv, item.getDdzt());
		
		// The amount is shown as received, with no price formatting applied.
		SetViewUtils.setView(vh.price,"¥"+item.getDdje());

		// When there is no contact, the text is cleared, so a reused row does not show the
		// previous order's contact.
		if(StringUtils.isNotBlank(item.getSyr())){
			SetViewUtils.setView(vh.user_tv, "联系人："+item.getSyr());
		}else{
			vh.user_tv.setText("");
		}
	
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AirportServiceOrderDetailsActivity.class);
				// Only the order number is passed, under the key "OrderNumber".
				intent.putExtra("OrderNumber",item.getDdbh());
				context.startActivity(intent);
				
			}
		});
		
		return view;
	}
	
	class ViewHold{
		TextView title_tv;
		TextView time_tv;
		TextView time_title;
		TextView state_content_tv;
		TextView price;
		TextView user_tv; 
	}
	
}
