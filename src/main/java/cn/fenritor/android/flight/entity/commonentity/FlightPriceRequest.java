package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * Serializable request holding four strings (sid, hbh, cwdm and zcid), each with an unchecked
 * getter and setter. All four are null until set, and nothing checks their values.
 */
public class FlightPriceRequest implements Serializable {
	private String sid;
	private String hbh;
	private String cwdm;
	private String zcid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getCwdm() {
		return cwdm;
	}

	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

}
