/*
 * Keeps ten invoice and delivery values, each a String behind a get/set pair that stores and
 * returns it unchanged, all null until set. The delivery fee is text like the rest, so a caller
 * that adds it to a total must first parse it and handle null or empty text. Nothing here checks
 * that the fields fit together.
 */
package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

/**
 * The invoice and delivery of an order: title, type, details, tax number, recipient, address and
 * delivery fee.
 */
public class FlightOrderDeliveryAndInvoiceInfo implements Serializable {
    private String fplx;
    private String fpmx;
    private String fptt;
    private String kd;
    private String nsrsb;
    private String psfs;
    private String sjdz;
    private String sjr;
    private String sjrdh;
    private String yjpsf;

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getFpmx() {
        return fpmx;
    }

    public void setFpmx(String fpmx) {
        this.fpmx = fpmx;
    }

    public String getFptt() {
        return fptt;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public String getKd() {
        return kd;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public String getNsrsb() {
        return nsrsb;
    }

    /**
     * Stored as given, with no length or character check.
     */
    public void setNsrsb(String nsrsb) {
        this.nsrsb = nsrsb;
    }

    public String getPsfs() {
        return psfs;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public String getSjdz() {
        return sjdz;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public String getSjr() {
        return sjr;
    }

    public void setSjr(String sjr) {
        this.sjr = sjr;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public String getYjpsf() {
        return yjpsf;
    }

    public void setYjpsf(String yjpsf) {
        // Stored as text. Double.parseDouble on it throws for null or empty input, so guard it
        // before doing arithmetic.
        this.yjpsf = yjpsf;
    }
}
