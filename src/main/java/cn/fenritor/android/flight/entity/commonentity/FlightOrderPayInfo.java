package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;

import java.io.Serializable;

/**
 * One payment record of an order detail (zfxxjh), which can be turned into the shared
 * order-detail pay model.
 */
public class FlightOrderPayInfo implements Serializable {

    private String zffs; // 支付方式
    private String zfzh; // 支付账号
    private String zfje; // 支付金额
    private String zfsj; // 支付时间
    private String bclx; // 补差类型
    private String jylsh; // 交易流水号
    private String ddbh; // 订单编号

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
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

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getBclx() {
        return bclx;
    }

    public void setBclx(String bclx) {
        this.bclx = bclx;
    }

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    /**
     * Maps the payment onto the shared pay model: method to pay way, amount to pay price, account
     * to pay account, time to pay time. Every call builds a new object.
     */
    public CommonOrderDetailPayInfo changeToPayInfo() {
        CommonOrderDetailPayInfo payinfo = new CommonOrderDetailPayInfo();
        payinfo.setPayWay(zffs);
        payinfo.setPayPrice(zfje);
        payinfo.setPayAccount(zfzh);
        payinfo.setPayTime(zfsj);
        payinfo.setBclx(bclx);
        payinfo.setJylsh(jylsh);
        payinfo.setDdbh(ddbh);
        return payinfo;
    }
}
