/*
 * Response holding ddjh, a list of FlightBookTicketInfo entries; the list stays null until setDdjh
 * is called, so readers must check for null.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;

/**
 * 返回对象
 */

public class FlightBookTicketResponse extends BaseResponse{

	private java.util.List<FlightBookTicketInfo> ddjh;

	public java.util.List<FlightBookTicketInfo> getDdjh() {
		return ddjh;
	}

	public void setDdjh(java.util.List<FlightBookTicketInfo> ddjh) {
		this.ddjh = ddjh;
	}




}
