/*
 * Holds one ride order as carried in the ddjh list of RentCarOrderListResponse. Every field is a
 * String with a plain getter and setter and no checks, so any value the answer leaves out stays
 * null. Amounts and state flags arrive as text, so a caller must parse them before comparing or
 * adding them.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * One ride order in the order list.
 */
public class RentCarOrderListDdjhInfos implements Serializable {
	/**
	 * The fixed serialVersionUID lets an instance written by Java serialization be read back after
	 * unrelated edits to the class.
	 */
	private static final long serialVersionUID = 1L;
	private String ddbh;// 订单编号
	/**
	 * ddzt and ddztzw are set separately, so nothing here keeps the state code and its display
	 * text in step.
	 */
	private String ddzt;// 订单状态
	private String ddztzw;// 订单状态中文
	private String zfzt;// 支付状态
	private String cxzmc;// 车型组名称
	private String ycsj;// 用车时间
	private String ckxm;// 乘客姓名
	private String cfdmc;// 出发地名称
	private String mddmc;// 目的地名称
	private String gysmc;// 供应商名称
	private String fwlx;// 服务类型
	private String fwlxmc;// 服务类型名称
	private String ffgz;// 计费规则 0按里程
	/**
	 * sfykj is a text flag, so test it with "1".equals rather than parsing it, and expect null
	 * when the answer omits it.
	 */
	private String sfykj;// 是否一口价 0否 1是
	/**
	 * The four amounts are independent fields kept as text; nothing here derives one from another
	 * or picks which one to show.
	 */
	private String sfje;// 实付金额
	private String ygje;// 预估金额
	private String wyje;// 违约金额
	private String dbje;// 担保金额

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

	public String getDdztzw() {
		return ddztzw;
	}

	public void setDdztzw(String ddztzw) {
		this.ddztzw = ddztzw;
	}

	public String getZfzt() {
		return zfzt;
	}

	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}

	public String getCxzmc() {
		return cxzmc;
	}

	public void setCxzmc(String cxzmc) {
		this.cxzmc = cxzmc;
	}

	public String getYcsj() {
		return ycsj;
	}

	public void setYcsj(String ycsj) {
		this.ycsj = ycsj;
	}

	public String getCkxm() {
		return ckxm;
	}

	public void setCkxm(String ckxm) {
		this.ckxm = ckxm;
	}

	public String getCfdmc() {
		return cfdmc;
	}

	public void setCfdmc(String cfdmc) {
		this.cfdmc = cfdmc;
	}

	public String getMddmc() {
		return mddmc;
	}

	public void setMddmc(String mddmc) {
		this.mddmc = mddmc;
	}

	public String getGysmc() {
		return gysmc;
	}

	public void setGysmc(String gysmc) {
		this.gysmc = gysmc;
	}

	public String getFwlx() {
		return fwlx;
	}

	public void setFwlx(String fwlx) {
		this.fwlx = fwlx;
	}

	public String getFwlxmc() {
		return fwlxmc;
	}

	public void setFwlxmc(String fwlxmc) {
		this.fwlxmc = fwlxmc;
	}

	public String getFfgz() {
		return ffgz;
	}

	public void setFfgz(String ffgz) {
		this.ffgz = ffgz;
	}

	public String getSfykj() {
		return sfykj;
	}

	public void setSfykj(String sfykj) {
		this.sfykj = sfykj;
	}

	public String getSfje() {
		return sfje;
	}

	public void setSfje(String sfje) {
		this.sfje = sfje;
	}

	public String getYgje() {
		return ygje;
	}

	public void setYgje(String ygje) {
		this.ygje = ygje;
	}

	public String getWyje() {
		return wyje;
	}

	public void setWyje(String wyje) {
		this.wyje = wyje;
	}

	public String getDbje() {
		return dbje;
	}

	public void setDbje(String dbje) {
		this.dbje = dbje;
	}
}
