/*
 * Request whose only own field is the check-in date string rzrq, sent alongside the BaseRequest
 * fields.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ArriveTimeRequest extends BaseRequest {

	private String rzrq;

	public String getRzrq() {
		return rzrq;
	}

	public void setRzrq(String rzrq) {
		this.rzrq = rzrq;
	}

}
