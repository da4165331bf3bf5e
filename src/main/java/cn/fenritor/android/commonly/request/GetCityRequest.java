/*
 * Carries three last-time strings, one each for airport, hotel and train, which callers set and
 * which are sent with the base fields.
 */
package cn.fenritor.android.commonly.request;

public class GetCityRequest extends BaseRequest {
	/**
	 * Pins the Java serialization version; as a static field it is not written by XStream.
	 */
	private static final long serialVersionUID = 1L;
	private String airportLastTime;
	private String hotelLastTime;
	private String trainLastTime;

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
