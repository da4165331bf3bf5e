package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Asks what lies near a longitude and latitude.
 */
public class NearLocationRequest extends BaseRequest {
	private double lon;// 经度
	private double lat;// 纬度

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}
}
