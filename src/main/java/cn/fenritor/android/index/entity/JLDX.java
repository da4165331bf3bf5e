/*
 * Holds one reward transaction's fields as strings and labels its status. The label is driven by
 * jyzt, not by jllx or jylx.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class JLDX implements Serializable{
	private String jlje;
	private String jlsj;
	private String jlsm;
	private String jyzt;
	private String zhye;
	private String lsh;
	private String jylx;	//交易类型
	private String jllx;
	public String getJylx() {
		return jylx;
	}
	public void setJylx(String jylx) {
		this.jylx = jylx;
	}
	public String getJllx() {
		return jllx;
	}
	public void setJllx(String jllx) {
		this.jllx = jllx;
	}
	
	public String getJlsj() {
		return jlsj;
	}
	public void setJlsj(String jlsj) {
		this.jlsj = jlsj;
	}
	public String getJlsm() {
		return jlsm;
	}
	public void setJlsm(String jlsm) {
		this.jlsm = jlsm;
	}
	public String getJlje() {
		return jlje;
	}
	public void setJlje(String jlje) {
		this.jlje = jlje;
	}
	public String getJyzt() {
		return jyzt;
	}
	public void setJyzt(String jyzt) {
		this.jyzt = jyzt;
	}
	public String getZhye() {
		return zhye;
	}
	public void setZhye(String zhye) {
		this.zhye = zhye;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	
	/**
	 * Uses the same two labels as GZDX.formatZt but reads jyzt: "0" gives 待奖励, "1" gives 已奖励, and
	 * anything else, null included, gives an empty string.
	 */
	public String formatZt(){
		StringBuilder zt=new StringBuilder();
		if("0".equals(jyzt)){
			zt.append("待奖励");
		}else if("1".equals(jyzt)){
			zt.append("已奖励");
		}
		return zt.toString();
	}
}
