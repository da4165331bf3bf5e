/*
 * Holds one traveller's details as a plain serializable bean. Every field is a String with a
 * getter and setter that store or return the value unchanged, with no validation, trimming or
 * format check, so null and empty text pass straight through. Dates such as the birth date and
 * passport expiry, and codes such as the traveller or ID type, stay as raw text. Any parsing or
 * checking falls to the code that fills or reads the object.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 旅客实体类
 */
public class PassengerInfo implements Serializable {

    /**
     * The uppercase names in the key list below match these fields letter for letter in lower
     * case, for example LKXM for lkxm.
     */
    private String lkxm;//旅客姓名
    private String pinyin;//姓名拼音编码
    private String lklx;//旅客类型
    private String xb;//性别
    /**
     * The birth date is kept as text and is never checked or parsed here, so callers that need an
     * age or a date order must parse it themselves.
     */
    private String csrq;//出生日期
    private String zjlx;//证件类型
    /**
     * Nothing ties zjhm to zjlx: setting one never changes or checks the other, so callers must
     * update both together.
     */
    private String zjhm;//证件号码
    private String hzhm;//护照号码
    private String hzyxq;//护照有效期
    private String zjqfg;//证件签发国
    private String lxdh;//联系电话
    /**
     * cbzx, cbzxbh and cbzxmc are three independent strings, and the setters keep no agreement
     * between the cost-centre code, number and name.
     */
    private String cbzx;//成本中心编码
    private String cbzxbh;//成本中心编号
    private String cbzxmc;//成本中心名称
    private String lkid;
    private String ckid;
    private String clkbh;
    /**
     * This is stored as a String rather than a boolean, so whatever text stands for yes or no is
     * kept exactly as given, and checks must compare it with equals.
     */
    private String sfxybx;//是否需要保险

    //LKXM:旅客姓名
    //LKID:旅客ID
    //CKID:常客ID
    //PINYIN:姓名拼音编码
    //LKLX:旅客类型
    //LXDH:联系电话
    //XB:性别
    //ZJLX:证件类型
    //ZJHM:证件号码
    //CBZXBH:成本中心编号
    //CBZX:成本中心编码
    //CBZXMC:成本中心名称
    //HZHM:护照号码
    //HZYXQ:护照有效期
    //ZJQFG:证件签发国
    //CSRQ:出生日期

    public String getLkid() {
        return lkid;
    }

    public void setLkid(String lkid) {
        this.lkid = lkid;
    }

    public String getCkid() {
        return ckid;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public String getClkbh() {
        return clkbh;
    }

    public void setClkbh(String clkbh) {
        this.clkbh = clkbh;
    }

    public String getLkxm() {
        return lkxm;
    }

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLklx() {
        return lklx;
    }

    public void setLklx(String lklx) {
        this.lklx = lklx;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getHzhm() {
        return hzhm;
    }

    public void setHzhm(String hzhm) {
        this.hzhm = hzhm;
    }

    public String getHzyxq() {
        return hzyxq;
    }

    public void setHzyxq(String hzyxq) {
        this.hzyxq = hzyxq;
    }

    public String getZjqfg() {
        return zjqfg;
    }

    public void setZjqfg(String zjqfg) {
        this.zjqfg = zjqfg;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getCbzx() {
        return cbzx;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }

    public String getCbzxbh() {
        return cbzxbh;
    }

    public void setCbzxbh(String cbzxbh) {
        this.cbzxbh = cbzxbh;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }
}
