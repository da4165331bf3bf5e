/*
 * Adds four string fields to BaseRequest with plain accessors and no checks; none has a default,
 * so unset values stay null.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TrainRetrunTicketRequest extends BaseRequest {

	private String tpsqyy;
	private String ddbh;
	private String ph;
	/**
	 * An ordinary field like the others; nothing in this class fills it, so callers must set it
	 * themselves if it is needed.
	 */
	private String version;

	public String getTpsqyy() {
		return tpsqyy;
	}

	public void setTpsqyy(String tpsqyy) {
		this.tpsqyy = tpsqyy;
	}

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
