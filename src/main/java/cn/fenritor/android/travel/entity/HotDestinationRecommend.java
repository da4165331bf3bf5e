/*
 * Serializable item extending PinLetterBaseItemEntity with three strings, rmmc, rmbh and mddjp. It
 * can be built empty or with only rmmc set.
 */
package cn.fenritor.android.travel.entity;

import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;

import java.io.Serializable;

public class HotDestinationRecommend extends PinLetterBaseItemEntity implements Serializable {
    private String rmmc;
    private String rmbh;
    private String mddjp;

    public HotDestinationRecommend() {
    }

    /**
     * Sets only rmmc; rmbh and mddjp stay null until their own setters run.
     */
    public HotDestinationRecommend(String rmmc) {
        this.rmmc = rmmc;
    }

    public String getRmmc() {
        return rmmc;
    }

    public void setRmmc(String rmmc) {
        this.rmmc = rmmc;
    }

    public String getRmbh() {
        return rmbh;
    }

    public void setRmbh(String rmbh) {
        this.rmbh = rmbh;
    }

    public String getMddjp() {
        return mddjp;
    }

    public void setMddjp(String mddjp) {
        this.mddjp = mddjp;
    }

}
