/*
 * Holds one visa order's detail as a Serializable BaseResponse: mostly String fields, one int
 * version, two lists (VisaOrderDetailApprovalInfos in spjh and VisaOrderDetailInfo in qzrjh) and
 * two single nested objects, psdx and fpdx. Each field has one plain getter and setter with no
 * checks, conversion or copying, so lists and nested objects are shared with whoever set or reads
 * them. Unset String and object fields are null, while version is 0.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaOrderDetailApprovalInfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so field changes alter the computed one and break reading older
 * serialized copies. If BaseResponse is not Serializable, its fields are skipped and rebuilt by
 * its no-arg constructor. spjh, qzrjh, psdx and fpdx are written too, so each non-null value, and
 * the list class holding it, must be Serializable, or writeObject throws NotSerializableException.
 */
public class VisaOrderDetailResponse extends BaseResponse implements Serializable {
    private String jskdid;
    private String jskdmc;
    private String jskddh;
    private String gysdz;
    private String fs_qxq;
    private String fs_qxh;
    private String xgz1;
    private String xgz2;

    private String sfkjs;
    private String sfksj;
    private String spdh;
    /**
     * Declared as List, so any List implementation is accepted; for serialization it must be a
     * serializable one such as ArrayList.
     */
    private List<VisaOrderDetailApprovalInfos> spjh;

    private String spzt;

    private String ccxm;
    private String ccxmmc;
    private String ccsx;
    private String spgz;

    private String cllx;      //处理方式

    private String fwf;
    private String sfkss;
    private String qzid;
    /**
     * The only primitive field. It reads 0 until set while every other field reads null, so 0
     * cannot tell an unset version from a real one.
     */
    private int version;
    private String ddbh;
    private String ddzt;
    private String ztmc;
    private String gjdm;
    private String qzlx;
    private String qzmc;
    private String cfrq;
    private String tcfl;
    private String tcmc;
    private String lqhf;
    private String blzq;
    private String tlq;
    private String yxq;
    private String qzrs;
    private String zfzt;
    private String zfmc;
    private String ydrq;
    private String ttf;
    private String zfkm;
    private String zfsj;
    private String zfzh;
    private String zfje;
    private String tsyq;
    private String gy_shbh;
    private String gysmc;
    private String bxzj;
    private String pszj;
    private String ddje;
    private String bhxm;
    private String fwbz;
    private String qxgz;
    private String xssm;
    private String kqx;
    private String kzf;
    private String sfkt;

    /**
     * Together with spjh, these are the nested members. A reader must check each one for null
     * before walking into it, since no constructor or setter fills in a default.
     */
    private List<VisaOrderDetailInfo> qzrjh;
    private VisaOrderDetailpsinfos psdx;
    private VisaOrderDetailfpinfos fpdx;

    /**
     * This and the String accessors that follow return the raw text unchanged. Any value that
     * encodes a number, date or code must be parsed, or compared with equals, by the caller.
     */
    public String getJskdid() {
        return jskdid;
    }

    public void setJskdid(String jskdid) {
        this.jskdid = jskdid;
    }

    public String getJskdmc() {
        return jskdmc;
    }

    public void setJskdmc(String jskdmc) {
        this.jskdmc = jskdmc;
    }

    public String getJskddh() {
        return jskddh;
    }

    public void setJskddh(String jskddh) {
        this.jskddh = jskddh;
    }

    public String getGysdz() {
        return gysdz;
    }

    public void setGysdz(String gysdz) {
        this.gysdz = gysdz;
    }

    /**
     * Underscored names such as fs_qxq and gy_shbh keep the underscore in the accessor name too,
     * so field and accessor names match character for character.
     */
    public String getFs_qxq() {
        return fs_qxq;
    }

    public void setFs_qxq(String fs_qxq) {
        this.fs_qxq = fs_qxq;
    }

    public String getFs_qxh() {
        return fs_qxh;
    }

    public void setFs_qxh(String fs_qxh) {
        this.fs_qxh = fs_qxh;
    }

    public String getXgz1() {
        return xgz1;
    }

    public void setXgz1(String xgz1) {
        this.xgz1 = xgz1;
    }

    public String getXgz2() {
        return xgz2;
    }

    public void setXgz2(String xgz2) {
        this.xgz2 = xgz2;
    }

    public String getSfkjs() {
        return sfkjs;
    }

    public void setSfkjs(String sfkjs) {
        this.sfkjs = sfkjs;
    }

    public String getSfksj() {
        return sfksj;
    }

    public void setSfksj(String sfksj) {
        this.sfksj = sfksj;
    }

