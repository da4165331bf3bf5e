/*
 * Holds a single refund order number for the lookup. It defines no serialization of its own and
 * relies entirely on what it inherits from BaseRequest.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询退票信息接口
 */
public class FlightB2CGetRefundInfoByNoRequest extends BaseRequest {
	
	/** 退票单号 **/
	private String refundOrderNo;

	public String getRefundOrderNo() {
		return refundOrderNo;
	}

	public void setRefundOrderNo(String refundOrderNo) {
		this.refundOrderNo = refundOrderNo;
	}
	
}
