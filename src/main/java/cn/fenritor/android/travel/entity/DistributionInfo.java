/*
 * Serializable bag of thirteen strings, fplx through yhzh, with a getter and a setter for each and
 * no other behaviour. Fields are declared in alphabetical order of their names, and the accessors
 * follow that same order. Every value starts null and is stored exactly as passed, so empty
 * strings and nulls pass through unchanged. No equals or hashCode is declared, so instances
 * compare by identity.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class DistributionInfo implements Serializable {
    private String fplx;
    private String fpmx;
    private String fptt;
    private String kdgs;
    private String khyh;
    private String nsrsbh;
    private String psf;
    private String psfs;
    private String sjdz;
    private String sjrdh;
    private String sjrxm;
    private String ttbh;
    private String yhzh;

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getFpmx() {
        return fpmx;
    }

    public void setFpmx(String fpmx) {
        this.fpmx = fpmx;
    }

    public String getFptt() {
        return fptt;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public String getKdgs() {
        return kdgs;
    }

    public void setKdgs(String kdgs) {
        this.kdgs = kdgs;
    }

    public String getKhyh() {
        return khyh;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getPsf() {
        return psf;
    }

    /**
     * psf and psfs are separate fields despite sharing a prefix; setPsf never touches psfs, and
     * setPsfs never touches psf.
     */
    public void setPsf(String psf) {
        this.psf = psf;
    }

    public String getPsfs() {
        return psfs;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public String getSjdz() {
        return sjdz;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public String getSjrxm() {
        return sjrxm;
    }

    public void setSjrxm(String sjrxm) {
        this.sjrxm = sjrxm;
    }

    public String getTtbh() {
        return ttbh;
    }

    /**
     * ttbh is independent of fptt and every other field; setting one leaves the rest as they were.
     */
    public void setTtbh(String ttbh) {
        this.ttbh = ttbh;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
}
