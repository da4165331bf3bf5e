/*
 * Serializable holder of three strings, szm, csmc and jcmc, each set and read through plain
 * accessors. No value is checked or derived, so a null set in is returned as null.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightTicketListingInternationalJcListInfo implements Serializable{
    private String szm;
    private String csmc;
    private String jcmc;

    public String getSzm() {
        return szm;
    }

    public void setSzm(String szm) {
        this.szm = szm;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public String getJcmc() {
        return jcmc;
    }

    public void setJcmc(String jcmc) {
        this.jcmc = jcmc;
    }
}
