/*
 * Holds one itinerary entry as a set of strings plus a list of TravelDetails, all stored and
 * returned unchanged through getters and setters. Values that the field comments describe as
 * yes-or-no flags are kept as strings, with no parsing or checking here. Because TravelDetails is
 * Serializable too, the whole entry including its detail list can be serialized.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelInfo implements Serializable {

	/**
	 *     顺序号 	SXH
	 */
	private String sxh;
	
	/**
	 * Stored apart from cfcsmc; setting one never updates the other, so a caller that changes one
	 * has to set the other as well.
	 */
	private String cfcs; 
	/**
	 *     出发城市 	cfcsmc
	 */
	private String cfcsmc; 
	/**
	 *     行程名称	xcmc
	 */
	private String xcmc; 
	/**
	 *     行程说明	xcms
	 */
	private String xcms; 
	/**
	 *     图片	pic
	 */
	private String pic; 
	/**
	 * These four strings are stored exactly as given, with no link between a flag and its matching
	 * text.
	 */
	private String sfzc; 
	private String xfzhc; 
	private String zcsm; 
	private String zhcsm; 
	/**
	 *     是否晚餐	sfwc
	 */
	private String sfwc; 
	/**
	 *    晚餐说明 	wcsm
	 */
	private String wcsm; 
	/**
	 *     是否有景点	sfyjd
	 */
	private String sfyjd; 
	private String xjjd; 
	/**
	 *      景点说明	jdsm
	 */
	private String jdsm; 
	/**
	 *     行程明细集合	xcmxjh
	 */
	private ArrayList<TravelDetails> xcmxjh;
	/**
	 * The accessors for jdjs come before its field declaration; Java allows a method to use a
	 * field declared further down the class.
	 */
	public String getJdjs() {
		return jdjs;
	}

	public void setJdjs(String jdjs) {
		this.jdjs = jdjs;
	}

	/**
	 *     景点介绍	JDJS
	 */
	private String jdjs;
	public String getSxh() {
		return sxh;
	}
	public void setSxh(String sxh) {
		this.sxh = sxh;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getCfcsmc() {
		return cfcsmc;
	}
	public void setCfcsmc(String cfcsmc) {
		this.cfcsmc = cfcsmc;
	}
	public String getXcmc() {
		return xcmc;
	}
	public void setXcmc(String xcmc) {
		this.xcmc = xcmc;
	}
	public String getXcms() {
		return xcms;
	}
	public void setXcms(String xcms) {
		this.xcms = xcms;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getSfzc() {
		return sfzc;
	}
	public void setSfzc(String sfzc) {
		this.sfzc = sfzc;
	}
	public String getXfzhc() {
		return xfzhc;
	}
	public void setXfzhc(String xfzhc) {
		this.xfzhc = xfzhc;
	}
	public String getZcsm() {
		return zcsm;
	}
	public void setZcsm(String zcsm) {
		this.zcsm = zcsm;
	}
	public String getZhcsm() {
		return zhcsm;
	}
	public void setZhcsm(String zhcsm) {
		this.zhcsm = zhcsm;
	}
	public String getSfwc() {
		return sfwc;
	}
	public void setSfwc(String sfwc) {
		this.sfwc = sfwc;
	}
	public String getWcsm() {
		return wcsm;
	}
	public void setWcsm(String wcsm) {
		this.wcsm = wcsm;
	}
	public String getSfyjd() {
		return sfyjd;
	}
	public void setSfyjd(String sfyjd) {
		this.sfyjd = sfyjd;
	}
	public String getXjjd() {
		return xjjd;
	}
	public void setXjjd(String xjjd) {
		this.xjjd = xjjd;
	}
	public String getJdsm() {
		return jdsm;
	}
	public void setJdsm(String jdsm) {
		this.jdsm = jdsm;
	}
	public ArrayList<TravelDetails> getXcmxjh() {
		return xcmxjh;
	}
	public void setXcmxjh(ArrayList<TravelDetails> xcmxjh) {
		this.xcmxjh = xcmxjh;
	}
}
