// Stand-in for the WeChat SDK's PayResp: the WeChat app's answer to a PayReq (getType() 5, the
// WeChat SDK's COMMAND_PAY_BY_WX; errCode 0 paid, -1 failed, -2 cancelled by the user).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    /** The WeChat SDK's ConstantsAPI.COMMAND_PAY_BY_WX. */
    public static final int COMMAND_PAY_BY_WX = 5;

    /** The order the answer is about, as the PayReq named it. */
    public String prepayId;

    @Override
    public int getType() {
        return COMMAND_PAY_BY_WX;
    }
}
