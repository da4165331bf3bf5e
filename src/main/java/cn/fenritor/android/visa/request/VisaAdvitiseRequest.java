/*
 * Request bean of nineteen String fields on top of BaseRequest. Each field has a plain getter and
 * setter.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class VisaAdvitiseRequest extends BaseRequest {
    /**
     * Every field starts null and stays null until its setter runs.
     */
    private String qzlx;
    private String jd;
    private String wd;
    private String ggwbh;
    private String ggsl;
    private String cfcs;
    private String ddcs;
    private String cfrq;
    private String hkgs;
    private String cw;
    private String csbh;
    private String hcpcfz;
    private String hcpddz;
    private String lycfcs;
    private String lymddcs;
    private String lyxlfl;
    private String lyxlzt;
    private String lyxllx;
    private String qzgj;

    /**
     * The accessors perform no validation, trimming or conversion; a setter stores exactly the
     * reference it is given, null and empty strings included.
     */
    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getGgwbh() {
        return ggwbh;
    }

    public void setGgwbh(String ggwbh) {
        this.ggwbh = ggwbh;
    }

    public String getGgsl() {
        return ggsl;
    }

    public void setGgsl(String ggsl) {
        this.ggsl = ggsl;
    }

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getHkgs() {
        return hkgs;
    }

    public void setHkgs(String hkgs) {
        this.hkgs = hkgs;
    }

    public String getCw() {
        return cw;
    }

    public void setCw(String cw) {
        this.cw = cw;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getHcpcfz() {
        return hcpcfz;
    }

    public void setHcpcfz(String hcpcfz) {
        this.hcpcfz = hcpcfz;
    }

    public String getHcpddz() {
        return hcpddz;
    }

    public void setHcpddz(String hcpddz) {
        this.hcpddz = hcpddz;
    }

    public String getLycfcs() {
        return lycfcs;
    }

    public void setLycfcs(String lycfcs) {
        this.lycfcs = lycfcs;
    }

    public String getLymddcs() {
        return lymddcs;
    }

    public void setLymddcs(String lymddcs) {
        this.lymddcs = lymddcs;
    }

    public String getLyxlfl() {
        return lyxlfl;
    }

    public void setLyxlfl(String lyxlfl) {
        this.lyxlfl = lyxlfl;
    }

    public String getLyxlzt() {
        return lyxlzt;
    }

    public void setLyxlzt(String lyxlzt) {
        this.lyxlzt = lyxlzt;
    }

    public String getLyxllx() {
        return lyxllx;
    }

    public void setLyxllx(String lyxllx) {
        this.lyxllx = lyxllx;
    }

    public String getQzgj() {
        return qzgj;
    }

    /**
     * Setting a field again simply overwrites it, so the last call wins.
     */
    public void setQzgj(String qzgj) {
        this.qzgj = qzgj;
    }
}
