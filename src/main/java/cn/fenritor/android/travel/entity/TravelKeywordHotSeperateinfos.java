/*
 * Serializable id and name of one destination category; both are strings and neither is checked
 * nor defaulted.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 目的地搜索的热门分类（如 周边、国内、出境）
 */
public class TravelKeywordHotSeperateinfos implements Serializable {
	private String id;// 分类ID
	private String mc;// 分类名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}
}
