/*
 * Serializable holder of five String fields with plain getters and setters. Nothing is validated
 * here, so empty or null values pass through as given.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * One leg of a flight search: departure and arrival city (or airport, by the *szmbs flags) and
 * date.
 */
public class FlightSearchHdInfo implements Serializable {
    private String cfcs;
    private String cfrq;
    private String ddcs;
    /**
     * The two flags are Strings, not booleans. Whatever a caller stores is kept unchanged and is
     * never parsed in this class.
     */
    private String cfszmbs;
    private String ddszmbs;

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

    public String getCfszmbs() {
        return cfszmbs;
    }

    public void setCfszmbs(String cfszmbs) {
        this.cfszmbs = cfszmbs;
    }

    public String getDdszmbs() {
        return ddszmbs;
    }

    public void setDdszmbs(String ddszmbs) {
        this.ddszmbs = ddszmbs;
    }
}
