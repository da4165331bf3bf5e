/*
 * Serializable leaf entry in VisaInfoDetailProfessionalListInfo's zljh list, holding six String
 * fields with paired accessors and no logic.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaInfoDetailProfessionalMaterial implements Serializable{
	private String zlfl;
	private String sfyj;
	/**
	 * Stored as raw text; nothing here checks its format, so callers must validate it before
	 * relying on its contents.
	 */
	private String xzdz;
	private String zlmc;
	private String sxfs;
	private String sxnr;
	public String getZlmc() {
		return zlmc;
	}
	public void setZlmc(String zlmc) {
		this.zlmc = zlmc;
	}
	public String getSxfs() {
		return sxfs;
	}
	public void setSxfs(String sxfs) {
		this.sxfs = sxfs;
	}
	public String getSxnr() {
		return sxnr;
	}
	public void setSxnr(String sxnr) {
		this.sxnr = sxnr;
	}
	public String getZlfl() {
		return zlfl;
	}
	public void setZlfl(String zlfl) {
		this.zlfl = zlfl;
	}
	public String getSfyj() {
		return sfyj;
	}
	public void setSfyj(String sfyj) {
		this.sfyj = sfyj;
	}

	public String getXzdz() {
		return xzdz;
	}
	public void setXzdz(String xzdz) {
		this.xzdz = xzdz;
	}
}
