package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One entry of the B2G travel-application menu: its icon, name and the count of new items on its
 * badge.
 */
public class ApplyBillEntity implements Serializable {

    private int resId;
    private String name;
    private int newsNum;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNewsNum() {
        return newsNum;
    }

    public void setNewsNum(int newsNum) {
        this.newsNum = newsNum;
    }
}
