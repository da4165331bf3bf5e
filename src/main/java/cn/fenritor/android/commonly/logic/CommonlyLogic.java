/*
 * Gathers static helpers shared by the booking, order and approval screens. Booking checks compare
 * a traveler's travel info against per-product company settings read from CacheB2GData, keyed by
 * getComsetCplxByModel. The approval flow runs showApprovalViewShow, then
 * booleanTravelInfoComplete, then doChooseApprovePeopleDialog. That dialog and its listeners share
 * the three private static flags and one list of approver groups until submit. Network helpers
 * build a request, send its XML through RequestForJson inside a ProgressDialog and parse the JSON
 * reply with PraseUtils. Other helpers mask personal numbers for display, sort and summarise
 * traveler contacts, and route order codes to detail screens.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBgDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewSupplyDetailActivity;
import cn.fenritor.android.approval.adapter.SelectTrainCityAdapter;
import cn.fenritor.android.approval.adapter.SelectTrainStationAdapter;
import cn.fenritor.android.approval.entity.SelectTrainCityinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.adapter.CommonCouponsDialogDataAdapter;
import cn.fenritor.android.commonly.adapter.SendApproveChoosePeopleGroupAdapter;
import cn.fenritor.android.commonly.entity.ApproverPeopleOrderInfo;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.SendApproveInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.BaseOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.EmpidAndErkInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CityListCallBack;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.LocationCityCallBack;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.inter.ValidataWorktiemInter;
import cn.fenritor.android.commonly.request.B2GRequest.ApproverPeopleRequest;
import cn.fenritor.android.commonly.request.B2GRequest.CheckTravelOrderNoRequest;
import cn.fenritor.android.commonly.request.B2GRequest.GetMemberRanksRequest;
import cn.fenritor.android.commonly.request.B2GRequest.LocationRequest;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequest;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequestPeopleInfo;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.request.OnlineQQRequest;
import cn.fenritor.android.commonly.request.QueryShareCouponLotRequest;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.request.UploadPhotoRequest;
import cn.fenritor.android.commonly.request.ValidataWorktiemRequest;
import cn.fenritor.android.commonly.response.B2GResponse.ApproverPeopleResponse;
import cn.fenritor.android.commonly.response.B2GResponse.CheckTravelOrderNoResponse;
import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;
import cn.fenritor.android.commonly.response.B2GResponse.SenApproveListResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonBudgetControlResponse;
import cn.fenritor.android.commonly.response.OnlineQQResponse;
import cn.fenritor.android.commonly.response.QueryShareCouponLotResponse;
import cn.fenritor.android.commonly.response.ValidataWorktiemResponse;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.NearLocationRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.pay.entity.PayActivityIntentInfo;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarRefundOrderDetailActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class CommonlyLogic {

    /**
     * Request codes for startActivityForResult: 101 when the approver dialog opens
     * ColleagueApproveListActivity, and 102 when TravelInfoSupplementActivity is opened for a
     * result. The host activity's onActivityResult must test the same values. These are mutable
     * statics, so a reassignment changes every later launch.
     */
    public static int SENDAPPROVECHOOSEPEOPLEREQUESTCODE = 101;
    public static int WRITETRAVELINFOCOMPLETE = 102;
    public static int ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE = 103;
    public static int ADDTOAPPROVECHANGECODE = 104;
    /**
     * Approval-dialog state is kept in statics so the checkbox listener, the adapter refreshes and
     * the submit handler all read one value. This flag follows the urgent checkbox and decides
     * isjjsp on submit. showApprovalViewShow resets it and the next flag before each dialog, so
     * only one approval dialog should be active at a time.
     */
    private static boolean booleanisjiaji = false;                  //是否是加急订单
    /**
     * True when the approver response held an entry whose sprid is "." or "%". It hides the urgent
     * checkbox row, shows the add-people row and turns on the bpmid fallback at submit.
     */
    private static boolean booleanisjjjsplist = false;
    /**
     * Holds the bmpid taken from that marker entry by deleteisjjjsplist, or "" when there is none.
     * At submit it is copied into any approver whose own bmpid is empty.
     */
    private static String booleanisjjjsplistbmpid;                  //紧急审批人的bmpid


    /**
     * Uses the app's spinner_text layout for the closed spinner; the drop-down rows come from
     * getSpinnerAdatper.
     */
    public static ArrayAdapter<String> getCommonSpinnerAdatper(Activity activity, String[] spinnerItem) {
        return getSpinnerAdatper(activity, spinnerItem, R.layout.spinner_text);
    }

    /**
     * The layout argument styles only the selected item. The drop-down rows always use the
     * platform simple_spinner_dropdown_item layout, whatever the caller passes.
     */
    public static ArrayAdapter<String> getSpinnerAdatper(Activity activity, String[] spinnerItem, int layout) {
        // Creating adapter for spinner
        ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(activity, layout, spinnerItem);
        // Drop down layout style - list view with radio button
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return myAdapter;
    }

    /**
     * Asks the server for the located city. On success locationCallBack gets true and the parsed
     * response; on a non-success reply it gets false and the same response. Nothing is sent when
     * activity is null or finishing, so the callback is then never called. The explicit onFailure
     * call reaches an empty handler, and transport failures do not reach the callback at all.
     */
    public static void getCurrentCity(final Activity activity, final LocationCityCallBack locationCallBack) {
        if (activity != null && !activity.isFinishing()) {
            new ProgressDialog(activity, false)
                    .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLocateCity(new LocationRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public String onSuccess(String json) {
                            LocateCityResponse response = PraseUtils.parseJson(json, LocateCityResponse.class);
                            if (response.isSuccess()) {
                                locationCallBack.execut(true, response);
                            } else {
                                locationCallBack.execut(false, response);
                                onFailure(null, "", null);
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                        }
                    });
        }
    }


    /*****************************出差申请请参数校验工具*****************************************************************************************/

    /**
     * 移除不完整的联系人
     *
     * @param clkxxjh
     */
    public static void deleteNotCompleteContactInfoPeople(ArrayList<Contact> clkxxjh) {

    }

    /**
     * 预定订单参数校验
     * 1.校验差旅信息
     * 2.校验成本中心
     * 3.校验项目名称
     * 4.校验出差事项
     * 5.校验违背原因
     *
     * @return BookOrderTravelInfoIsCompleteResault
     * @Param List<Contact>  clkxxjh
     */
    public static BookOrderTravelInfoIsCompleteResault booleanBookOrderIsComplete(int model, List<Contact> clkxxjh, int searchType, CommonTravelInfo commontravelinfo, Context context, boolean isweibei) {

        // Returns null when every check passes, or when no check applies (searchType other than 1,
        // or an app travel type other than "B2G"). Otherwise it toasts and returns a result for
        // the first failing check. The order is fixed: travel info number, cost center per
        // contact, project, travel items, then violation reason. When ismianshen is true every
        // check is skipped and the result is null.
        BookOrderTravelInfoIsCompleteResault iscompleteresault = null;
        String compid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        if (searchType == 1 && "B2G".equals(VeApplication.getAppTravelType())) {
            //#1是否免审
            boolean ismianshen = ismianshen(clkxxjh);
            //#2校验差旅信息
            boolean booleantravelinfo = booleanEnterPriseExamineNumber(context, model);
            // Requires a commontravelinfo with a non-empty apn only when the cached isspdh setting
            // for this model's key is "1".
            if (booleantravelinfo && !ismianshen) {
                if (commontravelinfo == null) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请选择差旅信息");
                    return iscompleteresault;
                }
                String employeenumber = commontravelinfo.getApn();
                if (TextUtils.isEmpty(employeenumber)) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请选择差旅信息");
                    return iscompleteresault;
                }
            }
            //#3校验成本中心
            boolean booleancostcenternum = booleanCostcenterNumber(context, model);
            // Walks the contacts in order and stops at the first one missing cct or cmc. Only this
            // failure fills type 1, the contact and its index. Example: contacts A (both set) and
            // B (cmc empty) give type 1, contact B, index 1. A null or empty contact list passes.
            if (booleancostcenternum && !ismianshen && clkxxjh != null && !clkxxjh.isEmpty()) {
                for (int j = 0; j < clkxxjh.size(); j++) {
                    Contact bookclkmx = clkxxjh.get(j);
                    String cct = bookclkmx.getCct();
                    String cmc = bookclkmx.getCmc();
                    if (TextUtils.isEmpty(cct) || TextUtils.isEmpty(cmc)) {
                        iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                        iscompleteresault.setType(1);
                        iscompleteresault.setContact(bookclkmx);
                        iscompleteresault.setIndex(j);
                        ToastUtils.Toast_Long_default("请补充必要的成本中心信息后，再提交订单");
                        return iscompleteresault;
                    }
                }
            }
            //#4校验项目名称
            boolean booleanprojectcenternum = booleanProjectcenterNumber(context, model);
            // The project and travel-items checks also need commontravelinfo itself. A null object
            // fails either one with the same toast as an empty field.
            if (booleanprojectcenternum && !ismianshen) {
                if (commontravelinfo == null) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                    return iscompleteresault;
                }
                String pid = commontravelinfo.getPid();
                if (TextUtils.isEmpty(pid)) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                    return iscompleteresault;
                }
            }
            //#5校验出差事项
            boolean booleantravelitems = booleanTravelItems(context, model);
            if (booleantravelitems && !ismianshen) {
                if (commontravelinfo == null) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                    return iscompleteresault;
                }
                String travelitems = commontravelinfo.getTravelitems();
                if (TextUtils.isEmpty(travelitems)) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                    return iscompleteresault;
                }
            }
            //#6校验违背原因
            boolean booleanweibeireason = booleanWeiBeiReason(context, model);
            // The reason is required only when the company setting asks for it and the caller
            // reports a policy violation through isweibei. A non-null Reason object is enough; its
            // content is not inspected.
            if (booleanweibeireason && isweibei && !ismianshen) {
                if (commontravelinfo == null) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                    return iscompleteresault;
                }
                Reason reason = commontravelinfo.getReason();
                if (reason == null) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                    return iscompleteresault;
                }
            }
        }
        return iscompleteresault;
    }

    /**
     * 预定参数校验，只校验违背原因
     *
     * @return BookOrderTravelInfoIsCompleteResault
     * @Param List<Contact>  clkxxjh
     */
    public static BookOrderTravelInfoIsCompleteResault bookOrderIsComplete(int model, List<Contact> clkxxjh, int searchType, CommonTravelInfo commontravelinfo, Context context, boolean isweibei) {

        // Applies the same gate and violation-reason rule as the last step of
        // booleanBookOrderIsComplete, without the other field checks. A null result means the
        // booking may proceed.
        BookOrderTravelInfoIsCompleteResault iscompleteresault = null;
        if (searchType == 1 && "B2G".equals(VeApplication.getAppTravelType())) {
            //#1是否免审
            boolean ismianshen = ismianshen(clkxxjh);
            //#2校验违背原因
            boolean booleanweibeireason = booleanWeiBeiReason(context, model);
            if (booleanweibeireason && isweibei && !ismianshen) {
                if (commontravelinfo == null) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                    return iscompleteresault;
                }
                Reason reason = commontravelinfo.getReason();
                if (reason == null) {
                    iscompleteresault = new BookOrderTravelInfoIsCompleteResault();
                    ToastUtils.Toast_Long_default("请补充必要的差旅信息后，再提交订单");
                    return iscompleteresault;
                }
            }
        }
        return iscompleteresault;
    }

    /**
     * 显示审批信息
     *
     * @param context
     * @param ordertype                  订单类型
     * @param isneedvalidateTravel       是否需要检验出差信息
     * @param orderinfolist              订单集合
     * @param itemsinfo
     * @param payintentinfo
     * @param orderDetailInterface
     */
    public static void showApprovalViewShow(final Context context, final String ordertype, final String usetype, boolean isneedvalidateTravel, final List<RelatedOrderInfo> orderinfolist, final TravelItemsInfo itemsinfo, final PayActivityIntentInfo payintentinfo, final OrderDetailInterface orderDetailInterface) {
        // Clears the urgent flags left by an earlier dialog before anything else, because
        // doChooseApprovePeopleDialog and its listeners read them. usetype "2" only asks the host
        // to refresh; any other value opens the approver dialog. When isneedvalidateTravel is
        // false the travel check is skipped. A null or empty order list only shows a toast.
        booleanisjiaji = false;                 //是否是加急订单
        booleanisjjjsplist = false;
        if (orderinfolist != null && orderinfolist.size() > 0) {
            if (isneedvalidateTravel) {
                //校验差旅信息是否需要补充
                booleanTravelInfoComplete(itemsinfo, context, ordertype, new ResultImpl() {

                    @Override
                    public void onResult(boolean ok) {
                        if (ok) {
                            if ("2".equals(usetype)) {
                                orderDetailInterface.refreshViewRequest();
                            } else {
                                doChooseApprovePeopleDialog(context, orderinfolist, orderDetailInterface);
                            }

                        } else {
                            //需要补充差旅信息，跳转到补充页面
                            Intent intent = new Intent(context, TravelInfoSupplementActivity.class);
                            // ISNEEDAPPROVE tells the supplement screen whether approval follows;
                            // ISNEEDZHUAN is always false on this path.
                            intent.putExtra("FLAG", 1);
                            if ("2".equals(usetype)) {
                                intent.putExtra("ISNEEDAPPROVE", false);
                            } else {
                                intent.putExtra("ISNEEDAPPROVE", true);
                            }
                            intent.putExtra("payintentinfo", payintentinfo);
                            intent.putExtra("orderinfolist", (ArrayList<RelatedOrderInfo>) orderinfolist);
                            intent.putExtra("MODEL", Integer.parseInt(ordertype));
                            intent.putExtra("itemsinfo", itemsinfo);
                            intent.putExtra("ISNEEDZHUAN", false);
                            // With usetype "2" the current screen is replaced; otherwise it waits
                            // for a result under WRITETRAVELINFOCOMPLETE (102). Both branches cast
                            // context to Activity, so a non-activity context throws
                            // ClassCastException.
                            if ("2".equals(usetype)) {
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                ((Activity) context).startActivityForResult(intent, WRITETRAVELINFOCOMPLETE);
                            }
                        }
                    }
                });
            } else {
                if ("2".equals(usetype)) {
                    orderDetailInterface.refreshViewRequest();
                } else {
                    doChooseApprovePeopleDialog(context, orderinfolist, orderDetailInterface);
                }
            }
        } else {
            ToastUtils.Toast_default("该订单信息有误!");
        }
    }

    /**
     * Validates travel info for the order set. Once it is complete, either the host refreshes
     * (usertype "2") or one approval request is sent and customDialog is dismissed on success.
     * hasChoosedOrderInfo is appended to orderinfolist in place, so the caller's list grows and
     * that same list goes on to the supplement screen.
     */
    private static void doSenApproveListRequest(final Context context, final List<RelatedOrderInfo> orderinfolist, List<RelatedOrderInfo> hasChoosedOrderInfo, final TravelItemsInfo itemsinfo, final OrderDetailInterface orderDetailInterface, final CustomDialog customDialog, final String ordertype, final String usertype, final PayActivityIntentInfo payintentinfo) {
        if (orderinfolist != null && orderinfolist.size() > 0) {
            if (hasChoosedOrderInfo != null && !hasChoosedOrderInfo.isEmpty()) {
                orderinfolist.addAll(hasChoosedOrderInfo);
            }
            booleanTravelInfoComplete(itemsinfo, context, ordertype, new ResultImpl() {

                @Override
                public void onResult(boolean ok) {
                    if (ok) {
                        if ("2".equals(usertype)) {
                            orderDetailInterface.refreshViewRequest();
                        } else {
                            RelatedOrderInfo relatedOrderInfo = orderinfolist.get(0);
                            SendApproveRequest approverequest = new SendApproveRequest();
                            List<SendApproveInfo> ssxxjh = new ArrayList<SendApproveInfo>();
                            BaseOrderInfo orderInfo = new BaseOrderInfo();
                            orderInfo.setDdbh(relatedOrderInfo.getOno());
                            orderInfo.setDdlx(getapprovelInfo(relatedOrderInfo.getOtp()));
                            new ProgressDialog(context, true)
                                    .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).senApprove(approverequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                                        @Override
                                        public String onSuccess(String json) {
                                            SenApproveListResponse parseJson2 = PraseUtils.parseJson(json, SenApproveListResponse.class);
                                            String rtp = null;
                                            if (parseJson2.isSuccess()) {
                                                orderDetailInterface.refreshViewRequest();
                                                if (customDialog != null && customDialog.isShowing()) {
                                                    customDialog.dismiss();
                                                }
                                            } else {
                                                // A failed reply returns rtp ("" when null) to
                                                // ProgressDialog; success returns null.
                                                rtp = parseJson2.getRtp() == null ? "" : parseJson2.getRtp();
                                            }
                                            return rtp;
                                        }

                                        @Override
                                        public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                                        }
                                    });
                        }
                    } else {
                        //需要补充差旅信息，跳转到补充页面
                        Intent intent = new Intent(context, TravelInfoSupplementActivity.class);
                        intent.putExtra("FLAG", 1);
                        if ("2".equals(usertype)) {
                            intent.putExtra("ISNEEDAPPROVE", false);
                        } else {
                            intent.putExtra("ISNEEDAPPROVE", true);
                        }
                        intent.putExtra("payintentinfo", payintentinfo);
                        intent.putExtra("orderinfolist", (ArrayList<RelatedOrderInfo>) orderinfolist);
                        intent.putExtra("MODEL", Integer.parseInt(ordertype));
                        intent.putExtra("itemsinfo", itemsinfo);
                        context.startActivity(intent);
                        if (customDialog != null && customDialog.isShowing()) {
                            customDialog.dismiss();
                        }
                        if ("2".equals(usertype)) {
                            ((Activity) context).finish();
                        }
                    }
                }
            });
        } else {
            // Shows the string resource and closes the dialog when there is no order to send.
            ToastUtils.Toast_default(context.getResources().getString(R.string.relatedorderinfonoticechoose));
            customDialog.dismiss();
        }
    }


    /**
     * Fetches approvers for the given orders, groups them by approval level and shows a dialog.
     * There the user can switch to urgent approval, add colleagues and submit. The request object
     * is final because the urgent checkbox re-sends it. getapproveGroupInfoData is the one list
     * every listener edits and the adapter displays.
     */
    private static void doChooseApprovePeopleDialog(final Context context, final List<RelatedOrderInfo> orderinfolist, final OrderDetailInterface orderDetailInterface) {
        final ApproverPeopleRequest peoplerequest = new ApproverPeopleRequest();
        List<ApproverPeopleOrderInfo> ddxxjh = new ArrayList<ApproverPeopleOrderInfo>();
        // Adds one request entry per order, carrying its number (ono) and type (otp). An empty
        // order list sends an empty set.
        for (int i = 0; i < orderinfolist.size(); i++) {
            RelatedOrderInfo relatedOrderInfo = orderinfolist.get(i);
            ApproverPeopleOrderInfo orderinfo = new ApproverPeopleOrderInfo();
            orderinfo.setDdbh(relatedOrderInfo.getOno());
            orderinfo.setDdlx(relatedOrderInfo.getOtp());
            ddxxjh.add(orderinfo);
        }
        peoplerequest.setDdxxjh(ddxxjh);

        new ProgressDialog(context, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprover(peoplerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        final ApproverPeopleResponse approverPeopleResponse = PraseUtils.parseJson(json, ApproverPeopleResponse.class);
                        if (approverPeopleResponse.isSuccess()) {
                            // Only the first entry of dddxjh is read; an empty dddxjh makes get(0)
                            // throw.
                            List<ApproverPeopleInfo> sprj = approverPeopleResponse.getDddxjh().get(0).getSprjh();
                            List<ApproverPeopleInfo> noEmpityInfoList = getNoEmpityInfoList(sprj);
                            if (noEmpityInfoList != null && noEmpityInfoList.isEmpty()) {
                            }
                            final String jjjp = CacheB2GData.getSetresponse().getIsjjsp();
                            // Order matters here. The marker check must run before
                            // deleteisjjjsplist, which removes the "." and "%" entries from the
                            // response list. The groups must be built after that removal so the
                            // markers never appear as approvers.
                            booleanisjjjsplist = booleanisjjjsplist(approverPeopleResponse);
                            //紧急审批人的bmpid
                            if (booleanisjjjsplist) {
                                booleanisjjjsplistbmpid = deleteisjjjsplist(approverPeopleResponse);
                            } else {
                                booleanisjjjsplistbmpid = "";
                            }
                            final List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData = getapproveGroupInfoData(approverPeopleResponse);
                            // The copy covers only the list of groups. The group objects and their
                            // infolists are shared, so later edits to those inner lists show in
                            // both.
                            final List<SendApproveChoosePeopleGroupInfo> normalGroupInfoData = new ArrayList<SendApproveChoosePeopleGroupInfo>(getapproveGroupInfoData);
                            final CustomDialog customDialog = new CustomDialog(context);
                            View dialogview = LayoutInflater.from(context).inflate(R.layout.senapprovechoosepeopledialog_layout, null);
                            ImageView dialog_dissmiss_img = (ImageView) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_dissmiss_img);
                            final ListView dialog_lv = (ListView) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_lv);
                            final CheckBox xingcheng_checkbox = (CheckBox) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_checkbox);
                            final TextView promoto_msg = (TextView) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_promoto_msg);

                            LinearLayout addsendpeople_lineral = (LinearLayout) dialogview.findViewById(R.id.addsendpeople_lineral);
                            LinearLayout submitsendpeople_lineral = (LinearLayout) dialogview.findViewById(R.id.submitsendpeople_lineral);
                            LinearLayout xingcheng_lineral = (LinearLayout) dialogview.findViewById(R.id.sendapprovechoosepeopledialog_xingcheng_lineral);

                            // The urgent checkbox row appears only when the cached isjjsp setting
                            // is "1" and the response had no urgent marker. The add-people row
                            // appears in the opposite case, when a marker was present.
                            if ("1".equals(jjjp) && !booleanisjjjsplist) {
                                xingcheng_lineral.setVisibility(View.VISIBLE);
                            } else {
                                xingcheng_lineral.setVisibility(View.GONE);
                            }
                            dialog_dissmiss_img.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    customDialog.dismiss();
                                }
                            });

                            if (booleanisjjjsplist) {
                                addsendpeople_lineral.setVisibility(View.VISIBLE);
                            } else {
                                addsendpeople_lineral.setVisibility(View.GONE);
                            }
                            final SendApproveChoosePeopleGroupAdapter groupAdapter = new SendApproveChoosePeopleGroupAdapter(context);
                            dialog_lv.setAdapter(groupAdapter);
                            // refreshGroupAdapter drops groups left with no people, walking
                            // backwards so removing index i never skips the next group.
                            // refreshChildAdapter has an empty body.
                            final RefreshadapterInterface adapterinterface = new RefreshadapterInterface() {

                                @Override
                                public void refreshGroupAdapter() {
                                    for (int i = getapproveGroupInfoData.size() - 1; i >= 0; i--) {
                                        SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                        List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                        if (infolist == null || infolist.isEmpty()) {
                                            getapproveGroupInfoData.remove(sendApproveChoosePeopleGroupInfo);
                                        }
                                    }
                                    groupAdapter.updateData(getapproveGroupInfoData, this, booleanisjiaji, booleanisjjjsplist);
                                }

                                @Override
                                public void refreshChildAdapter() {

                                }
                            };


                            // Receives colleagues picked in ColleagueApproveListActivity. Earlier
                            // additions (isaddinfo true) are removed from every group first, so
                            // picking again replaces rather than duplicates. The new people then
                            // join each group with showlocation "1"; if none exists, a new
                            // level-"1" group is inserted at the front and the groups are
                            // re-sorted.
                            CommonSendApproveInterface sendapproveinterface = new CommonSendApproveInterface() {

                                @Override
                                public void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
                                    for (int i = getapproveGroupInfoData.size() - 1; i >= 0; i--) {
                                        SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                        List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                        if (infolist != null && !infolist.isEmpty()) {
                                            for (int j = infolist.size() - 1; j >= 0; j--) {
                                                ApproverPeopleInfo approverPeopleInfo = infolist.get(j);
                                                boolean isaddinfo = approverPeopleInfo.isIsaddinfo();
                                                if (isaddinfo) {
                                                    infolist.remove(approverPeopleInfo);
                                                }
                                            }
                                        }
                                    }
                                    boolean ishadandadd = false;
                                    for (int i = 0; i < getapproveGroupInfoData.size(); i++) {
                                        SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                        String showlocation = sendApproveChoosePeopleGroupInfo.getShowlocation();
                                        if ("1".equals(showlocation)) {
                                            List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                            if (infolist != null) {
                                                infolist.addAll(changeClkMXToApproverPeople);
                                                ishadandadd = true;
                                            }
                                        }
                                    }
                                    if (!ishadandadd) {
                                        SendApproveChoosePeopleGroupInfo groupinfo = new SendApproveChoosePeopleGroupInfo();
                                        groupinfo.setShowlocation("1");
                                        groupinfo.setInfolist(changeClkMXToApproverPeople);
                                        getapproveGroupInfoData.add(0, groupinfo);
                                        SortUtils.sorSpzjPeopleBySpzj(getapproveGroupInfoData, 1);
                                    }
                                    groupAdapter.updateData(getapproveGroupInfoData, adapterinterface, booleanisjiaji, booleanisjjjsplist);
                                }
                            };
                            // The host keeps this callback so that its onActivityResult for
                            // SENDAPPROVECHOOSEPEOPLEREQUESTCODE can pass the chosen contacts back
                            // into this dialog.
                            orderDetailInterface.refreshCommonSendApproveInterface(sendapproveinterface);
                            //更新列表
                            groupAdapter.updateData(getapproveGroupInfoData, adapterinterface, booleanisjiaji, booleanisjjjsplist);
                            xingcheng_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // While urgent approval is checked, the shared request is
                                    // re-sent with isjjsp "1" on every order. The result replaces
                                    // the groups in getapproveGroupInfoData, and unchecking
                                    // restores the original groups.
                                    booleanisjiaji = buttonView.isChecked();
                                    if (booleanisjiaji) {
                                        //加急审批需要重新请求审批人列表
                                        List<ApproverPeopleOrderInfo> ddxxjh = peoplerequest.getDdxxjh();
                                        for (int i = 0; i < ddxxjh.size(); i++) {
                                            ApproverPeopleOrderInfo approverinfo = ddxxjh.get(i);
                                            approverinfo.setIsjjsp("1");
                                        }
                                        new ProgressDialog(context, true)
                                                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprover(peoplerequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                                                    @Override
                                                    public String onSuccess(String json) {
                                                        ApproverPeopleResponse approverPeopleResponse = PraseUtils.parseJson(json, ApproverPeopleResponse.class);
                                                        if (!approverPeopleResponse.isSuccess()) {
                                                            ToastUtils.Toast_default(approverPeopleResponse.getRtp());
                                                            return null;
                                                        }
                                                        // jjjb is reset to "0" on each returned approver
                                                        // before grouping. On a failed reply the toast shows
                                                        // rtp and the current groups stay as they were.
                                                        List<ApproverPeopleInfo> sprjh = approverPeopleResponse.getDddxjh().get(0).getSprjh();
                                                        if (sprjh != null && !sprjh.isEmpty()) {
                                                            for (int i = 0; i < sprjh.size(); i++) {
                                                                ApproverPeopleInfo approverPeopleInfo = sprjh.get(i);
                                                                approverPeopleInfo.setJjjb("0");
                                                            }
                                                        }
                                                        List<SendApproveChoosePeopleGroupInfo> sendApproveChoosePeopleGroupInfos = getapproveGroupInfoData(approverPeopleResponse);
                                                        getapproveGroupInfoData.clear();
                                                        getapproveGroupInfoData.addAll(sendApproveChoosePeopleGroupInfos);
                                                        setPromoto_msg(promoto_msg);
                                                        //刷新列表
                                                        groupAdapter.updateData(getapproveGroupInfoData, adapterinterface, booleanisjiaji, booleanisjjjsplist);
                                                        return null;
                                                    }

                                                    @Override
                                                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                                                    }
                                                });
                                    } else {
                                        // Unchecking rebuilds the list from the saved normal
                                        // groups and turns SMS and email back on for each listed
                                        // person. setPromoto_msg then hides the prompt, since
                                        // booleanisjiaji is now false.
                                        getapproveGroupInfoData.clear();
                                        getapproveGroupInfoData.addAll(normalGroupInfoData);
                                        if (getapproveGroupInfoData != null && !getapproveGroupInfoData.isEmpty()) {
                                            for (int i = 0; i < getapproveGroupInfoData.size(); i++) {
                                                SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                                List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                                if (infolist != null && !infolist.isEmpty()) {
                                                    for (int j = 0; j < infolist.size(); j++) {
                                                        ApproverPeopleInfo approverPeopleInfo = infolist.get(j);
                                                        approverPeopleInfo.setIscheckemail(true);
                                                        approverPeopleInfo.setIscheckmessage(true);
                                                    }
                                                }
                                            }
                                        }
                                        setPromoto_msg(promoto_msg);
                                        //刷新列表
                                        groupAdapter.updateData(getapproveGroupInfoData, adapterinterface, booleanisjiaji, booleanisjjjsplist);
                                    }
                                }
                            });
                            addsendpeople_lineral.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // Passes colleagues already added (isaddinfo true) as Contacts
                                    // under "CHOOSES" so the picker can show them. The bundle is
                                    // attached only when at least one group exists.
                                    Intent intent = new Intent(context, ColleagueApproveListActivity.class);
                                    ArrayList<Contact> peoplelist = new ArrayList<Contact>();
                                    if (getapproveGroupInfoData != null && !getapproveGroupInfoData.isEmpty()) {
                                        for (int i = 0; i < getapproveGroupInfoData.size(); i++) {
                                            SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                            List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                            if (infolist != null && !infolist.isEmpty()) {
                                                for (int j = 0; j < infolist.size(); j++) {
                                                    ApproverPeopleInfo approverPeopleInfo = infolist.get(j);
                                                    boolean isaddinfo = approverPeopleInfo.isIsaddinfo();
                                                    if (isaddinfo) {
                                                        peoplelist.add(approverPeopleInfo.changeToContact());
                                                    }
                                                }
                                            }
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("CHOOSES", peoplelist);
                                        intent.putExtras(bundle);
                                    }
                                    ((Activity) context).startActivityForResult(intent, SENDAPPROVECHOOSEPEOPLEREQUESTCODE);
                                }
                            });

                            submitsendpeople_lineral.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    // Validates the list the adapter currently holds, not
                                    // getapproveGroupInfoData, and submits that same list.
                                    if (checkgroupdatalist(groupAdapter.getGetsendapprovegroupdata(), context)) {
                                        doNewSenApproveRequest(context, orderinfolist, orderDetailInterface, groupAdapter.getGetsendapprovegroupdata(), customDialog);
                                    }
                                }

                                // Flattens every approver of every group into one sprjh list. That
                                // same list is attached to a SendApproveInfo for each order, with
                                // isjjsp "1" or "0" taken from the checkbox.
                                private void doNewSenApproveRequest(Context context, List<RelatedOrderInfo> orderinfolist, final OrderDetailInterface orderDetailInterface, List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData, final CustomDialog customDialog) {
                                    SendApproveRequest approverequest = new SendApproveRequest();
                                    List<SendApproveRequestPeopleInfo> sprjh = new ArrayList<SendApproveRequestPeopleInfo>();
                                    for (int i = 0; i < getapproveGroupInfoData.size(); i++) {
                                        SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                                        List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                                        if (infolist != null && !infolist.isEmpty()) {

                                            for (int j = 0; j < infolist.size(); j++) {
                                                ApproverPeopleInfo approverPeopleInfo = infolist.get(j);
                                                if (approverPeopleInfo != null) {
                                                    boolean isjiajishenpicannot = approverPeopleInfo.isIsjiajishenpicannot();
                                                    SendApproveRequestPeopleInfo requestpeople = new SendApproveRequestPeopleInfo();
                                                    requestpeople.setSprid(approverPeopleInfo.getSprid());
                                                    requestpeople.setSprxm(approverPeopleInfo.getXm());
                                                    requestpeople.setSpjb(approverPeopleInfo.getSpjb());
                                                    requestpeople.setJjspjb(approverPeopleInfo.getJjjb());
                                                    // People added from the colleague picker carry an
                                                    // empty bmpid (see changeClkMXToApproverPeople).
                                                    // When the response had an urgent marker, they
                                                    // borrow its bmpid instead.
                                                    if (booleanisjjjsplist && TextUtils.isEmpty(approverPeopleInfo.getBmpid())) {
                                                        requestpeople.setBpmid(booleanisjjjsplistbmpid);
                                                    } else {
                                                        requestpeople.setBpmid(approverPeopleInfo.getBmpid());
                                                    }
                                                    // A checked SMS or email choice maps to "2" and an
                                                    // unchecked one to "0"; ifweixin is always "0".
                                                    requestpeople.setIfsms(approverPeopleInfo.isIscheckmessage() ? "2" : "0");
                                                    requestpeople.setIfemail(approverPeopleInfo.isIscheckemail() ? "2" : "0");
                                                    requestpeople.setIfweixin("0");
                                                    sprjh.add(requestpeople);
                                                }
                                            }
                                        }
                                    }
                                    List<SendApproveInfo> ssxxjh = new ArrayList<SendApproveInfo>();
                                    if (orderinfolist != null && !orderinfolist.isEmpty()) {
                                        for (int i = 0; i < orderinfolist.size(); i++) {
                                            SendApproveInfo innfo = new SendApproveInfo();
                                            RelatedOrderInfo relatedOrderInfo = orderinfolist.get(i);
                                            BaseOrderInfo orderInfo = new BaseOrderInfo();
                                            orderInfo.setDdbh(relatedOrderInfo.getOno());
                                            orderInfo.setDdlx(relatedOrderInfo.getOtp());
                                            innfo.setDddx(orderInfo);
                                            innfo.setSprjh(sprjh);
                                            innfo.setIsjjsp(booleanisjiaji ? "1" : "0");
                                            ssxxjh.add(innfo);
                                        }
                                    }
                                    // No request is sent without at least one approver. The toast
                                    // wording follows the urgent flag.
                                    if (sprjh == null || sprjh.isEmpty()) {
                                        if (booleanisjiaji) {
                                            ToastUtils.Toast_default("请至少选择一个加急审批人!");
                                        } else {
                                            ToastUtils.Toast_default("请至少选择一个审批人!");
                                        }
                                        return;
                                    } else {
                                        approverequest.setSsxxjh(ssxxjh);
                                        new ProgressDialog(context, true)
                                                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).senApprove(approverequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                                                    @Override
                                                    public String onSuccess(String json) {
                                                        SenApproveListResponse parseJson2 = PraseUtils.parseJson(json, SenApproveListResponse.class);
                                                        String rtp = null;
                                                        // On success the host refreshes and the dialog
                                                        // closes. On failure rtp ("" when null) is returned
                                                        // to ProgressDialog and the dialog stays open.
                                                        if (parseJson2.isSuccess()) {
                                                            orderDetailInterface.refreshViewRequest();
                                                            ToastUtils.Toast_default("送审成功!");
                                                            if (customDialog != null && customDialog.isShowing()) {
                                                                customDialog.dismiss();
                                                            }
                                                        } else {
                                                            rtp = parseJson2.getRtp() == null ? "" : parseJson2.getRtp();
                                                        }
                                                        return rtp;
                                                    }

                                                    @Override
                                                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                                                    }
                                                });
                                    }
                                }
                            });

                            // The dialog is shown only after every listener is wired; touching
                            // outside it cancels it.
                            customDialog.setContentView(dialogview);
                            customDialog.setCanceledOnTouchOutside(true);
                            customDialog.show();
                        } else {
                            // If the approver lookup fails, the server's rtp is shown and no
                            // dialog opens.
                            ToastUtils.Toast_default(approverPeopleResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }


    /**
     * Shows the prompt only while urgent approval is on. A cached isjjjs of "1" selects the
     * message saying the original flow continues; any other non-empty value selects the message
     * saying it ends. An empty value leaves the earlier text in place.
     */
    static void setPromoto_msg(TextView promoto_msg) {
        SetViewUtils.setVisible(promoto_msg, booleanisjiaji);
        if (booleanisjiaji) {
            String isjjjs = CacheB2GData.getSetresponse().getIsjjjs();
            if (!TextUtils.isEmpty(isjjjs)) {
                if ("1".equals(isjjjs)) {
                    SetViewUtils.setView(promoto_msg, "加急审批后，原流程需要继续执行审批");
                } else {
                    SetViewUtils.setView(promoto_msg, "加急审批后，本单审批流程会自动结束");
                }
            }
        }
    }


    /**
     * True only when gngjzw is "1" and gngj1 is null or empty. Any other gngjzw gives false even
     * when gngj1 is empty.
     */
    public static boolean booleangngjIsEmpty(String gngjzw, String gngj1) {
        if ("1".equals(gngjzw) && TextUtils.isEmpty(gngj1)) {
            return true;
        }
        return false;
    }


    /**
     * Returns a new empty list on every call.
     */
    public static List<CommonInsuranceProductInfo> getFailData() {
        return new ArrayList<CommonInsuranceProductInfo>();
    }

    private static void getTypeinfosData(String productname, List<CommonInsuranceTypeInfo> typeinfos, int i) {
    }

    /**
     * Maps an index 0–9 to a four-character code. Indexes 6, 7 and 8 share "1000", 9 gives "0200",
     * and any other index, negatives included, gives "".
     */
    public static String getBxlx(int i) {
        return i == 0 ? "0100" : 1 == i ? "0600" : 2 == i ? "0300" : 3 == i ? "0700" : 4 == i ? "0800" : 5 == i ? "0900" : 6 == i ? "1000" : 7 == i ? "1000" : 8 == i ? "1000" : 9 == i ? "0200" : "";
    }

    /**
     * 根据各项目的订单类型获取复杂类别
     *
     * @param i
     * @return
     */
    public static String getDeliverTypeCplx(int i) {
        // Uses the same table as getBxlx, entry for entry.
        return i == 0 ? "0100" : i == 1 ? "0600" : i == 2 ? "0300" : i == 3 ? "0700" : i == 4 ? "0800" : i == 5 ? "0900" : i == 6 ? "1000" : i == 7 ? "1000" : i == 8 ? "1000" : i == 9 ? "0200" : "";
    }

    /**
     * 根据各项目的订单类型获取复杂类别
     *
     * @param model
     * @return
     */
    public static String getComsetCplxByModel(int model) {
        // Maps a model number to the four-character key under which CacheB2GData stores
        // per-product settings; every per-model check below reads through it. Models 12, 23 and 24
        // share "1000". An unlisted model yields "", so a new model needs an entry here before its
        // settings can apply.
        return model == 1 ? "0100" : model == 31 ? "0200" : model == 3 ? "0600"
                : model == 2 ? "0300" : model == 9 ? "0700" : model == 10 ? "0800"
                : model == 11 ? "0900" : model == 12 || model == 23 || model == 24 ? "1000" : model == 27 ? "0500" : "";
    }

    /**
     * 根据各项目的订单类型获取订单类型编码
     *
     * @param model
     * @return
     */
    public static String getComsetDdlxByModel(int model) {
        // Covers the same models as getComsetCplxByModel and returns that key with "1" appended.
        // For example, model 3 gives "0600" there and "06001" here; unlisted models give "".
        return model == 1 ? "01001" : model == 31 ? "02001" : model == 3 ? "06001"
                : model == 2 ? "03001" : model == 9 ? "07001" : model == 10 ? "08001"
                : model == 11 ? "09001" : model == 12 || model == 23 || model == 24 ? "10001" : model == 27 ? "05001" : "";
    }

    /**
     * 根据单据类型获取中文名称
     *
     * @param ddlx
     * @return
     */
    public static String getDdlxZWByCode(String ddlx) {
        // Prefix checks come first, so "03002" gets the same label as "03001". Exact matches
        // follow for the remaining codes; "99001" and "99002" share one label, and anything else
        // falls to the last label. A null ddlx throws NullPointerException at the first
        // startsWith.
        return ddlx.startsWith("0100") ? "机票" : ddlx.startsWith("0200") ? "国际机票" : ddlx.startsWith("0300") ? "酒店" : ddlx.startsWith("0400") ? "保险"
                : ddlx.startsWith("0500") ? "机场服务" : ddlx.startsWith("0600") ? "火车票" : ddlx.startsWith("0700") ? "旅游" : ddlx.startsWith("0800") ? "门票" : ddlx.startsWith("0900") ? "签证" : ddlx.startsWith("1000") ? "用车"
                : "00002".equals(ddlx) ? "结算" : "00003".equals(ddlx) ? "收付款" : "00004".equals(ddlx) ? "充值"
                : "99001".equals(ddlx) ? "出差申请" : "99002".equals(ddlx) ? "出差申请" : "99003".equals(ddlx) ? "借支" : "99004".equals(ddlx) ? "报销" : "其他";
    }


    /**
     * 根据ddlx获取对应的model
     */
    public static int getComsetModelByDdlx(String ddlx) {
        // Starts at 1, so an unknown or null ddlx maps to model 1. Only four seven-character codes
        // are recognised; they map to 1, 31, 3 and 2.
        int model = 1;
        if ("2000020".equals(ddlx)) {
            model = 1;
        } else if ("2000033".equals(ddlx)) {
            model = 31;
        } else if ("2000022".equals(ddlx)) {
            model = 3;
        } else if ("2000021".equals(ddlx)) {
            model = 2;
        }
        return model;
    }

    /**
     * 得到不为空的审批人数据
     *
     * @param sprj
     * @return
     */
    protected static List<ApproverPeopleInfo> getNoEmpityInfoList(List<ApproverPeopleInfo> sprj) {
        // Copies the approvers whose sprid is non-empty, in input order, into a new list. A null
        // or empty input gives an empty list, never null.
        List<ApproverPeopleInfo> newsprj = new ArrayList<ApproverPeopleInfo>();
        if (sprj != null && !sprj.isEmpty()) {
            for (int i = 0; i < sprj.size(); i++) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                if (!TextUtils.isEmpty(approverPeopleInfo.getSprid())) {
                    newsprj.add(approverPeopleInfo);
                }
            }
        }
        return newsprj;
    }

    protected static boolean booleanisjjjsplist(ApproverPeopleResponse response) {
        // Scans the approvers of the first order for a sprid of "." or "%"; the first hit returns
        // true. It throws when dddxjh is empty, and it must run before deleteisjjjsplist removes
        // exactly those entries.
        List<ApproverPeopleInfo> sprj = response.getDddxjh().get(0).getSprjh();
        if (sprj != null && !sprj.isEmpty()) {
            for (int i = 0; i < sprj.size(); i++) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                String bmpid = approverPeopleInfo.getSprid();

                if (".".equals(bmpid) || "%".equals(bmpid)) {  //如果属于紧急审批人
                    return true;
                }
            }
        }
        return false;
    }

    protected static List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData(ApproverPeopleResponse approverPeopleResponse) {
        // Makes two passes over the approvers of the first order. The first creates one group per
        // distinct non-empty spjb, in first-seen order. The second adds each approver with a
        // non-empty sprid to the group whose showlocation equals its spjb. Approvers with an empty
        // spjb or sprid are left out, and a level whose people all lack a sprid keeps an empty
        // group. Example: spjb "2", "1", "2" make groups "2" and "1" with two and one people
        // before SortUtils orders them.
        List<SendApproveChoosePeopleGroupInfo> groupinfolist = new ArrayList<SendApproveChoosePeopleGroupInfo>();
        List<ApproverPeopleInfo> sprj = approverPeopleResponse.getDddxjh().get(0).getSprjh();
        if (sprj != null && !sprj.isEmpty()) {
            for (int i = 0; i < sprj.size(); i++) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                String spjb = (approverPeopleInfo.getSpjb() == null ? "" : approverPeopleInfo.getSpjb());
                if (!TextUtils.isEmpty(spjb)) {
                    // The size check is only a shortcut; checkSpjbForParent on an empty list would
                    // also return true.
                    if (groupinfolist.size() == 0) {
                        SendApproveChoosePeopleGroupInfo choosePeopleGroupInfo = new SendApproveChoosePeopleGroupInfo();
                        choosePeopleGroupInfo.setShowlocation(spjb);
                        groupinfolist.add(choosePeopleGroupInfo);
                    } else {
                        boolean checkSpjbForParent = checkSpjbForParent(groupinfolist, spjb);
                        if (checkSpjbForParent) {
                            SendApproveChoosePeopleGroupInfo choosePeopleGroupInfo = new SendApproveChoosePeopleGroupInfo();
                            choosePeopleGroupInfo.setShowlocation(spjb);
                            groupinfolist.add(choosePeopleGroupInfo);
                        }
                    }
                }
            }
            for (int i = 0; i < sprj.size(); i++) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                String spjb = (approverPeopleInfo.getSpjb() == null ? "" : approverPeopleInfo.getSpjb());
                String sid = approverPeopleInfo.getSprid();
                if (!TextUtils.isEmpty(sid)) {
                    for (int j = 0; j < groupinfolist.size(); j++) {
                        SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = groupinfolist.get(j);
                        String showlocation = sendApproveChoosePeopleGroupInfo.getShowlocation();
                        if (spjb.equals(showlocation)) {
                            sendApproveChoosePeopleGroupInfo.getInfolist().add(approverPeopleInfo);
                        }
                    }
                }
            }
        }
        if (!groupinfolist.isEmpty()) {
            SortUtils.sorSpzjPeopleBySpzj(groupinfolist, 1);
        }

        return groupinfolist;
    }

    /**
     * Returns true as soon as one group has a non-empty list. A null or empty group list, or
     * groups that all have empty lists, shows a toast and returns false.
     */
    private static boolean checkgroupdatalist(List<SendApproveChoosePeopleGroupInfo> getapproveGroupInfoData, Context context) {
        if (getapproveGroupInfoData != null && !getapproveGroupInfoData.isEmpty()) {
            for (int i = 0; i < getapproveGroupInfoData.size(); i++) {
                SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = getapproveGroupInfoData.get(i);
                List<ApproverPeopleInfo> infolist = sendApproveChoosePeopleGroupInfo.getInfolist();
                if (infolist != null && !infolist.isEmpty()) {
                    return true;
                }
            }
        }
        ToastUtils.Toast_default("请至少选择一个送审人!");
        return false;
    }

    /**
     * Returns true when no group already has this spjb, meaning a new group is needed. A group
     * with a null showlocation compares as "".
     */
    private static boolean checkSpjbForParent(List<SendApproveChoosePeopleGroupInfo> groupinfolist, String spjb) {
        for (int i = 0; i < groupinfolist.size(); i++) {
            SendApproveChoosePeopleGroupInfo sendApproveChoosePeopleGroupInfo = groupinfolist.get(i);
            String parentspjb = (sendApproveChoosePeopleGroupInfo.getShowlocation() == null ? "" : sendApproveChoosePeopleGroupInfo.getShowlocation());
            if (parentspjb.equals(spjb)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes every "." or "%" entry from the first order's approver list in the response itself,
     * walking backwards so indices stay valid. The walk ends at the lowest index, so the returned
     * bmpid belongs to the first marker in list order. Returns "" when there is no marker.
     */
    protected static String deleteisjjjsplist(ApproverPeopleResponse approverPeopleResponse) {
        String bmpid = "";
        List<ApproverPeopleInfo> jjjsplist = new ArrayList<ApproverPeopleInfo>();
        List<ApproverPeopleInfo> sprj = approverPeopleResponse.getDddxjh().get(0).getSprjh();
        if (sprj != null && !sprj.isEmpty()) {
            for (int i = sprj.size() - 1; i >= 0; i--) {
                ApproverPeopleInfo approverPeopleInfo = sprj.get(i);
                String sid = approverPeopleInfo.getSprid();
                if (".".equals(sid) || "%".equals(sid)) {
                    bmpid = approverPeopleInfo.getBmpid();
                    sprj.remove(approverPeopleInfo);
                }
            }
        }
        return bmpid;
    }

    /**
     * 校验差旅信息是否完整，结果通过resultImpl回调
     */
    public static boolean booleanTravelInfoComplete(final TravelItemsInfo itemsinfo, final Context context, final String ordertype, final ResultImpl resultImpl) {
        // The returned boolean is always true; the real outcome arrives through resultImpl, either
        // at once or after checkTravelOrderNo's request. A compid other than the literal tested
        // here passes without checks. For that compid, each branch combines the examine-number
        // setting, the efficacy check and booleanOtherTravelInfoComplete. ordertype must parse as
        // an int.
        String cmpid = SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        if ("BJYLWY".equals(cmpid)) {
            if (booleanEnterPriseExamineNumber(context, Integer.parseInt(ordertype))) {
                // With the examine-number setting on, an empty bmn reports false at once, with no
                // server call.
                if (TextUtils.isEmpty(itemsinfo.getBmn())) {
                    resultImpl.onResult(false);
                } else if (booleanEnterPriseExamineNumberEfficacy(context)) {
                    checkTravelOrderNo(itemsinfo.getBmn(), context, new ResultImpl() {
                        @Override
                        public void onResult(boolean ok) {
                            if (ok) {
                                if (booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(ordertype))) {
                                    resultImpl.onResult(true);
                                } else {
                                    resultImpl.onResult(false);
                                }
                            } else {
                                resultImpl.onResult(false);
                            }
                        }
                    });
                } else if (booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(ordertype))) {
                    resultImpl.onResult(true);
                } else {
                    resultImpl.onResult(false);
                }
            } else if (booleanEnterPriseExamineNumberEfficacy(context)) {
                checkTravelOrderNo(itemsinfo.getBmn(), context, new ResultImpl() {
                    @Override
                    public void onResult(boolean ok) {
                        if (ok) {
                            if (booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(ordertype))) {
                                resultImpl.onResult(true);
                            } else {
                                resultImpl.onResult(false);
                            }
                        } else {
                            resultImpl.onResult(false);
                        }
                    }
                });
            } else if (booleanOtherTravelInfoComplete(itemsinfo, context, Integer.parseInt(ordertype))) {
                resultImpl.onResult(true);
            } else {
                resultImpl.onResult(false);
            }
        } else {
            resultImpl.onResult(true);
        }
        return true;
    }

    /**
     * True when the cached isspdh setting for this model's key is "1". The other per-model checks
     * below follow the same pattern, each reading its own setting.
     */
    public static boolean booleanEnterPriseExamineNumber(Context context, int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String spdh = CacheB2GData.getSetresponse().getIsspdh(comsetCplxByModel);
        return "1".equals(spdh);
    }

    /**
     * Always false, so booleanTravelInfoComplete decides from local fields through
     * booleanOtherTravelInfoComplete.
     */
    public static boolean booleanEnterPriseExamineNumberEfficacy(Context context) {
        return false;
    }

    /**
     * Maps "1" to "5" to letter codes and returns any other value, null included, unchanged.
     */
    public static String getapprovelInfo(String ordertype) {
        if ("1".equals(ordertype)) {
            ordertype = "JP";
        } else if ("2".equals(ordertype)) {
            ordertype = "HCP";
        } else if ("3".equals(ordertype)) {
            ordertype = "JD";
        } else if ("4".equals(ordertype)) {
            ordertype = "JPTP";
        } else if ("5".equals(ordertype)) {
            ordertype = "JPGQ";
        }
        return ordertype;
    }

    /**
     * 校验出差申请单号
     */
    public static void checkTravelOrderNo(String travelOrderNo, final Context context, final ResultImpl resultImpl) {
        // Sends the number as sqdh. A success reply reports true; any other parsed reply reports
        // false and shows the check message. A blank body or a null parse reports nothing, and
        // transport failures reach an empty handler, so resultImpl may never be called.
        CheckTravelOrderNoRequest request = new CheckTravelOrderNoRequest();
        request.setSqdh(travelOrderNo);
        new ProgressDialog(context)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkTravelOrderNo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        if (StringUtils.isNotBlank(json)) {
                            CheckTravelOrderNoResponse response = PraseUtils.parseJson(json, CheckTravelOrderNoResponse.class);
                            if (response != null) {
                                if (response.isSuccess()) {
                                    resultImpl.onResult(true);
                                } else {
                                    resultImpl.onResult(false);
                                    ToastUtils.Toast_default(context.getResources().getString(R.string.flight_checkchecktravelorderno));
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }

    private static boolean booleanOtherTravelInfoComplete(TravelItemsInfo itemsinfo, Context context, int model) {
        // Each field is required only when its setting for this model is "1": ccn, pjn,
        // travelitems, and trrnumber when the booking is also flagged isweibei. Example: with the
        // cost-center setting on and ccn empty, the result is false even if every other field is
        // filled.
        return (!booleanCostcenterNumber(context, model) || !TextUtils.isEmpty(itemsinfo.getCcn()))
                && (!booleanProjectcenterNumber(context, model) || !TextUtils.isEmpty(itemsinfo.getPjn()))
                && (!booleanTravelItems(context, model) || !TextUtils.isEmpty(itemsinfo.getTravelitems()))
                && (!booleanWeiBeiReason(context, model) || !itemsinfo.isIsweibei() || !TextUtils.isEmpty(itemsinfo.getTrrnumber()));
    }

    public static boolean booleanCostcenterNumber(Context context, int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String costcenterenumber = CacheB2GData.getSetresponse().getIscbzx(comsetCplxByModel);
        return "1".equals(costcenterenumber);
    }

    public static boolean booleanProjectcenterNumber(Context context, int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String projectcentrenumber = CacheB2GData.getSetresponse().getIsxm(comsetCplxByModel);
        return "1".equals(projectcentrenumber);
    }

    public static boolean booleanTravelItems(Context context, int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String travellitemsinfo = CacheB2GData.getSetresponse().getIsclsx(comsetCplxByModel);
        return "1".equals(travellitemsinfo);
    }

    /**
     * Reads isysyg for the model's key; only "1" counts as on, and any other value or null as off.
     */
    public static boolean booleanisYsyg(int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String isysyg = CacheB2GData.getSetresponse().getIsysyg(comsetCplxByModel);
        return "1".equals(isysyg);
    }

    /**
     * Applies the same rule to the cxrysfbx setting.
     */
    public static boolean booleanCxrysfbx(int model) {
        String comsetCplxByModel = getComsetCplxByModel(model);
        String cxrysfbx = CacheB2GData.getSetresponse().getCxrysfbx(comsetCplxByModel);
        return "1".equals(cxrysfbx);
    }

    /**
     * 底部弹出价格明细对话框
     */
    public static Dialog showBottomPriceWindow(View view, int showpopheight, Context context) {
        // Shows view in a full-width dialog anchored to the bottom and lifted by showpopheight dp,
        // converted to pixels and written to lp.y. The attributes are edited on the window's own
        // params object before show. The dialog is returned so the caller can dismiss it.
        Dialog dialog = new Dialog(context, R.style.alertDialog_bk_translate);
        dialog.setContentView(view);
        int width = ScreenUtils.getScreenWidth(context);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        lp.y = ScreenUtils.dip2px(context, showpopheight);
        lp.width = width;
        dialog.show();
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 底部弹出价格明细窗口
     */
    public static PopupWindow showPopPriceWindow(View view, int showpopheight, boolean isviewheightmatch_parent, Context context) {
        // The popup is full width. When isviewheightmatch_parent is set, its height is the screen
        // height minus the offset in pixels minus the status bar. Example: a 1920 px screen, a 150
        // px offset and a 72 px status bar give 1698 px. Otherwise the height wraps its content.
        int statusHeight = ScreenUtils.getStatusHeight(context);
        PopupWindow mPopWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                isviewheightmatch_parent ? ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, showpopheight) - statusHeight : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shown at the bottom of view's window and raised by the same pixel offset. The focus,
        // outside-touch and background settings are applied after showAtLocation.
        mPopWin.showAtLocation(view, Gravity.BOTTOM, 0, ScreenUtils.dip2px(context, showpopheight));
        mPopWin.setClippingEnabled(true);
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        mPopWin.setBackgroundDrawable(new BitmapDrawable());
        return mPopWin;
    }

    /**
     * 证件号码加密显示
     */
    public static String formatIDjiamiShow(String certType, String certNo) {
        // Null or empty input is returned as given. Otherwise spaces are removed first, and that
        // stripped value is returned whenever no masking applies.
        String certNumber;
        if (TextUtils.isEmpty(certNo)) {
            certNumber = certNo;
        } else {
            certNumber = certNo.replace(" ", "").trim();
            // For type "1003401", masking happens only when CheckColumn.checkSFZ returns empty for
            // the number. With display setting 1 on, the first six and last two characters stay
            // and the rest become "*", so an 18-character number becomes 6 + 10 stars + 2.
            // Otherwise FormatUtils.formatCardShow formats it.
            if ("1003401".equals(certType)) {
                String checkSFZ = CheckColumn.checkSFZ(certNumber);
                if (TextUtils.isEmpty(checkSFZ)) {
                    if (CacheB2GData.getIsjiamshwoIDandPhone(1).equals("1")) {
                        StringBuffer buffer = new StringBuffer();
                        int len = certNumber.length();
                        buffer.append(certNumber.substring(0, 6));
                        for (int i = 6; i < len - 2; i++) {
                            buffer.append("*");
                        }
                        buffer.append(certNumber.substring(len - 2, len));
                        certNumber = buffer.toString();
                    } else {
                        certNumber = FormatUtils.formatCardShow(certNumber);
                    }
                }
            } else if ("1003402".equals(certType) && CacheB2GData.getIsjiamshwoIDandPhone(3).equals("1")) {
                StringBuffer buffer = new StringBuffer();
                int len = certNumber.length();
                if (len > 4) {
                    buffer.append(certNumber.substring(0, len - 4));
                    for (int i = len - 4; i < len; i++) {
                        buffer.append("*");
                    }
                    certNumber = buffer.toString();
                }
            }
        }
        return certNumber;
    }

    /**
     * 手机号码加密显示
     */
    public static String formatPhonejiamiShow(String phone) {
        // With setting 4 on, a stripped number that passes CheckColumn.checkPhone keeps its first
        // three and last four characters, so 11 characters become 3 + 4 stars + 4. A number that
        // fails the check is returned as passed in, spaces included. With the setting off,
        // FormatUtils.formatPhoneShow formats it, and null or empty input comes back unchanged.
        if (!StringUtils.isEmpty(phone)) {
            if (CacheB2GData.getIsjiamshwoIDandPhone(4).equals("1")) {
                String phonetrim = phone.replace(" ", "").trim();
                boolean checkPhone = CheckColumn.checkPhone(phonetrim);
                if (checkPhone) {
                    StringBuffer buffer = new StringBuffer();
                    int len = phonetrim.length();
                    buffer.append(phonetrim.substring(0, 3));
                    for (int i = 3; i < len - 4; i++) {
                        buffer.append("*");
                    }
                    buffer.append(phonetrim.substring(len - 4, len));
                    phone = buffer.toString();
                }
            } else {
                phone = FormatUtils.formatPhoneShow(phone);
            }
        }
        return phone;
    }

    /**
     * 邮箱加密显示
     */
    public static String formatEmailjiamiShow(String email) {
        // With setting 2 on, a valid stripped address keeps the first two characters of its local
        // part and everything from "@". For example, "abcdef@host" becomes "ab****@host". Invalid
        // addresses, or the setting off, return the input unchanged.
        if (!StringUtils.isEmpty(email) && CacheB2GData.getIsjiamshwoIDandPhone(2).equals("1")) {
            String emailtrim = email.replace(" ", "").trim();
            boolean checkEmail = CheckColumn.checkEmail(emailtrim);
            if (checkEmail) {
                StringBuffer buffer = new StringBuffer();
                int len = emailtrim.length();
                int index_end = emailtrim.indexOf("@");
                buffer.append(emailtrim.substring(0, 2));
                for (int i = 2; i < index_end; i++) {
                    buffer.append("*");
                }
                buffer.append(emailtrim.substring(index_end, len));
                email = buffer.toString();
            }
        }
        return email;
    }

    /**
     * 银行卡号加密显示
     */
    public static String formatBankNumjiamiShow(String bankNum) {
        // With setting 5 on, keeps the first and last four characters of the stripped number, so
        // 16 characters become 4 + 8 stars + 4. The number needs at least four characters after
        // stripping, or substring throws StringIndexOutOfBoundsException.
        if (!StringUtils.isEmpty(bankNum) && CacheB2GData.getIsjiamshwoIDandPhone(5).equals("1")) {
            String banktrim = bankNum.replace(" ", "").trim();
            StringBuffer buffer = new StringBuffer();
            int len = banktrim.length();
            buffer.append(banktrim.substring(0, 4));
            for (int i = 4; i < len - 4; i++) {
                buffer.append("*");
            }
            buffer.append(banktrim.substring(len - 4, len));
            bankNum = buffer.toString();
        }
        return bankNum;
    }

    /**
     * 支付账号加密显示
     */
    public static String formatPayNumjiamiShow(String payNum) {
        // With setting 6 on, keeps only the first two characters: "abcdefghij" becomes "ab"
        // followed by eight stars. The stripped value needs at least two characters for substring.
        if (!StringUtils.isEmpty(payNum) && CacheB2GData.getIsjiamshwoIDandPhone(6).equals("1")) {
            String paytrim = payNum.replace(" ", "").trim();
            StringBuffer buffer = new StringBuffer();
            int len = paytrim.length();
            buffer.append(paytrim.substring(0, 2));
            for (int i = 2; i < len; i++) {
                buffer.append("*");
            }
            payNum = buffer.toString();
        }
        return payNum;
    }

    /**
     * 按一个成人一个婴儿的顺序排列乘客，其余成人和儿童排在后面
     */
    public static ArrayList<Contact> getOneAdultandOneBabyList(ArrayList<Contact> clonecontactlist) {
        // Sorts passengers by passengertype: "1" and any unknown type count as adults, "2" as
        // children and "3" as babies. Baby k is paired with adult k, walking from the last baby.
        // So adults A1 A2 A3 and babies B1 B2 give A2 B2 A1 B1, then A3, then the children. There
        // must be at least as many adults as babies, or adultList.get throws
        // IndexOutOfBoundsException.
        ArrayList<Contact> oneAdultandOneBabyList = new ArrayList<Contact>();
        ArrayList<Contact> adultList = new ArrayList<Contact>();
        ArrayList<Contact> childrenList = new ArrayList<Contact>();
        ArrayList<Contact> babyList = new ArrayList<Contact>();
        for (int i = 0; i < clonecontactlist.size(); i++) {
            Contact contact = clonecontactlist.get(i);
            if ("1".equals(contact.getPassengertype())) {
                adultList.add(contact);
            } else if ("2".equals(contact.getPassengertype())) {
                childrenList.add(contact);
            } else if ("3".equals(contact.getPassengertype())) {
                babyList.add(contact);
            } else {
                adultList.add(contact);
            }
        }
        for (int k = babyList.size() - 1; k >= 0; k--) {
            Contact contactbaby = babyList.get(k);
            Contact contactadult = adultList.get(k);
            oneAdultandOneBabyList.add(contactadult);
            oneAdultandOneBabyList.add(contactbaby);
            // Removing the tail elements each round keeps index k valid for the next, smaller k.
            babyList.remove(contactbaby);
            adultList.remove(contactadult);
        }
        if (adultList != null && !adultList.isEmpty()) {
            oneAdultandOneBabyList.addAll(adultList);
        }
        if (childrenList != null && !childrenList.isEmpty()) {
            oneAdultandOneBabyList.addAll(childrenList);
        }
        return oneAdultandOneBabyList;
    }

    /**
     * 判断当前登录联系人是否免审
     *
     * @param clkxx
     * @return true免审
     */
    public static boolean ismianshen(List<Contact> clkxx) {
        // True only when the cached contact at index 0 has ifd "0". With no cached contact the
        // result is false, which keeps every booking check active.
        boolean ismianshen = false;
        Contact vipContact = CacheData.getVipContact(0);
        if (vipContact != null) {
            String ifd1 = vipContact.getIfd();
            if ("0".equals(ifd1)) {
                ismianshen = true;
            }
        }
        return ismianshen;
    }

    /**
     * 获取有职级的员工联系人
     *
     * @param flightContacts
     * @return
     */
    public static ArrayList<Contact> getEmployeeErkContacts(List<Contact> flightContacts) {
        // Keeps contacts with choosetype "2" and a non-empty erk, in order;
        // getMinEmpidAndErkContact parses erk from these.
        ArrayList<Contact> employeecontacts = new ArrayList<Contact>();
        if (flightContacts != null && !flightContacts.isEmpty()) {
            for (int i = 0; i < flightContacts.size(); i++) {
                Contact contact = flightContacts.get(i);
                String choosetype = contact.getChoosetype();
                String erk = contact.getErk();
                if ("2".equals(choosetype) && !TextUtils.isEmpty(erk)) {
                    employeecontacts.add(contact);
                }
            }
        }
        return employeecontacts;
    }

    /**
     * 获取员工联系人
     *
     * @param flightContacts
     * @return
     */
    public static ArrayList<Contact> getEmployeeContacts(List<Contact> flightContacts) {
        // Keeps contacts whose choosetype is "2", in order. Null or empty input gives an empty
        // list.
        ArrayList<Contact> employeecontacts = new ArrayList<Contact>();
        if (flightContacts != null && !flightContacts.isEmpty()) {
            for (int i = 0; i < flightContacts.size(); i++) {
                Contact contact = flightContacts.get(i);
                String choosetype = contact.getChoosetype();
                if ("2".equals(choosetype)) {
                    employeecontacts.add(contact);
                }
            }
        }
        return employeecontacts;
    }


    /**
     * Joins the employees' empIds with commas, writing null as an empty slot: ids "E1", null, "E3"
     * give "E1,,E3". With no employee in the list, the cached contact 0's empId is used alone, or
     * "" if no contact is cached.
     */
    public static String getEmployeeContactsAppendEmpid(List<Contact> Contacts) {
        ArrayList<Contact> employeeContacts = getEmployeeContacts(Contacts);
        StringBuffer stringBuffer = new StringBuffer();
        if (employeeContacts != null && !employeeContacts.isEmpty()) {
            for (int i = 0; i < employeeContacts.size(); i++) {
                Contact contact = employeeContacts.get(i);
                String empId = contact.getEmpId();
                if (empId == null) {
                    empId = "";
                }
                stringBuffer.append(empId);
                if (i != employeeContacts.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        } else {
            Contact vipContact = CacheData.getVipContact(0);
            if (vipContact != null) {
                String empId = vipContact.getEmpId();
                if (empId == null) {
                    empId = "";
                }
                stringBuffer.append(empId);
            }
        }
        return stringBuffer.toString();
    }


    /**
     * Fills the joined and the chosen employee id and erk for a traveler list. A null or empty
     * list returns an info with nothing set. If all travelers are employees, or the booker is
     * among the employees of a mixed list, the values come from the employees. In a mixed list
     * without the booker, the cached contact 0 (or a blank Contact when none) is added first. With
     * no employees, the logged-in member's hyid and ygzj fill all four values.
     */
    public static EmpidAndErkInfo getEmpidAndErkInfo(List<Contact> contacts) {
        EmpidAndErkInfo info = new EmpidAndErkInfo();
        if (contacts == null || contacts.isEmpty()) {
            return info;
        } else {
            ArrayList<Contact> employeeContacts = getEmployeeContacts(contacts);
            ArrayList<Contact> noEmployeeContacts = getNoEmployeeContacts(contacts);
            String employeeContactsAppendEmpid;
            String employeeContactsAppendErk;
            String minEmpid;
            String minErk;
            if (employeeContacts != null && !employeeContacts.isEmpty()) {//有员工
                if (noEmployeeContacts == null || noEmployeeContacts.isEmpty()) {//说明都是员工
                    setEmpidAndErkInfo(info, employeeContacts);
                } else {//有员工和非员工
                    boolean booleanIsContainVipContact = booleanIsContainVipContact(employeeContacts);
                    if (booleanIsContainVipContact) {//员工里面包含预定人
                        setEmpidAndErkInfo(info, employeeContacts);
                    } else {//员工里面不包含预定人
                        Contact vipContact = CacheData.getVipContact(0);
                        if (vipContact != null) {
                            // setEmpidAndErkInfo filters by choosetype "2" again, so the added
                            // contact changes the result only when its own choosetype is "2".
                            employeeContacts.add(vipContact);
                        } else {
                            Contact Contact = new Contact();
                            employeeContacts.add(Contact);
                        }
                        setEmpidAndErkInfo(info, employeeContacts);
                    }
                }
            } else {//都不是员工，取登录会员信息
                // getVipMember must return a member here, because its fields are read without a
                // null check.
                LoginResponse middleVipMember = CacheLoginMemberInfo.getVipMember();
                employeeContactsAppendErk = middleVipMember.getYgzj();
                minErk = middleVipMember.getYgzj();
                employeeContactsAppendEmpid = middleVipMember.getHyid();
                minEmpid = middleVipMember.getHyid();
                info.setMinempid(minEmpid);
                info.setMinerk(employeeContactsAppendErk);
                info.setAppenderk(employeeContactsAppendErk);
                info.setAppendempid(employeeContactsAppendEmpid);
            }
        }
        return info;
    }

    /**
     * 获取非员工联系人
     *
     * @param flightContacts
     * @return
     */
    public static ArrayList<Contact> getNoEmployeeContacts(List<Contact> flightContacts) {
        // Complement of getEmployeeContacts: every contact whose choosetype is not "2", null
        // included.
        ArrayList<Contact> employeecontacts = new ArrayList<Contact>();
        if (flightContacts != null && !flightContacts.isEmpty()) {
            for (int i = 0; i < flightContacts.size(); i++) {
                Contact contact = flightContacts.get(i);
                String choosetype = contact.getChoosetype();
                if (!"2".equals(choosetype)) {
                    employeecontacts.add(contact);
                }
            }
        }
        return employeecontacts;
    }

    /**
     * Stores the comma-joined empIds and erks, plus the empId and erk of the contact
     * getMinEmpidAndErkContact picks. When no employee has an erk, the chosen pair stays "" and
     * "".
     */
    private static void setEmpidAndErkInfo(EmpidAndErkInfo info, ArrayList<Contact> employeeContacts) {
        String employeeContactsAppendEmpid = getEmployeeContactsAppendEmpid(employeeContacts);
        String employeeContactsAppendErk = getEmployeeContactsAppendErk(employeeContacts);
        Contact minEmpidAndErkContact = getMinEmpidAndErkContact(employeeContacts);
        String minErk = "";
        String minEmpid = "";
        if (minEmpidAndErkContact != null) {
            minEmpid = minEmpidAndErkContact.getEmpId();
            minErk = minEmpidAndErkContact.getErk();
        }
        info.setAppendempid(employeeContactsAppendEmpid);
        info.setAppenderk(employeeContactsAppendErk);
        info.setMinempid(minEmpid);
        info.setMinerk(minErk);
    }

    /**
     * Applies the same joining rule as getEmployeeContactsAppendEmpid to erk: "3", null, "5" give
     * "3,,5".
     */
    public static String getEmployeeContactsAppendErk(List<Contact> Contacts) {
        ArrayList<Contact> employeeContacts = getEmployeeContacts(Contacts);
        StringBuffer stringBuffer = new StringBuffer();
        if (employeeContacts != null && !employeeContacts.isEmpty()) {
            for (int i = 0; i < employeeContacts.size(); i++) {
                Contact contact = employeeContacts.get(i);
                String erk = contact.getErk();
                if (erk == null) {
                    erk = "";
                }
                stringBuffer.append(erk);
                if (i != employeeContacts.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        } else {
            Contact vipContact = CacheData.getVipContact(0);
            if (vipContact != null) {
                String erk = vipContact.getErk();
                if (erk == null) {
                    erk = "";
                }
                stringBuffer.append(erk);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Among employees with an erk, keeps the one whose erk parses to the largest integer; ties
     * keep the earlier contact. Example: erks "3", "5", "2" pick the second contact. A non-numeric
     * erk throws NumberFormatException. Returns null when no employee has an erk.
     */
    public static Contact getMinEmpidAndErkContact(List<Contact> Contacts) {
        ArrayList<Contact> employeeErkContacts = getEmployeeErkContacts(Contacts);
        Contact contact;
        Contact Contact;
        if (employeeErkContacts != null && !employeeErkContacts.isEmpty()) {
            int index = Integer.parseInt(employeeErkContacts.get(0).getErk());
            contact = employeeErkContacts.get(0);
            for (int j = 0; j < employeeErkContacts.size(); j++) {
                Contact = employeeErkContacts.get(j);
                if (!TextUtils.isEmpty(Contact.getErk())) {
                    if (Integer.parseInt(Contact.getErk()) > index) {
                        index = Integer.parseInt(Contact.getErk());
                        contact = Contact;
                    }
                }
            }
        } else {//这种情况是没有一个是员工
            contact = null;
        }
        return contact;
    }

    /**
     * Compares empIds with null treated as "", so a list entry without an empId matches a cached
     * contact without one. Null entries are skipped. Returns false when the list is null or empty
     * or no contact is cached.
     */
    public static boolean booleanIsContainVipContact(List<Contact> contacts) {
        if (contacts != null && !contacts.isEmpty()) {
            Contact vipContact = CacheData.getVipContact(0);
            if (vipContact != null) {
                String empId = (vipContact.getEmpId() == null ? "" : vipContact.getEmpId());
                for (int i = 0; i < contacts.size(); i++) {
                    Contact Contact = contacts.get(i);
                    if (Contact != null) {
                        if (empId.equals(Contact.getEmpId() == null ? "" : Contact.getEmpId())) {
                            return true;
                        } else {
                            continue;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 判断是不是预定人
     *
     * @return
     */
    public static boolean booleanisYuDingren() {
        // True only when the logged-in member exists and its sfydr is "1".
        LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
        if (vipMember != null) {
            String isBooker = vipMember.getSfydr();
            if ("1".equals(isBooker)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 根据关联订单类型获取审批人请求的订单类型
     */
    private static String getApproverPeopleRequestOrderType(RelatedOrderInfo relatedOrderInfo) {
        // Maps otp "1" to "7" to fixed codes and any other value, null included, to "".
        String otp = relatedOrderInfo.getOtp();
        return "1".equals(otp) ? "3120401" : "2".equals(otp) ? "3120403" : "3".equals(otp) ? "03001" : "4".equals(otp) ? "3120405" : "5".equals(otp) ? "3120406" : "6".equals(otp) ? "31204010" : "7".equals(otp) ? "31204011" : "";
    }

    /**
     * 将选择的联系人转换为审批人
     *
     * @return
     */
    public static List<ApproverPeopleInfo> changeClkMXToApproverPeople(ArrayList<Contact> clmmx) {
        // Turns each non-null contact into an approver at level "1" with an empty bmpid and
        // isaddinfo set to true. The dialog uses that flag to find and replace earlier additions
        // and to preselect them in the picker. It uses the empty bmpid to apply the urgent-marker
        // bmpid at submit.
        List<ApproverPeopleInfo> infos = new ArrayList<ApproverPeopleInfo>();
        if (clmmx != null && !clmmx.isEmpty()) {
            for (int i = 0; i < clmmx.size(); i++) {
                Contact clkMx = clmmx.get(i);
                if (clkMx != null) {
                    ApproverPeopleInfo poopleinfo = new ApproverPeopleInfo();
                    poopleinfo.setSprid(clkMx.getEmpId());                  //设置审批人id
                    poopleinfo.setXm(clkMx.getName());                      //设置姓名
                    poopleinfo.setBmpid("");                                //设置部门id
                    poopleinfo.setSpjb("1");                                //设置审批层级为1
                    poopleinfo.setIfsms(clkMx.getIfsms());                  //设置是否发短信
                    poopleinfo.setIfemail(clkMx.getIfemail());              //设置是否发邮件
                    poopleinfo.setIsaddinfo(true);
                    poopleinfo.setEno(clkMx.getEmpNo());
                    infos.add(poopleinfo);
                }
            }
        }
        return infos;
    }

    public static boolean isNeedDoAgainGetTravelStandsRequest(List<Contact> contactlist) {

        // Returns true for any list.
        return true;
    }

    public static boolean isContainEmpid(Contact checkcontact, List<Contact> contactlist) {
        // When checkcontact has no empId, any list entry that also lacks one counts as a match;
        // otherwise the empIds must be equal. Example: "E2" against ["E1", "E2"] gives true, and
        // null against ["E1", ""] also gives true. contactlist must be non-null.
        String empId = checkcontact.getEmpId();
        if (TextUtils.isEmpty(empId)) {
            for (int i = 0; i < contactlist.size(); i++) {
                Contact contact = contactlist.get(i);
                String empId2 = contact.getEmpId();
                if (TextUtils.isEmpty(empId2)) {
                    return true;
                }
            }
        } else {
            for (int i = 0; i < contactlist.size(); i++) {
                Contact contact = contactlist.get(i);
                String empId2 = contact.getEmpId();
                if (empId.equals(empId2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 合并各种证件信息集合
     *
     * @param cdt1
     * @param cdi1
     * @param cdt2
     * @param cdi2
     * @return
     */
    public static List<CertNumberInfo> initcontactListDataInfo(String cdt1, String cdi1, String cdt2, String cdi2, String cdt3, String cdi3, int model) {
        // Starts from the default certificate entries for the model and writes up to three numbers
        // into them. Slots 1 and 3 apply only when their type is one of CacheData.zjcode. Slot 2
        // defaults its type to "1003402" when empty and skips that check. Each slot fills the
        // first entry of its type, and only when its number is non-empty, so a later slot with the
        // same type overwrites an earlier one. A type missing from the defaults, as in model 1's
        // shorter set, is skipped.
        List<CertNumberInfo> infos = new ArrayList<CertNumberInfo>();
        setDefaultContactListData(model, infos);//获取初始化各个集合证件
        //第一步处理第一个证件
        String certname1 = findCertName(cdt1);
        if (!TextUtils.isEmpty(cdt1) && !TextUtils.isEmpty(certname1)) {
            for (int i = 0; i < infos.size(); i++) {
                CertNumberInfo certNumberInfo = infos.get(i);
                if (certNumberInfo != null) {
                    if (cdt1.equals(certNumberInfo.getCertType())) {
                        if (!TextUtils.isEmpty(cdi1)) {
                            certNumberInfo.setCertNumber(cdi1);
                        }
                    } else {
                        continue;
                    }
                    break;
                }
            }
        }
        //第二步处理第二个证件，类型为空时默认1003402
        if (TextUtils.isEmpty(cdt2)) {
            cdt2 = "1003402";
        }
        for (int i = 0; i < infos.size(); i++) {
            CertNumberInfo certNumberInfo = infos.get(i);
            if (certNumberInfo != null) {
                if (certNumberInfo.getCertType().equals(cdt2)) {
                    if (!TextUtils.isEmpty(cdi2)) {
                        certNumberInfo.setCertNumber(cdi2);
                    }
                    break;
                } else {
                    continue;
                }
            }
        }
        //第三步处理其他证件号码
        String certname3 = findCertName(cdt3);
        if (!TextUtils.isEmpty(cdt3) && !TextUtils.isEmpty(certname3)) {
            for (int i = 0; i < infos.size(); i++) {
                CertNumberInfo certNumberInfo = infos.get(i);
                if (certNumberInfo != null) {
                    if (cdt3.equals(certNumberInfo.getCertType())) {
                        if (!TextUtils.isEmpty(cdi3)) {
                            certNumberInfo.setCertNumber(cdi3);
                        }
                    } else {
                        continue;
                    }
                    break;
                }
            }
        }
        return infos;
    }

    //设置默认联系人证件集合
    public static void setDefaultContactListData(int model, List<CertNumberInfo> infos) {
        // Appends to infos without clearing it. Model 1 gets only indexes 0, 1, 2 and 5 of
        // CacheData.zjcode; every other model gets them all. zjname must be at least as long as
        // zjcode, since both are read by the same index.
        if (infos != null) {
            for (int i = 0; i < CacheData.zjcode.length; i++) {
                if (model == 1) {
                    if (i == 0 || i == 1 || i == 2 || i == 5) {
                        CertNumberInfo info = new CertNumberInfo();
                        String zjcode = CacheData.zjcode[i];
                        String zjname = CacheData.zjname[i];
                        info.setCertType(zjcode);
                        info.setCertTypeName(zjname);
                        infos.add(info);
                    }
                } else {
                    CertNumberInfo info = new CertNumberInfo();
                    String zjcode = CacheData.zjcode[i];
                    String zjname = CacheData.zjname[i];
                    info.setCertType(zjcode);
                    info.setCertTypeName(zjname);
                    infos.add(info);
                }
            }
        }
    }

    //查证件名字
    public static String findCertName(String cdt1) {
        // Returns the matching entry of CacheData.zjcode itself, not a name from zjname, or ""
        // when nothing matches. initcontactListDataInfo uses it only as a membership test.
        String certname = "";
        for (int i = 0; i < CacheData.zjcode.length; i++) {
            String zjcode = CacheData.zjcode[i];
            if (zjcode.equals(cdt1)) {
                certname = zjcode;
                break;
            }
        }
        return certname;
    }

    //返回当前选中的证件信息，没有选中的则默认第一个证件
    public static CertNumberInfo getcurrentCertNumberInfo(List<CertNumberInfo> infos) {
        if (infos != null && !infos.isEmpty()) {
            CertNumberInfo contactCertInfo = null;
            for (int i = 0; i < infos.size(); i++) {
                CertNumberInfo certNumberInfo = infos.get(i);
                if (certNumberInfo.isIschoosed()) {
                    contactCertInfo = certNumberInfo;
                    break;
                }
            }
            // When nothing is chosen, the first entry of the caller's list is marked chosen and
            // returned.
            if (contactCertInfo == null) {
                contactCertInfo = infos.get(0);
                contactCertInfo.setIschoosed(true);
            }
            return contactCertInfo;
        } else {
            // With a null or empty list, a new chosen entry for zjcode[0] is built. It is also
            // appended when the list exists, so an empty caller list gains one element.
            CertNumberInfo contactCertInfo = new CertNumberInfo();
            contactCertInfo.setCertType(CacheData.zjcode[0]);
            contactCertInfo.setCertTypeName(CacheData.zjname[0]);
            contactCertInfo.setIschoosed(true);
            if (infos != null) {
                infos.add(contactCertInfo);
            }
            return contactCertInfo;
        }
    }

    /**
     * Reads iswbyy for the model's key. Only "1" turns on the violation-reason requirement, in
     * both booking checks and in booleanOtherTravelInfoComplete.
     */
    public static boolean booleanWeiBeiReason(Context context, int model) {
        //#1根据model取值判断是否需要校验
        String comsetCplxByModel = getComsetCplxByModel(model);
        String iswbyy = CacheB2GData.getSetresponse().getIswbyy(comsetCplxByModel);
        return "1".equals(iswbyy);
    }

    /**
     * @param context
     * @param title       dialog标题
     * @param etValue     edittext初始值
     * @param left
     * @param right
     * @param callBack
     * @return
     */
    public static CustomDialog setSimpleEidtDialog(Context context, String title, String etValue, String left, String right, final SimpleEditDialogCallBack callBack) {
        // Shows a dialog with one EditText preset to etValue. Each button hands the dialog and the
        // current text to the callback, which decides whether to dismiss it. With a null callback
        // the buttons do nothing here. The dialog is returned already shown.
        final CustomDialog dialog = new CustomDialog(context);
        View view = dialog.setCustomView(R.layout.dialog_common_simple_edit);
        TextView view1 = (TextView) view.findViewById(R.id.dialog_common_simple_title);
        final EditText cet = (EditText) view.findViewById(R.id.dialog_common_simple_et);
        dialog.setTitle(title);
        SetViewUtils.setView(cet, etValue);
        dialog.setLeftButton(left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null)
                    callBack.executLeft(dialog, cet.getText().toString());
            }
        });
        dialog.setRightButton(right, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null)
                    callBack.executRight(dialog, cet.getText().toString());
            }
        });
        dialog.show();
        return dialog;
    }

    public static void getLocaCity(final Activity activity, final HotelInter.LocationCallBack locationCallBack) {
        // Uses the coordinates last stored on VeApplication.
        getLocaCity(activity, VeApplication.mlontitude, VeApplication.mlatitude, locationCallBack);
    }

    /***
     * 定位后查询当前位置的城市，结果通过locationCallBack回调
     * @param activity
     * @param locationCallBack
     */
    public static void getLocaCity(final Activity activity, double lontitude, double latitude, final HotelInter.LocationCallBack locationCallBack) {

        // Signals loading, runs a fresh location fix, then asks the server for the city. The
        // callback receives requestSuccess with the parsed response. It receives requestFail when
        // the fix fails, when starting the request throws, when the server reports failure or when
        // the transport fails.
        if (locationCallBack != null) {
            locationCallBack.loading();
        }

        VeApplication.doLocation(new ResultImpl() {

            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    NearLocationRequest nearlocalrequest = new NearLocationRequest();
                    nearlocalrequest.setLon(VeApplication.mlontitude);
                    nearlocalrequest.setLat(VeApplication.mlatitude);
                    try {
                        new ProgressDialog(activity, false, true)
                                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getLocateCity(new LocationRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                                    @Override
                                    public String onSuccess(String json) {

                                        LocateCityResponse response = PraseUtils.parseJson(json, LocateCityResponse.class);
                                        if (response.isSuccess()) {
                                            if (locationCallBack != null) {
                                                locationCallBack.requestSuccess(response);
                                            }
                                        } else {
                                            // Routes a non-success reply into the same onFailure
                                            // as a transport error, so the callback sees a single
                                            // failure path.
                                            onFailure(null, response.getRtp(), null);
                                        }

                                        return null;
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                                        if (locationCallBack != null)
                                            locationCallBack.requestFail();
                                    }
                                });
                    } catch (Exception e) {
                        locationCallBack.requestFail();
                    }
                } else {
                    locationCallBack.requestFail();
                }
            }
        });
    }

    /**
     * Sends the modify request and leaves all parsing and error handling to the caller's callback.
     */
    public static void updateMemberInfo(Activity context, MemberModifyRequest modifyRequest, ProgressDialog.HpptRequestCallBackImpl callBack) {
        new ProgressDialog(context, true, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(modifyRequest.toXML()), callBack);
    }

    /***
     * 获取会员等级
     *
     * @param context
     * @param isShowDialog
     * @param callBack
     */
    public static void getMemberRanks(Activity context, boolean isShowDialog, ProgressDialog.HpptRequestCallBackImpl callBack) {
        // isShowDialog is passed straight to ProgressDialog, and the callback does all parsing.
        new ProgressDialog(context, isShowDialog)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getMemberRanks(new GetMemberRanksRequest().toXML()), callBack);
    }

    /***
     * 收藏/取消收藏
     *
     * @param context
     * @param request
     * @param callBack
     */
    public static void collectProductNet(Activity context, final CollectProductRequest request, final ResultImpl callBack) {
        // czlx "A" shows a toast and reports true; "D" shows a toast and reports false. A
        // successful reply with any other czlx reports nothing. Server errors show rtp and
        // transport errors show msg, and neither calls callBack.
        new ProgressDialog(context, true, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).COMM_B2C_collectProduct(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
                        if (baseResponse.isSuccess()) {
                            if ("A".equals(request.getCzlx())) {
                                ToastUtils.Toast_default("收藏成功");
                                callBack.onResult(true);
                            } else if ("D".equals(request.getCzlx())) {
                                ToastUtils.Toast_default("取消成功");
                                callBack.onResult(false);
                            }
                        } else {
                            ToastUtils.Toast_default(baseResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default(msg);
                    }
                });
    }

    /***
     * 计算保险总价格
     * @param lists
     * @return
     */
    public static double getInsurancePrice(ArrayList<CommonInsuranceTypeInfo> lists) {
        // Sums bxjg times the number of contacts times the chosen count for each type. The total
        // is rounded half-up to three decimals through Double.toString, so binary fractions do not
        // leak into the result. Example: "30.5" for 2 people with count 1, plus "20" for 1 person
        // with count 2, give 61 + 40 = 101.0. Null gives 0.0, and a non-numeric bxjg throws
        // NumberFormatException.
        if (lists != null) {
            double sum = 0;
            for (CommonInsuranceTypeInfo typeInfos : lists) {
                double price = Double.parseDouble(typeInfos.getBxjg()) * typeInfos.getContactList().size() * typeInfos.getInsurancechooseCount();
                sum += price;
            }
            return new BigDecimal(Double.toString(sum)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            return 0.0;
        }
    }

    /**
     * Both overloads post to the same uploadPhoto endpoint and differ only in the request type
     * that is serialised.
     */
    public static void uploadPhoto(Activity context, UploadPhotoRequest request, ProgressDialog.HpptRequestCallBackImpl callBack) {
        new ProgressDialog(context, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).uploadPhoto(request.toXML()), callBack);
    }

    public static void uploadPhoto(Activity context, UploadPhotoB2gRequest request, ProgressDialog.HpptRequestCallBackImpl callBack) {
        new ProgressDialog(context, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).uploadPhoto(request.toXML()), callBack);
    }

    //存储用户访问记录
    public static void storeBrowseHistory(String ywlx, String cpid, String cpmc, String price, String cplx) {

        // Builds a history record stamped with the current time in milliseconds as text and saves
        // or updates it through VeDbUtils. Only for ywlx "5" is cplx kept, stored as productId.
        MemberCentSearchHistoryListinfos searchHistoryListinfos = new MemberCentSearchHistoryListinfos();
        searchHistoryListinfos.setTypeCode(ywlx);
        searchHistoryListinfos.setTypeName(searchHistoryListinfos.codeToName(ywlx));
        searchHistoryListinfos.setProductCode(cpid);
        searchHistoryListinfos.setProductName(cpmc);
        searchHistoryListinfos.setPrice(price);
        searchHistoryListinfos.setCreateDate(System.currentTimeMillis() + "");
        if ("5".equals(ywlx)) {
            searchHistoryListinfos.setProductId(cplx);
        }
        VeDbUtils.saveOrUpdateAllProducts(searchHistoryListinfos);
    }

    public static void jumpTo(final Context context, String scene, final String ddlx, final String ddbh, final int model, final String bpmid, final boolean sfkzz, final boolean isJPush, final int czcj) {
        // Scene "1" first asks the server for the approval state and builds the intent in its
        // callback, so nothing opens if that request fails. IS_PEND is true when sfysp is "0", and
        // CZLX is added only when the order is neither pending nor sfkzz. Train orders ("06001")
        // always get MODEL 3. Push launches go through doJpushJump; others go straight to the
        // six-argument jumpTo.
        if ("1".equals(scene)) {
            getApprovalState(context, ddlx, ddbh, new ValidataWorktiemInter() {
                @Override
                public void onResult(ValidataWorktiemResponse response) {
                    Intent i = new Intent();
                    boolean isShowSp;
                    if ("0".equals(response.getSfysp())) {
                        isShowSp = true;
                    } else {
                        isShowSp = false;
                    }
                    i.putExtra("IS_KZZ", sfkzz);
                    i.putExtra("IS_PEND", isShowSp);
                    i.putExtra("BPMID", bpmid);
                    if (!isShowSp && !sfkzz) {
                        i.putExtra("CZLX", czcj);
                    }
                    if ("06001".equals(ddlx)) {
                        i.putExtra("MODEL", 3);
                    } else {
                        i.putExtra("MODEL", model);
                    }
                    if (isJPush) {
                        doJpushJump(context, scene, ddlx, ddbh, bpmid, isJPush, i, model);
                    } else {
                        jumpTo(context, scene, ddlx, ddbh, isJPush, i);
                    }
                    // In scene "1" the calling activity finishes inside the async callback, after
                    // the detail screen has started.
                    if (czcj == 1) {
                        ((Activity) context).finish();
                    }
                }
            });
        } else {
            // Other scenes skip the approval lookup and put only MODEL and IS_KZZ; BPMID and
            // IS_PEND are not set.
            Intent i = new Intent();
            if ("06001".equals(ddlx)) {
                i.putExtra("MODEL", 3);
            } else {
                i.putExtra("MODEL", model);
            }
            i.putExtra("IS_KZZ", sfkzz);
            if (isJPush) {
                doJpushJump(context, scene, ddlx, ddbh, bpmid, isJPush, i, model);
            } else {
                jumpTo(context, scene, ddlx, ddbh, isJPush, i);
            }
            if (czcj == 1) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Passes czcj 0, which keeps the calling activity open.
     */
    public static void jumpTo(final Context context, String scene, final String ddlx, final String ddbh, final int model, final String bpmid, final boolean sfkzz, final boolean isJPush) {
        jumpTo(context, scene, ddlx, ddbh, model, bpmid, sfkzz, isJPush, 0);
    }

    private static void doJpushJump(final Context context, final String scene, final String ddlx,
                                    final String ddbh, final String bpmid, final boolean isJPush,
                                    Intent i, final int model) {

        // A non-empty activity stack means the app is running, so the detail screen opens at once.
        // Otherwise the launch data is saved under keys prefixed "isJPush_" and WelcomeActivity
        // starts in a new task. Whatever reads those keys must use the same names. MODEL is saved
        // as 3 for "06001", matching what the caller put in the intent.
        Stack<Activity> activityStack = VeApplication.getActivityStack();

        if (activityStack != null && activityStack.size() > 0) {
            LogUtils.e("hasactivitys-----------", activityStack.size());
            jumpTo(context, scene, ddlx, ddbh, isJPush, i);
        } else {
            LogUtils.e("hasactivitys-----------", 0);

            //应用未启动时保存跳转参数，由欢迎页启动后处理
            SharedPreferencesUtils.put("isJPush", true);
            // The saved flags are taken from the values computed in the caller's intent.
            SharedPreferencesUtils.put("isJPush" + "_" + "IS_KZZ", i.getBooleanExtra("IS_KZZ", false));
            SharedPreferencesUtils.put("isJPush" + "_" + "IS_PEND", i.getBooleanExtra("IS_PEND", false));
            SharedPreferencesUtils.put("isJPush" + "_" + "BPMID", bpmid);

            if ("06001".equals(ddlx)) {
                SharedPreferencesUtils.put("isJPush" + "_" + "MODEL", 3);
            } else {
                SharedPreferencesUtils.put("isJPush" + "_" + "MODEL", model);
            }
            SharedPreferencesUtils.put("isJPush" + "_" + "DDLX", ddlx);
            SharedPreferencesUtils.put("isJPush" + "_" + "DDBH", ddbh);

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setClass(context, WelcomeActivity.class);
            context.startActivity(i);
        }
    }

    /**
     * Routes an order code to its detail screen. Each screen reads ddbh under its own extra key
     * (BTKS, refundordernumber, cno, ORDER_NUMBER, OrderNumber, Orderid, ddbh, OrderId, RetireId,
     * tgorder, BGID, jzid, fybldh), so renaming a key must match the receiving activity. Returns
     * false for codes with no detail screen and true otherwise, including unknown codes that open
     * nothing outside a push launch. A null intent is replaced, and extras already on i travel
     * along.
     */
    public static boolean jumpTo(Context context, String scene, String ddlx, final String ddbh, boolean isJPush, Intent i) {

        if (i == null) {
            i = new Intent();
        }

        // A push launch can start from a non-activity context, and starting an activity from one
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (isJPush) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if ("01001".equals(ddlx)) {//机票订单
            // The flight detail screen takes a one-element BTKS list holding only the order
            // number; "02001" below builds the same list.
            ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
            FlightBookTicketInfo ticketInfo = new FlightBookTicketInfo();
            ticketInfo.setDdbh(ddbh);
            btks.add(ticketInfo);

            i.setClass(context, FlightOrderDetailActivity.class);
            i.putExtra("BTKS", btks);
            context.startActivity(i);
        } else if ("01002".equals(ddlx)) {//机票退票
            i.setClass(context, FlightOrderRefundDetailActivity.class);
            i.putExtra("refundordernumber", ddbh);
            context.startActivity(i);
        } else if ("01003".equals(ddlx)) {//机票改签
            i.setClass(context, FlightOrderEndorseDetailActivity.class);
            i.putExtra("cno", ddbh);
            context.startActivity(i);
        } else if ("02001".equals(ddlx)) {//国际机票订单
            ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
            FlightBookTicketInfo ticketInfo = new FlightBookTicketInfo();
            ticketInfo.setDdbh(ddbh);
            btks.add(ticketInfo);

            i.setClass(context, FlightOrderDetailActivity.class);
            i.putExtra("BTKS", btks);
            context.startActivity(i);
        } else if ("02002".equals(ddlx)) {//国际机票退票
            i.setClass(context, FlightOrderRefundDetailActivity.class);
            i.putExtra("refundordernumber", ddbh);
            context.startActivity(i);
        } else if ("02003".equals(ddlx)) {//国际机票改签
            i.setClass(context, FlightOrderEndorseDetailActivity.class);
            i.putExtra("cno", ddbh);
            context.startActivity(i);
        } else if ("03001".equals(ddlx)) {//酒店订单
            i.setClass(context, HotelOrderDetailActivity.class);
            i.putExtra("ORDER_NUMBER", ddbh);
            context.startActivity(i);
        } else if ("03002".equals(ddlx)) {//酒店退单
            i.setClass(context, HotelRetreatOrderDetailAcitivity.class);
            i.putExtra("ORDER_NUMBER", ddbh);
            context.startActivity(i);
        } else if ("04001".equals(ddlx) || "04002".equals(ddlx)) {//保险
            return false;
        } else if ("05001".equals(ddlx)) {//机场服务
            i.setClass(context, AirportServiceOrderDetailsActivity.class);
            i.putExtra("OrderNumber", ddbh);
            context.startActivity(i);
        } else if ("05002".equals(ddlx)) {//机场服务退单
            i.setClass(context, AirportServiceReturnOrderDetailsActivity.class);
            i.putExtra("OrderNumber", ddbh);
            context.startActivity(i);
        } else if ("06001".equals(ddlx)) {//火车票
            i.setClass(context, TrainOrderDetailsActivity.class);
            i.putExtra("Orderid", ddbh);
            context.startActivity(i);
        } else if ("06002".equals(ddlx)) {//火车退票
            i.setClass(context, TrainReturnOrderDetailsActivity.class);
            i.putExtra("Orderid", ddbh);
            context.startActivity(i);
        } else if ("06003".equals(ddlx)) {//火车改签
            i.setClass(context, TrainEndorseOrderDetailsActivity.class);
            i.putExtra("Orderid", ddbh);
            context.startActivity(i);
        } else if ("07001".equals(ddlx)) {//旅游
            i.setClass(context, TravelCommonOrderDetailsActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("07002".equals(ddlx)) {//旅游退单
            i.setClass(context, TravelRefundOrderDetailsActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("08001".equals(ddlx)) {//门票
            i.setClass(context, TicketOrderDeailsActivity.class);
            i.putExtra("OrderId", ddbh);
            context.startActivity(i);
        } else if ("08002".equals(ddlx)) {//门票退票
            i.setClass(context, TicketOrderRefundDetailActivity.class);
            i.putExtra("RetireId", ddbh);
            context.startActivity(i);
        } else if ("09001".equals(ddlx)) {//签证
            i.setClass(context, VisaOrderDetailActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("09002".equals(ddlx)) {//签证退单
            i.setClass(context, VisaOrderRefundDetailActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("10001".equals(ddlx)) {//用车
            // For "10001" and "10002", scene "1" picks the RentCarMeetSend screens and any other
            // scene the RentCar screens.
            if ("1".equals(scene)) {
                i.setClass(context, RentCarMeetSendOrderDetailActivity.class);
                i.putExtra("Interface_type", 1);
                i.putExtra("OrderId", ddbh);
                context.startActivity(i);
            } else {
                i.setClass(context, RentCarOrderDetailActivity.class);
                i.putExtra("Interface_type", 1);
                i.putExtra("OrderId", ddbh);
                context.startActivity(i);
            }
        } else if ("10002".equals(ddlx)) {//用车退单
            if ("1".equals(scene)) {
                i.setClass(context, RentCarMeetSendRefundOrderDetailActivity.class);
                i.putExtra("Interface_type", 1);
                i.putExtra("tgorder", ddbh);
                context.startActivity(i);
            } else {
                i.setClass(context, RentCarRefundOrderDetailActivity.class);
                i.putExtra("Interface_type", 1);
                i.putExtra("tgorder", ddbh);
                context.startActivity(i);
            }
        } else if ("10101".equals(ddlx)) {//接送
            i.setClass(context, RentCarMeetSendOrderDetailActivity.class);
            i.putExtra("Interface_type", 1);
            i.putExtra("OrderId", ddbh);
            context.startActivity(i);
        } else if ("10102".equals(ddlx)) {//接送退单
            i.setClass(context, RentCarMeetSendRefundOrderDetailActivity.class);
            i.putExtra("Interface_type", 1);
            i.putExtra("tgorder", ddbh);
            context.startActivity(i);
        } else if ("99001".equals(ddlx)) {//出差申请单
            i.setClass(context, TravelAndApprovalApplyDeatilActivity.class);
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("99002".equals(ddlx)) {//变更单
            i.setClass(context, TravelAndApprovalBgDetailActivity.class);
            i.putExtra("BGID", ddbh);
            context.startActivity(i);
        } else if ("99003".equals(ddlx)) {//借支单
            i.setClass(context, TravalAndApprovalBorrowDetailActivity.class);
            i.putExtra("jzid", ddbh);
            context.startActivity(i);
        } else if ("99004".equals(ddlx)) {//报销单
            // The expense screen class comes from
            // TaveAndapprovalBaseDataLogic.getExpenseDetailsActivity(); "99006" uses it too.
            i.setClass(context, TaveAndapprovalBaseDataLogic.getExpenseDetailsActivity());
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("99005".equals(ddlx)) {
            // "99005" reuses the borrow screen with CLORRC set to 1.
            i.setClass(context, TravalAndApprovalBorrowDetailActivity.class);
            i.putExtra("jzid", ddbh);
            i.putExtra("CLORRC", 1);
            context.startActivity(i);
        } else if ("99006".equals(ddlx)) {
            i.setClass(context, TaveAndapprovalBaseDataLogic.getExpenseDetailsActivity());
            i.putExtra("ddbh", ddbh);
            context.startActivity(i);
        } else if ("99007".equals(ddlx)) {
            i.setClass(context, TravelAndApprovalNewSupplyDetailActivity.class);
            i.putExtra("fybldh", ddbh);
            context.startActivity(i);
        } else if ("3".equals(ddlx) || "4".equals(ddlx) || "07003".equals(ddlx) || "5".equals(ddlx) || "04004".equals(ddlx)) {//没有详情页
            return false;
        } else if ("01004".equals(ddlx)) {
            i.setClass(context, FlightOrderRefundDetailActivity.class);
            i.putExtra("refundordernumber", ddbh);
            context.startActivity(i);
        } else if ("02004".equals(ddlx)) {
            i.setClass(context, FlightOrderRefundDetailActivity.class);
            i.putExtra("refundordernumber", ddbh);
            context.startActivity(i);
        } else if ("07004".equals(ddlx) || "6".equals(ddlx) || "1".equals(ddlx) || "2".equals(ddlx)) {//没有详情页
            return false;
        } else if (isJPush) {
            // Unknown codes open IndexActivity only for push launches.
            i.setClass(context, IndexActivity.class);
            context.startActivity(i);
        }
        return true;
    }


    public static void getApprovalState(final Context context, String ddlx, String ddbh, final ValidataWorktiemInter callImpl) {
        // Sends ddbh, with ddlx as djlx. callImpl runs only on a success reply; server or
        // transport failures are silent.
        ValidataWorktiemRequest request = new ValidataWorktiemRequest();
        request.setDdbh(ddbh);
        request.setDjlx(ddlx);
        new ProgressDialog(context, true, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).validataWorktiem(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        ValidataWorktiemResponse worktiemResponse = PraseUtils.parseJson(json, ValidataWorktiemResponse.class);
                        if (worktiemResponse.isSuccess()) {
                            callImpl.onResult(worktiemResponse);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }

    public static boolean isJustB2G() {
        // True when the stored VDMS_COMPID contains "B2G" anywhere. A value containing both
        // markers makes this and isJustB2C true together.
        String vdmsCompic = SharedPreferencesUtils.get("VDMS_COMPID");
        return StringUtils.isNotBlank(vdmsCompic) && -1 != vdmsCompic.indexOf("B2G");
    }

    public static boolean isJustB2C() {
        // True when the stored VDMS_COMPID contains "B2C" anywhere; a blank value gives false.
        String vdmsCompic = SharedPreferencesUtils.get("VDMS_COMPID");
        return StringUtils.isNotBlank(vdmsCompic) && -1 != vdmsCompic.indexOf("B2C");
    }

    public static void ShowCityDialog(final Context context, String titleName, final Map<String, List<CityContent>> map, String chooseCode, final QueryCityDialogInter queryCityDialogInter) {
        // Opens a bottom dialog with one row per map key and the stations of the selected key; a
        // null or empty map opens nothing. chooseCode must be non-null. City order follows the
        // map's key iteration order.
        if (map != null && !map.isEmpty()) {
            final CustomDialog dialog = new CustomDialog(context);
            View view = View.inflate(context, R.layout.approval_select_trainstation_dialog, null);
            TextView title_tv = (TextView) view.findViewById(R.id.approval_select_city_title_tv);
            if (StringUtils.isNotBlank(titleName)) {
                SetViewUtils.setView(title_tv, titleName);
            }
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setType(1);
            final ListView city_list = (ListView) view.findViewById(R.id.approval_select_city_listview);
            final ListView station_list = (ListView) view.findViewById(R.id.approval_select_station_listview);
            final TextView nodata_promot = (TextView) view.findViewById(R.id.approval_select_station_nodata_promot);

            List<SelectTrainCityinfos> citylist = new ArrayList<SelectTrainCityinfos>();
            List<CityContent> stationlist = new ArrayList<CityContent>();
            Set<String> keyset = map.keySet();
            Iterator<String> iterator = keyset.iterator();
            while (iterator.hasNext()) {
                SelectTrainCityinfos item = new SelectTrainCityinfos();
                item.setCity(iterator.next());
                citylist.add(item);
            }
            // A city is marked checked when any of its stations has a cityCode equal to
            // chooseCode, and its stations become the initial list. Every other city ends
            // unchecked.
            for (SelectTrainCityinfos father : citylist) {
                for (CityContent item : map.get(father.getCity())) {
                    if (chooseCode.equals(item.getCityCode())) {
                        father.setCheck(true);
                        stationlist = map.get(father.getCity());
                        break;
                    } else {
                        father.setCheck(false);
                    }
                }
            }
            //默认第一个
            if (new SelectTrainCityinfos().isAllUnChoose(citylist)) {
                stationlist = map.get(citylist.get(0).getCity());
                citylist.get(0).setCheck(true);
            }
            // Picking a station forwards it to queryCityDialogInter when one is set, and closes
            // the dialog in either case.
            final SelectTrainStationAdapter station_adapter = new SelectTrainStationAdapter(context, stationlist, chooseCode, new QueryCityDialogInter() {
                @Override
                public void ChooseCityContent(CityContent cityContent) {
                    if (queryCityDialogInter != null) {
                        queryCityDialogInter.ChooseCityContent(cityContent);
                    }
                    dialog.dismiss();
                }
            });
            station_list.setAdapter(station_adapter);
            // Selecting a city swaps the station list, or hides the list and shows the no-data
            // prompt when that city has no stations.
            SelectTrainCityAdapter city_adapter = new SelectTrainCityAdapter(context, citylist, map, new CityListCallBack() {
                @Override
                public void refreshView(List<CityContent> contentList) {
                    if (contentList != null && !contentList.isEmpty()) {
                        SetViewUtils.setVisible(station_list, true);
                        SetViewUtils.setVisible(nodata_promot, false);
                        station_adapter.upDate(contentList);
                    } else {
                        SetViewUtils.setVisible(station_list, false);
                        SetViewUtils.setVisible(nodata_promot, true);
                    }
                }
            });
            city_list.setAdapter(city_adapter);
            dialog.showDialogBottom();
        }
    }

    public static boolean iscaneditThisContact(Contact contact, boolean ishownotice) {
        // Returns true for any contact.
        return true;
    }

    /**
     * 判断当前网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // False for a null context or when there is no active network; otherwise the result of the
        // active network's isAvailable().
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    public static void jumpActivity(Context context) {
        // Opens the system data-roaming settings screen. No new-task flag is added, so context
        // must be able to start activities itself.
        Intent i = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        context.startActivity(i);
    }

    /**
     * Receives the clicks of setSimpleEidtDialog's left and right buttons, with the dialog and the
     * EditText text at click time.
     */
    public interface SimpleEditDialogCallBack {
        void executLeft(CustomDialog dialog, String content);

        void executRight(CustomDialog dialog, String content);
    }

    /***
     * 用于刷新子Adapter或父Adapter
     */
    public interface RefreshadapterInterface {
        /**
         * In the approver dialog this callback goes to the group adapter with each updateData
         * call.
         */
        void refreshGroupAdapter();

        void refreshChildAdapter();
    }

    /***
     * 获取优惠券
     * @param context
     */
    public static void getCouponseDialogDatas(final Context context,boolean isShowDialog,final boolean isShowButton, final String ddbh, String cpbh, String yycj,final OnDialogButtonClickListener buttonClickListener){
        // Queries coupons by cpbh, ddbh and yycj. showCouponsDialog opens only for a success reply
        // with a non-empty yhjjh; otherwise, and on transport failure, nothing is shown.
        QueryShareCouponLotRequest request = new QueryShareCouponLotRequest();
        request.setCpbh(cpbh);
        request.setDdbh(ddbh);
        request.setYycj(yycj);
        new ProgressDialog(context,isShowDialog)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryShareCouponLot(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        QueryShareCouponLotResponse response = PraseUtils.parseJson(json,QueryShareCouponLotResponse.class);
                        if(response.isSuccess()){
                            if(response.getYhjjh() != null && !response.getYhjjh().isEmpty()){
                                CommonlyLogic.showCouponsDialog(context,isShowButton,response.getYhjjh(),buttonClickListener);
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }

    /****
     * 优惠券弹出框
     * @param context
     * @param list
     * @param buttonClickListener
     */
    public static void showCouponsDialog(final Context context, boolean isShowButton, ArrayList<MemberCentTicketListinfo> list,final OnDialogButtonClickListener buttonClickListener){
        // The adapter gets the dialog and the listener so that row buttons can act on them. The
        // look-coupons row opens MemberCentCouponsActivity, closes the dialog and then notifies
        // the listener if one is set.
        final PromotDialog dialog = new PromotDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.coupons_dialog_style, null);
        ListView listview = (ListView) view.findViewById(R.id.coupons_dialog_listview);
        CommonCouponsDialogDataAdapter adapter = new CommonCouponsDialogDataAdapter(context,list,dialog,isShowButton,buttonClickListener);
        listview.setAdapter(adapter);
        LinearLayout look_coupons_layout = (LinearLayout) view.findViewById(R.id.coupons_dialog_look_coupons_layout);
        ImageView cancle_img = (ImageView) view.findViewById(R.id.coupons_dialog_cancle_img);
        cancle_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        look_coupons_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,MemberCentCouponsActivity.class));
                dialog.dismiss();
                if(buttonClickListener != null){
                    buttonClickListener.onLookCouponsClick();
                }
            }
        });
        // Alpha 51 of 255 leaves the layout background at 20% opacity. The layout must define a
        // background, or getBackground returns null.
        view.getBackground().setAlpha(51);
        dialog.setContentView(view);
        dialog.showDialog();
    }

    /**
     * Callback shape for delivering a fetched coupon list.
     */
    public interface GetCouponseDatasCallback {
        void callback(ArrayList<MemberCentTicketListinfo> list);
    }

    /**
     * Only onLookCouponsClick is invoked in this class; the listener is also passed to
     * CommonCouponsDialogDataAdapter.
     */
    public interface OnDialogButtonClickListener {
        void onLookCouponsClick();

        void onNowUseClick();

        void onCancleClick();
    }


    /***
     * 预算管控
     * @param request
     * @param inter
     */
    public static void budgetControl(final Context context, CommonBudgetControlRequest request, final CommonBudgetControlInter inter){
        // Maps the yzjg result to inter.controlResult. "0", "1", "1a", "2", "2a" and "3" proceed
        // with (true,false,false), and "4", "6", "8" and "9" ask the user through
        // showControlDialog. "5" and "7" only show yzts in an OK dialog and never call the
        // callback; any other value proceeds. A failed reply or transport error also proceeds with
        // (true,false,false) after a toast.
        new ProgressDialog(context,true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).ysCheck(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        CommonBudgetControlResponse response = PraseUtils.parseJson(json,CommonBudgetControlResponse.class);
                        if(response.isSuccess()){
                            if("0".equals(response.getYzjg()) || "1".equals(response.getYzjg()) || "1a".equals(response.getYzjg()) || "2".equals(response.getYzjg())
                                || "2a".equals(response.getYzjg()) || "3".equals(response.getYzjg())){
                                inter.controlResult(true,false,false);
                            }else if("4".equals(response.getYzjg()) || "6".equals(response.getYzjg()) || "8".equals(response.getYzjg()) || "9".equals(response.getYzjg())){
                                showControlDialog(context,response.getYzts(),request.getCpbh(),inter,response.getYzjg());
                            }else if("5".equals(response.getYzjg()) || "7".equals(response.getYzjg())){
                                CustomDialog dialog = new CustomDialog(context);
                                dialog.setMessage(response.getYzts());
                                dialog.setCancleButton("确定");
                                dialog.setTitle("提示");
                                dialog.showDialog();
                            }else{
                                inter.controlResult(true,false,false);
                            }
                        }else{
                            inter.controlResult(true,false,false);
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        inter.controlResult(true,false,false);
                        ToastUtils.Toast_default(msg);
                    }
                });
    }

    /**
     * Needs an Activity context. Cancel reports (false,false,false). Continue reports
     * (true,true,false) for "4" and (true,false,true) for "6", "8" or "9", then closes the dialog.
     * The ddlx parameter receives the request's cpbh.
     */
    private static void showControlDialog(Context context,String msg,String ddlx,CommonBudgetControlInter inter,String yzjg){
        HotelLogic.callSimplePormoDialog((Activity) context, "提示", msg, "取消", "继续预定", new HotelInter.SimpleDialogCallBack() {
            @Override
            public void execut(CustomDialog dialog) {
                inter.controlResult(false,false,false);
                dialog.dismiss();
            }
        }, new HotelInter.SimpleDialogCallBack() {
            @Override
            public void execut(CustomDialog dialog) {
                if("4".equals(yzjg)){
                    inter.controlResult(true,true,false);
                }else if("6".equals(yzjg) || "8".equals(yzjg) || "9".equals(yzjg)){
                    inter.controlResult(true,false,true);
                }

                dialog.dismiss();
            }
        });
    }


    ///////////////////////////////QQ客服///////////////////////////////
    /***
     * 打开QQ
     * @param
     */
    public static void goToQQ(Context context,String qqNum){
        // Opens a chat with qqNum through the mqqwpa URI only when the QQ package is installed;
        // otherwise a toast says the app is missing. qqNum is placed in the URI without encoding.
        if(checkApkExist(context,"com.tencent.mobileqq")){
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+qqNum+"&version=1")));
        }else{
            ToastUtils.Toast_default("本机未安装QQ应用");
        }
    }

    /**
     * Null or empty names give false. Otherwise the package manager lookup decides, with
     * NameNotFoundException meaning the package is absent.
     */
    private static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static boolean isFirstStart() {
        // Compares the stored APP_VERSION with the current versionName and stores the current one
        // on a mismatch. So it returns true once after an install or upgrade and false on every
        // later call, including a second call in the same run.
        String version = SharedPreferencesUtils.get("APP_VERSION");
        String current_version = AppInfoUtils.getInfo().getVersionName();
        if (!current_version.equals(version)) {
            SharedPreferencesUtils.put("APP_VERSION", current_version);
            return true;
        } else {
            return false;
        }
    }

    /***
     * 获取在线客服QQ列表
     * @param context
     */
    public static void getSfxianshiQQ(Context context){
        // Requests the list with lx "2". A success reply with a non-empty list sets
        // CacheData.isShowQQ and qqList. Nothing here sets isShowQQ back to false, and failures
        // leave the cache as it was.
        OnlineQQRequest request = new OnlineQQRequest();
        request.setLx("2");
        new ProgressDialog(context,false)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getFwzQq(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        OnlineQQResponse response = PraseUtils.parseJson(json,OnlineQQResponse.class);
                        if(response.isSuccess()){
                            if(response.getQqList() != null && !response.getQqList().isEmpty()){
                                CacheData.isShowQQ = true;
                                CacheData.qqList = response.getQqList();
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }

    public static  String getOrderNoDataPromot(String ksrq,String jsrq){
        // Builds two lines: the date range from ksrq to jsrq, then the no-orders message. Null
        // dates are appended as the text "null".
        StringBuffer sb = new StringBuffer();
        sb.append("您的查询日期范围为");
        sb.append(ksrq);
        sb.append("至");
        sb.append(jsrq);
        sb.append("\n");
        sb.append("没有查询到相关订单");
        return sb.toString();
    }

    public static  String getAllowanceNoDataPromot(String ksrq,String jsrq){
        // Uses the same two-line layout, with the allowance message on the second line.
        StringBuffer sb = new StringBuffer();
        sb.append("您的查询日期范围为");
        sb.append(ksrq);
        sb.append("至");
        sb.append(jsrq);
        sb.append("\n");
        sb.append("没有查询到相关补助单");
        return sb.toString();
    }

}
