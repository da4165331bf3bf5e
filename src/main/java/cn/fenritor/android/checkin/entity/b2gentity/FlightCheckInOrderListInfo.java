/*
 * Holds twenty-five String values as a mutable bean: each private field has exactly one getter
 * that returns it and one setter that overwrites it, with no validation, conversion or cross-field
 * rule. No constructor is declared, so instances come from the implicit no-argument constructor
 * and are filled one setter at a time, in any order. Nothing else in the class reads the fields,
 * and equality stays the identity check inherited from Object.
 */
package cn.fenritor.android.checkin.entity.b2gentity;

/**
 * 功能描述:待值机机票
 */
public class FlightCheckInOrderListInfo {
	/**
	 * Every field starts as null and stays null until its setter runs, so callers reading an unset
	 * value must handle null.
	 */
	private String kssj;
	private String jssj;
	private String zjdh;
	private String zjlx;
	private String zjhm;
	private String hkgs;
	private String jx;
	private String ddbh;
	private String hkzw;
	private String blzt;
	private String ddcs;
	private String ckmc;
	private String cfsj;
	private String ddsj;
	private String ddzw;
	private String cfcs;
	private String cfzw;
	private String ph;
	private String zwh;
	private String hbh;
	private String hbcw;
	private String sfqx;
	private String dydjp;
	private String pnr;
	private String djdz;
	/**
	 * Accessors follow a different order from the field declarations; when adding a field, add its
	 * getter and setter as a pair so the one-to-one mapping holds.
	 */
	public String getZjdh() {
		return zjdh;
	}
	/**
	 * Setters store the reference as given, including null, and a later call simply replaces the
	 * earlier value.
	 */
	public void setZjdh(String zjdh) {
		this.zjdh = zjdh;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getPh() {
		return ph;
	}
	public void setPh(String ph) {
		this.ph = ph;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getCfzw() {
		return cfzw;
	}
	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}
	public String getDdcs() {
		return ddcs;
	}
	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}
	public String getDdzw() {
		return ddzw;
	}
	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getHbcw() {
		return hbcw;
	}
	public void setHbcw(String hbcw) {
		this.hbcw = hbcw;
	}
	public String getHkgs() {
		return hkgs;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
	public String getHkzw() {
		return hkzw;
	}
	public void setHkzw(String hkzw) {
		this.hkzw = hkzw;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdsj() {
		return ddsj;
	}
	public void setDdsj(String ddsj) {
		this.ddsj = ddsj;
	}
	public String getDjdz() {
		return djdz;
	}
	public void setDjdz(String djdz) {
		this.djdz = djdz;
	}
	public String getZwh() {
		return zwh;
	}
	public void setZwh(String zwh) {
		this.zwh = zwh;
	}
	public String getDydjp() {
		return dydjp;
	}
	public void setDydjp(String dydjp) {
		this.dydjp = dydjp;
	}
	public String getKssj() {
		return kssj;
	}
	public void setKssj(String kssj) {
		this.kssj = kssj;
	}
	public String getJssj() {
		return jssj;
	}
	public void setJssj(String jssj) {
		this.jssj = jssj;
	}
	public String getJx() {
		return jx;
	}
	public void setJx(String jx) {
		this.jx = jx;
	}
	public String getBlzt() {
		return blzt;
	}
	public void setBlzt(String blzt) {
		this.blzt = blzt;
	}
	public String getSfqx() {
		return sfqx;
	}
	/**
	 * No accessor derives one value from another, so changing a setter here affects only that
	 * field.
	 */
	public void setSfqx(String sfqx) {
		this.sfqx = sfqx;
	}
}
