/*
 * Holds one refund payment record as strings and can convert it into a CommonOrderDetailPayInfo
 * from the common entity package.
 */
package cn.fenritor.android.flight.entity;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;

public class FlightGetRefundPayInfo {

    private String tkfs; // 退款方式
    private String tkzh; // 退款账号
    private String tkje; // 退款金额
    private String tksj; // 退款时间
    private String jylsh; // 交易流水号

    public String getTkfs() {
        return tkfs;
    }

    public void setTkfs(String tkfs) {
        this.tkfs = tkfs;
    }

    public String getTkzh() {
        return tkzh;
    }

    public void setTkzh(String tkzh) {
        this.tkzh = tkzh;
    }

    public String getTkje() {
        return tkje;
    }

    public void setTkje(String tkje) {
        this.tkje = tkje;
    }

    public String getTksj() {
        return tksj;
    }

    public void setTksj(String tksj) {
        this.tksj = tksj;
    }

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    /**
     * Builds a new CommonOrderDetailPayInfo on each call, mapping refund method to payWay, amount
     * to payPrice, account to payAccount, time to payTime and jylsh to jylsh. Values, nulls
     * included, are copied by reference without conversion.
     */
    public CommonOrderDetailPayInfo changeToCommonOrderDetailPayInfo() {
        CommonOrderDetailPayInfo payinfo = new CommonOrderDetailPayInfo();
        payinfo.setPayWay(tkfs);
        payinfo.setPayPrice(tkje);
        payinfo.setPayAccount(tkzh);
        payinfo.setPayTime(tksj);
        payinfo.setJylsh(jylsh);
        return payinfo;
    }
}
