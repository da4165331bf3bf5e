/*
 * Response pairing tgqjh, a list of FlightOrderDetailTgqResInfo entries, with the string xlxx;
 * both start null and hold whatever their setters pass, so an absent list and an empty one differ.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;

/**
 * 获取订单退改签返回对象
 */
public class FlightGetRemarkResponse extends BaseResponse{
	/** 退改签集合 */
	private java.util.List<FlightOrderDetailTgqResInfo> tgqjh;
	/** 行李限重（取政本航空公司政策）*/
	private String xlxx;

	public java.util.List<FlightOrderDetailTgqResInfo> getTgqjh() {
		return tgqjh;
	}

	public void setTgqjh(java.util.List<FlightOrderDetailTgqResInfo> tgqjh) {
		this.tgqjh = tgqjh;
	}

	public String getXlxx() {
		return xlxx;
	}

	public void setXlxx(String xlxx) {
		this.xlxx = xlxx;
	}	
	
}
