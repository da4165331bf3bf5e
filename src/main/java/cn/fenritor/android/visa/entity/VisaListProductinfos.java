/*
 * Holds one visa product within a package as String fields with plain getters and setters. Nothing
 * is parsed or checked, so amounts such as scj, yhje, ygfwf and ysfwf, and the sfzy, sfxsgys and
 * sfxszy flags, come back as whatever text was set, or null before that. VisaListTopiteminfos
 * collects these objects in its qzjh list.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 签证大厅 套餐下签证产品实体
 */
public class VisaListProductinfos implements Serializable {
	/**
	 * 是否支持直营
	 */
	private String sfzy;
	/**
	 * 是否显示供应商
	 */
	private String sfxsgys;
	/**
	 * 是否显示直营
	 */
	private String sfxszy;
	/**
	 * 优惠金额（无则 不填）
	 */
	private String yhje;
	/**
	 * 有效签证
	 */
	private String yxqz;
	/**
	 * 应供服务费
	 */
	private String ygfwf;
	/**
	 * 应收服务费
	 */
	private String ysfwf;
	/**
	 * 签证ID
	 */
	private String qzid;
	/**
	 * 签证名称
	 */
	private String qzmc;
	/**
	 * 市场价
	 */
	private String scj;
	/**
	 * 供应商商户编号
	 */
	private String gy_shbh;
	/**
	 * 供应商名称
	 */
	private String gymc;
	/**
	 * 取消规则
	 */
	private String qxgz;
	/**
	 * 包含项目
	 */
	private String bhxm;
	/**
	 * 套餐分类
	 */
	private String tcfl;
	/**
	 * 套餐分类名称
	 */
	private String tcflmc;

	/**
	 * The three flag fields are text, not boolean, so callers decide which values count as yes;
	 * this class makes no comparison of its own.
	 */
	public String getSfzy() {
		return sfzy;
	}

	public void setSfzy(String sfzy) {
		this.sfzy = sfzy;
	}

	public String getSfxsgys() {
		return sfxsgys;
	}

	public void setSfxsgys(String sfxsgys) {
		this.sfxsgys = sfxsgys;
	}

	public String getSfxszy() {
		return sfxszy;
	}

	public void setSfxszy(String sfxszy) {
		this.sfxszy = sfxszy;
	}

	/**
	 * yhje may be left unset, and a caller then reads null; it must handle that case, and the
	 * empty string, before parsing the value for any arithmetic.
	 */
	public String getYhje() {
		return yhje;
	}

	public void setYhje(String yhje) {
		this.yhje = yhje;
	}

	public String getYxqz() {
		return yxqz;
	}

	public void setYxqz(String yxqz) {
		this.yxqz = yxqz;
	}

	public String getYgfwf() {
		return ygfwf;
	}

	public void setYgfwf(String ygfwf) {
		this.ygfwf = ygfwf;
	}

	public String getYsfwf() {
		return ysfwf;
	}

	public void setYsfwf(String ysfwf) {
		this.ysfwf = ysfwf;
	}

	public String getQzid() {
		return qzid;
	}

	public void setQzid(String qzid) {
		this.qzid = qzid;
	}

	public String getQzmc() {
		return qzmc;
	}

	public void setQzmc(String qzmc) {
		this.qzmc = qzmc;
	}

	public String getScj() {
		return scj;
	}

	public void setScj(String scj) {
		this.scj = scj;
	}

	/**
	 * Because the field keeps its underscore, its accessors are named getGy_shbh and setGy_shbh;
	 * renaming the field does not rename them.
	 */
	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getGymc() {
		return gymc;
	}

	public void setGymc(String gymc) {
		this.gymc = gymc;
	}

	public String getQxgz() {
		return qxgz;
	}

	public void setQxgz(String qxgz) {
		this.qxgz = qxgz;
	}

	public String getBhxm() {
		return bhxm;
	}

	public void setBhxm(String bhxm) {
		this.bhxm = bhxm;
	}

	public String getTcfl() {
		return tcfl;
	}

	public void setTcfl(String tcfl) {
		this.tcfl = tcfl;
	}

	public String getTcflmc() {
		return tcflmc;
	}

	public void setTcflmc(String tcflmc) {
		this.tcflmc = tcflmc;
	}

}
