/*
 * Request that names one refund order by its refund number, tddh, with the remaining fields
 * supplied by BaseRequest.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HoteRefundOrderInfoRequest extends BaseRequest {

	private String tddh;//退订单号
	
	public String getTddh() {
		return tddh;
	}

	public void setTddh(String tddh) {
		this.tddh = tddh;
	}
}
