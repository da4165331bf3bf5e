/*
 * Carries one cabin entry of a B2C flight listing: cabin code and name, discount, fare and policy
 * text, and a policy id. Unlike FlightB2CTicketDetailResInfo, most values here, including inu, ipr
 * and spr, are stored as String, and dct is the only numeric field. Callers must parse those
 * strings before doing arithmetic, because this class does no conversion or checking.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;

import java.io.Serializable;

public class FlightB2CTicketListingCabin implements Serializable {
    private String cab;// 航班舱位
    private String can;// 航班舱位名称
    private String cat;
    /**
     * The only numeric field here; it stays 0.0 when never set.
     */
    private double dct;// 实际折扣率
    private String inu;
    private String ipr;
    private String itp;
    private String nte;
    private String nts;// 航班政策生效期等详细信息
    private String rsn;// 修改PNR编码 提原价
    private String sgc;// 航班舱位代码
    /**
     * Stored as text, so a null or non-numeric value reaches whoever parses it unchanged.
     */
    private String spr;// 实际运价 里面的航班票价

    private String pid;

    public String getCab() {
        return cab;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public String getCan() {
        return can;
    }

    public void setCan(String can) {
        this.can = can;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public double getDct() {
        return dct;
    }

    public void setDct(double dct) {
        this.dct = dct;
    }

    public String getInu() {
        return inu;
    }

    public void setInu(String inu) {
        this.inu = inu;
    }

    public String getIpr() {
        return ipr;
    }

    public void setIpr(String ipr) {
        this.ipr = ipr;
    }

    public String getItp() {
        return itp;
    }

    public void setItp(String itp) {
        this.itp = itp;
    }

    public String getNte() {
        return nte;
    }

    public void setNte(String nte) {
        this.nte = nte;
    }

    public String getNts() {
        return nts;
    }

    public void setNts(String nts) {
        this.nts = nts;
    }

    public String getRsn() {
        return rsn;
    }

    public void setRsn(String rsn) {
        this.rsn = rsn;
    }

    public String getSgc() {
        return sgc;
    }

    public void setSgc(String sgc) {
        this.sgc = sgc;
    }

    public String getSpr() {
        return spr;
    }

    public void setSpr(String spr) {
        this.spr = spr;
    }

    /**
     * 转化成B2G所用的公有数据结构(目前返回空对象)
     *
     * @return
     */
    public FlightTicketDetailResInfo changeToCommonData() {
        FlightTicketDetailResInfo resinfo = new FlightTicketDetailResInfo();

        return resinfo;
    }
}