    public String getSpdh() {
        return spdh;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    /**
     * The matching setSpjh sits after the fwf accessors, not next to this getter.
     */
    public List<VisaOrderDetailApprovalInfos> getSpjh() {
        return spjh;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSpjh.
     */
    public void setSpjh(List<VisaOrderDetailApprovalInfos> spjh) {
        this.spjh = spjh;
    }

    public String getSpzt() {
        return spzt;
    }

    public void setSpzt(String spzt) {
        this.spzt = spzt;
    }

    public String getCcxm() {
        return ccxm;
    }

    public void setCcxm(String ccxm) {
        this.ccxm = ccxm;
    }

    public String getCcxmmc() {
        return ccxmmc;
    }

    public void setCcxmmc(String ccxmmc) {
        this.ccxmmc = ccxmmc;
    }

    public String getCcsx() {
        return ccsx;
    }

    public void setCcsx(String ccsx) {
        this.ccsx = ccsx;
    }

    public String getSpgz() {
        return spgz;
    }

    public void setSpgz(String spgz) {
        this.spgz = spgz;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Any int is accepted, negative values included, and nothing ties it to the String fields.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String getSfkss() {
        return sfkss;
    }

    public void setSfkss(String sfkss) {
        this.sfkss = sfkss;
    }

    /**
     * qzid, gjdm, qzlx, qzmc, tcfl, lqhf, tlq, yxq, bhxm, fwbz, qxgz, xssm and gy_shbh share their
     * name and String type with fields of VisaInfoDetailResponse, so values copy across without
     * conversion. Nothing here keeps the two in sync.
     */
    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getGjdm() {
        return gjdm;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public String getQzmc() {
        return qzmc;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getTcfl() {
        return tcfl;
    }

    public void setTcfl(String tcfl) {
        this.tcfl = tcfl;
    }

    public String getTcmc() {
        return tcmc;
    }

    public void setTcmc(String tcmc) {
        this.tcmc = tcmc;
    }

    public String getLqhf() {
        return lqhf;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }

    public String getBlzq() {
        return blzq;
    }

    public void setBlzq(String blzq) {
        this.blzq = blzq;
    }

    public String getTlq() {
        return tlq;
    }

    public void setTlq(String tlq) {
        this.tlq = tlq;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public String getQzrs() {
        return qzrs;
    }

    public void setQzrs(String qzrs) {
        this.qzrs = qzrs;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getZfmc() {
        return zfmc;
    }

    public void setZfmc(String zfmc) {
        this.zfmc = zfmc;
    }

    public String getYdrq() {
        return ydrq;
    }

    public void setYdrq(String ydrq) {
        this.ydrq = ydrq;
    }

    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }

    public String getZfkm() {
        return zfkm;
    }

    public void setZfkm(String zfkm) {
        this.zfkm = zfkm;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getTsyq() {
        return tsyq;
    }

    public void setTsyq(String tsyq) {
        this.tsyq = tsyq;
    }

    public String getBhxm() {
        return bhxm;
    }

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getXssm() {
        return xssm;
    }

    public void setXssm(String xssm) {
        this.xssm = xssm;
    }

    public String getKqx() {
        return kqx;
    }

    public void setKqx(String kqx) {
        this.kqx = kqx;
    }

    public String getKzf() {
        return kzf;
    }

    public void setKzf(String kzf) {
        this.kzf = kzf;
    }

    public String getSfkt() {
        return sfkt;
    }

    public void setSfkt(String sfkt) {
        this.sfkt = sfkt;
    }

    public String getGy_shbh() {
        return gy_shbh;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public String getGysmc() {
        return gysmc;
    }

    public void setGysmc(String gysmc) {
        this.gysmc = gysmc;
    }

    public String getBxzj() {
        return bxzj;
    }

    public void setBxzj(String bxzj) {
        this.bxzj = bxzj;
    }

    public String getPszj() {
        return pszj;
    }

    public void setPszj(String pszj) {
        this.pszj = pszj;
    }

    public String getDdje() {
        return ddje;
    }

    /**
     * Like every setter here, it stores the argument as given, and null or empty text is accepted
     * without complaint.
     */
    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    /**
     * Returns the stored list or null; iterating over it without a null check throws
     * NullPointerException on an unset response.
     */
    public List<VisaOrderDetailInfo> getQzrjh() {
        return qzrjh;
    }

    /**
     * Keeps the reference passed in, so the caller and this response share one list.
     */
    public void setQzrjh(List<VisaOrderDetailInfo> qzrjh) {
        this.qzrjh = qzrjh;
    }

    /**
     * Returns the single nested VisaOrderDetailpsinfos object, not a list; it is null when unset.
     */
    public VisaOrderDetailpsinfos getPsdx() {
        return psdx;
    }

    public void setPsdx(VisaOrderDetailpsinfos psdx) {
        this.psdx = psdx;
    }

    /**
     * Like getPsdx, this returns a single nested object that is null until setFpdx runs.
     */
    public VisaOrderDetailfpinfos getFpdx() {
        return fpdx;
    }

    /**
     * Replaces the whole nested object, and passing null clears it.
     */
    public void setFpdx(VisaOrderDetailfpinfos fpdx) {
        this.fpdx = fpdx;
    }
}
