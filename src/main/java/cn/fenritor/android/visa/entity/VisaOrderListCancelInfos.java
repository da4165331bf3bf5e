/*
 * Holds one cancelled visa order for the order list: status and refund codes, visa and package
 * details, dates, headcounts and the refund breakdown. All twenty-five fields are Strings with
 * plain accessors, each null until set and stored as given. The class does not implement
 * Serializable, unlike the order-detail classes, so an instance cannot go through Java
 * serialization.
 */
package cn.fenritor.android.visa.entity;

/**
 * 已取消状态
 */
public class VisaOrderListCancelInfos {
    /**
     * 订单状态
     */
    private String ddzt;
    /**
     * 退品单号
     */
    private String tpdh;
    /**
     * 退品状态
     */
    private String tpzt;
    /**
     * 状态名称
     */
    private String ztmc;
    /**
     * 退品名称
     */
    private String tpmc;
    /**
     * 国家代码
     */
    private String gjdm;
    /**
     * 签证类型
     */
    private String qzlx;
    /**
     * 签证名称
     */
    private String qzmc;
    /**
     * 出发日期
     */
    private String cfrq;
    /**
     * 套餐分类
     */
    private String tcfl;
    /**
     * 套餐名称
     */
    private String tcmc;
    /**
     * 领签回复
     */
    private String lqhf;
    /**
     * 办理周期
     */
    private String blzq;
    /**
     * 返回日期
     */
    private String fhrq;
    /**
     * 团队单号
     */
    private String tddh;
    /**
     * 申请人数
     */
    private String qzrs;
    /**
     * 预定日期
     */
    private String ydrq;
    /**
     * 申请时间
     */
    private String sqsj;
    /**
     * 退款手续费
     */
    private String ttf;
    /**
     * 退款税费
     */
    private String sxf;
    /**
     * 退款金额
     */
    private String tkje;
    /**
     * 退款方式
     */
    private String tkfs;
    /**
     * 退款时间
     */
    private String tksj;
    /**
     * 订单金额
     */
    private String ddje;
    /**
     * 取消人数
     */
    private String qxrs;

    /**
     * ddzt, tpzt and ztmc are set independently. Changing a status code does not update the status
     * name, so callers set them together.
     */
    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }

    public String getTpzt() {
        return tpzt;
    }

    public void setTpzt(String tpzt) {
        this.tpzt = tpzt;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getTpmc() {
        return tpmc;
    }

    public void setTpmc(String tpmc) {
        this.tpmc = tpmc;
    }

    public String getGjdm() {
        return gjdm;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public String getQzlx() {
        return qzlx;
    }

    public void setQzlx(String qzlx) {
        this.qzlx = qzlx;
    }

    public String getQzmc() {
        return qzmc;
    }

    public void setQzmc(String qzmc) {
        this.qzmc = qzmc;
    }

    /**
     * cfrq, fhrq, ydrq, sqsj and tksj are plain text. No order between departure and return is
     * enforced, and no date format is checked.
     */
    public String getCfrq() {
        return cfrq;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public String getTcfl() {
        return tcfl;
    }

    public void setTcfl(String tcfl) {
        this.tcfl = tcfl;
    }

    public String getTcmc() {
        return tcmc;
    }

    public void setTcmc(String tcmc) {
        this.tcmc = tcmc;
    }

    public String getLqhf() {
        return lqhf;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }

    public String getBlzq() {
        return blzq;
    }

    public void setBlzq(String blzq) {
        this.blzq = blzq;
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

    /**
     * qzrs and qxrs are counts held as text. Nothing checks that the cancelled count stays within
     * the applicant count, and any arithmetic needs parsing first.
     */
    public String getQzrs() {
        return qzrs;
    }

    public void setQzrs(String qzrs) {
        this.qzrs = qzrs;
    }

    public String getYdrq() {
        return ydrq;
    }

    public void setYdrq(String ydrq) {
        this.ydrq = ydrq;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    /**
     * ttf and sxf are stored apart from tkje, and the refund amount is never derived here. A
     * caller that changes either fee must also set tkje itself.
     */
    public String getTtf() {
        return ttf;
    }

    public void setTtf(String ttf) {
        this.ttf = ttf;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getTkje() {
        return tkje;
    }

    public void setTkje(String tkje) {
        this.tkje = tkje;
    }

    /**
     * tkfs is held as free text; no set of allowed values is kept or checked in this class.
     */
    public String getTkfs() {
        return tkfs;
    }

    public void setTkfs(String tkfs) {
        this.tkfs = tkfs;
    }

    public String getTksj() {
        return tksj;
    }

    public void setTksj(String tksj) {
        this.tksj = tksj;
    }

    /**
     * ddje is not tied to tkje. For instance, after setDdje("500") and setTtf("50"), getTkje()
     * still returns whatever tkje was last set, or null if it never was.
     */
    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getQxrs() {
        return qxrs;
    }

    public void setQxrs(String qxrs) {
        this.qxrs = qxrs;
    }


}
