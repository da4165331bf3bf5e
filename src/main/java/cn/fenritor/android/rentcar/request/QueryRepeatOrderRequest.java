/*
 * Holds one cksj String, which is the only field this request adds to BaseRequest.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryRepeatOrderRequest extends BaseRequest {

	/**
	 * 取车时间
	 */
	private String cksj;

	public String getCksj() {
		return cksj;
	}

	public void setCksj(String cksj) {
		this.cksj = cksj;
	}

}
