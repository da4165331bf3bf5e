/*
 * Holds a city matching a ticket search keyword as three String fields with plain accessors;
 * nothing is checked, so absent values stay null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 门票搜索：匹配关键字的城市
 */
public class CitysBen implements Serializable {
	private String csbh;// 城市编号
	private String csmc;// 城市名称
	private String sfmc;// 省份名称

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getCsmc() {
		return csmc;
	}

	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}

	public String getSfmc() {
		return sfmc;
	}

	public void setSfmc(String sfmc) {
		this.sfmc = sfmc;
	}
}
