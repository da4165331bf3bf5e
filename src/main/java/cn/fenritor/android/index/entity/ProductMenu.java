package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One entry of the home product menu: resId its icon, cpbh the product number, cpmc the name,
 * sfrm "1" when it carries the hot-sale mark.
 */
public class ProductMenu implements Serializable {

    private int resId;
    private String cpbh;
    private String cpmc;
    private String sfrm;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public String getSfrm() {
        return sfrm;
    }

    public void setSfrm(String sfrm) {
        this.sfrm = sfrm;
    }
}
