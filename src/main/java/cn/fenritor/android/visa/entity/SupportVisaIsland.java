package cn.fenritor.android.visa.entity;

import java.util.List;

/**
 * A partition of supported visa countries, shaped the same as HotVisaIsland but holding
 * SupportVisaCountry items. isCheck starts false, and gjjh stays null until it is set.
 */
public class SupportVisaIsland {
	private String sszm;//分区简称
	private String sszq;//所属分区
	private List<SupportVisaCountry> gjjh;//国家集合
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
	public List<SupportVisaCountry> getGjjh() {
		return gjjh;
	}
	public void setGjjh(List<SupportVisaCountry> gjjh) {
		this.gjjh = gjjh;
	}
	
}
