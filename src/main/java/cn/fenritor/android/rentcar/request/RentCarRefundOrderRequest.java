/*
 * Carries an order number, reason text, reason id and version for a refund, the same fields as
 * CARB2CCancelSpecialOrderRequest without its force and sxfid.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * 要退单的订单
 *
 */
public class RentCarRefundOrderRequest extends BaseRequest{
	/**
	 * 订单号
	 */
	private String ddbh;
	/**
	 * 退单原因
	 */
	private String qxyy;
	/**
	 * 退单原因id
	 */
	private String qxyyid;
	/**
	 * 版本
	 */
	private String version;
	public String getVersion() {
		return version;
	}
	/**
	 * version has no default in this class, so it stays null unless it is set here.
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getQxyy() {
		return qxyy;
	}
	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}
	public String getQxyyid() {
		return qxyyid;
	}
	public void setQxyyid(String qxyyid) {
		this.qxyyid = qxyyid;
	}
}
