/*
 * A Serializable bean with five String fields and plain getters and setters. No field has a
 * default, so each stays null until it is set.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * The payment of an airport service order: amount due, amount paid, way, account and time.
 */
public class OrderDetailsPayInfo implements Serializable {
    /**
     * Amounts are held as Strings, not numbers. A caller that adds or compares them has to parse
     * them first.
     */
    private String yfje;
    private String zffs;
    private String zfje;
    private String zfsj;
    private String zfzh;

    public String getYfje() {
        return yfje;
    }

    public void setYfje(String yfje) {
        this.yfje = yfje;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }
}
