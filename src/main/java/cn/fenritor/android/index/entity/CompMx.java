/*
 * Plain data holder of eighteen String fields, each with a getter and setter that store and return
 * the value unchanged. There is no validation, conversion or derived value, and every field is
 * null until a setter is called, so readers must expect null for anything the source did not
 * supply.
 */
package cn.fenritor.android.index.entity;

public class CompMx {
	private String mid;
	private String cna;
	private String csn;
	private String lkm;
	private String cph;
	private String ena;
	private String ccd;
	private String idy;
	private String lpe;
	private String inp;
	private String inc;
	private String pco;
	private String cop;
	private String cof;
	private String com;
	private String coa;
	private String cos;
	private String lad;
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getCna() {
		return cna;
	}
	public void setCna(String cna) {
		this.cna = cna;
	}
	public String getCsn() {
		return csn;
	}
	public void setCsn(String csn) {
		this.csn = csn;
	}
	public String getLkm() {
		return lkm;
	}
	public void setLkm(String lkm) {
		this.lkm = lkm;
	}
	public String getCph() {
		return cph;
	}
	public void setCph(String cph) {
		this.cph = cph;
	}
	public String getEna() {
		return ena;
	}
	public void setEna(String ena) {
		this.ena = ena;
	}
	public String getCcd() {
		return ccd;
	}
	public void setCcd(String ccd) {
		this.ccd = ccd;
	}
	public String getIdy() {
		return idy;
	}
	public void setIdy(String idy) {
		this.idy = idy;
	}
	public String getLpe() {
		return lpe;
	}
	public void setLpe(String lpe) {
		this.lpe = lpe;
	}
	public String getInp() {
		return inp;
	}
	public void setInp(String inp) {
		this.inp = inp;
	}
	public String getInc() {
		return inc;
	}
	public void setInc(String inc) {
		this.inc = inc;
	}
	public String getPco() {
		return pco;
	}
	public void setPco(String pco) {
		this.pco = pco;
	}
	public String getCop() {
		return cop;
	}
	public void setCop(String cop) {
		this.cop = cop;
	}
	public String getCof() {
		return cof;
	}
	public void setCof(String cof) {
		this.cof = cof;
	}
	public String getCom() {
		return com;
	}
	public void setCom(String com) {
		this.com = com;
	}
	public String getCoa() {
		return coa;
	}
	public void setCoa(String coa) {
		this.coa = coa;
	}
	public String getCos() {
		return cos;
	}
	public void setCos(String cos) {
		this.cos = cos;
	}
	public String getLad() {
		return lad;
	}
	public void setLad(String lad) {
		this.lad = lad;
	}
}
