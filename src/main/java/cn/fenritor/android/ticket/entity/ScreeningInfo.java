/*
 * Serializable holder for one ticket screening: its ID plus start and end times, all kept as
 * strings and stored by the setters without parsing or checks.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 门票场次
 */
public class ScreeningInfo implements Serializable {
	private String ccid;// 场次ID
	/**
	 * Both times stay as the strings received, so any comparison or display must parse them first.
	 */
	private String cckssj;// 场次开始时间
	private String ccjssj;// 场次结束时间

	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}

	public String getCckssj() {
		return cckssj;
	}

	public void setCckssj(String cckssj) {
		this.cckssj = cckssj;
	}

	public String getCcjssj() {
		return ccjssj;
	}

	public void setCcjssj(String ccjssj) {
		this.ccjssj = ccjssj;
	}
}
