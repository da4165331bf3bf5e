/*
 * Holds one coupon as strings plus two UI flags, classifies it by the lx code and defines equality
 * over its content. iscp and isinsurance read lx. equals and hashCode compare the same twelve
 * values, so tickets can be matched in collections even after isChoose changes.
 */
package cn.fenritor.android.index.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MemberCentTicketListinfo implements Serializable {
	
	private String bh;//编号
	private String mc;//名称
	private String je;//金额
	private String lx;//类型 [1:产品券 2:保险券]
	private String lxmc;
	private String hqfs;//获取方式
	private String gmje;//购买金额
	private String yhsm;//优惠说明
	private String gmfs;//购买方式 [ 0=无需购买 1=普通购买 2=折扣购买 3=积分兑换;默认为0;]
	private String yxq;//有效期
	private String sygz;//使用规则
	private String sycp;//使用产品
	private String kjlx;//可见类型
	private String zt;//状态
	/**
	 * isShow counts toward equals and hashCode, so toggling it on a ticket held in a hash-based
	 * collection changes that ticket's hash. isChoose is excluded from both.
	 */
	private boolean isShow;
	private boolean isChoose;
	private String zhs;
	
	public String getGmfs() {
		return gmfs;
	}
	public void setGmfs(String gmfs) {
		this.gmfs = gmfs;
	}
	public String getZhs() {
		return zhs;
	}
	public void setZhs(String zhs) {
		this.zhs = zhs;
	}
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getLxmc() {
		return lxmc;
	}
	public void setLxmc(String lxmc) {
		this.lxmc = lxmc;
	}
	public boolean isChoose() {
		return isChoose;
	}
	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	public String getBh() {
		return bh;
	}
	public void setBh(String bh) {
		this.bh = bh;
	}
	public String getMc() {
		return mc;
	}
	public void setMc(String mc) {
		this.mc = mc;
	}
	public String getJe() {
		return je;
	}
	public void setJe(String je) {
		this.je = je;
	}

	public String getHqfs() {
		return hqfs;
	}
	public void setHqfs(String hqfs) {
		this.hqfs = hqfs;
	}
	public String getGmje() {
		return gmje;
	}
	public void setGmje(String gmje) {
		this.gmje = gmje;
	}
	public String getYhsm() {
		return yhsm;
	}
	public void setYhsm(String yhsm) {
		this.yhsm = yhsm;
	}
	public String getYxq() {
		return yxq;
	}
	public void setYxq(String yxq) {
		this.yxq = yxq;
	}
	public String getSygz() {
		return sygz;
	}
	public void setSygz(String sygz) {
		this.sygz = sygz;
	}
	public String getSycp() {
		return sycp;
	}
	public void setSycp(String sycp) {
		this.sycp = sycp;
	}
	public String getKjlx() {
		return kjlx;
	}
	public void setKjlx(String kjlx) {
		this.kjlx = kjlx;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}

	//LX	 类型 [1:产品券 2:保险券]
	//LXMC 类型名称[产品券、保险券]
	public boolean iscp() {
		// A null or empty lx counts as a product coupon, so iscp is true for "1", "" and null. A
		// value such as "3" makes both iscp and isinsurance false.
		if ("1".equals(lx)||(TextUtils.isEmpty(lx)))	//没有类型的也认为是产品券
			return true;
		return false;
	}
	/**
	 * Only "2" matches, so iscp and isinsurance are never both true.
	 */
	public boolean isinsurance() {
		if ("2".equals(lx))
			return true;
		return false;
	}
	/**
	 * Compares isShow and eleven string fields (bh, mc, je, hqfs, gmje, yhsm, yxq, sygz, sycp,
	 * kjlx, zt) and ignores lx, lxmc, gmfs, zhs and isChoose. A null field equals only null, and
	 * the getClass check rejects subclasses.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		MemberCentTicketListinfo that = (MemberCentTicketListinfo) o;

		if (isShow != that.isShow) return false;
		if (bh != null ? !bh.equals(that.bh) : that.bh != null) return false;
		if (mc != null ? !mc.equals(that.mc) : that.mc != null) return false;
		if (je != null ? !je.equals(that.je) : that.je != null) return false;
		if (hqfs != null ? !hqfs.equals(that.hqfs) : that.hqfs != null) return false;
		if (gmje != null ? !gmje.equals(that.gmje) : that.gmje != null) return false;
		if (yhsm != null ? !yhsm.equals(that.yhsm) : that.yhsm != null) return false;
		if (yxq != null ? !yxq.equals(that.yxq) : that.yxq != null) return false;
		if (sygz != null ? !sygz.equals(that.sygz) : that.sygz != null) return false;
		if (sycp != null ? !sycp.equals(that.sycp) : that.sycp != null) return false;
		if (kjlx != null ? !kjlx.equals(that.kjlx) : that.kjlx != null) return false;
		return !(zt != null ? !zt.equals(that.zt) : that.zt != null);

	}

	/**
	 * Mixes the same twelve values as equals, using multiplier 31, 0 for null and 1 or 0 for
	 * isShow, so the two methods must change together. Example with every field null and isShow
	 * true: the result is 0 up to isShow, then 31*0+1 = 1, then a null zt gives 31*1+0 = 31.
	 */
	@Override
	public int hashCode() {
		int result = bh != null ? bh.hashCode() : 0;
		result = 31 * result + (mc != null ? mc.hashCode() : 0);
		result = 31 * result + (je != null ? je.hashCode() : 0);
		result = 31 * result + (hqfs != null ? hqfs.hashCode() : 0);
		result = 31 * result + (gmje != null ? gmje.hashCode() : 0);
		result = 31 * result + (yhsm != null ? yhsm.hashCode() : 0);
		result = 31 * result + (yxq != null ? yxq.hashCode() : 0);
		result = 31 * result + (sygz != null ? sygz.hashCode() : 0);
		result = 31 * result + (sycp != null ? sycp.hashCode() : 0);
		result = 31 * result + (kjlx != null ? kjlx.hashCode() : 0);
		result = 31 * result + (isShow ? 1 : 0);
		result = 31 * result + (zt != null ? zt.hashCode() : 0);
		return result;
	}
}
