/*
 * Renders one row per ticket-change order inside a group: flight number, route, change status
 * coloured by its value, creator, change fee, departure time and a domestic/international marker.
 * Tapping a row opens FlightOrderEndorseDetailActivity for that order through
 * startActivityForResult with PlaneOrderListActivity's request code, so the context must be an
 * Activity. FlightEndorseOrderListAdapter creates one of these per group and also calls getView
 * directly to measure row heights.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightEndorseChildOrderListAdapter extends BaseAdapter{

	private List<FlightQueryTicketChangeOrderInfo> cos;
	private Context context;
	private final String rqlx;
	public FlightEndorseChildOrderListAdapter(Context context, List<FlightQueryTicketChangeOrderInfo> orderListInfos,String rqlx) {
		this.context = context;
		this.cos = orderListInfos;
		this.rqlx = rqlx;
	}
	@Override
	public int getCount() {
		return cos == null ? 0 : cos.size();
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
		final FlightQueryTicketChangeOrderInfo flightQueryTicketChangeOrderInfo = cos.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,R.layout.flight_order_list_meal_item);
		TextView flight_No = cvh.getView(R.id.flight_orderlist_endorseitem_flight_No, TextView.class);//航班号
		TextView gngj = cvh.getView(R.id.flight_orderlist_endorseitem_gngj, TextView.class );//国内国际
		TextView city_value = cvh.getView(R.id.flight_orderlist_endorseitem_city_value, TextView.class);//航段信息
		TextView endorse_state = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_state, TextView.class);//改签状态
		TextView endorse_cjr = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_cjr, TextView.class);//创建人
		TextView endorseprice = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_endorseprice, TextView.class);//改签费用
		TextView depart_time = cvh.getView(R.id.flight_orderlist_endorseitem_n_depart_time, TextView.class);//起飞时间
		ImageView flight_dlivider = cvh.getView(R.id.flight_orderlist_commonitem_flight_dlivider, ImageView.class);//分割线
		TextView time_lx = cvh.getView(R.id.flight_orderlist_endorseitem_n_depart_time_lx, TextView.class);//起飞类型
		
		SetViewUtils.setView(city_value, flightQueryTicketChangeOrderInfo.getHdxx());
		String ddzt=flightQueryTicketChangeOrderInfo.getDdzt();
		SetViewUtils.setView(endorse_state, ddzt);
		// Status colour is chosen by exact string match. The first set of listed states uses the
		// topview_bg resource colour, the unapproved state uses #ff604b, and the in-progress
		// states use #ff1763. Any other value, null included, falls through to #666666.
		if ("已订座".equals(ddzt)||"已出票".equals(ddzt)||"已完成".equals(ddzt)||"已调度".equals(ddzt)||"已申请".equals(ddzt)||"已办理".equals(ddzt)||"已改签".equals(ddzt)||"完成".equals(ddzt)) {
			endorse_state.setTextColor(context.getResources().getColor(R.color.topview_bg));
		}else if ("未审批".equals(ddzt)){
			endorse_state.setTextColor(Color.parseColor("#ff604b"));
		}else if ("审批中".equals(ddzt)||"申请中".equals(ddzt)||"改签中".equals(ddzt)){
			endorse_state.setTextColor(Color.parseColor("#ff1763"));
		}else{
				endorse_state.setTextColor( Color.parseColor("#666666"));
		}
		SetViewUtils.setView(endorse_cjr, flightQueryTicketChangeOrderInfo.getCjrxm());
		String gngj1 = flightQueryTicketChangeOrderInfo.getGngj();
		// The gngj label is shown only when getGngj() is exactly "0"; any other value or null
		// hides it.
		if ("0".equals(gngj1)) {
			gngj.setVisibility(View.VISIBLE);
		}else{
			gngj.setVisibility(View.GONE);
		}
		//--------------改签费用
		SetViewUtils.setView(endorseprice, FormatUtils.formatPrice(flightQueryTicketChangeOrderInfo.getGqfy()));
		String ndt =flightQueryTicketChangeOrderInfo.getCfsj();
		
		SetViewUtils.setView(depart_time, ndt);
		// The time-type label is always set to the fixed departure text, so the value from
		// getCfsj() reads as a departure time.
		SetViewUtils.setView(time_lx, "起飞");
		SetViewUtils.setView(flight_No, flightQueryTicketChangeOrderInfo.getHbh());
		// A new listener is attached on every bind and captures this row's order, so a recycled
		// view opens the order it currently shows.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,FlightOrderEndorseDetailActivity.class);
				// The order number from getDdbh() is passed under the key "cno" for the detail
				// screen.
				intent.putExtra("cno",flightQueryTicketChangeOrderInfo.getDdbh());
				((Activity)context).startActivityForResult(intent, PlaneOrderListActivity.REFRESHLISTVIEWREQUESTCODE);
			}
		});

		// The divider is hidden only on the last row. With 3 orders, rows 0 and 1 show it and row
		// 2 does not.
		if (position != (cos.size() -1)) {
			flight_dlivider.setVisibility(View.VISIBLE);
		}else{
			flight_dlivider.setVisibility(View.GONE);
		}
		return cvh.convertView;
	}
	/**
	 * Replaces the list reference and redraws; rqlx keeps the value given to the constructor.
	 */
	public void updateData(List<FlightQueryTicketChangeOrderInfo> cos){
		this.cos = cos;
		this.notifyDataSetChanged();
	}

}
