/*
 * Serializable holder pairing an ezm string with an hkgsjc string through plain getters and
 * setters, with no logic.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightTicketListingInternationalHkgsListInfo implements Serializable{

    private String ezm;
    private String hkgsjc;

    public String getEzm() {
        return ezm;
    }

    public void setEzm(String ezm) {
        this.ezm = ezm;
    }

    public String getHkgsjc() {
        return hkgsjc;
    }

    public void setHkgsjc(String hkgsjc) {
        this.hkgsjc = hkgsjc;
    }


}
