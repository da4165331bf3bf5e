/*
 * Serializable pair of scenic spot number and name, both plain strings set and read without any
 * validation.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 关键字搜索的相关景点
 */
public class ScenicSpot implements Serializable {
	private String jqbh;// 景点编号
	private String jqmc;// 景点名称

	public String getJqbh() {
		return jqbh;
	}

	public void setJqbh(String jqbh) {
		this.jqbh = jqbh;
	}

	public String getJqmc() {
		return jqmc;
	}

	public void setJqmc(String jqmc) {
		this.jqmc = jqmc;
	}
}
