/*
 * Serializable holder for a meeting place, time and note, all kept as unparsed strings, so the
 * time keeps its incoming format.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 集合地点
 */
public class CollectionPlace implements Serializable {
	private String jhdd;// 集合地点
	private String jhsj;// 集合时间
	private String bz;// 备注

	public String getJhdd() {
		return jhdd;
	}

	public void setJhdd(String jhdd) {
		this.jhdd = jhdd;
	}

	public String getJhsj() {
		return jhsj;
	}

	public void setJhsj(String jhsj) {
		this.jhsj = jhsj;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}
}
