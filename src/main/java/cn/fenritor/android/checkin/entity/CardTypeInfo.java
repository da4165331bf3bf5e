/*
 * Holds one ID card type choice: the type code itp, a display name, the card number and whether it
 * is checked in the picker, with plain fields and no validation.
 */
package cn.fenritor.android.checkin.entity;

public class CardTypeInfo {
	// 证件类型，参见证件类型定义
	private String itp;
	// 证件名称,客户端映射，默认
	private String zjmc;
	//是否选中
	private boolean ischeck;
	//证件号码
	private String ino;
	public String getItp() {
		return itp;
	}
	public void setItp(String itp) {
		this.itp = itp;
	}
	public String getZjmc() {
		return zjmc;
	}
	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
	/**
	 * ischeck() and isIscheck() read the same flag; the type-list adapter uses isIscheck.
	 */
	public boolean ischeck() {
		return ischeck;
	}
	public String getIno() {
		return ino;
	}
	public void setIno(String ino) {
		this.ino = ino;
	}
	public boolean isIscheck() {
		return ischeck;
	}
	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

}
