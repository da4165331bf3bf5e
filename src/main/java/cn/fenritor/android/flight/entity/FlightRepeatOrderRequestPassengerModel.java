/*
 * Plain Serializable holder of five String fields, each with a getter and a setter that store the
 * value unchecked. Any field stays null until it is set.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * A passenger of a booking checked for a repeated order: name, type, birthday and certificate.
 */
public class FlightRepeatOrderRequestPassengerModel implements Serializable {
    private String cjrlx;
    private String csrq;
    private String xm;
    private String zjhm;
    private String zjlx;

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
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
