/*
 * Holds an order's invoice and its delivery as ten plain strings with pass-through getters and
 * setters; each is null until set, and nothing here checks that the fields agree with one another,
 * such as the delivery fields against the delivery method.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * Invoice of a hotel order and how it is delivered; sent as fpdx.
 */
public class HotelFpdx implements Serializable {
	/**
	 * Fixed at 1 so a stored or passed copy still reads back after fields are added, though
	 * changing a field's type would still break older copies.
	 */
	private static final long serialVersionUID = 1L;
	private String fplx;// 发票类型
	private String fptt;// 发票抬头
	private String fpmx;// 发票明细
	private String nsrsbh;// 纳税人识别号
	private String sjrxm;// 收件人姓名
	private String sjrdh;// 收件人电话
	private String sjrdz;// 收件人地址
	private String fppsfs;// 发票配送方式
	private String kdgs;// 快递公司
	/**
	 * The fee is text like every other field here, so any arithmetic on it needs a parse first.
	 */
	private String fppsf;// 配送费

	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
	}

	public String getFptt() {
		return fptt;
	}

	public void setFptt(String fptt) {
		this.fptt = fptt;
	}

	public String getFpmx() {
		return fpmx;
	}

	public void setFpmx(String fpmx) {
		this.fpmx = fpmx;
	}

	public String getNsrsbh() {
		return nsrsbh;
	}

	public void setNsrsbh(String nsrsbh) {
		this.nsrsbh = nsrsbh;
	}

	public String getSjrxm() {
		return sjrxm;
	}

	public void setSjrxm(String sjrxm) {
		this.sjrxm = sjrxm;
	}

	public String getSjrdh() {
		return sjrdh;
	}

	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}

	public String getSjrdz() {
		return sjrdz;
	}

	public void setSjrdz(String sjrdz) {
		this.sjrdz = sjrdz;
	}

	public String getFppsfs() {
		return fppsfs;
	}

	public void setFppsfs(String fppsfs) {
		this.fppsfs = fppsfs;
	}

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

	public String getFppsf() {
		return fppsf;
	}

	public void setFppsf(String fppsf) {
		this.fppsf = fppsf;
	}
}
