/*
 * Posts a create-order request and hands the returned ddbh to an OrdernumImpl listener. It also
 * holds two static values that different callers can share. The request's XStream XML is adjusted,
 * then sent through RequestForJson for the current app travel type under a ProgressDialog. The
 * JSON reply is parsed as a VisaCreatOrderResponse.
 */
package cn.fenritor.android.visa.logic;

import android.content.Context;

import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.inter.OrdernumImpl;
import cn.fenritor.android.visa.request.VisaCreatOrderRequest;
import cn.fenritor.android.visa.response.VisaCreatOrderResponse;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;

import org.xutils.ex.HttpException;

public class VisaYudingLogic {

    /**
     * Static, so one value is shared by every caller in the process until the setter replaces it;
     * the getter returns null before any set.
     */
    private static VisaListProductinfos visaListProductinfos;

    public static void doCreatOrderRequest(final Context context, VisaCreatOrderRequest visaCreatOrderRequest, final OrdernumImpl ordernum) {
        String creatOrderRequestxml = visaCreatOrderRequest.toXML();
        // XStream writes each underscore in a field name as a double underscore, so the field
        // gy_shbh goes out as a gy__shbh element. This replace turns it back into gy_shbh before
        // the request is sent, and likewise for vip_tssp.
        creatOrderRequestxml = creatOrderRequestxml.replace("__", "_");
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createOrder(creatOrderRequestxml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String string) {

                VisaCreatOrderResponse visaCreatOrderResponse = PraseUtils.parseJson(string, VisaCreatOrderResponse.class);
                if (visaCreatOrderResponse.isSuccess()) {
                    // Only this branch hands a ddbh to the listener; both failure paths end in a
                    // toast instead.
                    ordernum.getDdbh(visaCreatOrderResponse.getDdbh());
                } else {
                    // When the server gives no rtp, a fixed order-failure text is shown in its
                    // place rather than an empty toast.
                    ToastUtils.Toast_default(visaCreatOrderResponse.getRtp() == null ? "下单失败！" : visaCreatOrderResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // Network errors only show a toast, and the listener never gets a ddbh.
                ToastUtils.Toast_default("网络异常请重试！");
            }
        });
    }

    public static VisaListProductinfos getVisaListProductinfos() {
        return visaListProductinfos;
    }

    public static void setVisaListProductinfos(VisaListProductinfos visaListProductinfos) {
        VisaYudingLogic.visaListProductinfos = visaListProductinfos;
    }

    /**
     * Public and static, so callers may assign it directly without the setter, and every reader
     * sees the last value written by either route.
     */
    public static VisaInfoDetailResponse visaInfoDetailResponse;

    public static VisaInfoDetailResponse getVisaInfoDetailResponse() {
        return visaInfoDetailResponse;
    }

    public static void setVisaInfoDetailResponse(VisaInfoDetailResponse visaInfoDetailResponse) {
        VisaYudingLogic.visaInfoDetailResponse = visaInfoDetailResponse;
    }
}
