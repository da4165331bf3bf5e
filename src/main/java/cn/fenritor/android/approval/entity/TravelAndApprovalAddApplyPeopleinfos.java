/*
 * A Serializable holder of six String values, each read and written only through its own getter
 * and setter pair. There are no defaults and no checks, so every field starts as null and accepts
 * any text, empty or null included.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Only Serializable, not Cloneable, unlike the traffic and treat item classes, so a copy has to be
 * made field by field.
 */
public class TravelAndApprovalAddApplyPeopleinfos implements Serializable {
	private String bmmc;
    private String cbzxid;
    private String cbzxmc;
    private String cxrid;
    private String cxrxm;
    private String cxrlx;
	public String getCxrlx() {
		return cxrlx;
	}
	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}
	public String getBmmc() {
		return bmmc;
	}
	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}
	public String getCbzxmc() {
		return cbzxmc;
	}
	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getCbzxid() {
		return cbzxid;
	}
	public void setCbzxid(String cbzxid) {
		this.cbzxid = cbzxid;
	}
   


	

}
