/*
 * Holds an order's insurance strings bxsm, bxddh, bxmc and cxfs, plus bbrjh, a list of
 * OrderDetailInsuranceBBRinfos entries. It is not Serializable.
 */
package cn.fenritor.android.commonly.entity;

import java.util.List;

/**
 * 订单的保险信息
 */
public class OrderDetailInsurance {

	/**
	 * Stays null until setBbrjh is called. getBbrjh returns this same list object, so callers that
	 * add or remove entries change this record.
	 */
	private List<OrderDetailInsuranceBBRinfos> bbrjh;
	private String bxsm;
	private String bxddh;
	private String bxmc;
	private String cxfs;

	public List<OrderDetailInsuranceBBRinfos> getBbrjh() {
		return bbrjh;
	}

	public void setBbrjh(List<OrderDetailInsuranceBBRinfos> bbrjh) {
		this.bbrjh = bbrjh;
	}

	public String getBxsm() {
		return bxsm;
	}

	public void setBxsm(String bxsm) {
		this.bxsm = bxsm;
	}

	public String getBxddh() {
		return bxddh;
	}

	public void setBxddh(String bxddh) {
		this.bxddh = bxddh;
	}

	public String getBxmc() {
		return bxmc;
	}

	public void setBxmc(String bxmc) {
		this.bxmc = bxmc;
	}

	public String getCxfs() {
		return cxfs;
	}

	public void setCxfs(String cxfs) {
		this.cxfs = cxfs;
	}

}
