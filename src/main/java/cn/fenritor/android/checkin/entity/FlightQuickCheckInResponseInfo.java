/*
 * Carries the data of an earlier boarding pass returned by quick check-in: passenger, PNR, flight,
 * time, ticket and ID numbers, QR content, cabin, seat and gate. Every field is a String with
 * plain access and no parsing, so callers must format times and codes themselves.
 */
package cn.fenritor.android.checkin.entity;

/**
 * 快速值机返回以前登机牌打印信息
 */
public class FlightQuickCheckInResponseInfo {
    //姓名
    private String psg;
    //PNR
    private String pnr;
    //航班号
    private String ncf;
    //起飞时间
    private String orn;
    //电子客票号TIN
    private String ono;
    //登机牌第一乘机人证件类型
    private String cad;
    //登机牌第一乘机人证件号
    private String ins;
    //登机牌二维码
    private String bpf;
    //舱位
    private String cid;
    //舱等
    private String bpt;
    //座位
    private String sno;
    //登机口
    private String tno;

    /**
     * The accessors follow a different order from the fields; each pair reads or writes one field
     * unchanged.
     */
    public String getOrn() {
        return orn;
    }

    public void setOrn(String orn) {
        this.orn = orn;
    }

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public String getTno() {
        return tno;
    }

    public void setTno(String tno) {
        this.tno = tno;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getPsg() {
        return psg;
    }

    public void setPsg(String psg) {
        this.psg = psg;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBpt() {
        return bpt;
    }

    public void setBpt(String bpt) {
        this.bpt = bpt;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    /**
     * bpf holds the QR code content as given; this class does not encode or decode it.
     */
    public String getBpf() {
        return bpf;
    }

    public void setBpf(String bpf) {
        this.bpf = bpf;
    }

    public String getIns() {
        return ins;
    }

    public void setIns(String ins) {
        this.ins = ins;
    }

    public String getCad() {
        return cad;
    }

    public void setCad(String cad) {
        this.cad = cad;
    }

    public String getNcf() {
        return ncf;
    }

    public void setNcf(String ncf) {
        this.ncf = ncf;
    }
}
