/*
 * Holds one record of eleven String values, each reachable through a plain getter and setter with
 * no validation, conversion or defaulting, so a field never set reads back as null. The class
 * implements Serializable, and since every field is a String, the whole object can go through Java
 * serialization as it stands.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class CancelOrderBen implements Serializable {

    /**
     * No explicit serialVersionUID is declared, so Java serialization derives one from the class
     * shape. Adding, removing or retyping any of these fields changes that value and makes
     * previously serialized instances unreadable. Without equals or hashCode, two records compare
     * only by identity.
     */
    private String ddztzw;
    private String ddbh;
    private String jslx;
    private String ycsj;
    private String ckxm;
    private String cfdmc;
    private String mddmc;
    private String ythjje;
    private String cxzmc;
    private String gysmc;
    private String ddzt;

    public String getDdztzw() {
        return ddztzw;
    }

    public void setDdztzw(String ddztzw) {
        this.ddztzw = ddztzw;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getJslx() {
        return jslx;
    }

    public void setJslx(String jslx) {
        this.jslx = jslx;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }

    public String getCkxm() {
        return ckxm;
    }

    public void setCkxm(String ckxm) {
        this.ckxm = ckxm;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    public String getYthjje() {
        return ythjje;
    }

    public void setYthjje(String ythjje) {
        this.ythjje = ythjje;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

}
