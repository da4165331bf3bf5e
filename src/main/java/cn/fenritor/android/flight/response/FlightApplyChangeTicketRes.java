package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 申请改签response
 */
public class FlightApplyChangeTicketRes extends BaseResponse{
	/** 改签单号 */
	private String gqdh;

	/**
	 * 改签单号
	 * @return the gqdh
	 */
	public String getGqdh() {
		// Change order number returned once a change is applied for.
		return gqdh;
	}

	/**
	 * 改签单号
	 * @param gqdh the gqdh to set
	 */
	public void setGqdh(String gqdh) {
		this.gqdh = gqdh;
	}
	
}
