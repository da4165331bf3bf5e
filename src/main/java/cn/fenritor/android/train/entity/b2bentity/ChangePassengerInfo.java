/*
 * Stores string fields, most of them in y- and x-prefixed pairs such as ybh and xbh, and turns
 * them into a Contact through changeToContact. That method reads ckmc, xcplx, cbzx, cbzxmc,
 * wbsxsm, zjlx, zjhm and cksj at call time, and it passes only zjlx through
 * TrainOrderLogic.transitionContact. It ignores every other field, including all the y-prefixed
 * ones. The setters therefore have to run before the conversion for their values to appear in the
 * result.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;

import java.io.Serializable;
import java.util.ArrayList;

public class ChangePassengerInfo implements Serializable{

    private String ybh;
    private String yzwmc;
    private String ypj;
    private String yzwbh;
    private String ycplx;
    private String xbh;
    private String xpj;
    private String xzwmc;
    private String xzwbh;
    private String xcplx;
    private String cbzx;
    private String cbzxmc;
    private String sfyt;
    private String ckmc;
    private String zjlx;
    private String zjhm;
    private String sfwb;
    private String cksj;
    private String wbsxsm;
    public String getWbsxsm() {
        return wbsxsm;
    }
    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }
    public String getCksj() {
        return cksj;
    }
    public void setCksj(String cksj) {
        this.cksj = cksj;
    }
    public String getSfwb() {
        return sfwb;
    }
    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }
    public String getCkmc() {
        return ckmc;
    }
    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }
    public String getZjlx() {
        return zjlx;
    }
    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }
    public String getZjhm() {
        return zjhm;
    }
    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }
    public String getYbh() {
        return ybh;
    }
    public void setYbh(String ybh) {
        this.ybh = ybh;
    }
    public String getYzwmc() {
        return yzwmc;
    }
    public void setYzwmc(String yzwmc) {
        this.yzwmc = yzwmc;
    }
    public String getYpj() {
        return ypj;
    }
    public void setYpj(String ypj) {
        this.ypj = ypj;
    }
    public String getYzwbh() {
        return yzwbh;
    }
    public void setYzwbh(String yzwbh) {
        this.yzwbh = yzwbh;
    }
    public String getYcplx() {
        return ycplx;
    }
    public void setYcplx(String ycplx) {
        this.ycplx = ycplx;
    }
    public String getXbh() {
        return xbh;
    }
    public void setXbh(String xbh) {
        this.xbh = xbh;
    }
    public String getXpj() {
        return xpj;
    }
    public void setXpj(String xpj) {
        this.xpj = xpj;
    }
    public String getXzwmc() {
        return xzwmc;
    }
    public void setXzwmc(String xzwmc) {
        this.xzwmc = xzwmc;
    }
    public String getXzwbh() {
        return xzwbh;
    }
    public void setXzwbh(String xzwbh) {
        this.xzwbh = xzwbh;
    }
    public String getXcplx() {
        return xcplx;
    }
    public void setXcplx(String xcplx) {
        this.xcplx = xcplx;
    }
    public String getCbzx() {
        return cbzx;
    }
    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }
    public String getCbzxmc() {
        return cbzxmc;
    }
    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }
    public String getSfyt() {
        return sfyt;
    }
    public void setSfyt(String sfyt) {
        this.sfyt = sfyt;
    }
    /**
     * Builds a new Contact on every call, so later edits to the returned object never flow back
     * into this instance, and a later call reflects the field values current at that time.
     */
    public Contact changeToContact() {
        Contact contact = new Contact();
        contact.setName(ckmc);
        // The passenger type is taken from the x-prefixed xcplx, not from ycplx.
        contact.setPassengertype(xcplx);
        // cbzxmc goes to setCmc and cbzx goes to setCct; swapping the two calls would put each
        // value where the other is expected.
        contact.setCmc(cbzxmc);
        contact.setCct(cbzx);
        contact.setWbsxmc(wbsxsm);
        // The zjjh list always holds exactly one ZJDX, built from zjlx and zjhm.
        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
        ZJDX zjdx = new ZJDX();
        // zjlx is the only field converted before it is stored; zjhm and every other copied field
        // pass through unchanged.
        zjdx.setZjlx(TrainOrderLogic.transitionContact(zjlx));
        zjdx.setZjhm(zjhm);
        zjjh.add(zjdx);
        contact.setZjjh(zjjh);
        // cksj becomes the Contact phone, while sfyt, sfwb and the y-prefixed fields have no
        // counterpart in the result.
        contact.setPhone(cksj);
        return contact;
    }



}
