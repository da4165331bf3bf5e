// Stand-in for the Baidu location SDK's BDLocation: one result of a LocationClient. Without a fix
// both coordinates are Double.MIN_VALUE and the type is NO_FIX.
package com.baidu.location;

public class BDLocation {

    static final int FIX = 1;
    static final int NO_FIX = 0;

    private final String time;
    private final int locType;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;

    BDLocation(String time, int locType, double latitude, double longitude, float radius, String addrStr) {
        this.time = time;
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
    }

    /** When the result was made, as yyyy-MM-dd HH:mm:ss. */
    public String getTime() {
        return time;
    }

    /** FIX (1) or NO_FIX (0). */
    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** The address, when the option asked for it and the fix has one; else null. */
    public String getAddrStr() {
        return addrStr;
    }
}
