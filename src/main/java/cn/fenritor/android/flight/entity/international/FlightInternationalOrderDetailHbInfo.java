/*
 * Carries one leg of an international order for refreshInternationalHbOrderDetailViewShow. It
 * titles the leg with cfrq read as yyyy-MM-dd, draws each segment of hdjh with a transfer row
 * between neighbours, and then appends crjtx.
 */
package cn.fenritor.android.flight.entity.international;

import java.io.Serializable;
import java.util.List;

/**
 * A leg of an international order: cities, date, flight time and its segments.
 */
public class FlightInternationalOrderDetailHbInfo implements Serializable {
    private String cfcs;
    private String cfrq;
    private String ddcs;
    private String fxsc;
    /**
     * A null list makes the view skip the whole leg, title included.
     */
    private List<FlightInternationalOrderDetailHdInfo> hdjh;
    /**
     * Shown as a plain text row under the leg's segments, only when non-empty.
     */
    private String crjtx;

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getFxsc() {
        return fxsc;
    }

    public void setFxsc(String fxsc) {
        this.fxsc = fxsc;
    }

    public List<FlightInternationalOrderDetailHdInfo> getHdjh() {
        return hdjh;
    }

    public void setHdjh(List<FlightInternationalOrderDetailHdInfo> hdjh) {
        this.hdjh = hdjh;
    }

    public String getCrjtx() {
        return crjtx;
    }

    public void setCrjtx(String crjtx) {
        this.crjtx = crjtx;
    }
}
