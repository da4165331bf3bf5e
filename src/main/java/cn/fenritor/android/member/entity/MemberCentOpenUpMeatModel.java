package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * 付费会员套餐: one membership package, bh its number, mc its name, je its price, bz its rights note.
 */
public class MemberCentOpenUpMeatModel implements Serializable {

    private String bh;
    private String mc;
    private String je;
    private String bz;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }
}
