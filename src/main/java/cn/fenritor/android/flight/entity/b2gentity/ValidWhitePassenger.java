/*
 * Keeps three strings behind get/set pairs with no checks. Each is null until its setter runs and
 * is returned exactly as stored; the class itself compares nothing.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A traveller checked against the whitelist of a fare: name and certificate.
 */
public class ValidWhitePassenger implements Serializable {
    private String lkxm;
    private String zjhm;
    private String zjlx;

    public String getLkxm() {
        return lkxm;
    }

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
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
