/*
 * Serializable record of fifteen strings, tkje through kzf, with a getter and a setter for each
 * and no other logic. All values are held as text exactly as set, so any parsing or comparison
 * happens in the caller. Nothing here ties one field to another, and every field starts null.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * Fourteen of these field names, all except zfzh, also appear in OrdersInfo, but neither class
 * extends the other, so a change to one class is not reflected in the other.
 */
public class Order implements Serializable {
    private String tkje;
    private String wsje;
    private String ttf;
    private String ysje;
    private String zfje;
    private String ddzt;
    private String dztm;
    private String zfzt;
    private String zztm;
    private String zfsj;
    private String zfkm;
    private String ktt;
    private String kqx;
    private String zfzh;
    private String kzf;

    /**
     * Accessors are not in field declaration order: tkje is declared first, but the getters begin
     * with ysje, and the zfzh pair sits before ktt's. Look members up by name rather than
     * position.
     */
    public String getYsje() {
        return ysje;
    }

    public void setYsje(String ysje) {
        this.ysje = ysje;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getWsje() {
        return wsje;
    }

    public void setWsje(String wsje) {
        this.wsje = wsje;
    }

    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }

    public String getTkje() {
        return tkje;
    }

    public void setTkje(String tkje) {
        this.tkje = tkje;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDztm() {
        return dztm;
    }

    public void setDztm(String dztm) {
        this.dztm = dztm;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getZztm() {
        return zztm;
    }

    public void setZztm(String zztm) {
        this.zztm = zztm;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getZfkm() {
        return zfkm;
    }

    public void setZfkm(String zfkm) {
        this.zfkm = zfkm;
    }

    public String getZfzh() {
        return zfzh;
    }

    public void setZfzh(String zfzh) {
        this.zfzh = zfzh;
    }

    /**
     * ktt, kqx and kzf are independent strings; setting one never changes the others or any other
     * field.
     */
    public String getKtt() {
        return ktt;
    }

    public void setKtt(String ktt) {
        this.ktt = ktt;
    }

    public String getKqx() {
        return kqx;
    }

    public void setKqx(String kqx) {
        this.kqx = kqx;
    }

    public String getKzf() {
        return kzf;
    }

    public void setKzf(String kzf) {
        this.kzf = kzf;
    }
}
