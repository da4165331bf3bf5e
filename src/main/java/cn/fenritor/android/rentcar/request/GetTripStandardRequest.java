/*
 * Carries the inputs for a trip-standard lookup: an estimated total price, ckbh, a series number
 * and a usage date, each as a String.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 
 * 请求行程标准
 *
 */
public class GetTripStandardRequest extends BaseRequest{
	/**
	 * 预估总价
	 */
	private String ygzj;
	private String ckbh;
	/**
	 * 车系编号
	 */
	private String csbh;
	/**
	 * 用车日期
	 */
	private String ycrq;
	public String getCkbh() {
		return ckbh;
	}
	public void setCkbh(String ckbh) {
		this.ckbh = ckbh;
	}
	/**
	 * The estimated total is held as a String, so no numeric parsing or rounding happens in this
	 * class.
	 */
	public String getYgzj() {
		return ygzj;
	}
	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}
	public String getYcrq() {
		return ycrq;
	}
	public void setYcrq(String ycrq) {
		this.ycrq = ycrq;
	}
	public String getCsbh() {
		return csbh;
	}
	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}
}
