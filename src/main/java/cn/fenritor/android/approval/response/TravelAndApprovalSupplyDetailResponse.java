/*
 * Holds one TravelAndApprovalSupplyDetailResponse record as 32 String fields and a list of
 * TravelAndApprovalAddpicinfos, all added to BaseResponse. Many values come in pairs, such as
 * cfdid/cfdmc, mddid/mddmc, bxlx/bxlxmc, fws/fwsmc, xflx/xflxmc and cbzx/cbzxmc. Each half has its
 * own setter, and nothing keeps the two in step. Every accessor only stores or returns a
 * reference, with no parsing or checks, so unset fields read as null.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.List;

/**
 * 补录详情
 */
public class TravelAndApprovalSupplyDetailResponse extends BaseResponse {
    /**
     * bldh, sqdh, ddbh and bxdh are independent text fields; setting one neither fills nor checks
     * the others.
     */
    private String bldh;
    /**
     * blrid and blrmc are a separate pair; changing one leaves the other as it was.
     */
    private String blrid;
    private String blrmc;
    private String bllx;
    private String cfdid;
    private String cfdmc;
    private String mddid;
    private String mddmc;
    private String bxlx;
    private String bxlxmc;
    private String fws;
    private String fwsmc;
    /**
     * xcrqs and xcrqz are kept as text, so the class never checks that one comes before the other.
     * Any date comparison must parse them first.
     */
    private String xcrqs;
    private String xcrqz;
    private String xcsm;
    private String xflx;
    private String xflxmc;
    /**
     * fyfsje and bxje are separate texts. The class neither derives one from the other nor
     * compares them, so they can disagree.
     */
    private String fyfsje;
    /**
     * fyfssj is plain text, so no date or time format is enforced.
     */
    private String fyfssj;
    private String cbzx;
    private String cbzxmc;
    private String xm;
    private String bxje;
    private String fysm;
    /**
     * sfxybx and sfkxg hold flag text with no boolean conversion, so callers must compare the
     * exact strings they receive.
     */
    private String sfxybx;
    private String sqdh;
    private String ddbh;
    private String fph;
    private String xmmc;
    private String sfkxg;
    private String bxdh;
    /**
     * Null until setFjjh runs; getFjjh returns this same list, not a copy.
     */
    private List<TravelAndApprovalAddpicinfos> fjjh;
    /**
     * fpdm is declared below its accessors, which Java allows. Like fph, it is plain text with no
     * format check.
     */
    public String getFpdm() {
        return fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    private String fpdm;

    public List<TravelAndApprovalAddpicinfos> getFjjh() {
        return fjjh;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show through getFjjh.
     */
    public void setFjjh(List<TravelAndApprovalAddpicinfos> fjjh) {
        this.fjjh = fjjh;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    /**
     * Each of these accessors only reads or writes its own field, so they can be called in any
     * order.
     */
    public String getBlrid() {
        return blrid;
    }

    public void setBlrid(String blrid) {
        this.blrid = blrid;
    }

    public String getBlrmc() {
        return blrmc;
    }

    public void setBlrmc(String blrmc) {
        this.blrmc = blrmc;
    }

    public String getBllx() {
        return bllx;
    }

    public void setBllx(String bllx) {
        this.bllx = bllx;
    }

    public String getCfdid() {
        return cfdid;
    }

    public void setCfdid(String cfdid) {
        this.cfdid = cfdid;
    }

    public String getCfdmc() {
        return cfdmc;
    }

    public void setCfdmc(String cfdmc) {
        this.cfdmc = cfdmc;
    }

    public String getMddid() {
        return mddid;
    }

    public void setMddid(String mddid) {
        this.mddid = mddid;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }

    public String getXcrqs() {
        return xcrqs;
    }

    public void setXcrqs(String xcrqs) {
        this.xcrqs = xcrqs;
    }

    public String getXcrqz() {
        return xcrqz;
    }

    public void setXcrqz(String xcrqz) {
        this.xcrqz = xcrqz;
    }

    public String getXcsm() {
        return xcsm;
    }

    public void setXcsm(String xcsm) {
        this.xcsm = xcsm;
    }

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getBxlxmc() {
        return bxlxmc;
    }

    public void setBxlxmc(String bxlxmc) {
        this.bxlxmc = bxlxmc;
    }

    /**
     * getFws and setFws are separated by the fwsmc pair. The split is layout only and does not
     * link the two fields.
     */
    public String getFws() {
        return fws;
    }

    public String getFwsmc() {
        return fwsmc;
    }

    public void setFwsmc(String fwsmc) {
        this.fwsmc = fwsmc;
    }

    public void setFws(String fws) {
        this.fws = fws;
    }

    public String getXflx() {
        return xflx;
    }

    public void setXflx(String xflx) {
        this.xflx = xflx;
    }

    public String getXflxmc() {
        return xflxmc;
    }

    public void setXflxmc(String xflxmc) {
        this.xflxmc = xflxmc;
    }

    public String getFyfsje() {
        return fyfsje;
    }

    public void setFyfsje(String fyfsje) {
        this.fyfsje = fyfsje;
    }

    public String getFyfssj() {
        return fyfssj;
    }

    public void setFyfssj(String fyfssj) {
        this.fyfssj = fyfssj;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }

    public String getSqdh() {
        return sqdh;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getBxdh() {
        return bxdh;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public String getBxje() {
        return bxje;
    }

    public void setBxje(String bxje) {
        this.bxje = bxje;
    }

    public String getFysm() {
        return fysm;
    }

    public void setFysm(String fysm) {
        this.fysm = fysm;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    /**
     * xmmc is set independently of xm; neither setter touches the other field.
     */
    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getFph() {
        return fph;
    }

    public void setFph(String fph) {
        this.fph = fph;
    }

    public String getSfkxg() {
        return sfkxg;
    }

    public void setSfkxg(String sfkxg) {
        this.sfkxg = sfkxg;
    }

    /**
     * Returns bldh exactly as set, or null if setBldh was never called.
     */
    public String getBldh() {
        return bldh;
    }

    public void setBldh(String bldh) {
        this.bldh = bldh;
    }



}
