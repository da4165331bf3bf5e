/*
 * Holds the result of a booking as six strings, among them ddbh and pnr. The class is Serializable
 * and has only String fields, so the whole object can be written with Java serialization. Values
 * are stored as given, with no parsing or checks.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightBookTicketInfo implements Serializable {
    private String ddbh;
    private String pnr;
    private String ddzt;
    private String zfje;
    private String jebhtx;
    private String zfsx;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getJebhtx() {
        return jebhtx;
    }

    public void setJebhtx(String jebhtx) {
        this.jebhtx = jebhtx;
    }

    public String getZfsx() {
        return zfsx;
    }

    public void setZfsx(String zfsx) {
        this.zfsx = zfsx;
    }
}
