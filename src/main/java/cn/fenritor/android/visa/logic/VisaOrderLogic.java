/*
 * Sends a receive-visa request and turns the JSON reply into either a listener call or a toast.
 * The request's XML goes to RequestForJson, built for the current app travel type, and
 * ProgressDialog runs the call and answers through HpptRequestCallBackImpl.
 */
package cn.fenritor.android.visa.logic;

import android.content.Context;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.inter.OrderRecieveVisaImpl;
import cn.fenritor.android.visa.request.VisaCancelOrderRequest;

import org.xutils.ex.HttpException;

public class VisaOrderLogic {

    public static void doReceiveVisaRequest(final Context context, VisaCancelOrderRequest visaCancelOrderRequest, final OrderRecieveVisaImpl orderRecieveVisa) {
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).receiveVisa(visaCancelOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String string) {
                // The reply is read as a BaseResponse only for its success flag and its rtp
                // message.
                BaseResponse baseResponse = PraseUtils.parseJson(string, BaseResponse.class);
                // The listener is only told about success; a refusal never reaches it with false,
                // so callers see no callback in that case.
                if (baseResponse.isSuccess()) {
                    orderRecieveVisa.isSuccess(true);
                } else {
                    // A null rtp becomes an empty toast text.
                    ToastUtils.Toast_default(baseResponse.getRtp() == null ? "" : baseResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // Transport failures show a fixed toast only, and the listener is not notified.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }
}
