/*
 * Request with one field, lx, which defaults to "2". A caller wanting the other listed value must
 * call setLx before sending.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelSearchCommendDestinationRequest extends BaseRequest {

	/**
	 * 1 - 国内; 2 - 国际
	 */
	private String lx = "2";

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

}
