/*
 * Holds three string fields for one notice with no logic, each null until its setter runs.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
	private String bh;// 公告编号
	private String bt;// 公告标题
	private String lx;// 公告类型

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getBt() {
		return bt;
	}

	public void setBt(String bt) {
		this.bt = bt;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

}
