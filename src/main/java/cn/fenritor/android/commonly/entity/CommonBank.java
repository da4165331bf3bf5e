/*
 * Serializable bank entry with a name and an id. chageTo copies them into a new PayBankBean, with
 * the id going to setYhklx.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.pay.entity.PayBankBean;

import java.io.Serializable;

public class CommonBank implements Serializable{
	private String yhkmc;
	private String yhkid;
	public String getYhkmc() {
		return yhkmc;
	}
	public void setYhkmc(String yhkmc) {
		this.yhkmc = yhkmc;
	}
	public String getYhkid() {
		return yhkid;
	}
	public void setYhkid(String yhkid) {
		this.yhkid = yhkid;
	}
	public PayBankBean chageTo() {
		PayBankBean pm = new PayBankBean();
		pm.setYhmc(yhkmc);
		pm.setYhklx(yhkid);
		return pm;
	}
}
