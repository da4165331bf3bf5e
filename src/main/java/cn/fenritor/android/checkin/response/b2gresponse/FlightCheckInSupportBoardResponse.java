/*
 * Adds two strings to BaseResponse; the accessors are named getBdF and getInst, while the fields
 * are bdf and ins.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightCheckInSupportBoardResponse extends BaseResponse {
	
	private String bdf;
	private String ins;
	public String getBdF() {
		return bdf;
	}
	public void setBdF(String bdF) {
		this.bdf = bdF;
	}
	public String getInst() {
		return ins;
	}
	public void setInst(String inst) {
		this.ins = inst;
	}
	
}
