/*
 * Holds the fields for a fare check on one chosen flight: airline, departure and arrival cities,
 * date, flight number, the cabin picked earlier and a policy id, plus a session id and the earlier
 * price. Each value is a string stored exactly as its setter receives it, with no checks.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightVerificationTicketPriceRequest extends BaseRequest{
	/** 航空公司  */
	private String aircom;
	/** 到达城市</br>名称 */
	private String arrCity;
	/** 起飞城市</br>名称 */
	private String deptCity;
	/** 去程</br>时间 */
	private String flightDate;
	/** 选择</br>舱位 */
	private String oldCabin;
	/** 航班号 */
	private String flightNo;
	/** 政策Id*/
	private String policyId;
	
	private String sessionId;
	/**
	 * oldPrice stays a string, so any comparison with a new fare has to parse it first; a blank or
	 * non-numeric value is not rejected here.
	 */
	private String oldPrice;
	public String getAircom() {
		return aircom;
	}
	public void setAircom(String aircom) {
		this.aircom = aircom;
	}
	public String getArrCity() {
		return arrCity;
	}
	public void setArrCity(String arrCity) {
		this.arrCity = arrCity;
	}
	public String getDeptCity() {
		return deptCity;
	}
	public void setDeptCity(String deptCity) {
		this.deptCity = deptCity;
	}
	public String getFlightDate() {
		return flightDate;
	}
	/**
	 * No date format is enforced on this value.
	 */
	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}
	public String getOldCabin() {
		return oldCabin;
	}
	public void setOldCabin(String oldCabin) {
		this.oldCabin = oldCabin;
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
	public String getOldPrice() {
		return oldPrice;
	}
	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	
	
	
}
