/*
 * Serializable pair of insurance type and copy count; the count is kept as a string, so nothing
 * here checks that it is numeric.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 旅游下单：所选保险（类型与份数）
 */
public class TravelInsuranceInfo implements Serializable {
	private String bxlx;// 保险类型（保险编号）
	private String bxfs;// 保险份数

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}

	public String getBxfs() {
		return bxfs;
	}

	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}
}
