/*
 * Serializable leaf at the bottom of the nesting VisaInfoDetailFuwuInfos, then
 * VisaInfoDetailTaocanInfos, then this class. It holds eight String fields with paired accessors
 * and no logic. It can be serialized on its own, but serializing a VisaInfoDetailTaocanInfos that
 * holds it fails, because that class is not Serializable.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaInfoDetailPackageInfo implements Serializable{
	/**
	 * None of these values is parsed or checked here, so numeric values arrive and leave as text
	 * and stay null until set.
	 */
	private String qzid;
	private String qzmc;
	private String ygfwf;
	private String ysfwf;
	private String scj;
	private String cql;
	private String bhxm;
	private String qxgz;
	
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

	public String getCql() {
		return cql;
	}

	public void setCql(String cql) {
		this.cql = cql;
	}
	
}
