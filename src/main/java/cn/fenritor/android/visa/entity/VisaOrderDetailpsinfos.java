/*
 * Holds delivery data for an order as six String fields with plain accessors, each null until set
 * and stored as given. psdh and lxdh are separate fields, so setting one never fills the other.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 配送信息
 */
public class VisaOrderDetailpsinfos implements Serializable {
    /**
     * 配送地址
     */
    private String psdz;
    /**
     * 配送电话
     */
    private String psdh;
    /**
     * 配送费
     */
    private String psf;
    /**
     * 联系人
     */
    private String lxr;
    /**
     * 联系电话
     */
    private String lxdh;
    /**
     * 配送方式
     */
    private String psfs;

    public String getPsdh() {
        return psdh;
    }

    public void setPsdh(String psdh) {
        this.psdh = psdh;
    }

    public String getPsfs() {
        return psfs;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public String getPsdz() {
        return psdz;
    }

    public void setPsdz(String psdz) {
        this.psdz = psdz;
    }

    /**
     * psf is text. Any sum with other charges needs parsing by the caller, which must also handle
     * null or empty values.
     */
    public String getPsf() {
        return psf;
    }

    public void setPsf(String psf) {
        this.psf = psf;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

}
