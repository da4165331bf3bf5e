/*
 * Holds the violation entries returned when a non-standard travel ticket booking is repriced, on
 * top of what BaseResponse carries. The setter keeps the given list reference as is.
 */
package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfoList;

import java.util.List;

/**
 * 非标准差旅 预定机票  重新计价  返回数据
 */
public class AgainStandardTravelTicketResponse extends BaseResponse
{
	/**
	 * Stays null until setViolationsList is called, so callers must check for null before
	 * iterating.
	 */
	private List<FlightViolationInfoList> violationsList;//重新计价返回的违规信息

	public List<FlightViolationInfoList> getViolationsList()
	{
		return violationsList;
	}

	public void setViolationsList(List<FlightViolationInfoList> violationsList)
	{
		this.violationsList = violationsList;
	}
}
