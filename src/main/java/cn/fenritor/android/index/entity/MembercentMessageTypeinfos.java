package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 消息类别: one message category of the member centre (lbbh number, lbmc name, tp icon address,
 * wdsl and azwdsl its unread counts).
 */
public class MembercentMessageTypeinfos implements Serializable {

    private String lbbh;
    private String lbmc;
    private String tp;
    private int wdsl;
    private int azwdsl;

    public String getLbbh() {
        return lbbh;
    }

    public void setLbbh(String lbbh) {
        this.lbbh = lbbh;
    }

    public String getLbmc() {
        return lbmc;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public int getWdsl() {
        return wdsl;
    }

    public void setWdsl(int wdsl) {
        this.wdsl = wdsl;
    }

    public int getAzwdsl() {
        return azwdsl;
    }

    public void setAzwdsl(int azwdsl) {
        this.azwdsl = azwdsl;
    }
}
