/*
 * Serializable bean carrying three string values, jx, jxmc and jxzl, each stored and returned
 * unchanged by its setter and getter and null until set.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class FlightTicketListingJxInfo implements Serializable{
    private String jx;
    private String jxmc;
    private String jxzl;
	public String getJx() {
		return jx;
	}
	public void setJx(String jx) {
		this.jx = jx;
	}
	public String getJxmc() {
		return jxmc;
	}
	public void setJxmc(String jxmc) {
		this.jxmc = jxmc;
	}
	public String getJxzl() {
		return jxzl;
	}
	public void setJxzl(String jxzl) {
		this.jxzl = jxzl;
	}
    
}
