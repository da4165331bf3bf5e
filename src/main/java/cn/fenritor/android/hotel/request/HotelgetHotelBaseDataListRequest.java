/*
 * Request whose only own field is gngj, the domestic/international type, sent alongside the
 * BaseRequest fields.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HotelgetHotelBaseDataListRequest extends BaseRequest{
	private String gngj;  //国际国内类型

	public String getGngj() {
		return gngj;
	}

	public void setGngj(String gngj) {
		this.gngj = gngj;
	}
	
}
