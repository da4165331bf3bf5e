/*
 * Serializable holder for one optional paid item: its name, fee, description and duration. The fee
 * and the duration are strings, so any number or unit formatting is left to whatever displays
 * them.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 自费项目
 */
public class OwnSpendProject implements Serializable {
	private String xmmc;// 项目名称
	private String fy;// 费用
	private String ms;// 描述
	private String sc;// 时长

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getFy() {
		return fy;
	}

	public void setFy(String fy) {
		this.fy = fy;
	}

	public String getMs() {
		return ms;
	}

	public void setMs(String ms) {
		this.ms = ms;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}
}
