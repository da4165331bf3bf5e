/*
 * Binds each order in one group to a row of the shared order-list item layout, filling route,
 * flight number, price, passenger names, departure time, trip type and status, and making the row
 * open the order detail screen. The parent grouping adapter creates one of these per group row,
 * and also calls getView with a null convertView to measure row heights, so getView has to work
 * with or without a recycled view. Rows are recycled through CommonViewHolder, so visibility and
 * text color are set on every path rather than only when they change.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class FlightNormalOrderChildListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference as passed in; getCount treats null as zero rows, while getView indexes it
	 * directly.
	 */
	private List<FlightNormalOrderListInfo> ods;
	private final String rqlx;

	public FlightNormalOrderChildListAdapter(Context context,
			List<FlightNormalOrderListInfo> orderListInfos, String rqlx) {
		super();
		this.context = context;
		this.ods = orderListInfos;
		this.rqlx = rqlx;
	}

	@Override
	public int getCount() {
		return ods == null ? 0 : ods.size();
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
		// Final so the click listener created further down can capture the order for this
		// position.
		final FlightNormalOrderListInfo orderInfo = ods.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.flight_orderlist_commomitem);
		TextView flighttraveltype = cvh.getView(
				R.id.flight_orderlist_commonitem_flighttraveltype,
				TextView.class);
		TextView flight_gngj = cvh.getView(
				R.id.flight_orderlist_commonitem_flight_gngj, TextView.class);
		TextView commonitem_route = cvh.getView(
				R.id.flight_orderlist_commonitem_route, TextView.class);
		TextView commonitem_airLine = cvh.getView(
				R.id.flight_orderlist_commonitem_airLine, TextView.class);
		TextView flight_order_price = cvh.getView(
				R.id.flight_orderlist_commonitem_flight_order_price,
				TextView.class);
		TextView commonitem_cjry = cvh.getView(
				R.id.flight_orderlist_commonitem_cjry, TextView.class);
		TextView order_status = cvh.getView(
				R.id.flight_orderlist_commonitem_flight_order_status,
				TextView.class);
		TextView orderDateView = cvh.getView(
				R.id.flight_orderlist_commonitem_order_date, TextView.class);
		TextView dayWeek1View = cvh.getView(
				R.id.flight_orderlist_commonitem_day_week1, TextView.class);
		TextView depart_date = cvh.getView(
				R.id.flight_orderlist_commonitem_depart_date, TextView.class);
		TextView dayWeek2View = cvh.getView(
				R.id.flight_orderlist_commonitem_day_week2, TextView.class);
		ImageView flight_dlivider = cvh.getView(
				R.id.flight_orderlist_commonitem_flight_dlivider,
				ImageView.class);
		// 出行类型 （起飞，到达）
		TextView cxlxrq = cvh.getView(
				R.id.flight_orderlist_commonitem_cxlx, TextView.class);
		// The label is always the departure wording, whatever the order, and the time beside it
		// comes from getCfsj.
		SetViewUtils.setView(cxlxrq, "起飞");

		String departTime = orderInfo.getCfsj();

		SetViewUtils.setView(depart_date, departTime);

		// 行程类型
		String hclx = orderInfo.getHclx();
		orderInfo.getSpzt();
		// Trip-type codes map 1 to one-way, 2 to round trip, 3 to connecting and 4 to open-jaw; an
		// empty or unrecognised code uses INVISIBLE, which keeps the label's space so the row
		// layout does not shift.
		if (TextUtils.isEmpty(hclx)) {
			flighttraveltype.setVisibility(View.INVISIBLE);
		} else {
			flighttraveltype.setVisibility(View.VISIBLE);
			if ("1".equals(hclx)) {
				SetViewUtils.setView(flighttraveltype, "单程");
			} else if ("2".equals(hclx)) {
				SetViewUtils.setView(flighttraveltype, "往返程");
			} else if ("4".equals(hclx)) {
				SetViewUtils.setView(flighttraveltype, "缺口程");
			} else if ("3".equals(hclx)) {
				SetViewUtils.setView(flighttraveltype, "联程");
			} else {
				flighttraveltype.setVisibility(View.INVISIBLE);
			}
		}

		String gngj = orderInfo.getGngj();
		// Only a gngj of exactly "0" shows this flag view; any other value, including null,
		// removes it with GONE.
		if ("0".equals(gngj)) {
			flight_gngj.setVisibility(View.VISIBLE);
		} else {
			flight_gngj.setVisibility(View.GONE);
		}

		String hdxx = orderInfo.getHdxx();

		// Both branches show hdxx as the route, so the route text does not depend on gngj.
		if ("0".equals(gngj)) {
			String cfcs = "";
			if (!TextUtils.isEmpty(orderInfo.getCfcs())) {
				cfcs = orderInfo.getCfcs();
			}
			if (!TextUtils.isEmpty(orderInfo.getDdcs())) {
				String ddcs = orderInfo.getDdcs();
			}

			commonitem_route.setText(hdxx);

		} else {
			commonitem_route.setText(hdxx);

		}

		commonitem_airLine.setText(orderInfo.getHbh());
		// The amount from getDdje is passed through FormatUtils.formatPrice before display.
		SetViewUtils.setView(flight_order_price,
				FormatUtils.formatPrice(orderInfo.getDdje()));
		commonitem_cjry.setText(orderInfo.getCjrxm());
		String orderStatusText = "";
		// A null or empty status becomes an empty string, so none of the equals checks below match
		// and the last color branch applies.
		if (!TextUtils.isEmpty(orderInfo.getDdzt())) {
			orderStatusText = orderInfo.getDdzt();
		}
		order_status.setText(orderStatusText);
		// The eight statuses listed here take the theme color topview_bg, "未审批" gets its own
		// color, the three in-progress statuses another, and any other text, including empty, the
		// final default color.
		if ("已订座".equals(orderStatusText) || "已出票".equals(orderStatusText)
				|| "已完成".equals(orderStatusText) || "已调度".equals(orderStatusText)
				|| "已申请".equals(orderStatusText) || "已办理".equals(orderStatusText)
				|| "已改签".equals(orderStatusText) || "完成".equals(orderStatusText)) {

			order_status.setTextColor(context.getResources().getColor(R.color.topview_bg));
		} else if ("未审批".equals(orderStatusText)) {
			order_status.setTextColor(Color.parseColor("#ff604b"));
		} else {
			if ("审批中".equals(orderStatusText) || "申请中".equals(orderStatusText) || "改签中".equals(orderStatusText)) {
				order_status.setTextColor(Color.parseColor("#ff1763"));
			} else {
				order_status.setTextColor(Color.parseColor("#666666"));
			}
		}
		// A new listener is attached on each bind, replacing the one a recycled view had for its
		// previous order.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // The detail screen receives a one-element list holding only the order number and
                // PNR under the key BTKS. The cast requires context to be an Activity, and the
                // screen is started for a result using PlaneOrderListActivity's request code.
                ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
                FlightBookTicketInfo ticketInfo = new FlightBookTicketInfo();
                ticketInfo.setDdbh(orderInfo.getDdbh());
                ticketInfo.setPnr(orderInfo.getPnr());
                btks.add(ticketInfo);
                Intent intent = new Intent(context, FlightOrderDetailActivity.class);
                intent.putExtra("BTKS", btks);
                ((Activity)context).startActivityForResult(intent, PlaneOrderListActivity.REFRESHLISTVIEWREQUESTCODE);
			}
		});

		// The divider is hidden on the first row of each group, so it shows only between orders of
		// the same group.
		if (position == 0) {
			flight_dlivider.setVisibility(View.GONE);
		} else {
			flight_dlivider.setVisibility(View.VISIBLE);
		}

		return cvh.convertView;
	}

}
