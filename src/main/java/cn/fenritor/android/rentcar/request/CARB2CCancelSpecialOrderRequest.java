/*
 * Carries the data for cancelling a special-price rental order as plain String fields: order
 * number, reason text and reason id, force flag, fee id and version. Each field is set and read
 * back through its own accessor, and no value is checked or converted here.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * B2C，取消特价租车订单请求 
 *
 */
public class CARB2CCancelSpecialOrderRequest extends BaseRequest{
	/**
	 * 版本
	 */
	private String version;
	/**
	 * 订单号
	 */
	private String ddbh;
	/**
	 * 取消原因
	 */
	private String qxyy;
	/**
	 * 取消原因ID
	 */
	private String qxyyid;
	/**
	 * 是否强制退单
	 */
	private String force;
	/**
	 * 手续费ID
	 */
	private String sxfid;
	public String getVersion() {
		return version;
	}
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
	public String getForce() {
		return force;
	}
	/**
	 * Unlike RentCarApplyRefundRequest, force has no default in this class, so it stays null until
	 * this setter is called.
	 */
	public void setForce(String force) {
		this.force = force;
	}
	public String getSxfid() {
		return sxfid;
	}
	public void setSxfid(String sxfid) {
		this.sxfid = sxfid;
	}
}
