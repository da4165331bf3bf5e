/*
 * Record for one room occupant. It holds the sequence number, name, phone, ID number, checkout
 * flag and checkout date named by the field comments, plus cbzxmc/cbzxdh and wbsxdh/wbsxsm.
 * changeTo exports it as the shared Contact type.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;

/**
 * 住客信息的实体类
 *
 */

public class RoomPerson implements Serializable{
	
	private String xh;// 序号
	private String rzr;// 入住人
	private String sjh;// 手机号
	private String zjhm;// 证件号码
	private String sftf;//是否退房
	private String cbzxmc;
	private String cbzxdh;
	private String wbsxdh;
	private String wbsxsm;
	private String tfrq;//退房日期
	
	public  String getXh() {
		return xh;
	}

	public  void setXh(String xh) {
		this.xh = xh;
	}

	public  String getRzr() {
		return rzr;
	}

	public  void setRzr(String rzr) {
		this.rzr = rzr;
	}

	public  String getSjh() {
		return sjh;
	}

	public  void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public  String getZjhm() {
		return zjhm;
	}

	public  void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public  String getSftf() {
		return sftf;
	}

	public  void setSftf(String sftf) {
		this.sftf = sftf;
	}
	
	public  String getCbzxmc() {
		return cbzxmc;
	}

	public  void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}

	public  String getCbzxdh() {
		return cbzxdh;
	}

	public  void setCbzxdh(String cbzxdh) {
		this.cbzxdh = cbzxdh;
	}
	

	public  String getWbsxdh() {
		return wbsxdh;
	}

	public  void setWbsxdh(String wbsxdh) {
		this.wbsxdh = wbsxdh;
	}

	public  String getWbsxsm() {
		return wbsxsm;
	}

	public  void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}
	
	public  String getTfrq() {
		return tfrq;
	}

	public  void setTfrq(String tfrq) {
		this.tfrq = tfrq;
	}

	/**
	 * Copies rzr, sjh, cbzxdh (as cct), cbzxmc (as cmc) and wbsxsm (as wbsx). xh, zjhm, sftf,
	 * wbsxdh and tfrq are dropped, so the Contact carries no ID number.
	 */
	public Contact changeTo() {
		Contact contact = new Contact();
		contact.setName(rzr);
		contact.setPhone(sjh);
		contact.setCct(cbzxdh);
		contact.setCmc(cbzxmc);
		contact.setWbsx(wbsxsm);
		return contact;
	}
	
}
