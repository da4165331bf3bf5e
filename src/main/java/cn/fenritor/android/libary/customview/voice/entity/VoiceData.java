/*
 * Holds the parsed fields of a spoken search as plain strings that can go through Java
 * serialization.
 */
package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;

/**
 * What a spoken search asked for: the date, departure and arrival (name and city code) and, for
 * hotels, the highest price and the number of rooms.
 */
public class VoiceData implements Serializable {

    /**
     * The date is kept as text, and this class neither parses nor checks it.
     */
    private String date;
    /**
     * Each place has its spoken name and a separate code.
     */
    private String depName;
    private String depCode;
    private String arrName;
    private String arrCode;
    /**
     * The price limit and the room count are stored as strings, so any numeric parsing is up to
     * whoever reads them.
     */
    private String priceMax;
    private String roomCount;

    /**
     * The accessors store and return values as given, with no checks, and unset fields read as
     * null.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    public String getArrName() {
        return arrName;
    }

    public void setArrName(String arrName) {
        this.arrName = arrName;
    }

    public String getArrCode() {
        return arrCode;
    }

    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }
}
