/*
 * Serializable holder of three strings, tss, tsz and zsts, each kept exactly as set. Nothing here
 * relates the three values to each other or checks their content.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class DaysRange implements Serializable {
    private String tss;
    private String tsz;
    private String zsts;

    public String getTss() {
        return tss;
    }

    public void setTss(String tss) {
        this.tss = tss;
    }

    public String getTsz() {
        return tsz;
    }

    public void setTsz(String tsz) {
        this.tsz = tsz;
    }

    public String getZsts() {
        return zsts;
    }

    public void setZsts(String zsts) {
        this.zsts = zsts;
    }
}
