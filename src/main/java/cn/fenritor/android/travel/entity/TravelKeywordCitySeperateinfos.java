/*
 * Groups a list of TravelKeywordHotCityinfos under three string fields, with plain getters and
 * setters. Unlike the entries it holds, it does not implement Serializable.
 */
package cn.fenritor.android.travel.entity;

import java.util.List;

/**
 * 关键字城市
 */

public class TravelKeywordCitySeperateinfos {
    private String flbh;
    private String flmc;
    private String sfgn;

    /**
     * Null until setRmmddjh is called; the getter returns the stored list itself rather than a
     * copy.
     */
    private List<TravelKeywordHotCityinfos> rmmddjh;

    public String getFlbh() {
        return flbh;
    }

    public void setFlbh(String flbh) {
        this.flbh = flbh;
    }

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }

    public String getSfgn() {
        return sfgn;
    }

    public void setSfgn(String sfgn) {
        this.sfgn = sfgn;
    }

    public List<TravelKeywordHotCityinfos> getRmmddjh() {
        return rmmddjh;
    }

    public void setRmmddjh(List<TravelKeywordHotCityinfos> rmmddjh) {
        this.rmmddjh = rmmddjh;
    }
}
