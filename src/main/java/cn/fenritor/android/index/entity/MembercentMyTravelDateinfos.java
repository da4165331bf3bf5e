/*
 * Bean that pairs two string fields with a list of MembercentMyTravelTravelinfos entries. The list
 * is stored and returned by reference, and it is null until setXcjh is called.
 */
package cn.fenritor.android.index.entity;

import java.util.List;

public class MembercentMyTravelDateinfos {
	private String xccs;//行程次数
	private String xcrq;//行程日期
	private List<MembercentMyTravelTravelinfos> xcjh;//行程计划
	public String getXccs() {
		return xccs;
	}
	public void setXccs(String xccs) {
		this.xccs = xccs;
	}
	public String getXcrq() {
		return xcrq;
	}
	public void setXcrq(String xcrq) {
		this.xcrq = xcrq;
	}
	public List<MembercentMyTravelTravelinfos> getXcjh() {
		return xcjh;
	}
	public void setXcjh(List<MembercentMyTravelTravelinfos> xcjh) {
		this.xcjh = xcjh;
	}

}
