/*
 * Holds one visa offered in the current month. It is built through a nine-argument constructor and
 * then adjusted with setters. Four fields, sfzy, sfxsgys, sfxszy and yhje, are not constructor
 * parameters and stay null until their setters run. There is no no-argument constructor, so
 * creating an instance always means supplying all nine values.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 当月各签证信息
 */
public class VisaMainMonthtreatinfos implements Serializable {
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
	 * 签证ID
	 */
	private String qzid;
	/**
	 * 国家代码
	 */
	private String gjdm;
	/**
	 * 签证名称
	 */
	private String qzmc;
	/**
	 * 签证类型
	 */
	private String qzlx;
	/**
	 * 领签回复
	 */
	private String lqhf;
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
	 * 销售说明
	 */
	private String xssm;

	/**
	 * Parameter order differs from field order: gjdm comes sixth, after scj and before gy_shbh.
	 * For example, a call (id, name, type, reply, price, country, shopNo, supplier, note) stores
	 * country in gjdm and shopNo in gy_shbh. Because every parameter is a String, swapping the
	 * sixth and seventh arguments still compiles and silently stores the supplier number as the
	 * country code.
	 */
	public VisaMainMonthtreatinfos(String qzid, String qzmc, String qzlx, String lqhf,
								   String scj, String gjdm, String gy_shbh, String gymc, String xssm) {
		this.qzid = qzid;
		this.qzmc = qzmc;
		this.qzlx = qzlx;
		this.lqhf = lqhf;
		this.scj = scj;
		this.gy_shbh = gy_shbh;
		this.gymc = gymc;
		this.xssm = xssm;
		this.gjdm = gjdm;
	}

	public String getYhje() {
		return yhje;
	}

	public void setYhje(String yhje) {
		this.yhje = yhje;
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

	public String getSfzy() {
		return sfzy;
	}

	public void setSfzy(String sfzy) {
		this.sfzy = sfzy;
	}

	public String getGjdm() {
		return gjdm;
	}

	public void setGjdm(String gjdm) {
		this.gjdm = gjdm;
	}

	public String getXssm() {
		return xssm;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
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

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getLqhf() {
		return lqhf;
	}

	public void setLqhf(String lqhf) {
		this.lqhf = lqhf;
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

}
