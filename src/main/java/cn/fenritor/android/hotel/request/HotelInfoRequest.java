/*
 * Request for a single hotel's details, keyed by jdid. gngj carries the domestic/international
 * flag used by the other requests here.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HotelInfoRequest extends BaseRequest{

	private String jdid;
	private String gngj;

	public String getJdid() {
		return jdid;
	}

	public void setJdid(String jdid) {
		this.jdid = jdid;
	}

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}

}
