/*
 * Holds one verified price line of an international booking. Price type and passenger category are
 * strings; tax-inclusive total, fare, tax, service fee and amount payable are doubles.
 */
package cn.fenritor.android.flight.entity;

public class FlightInternationalbookVerifyPriceInfo {
    private String jglx;  // 价格类型: 1.公布价，2.协议价，3.渠道价，4.merchant，5.公价加协议价
    private String crlx;  // 大人儿童类型: 0大人，1儿童，3婴儿
    private double hszj; // 含税总价
    private double pj; // 票价
    private double sf; // 税费
    private double fwf; // 服务费
    private double yfje; // 应付金额

    public String getJglx() {
        return jglx;
    }

    public void setJglx(String jglx) {
        this.jglx = jglx;
    }

    public String getCrlx() {
        return crlx;
    }

    public void setCrlx(String crlx) {
        this.crlx = crlx;
    }

    public double getHszj() {
        return hszj;
    }

    public void setHszj(double hszj) {
        this.hszj = hszj;
    }

    public double getPj() {
        return pj;
    }

    public void setPj(double pj) {
        this.pj = pj;
    }

    public double getSf() {
        return sf;
    }

    public void setSf(double sf) {
        this.sf = sf;
    }

    public double getFwf() {
        return fwf;
    }

    public void setFwf(double fwf) {
        this.fwf = fwf;
    }

    /**
     * The payable amount is stored as set; nothing here derives it from or checks it against pj,
     * sf and fwf, and all amounts default to 0.0 when unset.
     */
    public double getYfje() {
        return yfje;
    }

    public void setYfje(double yfje) {
        this.yfje = yfje;
    }
}
