/*
 * Serializable holder for a payee's bank account record: seven independent strings with plain
 * getters and setters, and no validation or derived values, so whatever a caller sets is returned
 * unchanged.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 报销账户信息
 * 
 */
public class AddReimburseShdmAccountInfo implements Serializable {
	private String cfdw;//开户城市
	private String cfdwmc;//开户城市
	/**
	 * Kept as a String, so leading zeros and digit runs longer than a long can hold pass through
	 * intact.
	 */
	private String yhkh;//银行账号
	private String khyh;//开户银行
	private String khyhmc;//开户银行名称
	private String skrid;//收款人userid
	private String skrxm;//收款人姓名

	public String getCfdw() {
		return cfdw;
	}

	public void setCfdw(String cfdw) {
		this.cfdw = cfdw;
	}

	public String getCfdwmc() {
		return cfdwmc;
	}

	public void setCfdwmc(String cfdwmc) {
		this.cfdwmc = cfdwmc;
	}

	public String getYhkh() {
		return yhkh;
	}

	public void setYhkh(String yhkh) {
		this.yhkh = yhkh;
	}

	public String getKhyh() {
		return khyh;
	}

	public void setKhyh(String khyh) {
		this.khyh = khyh;
	}

	public String getKhyhmc() {
		return khyhmc;
	}

	public void setKhyhmc(String khyhmc) {
		this.khyhmc = khyhmc;
	}

	public String getSkrid() {
		return skrid;
	}

	public void setSkrid(String skrid) {
		this.skrid = skrid;
	}

	public String getSkrxm() {
		return skrxm;
	}

	public void setSkrxm(String skrxm) {
		this.skrxm = skrxm;
	}
}
