/*
 * Carries an order number, a cancel reason and its id, a force flag, a fee id and version for a
 * refund application, with a String accessor for each.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * 申请退单
 *
 */
public class RentCarApplyRefundRequest extends BaseRequest{
	/**
	 * 订单号
	 */
	private String ddbh;
	/**
	 * 取消原因
	 */
	private String qxyy;
	/**
	 * 取消原因id
	 */
	private String qxyyid;
	/**
	 * 是否强制退单
	 */
	private String force="false";
	/**
	 * 手续费ID
	 */
	private String sxfid;
	private String version;
	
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
	 * force starts as the string "false", so it keeps that value unless a caller replaces it, and
	 * passing null here clears the default.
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
}
