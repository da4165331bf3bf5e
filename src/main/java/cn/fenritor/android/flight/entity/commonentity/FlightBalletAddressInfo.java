/*
 * Serializable option entry pairing the strings zqdz and bmbh with an ischecked flag that starts
 * false. The flag is plain state that a caller toggles; it is not derived from the other fields.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightBalletAddressInfo implements Serializable {
	private boolean ischecked;
	private String zqdz;
	private String bmbh;

	public String getZqdz() {
		return zqdz;
	}

	public void setZqdz(String zqdz) {
		this.zqdz = zqdz;
	}

	public boolean isIschecked() {
		return ischecked;
	}

	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public String getBmbh() {
		return bmbh;
	}

	public void setBmbh(String bmbh) {
		this.bmbh = bmbh;
	}
}
