/*
 * Serializable bean holding one country entry of a hot-visa partition; each field is a String that
 * is null until its setter runs and is returned unchanged. HotVisaIsland groups these objects in
 * its gjjh list.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class HotVisaCountry implements Serializable {
	private String sszq;//所属分区
	private String gjdm;//国家代码,编号ABCDEF
	private String gjmc;//国家名称
	private String pyjx;//拼音简系
	private String gjjc;//国家简称
	/**
	 * Kept as text like the other fields, so any numeric use of this value needs the caller to
	 * parse it first.
	 */
	private String zdjg;//置顶价格
	public String getSszq() {
		return sszq;
	}
	public void setSszq(String sszq) {
		this.sszq = sszq;
	}
	public String getGjdm() {
		return gjdm;
	}
	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}
	public String getGjmc() {
		return gjmc;
	}
	public void setGjmc(String gjmc) {
		this.gjmc = gjmc;
	}
	public String getPyjx() {
		return pyjx;
	}
	public void setPyjx(String pyjx) {
		this.pyjx = pyjx;
	}
	public String getGjjc() {
		return gjjc;
	}
	public void setGjjc(String gjjc) {
		this.gjjc = gjjc;
	}
	public String getZdjg() {
		return zdjg;
	}
	public void setZdjg(String zdjg) {
		this.zdjg = zdjg;
	}
	
}
