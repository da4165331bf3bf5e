/*
 * Serializable holder used for the items of CreateOrderCouponLotResponse.yhjjh: six String fields
 * plus a boolean zt flag that starts false.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * The warning is suppressed and there is no serialVersionUID, so the runtime derives one from the
 * class structure; adding or removing fields changes it and stops earlier serialized instances
 * from being read.
 */
@SuppressWarnings("serial")
public class CouponLot implements Serializable {
	private String cpgzid;// 产品规则id
	private String mc;// 名称
	private String je;// 金额
	private String yhsm;// 优惠说明
	private String yxq;// 有效期
	private String sygz;// 使用规则
	private boolean zt;//本地状态
	
	public boolean isZt() {
		return zt;
	}

	public void setZt(boolean zt) {
		this.zt = zt;
	}

	public String getCpgzid() {
		return cpgzid;
	}

	public void setCpgzid(String cpgzid) {
		this.cpgzid = cpgzid;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getJe() {
		return je;
	}

	public void setJe(String je) {
		this.je = je;
	}

	public String getYhsm() {
		return yhsm;
	}

	public void setYhsm(String yhsm) {
		this.yhsm = yhsm;
	}

	public String getYxq() {
		return yxq;
	}

	public void setYxq(String yxq) {
		this.yxq = yxq;
	}

	public String getSygz() {
		return sygz;
	}

	public void setSygz(String sygz) {
		this.sygz = sygz;
	}

}
