/*
 * Two String fields with plain accessors; the longitude and latitude stay as text and are neither
 * parsed nor range-checked here.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 按坐标查询周边景点时携带的位置（百度坐标，文本形式的经纬度）
 */
public class Distance implements Serializable {
	private String jd;// 经度
	private String wd;// 纬度

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}
}
