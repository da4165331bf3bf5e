/*
 * A serializable row of a travel application list. It holds a checked flag, the form number, time,
 * approver and status, trip dates, budget and project, the xc*kz control strings, and a nested
 * list of traveller details. Setters store values as given and getters return them unchanged; no
 * field is computed from another. Nested entries are TravelListSpPersonInfo objects, which also
 * implement Serializable, so the whole row can be serialized together.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

public class TravelListInfo implements Serializable{
	/**
	 * Primitive boolean, so it is false until setIschecked(true) is called. It is kept per row, so
	 * each row can be checked on its own.
	 */
	private boolean ischecked;//是否选中
	private String ccsy;// 出差事由
	private String cfcs;// 出发城市（只有登录的类型为7的时候才使用）
	private String cfzzcs;
	private String ddcs;// 到达城市（只有登录的类型为7的时候才使用）
	private String ddzzcs;
	private String cxrq;//出行日期
	private String cxry;//出行人员
	private String fyys;//费用预算
	private String mdd;//目的地
	private String sqdh;// 申请单号
	private String sqsj;// 申请时间
	private String spr;//审批人
	private String zt;//状态
	private String xcddkz;//行程目的地卡种
	private String xckz;//行程卡种
	/**
	 * Kept as a String like the other xc*kz fields, so callers compare text values rather than
	 * read a boolean.
	 */
	private String xcrqkz;//行程日期是否卡种
	private String xcrqs;//行程日期（开始）
	private String xcrqz;//行程日期（结束）
	private String xcrykz;//行程人员是否卡种
	private String xmbh;//项目编号
	private String xmmc;//项目名称
	private String tssqd;//特殊申请单
	/**
	 * Null until set. The setter keeps the caller's list object and the getter hands back that
	 * same object, so edits made through either side are seen by the other.
	 */
	private List<TravelListSpPersonInfo> cxrjh;//出行人详情（只有登录的类型为7的时候才使用）

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getSpr() {
		return spr;
	}

	public void setSpr(String spr) {
		this.spr = spr;
	}

	public String getCxry() {
		return cxry;
	}

	public void setCxry(String cxry) {
		this.cxry = cxry;
	}

	public String getCxrq() {
		return cxrq;
	}

	public void setCxrq(String cxrq) {
		this.cxrq = cxrq;
	}

	public String getMdd() {
		return mdd;
	}

	public void setMdd(String mdd) {
		this.mdd = mdd;
	}

	public String getCcsy() {
		return ccsy;
	}

	public void setCcsy(String ccsy) {
		this.ccsy = ccsy;
	}

	public String getFyys() {
		return fyys;
	}

	public void setFyys(String fyys) {
		this.fyys = fyys;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	/**
	 * Named ischecked() rather than with a get or is prefix added to the field name. Code that
	 * looks for getIschecked or isIschecked will not find it.
	 */
	public boolean ischecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getTssqd() {
		return tssqd;
	}

	public void setTssqd(String tssqd) {
		this.tssqd = tssqd;
	}

	public String getXmbh() {
		return xmbh;
	}

	public void setXmbh(String xmbh) {
		this.xmbh = xmbh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getXckz() {
		return xckz;
	}

	public void setXckz(String xckz) {
		this.xckz = xckz;
	}

	public String getXcddkz() {
		return xcddkz;
	}

	public void setXcddkz(String xcddkz) {
		this.xcddkz = xcddkz;
	}

	public String getXcrqkz() {
		return xcrqkz;
	}

	public void setXcrqkz(String xcrqkz) {
		this.xcrqkz = xcrqkz;
	}

	public String getXcrykz() {
		return xcrykz;
	}

	public void setXcrykz(String xcrykz) {
		this.xcrykz = xcrykz;
	}

	public String getXcrqs() {
		return xcrqs;
	}

	public void setXcrqs(String xcrqs) {
		this.xcrqs = xcrqs;
	}

	public String getXcrqz() {
		return xcrqz;
	}

	public void setXcrqz(String xcrqz) {
		this.xcrqz = xcrqz;
	}

	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

	public String getCfzzcs() {
		return cfzzcs;
	}

	public void setCfzzcs(String cfzzcs) {
		this.cfzzcs = cfzzcs;
	}

	public String getDdzzcs() {
		return ddzzcs;
	}

	public void setDdzzcs(String ddzzcs) {
		this.ddzzcs = ddzzcs;
	}

	public List<TravelListSpPersonInfo> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<TravelListSpPersonInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}

}
