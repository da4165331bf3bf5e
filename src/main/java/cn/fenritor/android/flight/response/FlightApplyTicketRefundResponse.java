package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 申请退票response
 */
public class FlightApplyTicketRefundResponse extends BaseResponse{
	/** 退票单号*/
	private String tpdh;

	/**
	 * 退票单号
	 * @return the tpdh
	 */
	public String getTpdh() {
		// Refund order number returned once a refund is applied for.
		return tpdh;
	}

	/**
	 * 退票单号
	 * @param tpdh the tpdh to set
	 */
	public void setTpdh(String tpdh) {
		this.tpdh = tpdh;
	}
}
