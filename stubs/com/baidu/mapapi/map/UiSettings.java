// Stand-in for the Baidu map SDK's UiSettings: what the map view draws besides the map.
package com.baidu.mapapi.map;

public final class UiSettings {

    boolean compassEnabled;

    /** Draws a north mark in the view's top left corner. */
    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
