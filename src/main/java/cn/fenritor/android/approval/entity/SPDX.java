/*
 * Non-Serializable approver entry held in SPLC's list; sfjjsp and sfbgsp are strings rather than
 * booleans, so callers must compare their text.
 */
package cn.fenritor.android.approval.entity;

public class SPDX {
	private String sfjjsp;//是否可以拒绝审批
	private String sfbgsp;//是否可以变更审批
	private String spjb;//审批级别
	private String sprxm;//审批人姓名
	public String getSprxm() {
		return sprxm;
	}
	public void setSprxm(String sprxm) {
		this.sprxm = sprxm;
	}
	public String getSfjjsp() {
		return sfjjsp;
	}
	public void setSfjjsp(String sfjjsp) {
		this.sfjjsp = sfjjsp;
	}
	public String getSfbgsp() {
		return sfbgsp;
	}
	public void setSfbgsp(String sfbgsp) {
		this.sfbgsp = sfbgsp;
	}
	public String getSpjb() {
		return spjb;
	}
	public void setSpjb(String spjb) {
		this.spjb = spjb;
	}
	
	
}
