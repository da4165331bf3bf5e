package cn.fenritor.android.hotel.logic;

/**
 * Turns a point between the two coordinate systems in use: GCJ-02 (the national standard that the
 * back end and most map services give) and BD-09 (the offset system of the Baidu map that the app
 * draws on). Each method takes longitude first and returns {longitude, latitude}.
 */
public class Coordtransform {

	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	/**
	 * GCJ-02 to BD-09.
	 */
	public static Double[] GCJ02ToBD09(double lng, double lat) {
		double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
		double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
		double bdLng = z * Math.cos(theta) + 0.0065;
		double bdLat = z * Math.sin(theta) + 0.006;
		return new Double[] { bdLng, bdLat };
	}

	/**
	 * BD-09 to GCJ-02, the inverse of {@link #GCJ02ToBD09(double, double)}.
	 */
	public static Double[] BD09ToGCJ02(double bdLng, double bdLat) {
		double x = bdLng - 0.0065;
		double y = bdLat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		double lng = z * Math.cos(theta);
		double lat = z * Math.sin(theta);
		return new Double[] { lng, lat };
	}
}
