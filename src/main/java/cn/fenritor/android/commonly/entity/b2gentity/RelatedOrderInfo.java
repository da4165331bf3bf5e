/*
 * Serializable row describing one related order, with an ischeck flag that starts false for
 * selecting it in a list.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

//关联差旅订单信息，要改乘客信息
public class RelatedOrderInfo implements Serializable {
    //关联差旅订单信息
    private String otp;//差旅类型：10公务，11出差 ，12 因私
    private String ono;//订单号
    private String tln;//出行人（联系人）姓名
    /**
     * pri and fee are strings; any total has to parse them first, and nothing here checks that
     * they are numeric.
     */
    private String pri;//支付价格
    private String fee;//服务费
    /**
     * Not tied to any other field; toggling it changes nothing else here.
     */
    private boolean ischeck;
    public boolean isIscheck() {
        return ischeck;
    }
    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
    public String getOtp() {
        return otp;
    }
    public void setOtp(String otp) {
        this.otp = otp;
    }
    public String getOno() {
        return ono;
    }
    public void setOno(String ono) {
        this.ono = ono;
    }
    public String getTln() {
        return tln;
    }
    public void setTln(String tln) {
        this.tln = tln;
    }
    public String getPri() {
        return pri;
    }
    public void setPri(String pri) {
        this.pri = pri;
    }
    public String getFee() {
        return fee;
    }
    public void setFee(String fee) {
        this.fee = fee;
    }
}
