/*
 * A plain Serializable bean holding seven String fields, each with a getter and a setter. Nothing
 * is validated, converted or defaulted, so every field stays null until it is set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * One traveller of an airport service order: name, certificate, phone, service code and state.
 */
public class OrderDetailUserInfo implements Serializable {
    /**
     * The field names stand as they are used elsewhere, so renaming one changes the bean's
     * property names.
     */
    private String clkid;
    private String fwyym;
    private String khzt;
    private String sjh;
    private String xm;
    private String zjhm;
    private String zjlx;

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getFwyym() {
        return fwyym;
    }

    public void setFwyym(String fwyym) {
        this.fwyym = fwyym;
    }

    public String getKhzt() {
        return khzt;
    }

    public void setKhzt(String khzt) {
        this.khzt = khzt;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
}
