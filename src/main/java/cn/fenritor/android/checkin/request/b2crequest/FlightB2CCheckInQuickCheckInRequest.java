/*
 * Request bean of seven strings, all null until set, extending BaseRequest. Several names recur in
 * the other B2C beans: flightNo and requestId in the seat list request, and handCode and codeFlag
 * in both the seat list and flight lookup requests. Values read from those beans can therefore be
 * carried over field by field without conversion.
 */
package cn.fenritor.android.checkin.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 国内值机 普通码值机
 */
public class FlightB2CCheckInQuickCheckInRequest extends BaseRequest {
	private String flightNo;
	private String ticketNo;
	private String emailInfo;
	/**
	 * Same name and type as requestId in FlightB2CGetSeatListRequest.
	 */
	private String requestId;
	private String seatCode;
	/**
	 * handCode and codeFlag are set separately, so one can stay null while the other is filled.
	 */
	private String handCode;
	private String codeFlag;

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public String getEmailInfo() {
		return emailInfo;
	}

	public void setEmailInfo(String emailInfo) {
		this.emailInfo = emailInfo;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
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
