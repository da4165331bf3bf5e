/*
 * A Serializable holder of six String values with getter and setter pairs and no defaults or
 * checks. Instances appear as the elements of bxfpjh in TravelAndApprovalAddReimburseBodyinfos.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddFpurlinfos implements Serializable{

	
	private String fjlx;
	private String bddz;
	private String fpsm;
	private String zt;
	/**
	 * No rule links picName, url and bddz; each is set on its own, and an unset one is null.
	 */
	private String picName;
	private String url;
	public String getPicName() {
		return picName;
	}
	public void setPicName(String picName) {
		this.picName = picName;
	}
	public String getFjlx() {
		return fjlx;
	}
	public void setFjlx(String fjlx) {
		this.fjlx = fjlx;
	}
	public String getBddz() {
		return bddz;
	}
	public void setBddz(String bddz) {
		this.bddz = bddz;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getFpsm() {
		return fpsm;
	}
	public void setFpsm(String fpsm) {
		this.fpsm = fpsm;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
}
