package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * The travel details of a business-trip order: trip purpose, approval number, project and the
 * reason for a policy breach.
 */
public class FlightOrderDetailTravelInfo implements Serializable {
    private String ccsx;
    private String qysph;
    private String wbyysm;
    private String xmmc;

    public String getCcsx() {
        return ccsx;
    }

    public void setCcsx(String ccsx) {
        this.ccsx = ccsx;
    }

    public String getQysph() {
        return qysph;
    }

    public void setQysph(String qysph) {
        this.qysph = qysph;
    }

    public String getWbyysm() {
        return wbyysm;
    }

    public void setWbyysm(String wbyysm) {
        this.wbyysm = wbyysm;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
