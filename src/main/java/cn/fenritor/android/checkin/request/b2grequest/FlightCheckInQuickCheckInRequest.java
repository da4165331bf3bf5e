/*
 * Request bean of six strings, extending BaseRequest. Each field starts null and is stored
 * unchanged by its setter. lcid, hkgs, yzm and sfcf match the fields on FlightGetSeatListRequest.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 国内值机 普通码值机
 */
public class FlightCheckInQuickCheckInRequest extends BaseRequest {
	private String lcid;
	private String hkgs;
	/**
	 * zwh appears only on this bean among the shown requests.
	 */
	private String zwh;
	/**
	 * yxdz also appears on FlightCheckInSendEmailRequest.
	 */
	private String yxdz;
	private String yzm;
	private String sfcf;

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	public String getZwh() {
		return zwh;
	}

	public void setZwh(String zwh) {
		this.zwh = zwh;
	}

	public String getYxdz() {
		return yxdz;
	}

	public void setYxdz(String yxdz) {
		this.yxdz = yxdz;
	}

	public String getYzm() {
		return yzm;
	}

	public void setYzm(String yzm) {
		this.yzm = yzm;
	}

	public String getSfcf() {
		return sfcf;
	}

	public void setSfcf(String sfcf) {
		this.sfcf = sfcf;
	}

	
	
}
