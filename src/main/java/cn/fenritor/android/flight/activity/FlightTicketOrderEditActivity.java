/*
 * Builds the flight order entry screen. initWidget places a fragment into each container of the
 * layout in a single transaction. onResume then sets up the booking-notice row, pushes insurance
 * defaults and asks the server for the standard price. The submit-order fragment is the hub:
 * callbacks from the passenger, coupon, insurance and delivery fragments all forward their changes
 * to it. Shared booking state lives in static caches split by travel type (B2G or B2C), and a
 * missing go-flight cache entry sends the user back to search with those caches cleared. Leaving
 * through the back key or the top bar's back button asks for confirmation first.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.YdxzSmActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditYdxzFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditPassengerinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEditHbareaFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderEditYdtsFragment;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryStandPriceRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Most fragment fields are created when the activity is constructed, but the delivery and
 * insurance fragments are created in initWidget. Keeping every fragment in a field lets one
 * fragment's callback call straight into a sibling fragment.
 */
@ContentView(R.layout.flightticketordereditactivity_layout)
public class FlightTicketOrderEditActivity extends BaseActivity {
    @ViewInject(R.id.flight_ticketorderwrite_hbinfoarea)
    LinearLayout              hbinfoarea;
    @ViewInject(R.id.flight_ticketorderwrite_passengerinfoarea)
    LinearLayout              passengerinfoarea;
    @ViewInject(R.id.flight_ticketorderwrite_contactsinfoarea)
    LinearLayout              contactsinfoarea;
    @ViewInject(R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral)
    LinearLayout              commonjourneyinfoarea_lineeral;
    @ViewInject(R.id.flight_ticketorderwrite_insuranceinfonewarea)
    LinearLayout              insuranceinfonewarea;
    @ViewInject(R.id.flight_ticketorderwrite_servicewarea)
    LinearLayout              servicewarea;
    @ViewInject(R.id.flight_ticketorderwrite_travelinfo_lineeral)
    LinearLayout              travelinfo_lineeral;
    @ViewInject(R.id.flight_ticketorderwrite_ydxz_lineeral)
    LinearLayout              ydxz_lineeral;
    @ViewInject(R.id.flight_ticketorderwrite_submitorderarea)
    LinearLayout              submitorderarea;
    @ViewInject(R.id.flight_ticketorderwrite_noticeinfo_lineral)
    LinearLayout              noticeinfo_lineral;
    @ViewInject(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral)
    LinearLayout              membercentcouponsfragmentlineral;
    @ViewInject(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral)
    LinearLayout              membercentreceivecouponsfragmentlineral;
    @ViewInject(R.id.flight_ticketorderwrite_topview)
    TopView                   ticketorderwrite_topview;
    FlightOrderEditYdtsFragment ydtsFragment      = new FlightOrderEditYdtsFragment();
    // 航班信息碎片
    public FlightOrderEditHbareaFragment     writeHbareaFragment = new FlightOrderEditHbareaFragment();
    MemberCentReceiveCouponsFragment reveivecouponsFragment      = new MemberCentReceiveCouponsFragment();
    // 乘机人信息碎片
    public FlightOrderEditPassengerinfoFragment  passengerinfoFragment = new FlightOrderEditPassengerinfoFragment();
    /**
     * Reports coupon selections back through refreshData, and is told the passenger count and the
     * total insurance units whenever those change.
     */
    MemberCentCouponsFragment        centcouponsfragment       = new MemberCentCouponsFragment();
    // 增值服务
    public CommonOrderEditServiceInfoFragment   serviceFragment      =new  CommonOrderEditServiceInfoFragment();
    public ContactFragment               contactFragment      = new ContactFragment();
    public CommonOrderEditTravelinfoFragment travelInfoFragment         = new CommonOrderEditTravelinfoFragment();
    public CommonOrderEditYdxzFragment  editYdxzFragment         = new CommonOrderEditYdxzFragment();
    /**
     * Collects price, coupon, contact, insurance and delivery updates from the other fragments.
     */
    public FlightOrderEditSubmitOrderFragment          submitOrderFragment= new FlightOrderEditSubmitOrderFragment();
    /**
     * Null until initWidget creates it, so no code may reach these two fragments before initWidget
     * has run.
     */
    public CommonOrderEditDistributionInfoFragment distributioninfofragment;
    public CommonOrderEditInsuranceFragment  commoninsurancefragment;
    /**
     * Cleared after the first onResume, so the one-time setup is not repeated when the screen
     * comes back to the foreground.
     */
    private boolean                  isfirst        = true;

