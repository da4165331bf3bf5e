/*
 * Serializable holder for five independent String values with plain getters and setters. None is
 * parsed, checked or derived, so each keeps the exact text its producer supplied and is null until
 * set.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ReturnPriceInfo implements Serializable{
	private String tkkm;
	private String tpje;
	private String tkfs;
	private String zfsj;
	private String lsh;
	
	public String getTkkm() {
		return tkkm;
	}
	public void setTkkm(String tkkm) {
		this.tkkm = tkkm;
	}
	public String getTpje() {
		return tpje;
	}
	public void setTpje(String tpje) {
		this.tpje = tpje;
	}
	public String getTkfs() {
		return tkfs;
	}
	public void setTkfs(String tkfs) {
		this.tkfs = tkfs;
	}
	public String getZfsj() {
		return zfsj;
	}
	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}
	public String getLsh() {
		return lsh;
	}
	public void setLsh(String lsh) {
		this.lsh = lsh;
	}
	
	
}
