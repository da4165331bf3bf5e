/*
 * Bundles the insurance type and copy count with the insured person's name, id, phone, sex, birth
 * date and document, all as strings with pass-through accessors that are null until set.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * One insurance entry of a hotel order, one per insured contact and insurance type; sent as bxdx.
 */
public class Hotel_BxInfo implements Serializable {
	/**
	 * Kept at 1 so serialized copies made before a field was added still read back.
	 */
	private static final long serialVersionUID = 1L;
	private String bxlx;// 保险类型编号
	private String bxName;// 保险名称
	/**
	 * The copy count is text, not a number; nothing here parses or bounds it.
	 */
	private String bxfs;// 保险份数
	private String cjr;// 乘机人(被保人)姓名
	/**
	 * cjrid and cjr are set separately and nothing links them, so callers set both together.
	 */
	private String cjrid;// 被保人id
	private String sjrdh;// 手机号码
	private String xb;// 性别
	private String csrq;// 出生日期
	private String zjlx;// 证件类型
	private String zjhm;// 证件号码

	public String getBxlx() {
		return bxlx;
	}

	public void setBxlx(String bxlx) {
		this.bxlx = bxlx;
	}

	public String getBxName() {
		return bxName;
	}

	public void setBxName(String bxName) {
		this.bxName = bxName;
	}

	public String getBxfs() {
		return bxfs;
	}

	public void setBxfs(String bxfs) {
		this.bxfs = bxfs;
	}

	public String getCjr() {
		return cjr;
	}

	public void setCjr(String cjr) {
		this.cjr = cjr;
	}

	public String getCjrid() {
		return cjrid;
	}

	public void setCjrid(String cjrid) {
		this.cjrid = cjrid;
	}

	public String getSjrdh() {
		return sjrdh;
	}

	public void setSjrdh(String sjrdh) {
		this.sjrdh = sjrdh;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
}
