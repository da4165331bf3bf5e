package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 营销活动: one marketing activity, hdmc its name, bz its description, dbtp its banner image and
 * heurl the address of its H5 page.
 */
public class MarketingListinfos implements Serializable {

    private String hdmc;
    private String bz;
    private String dbtp;
    private String heurl;

    public String getHdmc() {
        return hdmc;
    }

    public void setHdmc(String hdmc) {
        this.hdmc = hdmc;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getDbtp() {
        return dbtp;
    }

    public void setDbtp(String dbtp) {
        this.dbtp = dbtp;
    }

    public String getHeurl() {
        return heurl;
    }

    public void setHeurl(String heurl) {
        this.heurl = heurl;
    }
}
