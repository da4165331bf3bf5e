/*
 * Static helpers for the refund screens of visa, ticket and trip orders. They load refund-reason
 * lists from a cache or the network, submit refund and cancel requests, convert passenger lists
 * between product-specific and common entity types, and build price breakdown rows. Each network
 * call runs through ProgressDialog.startNetWork; the callback parses the JSON reply and, on
 * success, calls back into the activity passed as context, so that context must be the matching
 * activity type. Ticket reasons are kept in TicketDataCache and visa reasons in a static field, so
 * after one successful fetch refreshRefundReason answers without a request.
 */
package cn.fenritor.android.commonly.logic;

import android.content.Context;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.EditTicketOrderRequest;
import cn.fenritor.android.ticket.response.ApplyRefundReasonResponse;
import cn.fenritor.android.ticket.response.EditTicketOrderReqonse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.travel.activity.TravelApplyRefundActivity;
import cn.fenritor.android.travel.request.TravelTripCancelApplyRequest;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.android.travel.response.TravelTripCancelApplyResponse;
import cn.fenritor.android.visa.entity.VisaApplyRefundInfos;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.request.VisaApplyRefundRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class ApplyRefundReasonLogic {
    /**
     * Visa refund reasons, set only when visaRequestNet gets a successful reply with a non-null
     * list. Because the field is static it lives for the whole process, so every later model-3
     * refresh reuses it.
     */
    private static String[] visaRefundReasons;
    /**
     * Fetches visa refund reasons, formats them with TicketLogic.formatApplyRefundReason, stores
     * them in visaRefundReasons and passes them to onItemSelect. A failed reply, a null list or a
     * network error leaves onSelect uncalled and shows nothing, because the failure branch and
     * onFailure are empty.
     */
    private static void visaRequestNet(final Context context, final CommonRefundReasonActivity.OnItemSelect onItemSelect) {
        BaseRequest baseRequest=new BaseRequest();
        new ProgressDialog(context,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefundReason(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseinfo) {
                ApplyRefundReasonResponse refundResonResponse = PraseUtils.parseJson(responseinfo, ApplyRefundReasonResponse.class);
                if(refundResonResponse.isSuccess())
                {
                    if(refundResonResponse.getTpEnumList()!=null) {
                        String[] datas = TicketLogic.formatApplyRefundReason(refundResonResponse.getTpEnumList());
                        visaRefundReasons = datas;
                        onItemSelect.onSelect(datas);
                    }
                }
                // Returns null so the dialog gets no message. doRefundRequest uses this same
                // return value to hand back an error text.
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }
    /**
     * Ticket version of the reason fetch, using the SCENERY_B2C endpoint and caching in
     * TicketDataCache. Unlike the visa version, it toasts on both a server failure and a network
     * failure.
     */
    private static void ticketRequestNet(final Context context, final CommonRefundReasonActivity.OnItemSelect onItemSelect) {
        BaseRequest baseRequest=new BaseRequest();
        new ProgressDialog(context,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_applyRefundReason(baseRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseinfo) {
                ApplyRefundReasonResponse response = PraseUtils.parseJson(responseinfo, ApplyRefundReasonResponse.class);
                if(response.isSuccess())
                {
                    if(response.getTpEnumList()!=null) {
                        String[] datas = TicketLogic.formatApplyRefundReason(response.getTpEnumList());
                        TicketDataCache.getInstance().setRefundReasons(datas);
                        onItemSelect.onSelect(datas);
                    }
                }else{
                    // Toasts the whole raw response string, not a parsed field.
                    ToastUtils.Toast_default(responseinfo);
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }
    /**
     * Submits a ticket refund. On success it casts context to CommonRefundReasonActivity and calls
     * reminderTicket with the reply's getTpdh value, so a caller from any other activity would get
     * a ClassCastException. On failure it toasts the server's getRtp text, and on a network error
     * the transport message.
     */
    public static void ticketEditOrderData(final Context context,EditTicketOrderRequest editOrderRequest) {
        new ProgressDialog(context,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_applyRefund(editOrderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseinfo) {
                EditTicketOrderReqonse editOrderReqonse = PraseUtils.parseJson(responseinfo, EditTicketOrderReqonse.class);
                if(editOrderReqonse.isSuccess())
                {
                    ((CommonRefundReasonActivity)context).reminderTicket(editOrderReqonse.getTpdh());
                }else{
                    ToastUtils.Toast_default(editOrderReqonse.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }
    /**
     * Submits a trip cancellation. On success it casts context to TravelApplyRefundActivity and
     * opens the refund details. A server failure shows a fixed text; a network failure shows
     * nothing.
     */
    public static void tripCancleApply(final Context context,TravelTripCancelApplyRequest cancelApplyRequest) {

        new ProgressDialog(context,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).tripCancelApply(cancelApplyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseinfo) {
                TravelTripCancelApplyResponse cancelApplyResponse = PraseUtils.parseJson(responseinfo, TravelTripCancelApplyResponse.class);
                if(cancelApplyResponse.isSuccess())
                {
                    ((TravelApplyRefundActivity)context).jumpToRefundDetails();
                }else{
                    // Fixed text; any reason the server sent is not shown.
                    ToastUtils.Toast_default("退团申请失败");
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }
    /**
     * Submits a visa refund. This is the only call here that uses the two-argument ProgressDialog
     * constructor. On success it calls reminderTicket with the order's getDdbh value; on failure
     * it returns the error text through onSuccess's return value instead of toasting it.
     */
    public static void doRefundRequest(final Context context, VisaApplyRefundRequest refundRequest) {

        String requestXML = refundRequest.toXML();
        new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefund(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseinfo) {
                String errorMsg=null;
                VisaOrderRefundDetailResponse refundResponse= PraseUtils.parseJson(responseinfo,VisaOrderRefundDetailResponse.class);
                if(refundResponse.isSuccess())
                {
                    ((CommonRefundReasonActivity)context).reminderTicket(refundResponse.getDdbh());
                }else{
                    // Uses a fixed fallback message when the server sends no getRtp text.
                    errorMsg=refundResponse.getRtp()==null?"申请退款失败！":refundResponse.getRtp();
                }
                return errorMsg;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Shows a fixed retry message and ignores msg.
                ToastUtils.Toast_default("网络异常请重试！");
            }
        });
    }
    /**
     * Model 1 reads only the cached trip data and never goes to the network. If that cache is
     * null, onSelect is never called. Model 2 caches its reasons in TicketDataCache and model 3
     * in a separate field of this class. Any other model value does nothing.
     */
    public static void refreshRefundReason(Context context,int model,CommonRefundReasonActivity.OnItemSelect onItemSelect){
        if(1==model)
        {
            TravelGetTripBasicDataResponse response=TravelCache.getInstance().tripBasicDataResponse;
            if(response!=null)
            {
                // The array is one slot longer than the server's reason list, and the last slot
                // always holds a fixed "other reason" entry. For example, 3 reasons give length 4:
                // indexes 0 to 2 are copied and index 3 is the fixed text. An empty list gives a
                // one-entry array.
                String[] ttyyArr=new String[response.getTtyyjh().size()+1];

                for (int i = 0; i <ttyyArr.length ; i++) {
                    if(i!=ttyyArr.length-1) {
                        ttyyArr[i] = response.getTtyyjh().get(i).getTtyy();
                    }
                    else
                        ttyyArr[i]="其他原因";
                }
                onItemSelect.onSelect(ttyyArr);
            }
        }
        else if(2==model)
        {
            // A non-null cached array is used as is; it is not checked for being empty.
            if(TicketDataCache.getInstance().getRefundReasons()!=null)
            {
                onItemSelect.onSelect(TicketDataCache.getInstance().getRefundReasons());
            }else
            {
                // Without a cache the answer arrives asynchronously, so onSelect is called later
                // from the network callback, or not at all if the call fails.
                ticketRequestNet(context,onItemSelect);
            }
        }else if(3==model)
        {
            // Reasons stored by an earlier successful visaRequestNet call, reused here.
            if(visaRefundReasons!=null)
            {
                onItemSelect.onSelect(visaRefundReasons);
            }else
            {
                visaRequestNet(context,onItemSelect);
            }
        }
    }

    /**
     * Builds one new VisaApplyRefundInfos per input entry, in the same order, copying name, phone,
     * ykid and document number and type. The Zt and cbzx fields are not carried over. An empty
     * input gives an empty list.
     */
    public static List<VisaApplyRefundInfos> formatCommonToVisa(List<CommonOrderDetailInfo> visaOrderDetailInfo) {
        List<VisaApplyRefundInfos> visaApplyRefundInfoses=new ArrayList<>();
        VisaApplyRefundInfos visaApplyRefundInfos=null;
        for (int i=0; i<visaOrderDetailInfo.size(); i++) {
                visaApplyRefundInfos=new VisaApplyRefundInfos();
                visaApplyRefundInfos.setQzrxm(visaOrderDetailInfo.get(i).getXm());
                visaApplyRefundInfos.setSjh(visaOrderDetailInfo.get(i).getSjhm());
                visaApplyRefundInfos.setYkid(visaOrderDetailInfo.get(i).getYkid());
                visaApplyRefundInfos.setZjhm(visaOrderDetailInfo.get(i).getZjhm());
                visaApplyRefundInfos.setZjlx(visaOrderDetailInfo.get(i).getZjlx());
                visaApplyRefundInfoses.add(visaApplyRefundInfos);
        }
        return visaApplyRefundInfoses;
    }
    /**
     * Reverse direction for visa passengers: copies the same five fields under their visa getter
     * names and also maps getSfqx to Zt, which the screens use as the passenger's status.
     */
    public static List<CommonOrderDetailInfo> formatVisaToCommon(List<VisaOrderDetailInfo> visaOrderDetailInfo) {
        List<CommonOrderDetailInfo> lists=new ArrayList<>();
        CommonOrderDetailInfo commonOrderDetailInfo=null;
        for (int i = 0; i <visaOrderDetailInfo.size() ; i++) {
            commonOrderDetailInfo=new CommonOrderDetailInfo();
            commonOrderDetailInfo.setXm(visaOrderDetailInfo.get(i).getLkxm());
            commonOrderDetailInfo.setSjhm(visaOrderDetailInfo.get(i).getDhhm());
            commonOrderDetailInfo.setYkid(visaOrderDetailInfo.get(i).getYkid());
            commonOrderDetailInfo.setZjhm(visaOrderDetailInfo.get(i).getZjhm());
            commonOrderDetailInfo.setZjlx(visaOrderDetailInfo.get(i).getZjlx());
            commonOrderDetailInfo.setZt(visaOrderDetailInfo.get(i).getSfqx());
            lists.add(commonOrderDetailInfo);
        }
        return lists;
    }
    /**
     * Maps common entries to ticket holders, with Zt going to Sftp, plus the two cbzx fields. Ykid
     * is not copied. The result is an ArrayList, as used by ticket requests.
     */
    public static  ArrayList<OrderDetailsTicketHolders> formatCommonToTicket(List<CommonOrderDetailInfo> commonOrderDetailInfo) {
        ArrayList<OrderDetailsTicketHolders> list=new ArrayList<>();
        OrderDetailsTicketHolders orderDetailsTicketHolders=null;
        for (int i=0; i<commonOrderDetailInfo.size(); i++) {
                orderDetailsTicketHolders=new OrderDetailsTicketHolders();
                orderDetailsTicketHolders.setYkxm(commonOrderDetailInfo.get(i).getXm());
                orderDetailsTicketHolders.setSjhm(commonOrderDetailInfo.get(i).getSjhm());
                orderDetailsTicketHolders.setZjhm(commonOrderDetailInfo.get(i).getZjhm());
                orderDetailsTicketHolders.setZjlx(commonOrderDetailInfo.get(i).getZjlx());
                orderDetailsTicketHolders.setSftp(commonOrderDetailInfo.get(i).getZt());
                orderDetailsTicketHolders.setCbzxbh(commonOrderDetailInfo.get(i).getCbzxbh());
                orderDetailsTicketHolders.setCbzxmc(commonOrderDetailInfo.get(i).getCbzxmc());
                list.add(orderDetailsTicketHolders);
        }
        return list;
    }
    /**
     * Inverse of formatCommonToTicket over the same seven fields; ykid stays unset in the result.
     */
    public static List<CommonOrderDetailInfo> formatTicketToCommon(List<OrderDetailsTicketHolders> orderDetailsTicketHolders) {
        List<CommonOrderDetailInfo> lists=new ArrayList<>();
        CommonOrderDetailInfo commonOrderDetailInfo=null;
        for (int i = 0; i <orderDetailsTicketHolders.size() ; i++) {
            commonOrderDetailInfo=new CommonOrderDetailInfo();
            commonOrderDetailInfo.setXm(orderDetailsTicketHolders.get(i).getYkxm());
            commonOrderDetailInfo.setSjhm(orderDetailsTicketHolders.get(i).getSjhm());
            commonOrderDetailInfo.setZjhm(orderDetailsTicketHolders.get(i).getZjhm());
            commonOrderDetailInfo.setZjlx(orderDetailsTicketHolders.get(i).getZjlx());
            commonOrderDetailInfo.setZt(orderDetailsTicketHolders.get(i).getSftp());
            commonOrderDetailInfo.setCbzxbh(orderDetailsTicketHolders.get(i).getCbzxbh());
            commonOrderDetailInfo.setCbzxmc(orderDetailsTicketHolders.get(i).getCbzxmc());
            lists.add(commonOrderDetailInfo);
        }
        return lists;
    }


    /**
     * Builds the ticket refund breakdown: a paid-fare row when the order has holders, then a
     * negative handling-fee row. The psf argument is not read.
     */
    public static ArrayList<PriceInfo> formatPriceData(int peopelnum, TicketOrderDeailsResponse ticketOrderDeailsResponse,double psf) {

        ArrayList<PriceInfo> priceInfos =new ArrayList<PriceInfo>();
        PriceInfo priceInfo=null;
        ArrayList<OrderDetailsTicketHolders> qprjh = ticketOrderDeailsResponse.getQprjh();
        if(qprjh!=null&&!qprjh.isEmpty()) {
            priceInfo = new PriceInfo();
            priceInfo.setName("已付票价");
            // Multiplies the per-person price by the head count, then rounds half-up to 2
            // decimals. Building the BigDecimal from Double.toString rounds the printed decimal
            // value instead of the binary double. For example, 3 × "45.5" gives 136.5, stored as
            // 136.5.
            BigDecimal   b   =   new   BigDecimal(Double.toString(peopelnum*Double.parseDouble(ticketOrderDeailsResponse.getDddj())));
            double totoalPrice=b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            priceInfo.setTotoalPrice(totoalPrice);
            priceInfos.add(priceInfo);
        }
        // The fee is negated so it shows as a deduction, and the row is left out when it is
        // exactly zero. For example, a fee of 10 becomes a row of -10.0.
        double handlingCharge = -TicketLogic.getHandlingCharge(peopelnum, ticketOrderDeailsResponse);
        if(0.0!=handlingCharge) {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("退票手续费");
            servicePriceInfo.setTotoalPrice(handlingCharge);
            priceInfos.add(servicePriceInfo);
        }
        return priceInfos;
    }
    /**
     * Builds the visa refund breakdown: visa fee, an optional passport-return fee, and an
     * always-present negative handling fee.
     */
    public static ArrayList<PriceInfo> formatPriceData(int peopelnum,VisaOrderDetailResponse visaOrderDetailResponse) {
        ArrayList<PriceInfo> priceInfos =new ArrayList<PriceInfo>();
        PriceInfo priceInfo=null;
        List<VisaOrderDetailInfo> qzrjh = visaOrderDetailResponse.getQzrjh();
        if(qzrjh!=null&&!qzrjh.isEmpty()) {
             priceInfo = new PriceInfo();
            priceInfo.setName("签证费");
            // Price times head count, with no rounding, unlike the ticket version. For example,
            // Ttf "300" with 2 people gives 600.0.
            double discPrice = Double.parseDouble(visaOrderDetailResponse.getTtf())*peopelnum;
            priceInfo.setTotoalPrice(discPrice);
            priceInfos.add(priceInfo);
        }
        // Parsed before it is known whether the passport row is needed. A non-numeric getPsf value
        // throws NumberFormatException here.
        double psf=Double.parseDouble(visaOrderDetailResponse.getPsdx().getPsf());
        List<VisaOrderDetailInfo> cxr = visaOrderDetailResponse.getQzrjh();
        // Counts travellers whose getSfqx value is "0"; that count decides whether the
        // passport-return fee applies.
        int i=0;
        if(cxr!=null&&!cxr.isEmpty()) {
            for (int j = 0; j <cxr.size(); j++) {
                if("0".equals(cxr.get(j).getSfqx()))
                i++;
            }

        }
        // Adds the passport-return row only when the number being refunded equals that count. For
        // example, with 3 travellers of whom 2 are "0", peopelnum 2 adds the row and peopelnum 1
        // does not.
        if(peopelnum==i) {
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("护照返还费");
            servicePriceInfo.setTotoalPrice(psf);
            priceInfos.add(servicePriceInfo);
        }
        // Unlike the ticket version, this fee row is added even when the fee is zero.
        PriceInfo servicePriceInfo = new PriceInfo();
        servicePriceInfo.setName("退票手续费");
        servicePriceInfo.setTotoalPrice(-TicketLogic.getVisaHandlePrice(peopelnum, visaOrderDetailResponse));
        priceInfos.add(servicePriceInfo);
        return priceInfos;
    }

}
