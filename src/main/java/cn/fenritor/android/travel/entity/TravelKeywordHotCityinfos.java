/*
 * Holds a number and a name for one entry on top of PinLetterBaseItemEntity, plus a check flag,
 * and converts itself to a CityContent through changeTo.
 */
package cn.fenritor.android.travel.entity;

import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;

import java.io.Serializable;

/**
 * 关键字城市
 */

public class TravelKeywordHotCityinfos extends PinLetterBaseItemEntity implements Serializable {
    private String   rmbh;
    private String   rmmc;

    /**
     * Kept only on this object; changeTo does not carry it over.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getRmbh() {
        return rmbh;
    }

    public void setRmbh(String rmbh) {
        this.rmbh = rmbh;
    }

    public String getRmmc() {
        return rmmc;
    }

    public void setRmmc(String rmmc) {
        this.rmmc = rmmc;
    }

    /**
     * Builds a new CityContent on each call, writing rmbh into both the city code and the city id
     * and rmmc into the name; rmbh A1 and rmmc X give code A1, id A1 and name X.
     */
    public CityContent changeTo() {
        CityContent city = new CityContent();
        city.setCityCode(rmbh);
        city.setCityId(rmbh);
        city.setCityName(rmmc);
        return city;
    }
}
