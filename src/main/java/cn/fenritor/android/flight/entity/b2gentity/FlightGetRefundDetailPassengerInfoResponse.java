/*
 * Serializable holder with eleven String fields and nine double amount fields, each with a plain
 * getter and setter. No conversion method exists here, so building a Contact from this passenger
 * falls to the caller.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * A passenger of a refund order: identity, ticket number and the amounts of the refund.
 */
public class FlightGetRefundDetailPassengerInfoResponse implements Serializable {
    private String cbzxdm;
    private String cbzxmc;
    private String cjrid;
    private String cjrlx;
    private String cjrsj;
    private String cjrxm;
    private String ph;
    private String wbsxdm;
    private String wbsxsm;
    private String zjhm;
    private String zjlx;
    /**
     * Amounts are primitive doubles, so an amount never set reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double xsj;
    private double jpjl;
    private double jj;
    private double jec;
    private double sf;
    private double qtsx;
    /**
     * A sum of these doubles can carry floating-point rounding; 0.1 + 0.2 gives
     * 0.30000000000000004, so totals shown to users need formatting.
     */
    private double sxf;
    private double sfwf;
    private double bxje;

    public String getCbzxdm() {
        return cbzxdm;
    }

    public void setCbzxdm(String cbzxdm) {
        this.cbzxdm = cbzxdm;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getCjrid() {
        return cjrid;
    }

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getCjrsj() {
        return cjrsj;
    }

    public void setCjrsj(String cjrsj) {
        this.cjrsj = cjrsj;
    }

    public String getCjrxm() {
        return cjrxm;
    }

    public void setCjrxm(String cjrxm) {
        this.cjrxm = cjrxm;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getWbsxdm() {
        return wbsxdm;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public double getXsj() {
        return xsj;
    }

    public void setXsj(double xsj) {
        this.xsj = xsj;
    }

    public double getJpjl() {
        return jpjl;
    }

    public void setJpjl(double jpjl) {
        this.jpjl = jpjl;
    }

    public double getJj() {
        return jj;
    }

    public void setJj(double jj) {
        this.jj = jj;
    }

    public double getJec() {
        return jec;
    }

    public void setJec(double jec) {
        this.jec = jec;
    }

    public double getSf() {
        return sf;
    }

    public void setSf(double sf) {
        this.sf = sf;
    }

    public double getQtsx() {
        return qtsx;
    }

    public void setQtsx(double qtsx) {
        this.qtsx = qtsx;
    }

    public double getSxf() {
        return sxf;
    }

    public void setSxf(double sxf) {
        this.sxf = sxf;
    }

    public double getSfwf() {
        return sfwf;
    }

    public void setSfwf(double sfwf) {
        this.sfwf = sfwf;
    }

    public double getBxje() {
        return bxje;
    }

    public void setBxje(double bxje) {
        this.bxje = bxje;
    }
}