    /**
     * onResume also runs after returning from another screen, such as the booking-notice page
     * opened by initYdxz. The flag keeps the insurance defaults from being pushed again and stops
     * the price query from being resent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isfirst) {
            // 判断是否是第一次
            initYdxz();
            // Dereferences commoninsurancefragment, which only initWidget assigns, so initWidget
            // must have run before this point.
            commoninsurancefragment.refreshForceOrGivenInsuranceInfos(writeHbareaFragment.getInsuranceinfos());
            this.getRequestStandPriceData();
            isfirst = false;
        }
    }
    /**
     * Does nothing if the flight fragment has no price request to give. Otherwise it shows a
     * progress dialog while the request runs, and every outcome ends in exactly one
     * initFlightStandPriceData call on the submit fragment.
     */
    private void getRequestStandPriceData() {
        FlightQueryStandPriceRequest flightTicketStandPriceRequest=writeHbareaFragment.getFlightTicketStandPriceRequest();
        if(flightTicketStandPriceRequest!=null){
            // The request body is the XML form of the request object, sent through a JSON request
            // helper built for the current travel type.
            new ProgressDialog(this, true, true).startNetWork(
                    new RequestForJson(apptraveltype).queryStandarPrice(flightTicketStandPriceRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String t) {
                            // The response can arrive after the user has left, so fragments are
                            // only touched while the activity is not finishing.
                            if(FlightTicketOrderEditActivity.this!=null&&!FlightTicketOrderEditActivity.this.isFinishing()){
                                FlightQueryStandPriceResponse flightQueryStandPriceResponse=PraseUtils.parseJson(t, FlightQueryStandPriceResponse.class);
                                // A response that reports failure shows its message as a toast,
                                // then falls back to the flight fragment's prepared response and
                                // marks the price request as failed.
                                if (!flightQueryStandPriceResponse.isSuccess()) {
                                    ToastUtils.Toast_default(flightQueryStandPriceResponse.getRtp());
                                    FlightQueryStandPriceResponse pricefailstandresponse= writeHbareaFragment.pricefailstandresponse;
                                    submitOrderFragment.standpricerequestfail=true;
                                    submitOrderFragment.initFlightStandPriceData(pricefailstandresponse);
                                } else {//获取到标准价格后
                                    // Success alone is not enough. For example, a successful
                                    // response whose getJjjh() is null or empty takes the else
                                    // branch and uses the fallback response. Only a non-empty
                                    // value makes the live response the one shown.
                                    if(flightQueryStandPriceResponse.getJjjh()!=null&&!flightQueryStandPriceResponse.getJjjh().isEmpty()) {
                                        submitOrderFragment.standpricerequestfail=false;
                                        submitOrderFragment.initFlightStandPriceData(flightQueryStandPriceResponse);
                                    }else{//未真正取到金额
                                        FlightQueryStandPriceResponse pricefailstandresponse= writeHbareaFragment.pricefailstandresponse;
                                        submitOrderFragment.standpricerequestfail=true;
                                        submitOrderFragment.initFlightStandPriceData(pricefailstandresponse);
                                    }
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
                            // A network failure takes the same fallback path as a failed or empty
                            // response, so the submit fragment always receives some price data.
                            if(FlightTicketOrderEditActivity.this!=null&&!FlightTicketOrderEditActivity.this.isFinishing()){
                                FlightQueryStandPriceResponse pricefailstandresponse= writeHbareaFragment.pricefailstandresponse;
                                submitOrderFragment.standpricerequestfail=true;
                                submitOrderFragment.initFlightStandPriceData(pricefailstandresponse);
                            }
                        }
                    });
        }

    }

    private void getInsuranceRequestData() {
    }

    /**
     * Sets the agreement text, the phrase inside it that acts as a link, the link colour and an
     * initial check flag of true. A click on the link opens YdxzSmActivity.
     */
    private void initYdxz() {
        String ydxz = "我已确认乘客信息,已认真阅读并同意遵守 旅客订票须知 及退改签规定";
        String ydxznotice = "旅客订票须知";
        // This is a colour resource ID, not a resolved colour value, so the fragment is expected
        // to resolve it.
        int noticecoloe = R.color.topview_bg;
        boolean ischeck = true;
        editYdxzFragment.refreshYdxzTvViewShow(ydxz, ydxznotice, noticecoloe, ischeck, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlightTicketOrderEditActivity.this,
                        YdxzSmActivity.class);
                intent.putExtra("TITLE", "用户须知");

                // The notice text is only added when a cached control response exists; otherwise
                // the notice screen opens with just its title.
                FlightBookControlResponse response = CacheFlightCommonData.getControlResponse();
                if(null!=response){
                    intent.putExtra("YDXZSM",response  .getYdxz());
                }
                startActivity(intent);
            }

        });

    }

    /**
     * The back button routes through goBack so the exit confirmation is shown. The right-hand
     * button's callback clears the travel-type cache first and then the common flight cache, but
     * only when it reports true.
     */
    private void initView() {
        ticketorderwrite_topview.setTitle(getResources().getString(R.string.flight_orderedit_title));
        ticketorderwrite_topview.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                goBack();
            }
        });
        TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(ticketorderwrite_topview,this,new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                if(result) {
                    if("B2G".equals(apptraveltype)){
                        CacheFlightB2GData.cleanData();
                    }else if("B2C".equals(apptraveltype)){
                        CacheFlightB2CData.cleanData();
                    }
                    CacheFlightCommonData.clearn_data();
                }
            }
        });
    }

 
    /**
     * The confirm button closes the dialog, finishes the activity and drops the cached bank base
     * data. The cancel button only closes the dialog, leaving the order form untouched.
     */
    protected void goBack() {
        // 提示确定退出界面
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle("提示");
        customDialog.setMessage(getResources().getString(R.string.flight_orderedit_gobackcontent));
        customDialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                customDialog.dismiss();
                FlightTicketOrderEditActivity.this.finish();

                CacheFlightCommonData.gwyBankBaseDataRespon=null;
            }
        });
        customDialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Returning true for the back key consumes it, so the default finish never runs and the
     * confirmation dialog is the only way back. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            goBack();
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Set in initWidget before its transaction is started.
     */
    private FragmentManager fragmentManager;

    /**
     * Every fragment is staged in one transaction that is committed at the end. The flight, submit
     * and contacts fragments are only staged if they are not already added, and their containers
     * are emptied first. The other fragments are replaced unconditionally.
     */
    @Override
    public void initWidget() {
        // 顶部文字
        initView();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        if (!writeHbareaFragment.isAdded()) {
            if (hbinfoarea.getChildCount() > 0) {
                hbinfoarea.removeAllViews();
            }
            beginTransaction.replace(R.id.flight_ticketorderwrite_hbinfoarea, writeHbareaFragment);
        }
        if(!submitOrderFragment.isAdded()){
            if (submitorderarea.getChildCount() > 0) {
                submitorderarea.removeAllViews();
            }
            beginTransaction.replace(R.id.flight_ticketorderwrite_submitorderarea,submitOrderFragment);
        }
        Bundle bundle = new Bundle();
        // The passenger fragment gets the current B2G search type through its arguments before it
        // is attached.
        bundle.putInt("searchType", CacheB2GData.searchType);
        passengerinfoFragment.setArguments(bundle);
        beginTransaction.replace(R.id.flight_ticketorderwrite_passengerinfoarea, passengerinfoFragment);

        // The go-flight cache entry is required for the coupon query below. When it is missing,
        // the code treats the session as expired.
        FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        if(flightTicketOrderCache == null) {
            // 会话失效，重新查询
            Intent intent = new Intent(this, FlightTicketSearchActivity.class);
            startActivity(intent);
            finish();
            // Starts the search screen, finishes this one, and removes any other instances of this
            // activity from the application's list. It then clears both the travel-type cache and
            // the common cache.
            VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);

            if("B2G".equals(apptraveltype)){
                CacheFlightB2GData.cleanData();
            }else if("B2C".equals(apptraveltype)){
                CacheFlightB2CData.cleanData();
            }
            CacheFlightCommonData.clearn_data();
            // Returning here means the transaction is never committed, so none of the fragments
            // staged above are attached.
            return;
        }
        FilghtTicketListingInfo cachelistinfo = flightTicketOrderCache.getCachelistinfo();
        FlightTicketDetailResInfo cachedetailres = flightTicketOrderCache.getCachedetailres();


        // The coupon query combines a fixed product code with date, time and other values from the
        // cached flight listing and cabin detail, so coupons match the chosen flight.
        QueryUsableCouponsRequest couponsRequest = new QueryUsableCouponsRequest();
        couponsRequest.setCpbh("0100");
        couponsRequest.setCxrq(cachelistinfo.getCfrq());
        couponsRequest.setCxsj(cachelistinfo.getCfsj());
        couponsRequest.setCs1(cachelistinfo.getHkgs());
        couponsRequest.setCs2(cachelistinfo.getCfjc());
        couponsRequest.setCs3(cachelistinfo.getDdjc());
        couponsRequest.setCs4(cachedetailres.getCwdm());

        Bundle couponsRequestbundle = new Bundle();
        // The same Bundle instance is handed to both coupon fragments, so both read an identical
        // request.
        couponsRequestbundle.putSerializable("QueryUsableCouponsRequest", couponsRequest);
        reveivecouponsFragment.setArguments(couponsRequestbundle);
        beginTransaction.replace(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral,
                reveivecouponsFragment);
        centcouponsfragment.setArguments(couponsRequestbundle);
        beginTransaction.replace(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral, centcouponsfragment);
        // Coupon choices, their total and the price info go straight to the submit fragment.
        centcouponsfragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
            @Override
            public void refreshData(ArrayList<MemberCentTicketListinfo> arrayList, double couponsPricetal, PriceInfo priceInfo) {
                submitOrderFragment.refreshCentcouponsData(arrayList,couponsPricetal,priceInfo);
            }
        });
        // Each change to the passenger list updates travel info, submit totals, insurance contacts
        // and the coupon passenger count. A null list is sent to the coupon fragment as a count of
        // 0.
        passengerinfoFragment.setInterFace(new FlightOrderEditPassengerinfoFragment.OrderEditPassengerInterface() {
            @Override
            public void refreshOrderEditContacts(List<Contact> contacts) {
                // travelInfoFragment is created with the activity, so this check passes even
                // outside B2G, when the fragment is never attached. Its refresh calls still run in
                // that case.
                if(travelInfoFragment!=null) {
                    travelInfoFragment.refreshContactsSize(contacts);
                    boolean ishaswebeis= FlightCommonLogic.getHbContactIsWeiBei(contacts);
                    // The flag is recomputed from the current passengers, and the stored text is
                    // reset to empty each time the list changes.
                    travelInfoFragment.setIswebei(ishaswebeis);
                    travelInfoFragment.setWeibeishixiang("");
                }

                submitOrderFragment.refreshContactSize(contacts);
                commoninsurancefragment.refreshContacts(  (ArrayList<Contact>) contacts);
                centcouponsfragment.refreshContacts(contacts==null? 0: contacts.size());
            }
        });
        if (!contactFragment.isAdded()) {
            if (contactsinfoarea.getChildCount() > 0) {
                contactsinfoarea.removeAllViews();
            }
            beginTransaction.replace(R.id.flight_ticketorderwrite_contactsinfoarea, contactFragment);
        }


        // A new delivery fragment is created on each call. TYPE and SCENARIOS are 0, and
        // SEARCHTYPE is only passed for B2G.
        distributioninfofragment = new CommonOrderEditDistributionInfoFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", 0);
        arguments.putInt("SCENARIOS", 0);
        if("B2G".equals(VeApplication.getAppTravelType())){
            arguments.putInt("SEARCHTYPE", CacheB2GData.searchType);
        }
        distributioninfofragment.setCommonDeliverinfoInterface(deliverinfoInterface);
        distributioninfofragment.setArguments(arguments);
        beginTransaction.replace(R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral, distributioninfofragment);
        // The departure and arrival city codes come from the cached outbound search request. If
        // that request is absent, the delivery fragment gets no city codes.
        FlightB2GSearchRequest b2gsearchrequest= CacheFlightCommonData.goSearchRequest;
        if(b2gsearchrequest!=null){
            distributioninfofragment.setDepartCityCode(b2gsearchrequest.getCfcs());
            distributioninfofragment.setArriveCityCode(b2gsearchrequest.getDdcs());
        }




        // When the stored company ID equals this value, the insurance container is hidden. The
        // insurance fragment below is still created and placed into the hidden container.
        if ("SHDM".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
            SetViewUtils.setVisible(insuranceinfonewarea, false);
        }

        // Must exist before onResume, which pushes the flight fragment's insurance infos into it.
        commoninsurancefragment = new CommonOrderEditInsuranceFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("TYPE", 0);
        commoninsurancefragment.setArguments(bundle1);
        commoninsurancefragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
            @Override
            public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> hasChooseInsuranceInfoList) {
                submitOrderFragment.refreshChooseInsuranceInfoList(hasChooseInsuranceInfoList);
                //还需要告诉优惠券多少份保险
                int  insuranceNumtalcount=0;
                // Units are summed as the choose count times the number of contacts covered, for
                // each chosen type. For example, types with counts 1 and 2, each covering 3
                // contacts, give 1×3 + 2×3 = 9 units. Empty or null lists give 0.
                if(hasChooseInsuranceInfoList!=null&&!hasChooseInsuranceInfoList.isEmpty()){
                    for(int i=0;i<hasChooseInsuranceInfoList.size();i++){
                        CommonInsuranceTypeInfo commonInsuranceTypeInfo=hasChooseInsuranceInfoList.get(i);
                        int insurancechooseCount=commonInsuranceTypeInfo.getInsurancechooseCount();
                        List<Contact> contactList=commonInsuranceTypeInfo.getContactList();
                        insuranceNumtalcount+=insurancechooseCount*(contactList==null?0:contactList.size());
                    }
                }
                centcouponsfragment.refreshInsurances(insuranceNumtalcount);
            }
        });
        beginTransaction.replace(R.id.flight_ticketorderwrite_insuranceinfonewarea, commoninsurancefragment);
        beginTransaction.replace(R.id.flight_ticketorderwrite_servicewarea, serviceFragment);

        // The travel info area is only filled for B2G. The violation flag is true if either the
        // outbound or the return flight is marked, and the fragment starts with the violation
        // items from the common logic.
        if("B2G".equals(VeApplication.getAppTravelType())){
            Bundle arguments2 = new Bundle();
            arguments2.putInt("TYPE", 0);
            arguments2.putInt("SEARCHTYPE", CacheB2GData.searchType);
            boolean ishasweibei=CacheFlightB2GData.goweibei||CacheFlightB2GData.backweibei;
            arguments2.putBoolean("ISWEIBEI",ishasweibei);
            travelInfoFragment.setArguments(arguments2);

            travelInfoFragment.setWeibeishixiang(FlightCommonLogic.getWeiBeiItems());
            beginTransaction.replace(R.id.flight_ticketorderwrite_travelinfo_lineeral, travelInfoFragment);
        }
        beginTransaction.replace(R.id.flight_ticketorderwrite_ydxz_lineeral, editYdxzFragment);
        // All staged replacements take effect together on this single commit.
        beginTransaction.commit();
        // Swipe-back is turned off for this screen.
        setSwipeBackEnable(false);
    }
    /**
     * This field is initialised when the activity is constructed, so it is already non-null when
     * initWidget hands it to the delivery fragment. It forwards the delivery price, whether a
     * delivery option is checked, and the chosen type to the submit fragment.
     */
    CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface deliverinfoInterface = new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
        @Override
        public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo ordereditfragmentselectjourney) {
            submitOrderFragment.refreshJourneyInfo(journeyprice,hascheckedjourney,ordereditfragmentselectjourney);
        }
    };
}
