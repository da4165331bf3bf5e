/*
 * Serializable record of one bookable product, holding its identity, descriptive text, booking
 * flags, time limits, prices and fees. Every flag and price is a string, and only the two
 * purchase-quantity bounds are ints, so callers must parse or compare the text themselves. No
 * accessor transforms or validates its value: each getter returns exactly what the matching setter
 * last stored, and unset strings stay null.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class SceneryDetailsProduct implements Serializable {//门票：JingquproductList（根据景区ID获取产品列表接口 JingQuProductList（景区下的产品列表））
	private String cpid;// 产品id
	private String cpmc;// 产品名称
	private String marks;// 标签单列
	private String px;// 排序
	private String cpjj;// 产品简介
	private String pj_gpj;// 产品价格
	/**
	 * This flag is a string, not a boolean, so a check must compare it as text, for example
	 * "true".equals(getCanBook()). That form also yields false when the field is null.
	 */
	private String canBook;// true:可选true可选，false不可选
	private String noBookDesc;// 不可以选说明
	/**
	 * Same string-flag form as canBook. Null and "false" are different values here, so a check
	 * must decide how to treat null.
	 */
	private String sfsm;// 是否说明 true：需要说明
	private String sfxyzj;// 需要证件 同机票定义
	private String gmxz;// 购买限制
	private String ryfs;// 入园方式
	private String xdsx;// 限定时限
	private String bhxm;// 包含项目
	private String sfps;// 是否需要配送
	/**
	 * Same-day and next-day availability are separate string fields, each with its own matching
	 * time-limit field below.
	 */
	private String jrkd;// 今日可订
	private String mrkd;// 明日可订
	private String jrxsj;// 今日限时间
	private String mrxsj;// 明日限时间
	private String tgsm;// 退改签说明
	private String gy_shbh;// 供应商审核编号
	/**
	 * Both purchase bounds are ints that default to 0 when unset. The setters store any int, and
	 * nothing in this class relates the minimum to the maximum.
	 */
	private int dcgmzxl;// 单次购买最小量
	private int dcgmzdl;// 单次购买最大量
	private String ydsj;// 预定时间
	/**
	 * The two price fields, pj_gpj and pj_xsj, are kept side by side as text, and neither is
	 * derived from the other in this class.
	 */
	private String pj_xsj;// 产品销售价
	private String sfzccc;// 保险
	/**
	 * Both fee fields are strings, and neither is added into either price here.
	 */
	private String ygFwf;// 游管费
    private String ysFwf;// 邮寄费

	public String getCpid() {
		return cpid;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	public String getCpmc() {
		return cpmc;
	}
	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}
	public String getMarks() {
		return marks;
	}
	public void setMarks(String marks) {
		this.marks = marks;
	}
	public String getPx() {
		return px;
	}
	public void setPx(String px) {
		this.px = px;
	}
	public String getCpjj() {
		return cpjj;
	}
	public void setCpjj(String cpjj) {
		this.cpjj = cpjj;
	}
	public String getPj_gpj() {
		return pj_gpj;
	}
	public void setPj_gpj(String pj_gpj) {
		this.pj_gpj = pj_gpj;
	}
	public String getCanBook() {
		return canBook;
	}
	public void setCanBook(String canBook) {
		this.canBook = canBook;
	}
	public String getNoBookDesc() {
		return noBookDesc;
	}
	public void setNoBookDesc(String noBookDesc) {
		this.noBookDesc = noBookDesc;
	}
	public String getSfsm() {
		return sfsm;
	}
	public void setSfsm(String sfsm) {
		this.sfsm = sfsm;
	}
	public String getSfxyzj() {
		return sfxyzj;
	}
	public void setSfxyzj(String sfxyzj) {
		this.sfxyzj = sfxyzj;
	}
	public String getGmxz() {
		return gmxz;
	}
	public void setGmxz(String gmxz) {
		this.gmxz = gmxz;
	}
	public String getRyfs() {
		return ryfs;
	}
	public void setRyfs(String ryfs) {
		this.ryfs = ryfs;
	}
	public String getXdsx() {
		return xdsx;
	}
	public void setXdsx(String xdsx) {
		this.xdsx = xdsx;
	}
	public String getBhxm() {
		return bhxm;
	}
	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}
	public String getSfps() {
		return sfps;
	}
	public void setSfps(String sfps) {
		this.sfps = sfps;
	}
	public String getJrkd() {
		return jrkd;
	}
	public void setJrkd(String jrkd) {
		this.jrkd = jrkd;
	}
	public String getMrkd() {
		return mrkd;
	}
	public void setMrkd(String mrkd) {
		this.mrkd = mrkd;
	}
	public String getJrxsj() {
		return jrxsj;
	}
	public void setJrxsj(String jrxsj) {
		this.jrxsj = jrxsj;
	}
	public String getMrxsj() {
		return mrxsj;
	}
	public void setMrxsj(String mrxsj) {
		this.mrxsj = mrxsj;
	}
	public String getTgsm() {
		return tgsm;
	}
	public void setTgsm(String tgsm) {
		this.tgsm = tgsm;
	}
	public String getGy_shbh() {
		return gy_shbh;
	}
	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}
	public int getDcgmzxl() {
		return dcgmzxl;
	}
	public void setDcgmzxl(int dcgmzxl) {
		this.dcgmzxl = dcgmzxl;
	}
	public int getDcgmzdl() {
		return dcgmzdl;
	}
	public void setDcgmzdl(int dcgmzdl) {
		this.dcgmzdl = dcgmzdl;
	}
	public String getYdsj() {
		return ydsj;
	}
	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
	public String getPj_xsj() {
		return pj_xsj;
	}
	public void setPj_xsj(String pj_xsj) {
		this.pj_xsj = pj_xsj;
	}
	public String getSfzccc() {
		return sfzccc;
	}
	public void setSfzccc(String sfzccc) {
		this.sfzccc = sfzccc;
	}
	public String getYgFwf() {
		return ygFwf;
	}
	public void setYgFwf(String ygFwf) {
		this.ygFwf = ygFwf;
	}
	public String getYsFwf() {
		return ysFwf;
	}
	public void setYsFwf(String ysFwf) {
		this.ysFwf = ysFwf;
	}
}
