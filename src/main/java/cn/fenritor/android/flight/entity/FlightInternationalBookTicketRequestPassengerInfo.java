/*
 * Carries one passenger's details for an international booking request, all as strings. These
 * cover name, sex, birth date, documents, nationality, contact number, insurance flag,
 * civil-servant fields, external item code and frequent-flyer id. Each getter returns its field
 * unchanged and each setter stores its argument without checks, so nulls and malformed text pass
 * straight through to the request.
 */
package cn.fenritor.android.flight.entity;

public class FlightInternationalBookTicketRequestPassengerInfo {

    private String cjrlx;  // 乘机人类型
    private String xm;  // 姓名
    private String xb;  // 性别
    private String csrq;  // 出生日期
    private String crxm;// 出入境姓名
    private String zjlx;  // 证件类型
    private String zjhm;  // 证件号码
    private String cjrsj; // 乘机人手机号码
    private String sfxybx; // 是否险意
    private String gj; // 国籍
    private String zjqfg; // 签发国
    private String zjyxq; // 证件有效期
    private String sfgwy;  // 是否公务员
    private String gwylx;   // 公务员类型
    private String gwsfz; // 公务员身份证号
    private String khyh;  // 开户银行
    private String ysdw;  // 验收单位
    private String wbsxdm;  // 外部事项代码
    private String wbsxsm;  // 外部事项说明
    private String cbzxdh;  // 承保保险代号
    private String clkid;  // 常旅客id
    private String cxrlx;  // 乘机人类型
    private String crlx;  // 儿童类型

    /**
     * Both this field and cxrlx below are noted as passenger type but are separate fields; setting
     * one leaves the other unchanged.
     */
    public String getCjrlx() {
        return cjrlx;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    /**
     * Birth date is free text; no date format is parsed or enforced.
     */
    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getCrxm() {
        return crxm;
    }

    public void setCrxm(String crxm) {
        this.crxm = crxm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    /**
     * The document number is not checked against the document type in zjlx.
     */
    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getCjrsj() {
        return cjrsj;
    }

    public void setCjrsj(String cjrsj) {
        this.cjrsj = cjrsj;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }

    public String getGj() {
        return gj;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public String getZjqfg() {
        return zjqfg;
    }

    public void setZjqfg(String zjqfg) {
        this.zjqfg = zjqfg;
    }

    /**
     * Expiry is a string, so any comparison with the travel date must be done by the caller.
     */
    public String getZjyxq() {
        return zjyxq;
    }

    public void setZjyxq(String zjyxq) {
        this.zjyxq = zjyxq;
    }

    /**
     * The civil-servant flag is not tied to gwylx, gwsfz, khyh or ysdw here; those can be set or
     * left null whatever this flag holds.
     */
    public String getSfgwy() {
        return sfgwy;
    }

    public void setSfgwy(String sfgwy) {
        this.sfgwy = sfgwy;
    }

    public String getGwylx() {
        return gwylx;
    }

    public void setGwylx(String gwylx) {
        this.gwylx = gwylx;
    }

    public String getGwsfz() {
        return gwsfz;
    }

    public void setGwsfz(String gwsfz) {
        this.gwsfz = gwsfz;
    }

    public String getKhyh() {
        return khyh;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public String getYsdw() {
        return ysdw;
    }

    public void setYsdw(String ysdw) {
        this.ysdw = ysdw;
    }

    /**
     * Unlike FlightContactGetViolationInfo, this getter has no fallback to another code field and
     * returns wbsxdm as stored, null included.
     */
    public String getWbsxdm() {
        return wbsxdm;
    }

    public void setWbsxdm(String wbsxdm) {
        this.wbsxdm = wbsxdm;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public String getCbzxdh() {
        return cbzxdh;
    }

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getCxrlx() {
        return cxrlx;
    }

    public void setCxrlx(String cxrlx) {
        this.cxrlx = cxrlx;
    }

    /**
     * Child type is held apart from both passenger-type fields, so whoever fills them must keep
     * the three consistent.
     */
    public String getCrlx() {
        return crlx;
    }

    public void setCrlx(String crlx) {
        this.crlx = crlx;
    }
}
