package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 公告对象: one notice of the notice list (bh number, bt title, nr HTML content, lx type,
 * fbsj publish time, yxq period of validity).
 */
public class Ggdx implements Serializable {

    private String bh;
    private String bt;
    private String nr;
    private String lx;
    private String fbsj;
    private String yxq;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getFbsj() {
        return fbsj;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }
}
