/*
 * One selectable entry in a KeyWord's syqjh list, with a name and coordinates. KeyWord.getCheckSQ
 * returns the first entry whose isCheck is set, getShowValue shows its sqmc, and cleanDisChoose
 * resets the flag.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class TradingArea   implements Serializable {
	private String syq;
	private String sqmc;
	private String sqjd;
	private String sqwd;
	private boolean isCheck;
	
	public  String getSyq() {
		return syq;
	}
	public  void setSyq(String syq) {
		this.syq = syq;
	}
	public  String getSqmc() {
		return sqmc;
	}
	public  void setSqmc(String sqmc) {
		this.sqmc = sqmc;
	}
	public  String getSqjd() {
		return sqjd;
	}
	public  void setSqjd(String sqjd) {
		this.sqjd = sqjd;
	}
	public  String getSqwd() {
		return sqwd;
	}
	public  void setSqwd(String sqwd) {
		this.sqwd = sqwd;
	}
	public  boolean isCheck() {
		return isCheck;
	}
	public  void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
