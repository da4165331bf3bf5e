/*
 * Holds the insurance choice for a booking contact as three strings; the getters and setters pass
 * values through unchanged, so null means the field was never set.
 */
package cn.fenritor.android.flight.entity;

public class FlightBookTicketContactInsuranceInfo {
    private String bxlx; // 保险类型
    private String bxfs; // 保险方式
    private String sfzsbx; // 是否购买保险

    public String getBxlx() {
        return bxlx;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public String getSfzsbx() {
        return sfzsbx;
    }

    public void setSfzsbx(String sfzsbx) {
        this.sfzsbx = sfzsbx;
    }
}
