/*
 * Serializable bean holding five string fields, cfcs, zzcs, ddcs, cfsj and zzsj, each passed
 * through its setter and getter unchanged and null until set.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class FlightTicketListingZzxlInfo implements Serializable{
	private String cfcs;
	private String zzcs;
	private String ddcs;
	/**
	 * Kept as plain strings, so no format is checked here and no order between cfsj and zzsj is
	 * enforced.
	 */
	private String cfsj;
	private String zzsj;
	public String getCfcs() {
		return cfcs;
	}
	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}
	public String getZzcs() {
		return zzcs;
	}
	public void setZzcs(String zzcs) {
		this.zzcs = zzcs;
	}
	public String getDdcs() {
		return ddcs;
	}
	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}
	public String getCfsj() {
		return cfsj;
	}
	public void setCfsj(String cfsj) {
		this.cfsj = cfsj;
	}
	public String getZzsj() {
		return zzsj;
	}
	public void setZzsj(String zzsj) {
		this.zzsj = zzsj;
	}
}
