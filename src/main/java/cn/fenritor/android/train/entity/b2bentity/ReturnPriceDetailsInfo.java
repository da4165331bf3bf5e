/*
 * Serializable holder for five String price values of one return, each with a plain getter and
 * setter. No field is derived from the others; each holds whatever text was set, or null.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ReturnPriceDetailsInfo implements Serializable{
	private String tphj;
	private String ytpj;
	private String sxf;
	private String fwf;
	private String qtf;
	
	public String getTphj() {
		return tphj;
	}
	public void setTphj(String tphj) {
		this.tphj = tphj;
	}
	public String getYtpj() {
		return ytpj;
	}
	public void setYtpj(String ytpj) {
		this.ytpj = ytpj;
	}
	public String getSxf() {
		return sxf;
	}
	public void setSxf(String sxf) {
		this.sxf = sxf;
	}
	public String getFwf() {
		return fwf;
	}
	public void setFwf(String fwf) {
		this.fwf = fwf;
	}
	public String getQtf() {
		return qtf;
	}
	public void setQtf(String qtf) {
		this.qtf = qtf;
	}
}
