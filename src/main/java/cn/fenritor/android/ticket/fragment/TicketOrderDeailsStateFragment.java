/*
 * Fills the order-status header of a ticket order page from one of two responses, chosen by the
 * TYPE argument: 0 reads a TicketOrderDeailsResponse and 1 reads an EditTicketResponse. Both paths
 * reduce their response to the same values and hand them to setValue. setValue sets the labels,
 * the number, date and status, colours two known states and, in B2G mode, shows the travel type
 * and approval status. Everything runs inside onCreateView after injection, so setValue is first
 * called before the view is returned.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票订单详情---订单状态
 * 
 */
@SuppressLint("ValidFragment")
public class TicketOrderDeailsStateFragment extends BaseFragment {
	/**订单单号*/
	@ViewInject(R.id.order_number_message_tv)
	TextView order_number_message_tv;
	/**下单时间*/
	@ViewInject(R.id.order_date_message_tv)
	TextView order_date_message_tv;
	@ViewInject(R.id.order_state_message_tv)
	TextView order_state_message_tv;
	@ViewInject(R.id.order_travel_type_rly)
	LinearLayout order_travel_type_rly;
	@ViewInject(R.id.travel_type_message_tv)
	TextView travel_type_message_tv;
	@ViewInject(R.id.approval_info_message_tv)
	TextView approval_info_message_tv;
	@ViewInject(R.id.order_date_type_tv)
	TextView order_date_type_tv;
	@ViewInject(R.id.order_number_tv)
	TextView order_number_tv;
	/**type=0表示订单详情页*/
	int type;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.ticket_order_deails_state_fragment, container, false);
		x.view().inject(this, view);
		// Without arguments, or with a TYPE other than 0 or 1, nothing is filled and the layout
		// text stays.
		if (getArguments() != null) {
			type = getArguments().getInt("TYPE", 0);
			TicketOrderDeailsResponse response;
			EditTicketResponse editResponse;
			if (type == 0) {
				response = (TicketOrderDeailsResponse) getArguments().getSerializable(
						"TicketOrderDeailsResponse");
				if (response != null) {
					// The approval text stays null when getSpdx is null, and setValue skips it
					// because it is blank.
					String spxx = null;
					if(response.getSpdx() != null){
						spxx = response.getSpdx().getSpztmc();
					}
					setValue(0,response.getDdbh(), response.getCj_datetime(),
							response.getDdztmc(), response.getCllx(), spxx);
				}
			} else if (1 == type) {
				editResponse = (EditTicketResponse) getArguments().getSerializable(
						"EditTicketResponse");
				if (editResponse != null) {
					// For type 1 the number comes from getTpdh and the date from getSqrq.
					setValue(1,editResponse.getTpdh(), editResponse.getSqrq(),
							editResponse.getDdztmc(), editResponse.getCllx(), editResponse.getSpztmc());
				}
			}
		}
		return view;
	}

	/**
	 * type picks the label pair: 0 gives 预订时间 and 订单编号, 1 gives 申请时间 and 退票单号, and any other value
	 * leaves both labels as laid out.
	 */
	public void setValue(int type,String orderNumber, String orderDate, String state,
			String travelType, String approval) {
		if(type == 0){
			SetViewUtils.setView(order_date_type_tv,"预订时间：");
		}else if(1 == type){
			SetViewUtils.setView(order_date_type_tv,"申请时间：");
		}

		if(type == 0){
			SetViewUtils.setView(order_number_tv,"订单编号：");
		}else if(1 == type){
			SetViewUtils.setView(order_number_tv,"退票单号：");
		}
		SetViewUtils.setView(order_number_message_tv,orderNumber);
		SetViewUtils.setView(order_date_message_tv,orderDate);
		SetViewUtils.setView(order_state_message_tv,state);
		// Only 待处理 and 已出票 get a colour; any other state keeps the colour from the layout or from
		// an earlier call.
		if ("待处理".equals(state)) {
			SetViewUtils.setTextColor(getActivity(), order_state_message_tv,R.color.price_color);
		} else if ("已出票".equals(state)) {
			SetViewUtils.setTextColor(getActivity(), order_state_message_tv,R.color.indicator_blue);
		}
		// The travel row is shown only under B2G with a non-blank travelType. A value of "1"
		// writes |因公 and "2" writes |因私; any other value shows the row with its text unchanged.
		if("B2G".equals(apptraveltype)){
			if(StringUtils.isNotBlank(travelType)){
				SetViewUtils.setVisible(order_travel_type_rly,true);
				if("1".equals(travelType)){
					SetViewUtils.setView(travel_type_message_tv,"|因公");
				}else if("2".equals(travelType)){
					SetViewUtils.setView(travel_type_message_tv,"|因私");
				}

				// Approval text is prefixed with a bar, so a status of 已审批 shows as |已审批; a blank
				// one leaves the field as it was.
				if(StringUtils.isNotBlank(approval))
					SetViewUtils.setView(approval_info_message_tv,"|"+approval);
			}
		}

	}
}
