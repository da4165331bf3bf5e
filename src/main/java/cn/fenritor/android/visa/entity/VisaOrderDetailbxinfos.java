/*
 * Holds one insurance entry of an order as four Strings, each kept exactly as set;
 * VisaOrderDetailInfo lists these objects in bxjh.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 保险信息
 */
public class VisaOrderDetailbxinfos implements Serializable {
	/**
	 * 保险类型
	 */
	private String bxlx;
	/**
	 * 保险费率
	 */
	private String bxfs;
	/**
	 * 是否赠送保险
	 */
	private String sfzsbx;
	/**
	 * 保险费
	 */
	private String bxf;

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

	/**
	 * sfzsbx is text, so a caller must compare its value itself rather than test a boolean.
	 */
	public String getSfzsbx() {
		return sfzsbx;
	}

	public void setSfzsbx(String sfzsbx) {
		this.sfzsbx = sfzsbx;
	}

	public String getBxf() {
		return bxf;
	}

	public void setBxf(String bxf) {
		this.bxf = bxf;
	}

}
