/*
 * Holds one project's id, number, name, owner, date range, status and available amount, all as
 * strings with no logic.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class ProjectMx implements Serializable {
	private String id;
	private String bh;// 项目编号
	private String mc;// 项目名称
	private String fzr;// 负责人
	/**
	 * Dates are plain text, so comparing against the range needs parsing in a known format first.
	 */
	private String ksrq;// 开始日期
	private String jsrq;// 结束日期
	private String zt;// 状态
	/**
	 * Text like CostMx.kyed, so numeric use needs parsing and a null check.
	 */
	private String kyed;// 可用额度

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getFzr() {
		return fzr;
	}

	public void setFzr(String fzr) {
		this.fzr = fzr;
	}

	public String getKsrq() {
		return ksrq;
	}

	public void setKsrq(String ksrq) {
		this.ksrq = ksrq;
	}

	public String getJsrq() {
		return jsrq;
	}

	public void setJsrq(String jsrq) {
		this.jsrq = jsrq;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getKyed() {
		return kyed;
	}

	public void setKyed(String kyed) {
		this.kyed = kyed;
	}

}
