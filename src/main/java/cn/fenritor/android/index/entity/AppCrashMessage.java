/*
 * Builds a crash report whose device, version and time fields are filled in at construction, then
 * serializes it to XML with XStream. Callers set the crash type, message and cause themselves
 * before calling toXml; those fields stay null otherwise.
 */
package cn.fenritor.android.index.entity;

import android.os.Build;

import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;

import com.thoughtworks.xstream.XStream;

public class AppCrashMessage {
	private String cwlx;//崩溃类型
	private String ptid;//崩溃系统id
	private String fwjx;//崩溃手机型号
	private String cxbb;//崩溃程序版本
	private String cwwj;//崩溃文件
	private String cwxx;//崩溃信息
	private String cwyy;//崩溃原因
	private String czxtbb;//操作系统版本
	private String cwsj;//崩溃时间
	private String vdmszgs;
	/**
	 * Reads shared preferences and app info during construction, so those helpers must be usable
	 * at that point. cwsj records when the object was made, not when toXml runs.
	 */
	public AppCrashMessage() {
		super();
		setPtid("0000301");
		setCwwj("");
		setCwsj(VeDate.getStringDate());
		setVdmszgs(SharedPreferencesUtils.get("COMPID"));
		setFwjx(android.os.Build.MODEL);//系统手机型号
		setCzxtbb(android.os.Build.VERSION.RELEASE);//系统版本号
		// Joins the COMPID preference value and the app version name with a plus sign, so "A1" and
		// "2.3" give "A1+2.3".
		setCxbb(SharedPreferencesUtils.get("COMPID")+"+"+AppInfoUtils.getInfo().getVersionName());//程序版本号
		
	}
	public String getVdmszgs() {
		return vdmszgs;
	}
	public void setVdmszgs(String vdmszgs) {
		this.vdmszgs = vdmszgs;
	}
	public String getPtid() {
		return ptid;
	}
	public void setPtid(String ptid) {
		this.ptid = ptid;
	}
	public String getFwjx() {
		return fwjx;
	}
	public void setFwjx(String fwjx) {
		this.fwjx = fwjx;
	}
	public String getCxbb() {
		return cxbb;
	}
	public void setCxbb(String cxbb) {
		this.cxbb = cxbb;
	}
	public String getCzxtbb() {
		return czxtbb;
	}
	public void setCzxtbb(String czxtbb) {
		this.czxtbb = czxtbb;
	}
	public String getCwlx() {
		return cwlx;
	}
	public void setCwlx(String cwlx) {
		this.cwlx = cwlx;
	}
	public String getCwwj() {
		return cwwj;
	}
	public void setCwwj(String cwwj) {
		this.cwwj = cwwj;
	}
	public String getCwxx() {
		return cwxx;
	}
	public void setCwxx(String cwxx) {
		this.cwxx = cwxx;
	}
	public String getCwyy() {
		return cwyy;
	}
	public void setCwyy(String cwyy) {
		this.cwyy = cwyy;
	}
	public String getCwsj() {
		return cwsj;
	}
	public void setCwsj(String cwsj) {
		this.cwsj = cwsj;
	}
	/**
	 * Each call makes a fresh XStream. The alias makes the root element <msg> instead of the class
	 * name, and each field appears as a child element named after the field.
	 */
	public String toXml(){
		XStream xStream=new XStream();
		xStream.alias("msg", this.getClass());
		String xml = xStream.toXML(this);
		return xml;
	}
}
