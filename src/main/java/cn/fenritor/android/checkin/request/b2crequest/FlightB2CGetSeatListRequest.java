/*
 * Serializable request bean of four strings for a B2C seat list, extending BaseRequest. Every
 * field is null until set, and the setters keep any value passed, so an empty string and null stay
 * distinct.
 */
package cn.fenritor.android.checkin.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.io.Serializable;

/**
 * 国内值机座位列表请求实体类
 */
public class FlightB2CGetSeatListRequest extends BaseRequest implements Serializable {
	/**
	 * Shares its name with requestId on FlightB2CCheckInQuickCheckInRequest.
	 */
	private String requestId;

	/**  航班编号 */
	private String flightNo;
	/**
	 * handCode and codeFlag match the fields of the same name on the other B2C requests.
	 */
	private String handCode;
	private String codeFlag;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getHandCode() {
		return handCode;
	}

	public void setHandCode(String handCode) {
		this.handCode = handCode;
	}

	public String getCodeFlag() {
		return codeFlag;
	}

	public void setCodeFlag(String codeFlag) {
		this.codeFlag = codeFlag;
	}
	
}
