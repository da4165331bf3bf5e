/*
 * Serializable holder of three strings, csmc, szm and jcmc, each read and written directly through
 * its accessor pair. Nothing checks their format or presence, so unset values read back as null.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FilghtTicketListingJcInfo implements Serializable {
	private String csmc;
	private String szm;
	private String jcmc;
	public String getCsmc() {
		return csmc;
	}
	public void setCsmc(String csmc) {
		this.csmc = csmc;
	}
	public String getSzm() {
		return szm;
	}
	public void setSzm(String szm) {
		this.szm = szm;
	}
	public String getJcmc() {
		return jcmc;
	}
	public void setJcmc(String jcmc) {
		this.jcmc = jcmc;
	}
	
}
