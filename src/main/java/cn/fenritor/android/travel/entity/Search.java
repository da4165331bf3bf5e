/*
 * Holds one search category as five Strings stored unchanged, plus an isCheck flag that starts
 * false until setCheck(true) is called.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 搜索实体类
 */
public class Search implements Serializable {
    private String lxbh;//类型编号
    private String lxmc;//类型名称
    private String img;//图片
    private String mklx;
    private String sfzb;
    private boolean isCheck;//是否选中

    /**
     * These accessor names follow the boolean bean convention, so introspection sees a property
     * named check rather than isCheck, while field-based mapping sees isCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getLxbh() {
        return lxbh;
    }

    public void setLxbh(String lxbh) {
        this.lxbh = lxbh;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMklx() {
        return mklx;
    }

    public void setMklx(String mklx) {
        this.mklx = mklx;
    }

    public String getSfzb() {
        return sfzb;
    }

    public void setSfzb(String sfzb) {
        this.sfzb = sfzb;
    }
}
