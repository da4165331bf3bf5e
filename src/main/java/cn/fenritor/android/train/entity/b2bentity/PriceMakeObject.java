/*
 * Holds three strings, ddbh, ddjg and ddlx, behind plain accessors; ddjg is stored as text, so any
 * arithmetic on it needs parsing by the caller.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class PriceMakeObject implements Serializable {
    private String ddbh;
    private String ddjg;
    private String ddlx;
    public String getDdbh() {
        return ddbh;
    }
    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
    public String getDdjg() {
        return ddjg;
    }
    public void setDdjg(String ddjg) {
        this.ddjg = ddjg;
    }
    public String getDdlx() {
        return ddlx;
    }
    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

}
