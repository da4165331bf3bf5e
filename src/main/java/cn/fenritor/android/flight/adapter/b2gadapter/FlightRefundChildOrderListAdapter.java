/*
 * Draws each refund order as one row showing route, flight number, refund amount, passenger,
 * status and application time. Tapping a row opens the refund detail screen for that order's
 * number. FlightRefundOrderListAdapter creates one of these for each group of linked orders, and
 * updateData can swap the whole list and redraw it.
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
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightRefundChildOrderListAdapter extends BaseAdapter{
	/**
	 * May be null, in which case getCount reports zero rows. getView only runs for positions below
	 * that count, so ods.get is never reached on null.
	 */
	private List<FlightQueryTicketReturnOrderInfo> ods;

	private Context context;

	public FlightRefundChildOrderListAdapter(Context context,List<FlightQueryTicketReturnOrderInfo> orderListInfos) {
		super();
		this.context = context;
		this.ods = orderListInfos;
	}

	@Override
	public int getCount() {
		return ods==null ? 0 : ods.size();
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
		final FlightQueryTicketReturnOrderInfo flightRefundOrderListResOdsInfo = ods.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_orderlist_refunditem);
		TextView start_City = cvh.getView(R.id.flight_orderlist_refunditem_start_City, TextView.class);
		TextView flight_No = cvh.getView(R.id.flight_orderlist_refunditem_flight_No, TextView.class);
		TextView gngjtv = cvh.getView(R.id.flight_orderlist_refunditem_gngj, TextView.class);
		TextView refunditem_je = cvh.getView(R.id.flight_orderlist_refunditem_je, TextView.class);
		TextView refunditem_name = cvh.getView(R.id.flight_orderlist_refunditem_name, TextView.class);
		TextView refunditem_status = cvh.getView(R.id.flight_orderlist_refunditem_status, TextView.class);
		TextView refunditem_date_flight = cvh.getView(R.id.flight_orderlist_refunditem_date_flight, TextView.class);
		TextView view = cvh.getView(R.id.flight_orderlist_refunditem_date_apply, TextView.class);
		ImageView flight_dlivider = cvh.getView(R.id.flight_orderlist_commonitem_flight_dlivider, ImageView.class);
		start_City.setText(flightRefundOrderListResOdsInfo.getHdxx());
		flight_No.setText(flightRefundOrderListResOdsInfo.getHbh());
		// Every minus sign is stripped before formatting, so a stored "-1200" is shown like
		// "1200". getYtje() must not be null here, because replaceAll is called on it directly.
		String replaceAll = flightRefundOrderListResOdsInfo.getYtje().replaceAll("-", "");
		SetViewUtils.setView(refunditem_je,FormatUtils.formatPrice(replaceAll));
		String gngj1 = flightRefundOrderListResOdsInfo.getGngj();
		// Only the exact value "0" shows the gngj label. Any other value, null included, hides it,
		// because the comparison is made on the literal.
		if("0".equals(gngj1)){
			gngjtv.setVisibility(View.VISIBLE);
		}else{
			gngjtv.setVisibility(View.GONE);
		}
		refunditem_name.setText(flightRefundOrderListResOdsInfo.getCjrxm());
		SetViewUtils.setView(refunditem_status, flightRefundOrderListResOdsInfo.getDdzt());
		String ddzt = flightRefundOrderListResOdsInfo.getDdzt();
		// The status colour is picked by exact text match. The eight listed strings use the
		// topview_bg resource, one string gets #ff604b, three others get #ff1763, and anything
		// else, null included, falls back to #666666. Each branch sets a colour so a recycled row
		// never keeps an old one.
		if("已订座".equals(ddzt) || "已出票".equals(ddzt) || "已完成".equals(ddzt) || "已调度".equals(ddzt) || "已申请".equals(ddzt) || "已办理".equals(ddzt) || "已改签".equals(ddzt) || "完成".equals(ddzt)){
			refunditem_status.setTextColor(context.getResources().getColor(R.color.topview_bg));
		}else if("未审批".equals(ddzt)){
			refunditem_status.setTextColor(Color.parseColor("#ff604b"));
		}else if("审批中".equals(ddzt) || "申请中".equals(ddzt) || "改签中".equals(ddzt)){
			refunditem_status.setTextColor(Color.parseColor("#ff1763"));
		}else{
			refunditem_status.setTextColor(Color.parseColor("#666666"));
		}

		SetViewUtils.setView(refunditem_date_flight, flightRefundOrderListResOdsInfo.getSqsj());
		// The listener is rebuilt on every bind and captures this row's order, so a reused view
		// always opens the order now shown at its position.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context must be an Activity because of the cast below. The detail screen
				// reports back to it with REFRESHLISTVIEWREQUESTCODE, which that activity can use
				// to reload the list.
				Intent intent  = new Intent(context, FlightOrderRefundDetailActivity.class);
				String rno = flightRefundOrderListResOdsInfo.getDdbh();
				intent.putExtra("refundordernumber", rno);
				((Activity)context).startActivityForResult(intent,PlaneOrderListActivity.REFRESHLISTVIEWREQUESTCODE);
			}
		});
		// Only the last row hides its divider. For three orders, rows 0 and 1 show it and row 2
		// hides it.
		if(position != ods.size()-1){
			flight_dlivider.setVisibility(View.VISIBLE);
		}else{
			flight_dlivider.setVisibility(View.GONE);
		}
		return cvh.convertView;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, then asks the list to rebind every
	 * row.
	 */
	public void updateData(List<FlightQueryTicketReturnOrderInfo> ods) {
		this.ods = ods;
		notifyDataSetChanged();
	}

}
