/*
 * Request object holding the ddbh and version strings for cancelling a ticket order. It has no
 * logic beyond its getters and setters, so callers fill both through the setters.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 取消门票订单
 */
public class TicketCancelOrderRequest extends BaseRequest{

	//订单编号
	private String ddbh;
	
	//版本号
	private String version;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	
}
