/*
 * Holds one traveller line of an order detail: contact fields, a sfqx flag, a cost-centre object,
 * ykid, a bxjh list of VisaOrderDetailbxinfos, and an isCheck page-selection flag. Every value is
 * stored by reference as set. Because the class is Serializable, each non-null field value it
 * holds must be serializable too.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaOrderDetailInfo implements Serializable {

	/**
	 * 联系人姓名
	 */
	private String lkxm;
	/**
	 * 联系人证件号码
	 */
	private String zjhm;
	/**
	 * 联系人证件类型
	 */
	private String zjlx;
	/**
	 * 联系人电话号码
	 */
	private String dhhm;
	/**
	 * 是否签写
	 */
	private String sfqx;

	/**
	 * 页面是否选中，false为没选中，true为选中
	 */
	private boolean isCheck;

	/**
	 * 成本中心对象
	 */
	private VisaCostCentreInfos cbzxdx;

	/**
	 * 用卡ID
	 */
	private String ykid;

	private List<VisaOrderDetailbxinfos> bxjh;

	public String getYkid() {
		return ykid;
	}

	public void setYkid(String ykid) {
		this.ykid = ykid;
	}

	/**
	 * cbzxdx is a VisaCostCentreInfos. If that type does not implement Serializable, serializing
	 * an instance whose cbzxdx is non-null throws NotSerializableException.
	 */
	public VisaCostCentreInfos getCbzxdx() {
		return cbzxdx;
	}

	public void setCbzxdx(VisaCostCentreInfos cbzxdx) {
		this.cbzxdx = cbzxdx;
	}

	public List<VisaOrderDetailbxinfos> getBxjh() {
		return bxjh;
	}

	public void setBxjh(List<VisaOrderDetailbxinfos> bxjh) {
		this.bxjh = bxjh;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getLkxm() {
		return lkxm;
	}

	public void setLkxm(String lkxm) {
		this.lkxm = lkxm;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getDhhm() {
		return dhhm;
	}

	public void setDhhm(String dhhm) {
		this.dhhm = dhhm;
	}

	public String getSfqx() {
		return sfqx;
	}

	public void setSfqx(String sfqx) {
		this.sfqx = sfqx;
	}

}
