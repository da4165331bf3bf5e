/*
 * Serializable holder of twelve String fields and five double amounts, with plain getters and
 * setters. changeToContact copies the identity, phone, policy and cost-centre fields and the
 * birthday into a new Contact. The amounts and ph stay only here.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A passenger of an order detail: identity, ticket number, policy breach and the prices paid for
 * the passenger.
 */
public class FlightOrderDetailPassengerInfo implements Serializable {
    private String cbzxdm;
    private String cbzxmc;
    private String cjrid;
    private String cjrlx;
    private String cjrsj;
    private String cjrxm;
    private String csrq;
    private String ph;
    private String wbsxdm;
    private String wbsxsm;
    private String zjhm;
    private String zjlx;
    /**
     * Primitive doubles read 0.0 when never set, so a missing amount and a zero amount look the
     * same.
     */
    private double xsj;
    private double jcjsf;
    private double rys;
    private double fwf;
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

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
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

    public double getJcjsf() {
        return jcjsf;
    }

    public void setJcjsf(double jcjsf) {
        this.jcjsf = jcjsf;
    }

    public double getRys() {
        return rys;
    }

    public void setRys(double rys) {
        this.rys = rys;
    }

    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    public double getBxje() {
        return bxje;
    }

    public void setBxje(double bxje) {
        this.bxje = bxje;
    }

    /**
     * The passenger as a traveller contact: name, staff id, passenger type, the one certificate,
     * phone, policy breach and cost centre, birthday.
     */
    public Contact changeToContact() {
        // Each call returns a new Contact and a new list, so edits to the result do not reach this
        // object.
        Contact contact = new Contact();
        contact.setName(cjrxm);
        contact.setEmpId(cjrid);
        contact.setPassengertype(cjrlx);
        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx(zjlx);
        zjdx.setZjhm(zjhm);
        // The list always holds one ZJDX, even with null zjlx and zjhm, so a reader sees size 1
        // and never an empty list.
        zjjh.add(zjdx);
        contact.setZjjh(zjjh);
        contact.setPhone(cjrsj);
        contact.setWbsx(wbsxdm);
        contact.setWbsxmc(wbsxsm);
        contact.setCct(cbzxdm);
        contact.setCmc(cbzxmc);
        // This copy of csrq into setBirthday is what sets this method apart from changeToContact
        // of the change-order passenger, whose class has no birthday field.
        contact.setBirthday(csrq);
        return contact;
    }
}
