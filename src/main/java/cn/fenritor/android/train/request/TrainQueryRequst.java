/*
 * Adds six string fields to BaseRequest, each with a plain getter and setter and no validation or
 * defaults, so any field that is not set stays null.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TrainQueryRequst extends BaseRequest {
	private String ccrq;
	/**
	 * cfzd, ddzd and cllx have the same names as fields of TrainCreateOrderRequest.
	 */
	private String cfzd;
	private String ddzd;
	private String cxryid;
	private String cllx;
	private String cxlx;

	public String getCcrq() {
		return ccrq;
	}

	public void setCcrq(String ccrq) {
		this.ccrq = ccrq;
	}

	public String getCfzd() {
		return cfzd;
	}

	public void setCfzd(String cfzd) {
		this.cfzd = cfzd;
	}

	public String getDdzd() {
		return ddzd;
	}

	public void setDdzd(String ddzd) {
		this.ddzd = ddzd;
	}

	public String getCxryid() {
		return cxryid;
	}

	public void setCxryid(String cxryid) {
		this.cxryid = cxryid;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getCxlx() {
		return cxlx;
	}

	public void setCxlx(String cxlx) {
		this.cxlx = cxlx;
	}
}
