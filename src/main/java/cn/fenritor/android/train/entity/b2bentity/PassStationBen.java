/*
 * Holds seven strings, sxh, zdmc, zcbm, ddsk, cfsk, sfjt and tlsj, with direct getters and setters
 * and no derived or validated values.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class PassStationBen implements Serializable{
    /**
     * Every field is text, so any numeric use of a value such as sxh needs parsing first. Compared
     * as strings, values sort by character, so "10" comes before "9".
     */
    private String sxh;
    private String zdmc;
    private String zcbm;
    private String ddsk;
    private String cfsk;
    private String sfjt;
    private String tlsj;
    public String getSxh() {
        return sxh;
    }
    public void setSxh(String sxh) {
        this.sxh = sxh;
    }
    public String getZdmc() {
        return zdmc;
    }
    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }
    public String getZcbm() {
        return zcbm;
    }
    public void setZcbm(String zcbm) {
        this.zcbm = zcbm;
    }
    public String getDdsk() {
        return ddsk;
    }
    public void setDdsk(String ddsk) {
        this.ddsk = ddsk;
    }
    public String getCfsk() {
        return cfsk;
    }
    public void setCfsk(String cfsk) {
        this.cfsk = cfsk;
    }
    public String getSfjt() {
        return sfjt;
    }
    public void setSfjt(String sfjt) {
        this.sfjt = sfjt;
    }
    public String getTlsj() {
        return tlsj;
    }
    public void setTlsj(String tlsj) {
        this.tlsj = tlsj;
    }

}
