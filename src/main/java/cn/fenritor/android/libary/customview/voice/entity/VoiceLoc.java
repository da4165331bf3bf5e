package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;

/**
 * A place slot of the speech service's answer: its type, the city (or "CURRENT_CITY") with the
 * city name as said, and the area with its name.
 */
public class VoiceLoc implements Serializable {

    private String type;
    private String city;
    private String cityAddr;
    private String area;
    private String areaAddr;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityAddr() {
        return cityAddr;
    }

    public void setCityAddr(String cityAddr) {
        this.cityAddr = cityAddr;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaAddr() {
        return areaAddr;
    }

    public void setAreaAddr(String areaAddr) {
        this.areaAddr = areaAddr;
    }
}
