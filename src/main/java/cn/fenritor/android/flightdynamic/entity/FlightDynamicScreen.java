/*
 * Holds three screening choices as serializable Strings with plain accessors; values are stored as
 * given, with no checking.
 */
package cn.fenritor.android.flightdynamic.entity;

import java.io.Serializable;

/**
 * 飞机动态筛选
 */
public class FlightDynamicScreen implements Serializable {

	/**
	 * An explicit id keeps the serialized form stable when accessors change.
	 */
	private static final long serialVersionUID = 1L;

	private String airlineCompany;//航空公司
	private String planningTime;//计划时间
	private String flightStatus;//航班状态
	
	public String getFlightStatus() {
		return flightStatus;
	}
	public void setFlightStatus(String flightStatus) {
		this.flightStatus = flightStatus;
	}
	public String getPlanningTime() {
		return planningTime;
	}
	public void setPlanningTime(String planningTime) {
		this.planningTime = planningTime;
	}
	public String getAirlineCompany() {
		return airlineCompany;
	}
	public void setAirlineCompany(String airlineCompany) {
		this.airlineCompany = airlineCompany;
	}
	
	
	
}
