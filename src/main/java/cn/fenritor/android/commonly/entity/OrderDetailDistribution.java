/*
 * Holds invoice and delivery details as ten strings with no logic, each null until set.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class OrderDetailDistribution implements Serializable {
	private String fptt;// 发票抬头
	/**
	 * Kept as a string; its codes are not interpreted in this class.
	 */
	private String fplx;// 发票类型
	private String fpmx;// 发票明细
	private String nsrsbh;// 纳税人识别号
	private String sjr;// 收件人
	private String sjrdh;// 收件人电话
	/**
	 * A single address string, with no separate province, city or area parts as in AddressInfo.
	 */
	private String sjdz;// 收件地址
	private String psfs;// 配送方式
	private String kd;// 快递
	/**
	 * The fee is text here, unlike the double postPrice in CommonDeliveryTypeInfo, so arithmetic
	 * needs parsing first and a null or non-numeric value must be handled.
	 */
	private String yjpsf;// 邮寄配送费

	public String getFptt() {
		return fptt;
	}

	public void setFptt(String fptt) {
		this.fptt = fptt;
	}

	public String getFplx() {
		return fplx;
	}

	public void setFplx(String fplx) {
		this.fplx = fplx;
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

	public String getSjr() {
		return sjr;
	}

	public void setSjr(String sjr) {
		this.sjr = sjr;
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

	public String getKd() {
		return kd;
	}

	public void setKd(String kd) {
		this.kd = kd;
	}

	public String getYjpsf() {
		return yjpsf;
	}

	public void setYjpsf(String yjpsf) {
		this.yjpsf = yjpsf;
	}

}
