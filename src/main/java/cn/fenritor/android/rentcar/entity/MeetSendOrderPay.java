/*
 * Holds five text values about a payment, each null until its setter stores the argument
 * unchanged. No check links zfje to zfztzw or any other field, and RentCarOrderDetailPayInfos
 * declares the same five fields with no conversion between them.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendOrderPay implements Serializable{
	
	private String zffs;
	private String zfje;
	private String zfsj;
	private String zfzh;
	private String zfztzw;
	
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
	public String getZfsj() {
		return zfsj;
	}
	public void setZfsj(String zfsj) {
		this.zfsj = zfsj;
	}
	public String getZfzh() {
		return zfzh;
	}
	public void setZfzh(String zfzh) {
		this.zfzh = zfzh;
	}
	public String getZfztzw() {
		return zfztzw;
	}
	public void setZfztzw(String zfztzw) {
		this.zfztzw = zfztzw;
	}
}
