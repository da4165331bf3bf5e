/*
 * Request bean on BaseRequest holding seven string fields. Two of them are filled from location
 * values on VeApplication when the object is built, and one starts with a fixed default.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.index.VeApplication;

public class GetNearPlaceRequest extends BaseRequest {
	private String csbh;
	private String fw;
	private String gjz;
	/**
	 * jd and wd copy VeApplication.mlontitude and mlatitude through String.valueOf when the object
	 * is created. Later changes to those static values are not picked up unless the setters are
	 * called.
	 */
	private String jd = String.valueOf(VeApplication.mlontitude);
	private String wd = String.valueOf(VeApplication.mlatitude);
	private String ywlx;
	/**
	 * sjly is "1" unless a caller overrides it.
	 */
	private String sjly = "1";
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public String getJd() {
		return jd;
	}
	public void setJd(String jd) {
		this.jd = jd;
	}
	public String getWd() {
		return wd;
	}
	public void setWd(String wd) {
		this.wd = wd;
	}
	public String getGjz() {
		return gjz;
	}
	public void setGjz(String gjz) {
		this.gjz = gjz;
	}
	public String getCsbh() {
		return csbh;
	}
	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}
	public String getFw() {
		return fw;
	}
	public void setFw(String fw) {
		this.fw = fw;
	}
	public String getSjly() {
		return sjly;
	}
	public void setSjly(String sjly) {
		this.sjly = sjly;
	}
	
	
}
