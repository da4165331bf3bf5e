/*
 * Static helpers for a hotel order detail screen, with no shared state. Network calls send a
 * request's XML through RequestForJson, built for the app's travel type, and ProgressDialog runs
 * them and reports back through a callback. The other methods launch the payment activity with
 * order extras, build bottom button lists from "1"-valued response flags and the detail mode,
 * assemble the price breakdown (room fee, service fee, delivery fee, insurance), and open the
 * approval submission view for an order or a refund order.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.BXDX;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.PayActivityIntentInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelOrderDetailLogic {
    /**
     * 取消订单
     *
     * @param orderCancelRequest
     * @param result
     */
    public static void cancelHotelOrder(final Activity context,
                                        OrderCancelRequest orderCancelRequest,
                                        final ResultImpl result) {
        // The cancel request is serialized with toXML and sent; the anonymous callback parses the
        // reply here instead of handing raw JSON to the caller.
        new ProgressDialog(context).startNetWork(new RequestForJson(
                VeApplication.getAppTravelType()).orderCancel(orderCancelRequest
                .toXML()), new HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // The ResultImpl is told only about success, and always with true; when isSuccess
                // is false the server's rtp message is toasted and the result is never notified,
                // so callers must not wait for a false callback.
                BaseResponse response = PraseUtils.parseJson(json,
                        BaseResponse.class);
                if (response.isSuccess()) {

                    result.onResult(true);
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * 获取已预订详情
     *
     * @param hoteOrderInfoRequest
     * @param callBack
     */
    public static void getHoteOrderInfo(final Activity context,
                                        HoteOrderInfoRequest hoteOrderInfoRequest,
                                        HpptRequestCallBackImpl callBack) {
        // Unlike cancelHotelOrder, the caller's own callback receives the reply, so parsing the
        // detail JSON is the caller's job.
        new ProgressDialog(context).startNetWork(new RequestForJson(
                VeApplication.getAppTravelType())
                        .getHoteOrderInfo(hoteOrderInfoRequest.toXML()),
                callBack);
    }

    /**
     * 跳转去支付
     *
     * @param orderGoPayInfo
     */
    public static void jumpPay(HotelOrderInfoResponse orderGoPayInfo,
                               Activity context) {
        Intent intent = new Intent(context,
                WXPayEntryActivity.class);
        // Intent extras are looked up by exact key, so these key strings must match what the
        // receiving activity reads; scene and pay type are fixed string values here.
        intent.putExtra("SceneType", "2");
        intent.putExtra("PAY_TYPE", "81053405");
        // Hotel name, order info and the cllx value are copied from the detail response.
        intent.putExtra("Introduce", orderGoPayInfo.getJdmc());
        intent.putExtra("OrderInfos", orderGoPayInfo.getOrderInfo());
        intent.putExtra("CLLX", orderGoPayInfo.getCllx());
        // With CLEAR_TOP, if the payment activity is already in the task, the activities above it
        // are closed instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 获取底部操作按钮
     */
//    sfktd（申请退款）、sfkqx（取消）、sfkzf（支付）、sfkss（送审）为"1"时显示对应按钮
    public static ArrayList<ButtonConfig> getOperationButton(HotelOrderInfoResponse orderdetailresponse, int detailMode, boolean isShowBackButton, boolean is_kzz) {
        // Delegates with isShowAgainHome false, so this form never adds the rebook button.
        return getOperationButton(orderdetailresponse, detailMode, isShowBackButton, is_kzz, false);
    }
    /**
     * The returned list order is the order in which buttons are added. Mode 2 yields approval
     * actions only, and any other mode yields order actions driven by response flags.
     */
    public static ArrayList<ButtonConfig> getOperationButton(HotelOrderInfoResponse orderdetailresponse, int detailMode, boolean isShowBackButton, boolean is_kzz, boolean isShowAgainHome) {
        ArrayList<ButtonConfig> configs = new ArrayList<>();
        // In this branch the response is never read, so a null response is tolerated only when
        // detailMode is 2.
        if (2 == detailMode) {
            if (isShowBackButton) {
                // Reject is added before approve here, while the refund overload adds approve
                // first.
                ButtonConfig button1 = new ButtonConfig("不通过");
                configs.add(button1);
                ButtonConfig button = new ButtonConfig("通过");
                configs.add(button);
            }
            if (is_kzz) {
                ButtonConfig button3 = new ButtonConfig("终止审批");
                configs.add(button3);
            }
        } else {
            // Flags are compared as "1".equals(flag), so a null or any other value simply hides
            // the button.
            if ("1".equals(orderdetailresponse.getSfktd())) {
                ButtonConfig button = new ButtonConfig("申请退款");
                configs.add(button);
            }
            if ("1".equals(orderdetailresponse.getSfkqx())) {
                // Cancel is withheld in mode 0 even when sfkqx is "1".
                if (detailMode != 0) {
                    ButtonConfig button1 = new ButtonConfig("取消");
                    configs.add(button1);
                }
            }
            String hintName="";
            // The pay label depends on mode: mode 0 with sfdb "1" gives 去担保, mode 0 otherwise
            // gives 去支付, and any other mode gives 支付. The label is only used if sfkzf is "1".
            if (detailMode == 0) {
                if ("1".equals(orderdetailresponse.getSfdb())) {
                    hintName = "去担保";
                } else {
                    hintName = "去支付";
                }
            } else {
                hintName = "支付";
            }
            if ("1".equals(orderdetailresponse.getSfkzf())) {
                ButtonConfig button3 = new ButtonConfig(hintName);
                configs.add(button3);
            }

            if ("1".equals(orderdetailresponse.getSfkss())) {
                ButtonConfig button3 = new ButtonConfig("送审");
                configs.add(button3);
            }

            if (isShowAgainHome) {
                GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig("再次预订");
                // Only the rebook button gets a custom text color and background resource; the
                // others keep ButtonConfig defaults.
                buttonConfig.setTextColor(R.color.orange_text_color_two);
                buttonConfig.setBackrecouscode(R.drawable.hotel_ordersucess_bottombutton_shape);
                configs.add(buttonConfig);
            }
        }
        return configs;
    }

    // 详情-退款单
    public static ArrayList<ButtonConfig> getOperationButton(HoteRefundOrderInfoResponse orderdetailresponse, int detailMode, boolean isShowBackButton, boolean is_kzz) {
        // Refund-order version: mode 2 gives approval actions, and otherwise the only possible
        // button is send-for-approval.
        ArrayList<ButtonConfig> configs = new ArrayList<>();
        if (2 == detailMode) {
            if (isShowBackButton) {
                ButtonConfig button = new ButtonConfig("通过");
                configs.add(button);
                ButtonConfig button1 = new ButtonConfig("不通过");
                configs.add(button1);
            }
            if (is_kzz) {
                ButtonConfig button3 = new ButtonConfig("终止审批");
                configs.add(button3);
            }
        } else {
            if ("1".equals(orderdetailresponse.getSfkss())) {
                ButtonConfig button3 = new ButtonConfig("送审");
                configs.add(button3);
            }
        }
        return configs;
    }

    /**
     * 底部价格明细
     */
    public static ArrayList<PriceInfo> getOrderBootomPriceData(HotelOrderInfoResponse response) {
        // Always returns a list, which is empty when the response is null.
        ArrayList<PriceInfo> bootompriceinfolist = new ArrayList<>();

        if (response != null) {
            // The room fee entry is added whenever the response is non-null; if mrjgjh is null it
            // carries no total or item list.
            PriceInfo fwpriceinfo = new PriceInfo();
            fwpriceinfo.setName("房费");
            ArrayList<RatePrice> mrjgjh = response.getMrjgjh();
            if (mrjgjh != null) {
                ArrayList<PriceItem> fjjh = new ArrayList<>();
                double totalfwf = 0;
                // Each day's selling price is multiplied by the number of entries in rcis. For
                // example, days at 300 and 320 with 2 entries total 600 + 640 = 1240.
                int fwnum = response.getRcis().size();
                // 包含某日日期时，该日价格标记为已退
                String all_retreatdate = response.getAllRetreatDate();
                for (RatePrice item : mrjgjh) {
                    if (item != null) {
                        boolean isretreat = false;
                        // The refunded check is a substring search of the day's rq value inside
                        // the whole allRetreatDate string; a blank string leaves every day
                        // unmarked.
                        if (StringUtils.isNotBlank(all_retreatdate)) {
                            if (all_retreatdate.indexOf(item.getRq()) != -1) {
                                isretreat = true;
                            } else {
                                isretreat = false;
                            }
                        }
                        // Days marked as refunded are still included in the room total; only the
                        // item built by changeToPrice receives the flag.
                        totalfwf = Arith.add(totalfwf, Arith.mul(item.getXsj(), fwnum));
                        fjjh.add(item.changeToPrice(fwnum, isretreat));
                    }
                }
                fwpriceinfo.setTotoalPrice(totalfwf);
                fwpriceinfo.setFjjh(fjjh);
            }
            bootompriceinfolist.add(fwpriceinfo);

            // Service and delivery fees appear only when strictly positive; zero or negative
            // amounts are left out.
            if (response.getFwfze() > 0) {
                PriceInfo fwfpriceinfo = new PriceInfo();
                fwfpriceinfo.setName("服务费");
                fwfpriceinfo.setTotoalPrice(response.getFwfze());
                bootompriceinfolist.add(fwfpriceinfo);
            }

            if (response.getPsf() > 0) {
                PriceInfo psfpriceinfo = new PriceInfo();
                psfpriceinfo.setName("配送费");
                psfpriceinfo.setTotoalPrice(response.getPsf());
                bootompriceinfolist.add(psfpriceinfo);
            }

            // The insurance total is the sum of copies times unit price. For example, 2 copies at
            // 20 plus 1 at 30 gives 70. Null entries are skipped.
            if (response.getBxjh() != null && !response.getBxjh().isEmpty()) {
                PriceInfo bxpriceinfo = new PriceInfo();
                bxpriceinfo.setName("保险");
                double totalbxf = 0;
                ArrayList<PriceItem> bxfjjh = new ArrayList<>();
                for (BXDX bxdx : response.getBxjh()) {
                    if (bxdx != null) {
                        PriceItem priceItem = new PriceItem();
                        priceItem.setName(bxdx.getBxmc());
                        priceItem.setNumber(bxdx.getBxfs());
                        // The unit price is stored as text via String.valueOf, while the number of
                        // copies is passed as is.
                        priceItem.setUnitPrice(String.valueOf(bxdx.getBxjg()));
                        bxfjjh.add(priceItem);
                        totalbxf = Arith.add(totalbxf, Arith.mul(bxdx.getBxfs(), bxdx.getBxjg()));
                    }
                }
                bxpriceinfo.setTotoalPrice(totalbxf);
                bxpriceinfo.setFjjh(bxfjjh);

                bootompriceinfolist.add(bxpriceinfo);
            }
        }

        return bootompriceinfolist;
    }
    /**
     * 送审信息--订单详情
     *
     * @param context
     * @param ddlx
     * @param infoResponse
     * @param callBack
     */
    public static void sendAppro(Activity context, String ddlx, HotelOrderInfoResponse infoResponse, final OrderDetailInterface callBack) {
        // The related order list holds one entry, typed by ddlx and keyed by the order number
        // ddbh, or stays empty when the response is null.
        List<RelatedOrderInfo> orderinfolist = new ArrayList<>();
        if (infoResponse != null) {
            RelatedOrderInfo relatedOrderInfo = new RelatedOrderInfo();
            relatedOrderInfo.setOtp(ddlx);
            relatedOrderInfo.setOno(infoResponse.getDdbh());

            orderinfolist.add(relatedOrderInfo);
        }
        // The payment intent info carries ddlx as its scene type and a fixed introduction text; it
        // is passed along to the shared approval view.
        PayActivityIntentInfo payintentinfo = new PayActivityIntentInfo();
        payintentinfo.setSceneType(ddlx);
        payintentinfo.setIntroduce("酒店订单");

        infoResponse.getTravelInfos();
        CommonlyLogic.showApprovalViewShow(context, "2", "1", true, orderinfolist, null, payintentinfo, callBack);
    }
    /**
     * 送审信息--退单
     *
     * @param context
     * @param ddlx
     * @param infoResponse
     * @param callBack
     */
    public static void sendAppro(Activity context, String ddlx, HoteRefundOrderInfoResponse infoResponse, final OrderDetailInterface callBack) {
        // Refund version of the same flow, keyed by the refund number tddh instead of the order
        // number.
        List<RelatedOrderInfo> orderinfolist = new ArrayList<>();
        if (infoResponse != null) {
            RelatedOrderInfo relatedOrderInfo = new RelatedOrderInfo();
            relatedOrderInfo.setOtp(ddlx);
            relatedOrderInfo.setOno(infoResponse.getTddh());

            orderinfolist.add(relatedOrderInfo);
        }
        PayActivityIntentInfo payintentinfo = new PayActivityIntentInfo();
        payintentinfo.setSceneType(ddlx);
        payintentinfo.setIntroduce("酒店订单");

        infoResponse.getTravelInfos();
        CommonlyLogic.showApprovalViewShow(context, "2", "1", true, orderinfolist, null, payintentinfo, callBack);
    }
}
