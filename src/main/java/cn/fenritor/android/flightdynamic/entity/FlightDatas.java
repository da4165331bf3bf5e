/*
 * Holds a flight record as serializable String fields with plain getters and setters and no
 * derived logic. Its field names are a subset of FlightData's, which adds more fields and
 * formatInfo. Unlike in FlightData, getHkgs here returns the stored hkgs value as set. Nothing is
 * validated, so null or empty values pass straight through.
 */
package cn.fenritor.android.flightdynamic.entity;

import java.io.Serializable;

public class FlightDatas implements Serializable{
	
	/**
	 * Fixed serialization id for this class alone; it is a different class from FlightData, so the
	 * shared field names do not make the two serialized forms interchangeable.
	 */
	private static final long serialVersionUID = 1L;
	private String hbh;
	private String qfrq;
	private String cfjc;
	private String ddjc;
	private String sfcs;
	
	/**
	 * Kept as plain text here; nothing in this class compares it with jhdd or adjusts any date,
	 * unlike FlightData.formatInfo.
	 */
	private String jhcf;//计划起飞
	private String jhdd;//计划到达
	private String yjcf;//预计起飞
	private String yjdd;//预计到达
	private String sjcf;//实际起飞
	private String sjdd;//实际到达
	private String hbzt;
	private String ywzt;
	
	private String zdl;
	private String dtzdl;
	
	private String gszw;
	private String sfgz;
	private String hkgs;
	
	private String cfzw;
	private String ddzw;
	private String cfhzl;//出发航站楼
	private String ddhzl;//到达航站楼
	
	private String jtcs;//经停城市
	private String jtzw;
	
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getQfrq() {
		return qfrq;
	}
	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}
	public String getCfjc() {
		return cfjc;
	}
	public void setCfjc(String cfjc) {
		this.cfjc = cfjc;
	}
	public String getDdjc() {
		return ddjc;
	}
	public void setDdjc(String ddjc) {
		this.ddjc = ddjc;
	}
	public String getSfcs() {
		return sfcs;
	}
	public void setSfcs(String sfcs) {
		this.sfcs = sfcs;
	}
	public String getJhcf() {
		return jhcf;
	}
	public void setJhcf(String jhcf) {
		this.jhcf = jhcf;
	}
	public String getJhdd() {
		return jhdd;
	}
	public void setJhdd(String jhdd) {
		this.jhdd = jhdd;
	}
	public String getYjcf() {
		return yjcf;
	}
	public void setYjcf(String yjcf) {
		this.yjcf = yjcf;
	}
	public String getYjdd() {
		return yjdd;
	}
	public void setYjdd(String yjdd) {
		this.yjdd = yjdd;
	}
	public String getSjcf() {
		return sjcf;
	}
	public void setSjcf(String sjcf) {
		this.sjcf = sjcf;
	}
	public String getSjdd() {
		return sjdd;
	}
	public void setSjdd(String sjdd) {
		this.sjdd = sjdd;
	}
	public String getHbzt() {
		return hbzt;
	}
	public void setHbzt(String hbzt) {
		this.hbzt = hbzt;
	}
	public String getYwzt() {
		return ywzt;
	}
	public void setYwzt(String ywzt) {
		this.ywzt = ywzt;
	}
	public String getZdl() {
		return zdl;
	}
	public void setZdl(String zdl) {
		this.zdl = zdl;
	}
	public String getDtzdl() {
		return dtzdl;
	}
	public void setDtzdl(String dtzdl) {
		this.dtzdl = dtzdl;
	}
	public String getCfhzl() {
		return cfhzl;
	}
	public void setCfhzl(String cfhzl) {
		this.cfhzl = cfhzl;
	}
	public String getDdhzl() {
		return ddhzl;
	}
	public void setDdhzl(String ddhzl) {
		this.ddhzl = ddhzl;
	}
	public String getSfgz() {
		return sfgz;
	}
	public void setSfgz(String sfgz) {
		this.sfgz = sfgz;
	}
	/**
	 * Returns the stored value directly, so a caller that needs the two-letter prefix of hbh must
	 * set it first; a null stays null rather than becoming "" as it would in FlightData.getHkgs.
	 */
	public String getHkgs() {
		return hkgs;
	}
	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}
	public String getGszw() {
		return gszw;
	}
	public void setGszw(String gszw) {
		this.gszw = gszw;
	}
	public String getCfzw() {
		return cfzw;
	}
	public void setCfzw(String cfzw) {
		this.cfzw = cfzw;
	}
	public String getDdzw() {
		return ddzw;
	}
	public void setDdzw(String ddzw) {
		this.ddzw = ddzw;
	}
	public String getJtcs() {
		return jtcs;
	}
	public void setJtcs(String jtcs) {
		this.jtcs = jtcs;
	}
	public String getJtzw() {
		return jtzw;
	}
	public void setJtzw(String jtzw) {
		this.jtzw = jtzw;
	}
}
