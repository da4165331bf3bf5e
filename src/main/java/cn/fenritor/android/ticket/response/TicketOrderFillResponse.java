/*
 * Response whose only own field is the order-number string, exposed through a plain getter and
 * setter.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TicketOrderFillResponse extends BaseResponse {

	private String ddbh;//订单编号

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	
}
