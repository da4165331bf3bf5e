/*
 * Holds one visa product inside a package as String fields for identity, price, supplier, fees,
 * rules and cql, each stored exactly as set. VisaListTaocanInfos collects these objects in its
 * qzjh list. Unlike VisaListProductinfos, this class carries no flag or discount fields.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 适用国家-签证-国家列表互斥 签证实体
 */
public class VisaListProducts implements Serializable {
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
	 * 应供服务费
	 */
	private String ygfwf;
	/**
	 * 应收服务费
	 */
	private String ysfwf;

	/**
	 * 互斥产品
	 */
	private String cql;

	/**
	 * ygfwf and ysfwf are separate strings, and no difference between them is computed here. Any
	 * margin must be worked out by a caller after it parses both values.
	 */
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

	/**
	 * cql is plain text to this class, which enforces no exclusion between products.
	 */
	public String getCql() {
		return cql;
	}

	public void setCql(String cql) {
		this.cql = cql;
	}

}
