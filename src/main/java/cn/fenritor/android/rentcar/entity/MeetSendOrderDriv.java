/*
 * Bundles five text values for an order's driver and vehicle, each null until its setter stores
 * the argument unchanged. RentCarOrderDetailDriverInfos declares the same fields, and nothing here
 * converts between the two.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendOrderDriv implements Serializable{
	
	private String cxms;
	private String sjxm;
	private String sjxb;
	private String sjdh;
	private String cph;
	
	public String getCxms() {
		return cxms;
	}
	public void setCxms(String cxms) {
		this.cxms = cxms;
	}
	public String getSjxm() {
		return sjxm;
	}
	public void setSjxm(String sjxm) {
		this.sjxm = sjxm;
	}
	public String getSjxb() {
		return sjxb;
	}
	public void setSjxb(String sjxb) {
		this.sjxb = sjxb;
	}
	public String getSjdh() {
		return sjdh;
	}
	public void setSjdh(String sjdh) {
		this.sjdh = sjdh;
	}
	public String getCph() {
		return cph;
	}
	public void setCph(String cph) {
		this.cph = cph;
	}
}
