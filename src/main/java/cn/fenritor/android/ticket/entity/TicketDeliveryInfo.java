/*
 * Serializable bean for a ticket order's invoice details (type, title, line items, taxpayer
 * number) and delivery details (recipient, phone, address, delivery method, courier, fee). Every
 * field is a String with a plain getter and setter, and nothing is validated or derived here.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 门票订单详情：发票与配送信息（fpdx）
 */
public class TicketDeliveryInfo implements Serializable {
	private String fplx;// 发票类型
	private String fptt;// 发票抬头
	private String fpmx;// 发票明细
	private String nsrsbh;// 纳税人识别号
	private String sjrxm;// 收件人姓名
	private String sjrdh;// 收件人电话
	private String sjdz;// 收件地址
	/**
	 * psfs and psfsmc are independent fields, so setting one leaves the other unchanged.
	 */
	private String psfs;// 配送方式
	private String psfsmc;// 配送方式名称
	private String kdgs;// 快递公司
	/**
	 * The fee is a String with no numeric check, so callers must parse it before doing arithmetic.
	 */
	private String psf;// 配送费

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

	public String getSjdz() {
		return sjdz;
	}

	public void setSjdz(String sjdz) {
		this.sjdz = sjdz;
	}

	public String getPsfs() {
		return psfs;
	}

	public void setPsfs(String psfs) {
		this.psfs = psfs;
	}

	public String getPsfsmc() {
		return psfsmc;
	}

	public void setPsfsmc(String psfsmc) {
		this.psfsmc = psfsmc;
	}

	public String getKdgs() {
		return kdgs;
	}

	public void setKdgs(String kdgs) {
		this.kdgs = kdgs;
	}

	public String getPsf() {
		return psf;
	}

	public void setPsf(String psf) {
		this.psf = psf;
	}
}
