/*
 * Extends BaseResponse with the same five strings as FlightGetFlightFromAirwaysResponse, in a
 * different order, plus zwlb, a list of SeatInfoList entries.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.checkin.entity.SeatInfoList;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

public class FlightGetSeatListResponse extends BaseResponse {

	private String dnwz;
	private String sjwz;
	private String lcid;
	private String yztp;
	private String sfyz;
	/**
	 * Null until set; setZwlb stores the given list without copying, so later changes to that list
	 * show through getZwlb.
	 */
	private List<SeatInfoList> zwlb;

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

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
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

	public List<SeatInfoList> getZwlb() {
		return zwlb;
	}

	public void setZwlb(List<SeatInfoList> zwlb) {
		this.zwlb = zwlb;
	}

}
