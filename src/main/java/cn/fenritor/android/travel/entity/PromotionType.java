/*
 * Serializable pair of recommendation-type number and name, both strings stored as given without
 * checks or defaults.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 推荐类型
 */
public class PromotionType implements Serializable {
	private String tjlxbh;// 推荐类型编号
	private String tjlxmc;// 推荐类型名称

	public String getTjlxbh() {
		return tjlxbh;
	}

	public void setTjlxbh(String tjlxbh) {
		this.tjlxbh = tjlxbh;
	}

	public String getTjlxmc() {
		return tjlxmc;
	}

	public void setTjlxmc(String tjlxmc) {
		this.tjlxmc = tjlxmc;
	}
}
