/*
 * Holds a passenger's identity and civil-servant details for a verification request as six
 * strings, each passed through its getter and setter unchanged.
 */
package cn.fenritor.android.flight.entity;

public class FlightGPassengerVerify {
    private String zjlx; // 证件类型
    private String zjhm; // 证件号码
    private String lkxm; // 旅客姓名
    private String gwylx; // 公务员类型
    private String khyh; // 开户银行
    private String ysdw; // 验收单位

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    /**
     * No check is made on the number or on its match with the document type, so any string,
     * including null or empty, is stored as given.
     */
    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getLkxm() {
        return lkxm;
    }

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
    }

    public String getGwylx() {
        return gwylx;
    }

    public void setGwylx(String gwylx) {
        this.gwylx = gwylx;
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
}
