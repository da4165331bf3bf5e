/*
 * Serializable payment record with four string fields and one double amount, each set and read
 * through plain accessors.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 支付信息
 * @类名：PayInfo.java
 */
public class PayInfo implements Serializable {
	private String bclx;//币种类型
	private String zffs;//支付方式
	/**
	 * The amount is a double, so it defaults to 0.0 and carries binary floating-point rounding:
	 * for example, 0.1 + 0.2 sums to 0.30000000000000004.
	 */
	private double zfje;//支付金额
	private String zfzh;//支付账号
	private String zfsj;//支付时间
	
	public String getBclx() {
		return bclx;
	}
	public void setBclx(String bclx) {
		this.bclx = bclx;
	}
	public String getZffs() {
		return zffs;
	}
	public void setZffs(String zffs) {
		this.zffs = zffs;
	}
	public double getZfje() {
		return zfje;
	}
	public void setZfje(double zfje) {
		this.zfje = zfje;
	}
	public String getZfzh() {
		return zfzh;
	}
	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}
	public String getZfsj() {
		return zfsj;
	}
	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}

}
