/*
 * Holds one entry with twelve string values and two nested lists. The tp list holds
 * CGxdqrfxlbtpinfodetail items, and the jgjhlb list holds CGxdqrfxlbJgjhinfo entries that carry
 * their own mrfjlb lists. Accessors only store and return references, with no copying, defaults or
 * checks.
 */
package cn.fenritor.android.hotel.entity;

import java.util.List;

public class CGxdqrfxlbinfo {
	private String fxid;
	private String tjrs;
	private String fxmc;
	private String fxywmc;
	private String fxms;
	private String stdz;
	private String lc;
	private String mj;
	private String cx;
	private String msj;
	private String tssm;
	private String fxzdj;
	/**
	 * Uses the same element type as the tp list in CGxdqrfxlbtpinfo, but the two are separate
	 * fields and nothing here copies one into the other.
	 */
	private List<CGxdqrfxlbtpinfodetail> tp;
	private List<CGxdqrfxlbJgjhinfo> jgjhlb;

	public String getFxid() {
		return fxid;
	}

	public void setFxid(String fxid) {
		this.fxid = fxid;
	}

	public String getTjrs() {
		return tjrs;
	}

	public void setTjrs(String tjrs) {
		this.tjrs = tjrs;
	}

	public String getFxmc() {
		return fxmc;
	}

	public void setFxmc(String fxmc) {
		this.fxmc = fxmc;
	}

	public String getFxywmc() {
		return fxywmc;
	}

	public void setFxywmc(String fxywmc) {
		this.fxywmc = fxywmc;
	}

	public String getFxms() {
		return fxms;
	}

	public void setFxms(String fxms) {
		this.fxms = fxms;
	}

	public String getStdz() {
		return stdz;
	}

	public void setStdz(String stdz) {
		this.stdz = stdz;
	}

	public String getLc() {
		return lc;
	}

	public void setLc(String lc) {
		this.lc = lc;
	}

	public String getMj() {
		return mj;
	}

	public void setMj(String mj) {
		this.mj = mj;
	}

	public String getCx() {
		return cx;
	}

	public void setCx(String cx) {
		this.cx = cx;
	}

	public String getMsj() {
		return msj;
	}

	public void setMsj(String msj) {
		this.msj = msj;
	}

	public String getTssm() {
		return tssm;
	}

	public void setTssm(String tssm) {
		this.tssm = tssm;
	}

	public String getFxzdj() {
		return fxzdj;
	}

	public void setFxzdj(String fxzdj) {
		this.fxzdj = fxzdj;
	}

	public List<CGxdqrfxlbtpinfodetail> getTp() {
		return tp;
	}

	public void setTp(List<CGxdqrfxlbtpinfodetail> tp) {
		this.tp = tp;
	}

	/**
	 * Returns the live list, which is null until setJgjhlb runs. Edits through it alter this
	 * object, and each CGxdqrfxlbJgjhinfo entry is shared, not cloned.
	 */
	public List<CGxdqrfxlbJgjhinfo> getJgjhlb() {
		return jgjhlb;
	}

	public void setJgjhlb(List<CGxdqrfxlbJgjhinfo> jgjhlb) {
		this.jgjhlb = jgjhlb;
	}

}
