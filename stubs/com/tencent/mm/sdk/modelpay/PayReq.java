// Stand-in for the WeChat SDK's PayReq: asking the WeChat app to pay an order placed with WeChat
// by the back end (prepayId), signed by the app (sign).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
