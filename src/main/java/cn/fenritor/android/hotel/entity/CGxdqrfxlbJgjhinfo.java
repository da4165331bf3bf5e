/*
 * Holds one entry of the jgjhlb list in CGxdqrfxlbinfo. It has twenty-eight string values plus an
 * mrfjlb list of CGxdqrfxlbJgjhinfomrfjlb entries, and each one is reached through a plain getter
 * and setter. Nothing is computed, checked or defaulted, so every field is null until set. Callers
 * must parse any numeric or flag content out of the text themselves.
 */
package cn.fenritor.android.hotel.entity;

import java.util.List;

public class CGxdqrfxlbJgjhinfo {
	/**
	 * No setter reads or changes another field. If values here must agree with each other or with
	 * the mrfjlb entries, the code that fills this object has to keep them in step.
	 */
	private String jgly;
	private String jgjhid;
	private String jdjhmc;
	private String zflx;
	private String sfhz;
	private String zcsm;
	private String srfj;
	private String fdlx;
	private String cgfd;
	private String srft;
	private String fl;
	private String jgjhxssm;
	private String jdjhxssmyw;
	private String qrlx;
	private String swfs;
	private String yhxx;
	private String cgqxgzid;
	private String qxgzms;
	private String qxgzkffs;
	private String qxgzjsfs;
	private String zdadult;
	private String zdchlid;
	private String rzrssm;
	private String zfj;
	private String jgydlx;
	private String sryj;
	private String srjl;
	private String srxsj;
	/**
	 * Stays null until setMrfjlb runs, so iterate it only after a null check. An empty list and a
	 * null list are distinct states here.
	 */
	private List<CGxdqrfxlbJgjhinfomrfjlb> mrfjlb;
	
	
	public String getJgly() {
		return jgly;
	}

	public void setJgly(String jgly) {
		this.jgly = jgly;
	}

	public String getJgjhid() {
		return jgjhid;
	}

	public void setJgjhid(String jgjhid) {
		this.jgjhid = jgjhid;
	}

	public String getJdjhmc() {
		return jdjhmc;
	}

	public void setJdjhmc(String jdjhmc) {
		this.jdjhmc = jdjhmc;
	}

	public String getZflx() {
		return zflx;
	}

	public void setZflx(String zflx) {
		this.zflx = zflx;
	}

	public String getSfhz() {
		return sfhz;
	}

	public void setSfhz(String sfhz) {
		this.sfhz = sfhz;
	}

	public String getZcsm() {
		return zcsm;
	}

	public void setZcsm(String zcsm) {
		this.zcsm = zcsm;
	}

	public String getSrfj() {
		return srfj;
	}

	public void setSrfj(String srfj) {
		this.srfj = srfj;
	}

	public String getFdlx() {
		return fdlx;
	}

	public void setFdlx(String fdlx) {
		this.fdlx = fdlx;
	}

	public String getCgfd() {
		return cgfd;
	}

	public void setCgfd(String cgfd) {
		this.cgfd = cgfd;
	}

	public String getSrft() {
		return srft;
	}

	public void setSrft(String srft) {
		this.srft = srft;
	}

	public String getFl() {
		return fl;
	}

	public void setFl(String fl) {
		this.fl = fl;
	}

	public String getJgjhxssm() {
		return jgjhxssm;
	}

	public void setJgjhxssm(String jgjhxssm) {
		this.jgjhxssm = jgjhxssm;
	}

	public String getJdjhxssmyw() {
		return jdjhxssmyw;
	}

	public void setJdjhxssmyw(String jdjhxssmyw) {
		this.jdjhxssmyw = jdjhxssmyw;
	}

	public String getQrlx() {
		return qrlx;
	}

	public void setQrlx(String qrlx) {
		this.qrlx = qrlx;
	}

	public String getSwfs() {
		return swfs;
	}

	public void setSwfs(String swfs) {
		this.swfs = swfs;
	}

	public String getYhxx() {
		return yhxx;
	}

	public void setYhxx(String yhxx) {
		this.yhxx = yhxx;
	}

	public String getCgqxgzid() {
		return cgqxgzid;
	}

	public void setCgqxgzid(String cgqxgzid) {
		this.cgqxgzid = cgqxgzid;
	}

	public String getQxgzms() {
		return qxgzms;
	}

	public void setQxgzms(String qxgzms) {
		this.qxgzms = qxgzms;
	}

	public String getQxgzkffs() {
		return qxgzkffs;
	}

	public void setQxgzkffs(String qxgzkffs) {
		this.qxgzkffs = qxgzkffs;
	}

	public String getQxgzjsfs() {
		return qxgzjsfs;
	}

	public void setQxgzjsfs(String qxgzjsfs) {
		this.qxgzjsfs = qxgzjsfs;
	}

	public String getZdadult() {
		return zdadult;
	}

	public void setZdadult(String zdadult) {
		this.zdadult = zdadult;
	}

	public String getZdchlid() {
		return zdchlid;
	}

	public void setZdchlid(String zdchlid) {
		this.zdchlid = zdchlid;
	}

	public String getRzrssm() {
		return rzrssm;
	}

	public void setRzrssm(String rzrssm) {
		this.rzrssm = rzrssm;
	}

	public String getZfj() {
		return zfj;
	}

	public void setZfj(String zfj) {
		this.zfj = zfj;
	}

	public String getJgydlx() {
		return jgydlx;
	}

	public void setJgydlx(String jgydlx) {
		this.jgydlx = jgydlx;
	}

	public String getSryj() {
		return sryj;
	}

	public void setSryj(String sryj) {
		this.sryj = sryj;
	}

	public String getSrjl() {
		return srjl;
	}

	public void setSrjl(String srjl) {
		this.srjl = srjl;
	}

	public String getSrxsj() {
		return srxsj;
	}

	public void setSrxsj(String srxsj) {
		this.srxsj = srxsj;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through it changes
	 * this object's contents.
	 */
	public List<CGxdqrfxlbJgjhinfomrfjlb> getMrfjlb() {
		return mrfjlb;
	}

	/**
	 * Keeps the caller's list reference as it is, so later changes the caller makes to that list
	 * show through getMrfjlb. Passing null clears it.
	 */
	public void setMrfjlb(List<CGxdqrfxlbJgjhinfomrfjlb> mrfjlb) {
		this.mrfjlb = mrfjlb;
	}
	
	
	
}
