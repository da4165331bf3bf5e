package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券类型: the coupons of one product (cpbh product number, cpmc product name, yhjjh its coupons).
 */
public class MemberCentCouponsTypeinfo implements Serializable {

    private String cpbh;
    private String cpmc;
    private List<MemberCentTicketListinfo> yhjjh;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public List<MemberCentTicketListinfo> getYhjjh() {
        return yhjjh;
    }

    public void setYhjjh(List<MemberCentTicketListinfo> yhjjh) {
        this.yhjjh = yhjjh;
    }
}
