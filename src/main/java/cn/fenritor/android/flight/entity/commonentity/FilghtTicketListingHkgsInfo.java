/*
 * Serializable pair of strings, hkgsjc and ezm, with plain accessors and no validation, so either
 * may be null or empty.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FilghtTicketListingHkgsInfo implements Serializable {
	private String hkgsjc;
	private String ezm;

	public String getEzm() {
		return ezm;
	}

	public void setEzm(String ezm) {
		this.ezm = ezm;
	}

	public String getHkgsjc() {
		return hkgsjc;
	}

	public void setHkgsjc(String hkgsjc) {
		this.hkgsjc = hkgsjc;
	}
}
