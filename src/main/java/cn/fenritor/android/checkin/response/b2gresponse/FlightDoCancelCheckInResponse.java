/*
 * Adds the strings yztp and sfyz to BaseResponse, a pair that the other check-in responses here
 * also declare.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightDoCancelCheckInResponse extends BaseResponse {
	
	private String yztp;
	private String sfyz;

	public String getYztp() {
		return yztp;
	}
	public void setYztp(String yztp) {
		this.yztp = yztp;
	}
	public String getSfyz() {
		return sfyz;
	}
	public void setSfyz(String sfyz) {
		this.sfyz = sfyz;
	}
	
}
