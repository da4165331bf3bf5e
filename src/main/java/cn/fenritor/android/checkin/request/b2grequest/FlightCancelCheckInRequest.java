/*
 * Request bean of five strings extending BaseRequest; each starts null and is stored unchanged by
 * its setter. zjdh, yzm and sfcf also appear in FlightValidateCancelCheckInRequest.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 取消值机的请求实体类
 */
public class FlightCancelCheckInRequest extends BaseRequest {
	/**
	 * Same field name as in FlightCheckInSendEmailRequest and FlightValidateCancelCheckInRequest.
	 */
	private String zjdh;
	private String lcid;
	private String hkgs;
	private String yzm;
	/**
	 * Kept as a String, so whatever text is set is sent as is.
	 */
	private String sfcf;

	public String getZjdh() {
		return zjdh;
	}

	public void setZjdh(String zjdh) {
		this.zjdh = zjdh;
	}
	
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
