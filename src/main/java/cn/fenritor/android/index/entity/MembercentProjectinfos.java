/*
 * Mutable bean with six string fields for project information. Each field has a getter that
 * returns the stored value and a setter that overwrites it. Nothing is validated, and unset fields
 * stay null.
 */
package cn.fenritor.android.index.entity;

/**
 * 
 * Description: 项目信息
 */
public class MembercentProjectinfos {
	private String xmc;
	private String xmh;
	private String rfzr;
	private String qrq;
	private String xys;
	private String xzt;
	

	public String getXmc() {
		return xmc;
	}

	public void setXmc(String xmc) {
		this.xmc = xmc;
	}

	public String getXmh() {
		return xmh;
	}

	public void setXmh(String xmh) {
		this.xmh = xmh;
	}

	public String getRfzr() {
		return rfzr;
	}

	public void setRfzr(String rfzr) {
		this.rfzr = rfzr;
	}

	public String getQrq() {
		return qrq;
	}

	public void setQrq(String qrq) {
		this.qrq = qrq;
	}

	public String getXys() {
		return xys;
	}

	public void setXys(String xys) {
		this.xys = xys;
	}

	public String getXzt() {
		return xzt;
	}

	public void setXzt(String xzt) {
		this.xzt = xzt;
	}

}
