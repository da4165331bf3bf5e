/*
 * Carries four strings, employeesRank, cabinType, flightNo and sessionId, for a request for more
 * cabins. It has plain getters and setters and no toXML override, so the inherited BaseRequest
 * behaviour decides how they are sent.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/** 获取更多舱位的请求类 **/
public class FlightB2CTicketDetailMoreShipRequest extends BaseRequest {

	private String employeesRank;
	private String cabinType;// 返回舱位的类型
	private String flightNo;// 航班号
	private String sessionId;// 唯一校验码

	public String getEmployeesRank() {
		return employeesRank;
	}

	public void setEmployeesRank(String employeesRank) {
		this.employeesRank = employeesRank;
	}

	public String getCabinType() {
		return cabinType;
	}

	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
