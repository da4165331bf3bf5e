/*
 * Request object holding a csbh string and a free-text value for a ticket search, each with a
 * plain getter and setter.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TicketSearchRequest extends BaseRequest {
	// 城市编号
	private String csbh;
	// 名称
	private String value;

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
