/*
 * Serializable value holder for one row of order list data: seventeen String fields and one
 * boolean, each read and written through its own getter and setter with no checks, parsing or
 * defaults. FlightQueryTicketChangeOrderInfo and FlightQueryTicketReturnOrderInfo reuse many of
 * the same field names, but they are separate classes that are not serializable.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field stops instances serialized before the change from being read back.
 */
public class FlightNormalOrderListInfo  implements Serializable {
	/**
	 * 普通机票订单列表返回信息
	 */
	private String ddbh;
	/**
	 * Every String field starts null and keeps exactly what its setter was given; ddje and the
	 * other values are never parsed here.
	 */
	private String ydsj;
	private String cfsj;
	private String ddzt;
	private String gngj;
	private String hclx;
	private String pnr;
	private String cjrxm;
	private String hbh;
	private String hdxx;
	private String zfzt;
	private String ddje;
	private String glbj;
	private String sfkzf;
	private String spzt;
	/**
	 * Primitive, so it reads false until setIsfindGldd(true) is called and can never be null.
	 */
	private boolean isfindGldd;
	private String cfcs;
	private String ddcs;
	
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	public String getYdsj() {
		return ydsj;
	}
	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getDdzt() {
		return ddzt;
	}
	public void setDdzt(String ddzt) {
		this.ddzt = ddzt;
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	public String getHclx() {
		return hclx;
	}
	public void setHclx(String hclx) {
		this.hclx = hclx;
	}
	public String getPnr() {
		return pnr;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getCjrxm() {
		return cjrxm;
	}
	public void setCjrxm(String cjrxm) {
		this.cjrxm = cjrxm;
	}
	public String getHbh() {
		return hbh;
	}
	public void setHbh(String hbh) {
		this.hbh = hbh;
	}
	public String getHdxx() {
		return hdxx;
	}
	public void setHdxx(String hdxx) {
		this.hdxx = hdxx;
	}
	public String getZfzt() {
		return zfzt;
	}
	public void setZfzt(String zfzt) {
		this.zfzt = zfzt;
	}
	public String getDdje() {
		return ddje;
	}
	public void setDdje(String ddje) {
		this.ddje = ddje;
	}
	public String getGlbj() {
		return glbj;
	}
	public void setGlbj(String glbj) {
		this.glbj = glbj;
	}
	public String getSfkzf() {
		return sfkzf;
	}
	public void setSfkzf(String sfkzf) {
		this.sfkzf = sfkzf;
	}
	public String getSpzt() {
		return spzt;
	}
	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getDdcs() {
		return ddcs;
	}
	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}
	
	public boolean isfindGldd() {
		return isfindGldd;
	}
	public void setIsfindGldd(boolean isfindGldd) {
		this.isfindGldd = isfindGldd;
	}
	
	
}
