/*
 * Serializable pair of strings, zffsid and zfje. PayCardNumberFragment writes zffsid onto the last
 * PayWay in a request's list.
 */
package cn.fenritor.android.pay.entity.alipay;

import java.io.Serializable;

public class PayWay implements Serializable{
	private String zffsid;
	private String zfje;
	public String getZffsid() {
		return zffsid;
	}
	public void setZffsid(String zffsid) {
		this.zffsid = zffsid;
	}
	public String getZfje() {
		return zfje;
	}
	public void setZfje(String zfje) {
		this.zfje = zfje;
	}
	
}
