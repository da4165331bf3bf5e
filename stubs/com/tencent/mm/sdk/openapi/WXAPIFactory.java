// Stand-in for the WeChat SDK's WXAPIFactory: the link it makes registers nothing and signs no one
// in or shares nothing (sendReq answers false for those requests). A payment (PayReq) is billing:
// like the WeChat app after the user leaves its pay screen, the link hands the answer back to the
// app's own entry screen (APP_PACKAGE.wxapi.WXPayEntryActivity), which reads it through
// handleIntent and its handler's onResp; the answer is cancelled (errCode -2) unless a test's own
// call to setPaidForTest(true) makes it paid (0).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String COMMAND_TYPE = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String ERR_STR = "_wxapi_baseresp_errstr";
    private static final String PREPAY_ID = "_wxapi_payresp_prepayid";

    private static volatile boolean paidForTest;

    /** For tests only: whether later payments answer paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                boolean paid = paidForTest && ((PayReq) req).prepayId != null && ((PayReq) req).prepayId.length() > 0;
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                answer.putExtra(COMMAND_TYPE, PayResp.COMMAND_PAY_BY_WX);
                answer.putExtra(ERR_CODE, paid ? 0 : -2);
                answer.putExtra(ERR_STR, paid ? "" : "用户取消");
                answer.putExtra(PREPAY_ID, ((PayReq) req).prepayId);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null || intent.getIntExtra(COMMAND_TYPE, 0) != PayResp.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(ERR_STR);
                resp.prepayId = intent.getStringExtra(PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
