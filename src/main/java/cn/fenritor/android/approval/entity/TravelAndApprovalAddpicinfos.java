/*
 * A Serializable holder of seven String values with getter and setter pairs and no defaults, so
 * unset fields are null. No field is checked or derived from another.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddpicinfos implements Serializable{

	private String fjlx;
	private String id;
	/**
	 * opt accepts any String; no set of allowed values is enforced here.
	 */
	private String opt;
	private String bddz;
	private String fjsize;
	private String fjrealname;
	private String scdz;

	public String getScdz() {
		return scdz;
	}
	public void setScdz(String scdz) {
		this.scdz = scdz;
	}
	public String getBddz() {
		return bddz;
	}
	public void setBddz(String bddz) {
		this.bddz = bddz;
	}
	public String getFjsize() {
		return fjsize;
	}
	public void setFjsize(String fjsize) {
		this.fjsize = fjsize;
	}
	public String getFjrealname() {
		return fjrealname;
	}
	public void setFjrealname(String fjrealname) {
		this.fjrealname = fjrealname;
	}
	public String getFjlx() {
		return fjlx;
	}
	public void setFjlx(String fjlx) {
		this.fjlx = fjlx;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOpt() {
		return opt;
	}
	public void setOpt(String opt) {
		this.opt = opt;
	}
}
