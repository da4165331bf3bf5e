package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * The refund of a cancelled airport service order: refund amount, fee and way.
 */
public class OrderDetailsReturnPriceInfo implements Serializable {
    private String sxf;
    private String tkfs;
    private String tkje;

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getTkfs() {
        return tkfs;
    }

    public void setTkfs(String tkfs) {
        this.tkfs = tkfs;
    }

    public String getTkje() {
        return tkje;
    }

    public void setTkje(String tkje) {
        this.tkje = tkje;
    }
}
