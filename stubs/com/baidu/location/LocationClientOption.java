// Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient reports.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;
    boolean locationNotify;

    /** The device here has one source of fixes, so every mode reports the same. */
    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Likewise kept only: the fix given to the device stands for whatever it used. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** "gcj02" (the default), "bd09ll" (the Baidu map's), or "wgs84" (as the device gives it). */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** 0: one result for each start(); from 1000 on: a result every that many milliseconds. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** Kept only: reports follow the scan span. */
    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }
}
