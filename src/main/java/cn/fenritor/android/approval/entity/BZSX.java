/*
 * Serializable pair of strings, an item and its amount, with the amount kept as unparsed text.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class BZSX implements Serializable{
	private String bzsx;//补助事项
	private String bzje;//补助金额
	public String getBzsx() {
		return bzsx;
	}
	public void setBzsx(String bzsx) {
		this.bzsx = bzsx;
	}
	public String getBzje() {
		return bzje;
	}
	public void setBzje(String bzje) {
		this.bzje = bzje;
	}
}
