/*
 * Serializable set of three string identifiers with plain accessors. Nothing links ph, phid and
 * hdid to one another, so callers must keep them consistent when filling one in.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightApplyTicketRefundInfo implements Serializable {
	private String phid;// 票号ID
	private String hdid;// 航段ID
	private String ph;// 票号

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public String getHdid() {
		return hdid;
	}

	public void setHdid(String hdid) {
		this.hdid = hdid;
	}

	public String getPhid() {
		return phid;
	}

	public void setPhid(String phid) {
		this.phid = phid;
	}
}
