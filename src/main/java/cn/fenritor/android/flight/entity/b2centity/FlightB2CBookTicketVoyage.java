/*
 * Carries the four identifiers used to book one flight segment: flight number, session id, cabin
 * code and policy id. All four are strings with plain accessors, and nothing here checks that they
 * are set or that they agree with each other.
 */
package cn.fenritor.android.flight.entity.b2centity;

import java.io.Serializable;

/**
 * 类描述：机票预定航段行程信息实体类---B2C数据
 */
public class FlightB2CBookTicketVoyage implements Serializable{

	private String flightNo;//航班号  
	private String sessionId;//会话id  
	private String cabinNo;//舱位代码  
	private String policyId;//政策id
	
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
	public String getCabinNo() {
		return cabinNo;
	}
	public void setCabinNo(String cabinNo) {
		this.cabinNo = cabinNo;
	}
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

}
