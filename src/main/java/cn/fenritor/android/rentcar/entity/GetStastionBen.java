/*
 * Holds thirteen String values for one record, each behind an unchecked getter and setter; a field
 * never set reads back as null.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class GetStastionBen implements Serializable {

    /**
     * Most fields share the zd prefix. zdjd/zdwd and zdgdjd/zdgdwd are two stem pairs that are
     * stored as text and never parsed or checked, so converting them to numbers and handling null
     * or malformed values is left to callers.
     */
    private String zdid;
    private String zdmc;
    private String zdbh;
    private String zdjd;
    private String zdwd;
    private String zdgdjd;
    private String zdgdwd;
    private String zdcs;
    private String zdpy;
    private String csbh;
    private String ckdh;
    private String ckmc;
    /**
     * type is declared last, but its accessors come first in the class; member order has no effect
     * on behaviour. Without equals or hashCode, two instances compare only by identity.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZdid() {
        return zdid;
    }

    public void setZdid(String zdid) {
        this.zdid = zdid;
    }

    public String getZdmc() {
        return zdmc;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public String getZdbh() {
        return zdbh;
    }

    public void setZdbh(String zdbh) {
        this.zdbh = zdbh;
    }

    public String getZdjd() {
        return zdjd;
    }

    public void setZdjd(String zdjd) {
        this.zdjd = zdjd;
    }

    public String getZdwd() {
        return zdwd;
    }

    public void setZdwd(String zdwd) {
        this.zdwd = zdwd;
    }

    public String getZdgdjd() {
        return zdgdjd;
    }

    public void setZdgdjd(String zdgdjd) {
        this.zdgdjd = zdgdjd;
    }

    public String getZdgdwd() {
        return zdgdwd;
    }

    public void setZdgdwd(String zdgdwd) {
        this.zdgdwd = zdgdwd;
    }

    public String getZdcs() {
        return zdcs;
    }

    public void setZdcs(String zdcs) {
        this.zdcs = zdcs;
    }

    public String getZdpy() {
        return zdpy;
    }

    public void setZdpy(String zdpy) {
        this.zdpy = zdpy;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCkdh() {
        return ckdh;
    }

    public void setCkdh(String ckdh) {
        this.ckdh = ckdh;
    }

    public String getCkmc() {
        return ckmc;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }
}
