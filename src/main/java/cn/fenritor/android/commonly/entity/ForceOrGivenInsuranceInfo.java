/*
 * Holds one compulsory or bundled insurance line: type, name and sale price as strings, plus a
 * count and an integer type.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class ForceOrGivenInsuranceInfo implements Serializable {
	private String bxlx;//保险类型
	private String bxmc;//保险名称
	private String xsj;//销售价
	/**
	 * Reads 0 until set.
	 */
	private int forceinsurancecount;
	/**
	 * Starts at 1 rather than 0, so an instance that never calls setType reports type 1.
	 */
	private int type=1;
	public String getBxlx() {
		return bxlx;
	}
	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}
	public String getBxmc() {
		return bxmc;
	}
	public void setBxmc(String bxmc) {
		this.bxmc = bxmc;
	}
	public String getXsj() {
		return xsj;
	}
	public void setXsj(String xsj) {
		this.xsj = xsj;
	}
	public int getForceinsurancecount() {
		return forceinsurancecount;
	}
	public void setForceinsurancecount(int forceinsurancecount) {
		this.forceinsurancecount = forceinsurancecount;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}	
}
