package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * 补助项: one allowance of a day, bzxlbmc its kind, bzje its amount.
 */
public class SubsidyInfo implements Serializable {

    private String bzxlbmc;
    private String bzje;

    public String getBzxlbmc() {
        return bzxlbmc;
    }

    public void setBzxlbmc(String bzxlbmc) {
        this.bzxlbmc = bzxlbmc;
    }

    public String getBzje() {
        return bzje;
    }

    public void setBzje(String bzje) {
        this.bzje = bzje;
    }
}
