/*
 * Plain pair of strings with getters and setters only; it does not implement Serializable.
 */
package cn.fenritor.android.approval.entity;

public class ApprovePeopleInfo {
	private String sprid;//审批人ID
	private String zjyj;//增加意见
	public String getZjyj() {
		return zjyj;
	}
	public void setZjyj(String zjyj) {
		this.zjyj = zjyj;
	}
	public String getSprid() {
		return sprid;
	}
	public void setSprid(String sprid) {
		this.sprid = sprid;
	}
}
