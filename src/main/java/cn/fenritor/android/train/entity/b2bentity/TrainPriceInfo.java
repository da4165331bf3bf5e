/*
 * Carries the price breakdown of a train booking as plain strings: fare and passenger-count pairs
 * per category, plus service and insurance fees, with getters and setters and no logic.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * Every amount and count is kept as a String and never parsed here, so callers must convert it and
 * check for null or empty values before any arithmetic.
 */
public class TrainPriceInfo implements Serializable{

	private String jg;		
	private String crpj;	// 成人票价		
	private String crrs;	// 成人人数		
	private String etpj;	// 儿童票价		
	private String etrs;	// 儿童人数		
	private String cjpj;	// 残军票价		
	private String cjrs;	// 残军人数		
	private String fwf;		// 服务费		
	private String bxf;		// 保险费		
	public String getJg() {
		return jg;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public String getCrpj() {
		return crpj;
	}
	public void setCrpj(String crpj) {
		this.crpj = crpj;
	}
	public String getCrrs() {
		return crrs;
	}
	public void setCrrs(String crrs) {
		this.crrs = crrs;
	}
	public String getEtpj() {
		return etpj;
	}
	public void setEtpj(String etpj) {
		this.etpj = etpj;
	}
	public String getEtrs() {
		return etrs;
	}
	public void setEtrs(String etrs) {
		this.etrs = etrs;
	}
	public String getCjpj() {
		return cjpj;
	}
	public void setCjpj(String cjpj) {
		this.cjpj = cjpj;
	}
	public String getCjrs() {
		return cjrs;
	}
	public void setCjrs(String cjrs) {
		this.cjrs = cjrs;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getBxf() {
		return bxf;
	}
	public void setBxf(String bxf) {
		this.bxf = bxf;
	}
}
