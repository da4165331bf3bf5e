/*
 * Response with four string fields, tsds, sds, sby and arl, each read back exactly as set. They
 * are kept as text, so any numeric meaning is left to whoever reads them.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetMemberBusinessInfoResponse extends BaseResponse {
	private String tsds;

	private String sds;

	private String sby;

	private String arl;

	public String getTsds() {
		return tsds;
	}

	public void setTsds(String tsds) {
		this.tsds = tsds;
	}

	public String getSds() {
		return sds;
	}

	public void setSds(String sds) {
		this.sds = sds;
	}

	public String getSby() {
		return sby;
	}

	public void setSby(String sby) {
		this.sby = sby;
	}

	public String getArl() {
		return arl;
	}

	public void setArl(String arl) {
		this.arl = arl;
	}
}
