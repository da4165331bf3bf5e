/*
 * Serializable category node holding four strings, a selection flag and a list of
 * HotDestinationRecommend entries. The list is stored and handed back as the same object, so
 * changes a caller makes to the returned list show up in this instance. The flag is a plain field,
 * independent of the list's contents.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DestinationClassification implements Serializable {
    private String flmc;
    private String fltb;
    private String flbh;
    private String sfgn;
    private boolean isChoose;            // 是否被选中
    private ArrayList<HotDestinationRecommend> rmmddjh;       // 该分类下的目的地列表

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }

    public String getFltb() {
        return fltb;
    }

    public void setFltb(String fltb) {
        this.fltb = fltb;
    }

    public String getFlbh() {
        return flbh;
    }

    public void setFlbh(String flbh) {
        this.flbh = flbh;
    }

    public String getSfgn() {
        return sfgn;
    }

    public void setSfgn(String sfgn) {
        this.sfgn = sfgn;
    }

    public ArrayList<HotDestinationRecommend> getRmmddjh() {
        return rmmddjh;
    }

    /**
     * Keeps the given list itself rather than a copy; null is accepted, and the getter then
     * returns null, so readers must check for it before iterating.
     */
    public void setRmmddjh(ArrayList<HotDestinationRecommend> rmmddjh) {
        this.rmmddjh = rmmddjh;
    }
}
