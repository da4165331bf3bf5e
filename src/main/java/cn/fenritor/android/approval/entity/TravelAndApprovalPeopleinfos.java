/*
 * Two-string bean with plain accessors. It does not implement Serializable, so Java serialization
 * cannot write it as it stands.
 */
package cn.fenritor.android.approval.entity;

public class TravelAndApprovalPeopleinfos{
    private String lkxm;
    private String clkid;

    public String getLkxm() {
        return lkxm;
    }

    public void setLkxm(String lkxm) {
        this.lkxm = lkxm;
    }

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }
}
