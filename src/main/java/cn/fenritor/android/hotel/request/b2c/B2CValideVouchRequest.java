package cn.fenritor.android.hotel.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * b2c 校验信用卡担保
 */
public class B2CValideVouchRequest extends BaseRequest {
	
	/**
	 * Plain request bean for the b2c guarantee check; all values, including dates, times and the
	 * room count, are carried as strings with no parsing or validation here.
	 */
	private String hotelId; //酒店ID
	private String checkInDate; //入住日期。
	private String checkOutDate; //离店日期
	private String earliestArrTime;//最早到达时间
	private String latestArrTime; //最晚到达时间
	private String roomId; //房型ID
	private String ratePlanFrom;//价格计划来源
	private String ratePlanId; //价格计划ID
	/**
	 * Kept as a string, so a non-numeric or zero count is passed through unchanged.
	 */
	private String roomNum; // 预定数量
	/**
	 * Same field name as in ValideVouchRequest, so both request types expose the next-day arrival
	 * flag the same way.
	 */
	private String isMorrowArrive; // 是否次日到达
	
	/**
	 * @return the hotelId
	 */
	public String getHotelId() {
		return hotelId;
	}
	/**
	 * @param hotelId the hotelId to set
	 */
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	/**
	 * @return the checkInDate
	 */
	public String getCheckInDate() {
		return checkInDate;
	}
	/**
	 * @param checkInDate the checkInDate to set
	 */
	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}
	/**
	 * @return the checkOutDate
	 */
	public String getCheckOutDate() {
		return checkOutDate;
	}
	/**
	 * @param checkOutDate the checkOutDate to set
	 */
	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}
	
	public String getEarliestArrTime() {
		return earliestArrTime;
	}
	public void setEarliestArrTime(String earliestArrTime) {
		this.earliestArrTime = earliestArrTime;
	}
	/**
	 * @return the latestArrTime
	 */
	public String getLatestArrTime() {
		return latestArrTime;
	}
	/**
	 * @param latestArrTime the latestArrTime to set
	 */
	public void setLatestArrTime(String latestArrTime) {
		this.latestArrTime = latestArrTime;
	}
	/**
	 * @return the roomId
	 */
	public String getRoomId() {
		return roomId;
	}
	/**
	 * @param roomId the roomId to set
	 */
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	
	public String getRatePlanFrom() {
		return ratePlanFrom;
	}
	public void setRatePlanFrom(String ratePlanFrom) {
		this.ratePlanFrom = ratePlanFrom;
	}
	/**
	 * @return the ratePlanId
	 */
	public String getRatePlanId() {
		return ratePlanId;
	}
	/**
	 * @param ratePlanId the ratePlanId to set
	 */
	public void setRatePlanId(String ratePlanId) {
		this.ratePlanId = ratePlanId;
	}
	
	/**
	 * @return the roomNum
	 */
	public String getRoomNum() {
		return roomNum;
	}
	/**
	 * @param roomNum the roomNum to set
	 */
	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}
	
	public String getIsMorrowArrive() {
		return isMorrowArrive;
	}
	public void setIsMorrowArrive(String isMorrowArrive) {
		this.isMorrowArrive = isMorrowArrive;
	}
	
	
	
}
