/*
 * Extends BaseResponse with seven strings. Five of them (dnwz, sjwz, lcid, yztp, sfyz) are shared
 * with FlightGetSeatListResponse and keep the same relative order. sjyz and yzlx are declared by
 * no other class here.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class FlightValidateCancelCheckInResponse extends BaseResponse {
	private String dnwz;
	private String sjwz;
	private String lcid;
	/**
	 * sjyz differs from sjwz by one letter and is a separate field, so the two must be kept apart
	 * when editing.
	 */
	private String sjyz;
	private String yztp;
	private String sfyz;
	private String yzlx;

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

	public String getSjyz() {
		return sjyz;
	}

	public void setSjyz(String sjyz) {
		this.sjyz = sjyz;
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

	public String getYzlx() {
		return yzlx;
	}

	public void setYzlx(String yzlx) {
		this.yzlx = yzlx;
	}
}
