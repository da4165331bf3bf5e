/*
 * Carries the delivery details of a ticket application as seven plain strings. Each getter and
 * setter stores or returns its value unchanged, with no parsing or checks.
 */
package cn.fenritor.android.flight.entity;

/**
 * 配送信息
 */

public class FlightApplyTicketPsxx {
    /**
     * 配送次数
     */
    private String pscs;
    /**
     * 配送地址
     */
    private String psdz;
    /**
     * 配送类型
     */
    private String pslx;
    /**
     * 配送日期
     */
    private String psrq;
    /**
     * 配送省份
     */
    private String pssf;
    /**
     * 收件人
     */
    private String sjr;
    /**
     * 收件人电话
     */
    private String sjrdh;

    /**
     * The count is kept as a string, so a caller that needs a number must parse it and handle null
     * or non-numeric text itself.
     */
    public String getPscs() {
        return pscs;
    }

    public void setPscs(String pscs) {
        this.pscs = pscs;
    }

    public String getPsdz() {
        return psdz;
    }

    public void setPsdz(String psdz) {
        this.psdz = psdz;
    }

    public String getPslx() {
        return pslx;
    }

    public void setPslx(String pslx) {
        this.pslx = pslx;
    }

    public String getPsrq() {
        return psrq;
    }

    public void setPsrq(String psrq) {
        this.psrq = psrq;
    }

    public String getPssf() {
        return pssf;
    }

    public void setPssf(String pssf) {
        this.pssf = pssf;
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
}
