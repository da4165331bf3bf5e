/*
 * Holds one order's payment record as five Strings with plain getters and setters. Nothing parses
 * or checks them, so the amount zfje and the time zfsj stay text and a missing value stays null.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * 支付信息
 * 
 */
public class TrainPayInfo implements Serializable {
	/** 支付方式 */
	private String zffs;
	/** 支付金额 */
	private String zfje;
	/** 支付账号 */
	private String zfzh;
	/** 支付时间 */
	private String zfsj;
	/** 流水号 */
	private String lsh;

	public String getZffs() {
		return zffs;
	}

	public void setZffs(String zffs) {
		this.zffs = zffs;
	}

	public String getZfje() {
		return zfje;
	}

	public void setZfje(String zfje) {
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

	public String getLsh() {
		return lsh;
	}

	public void setLsh(String lsh) {
		this.lsh = lsh;
	}

}
