/*
 * Holds three text values with plain getters and setters. Each starts as null and is stored and
 * returned unchanged. The class does not implement Serializable.
 */
package cn.fenritor.android.approval.entity;

/**
 * jzje and cdje are separate strings, and nothing here compares them or keeps them within any
 * range.
 */
public class TravelAndApprovalRelateBorrowlistinfos {
    private String jzdh;
    private String jzje;
    private String cdje;

    public String getJzdh() {
        return jzdh;
    }

    public void setJzdh(String jzdh) {
        this.jzdh = jzdh;
    }

    public String getJzje() {
        return jzje;
    }

    public void setJzje(String jzje) {
        this.jzje = jzje;
    }

    public String getCdje() {
        return cdje;
    }

    public void setCdje(String cdje) {
        this.cdje = cdje;
    }
}
