/*
 * Holds the itinerary entries usable by an employee, as returned by the violation lookup, on top
 * of what BaseResponse carries. The setter keeps the given list reference unchanged.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightContactGetViolationResponseHcInfo;

import java.util.List;

/**
 * 获取员工可用的行程信息
 */
public class FlightContactGetViolationResponse extends BaseResponse
{
	/**
	 * Null until setHcxxjh is called, so callers must check it before iterating.
	 */
	private List<FlightContactGetViolationResponseHcInfo> hcxxjh;	//航程信息集合

	public List<FlightContactGetViolationResponseHcInfo> getHcxxjh()
	{
		return hcxxjh;
	}

	public void setHcxxjh(List<FlightContactGetViolationResponseHcInfo> hcxxjh)
	{
		this.hcxxjh = hcxxjh;
	}

}
