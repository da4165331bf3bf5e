/*
 * Request built from four String filters: travel mode (A, B or S), route type, departure city code
 * and recommend type. The caller sets each one, and none has a default, so unset filters stay
 * null.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetSpecialTripProductListRequest extends BaseRequest{

	/**
	 * 是否自由行 A-自由行 B-跟团游 S-私家团
	 */
	private String sfzty;
	/**
	 * 线路类型 大类型
	 */
	private String xllx;
	/**
	 * 出发城市 如：BJS-北京，SHS-上海
	 */
	private String cfcs;
	/**
	 * 推荐类型
	 */
	private String tjlx;

	public String getSfzty() {
		return sfzty;
	}

	public void setSfzty(String sfzty) {
		this.sfzty = sfzty;
	}

	public String getXllx() {
		return xllx;
	}

	public void setXllx(String xllx) {
		this.xllx = xllx;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getTjlx() {
		return tjlx;
	}

	public void setTjlx(String tjlx) {
		this.tjlx = tjlx;
	}
	
	
}
