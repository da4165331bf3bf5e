/*
 * Request object holding one ddbh string for a ticket order details lookup, with a plain getter
 * and setter.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 门票订单详情
 */
public class TicketOrderDeailsRequest extends BaseRequest{

	//订单编号
	private String ddbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	
}
