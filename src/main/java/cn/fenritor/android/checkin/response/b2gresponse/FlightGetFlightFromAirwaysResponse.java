/*
 * Extends BaseResponse with five strings and hdjh, a list of FlightCheckInFlightFromAirwaysInfo
 * records, all reached through plain accessors.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class FlightGetFlightFromAirwaysResponse extends BaseResponse {

	private String dnwz;
	private String sjwz;
	private String yztp;
	private String sfyz;
	private String lcid;
	/**
	 * Null until set; the setter keeps the caller's list and the getter hands back that same
	 * object, so a change made through either side shows up in both.
	 */
	private List<FlightCheckInFlightFromAirwaysInfo> hdjh;

	public String getDnwz() {
		return dnwz;
	}

	public void setDnwz(String dnwz) {
		this.dnwz = dnwz;
	}

	public String getSjwz() {
		return sjwz;
	}

	public void setSjwz(String sjwz) {
		this.sjwz = sjwz;
	}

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

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public List<FlightCheckInFlightFromAirwaysInfo> getHdjh() {
		return hdjh;
	}

	public void setHdjh(List<FlightCheckInFlightFromAirwaysInfo> hdjh) {
		this.hdjh = hdjh;
	}
}
