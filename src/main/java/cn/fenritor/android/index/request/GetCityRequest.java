/*
 * Carries three timestamp strings, one for each city list, on top of the BaseRequest fields; each
 * one stays null until it is set.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetCityRequest extends BaseRequest {
	/**
	 * Fixed version id for Java serialization of this request.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 获取机票城市列表时间戳
	 */
	private String airportLastTime;
	/**
	 * 获取酒店城市列表时间戳
	 */
	private String hotelLastTime;
	/**
	 * 获取火车城市列表时间戳
	 */
	private String trainLastTime;
	
	/**
	 * The getters and setters store values as given, with no format check.
	 */
	public String getAirportLastTime() {
		return airportLastTime;
	}
	public void setAirportLastTime(String airportLastTime) {
		this.airportLastTime = airportLastTime;
	}
	public String getHotelLastTime() {
		return hotelLastTime;
	}
	public void setHotelLastTime(String hotelLastTime) {
		this.hotelLastTime = hotelLastTime;
	}
	public String getTrainLastTime() {
		return trainLastTime;
	}
	public void setTrainLastTime(String trainLastTime) {
		this.trainLastTime = trainLastTime;
	}
}
