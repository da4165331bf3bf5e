// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the location layer draws the
// user's position (its own picture instead of the default dot).
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    /** NORMAL: the layer shows the position and leaves the map where it is. */
    public enum LocationMode {
        NORMAL
    }

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
