/*
 * Pairs two text values, bxmc and bxjg. bxjg is not parsed, so a caller needing a number must
 * convert it and handle null.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarOrderDetailInsuaranceInfos implements Serializable{

	
	private String bxmc;
	
	private String bxjg;

	public String getBxmc() {
		return bxmc;
	}

	public void setBxmc(String bxmc) {
		this.bxmc = bxmc;
	}

	public String getBxjg() {
		return bxjg;
	}

	public void setBxjg(String bxjg) {
		this.bxjg = bxjg;
	}
	
	
}
