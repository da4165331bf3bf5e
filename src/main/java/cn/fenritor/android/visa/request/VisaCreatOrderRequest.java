/*
 * Create-order request, sent by VisaYudingLogic.doCreatOrderRequest. It gathers seventeen String
 * fields, a list of VisaTravelerInfo entries and two nested objects. toXML renders it as XStream
 * XML under a request root. Because two field names contain underscores, the caller must collapse
 * XStream's doubled underscores before sending.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.visa.entity.VisaFillinfoDistributionInfos;
import cn.fenritor.android.visa.entity.VisaFillinfoInvoiceInfos;
import cn.fenritor.android.visa.entity.VisaTravelerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class VisaCreatOrderRequest extends BaseRequest {
    private String spdh;
    /**
     * The underscore in this name, and in vip_tssp, is escaped by XStream as a double underscore,
     * which VisaYudingLogic undoes after toXML.
     */
    private String gy_shbh;
    private String lxr;
    private String lxdh;
    private String lxryx;
    private String tsyq;
    private String sfxyfp;
    private String cfrq;
    private String cllx;
    private String qzid;
    private String ccsx;
    private String ccxm;
    private String ccxmmc;
    private String bhxm;
    private String vip_tssp;

    public String getVip_tssp() {
        return vip_tssp;
    }

    public void setVip_tssp(String vip_tssp) {
        this.vip_tssp = vip_tssp;
    }

    public String getSpdh() {
        return spdh;
    }

    public void setSpdh(String spdh) {
        this.spdh = spdh;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    private String qxgz;


    public String getBhxm() {
        return bhxm;
    }

    public void setBhxm(String bhxm) {
        this.bhxm = bhxm;
    }

    public String getCcxmmc() {
        return ccxmmc;
    }

    public void setCcxmmc(String ccxmmc) {
        this.ccxmmc = ccxmmc;
    }

    public String getCcxm() {
        return ccxm;
    }

    public void setCcxm(String ccxm) {
        this.ccxm = ccxm;
    }

    public String getCcsx() {
        return ccsx;
    }

    public void setCcsx(String ccsx) {
        this.ccsx = ccsx;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    /**
     * Like every String here it is null until set. XStream leaves null fields out, so unset values
     * produce no element at all instead of an empty one.
     */
    private String qzrs;

    public String getQzrs() {
        return qzrs;
    }

    public void setQzrs(String qzrs) {
        this.qzrs = qzrs;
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

    public String getLxryx() {
        return lxryx;
    }

    public void setLxryx(String lxryx) {
        this.lxryx = lxryx;
    }

    public String getTsyq() {
        return tsyq;
    }

    public void setTsyq(String tsyq) {
        this.tsyq = tsyq;
    }

    public String getGy_shbh() {
        return gy_shbh;
    }

    public void setGy_shbh(String gy_shbh) {
        this.gy_shbh = gy_shbh;
    }

    public String getSfxyfp() {
        return sfxyfp;
    }

    public void setSfxyfp(String sfxyfp) {
        this.sfxyfp = sfxyfp;
    }

    public List<VisaTravelerInfo> getQzrjh() {
        return qzrjh;
    }

    public void setQzrjh(List<VisaTravelerInfo> qzrjh) {
        this.qzrjh = qzrjh;
    }

    public VisaFillinfoDistributionInfos getPsdx() {
        return psdx;
    }

    public void setPsdx(VisaFillinfoDistributionInfos psdx) {
        this.psdx = psdx;
    }

    public VisaFillinfoInvoiceInfos getFpdx() {
        return fpdx;
    }

    public void setFpdx(VisaFillinfoInvoiceInfos fpdx) {
        this.fpdx = fpdx;
    }

    /**
     * Each traveller in the list becomes a qzrdx element through the alias in toXML.
     */
    private List<VisaTravelerInfo> qzrjh;
    /**
     * These are written as nested psdx and fpdx elements built from their own fields, and are
     * omitted when null.
     */
    private VisaFillinfoDistributionInfos psdx;
    private VisaFillinfoInvoiceInfos fpdx;

    /**
     * A fresh XStream per call. The qzrdx alias must match the element name the list entries are
     * expected under, and request names the root.
     */
    public String toXML() {
        XStream xStream = new XStream();
        xStream.alias("qzrdx", VisaTravelerInfo.class);
        xStream.alias("request", VisaCreatOrderRequest.class);
        return xStream.toXML(this);
    }
}
