/*
 * Describes one visa applicant: scalar values held as Strings, plus a nested VisaCostCentreInfos
 * object and a list of VisaFillinfoInsuranceInfos entries, all exposed through plain getters and
 * setters.
 */
package cn.fenritor.android.visa.entity;

import java.util.List;

public class VisaTravelerInfo {
   private String qzrid;//	签证人ID
    /**
     * Holds a VisaCostCentreInfos reference, not an id string; it is null until setCbzxdx is
     * called.
     */
    private VisaCostCentreInfos cbzxdx;//	成本中心
    private String qzrxm; //签证人姓名
    private String zjlx;//	证件类型
    private String zjhm;//证件号码
    private String sjh;//手机号
    private String rqfl;	//人群分类
    /**
     * A String rather than a boolean, so the flag's values are whatever text the data carries;
     * nothing here ties it to whether bxjh is empty.
     */
    private String sfxybx;	//是否需要保险
    private List<VisaFillinfoInsuranceInfos> bxjh;//保险集合
    private String clkid;//材料库ID

    public String getQzrid() {
        return qzrid;
    }

    public void setQzrid(String qzrid) {
        this.qzrid = qzrid;
    }

    public VisaCostCentreInfos getCbzxdx() {
        return cbzxdx;
    }

    public void setCbzxdx(VisaCostCentreInfos cbzxdx) {
        this.cbzxdx = cbzxdx;
    }

    public String getQzrxm() {
        return qzrxm;
    }

    public void setQzrxm(String qzrxm) {
        this.qzrxm = qzrxm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getRqfl() {
        return rqfl;
    }

    public void setRqfl(String rqfl) {
        this.rqfl = rqfl;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }

    public List<VisaFillinfoInsuranceInfos> getBxjh() {
        return bxjh;
    }

    /**
     * Stores the caller's list reference as is and accepts null; changes made to that list
     * afterwards are visible through getBxjh.
     */
    public void setBxjh(List<VisaFillinfoInsuranceInfos> bxjh) {
        this.bxjh = bxjh;
    }

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }
}
