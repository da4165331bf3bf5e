/*
 * Serializable passenger record holding a name, an English name, an id, a document list and
 * personal strings. changeToContact maps these onto a new Contact.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 常旅客实体类
 */
public class FrequentPassenger implements Serializable {
	/**
	 * A fixed value, so the class check during deserialization does not depend on a hash computed
	 * from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 常旅客名称 String M
	 */
	private String clkxm;
	/**
	 * 常旅客英文姓名 String M
	 */
	private String clkxmyw;
	/**
	 * 常旅客id String
	 */
	private String clkid;
	/**
	 * 证件集合
	 */
	private ArrayList<ZJDX> zjjh;
	/**
	 * 手机号 String
	 */
	private String sjh;
	/**
	 * 常旅客性别 String 1男 2女
	 */
	private String xb;
	/**
	 * 出生日期 String {@link java.util.Date}
	 */
	private String csrq;
	/**
	 * 国籍 String
	 */
	private String gj;
	/**
	 * 乘机人类型
	 */
	private String cjrlx = "1";

	public String getClkid() {
		return clkid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	public String getClkxm() {
		return clkxm;
	}

	public void setClkxm(String clkxm) {
		this.clkxm = clkxm;
	}

	public String getClkxmyw() {
		return clkxmyw;
	}

	public void setClkxmyw(String clkxmyw) {
		this.clkxmyw = clkxmyw;
	}

	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}

	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}

	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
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

	public String getGj() {
		return gj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public String getCjrlx() {
		return cjrlx;
	}

	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}

	/**
	 * Copies clkxm as the name, sjh as the phone, clkid as empId, cjrlx as the passenger type ("1"
	 * unless it was set), xb as sex and csrq as birthday. It passes its own zjjh list object to
	 * setZjjh. clkxmyw and gj are not carried over.
	 */
	public Contact changeToContact() {
		Contact item = new Contact();
		item.setName(clkxm);
		item.setPhone(sjh);
		item.setEmpId(clkid);
		item.setPassengertype(cjrlx);
		item.setZjjh(getZjjh());
		item.setSex(xb);
		item.setBirthday(csrq);
		item.setPhone(sjh);
		return item;
	}

}
