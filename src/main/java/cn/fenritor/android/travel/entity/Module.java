/*
 * Serializable holder of six strings, mkdx, mkbh, mkmc, img, mklx and sfzb, each read and written
 * through a plain getter and setter. Values are kept exactly as passed, with no default beyond
 * null and no checks. Because equals is not overridden, instances compare by identity.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class Module implements Serializable {
	private String mkdx;
	private String mkbh;
	private String mkmc;
	private String img;
	private String mklx;
	private String sfzb;
	public String getSfzb() {
		return sfzb;
	}
	public void setSfzb(String sfzb) {
		this.sfzb = sfzb;
	}
	public String getMkdx() {
		return mkdx;
	}
	public void setMkdx(String mkdx) {
		this.mkdx = mkdx;
	}
	public String getMkbh() {
		return mkbh;
	}
	public void setMkbh(String mkbh) {
		this.mkbh = mkbh;
	}
	public String getMkmc() {
		return mkmc;
	}
	public void setMkmc(String mkmc) {
		this.mkmc = mkmc;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getMklx() {
		return mklx;
	}
	public void setMklx(String mklx) {
		this.mklx = mklx;
	}
}
