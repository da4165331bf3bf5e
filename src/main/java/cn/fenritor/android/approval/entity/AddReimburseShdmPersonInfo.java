/*
 * Serializable record of five strings describing the claimant, with plain getters and setters and
 * no checks or derived values.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 报销人
 * 
 */
public class AddReimburseShdmPersonInfo implements Serializable {
	/**
	 * Held as text, so a leading plus sign or zero in the number is kept as entered.
	 */
	private String bxrsj;//报销人手机号
	private String bxrbmmc;
	private String bxrid;
	private String bxrmc;
	private String bxrbm;
	public String getBxrsj() {
		return bxrsj;
	}
	public void setBxrsj(String bxrsj) {
		this.bxrsj = bxrsj;
	}
	public String getBxrbmmc() {
		return bxrbmmc;
	}
	public void setBxrbmmc(String bxrbmmc) {
		this.bxrbmmc = bxrbmmc;
	}
	public String getBxrid() {
		return bxrid;
	}
	public void setBxrid(String bxrid) {
		this.bxrid = bxrid;
	}
	public String getBxrmc() {
		return bxrmc;
	}
	public void setBxrmc(String bxrmc) {
		this.bxrmc = bxrmc;
	}
	public String getBxrbm() {
		return bxrbm;
	}
	public void setBxrbm(String bxrbm) {
		this.bxrbm = bxrbm;
	}
	 
}
