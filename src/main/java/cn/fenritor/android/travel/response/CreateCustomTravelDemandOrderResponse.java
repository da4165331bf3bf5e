/*
 * Response that adds a single xqdbh value to BaseResponse, filled and read through its plain
 * setter and getter.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 定制旅游 提交订单请求 响应报文
 *
 */
public class CreateCustomTravelDemandOrderResponse extends BaseResponse {
    private String xqdbh	;//需求单编号

    public String getXqdbh() {
        return xqdbh;
    }

    public void setXqdbh(String xqdbh) {
        this.xqdbh = xqdbh;
    }


}
