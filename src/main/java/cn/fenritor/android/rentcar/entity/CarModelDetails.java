/*
 * Carries the values of one entry from a model's detail list: eighteen String fields and one
 * double, each behind an unchecked getter and setter. equals and hashCode are built over the same
 * twelve String fields in the same order, so the two stay consistent, while fwf, sfykj, gysbh,
 * jjmslb, ffgz, wbyy and jggkfs play no part in identity. CarModelInfo keeps these objects in its
 * cplist, relies on this equals when comparing lists, and filters them by fwlx in
 * getCarModelClassify.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 
 * 车型详情
 * 
 */
public class CarModelDetails implements Serializable {

    private String cpid;

    private String gysmc;// | String | 否 | 供应商名称
    private String xsjg;
    private String yygz;
    private String ddgz;
    private String qxgz;
    private String fwys;
    private String fwbz;
    /**
     * getCarModelClassify in CarModelInfo matches this value exactly against "1" or "2". A null or
     * blank value, or any other text such as " 1", leaves the entry out of both groups.
     */
    private String fwlx;
    private String cgl;
    private String gystb;
    private String pf;
    /**
     * The only non-String field. As a primitive it defaults to 0.0 rather than null, and since
     * equals and hashCode ignore it, two entries differing only here count as equal.
     */
    private double fwf;
    private String sfykj;
    private String gysbh;
    private String jjmslb;
    private String ffgz;
    private String wbyy;
    private String jggkfs;

    public String getJggkfs() {
        return jggkfs;
    }

    public void setJggkfs(String jggkfs) {
        this.jggkfs = jggkfs;
    }

    public String getWbyy() {
        return wbyy;
    }

    public void setWbyy(String wbyy) {
        this.wbyy = wbyy;
    }

    public String getFfgz() {
        return ffgz;
    }

    public void setFfgz(String ffgz) {
        this.ffgz = ffgz;
    }

    public String getGysbh() {
        return gysbh;
    }

    public void setGysbh(String gysbh) {
        this.gysbh = gysbh;
    }

    public String getJjmslb() {
        return jjmslb;
    }

    public void setJjmslb(String jjmslb) {
        this.jjmslb = jjmslb;
    }

    public String getSfykj() {
        return sfykj;
    }

    public void setSfykj(String sfykj) {
        this.sfykj = sfykj;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getXsjg() {
        return xsjg;
    }

    public void setXsjg(String xsjg) {
        this.xsjg = xsjg;
    }

    public String getYygz() {
        return yygz;
    }

    public void setYygz(String yygz) {
        this.yygz = yygz;
    }

    public String getDdgz() {
        return ddgz;
    }

    public void setDdgz(String ddgz) {
        this.ddgz = ddgz;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getFwys() {
        return fwys;
    }

    public void setFwys(String fwys) {
        this.fwys = fwys;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getFwlx() {
        return fwlx;
    }

    public void setFwlx(String fwlx) {
        this.fwlx = fwlx;
    }

    public String getCgl() {
        return cgl;
    }

    public void setCgl(String cgl) {
        this.cgl = cgl;
    }

    public String getGystb() {
        return gystb;
    }

    public void setGystb(String gystb) {
        this.gystb = gystb;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    /**
     * Null-safe field-by-field comparison: a null field matches only a null field on the other
     * side, and the first mismatch returns false. The getClass check means a subclass instance
     * never equals a CarModelDetails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CarModelDetails that = (CarModelDetails) o;

        if (cpid != null ? !cpid.equals(that.cpid) : that.cpid != null) {
            return false;
        }
        if (gysmc != null ? !gysmc.equals(that.gysmc) : that.gysmc != null) {
            return false;
        }
        if (xsjg != null ? !xsjg.equals(that.xsjg) : that.xsjg != null) {
            return false;
        }
        if (yygz != null ? !yygz.equals(that.yygz) : that.yygz != null) {
            return false;
        }
        if (ddgz != null ? !ddgz.equals(that.ddgz) : that.ddgz != null) {
            return false;
        }
        if (qxgz != null ? !qxgz.equals(that.qxgz) : that.qxgz != null) {
            return false;
        }
        if (fwys != null ? !fwys.equals(that.fwys) : that.fwys != null) {
            return false;
        }
        if (fwbz != null ? !fwbz.equals(that.fwbz) : that.fwbz != null) {
            return false;
        }
        if (fwlx != null ? !fwlx.equals(that.fwlx) : that.fwlx != null) {
            return false;
        }
        if (cgl != null ? !cgl.equals(that.cgl) : that.cgl != null) {
            return false;
        }
        if (pf != null ? !pf.equals(that.pf) : that.pf != null) {
            return false;
        }
        return gystb != null ? gystb.equals(that.gystb) : that.gystb == null;

    }

    /**
     * Combines the same twelve fields with a multiply-by-31 fold, where a null field contributes
     * 0. With only cpid set to "a" (hash 97), the result is 97 multiplied by 31 eleven times,
     * wrapping around in int arithmetic. Any field added to equals has to be added here too, or
     * equal objects could hash differently.
     */
    @Override
    public int hashCode() {
        int result = cpid != null ? cpid.hashCode() : 0;
        result = 31 * result + (gysmc != null ? gysmc.hashCode() : 0);
        result = 31 * result + (xsjg != null ? xsjg.hashCode() : 0);
        result = 31 * result + (yygz != null ? yygz.hashCode() : 0);
        result = 31 * result + (ddgz != null ? ddgz.hashCode() : 0);
        result = 31 * result + (qxgz != null ? qxgz.hashCode() : 0);
        result = 31 * result + (fwys != null ? fwys.hashCode() : 0);
        result = 31 * result + (fwbz != null ? fwbz.hashCode() : 0);
        result = 31 * result + (fwlx != null ? fwlx.hashCode() : 0);
        result = 31 * result + (cgl != null ? cgl.hashCode() : 0);
        result = 31 * result + (pf != null ? pf.hashCode() : 0);
        result = 31 * result + (gystb != null ? gystb.hashCode() : 0);
        return result;
    }
}
