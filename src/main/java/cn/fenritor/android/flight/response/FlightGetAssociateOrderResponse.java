/*
 * Response holding glddjh, a list of FlightGetAssociateOrderInfo entries; it stays null until
 * setGlddjh is called, so callers should handle null as well as empty.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;

/**
 * 获取关联订单集合
 */
public class FlightGetAssociateOrderResponse extends BaseResponse{

	private java.util.List<FlightGetAssociateOrderInfo> glddjh;

	public java.util.List<FlightGetAssociateOrderInfo> getGlddjh() {
		return glddjh;
	}

	public void setGlddjh(java.util.List<FlightGetAssociateOrderInfo> glddjh) {
		this.glddjh = glddjh;
	}
	
	
}
