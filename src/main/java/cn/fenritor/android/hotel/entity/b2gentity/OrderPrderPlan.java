package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @二级实体 OrderPrderPlan.java
 */

public class OrderPrderPlan implements Serializable {

    /**
     * @属性 gyspt
     */

    private String gyspt;
    /**
     * @属性 gysmc
     */

    private String gysmc;
    /**
     * @属性 gysbh
     */

    private String gysbh;
    /**
     * @属性 fxid
     */

    private String fxid;
    /**
     * @属性 jgjhid
     */

    private String jgjhid;
    /**
     * @属性 sfdb
     */

    private String sfdb;
    /**
     * @属性 fjjh
     */

    private ArrayList<RoomCheckinInfo> fjjh;

    /**
     * @return 返回 gyspt
     */

    public String getGyspt() {
        // All fields are passed through without checks; fjjh may be null when never set.
        return gyspt;
    }

    /**
     * @param gyspt 对gyspt进行赋值
     */

    public void setGyspt(String gyspt) {
        // Strings are stored as given; empty and null values are kept without change.
        this.gyspt = gyspt;
    }

    /**
     * @return 返回 gysmc
     */

    public String getGysmc() {
        return gysmc;
    }

    /**
     * @param gysmc 对gysmc进行赋值
     */

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    /**
     * @return 返回 gysbh
     */

    public String getGysbh() {
        return gysbh;
    }

    /**
     * @param gysbh 对gysbh进行赋值
     */

    public void setGysbh(String gysbh) {
        this.gysbh = gysbh;
    }

    /**
     * @return 返回 fxid
     */

    public String getFxid() {
        return fxid;
    }

    /**
     * @param fxid 对fxid进行赋值
     */

    public void setFxid(String fxid) {
        this.fxid = fxid;
    }

    /**
     * @return 返回 jgjhid
     */

    public String getJgjhid() {
        return jgjhid;
    }

    /**
     * @param jgjhid 对jgjhid进行赋值
     */

    public void setJgjhid(String jgjhid) {
        this.jgjhid = jgjhid;
    }

    /**
     * @return 返回 sfdb
     */

    public String getSfdb() {
        return sfdb;
    }

    /**
     * @param sfdb 对sfdb进行赋值
     */

    public void setSfdb(String sfdb) {
        this.sfdb = sfdb;
    }

    /**
     * @return 返回 fjjh
     */

    public ArrayList<RoomCheckinInfo> getFjjh() {
        return fjjh;
    }

    /**
     * @param fjjh 对fjjh进行赋值
     */

    public void setFjjh(ArrayList<RoomCheckinInfo> fjjh) {
        // Stores the caller's list itself, so later changes to that list show up here.
        this.fjjh = fjjh;
    }


}
