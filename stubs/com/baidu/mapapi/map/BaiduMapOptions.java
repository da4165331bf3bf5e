// Stand-in for the Baidu map SDK's BaiduMapOptions: how a new MapView starts.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {

    MapStatus mapStatus;
    boolean zoomControlsEnabled = true;

    /** Whether the view shows its own zoom buttons; this renderer has none, so it only keeps the flag. */
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    /** The centre and zoom the map opens on. */
    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }
}
