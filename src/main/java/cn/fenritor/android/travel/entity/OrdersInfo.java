/*
 * Serializable record of twenty-six strings with one getter and one setter per field and no other
 * behaviour. It repeats fourteen of Order's field names and adds twelve more, from ddbh through
 * zrs, but it has no zfzh. Order and this class do not extend one another. Every field starts null
 * and keeps whatever string is set, empty or null included. No value is parsed or validated.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class OrdersInfo implements Serializable {
    private String ddbh;        // 订单编号
    private String ydsj;        // 预定时间
    private String xlbh;        // 线路编号
    private String xlmc;        // 线路名称
    private String xlfl;        // 线路分类
    private String lx;          // 类型
    /**
     * ddzt, ddztmc and dztm are three separate strings, and none is derived from another. A caller
     * who changes one must set the others itself if they are meant to agree.
     */
    private String ddzt;
    private String ddztmc;
    private String dztm;
    /**
     * cfrq and fhrq are raw strings, so no format is enforced and nothing here compares them with
     * each other.
     */
    private String cfrq;
    private String fhrq;
    private String tddh;
    /**
     * ts and zrs are held exactly as given; nothing here parses or validates them.
     */
    private String ts;
    private String zrs;
    /**
     * ysje, zfje, wsje, ttf and tkje are independent strings. No method here computes one from the
     * others, so they stay consistent only if the caller sets them together.
     */
    private String ysje;
    private String zfje;
    private String wsje;
    private String ttf;
    private String tkje;

    private String zfzt;        // 支付状态
    private String zztm;
    private String zfsj;
    private String zfkm;
    /**
     * ktt, kqx and kzf are separate strings with no default; each stays null until its own setter
     * runs.
     */
    private String ktt;
    private String kqx;
    private String kzf;

    /**
     * Accessors follow the order in which the fields are declared, except that the ddztmc pair
     * comes after dztm's.
     */
    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
    }

    public String getXlbh() {
        return xlbh;
    }

    public void setXlbh(String xlbh) {
        this.xlbh = xlbh;
    }

    public String getXlmc() {
        return xlmc;
    }

    public void setXlmc(String xlmc) {
        this.xlmc = xlmc;
    }

    public String getXlfl() {
        return xlfl;
    }

    public void setXlfl(String xlfl) {
        this.xlfl = xlfl;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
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

    public String getDdztmc() {
        return ddztmc;
    }

    public void setDdztmc(String ddztmc) {
        this.ddztmc = ddztmc;
    }

    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getFhrq() {
        return fhrq;
    }

    public void setFhrq(String fhrq) {
        this.fhrq = fhrq;
    }

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getZrs() {
        return zrs;
    }

    public void setZrs(String zrs) {
        this.zrs = zrs;
    }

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
