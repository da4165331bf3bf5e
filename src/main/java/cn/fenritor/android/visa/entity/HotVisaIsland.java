/*
 * Groups HotVisaCountry entries under one partition, named by sszq and sszm, and carries a
 * selection flag; unlike HotVisaCountry, this class does not implement Serializable.
 */
package cn.fenritor.android.visa.entity;

import java.util.List;

public class HotVisaIsland {
	private String sszm;//分区简称
	private String sszq;//所属分区
	private List<HotVisaCountry> gjjh;//国家集合
	/**
	 * Package-private, so same-package code can change it without setCheck; it starts false.
	 */
	boolean isCheck = false;
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getSszm() {
		return sszm;
	}
	public void setSszm(String sszm) {
		this.sszm = sszm;
	}
	public String getSszq() {
		return sszq;
	}
	public void setSszq(String sszq) {
		this.sszq = sszq;
	}
	public List<HotVisaCountry> getGjjh() {
		return gjjh;
	}
	public void setGjjh(List<HotVisaCountry> gjjh) {
		this.gjjh = gjjh;
	}
	
}
