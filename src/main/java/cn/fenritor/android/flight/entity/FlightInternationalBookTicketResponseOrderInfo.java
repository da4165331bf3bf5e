/*
 * Holds the order result of an international booking and converts it into the FlightBookTicketInfo
 * type from the b2gentity package.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;

public class FlightInternationalBookTicketResponseOrderInfo {

    private String ddbh; // 订单编号
    private String pnr; // pnr
    private String ddzt; // 订单状态
    private String jebhtx; // 金额变化提醒
    /**
     * The amount stays a string, so no arithmetic or rounding happens in this class.
     */
    private String zfje; // 支付金额，含总税
    private String zfsx; // 支付时限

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

    /**
     * Creates a new FlightBookTicketInfo on each call and copies all six fields through same-named
     * setters. Order number, pnr, status, change notice, amount and time limit carry over
     * unchanged.
     */
    public FlightBookTicketInfo changeToBookTicketInfo() {
        FlightBookTicketInfo info = new FlightBookTicketInfo();
        info.setDdbh(ddbh);
        info.setPnr(pnr);
        info.setDdzt(ddzt);
        info.setJebhtx(jebhtx);
        info.setZfje(zfje);
        info.setZfsx(zfsx);
        return info;
    }
}
