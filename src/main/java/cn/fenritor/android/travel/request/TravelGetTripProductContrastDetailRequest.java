/*
 * Request carrying two route numbers, fxlbh and sxlbh, both marked required. They are independent
 * fields, and nothing here checks that either is set.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelGetTripProductContrastDetailRequest extends BaseRequest {
	// fxlbh=IH160601232541875&sxlbh=IH160601211804813
	/**
	 * 线路编号，必填
	 */
	private String fxlbh;
	/**
	 * 线路编号，必填
	 */
	private String sxlbh;

	public String getFxlbh() {
		return fxlbh;
	}

	public void setFxlbh(String fxlbh) {
		this.fxlbh = fxlbh;
	}

	public String getSxlbh() {
		return sxlbh;
	}

	public void setSxlbh(String sxlbh) {
		this.sxlbh = sxlbh;
	}

}
