/*
 * Request bean on BaseRequest holding one string field, sqdh, with a fixed serialVersionUID for
 * Java serialization.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CheckTravelOrderNoRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private String sqdh;

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}	
}
