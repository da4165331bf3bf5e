/*
 * Plain data holder for one approver entry that SendApproveRequest's toXML writes as sprdx, and it
 * does not extend BaseRequest. It carries eight string fields with getters and setters, and only
 * one of them has a default.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

public class SendApproveRequestPeopleInfo {
	private String sprid;
	private String sprxm;
	/**
	 * jjspjb starts at "0", while every other field stays null until it is set.
	 */
	private String jjspjb = "0";
	public String getSprxm() {
		return sprxm;
	}
	public void setSprxm(String sprxm) {
		this.sprxm = sprxm;
	}
	public String getJjspjb() {
		return jjspjb;
	}
	public void setJjspjb(String jjspjb) {
		this.jjspjb = jjspjb;
	}
	private String spjb;
	private String ifsms;
	private String ifemail;
	private String ifweixin;
	private String bpmid;
	public String getSprid() {
		return sprid;
	}
	public void setSprid(String sprid) {
		this.sprid = sprid;
	}
	public String getSpjb() {
		return spjb;
	}
	public void setSpjb(String spjb) {
		this.spjb = spjb;
	}
	public String getIfsms() {
		return ifsms;
	}
	public void setIfsms(String ifsms) {
		this.ifsms = ifsms;
	}
	public String getIfemail() {
		return ifemail;
	}
	public void setIfemail(String ifemail) {
		this.ifemail = ifemail;
	}
	public String getIfweixin() {
		return ifweixin;
	}
	public void setIfweixin(String ifweixin) {
		this.ifweixin = ifweixin;
	}
	public String getBpmid() {
		return bpmid;
	}
	public void setBpmid(String bpmid) {
		this.bpmid = bpmid;
	}
}
