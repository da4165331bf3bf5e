/*
 * Holds one project entry as string fields, and changTo converts it into a new ProjectMx.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;

/**
 * 可用项目信息
 *
 */
public class AvailableXm {
	/**
	 * 项目名称
	 */
	private String xmc;
	/**
	 * 项目号
	 */
	private String xmh;
	/**
	 * 负责人
	 */
	private String fzr;
	/**
	 * 起日期
	 */
	private String qrq;
	/**
	 * 项目余
	 */
	private String xys;
	/**
	 * 项目状态
	 */
	private String xzt;
	/**
	 * 迄日期
	 */
	private String xrq;
	/**
	 * 项目说明
	 */
	private String xsm;
	/**
	 * 币种
	 */
	private String xbm;
	/**
	 * 项目属性
	 */
	private String xzx;

	public String getXmc() {
		return xmc;
	}
	public void setXmc(String xmc) {
		this.xmc = xmc;
	}
	public String getXmh() {
		return xmh;
	}
	public void setXmh(String xmh) {
		this.xmh = xmh;
	}
	public String getFzr() {
		return fzr;
	}
	public void setFzr(String fzr) {
		this.fzr = fzr;
	}
	public String getQrq() {
		return qrq;
	}
	public void setQrq(String qrq) {
		this.qrq = qrq;
	}
	public String getXys() {
		return xys;
	}
	public void setXys(String xys) {
		this.xys = xys;
	}
	public String getXzt() {
		return xzt;
	}
	public void setXzt(String xzt) {
		this.xzt = xzt;
	}
	public String getXrq() {
		return xrq;
	}
	public void setXrq(String xrq) {
		this.xrq = xrq;
	}
	public String getXsm() {
		return xsm;
	}
	public void setXsm(String xsm) {
		this.xsm = xsm;
	}
	public String getXbm() {
		return xbm;
	}
	public void setXbm(String xbm) {
		this.xbm = xbm;
	}
	public String getXzx() {
		return xzx;
	}
	public void setXzx(String xzx) {
		this.xzx = xzx;
	}
	/**
	 * Builds a fresh ProjectMx from six fields: xmh, xmc, fzr, xzt, qrq and xrq go to setBh,
	 * setMc, setFzr, setZt, setKsrq and setJsrq. The fields xys, xsm, xbm and xzx are not carried
	 * over, so the result lacks them.
	 */
	public ProjectMx changTo() {
		ProjectMx pm = new ProjectMx();
		pm.setBh(xmh);
		pm.setMc(xmc);
		pm.setFzr(fzr);
		pm.setZt(xzt);
		pm.setKsrq(qrq);
		pm.setJsrq(xrq);
		return pm;
	}
}
