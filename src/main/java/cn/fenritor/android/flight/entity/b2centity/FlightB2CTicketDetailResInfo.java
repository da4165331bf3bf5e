/*
 * Holds one B2C fare-policy record for a flight cabin: cabin code and name, discount, fare, policy
 * id, type, name and validity text, plus a list of FlightOrderDetailTgqResInfo entries. Every
 * member except changeToCommonData is a plain getter or setter with no validation. Two display
 * flags start set: ispatsuccess as true and whiteimg as 0, so a record counts as valid and shows
 * no image until a caller changes them. The class is Serializable, so the list elements must be
 * serializable too for Java serialization of the whole object to succeed.
 */
package cn.fenritor.android.flight.entity.b2centity;

import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;

import java.io.Serializable;
import java.util.List;

public class FlightB2CTicketDetailResInfo implements Serializable {
    private String cab;// 航班舱位
    private String can;// 航班舱位名称
    private String cwh;
    /**
     * Numeric here and 0.0 until set, so an unset discount cannot be told apart from a real zero.
     */
    private double dct;// 实际折扣率
    private int inu;
    /**
     * Kept as double here, while FlightB2CTicketListingCabin keeps inu, ipr and spr as String, so
     * values moved between the two classes need parsing or formatting.
     */
    private double ipr;
    private String itp;
    private String nts;// 航班政策生效期等详细信息
    private String pid;// 政策ID
    private String prt;// 航班政策类型
    private String pte;// 政策生效期(一般是工作日)
    private String rsn;// 修改PNR编码 提原价
    private String sgc;// 航班舱位代码
    private String spn;// 政策名字
    private double spr;// 实际运价 里面的航班票价
    private String ptp;
    /**
     * Null until setRgas is called, and getRgas returns this same reference, so callers must
     * null-check it and any edit through it changes this record.
     */
    private List<FlightOrderDetailTgqResInfo> rgas;
    /**
     * 政策是否有效
     */
    private boolean ispatsuccess = true;
    /**
     * 优航拦截图片标识
     */
    private int whiteimg = 0;

    public List<FlightOrderDetailTgqResInfo> getRgas() {
        return rgas;
    }

    public void setRgas(List<FlightOrderDetailTgqResInfo> rgas) {
        this.rgas = rgas;
    }

    /**
     * 如果返回的失败的政策 就不给展示和显示快速预定按钮
     *
     * @return
     */
    public boolean isIspatsuccess() {
        return ispatsuccess;
    }

    /**
     * 如果返回的失败的政策 就不给展示和显示快速预定按钮
     *
     * @param ispatsuccess
     */
    public void setIspatsuccess(boolean ispatsuccess) {
        this.ispatsuccess = ispatsuccess;
    }

    /**
     * 这个字段专门用于优航拦截的时候才会用的返回此图片=1
     *
     * @return
     */
    public int getWhiteimg() {
        return whiteimg;
    }

    /**
     * 这个字段专门用于优航拦截的时候才会用的返回此图片=1
     *
     * @param whiteimg
     */
    public void setWhiteimg(int whiteimg) {
        this.whiteimg = whiteimg;
    }

    public String getPtp() {
        return ptp;
    }

    public void setPtp(String ptp) {
        this.ptp = ptp;
    }

    public double getDct() {
        return dct;
    }

    public void setDct(double dct) {
        this.dct = dct;
    }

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

    public String getCwh() {
        return cwh;
    }

    public void setCwh(String cwh) {
        this.cwh = cwh;
    }

    public int getInu() {
        return inu;
    }

    public void setInu(int inu) {
        this.inu = inu;
    }

    public double getIpr() {
        return ipr;
    }

    public void setIpr(double ipr) {
        this.ipr = ipr;
    }

    public String getItp() {
        return itp;
    }

    public void setItp(String itp) {
        this.itp = itp;
    }

    public String getNts() {
        return nts;
    }

    public void setNts(String nts) {
        this.nts = nts;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPrt() {
        return prt;
    }

    public void setPrt(String prt) {
        this.prt = prt;
    }

    public String getPte() {
        return pte;
    }

    public void setPte(String pte) {
        this.pte = pte;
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

    public String getSpn() {
        return spn;
    }

    public void setSpn(String spn) {
        this.spn = spn;
    }

    public double getSpr() {
        return spr;
    }

    public void setSpr(double spr) {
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
