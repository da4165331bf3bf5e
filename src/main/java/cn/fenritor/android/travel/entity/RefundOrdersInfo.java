/*
 * Holds one order's booking, payment and refund figures as a serializable bean. Every field,
 * including amounts, dates and the three permission flags, is a String with a getter and setter
 * that store it unchanged. The class computes nothing: related amounts are set one by one and
 * never checked against each other, and status codes are kept beside their names without any link.
 * Readers must parse amounts before arithmetic and decide how to treat null or empty text.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 退单订单信息实体类
 */
public class RefundOrdersInfo implements Serializable {

    private String ddbh;//订单编号
    private String ydsj;//预订时间
    private String xlbh;//线路编号
    private String xlmc;//线路名称
    private String xlfl;//线路分类
    private String lx;//类型
    /**
     * ddzt, dztm and ddztmc are set independently, so updating the code leaves the name as it was;
     * a caller that changes one must change the others.
     */
    private String ddzt;//订单状态
    private String dztm;//订单状态码
    private String ddztmc;//订单状态名称
    /**
     * cfrq and fhrq are dates kept as text, so comparing them as strings gives date order only if
     * both use the same fixed-width format.
     */
    private String cfrq;//出发日期
    private String fhrq;//返回日期
    private String tddh;//退单单号
    private String ts;//天数
    private String zrs;//总人数
    /**
     * No amount is derived here. For example, after setYsje("500") and setZfje("200"), getWsje()
     * still returns whatever was last set, not "300".
     */
    private String ysje;//应收金额
    private String zfje;//支付金额
    private String wsje;//未收金额
    private String ttf;//退团费
    private String tkje;//退款金额
    /**
     * Payment status and its code follow the same rule: two separate strings that the setters
     * never keep in step.
     */
    private String zfzt;//支付状态
    private String zztm;//支付状态码
    private String zfsj;//支付时间
    private String zfkm;//支付科目

    /**
     * These refund-side amounts are text as well, and nothing checks that they add up against zfje
     * or tkje.
     */
    private String wtje;//未退金额
    private String ytje;//已退金额
    private String ztje;//转团金额

    /**
     * ktt, kqx and kzf are String flags, not booleans, so a check must compare the text with
     * equals; == on String compares references and can fail for equal text.
     */
    private String ktt;//可退团
    private String kqx;//可取消
    private String kzf;//可支付

    public String getWtje() {
        return wtje;
    }

    public void setWtje(String wtje) {
        this.wtje = wtje;
    }

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }

    public String getZtje() {
        return ztje;
    }

    public void setZtje(String ztje) {
        this.ztje = ztje;
    }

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
