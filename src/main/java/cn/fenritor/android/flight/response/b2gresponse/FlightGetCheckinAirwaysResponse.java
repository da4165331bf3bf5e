/*
 * Holds the per-airline boarding time-limit entries returned by the check-in lookup, on top of
 * what BaseResponse carries.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightCheckinAirwaysDataInfo;

import java.util.List;

/**
 * 获取登机时限接口返回
 */
public class FlightGetCheckinAirwaysResponse extends BaseResponse
{
	/**
	 * Null until setHkgsjh is called, so callers must check it before reading.
	 */
	private List<FlightCheckinAirwaysDataInfo> hkgsjh;//航空公司集合

	public List<FlightCheckinAirwaysDataInfo> getHkgsjh()
	{
		return hkgsjh;
	}

	public void setHkgsjh(List<FlightCheckinAirwaysDataInfo> hkgsjh)
	{
		this.hkgsjh = hkgsjh;
	}
}
