/*
 * Request whose only own field is the route number xlbh, with plain accessors and no default
 * value.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelGetTripProductCommentDetailRequest extends BaseRequest {

	// &xlbh=IH160601244711056
	private String xlbh;

	public String getXlbh() {
		return xlbh;
	}

	public void setXlbh(String xlbh) {
		this.xlbh = xlbh;
	}

}
