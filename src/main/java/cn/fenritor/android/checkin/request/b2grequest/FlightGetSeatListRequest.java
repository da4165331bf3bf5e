/*
 * Serializable request bean of five strings for a seat list, extending BaseRequest. All fields
 * start null and are stored unchanged by their setters. lcid, hkgs, yzm and sfcf share names with
 * FlightCheckInQuickCheckInRequest.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.io.Serializable;

/**
 * 国内值机座位列表请求实体类
 */
public class FlightGetSeatListRequest extends BaseRequest implements Serializable {
	private String lcid;	/**  航班编号 */
	private String hbh;		/** 航班号*/
	private String hkgs;	/** 航空公司 */
	/**
	 * yzm and sfcf are the same names used on the cancel and validate requests.
	 */
	private String yzm;
	private String sfcf;

	public String getLcid() {
		return lcid;
	}

	public void setLcid(String lcid) {
		this.lcid = lcid;
	}

	public String getHbh() {
		return hbh;
	}
	
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	
	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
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
