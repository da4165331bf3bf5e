/*
 * Serializable record of seven strings, dpzh through dpnr, each exposed by a getter and setter
 * pair with no checks or conversion. Every field starts null and keeps exactly the string it is
 * given, empty or null included. Nothing here parses any value or relates one field to another.
 * Because equals and hashCode are not overridden, two instances are equal only when they are the
 * same object.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class CommentObject implements Serializable {
    private String dpzh;
    private String dpsj;
    private String xlpf;
    private String dypf;
    private String cypf;
    private String zspf;
    private String dpnr;

    public String getDpzh() {
        return dpzh;
    }

    public void setDpzh(String dpzh) {
        this.dpzh = dpzh;
    }

    public String getDpsj() {
        return dpsj;
    }

    public void setDpsj(String dpsj) {
        this.dpsj = dpsj;
    }

    public String getXlpf() {
        return xlpf;
    }

    public void setXlpf(String xlpf) {
        this.xlpf = xlpf;
    }

    public String getDypf() {
        return dypf;
    }

    public void setDypf(String dypf) {
        this.dypf = dypf;
    }

    public String getCypf() {
        return cypf;
    }

    public void setCypf(String cypf) {
        this.cypf = cypf;
    }

    public String getZspf() {
        return zspf;
    }

    public void setZspf(String zspf) {
        this.zspf = zspf;
    }

    public String getDpnr() {
        return dpnr;
    }

    public void setDpnr(String dpnr) {
        this.dpnr = dpnr;
    }
}
