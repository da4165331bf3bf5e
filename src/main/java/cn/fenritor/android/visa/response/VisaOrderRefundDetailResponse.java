/*
 * Carries the data of a visa order refund detail as a plain BaseResponse subclass. It holds dozens
 * of String fields, an approval-node list, two nested detail objects and a list of
 * VisaOrderRefundDetails. Each method only reads or writes one field, so a getter returns exactly
 * what its setter last stored, and a field that was never set reads as null. There is no
 * validation, parsing or defaulting, and the calls need no particular order.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderDetailApprovalInfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;

import java.util.List;

/**
 * Subclassing BaseResponse lets this type be passed wherever the base type is expected, with the
 * base's own fields alongside the ones declared here.
 */
public class VisaOrderRefundDetailResponse extends BaseResponse {
	private String gy_shbh;// 供应商_商户编号
	private String qzid;// 签证_签证id
	private String tkfsmc;// 退款方式名称
	private String spdh;// 审批_审批单号
	/**
	 * Like most fields below, fwf has no comment and no rule attached in this class; it is stored
	 * and returned as text unchanged.
	 */
	private String fwf;
	private String gysid;// 供应商ID
	private String gysmc;// 供应商名称
	private String qxyy;// 取消原因
	/**
	 * The yes/no answer is kept as a String, not a boolean, so callers must compare its text; this
	 * class does not fix which values are accepted.
	 */
	private String sfkss;// 是否可送审
	private String ccxm;// 出差_出差项目编码
	private String ccxmmc;// 出差_出差项目名称
	private String ccsx;// 出差_出差事项
	private String spgz;// 审批_审批规则
	/**
	 * The domestic/international choice is also plain text, so a value outside those two passes
	 * through unchecked.
	 */
	private String cllx;// 差旅类型监控（国内，国际）
	/**
	 * The status is free text rather than an enum, so any value the setter receives is kept as is.
	 */
	private String spzt;// 审批_审批状态
	/**
	 * Stays null until setSpjh is called; an empty list and a missing list are different states
	 * here.
	 */
	private List<VisaOrderDetailApprovalInfos> spjh;// 审批_审批节点集合
	/**
	 * psdx and fpdx are single nested objects, null when not set; nothing here fills them in or
	 * checks their contents.
	 */
	private VisaOrderDetailpsinfos psdx;
	private VisaOrderDetailfpinfos fpdx;
	/**
	 * The String fields from tkzh down to sfkt are held as raw text with no format, range or unit
	 * checks; any number or date they may carry must be parsed by the code that reads them.
	 */
	private String tkzh;
	private String ddje;
	private String ddbh;
	private String ddzt;
	private String ztmc;
	private String gjdm;
	private String qzlx;
	private String qzmc;
	private String cfrq;
	private String tcfl;
	private String tcmc;
	private String lqhf;
	private String blzq;
	private String tlq;
	private String yxq;
	private String qzrs;
	private String tpzt;
	private String tpmc;
	private String ydrq;
	private String sqsj;
	private String ttf;
	private String sxf;
	private String tkje;
	private String tkfs;
	private String tksj;
	private String tsyq;
	/**
	 * Holds one VisaOrderRefundDetails entry per element, in the order the setter's list gives;
	 * null until setQzrjh is called.
	 */
	private List<VisaOrderRefundDetails> qzrjh;
	private String bhxm;
	private String fwbz;
	private String qxgz;
	private String xssm;
	private String lxdz;
	private String kqx;
	private String kzf;
	private String sfkt;

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getQzid() {
		return qzid;
	}

	public void setQzid(String qzid) {
		this.qzid = qzid;
	}

	public String getTkfsmc() {
		return tkfsmc;
	}

	public void setTkfsmc(String tkfsmc) {
		this.tkfsmc = tkfsmc;
	}

	public String getSpdh() {
		return spdh;
	}

	public void setSpdh(String spdh) {
		this.spdh = spdh;
	}

	public String getFwf() {
		return fwf;
	}

	public void setFwf(String fwf) {
		this.fwf = fwf;
	}

	public String getGysid() {
		return gysid;
	}

	public void setGysid(String gysid) {
		this.gysid = gysid;
	}

