/*
 * Holds coordinates as text in five lat/lon pairs: one unprefixed pair and four distinguished by
 * the gd, gg, ss and wgs prefixes, each field with a plain getter and setter.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class DepartureLatitude implements Serializable {

    /**
     * No value is parsed or range-checked here; every field stays a String exactly as set, so a
     * caller needing numbers must convert it and handle nulls and malformed text itself. Each pair
     * is set independently, so nothing keeps a lat and its matching lon in step.
     */
    private String gdlat;
    private String gdlon;
    private String gglat;
    private String gglon;
    private String lat;// 纬度
    private String lon;// 经度
    private String sslat;
    private String sslon;
    private String wgslat;
    private String wgslon;

    public String getGdlat() {
        return gdlat;
    }

    public void setGdlat(String gdlat) {
        this.gdlat = gdlat;
    }

    public String getGdlon() {
        return gdlon;
    }

    public void setGdlon(String gdlon) {
        this.gdlon = gdlon;
    }

    public String getGglat() {
        return gglat;
    }

    public void setGglat(String gglat) {
        this.gglat = gglat;
    }

    public String getGglon() {
        return gglon;
    }

    public void setGglon(String gglon) {
        this.gglon = gglon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getSslat() {
        return sslat;
    }

    public void setSslat(String sslat) {
        this.sslat = sslat;
    }

    public String getSslon() {
        return sslon;
    }

    public void setSslon(String sslon) {
        this.sslon = sslon;
    }

    public String getWgslat() {
        return wgslat;
    }

    public void setWgslat(String wgslat) {
        this.wgslat = wgslat;
    }

    public String getWgslon() {
        return wgslon;
    }

    public void setWgslon(String wgslon) {
        this.wgslon = wgslon;
    }

}
