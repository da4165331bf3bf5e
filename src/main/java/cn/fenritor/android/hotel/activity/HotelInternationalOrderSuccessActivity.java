/*
 * Shows the result screen after an international hotel booking and keeps it in sync with the
 * server's order details. The order number, booking flag and check-in notice come from the
 * launching Intent. initWidget sets up the room-fee fragment, the booking-notice fragment and a
 * bottom button bar. refreshView fetches the order again on the first resume, on pull-to-refresh
 * and after a cancel or approval, then pushes the response into the fragments, the price bar, the
 * status header and the title. The send-approval flow stores a callback interface that
 * onActivityResult later feeds with the approvers picked on another screen.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseOrderSuccessActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.hotel.fragment.HotelArraveTimeFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderRoomInternationalFragment;
import cn.fenritor.android.hotel.fragment.HotelYdxzInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.CustomEditDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class HotelInternationalOrderSuccessActivity extends BaseOrderSuccessActivity{
    /**
     * Read from the "BOOK_SUCCESS" extra, defaulting to false when absent; it picks between "下单成功"
     * and "下单失败" for the status and title, and isBoorSuccess returns it.
     */
    private boolean bookResult;
    /**
     * Read from the "ORDER_NUMBER" extra; copied into infoRequest and into every cancel request.
     */
    private String orderNumber;
    /******************fragments**********************/
    //房间费用详情模块界面fragment
    HotelOrderRoomInternationalFragment roomFragment = new HotelOrderRoomInternationalFragment();
    //订单返回信息体
    HotelOrderInfoResponse infoResponse;
    //入住时间fragment
    HotelArraveTimeFragment arraveTimeFragment=new HotelArraveTimeFragment();
    /******************fragments**********************/
    private CommonSendApproveInterface chooseapprovepeopleinterface;
    /**
     * Starts with the fixed tip list built in initWidget, which each successful refresh replaces
     * with the server's notice list.
     */
    private HotelYdxzInfoFragment ydxzInfoFragment=new HotelYdxzInfoFragment();
    /**
     * Built once and reused by every refresh; its order number is set only in initJumpData.
     */
    HoteOrderInfoRequest infoRequest = new HoteOrderInfoRequest();
    /**
     * The click listener is attached once in initWidget, while the price and buttons are
     * overwritten on every successful refresh.
     */
    BottomPriceInfo priceInfo=new BottomPriceInfo();
    /**
     * Lets only the first onResume trigger a fetch, so returning from another screen does not
     * reload on its own.
     */
    boolean isFirstFlag = true;
    /**
     * Keeps the coupon dialog request to at most once per activity instance, even across repeated
     * refreshes.
     */
    private boolean isrequestyouhuijuan=true;
    // 入住离店信息
    public String rzldnotice;
    @Override
    public void initWidget() {
        // Must run before anything else so infoRequest and orderNumber are set before a refresh or
        // a cancel can use them.
        initJumpData();
        // 将房费明细fragment加入订单信息中
        Bundle roombundle = new Bundle();
        // Arguments are attached before the fragment is passed to initInformationFragment.
        roombundle.putInt("MODEL", 1);
        roomFragment.setArguments(roombundle);
        initInformationFragment(roomFragment);
        // 设置入住时间 fragment 的参数
        Bundle bundle = new Bundle();
        // Only arguments are set here; refreshView later feeds this fragment the order's arrive
        // time.
        bundle.putInt("MODEL", 2);
        arraveTimeFragment.setArguments(bundle);
        initInformationNoticeFragment(ydxzInfoFragment);
        // 展示预定须知
        List<FlightDialogNoticeInfo> list1=new ArrayList<FlightDialogNoticeInfo>();
        // This default tip fills the notice fragment until the first server response replaces it.
        FlightDialogNoticeInfo wxtsinfo=new FlightDialogNoticeInfo();
        wxtsinfo.setTitle("温馨提示");
        wxtsinfo.setContent("请于页面展示酒店最晚入住时间前办理入住，无展示规定最晚入住时间时，请于首晚22点前办理入住如无法按规定时间入住，请提前告知，否则酒店有可能按照no show取消订单，服务商将不作退款及赔偿\\n" +
                "2、订单价格已含房费及一般税费，不包含城市税（欧洲）、度假村费、设施费（北美）、市政费（迪拜）、旅游税（马来西亚）等酒店向客人另行征收的费用；客人在酒店产生的额外消费、增项服务费、违规罚款等一切费用，需客人跟酒店另行结算\\n" +
                "3、少数酒店不允许儿童/未成年人入住，或需加收费用如您有未成年人同行，请自己关注酒店的儿童政策");
        list1.add(wxtsinfo);
        ydxzInfoFragment.refreshViewShow(list1);

        // Called after the information and notice fragments have been registered with the base
        // class.
        super.initWidget();
        // 初始化底部信息
        priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View view, GroupButton.ButtonConfig config) {
                // Buttons are told apart only by their title text, which comes from
                // getOperationButton; pay and guarantee share one path, and it does nothing before
                // the first response has set infoResponse.
                if("去支付".equals(config.getTitle())||"去担保".equals(config.getTitle())){
                    if(infoResponse!=null){
                        HotelOrderDetailLogic.jumpPay(infoResponse,HotelInternationalOrderSuccessActivity.this);
                    }
                }else if("送审".equals(config.getTitle())){
                    // The callback reloads the order once approval is sent and captures the
                    // approver-picking interface that onActivityResult needs later.
                    HotelOrderDetailLogic.sendAppro(HotelInternationalOrderSuccessActivity.this,"03001",infoResponse,new OrderDetailInterface() {

                        @Override
                        public void refreshViewRequest() {
                            refreshView();
                        }

                        @Override
                        public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
                            chooseapprovepeopleinterface=approveinterface;
                        }
                    });
                }else if("取消".equals(config.getTitle())){
                    // 取消订单
                    final OrderCancelRequest cancelRequest=new OrderCancelRequest();
                    // The order number, reason code "QT" and a default reason text are filled in
                    // first; the text is replaced by what the user types.
                    cancelRequest.setDdbh(orderNumber);
                    cancelRequest.setQxyybh("QT");
                    cancelRequest.setQxyyms("测试行程改变取消订单");
                    HotelLogic.callSimplePormoEditDialog(HotelInternationalOrderSuccessActivity.this, "取消订单", "", "", "取消", "确定", new HotelInter.SimpleDialogCallBack() {

                        @Override
                        public void execut(CustomDialog dialog) {
                            // The order is cancelled only when the dialog is an edit dialog and
                            // checkInput passes; otherwise nothing happens.
                            if(dialog instanceof CustomEditDialog){
                                CustomEditDialog customEditDialog=(CustomEditDialog) dialog;
                                if(customEditDialog.checkInput()){
                                    cancelRequest.setQxyyms(customEditDialog.getEidtContent());
                                    // The dialog is closed before the cancel request starts.
                                    dialog.dismiss();
                                    HotelOrderDetailLogic.cancelHotelOrder(HotelInternationalOrderSuccessActivity.this, cancelRequest, new ResultImpl() {

                                        @Override
                                        public void onResult(boolean onResult) {
                                            // Reloads the order only when the cancel succeeds, so
                                            // the buttons and status reflect the new state.
                                            if(onResult){
                                                refreshView();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 初始化跳转数据
     */
    private void initJumpData() {
        orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        bookResult = getIntent().getBooleanExtra("BOOK_SUCCESS", false);
        // Stored in the public rzldnotice field.
        rzldnotice = getIntent().getStringExtra("RZLDNOTICE");
        infoRequest.setDdbh(orderNumber);
    }



    @Override
    protected void onResume() {
        super.onResume();
        if(isFirstFlag){
            isFirstFlag = false;
            refreshView();
        }
    }
    @Override
    public void goBack() {
        // Back always opens the hotel order list and finishes this screen instead of returning to
        // the booking flow.
        startActivity(new Intent(this,HotelOrderListActivity.class));
        finish();
    }
    private void  refreshView(){
        // Does nothing on failure; on success the whole screen is rebuilt from the response.
        HotelOrderDetailLogic.getHoteOrderInfo(this, infoRequest, new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg,
                                  ProgressDialog dialog) {

            }

            @Override
            public String onSuccess(String json) {
                // Replaces the shared response used by the pay and approval buttons, even when
                // isSuccess is false.
                infoResponse =  PraseUtils.parseJson(json,HotelOrderInfoResponse.class);
                if(infoResponse.isSuccess()){
                    roomFragment.refreshView(infoResponse);
                    arraveTimeFragment.refreshOrderDetailShow(infoResponse.getArriveTime());
                    ydxzInfoFragment.refreshViewShow(infoResponse.getYdxzNoticeInfos());
                    priceInfo.setPrice(infoResponse.getTotalPrice());
                    // Rebuilt on every refresh, so the available actions follow the order's
                    // current state.
                    priceInfo.setButtons(HotelOrderDetailLogic.getOperationButton(infoResponse,0,false,false));
                    refreshBootomPriceViewShow(priceInfo, HotelOrderDetailLogic.getOrderBootomPriceData(infoResponse));
                    // An Sfdb value of "1" is passed as true; the status text follows bookResult,
                    // not the server response.
                    refreshOrderStaue("1".equals(infoResponse.getSfdb()), infoResponse.getShowDDZW(), bookResult?"下单成功":"下单失败", infoResponse.fromatHint(), infoResponse.getYdsj(), infoResponse.getZflx());
                    setTopTitle(bookResult?"下单成功":"下单失败");
                    // With isrequestyouhuijuan true and a Zflx of "0", the flag is cleared before
                    // the coupon dialog is checked, so a later refresh never repeats the request.
                    if(isrequestyouhuijuan&&"0".equals(infoResponse.getZflx())){
                        isrequestyouhuijuan=false;
                        // Defaults to true, so the coupon dialog is requested unless the launcher
                        // passes false.
                        boolean isShowCouponsDialog = getIntent().getBooleanExtra("isShowCouponsDialog", true);
                        if(isShowCouponsDialog){
                            CommonlyLogic.getCouponseDialogDatas(HotelInternationalOrderSuccessActivity.this,false,true,"","0300","3",null);
                        }
                    }
                }
                // The return value is unused here, so null is returned.
                return null;
            }

        });
    }
    @Override
    public boolean isBoorSuccess() {
        return bookResult;
    }

    @Override
    public boolean isHotelInternational(){
        return true;
    }
    @Override
    public int orderType() {
        // Always reports 1 for this screen.
        return 1;
    }

    @Override
    public String orderNumber() {
        return orderNumber;
    }
    /**
     * activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the approver-chooser request code with a non-null Intent; the "contacts"
        // extra is cast to an ArrayList of Contact.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE && data != null) {
            ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
            List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
            // Forwards the approvers only when the converted list is non-empty and a send-approval
            // flow has already stored its interface.
            if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty() && chooseapprovepeopleinterface != null) {
                chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
            }
        }
        // The superclass still receives every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void pullTorefreshView(PullToRefreshScrollView pullToRefreshView) {
        if(pullToRefreshView!=null){
            // The pull indicator is closed right away, while the reload continues in the
            // background.
            pullToRefreshView.onRefreshComplete();
            refreshView();
        }
    }

}
