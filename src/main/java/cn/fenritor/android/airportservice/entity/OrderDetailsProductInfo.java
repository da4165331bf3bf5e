/*
 * Serializable product details for one order, all Strings with plain accessors. They cover names,
 * type, city, station, booking and usage times, service contact and phone, address, picture path,
 * flight number, validity, content, cancellation rules and remark. formateTitle is the one method
 * that derives a value, joining city, station and product name into a single heading.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/**
 * 订单详情-产品信息
 */
public class OrderDetailsProductInfo implements Serializable {
    // 产品名称
    private String cpmc;
    // 产品类型
    private String cplx;

    // 城市
    private String csmc;

    // 站点
    private String zdmc;

    // 预约时间
    private String yysj;

    // 服务联系人
    private String fwlxr;

    // 服务电话
    private String fwdh;

    // 使用日期
    private String sysc;

    // 产品id
    private String cpid;

    // 取消规则
    private String qxgz;

    // 服务地址
    private String fwdz;

    // 图片路径
    private String tpdz;

    // 航班号
    private String hbh;

    // 有效期
    private String yxq;

    // 服务内容
    private String fwnr;

    private String ajqh;

    private String fwbz;

    // 产品备注
    private String cpbz;

    public String getHbh() {
        return hbh;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public String getZdmc() {
        return zdmc;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public String getFwlxr() {
        return fwlxr;
    }

    public void setFwlxr(String fwlxr) {
        this.fwlxr = fwlxr;
    }

    public String getFwdh() {
        return fwdh;
    }

    public void setFwdh(String fwdh) {
        this.fwdh = fwdh;
    }

    public String getCpid() {
        return cpid;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public String getCplx() {
        return cplx;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    /**
     * A single picture path, unlike AirportServiceProduct, which holds a list of pictures.
     */
    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

    public String getYysj() {
        return yysj;
    }

    public void setYysj(String yysj) {
        this.yysj = yysj;
    }

    public String getSysc() {
        return sysc;
    }

    public void setSysc(String sysc) {
        this.sysc = sysc;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getFwdz() {
        return fwdz;
    }

    public void setFwdz(String fwdz) {
        this.fwdz = fwdz;
    }

    public String getAjqh() {
        return ajqh;
    }

    public void setAjqh(String ajqh) {
        this.ajqh = ajqh;
    }

    public String getFwnr() {
        return fwnr;
    }

    public void setFwnr(String fwnr) {
        this.fwnr = fwnr;
    }

    public String getFwbz() {
        return fwbz;
    }

    public void setFwbz(String fwbz) {
        this.fwbz = fwbz;
    }

    public String getCpbz() {
        return cpbz;
    }

    public void setCpbz(String cpbz) {
        this.cpbz = cpbz;
    }

    /**
     * Always joins all three parts with "--" and skips none: "A", "B", "C" gives "A--B--C", and a
     * null station gives "A--null--C". The refund-order list title differs, since it drops blank
     * parts.
     */
    public String formateTitle(){
        return csmc + "--" + zdmc + "--" + cpmc;
    }
}
