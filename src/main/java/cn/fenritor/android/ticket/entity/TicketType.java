/*
 * Serializable holder for two strings and a list of SceneryDetailsProduct entries, set and read
 * only through plain accessors; the list setter and getter store and hand back the same list
 * reference rather than a copy.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketType implements Serializable {

	private String pxmc;
	private String pxtp;
	private ArrayList<SceneryDetailsProduct> cplb;
	
	public String getPxmc() {
		return pxmc;
	}
	public void setPxmc(String pxmc) {
		this.pxmc = pxmc;
	}
	public String getPxtp() {
		return pxtp;
	}
	public void setPxtp(String pxtp) {
		this.pxtp = pxtp;
	}
	public ArrayList<SceneryDetailsProduct> getCplb() {
		return cplb;
	}
	public void setCplb(ArrayList<SceneryDetailsProduct> cplb) {
		this.cplb = cplb;
	}
	
	
}
