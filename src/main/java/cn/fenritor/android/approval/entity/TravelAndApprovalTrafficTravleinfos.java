/*
 * A serializable bean of nine independent String fields, with plain getters and setters that do no
 * checking, so each field stays null until its setter runs. Lists of it are held in the jtxcjh
 * field of both TravelAndApprovalTravelIteminfos and TravelAndApprovalTravelPlaninfos.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole object with no extra
 * code.
 */
public class TravelAndApprovalTrafficTravleinfos implements Serializable{
	private String xxfyhj;
	private String jtcplx;
	private String xccfd;
	private String xccfdszm;
	private String xcddd;
	private String xcdddszm;
	private String cfrq;
	private String cxrxm;
	private String cxrid;
	public String getXxfyhj() {
		return xxfyhj;
	}
	public void setXxfyhj(String xxfyhj) {
		this.xxfyhj = xxfyhj;
	}
	public String getJtcplx() {
		return jtcplx;
	}
	public void setJtcplx(String jtcplx) {
		this.jtcplx = jtcplx;
	}
	public String getXccfd() {
		return xccfd;
	}
	public void setXccfd(String xccfd) {
		this.xccfd = xccfd;
	}
	public String getXccfdszm() {
		return xccfdszm;
	}
	public void setXccfdszm(String xccfdszm) {
		this.xccfdszm = xccfdszm;
	}
	public String getXcddd() {
		return xcddd;
	}
	public void setXcddd(String xcddd) {
		this.xcddd = xcddd;
	}
	public String getXcdddszm() {
		return xcdddszm;
	}
	public void setXcdddszm(String xcdddszm) {
		this.xcdddszm = xcdddszm;
	}
	public String getCfrq() {
		return cfrq;
	}
	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	
}
