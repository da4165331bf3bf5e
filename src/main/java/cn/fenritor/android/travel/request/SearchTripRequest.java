/*
 * Search request with three String fields: a search value, the departure city and the route type.
 * All are null until set, and no defaults or checks are applied.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SearchTripRequest extends BaseRequest {
	/**
	 * 值
	 */
	private String value;

	/**
	 * 出发城市
	 */
	private String cfcs;

	/**
	 * 线路类型
	 */
	private String xllx;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getXllx() {
		return xllx;
	}

	public void setXllx(String xllx) {
		this.xllx = xllx;
	}

}
