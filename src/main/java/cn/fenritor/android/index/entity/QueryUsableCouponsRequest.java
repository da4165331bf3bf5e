package cn.fenritor.android.index.entity;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询可用优惠券: the coupons a booking may use. cpbh the product number, cxrq and cxsj the date
 * and time of travel, cs1 to cs4 the product's own conditions (e.g. for a visa the country, the
 * consular district, the visa type and the package).
 */
public class QueryUsableCouponsRequest extends BaseRequest {

    private String cpbh;
    private String cxrq;
    private String cxsj;
    private String cs1;
    private String cs2;
    private String cs3;
    private String cs4;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getCxrq() {
        return cxrq;
    }

    public void setCxrq(String cxrq) {
        this.cxrq = cxrq;
    }

    public String getCxsj() {
        return cxsj;
    }

    public void setCxsj(String cxsj) {
        this.cxsj = cxsj;
    }

    public String getCs1() {
        return cs1;
    }

    public void setCs1(String cs1) {
        this.cs1 = cs1;
    }

    public String getCs2() {
        return cs2;
    }

    public void setCs2(String cs2) {
        this.cs2 = cs2;
    }

    public String getCs3() {
        return cs3;
    }

    public void setCs3(String cs3) {
        this.cs3 = cs3;
    }

    public String getCs4() {
        return cs4;
    }

    public void setCs4(String cs4) {
        this.cs4 = cs4;
    }
}
