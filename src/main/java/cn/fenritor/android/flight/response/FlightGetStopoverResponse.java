/*
 * Response holding jtcsjh, a list of FlightGetStopoverInfo entries; it is null until setJtcsjh is
 * called, and the getter returns that same list.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetStopoverInfo;

/**
 * 获取经停城市集合返回对象
 */
public class FlightGetStopoverResponse extends BaseResponse{
	
	private java.util.List<FlightGetStopoverInfo> jtcsjh;

	public java.util.List<FlightGetStopoverInfo> getJtcsjh() {
		return jtcsjh;
	}

	public void setJtcsjh(java.util.List<FlightGetStopoverInfo> jtcsjh) {
		this.jtcsjh = jtcsjh;
	}
	
	
}
