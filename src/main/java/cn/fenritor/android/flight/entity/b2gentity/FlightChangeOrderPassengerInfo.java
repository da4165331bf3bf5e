/*
 * Serializable holder of a passenger's String fields, with plain getters and setters.
 * changeToContact copies part of them into a new Contact. The fee fields cj, gqf and fwf are
 * Strings here, unlike the double amounts of the refund and order-detail passengers, so any
 * arithmetic on them needs parsing first.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A passenger of a change (endorse) order: identity, old and new ticket numbers, insurance and the
 * fees of the change.
 */
public class FlightChangeOrderPassengerInfo implements Serializable {
    /**
     * None of bxdj, bxfs, xph, yph, cj, gqf or fwf is copied by changeToContact, so a Contact
     * built from this passenger carries no ticket, insurance or fee data.
     */
    private String bxdj;
    private String bxfs;
    private String cbzxdm;
    private String cbzxmc;
    private String cjrid;
    private String cjrlx;
    private String cjrsj;
    private String cjrxm;
    private String wbsxdm;
    private String wbsxsm;
    private String xph;
    private String yph;
    private String zjhm;
    private String zjlx;
    /**
     * cj, gqf and fwf hold amounts as text; an unset one is null, not "0".
     */
    private String cj;
    private String gqf;
    private String fwf;

    public String getBxdj() {
        return bxdj;
    }

    public void setBxdj(String bxdj) {
        this.bxdj = bxdj;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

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

    public String getXph() {
        return xph;
    }

    public void setXph(String xph) {
        this.xph = xph;
    }

    public String getYph() {
        return yph;
    }

    public void setYph(String yph) {
        this.yph = yph;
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

    public String getCj() {
        return cj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public String getGqf() {
        return gqf;
    }

    public void setGqf(String gqf) {
        this.gqf = gqf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    /**
     * The passenger as a traveller contact: name, staff id, passenger type, the one certificate,
     * phone, policy breach and cost centre.
     */
    public Contact changeToContact() {
        // Each call builds a new Contact and a new one-entry certificate list, so changing the
        // returned contact leaves this object unchanged.
        Contact contact = new Contact();
        contact.setName(cjrxm);
        contact.setEmpId(cjrid);
        contact.setPassengertype(cjrlx);
        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx(zjlx);
        zjdx.setZjhm(zjhm);
        // The list always gets exactly one ZJDX, even when zjlx and zjhm are null; a reader of
        // getZjjh() sees size 1 with null values rather than an empty list.
        zjjh.add(zjdx);
        contact.setZjjh(zjjh);
        contact.setPhone(cjrsj);
        contact.setWbsx(wbsxdm);
        contact.setWbsxmc(wbsxsm);
        // cbzxdm goes to setCct and cbzxmc to setCmc; wbsxdm and wbsxsm go to setWbsx and
        // setWbsxmc in the same code-then-text pairing.
        contact.setCct(cbzxdm);
        contact.setCmc(cbzxmc);
        return contact;
    }
}
