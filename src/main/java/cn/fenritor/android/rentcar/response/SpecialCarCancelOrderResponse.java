/*
 * Holds the reply to a special-car cancel request: three string fields on top of BaseResponse,
 * each stored and returned unchanged.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

//专车取消订单响应实体类
public class SpecialCarCancelOrderResponse extends BaseResponse {

    /**
     * The flag is text, so compare it with "0" or "1" as strings. A null value matches neither.
     */
    private String sfkf; //是否可定0代表不可定,1代表可定
    private String cost; //预估费用（如果可以改签才会有次参数信息）
    private String kfsm; //可改签说明（信息）

    public String getSfkf() {
        return sfkf;
    }

    public void setSfkf(String sfkf) {
        this.sfkf = sfkf;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getKfsm() {
        return kfsm;
    }

    public void setKfsm(String kfsm) {
        this.kfsm = kfsm;
    }
}
