/*
 * Holds four string identifiers through plain getters and setters and does not override toXML, so
 * how they are turned into a request depends entirely on what it inherits from BaseRequest.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightInternationalTgqRequest extends BaseRequest {
	private String sid;
	private String zcid;
	private String hcid;
	private String cwid;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getCwid() {
		return cwid;
	}

	public void setCwid(String cwid) {
		this.cwid = cwid;
	}
}