	public String getGysmc() {
		return gysmc;
	}

	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}

	public String getQxyy() {
		return qxyy;
	}

	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}

	public String getSfkss() {
		return sfkss;
	}

	public void setSfkss(String sfkss) {
		this.sfkss = sfkss;
	}

	public String getCcxm() {
		return ccxm;
	}

	public void setCcxm(String ccxm) {
		this.ccxm = ccxm;
	}

	public String getCcxmmc() {
		return ccxmmc;
	}

	public void setCcxmmc(String ccxmmc) {
		this.ccxmmc = ccxmmc;
	}

	public String getCcsx() {
		return ccsx;
	}

	public void setCcsx(String ccsx) {
		this.ccsx = ccsx;
	}

	public String getSpgz() {
		return spgz;
	}

	public void setSpgz(String spgz) {
		this.spgz = spgz;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through the returned list change
	 * this response; returns null if setSpjh was never called or was given null.
	 */
	public List<VisaOrderDetailApprovalInfos> getSpjh() {
		return spjh;
	}

	/**
	 * Keeps the caller's list reference rather than copying it, so later changes the caller makes
	 * to that list show up here.
	 */
	public void setSpjh(List<VisaOrderDetailApprovalInfos> spjh) {
		this.spjh = spjh;
	}

	/**
	 * Returns null when no psdx object was set, so callers must check before reading its fields.
	 */
	public VisaOrderDetailpsinfos getPsdx() {
		return psdx;
	}

	public void setPsdx(VisaOrderDetailpsinfos psdx) {
		this.psdx = psdx;
	}

	public VisaOrderDetailfpinfos getFpdx() {
		return fpdx;
	}

	public void setFpdx(VisaOrderDetailfpinfos fpdx) {
		this.fpdx = fpdx;
	}

	public String getTkzh() {
		return tkzh;
	}

	public void setTkzh(String tkzh) {
		this.tkzh = tkzh;
	}

	public String getDdje() {
		return ddje;
	}

	public void setDdje(String ddje) {
		this.ddje = ddje;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdzt() {
		return ddzt;
	}

	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getQzmc() {
		return qzmc;
	}

	public void setQzmc(String qzmc) {
		this.qzmc = qzmc;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getTcfl() {
		return tcfl;
	}

	public void setTcfl(String tcfl) {
		this.tcfl = tcfl;
	}

	public String getTcmc() {
		return tcmc;
	}

	public void setTcmc(String tcmc) {
		this.tcmc = tcmc;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
	}

	public String getBlzq() {
		return blzq;
	}

	public void setBlzq(String blzq) {
		this.blzq = blzq;
	}

	public String getTlq() {
		return tlq;
	}

	public void setTlq(String tlq) {
		this.tlq = tlq;
	}

	public String getYxq() {
		return yxq;
	}

	public void setYxq(String yxq) {
		this.yxq = yxq;
	}

	public String getQzrs() {
		return qzrs;
	}

	public void setQzrs(String qzrs) {
		this.qzrs = qzrs;
	}

	public String getTpzt() {
		return tpzt;
	}

	public void setTpzt(String tpzt) {
		this.tpzt = tpzt;
	}

	public String getTpmc() {
		return tpmc;
	}

	public void setTpmc(String tpmc) {
		this.tpmc = tpmc;
	}

	public String getYdrq() {
		return ydrq;
	}

	public void setYdrq(String ydrq) {
		this.ydrq = ydrq;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getTtf() {
		return ttf;
	}

	public void setTtf(String ttf) {
		this.ttf = ttf;
	}

	public String getSxf() {
		return sxf;
	}

	public void setSxf(String sxf) {
		this.sxf = sxf;
	}

	public String getTkje() {
		return tkje;
	}

	public void setTkje(String tkje) {
		this.tkje = tkje;
	}

	public String getTkfs() {
		return tkfs;
	}

	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}

	public String getTksj() {
		return tksj;
	}

	public void setTksj(String tksj) {
		this.tksj = tksj;
	}

	public String getTsyq() {
		return tsyq;
	}

	public void setTsyq(String tsyq) {
		this.tsyq = tsyq;
	}

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getFwbz() {
		return fwbz;
	}

	public void setFwbz(String fwbz) {
		this.fwbz = fwbz;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getXssm() {
		return xssm;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
	}

	public String getLxdz() {
		return lxdz;
	}

	public void setLxdz(String lxdz) {
		this.lxdz = lxdz;
	}

	public String getKqx() {
		return kqx;
	}

	public void setKqx(String kqx) {
		this.kqx = kqx;
	}

	public String getKzf() {
		return kzf;
	}

	public void setKzf(String kzf) {
		this.kzf = kzf;
	}

	public String getSfkt() {
		return sfkt;
	}

	public void setSfkt(String sfkt) {
		this.sfkt = sfkt;
	}

	/**
	 * Returns the same list object that setQzrjh stored, or null, with no copy or empty-list
	 * default.
	 */
	public List<VisaOrderRefundDetails> getQzrjh() {
		return qzrjh;
	}

	/**
	 * Stores the reference as given; null is accepted and makes getQzrjh return null.
	 */
	public void setQzrjh(List<VisaOrderRefundDetails> qzrjh) {
		this.qzrjh = qzrjh;
	}

}
