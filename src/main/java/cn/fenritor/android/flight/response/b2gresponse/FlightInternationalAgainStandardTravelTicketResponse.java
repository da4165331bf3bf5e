/*
 * Holds the per-passenger violation data returned when an international non-standard travel ticket
 * booking is repriced, on top of what BaseResponse carries.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightContactGetViolationInfo;

import java.util.List;

/**
 * 国际   非标准差旅 预定机票  重新计价  返回数据
 */
public class FlightInternationalAgainStandardTravelTicketResponse extends BaseResponse
{
	/**
	 * The element type is FlightContactGetViolationInfo, not the FlightViolationInfoList used by
	 * the domestic repricing response, so the two results need separate handling.
	 */
	private List<FlightContactGetViolationInfo> cjrjh;

	public List<FlightContactGetViolationInfo> getCjrjh()
	{
		return cjrjh;
	}

	public void setCjrjh(List<FlightContactGetViolationInfo> cjrjh)
	{
		this.cjrjh = cjrjh;
	}
}
