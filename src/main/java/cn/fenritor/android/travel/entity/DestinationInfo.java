/*
 * Serializable holder of three strings, img, mdbh and mddmc, set and read through plain accessors;
 * all start null and none is checked or transformed.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class DestinationInfo implements Serializable {
    private String img;
    private String mdbh;
    private String mddmc;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMdbh() {
        return mdbh;
    }

    public void setMdbh(String mdbh) {
        this.mdbh = mdbh;
    }

    public String getMddmc() {
        return mddmc;
    }

    public void setMddmc(String mddmc) {
        this.mddmc = mddmc;
    }
}
