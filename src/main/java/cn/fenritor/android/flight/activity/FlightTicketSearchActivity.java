/*
 * Builds a flight search screen by placing a set of fragments into container layouts, all in one
 * fragment transaction during initWidget. Before the fragments are added, cached search data is
 * cleared and the cities and travel info passed in the intent are read, then handed to the city
 * and travel fragments as arguments. The shared fragmentinterface callback links the fragments: a
 * travel type change refreshes the search button, and in "B2G" mode travel control info is pushed
 * to several fragments. The back key, the top bar back button and swipe-back all go through
 * doBack, which clears the search cache before finishing.
 */
package cn.fenritor.android.flight.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.fragment.FlightInternationalMoreHcChooseFragment;
import cn.fenritor.android.flight.fragment.FlightTicketSearchBootomFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GBtnSearchFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinChooseFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FightTravelTypeFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightBtnSearchHistoryFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightGwyChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightPassengerCountChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound by xUtils, and each ViewInject field below is filled from an id in it; most
 * of these layouts serve only as containers that initWidget fills with a fragment.
 */
@ContentView(R.layout.flightticketsearchactivity_layout)
public class FlightTicketSearchActivity extends BaseActivity {
    @ViewInject(R.id.dynamicadd_startorarrivecity_lineral)
    public LinearLayout dynamicadd_startorarrivecity_lineral;
    @ViewInject(R.id.dynamicadd_startorarriveday_lineral)
    public LinearLayout dynamicadd_startorarriveday_lineral;
    @ViewInject(R.id.dynamicadd_internationalchoosehc_lineral)
    public LinearLayout internationalchoosehc_lineral;
    /**
     * Holds the travel fragment, while dynamicadd_viptravel_lines is the wrapper whose visibility
     * depends on the "B2G" mode.
     */
    @ViewInject(R.id.dynamicadd_viptravel_lineral)
    LinearLayout dynamicadd_viptravel_lineral;
    @ViewInject(R.id.dynamicadd_viptravel_lines)
    LinearLayout dynamicadd_viptravel_lines;
    @ViewInject(R.id.dynamicadd_cabinsearch_lineral)
    LinearLayout cabinsearch_lineral;
    @ViewInject(R.id.dynamicadd_gwychoose_lineral)
    LinearLayout gwychoose_lineral;
    @ViewInject(R.id.flight_ticketsearch_topview)
    TopView ticketsearch_topview;
    @ViewInject(R.id.dynamicadd_passengercountchoose_lineral)
    LinearLayout passengercountchoose_lineral;
    @ViewInject(R.id.dynamicadd_btnsearch_lineral)
    LinearLayout dynamicadd_btnsearch_lineral;
    @ViewInject(R.id.btnsearch_lineral_history)
    LinearLayout lineral_history;
    @ViewInject(R.id.flightticketsearch_bootomlineral)
    LinearLayout bootomlineral;
    @ViewInject(R.id.dynamicadd_traveltype_lineral)
    LinearLayout traveltype_lineral;
    private FragmentManager fragmentManager;
    private int testdata;
    /**
     * Start and arrive cities read from the intent extras; each stays null when its extra is
     * absent.
     */
    private CityContent jumpcfcitycontent,jumpddcitycontent;
    private RentCarTravelInfo jumptravelinfo;
    /**
     * One callback object shared by the city fragment, the day fragment and, in "B2G" mode, the
     * travel fragment, so that a change in one fragment reaches the others through the activity.
     */
    CommonFragmentInterface fragmentinterface =new CommonFragmentInterface() {
        @Override
        public void refreshTravelType(int traveltype) {
            //刷新搜索按钮组件
            b2gbtnsearchfragment.refreshViewShow();
        }

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
            // Forwarding happens only in "B2G" mode, the one mode in which initWidget adds
            // travelFragment.
            if("B2G".equals(apptraveltype)){
                travelFragment.setTravelXckzInfo(travelXckzInfo);
                hcChooseFragment.setTravelXckzInfo(travelXckzInfo);
                startorarrivedayfragment.setTravelXckzInfo(travelXckzInfo);
                cityFragment.setTravelXckzInfo(travelXckzInfo);
                btnsearchhistoryfragment.setTravelXckzInfo(travelXckzInfo);
            }
        }

        @Override
        public void againGetTravelStandPrice() {
            if("B2G".equals(apptraveltype)){
                travelFragment.getQueryTravelStandardsData();
            }
        }
    };
    public FightTravelTypeFragment rangetypefragment = new FightTravelTypeFragment();
    public VipTravelFragment travelFragment = new VipTravelFragment();
    /**
     * These fragments receive fragmentinterface in their constructors, so fragmentinterface must
     * be declared above them, because Java does not allow a field initializer to refer by simple
     * name to a field declared later.
     */
    public StartorArriveCityFragment cityFragment = new StartorArriveCityFragment(0,fragmentinterface);
    public StartorArriveDayFragment startorarrivedayfragment= new StartorArriveDayFragment(0,fragmentinterface);
    public FlightInternationalMoreHcChooseFragment hcChooseFragment = new FlightInternationalMoreHcChooseFragment();
    public FlightCabinChooseFragment cabinChooseFragment = new FlightCabinChooseFragment(0 );
    public FlightPassengerCountChooseFragment countchooseFragment = new FlightPassengerCountChooseFragment();
    public FlightGwyChooseFragment gwyChooseFragment = new FlightGwyChooseFragment();
    public FlightB2GBtnSearchFragment b2gbtnsearchfragment= new FlightB2GBtnSearchFragment();
    public FlightBtnSearchHistoryFragment btnsearchhistoryfragment= new FlightBtnSearchHistoryFragment();
    public FlightTicketSearchBootomFragment bootomfragment= new FlightTicketSearchBootomFragment();

    @Override
    @SuppressLint("NewApi")
    public void initWidget() {
        //清空缓存的参数
        cleanData();
        //接收处理跳转带过来的值
        initJumpDta();
        initTopView();
        // The international container starts hidden, even though hcChooseFragment is still placed
        // into it further down.
        internationalchoosehc_lineral.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
        // Every replace below goes into this single transaction, which is committed only at the
        // end of the method.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //动态添加行程类型的fragment
        if (!rangetypefragment.isAdded()) {
            if(traveltype_lineral.getChildCount()>0){
                traveltype_lineral.removeAllViews();
            }
            transaction.replace(R.id.dynamicadd_traveltype_lineral, rangetypefragment);
        }
        if ("B2G".equals(apptraveltype) ) {
            if (!travelFragment.isAdded()) {
                if(dynamicadd_viptravel_lineral.getChildCount()>0){
                    dynamicadd_viptravel_lineral.removeAllViews();
                }
                //向商旅出差组件中放入参数
                Bundle bundle= new Bundle();
                bundle.putInt("TYPE",1);
                bundle.putInt("SEARCHTYPE",1);
                bundle.putSerializable("jumptravelinfo",jumptravelinfo);
                // Arguments are set here, before the fragment is added, together with the jump
                // travel info, which may be null.
                travelFragment.setArguments(bundle);
                travelFragment.setFragmentinterface(fragmentinterface);
                transaction.replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
            }
            // Only the "B2G" mode shows the travel section; every other mode hides its wrapper.
            dynamicadd_viptravel_lines.setVisibility(View.VISIBLE);
        } else {
            dynamicadd_viptravel_lines.setVisibility(View.GONE);
        }
        //动态添加舱等fagment
        if (!cabinChooseFragment.isAdded()) {
            if(cabinsearch_lineral.getChildCount()>0){
                cabinsearch_lineral.removeAllViews();
            }
            transaction.replace(R.id.dynamicadd_cabinsearch_lineral, cabinChooseFragment);
        }
        //动态添加始发还到组件
        if (!cityFragment.isAdded()) {
            // Uses the same keys as the intent extras, and a city that was not passed is left out
            // of the bundle, not stored as null.
            Bundle bundle= new Bundle();
            if(jumpcfcitycontent!=null){
                bundle.putSerializable("choosestartcitycontent",jumpcfcitycontent);
            }
            if(jumpddcitycontent!=null){
                bundle.putSerializable("choosearrivecitycontent",jumpddcitycontent);
            }
            cityFragment.setArguments(bundle);
            if(dynamicadd_startorarrivecity_lineral.getChildCount()>0){
                dynamicadd_startorarrivecity_lineral.removeAllViews();
            }
            transaction.replace(R.id.dynamicadd_startorarrivecity_lineral, cityFragment);
            // Whenever the user changes the cities, the passenger count fragment is refreshed with
            // the new start and arrive pair.
            cityFragment.setStartOrArriveCityFragmentInterface(new StartorArriveCityFragment.StartOrArriveCityFragmentInterface() {
                @Override
                public void refreshCityContent(CityContent startcity, CityContent arrivecity) {
                    countchooseFragment.refreshViewShow(startcity,arrivecity);
                }
            });
        }
        //动态添加始发日期组件
        if(!startorarrivedayfragment.isAdded()){
            if(dynamicadd_startorarriveday_lineral.getChildCount()>0){
                dynamicadd_startorarriveday_lineral.removeAllViews();
            }
            transaction.replace(R.id.dynamicadd_startorarriveday_lineral, startorarrivedayfragment);
        }
        // Set on every call, outside the isAdded guard, so the day fragment always gets the
        // current cached maximum date.
        startorarrivedayfragment.setMaxDate(CacheFlightCommonData.getCanChooseMaxDate());

        // From here on, the international, passenger count, search button, history and bottom
        // fragments are replaced without any isAdded check.
        transaction.replace(R.id.dynamicadd_internationalchoosehc_lineral, hcChooseFragment);
        hcChooseFragment.setMaxDate(CacheFlightCommonData.getCanChooseMaxDate());

        //动态添加乘客数量组件
        transaction.replace(R.id.dynamicadd_passengercountchoose_lineral, countchooseFragment);
       //动态添加公务员选择组件
        if (CacheLoginMemberInfo.isLogin()) {
            if ("B2G".equals(apptraveltype)) {//当协议类型为商旅出差线路
                LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
                if (loginResponse != null) {
                    String sfgwy = loginResponse.getSfgwy();
                    if ("1".equals(sfgwy)) {//当用户设置为公务员的时候
                        transaction.replace(R.id.dynamicadd_gwychoose_lineral, gwyChooseFragment);
                    }
                }
            } else {//非本线路
                transaction.replace(R.id.dynamicadd_gwychoose_lineral, gwyChooseFragment);
            }
        }
        if(dynamicadd_btnsearch_lineral.getChildCount()>0){
            dynamicadd_btnsearch_lineral.removeAllViews();
        }
        Bundle bundle = new Bundle();
        // The search button fragment gets TYPE 0 here, while the travel fragment above gets TYPE
        // 1.
        bundle.putInt("TYPE",0);
        b2gbtnsearchfragment.setArguments(bundle);
        transaction.replace(R.id.dynamicadd_btnsearch_lineral,b2gbtnsearchfragment);
        // 动态添加搜索历史组件
        transaction.replace(R.id.btnsearch_lineral_history,btnsearchhistoryfragment);
        //动态添加底部组件
        transaction.replace(R.id.flightticketsearch_bootomlineral,bootomfragment);
        // Swipe-back takes the same path as the back button, and returning true reports that the
        // finish was handled.
        setSwipeBackInterface(new SwipeBackInterface() {

            @Override
            public boolean finishActivity() {
                doBack();
                return true;
            }
        });
        // commit schedules the transaction, so the fragments attach after initWidget returns, not
        // at this point.
        transaction.commit();
    }

    /**
     * 接收处理带过来的值的数据
     */
    private void initJumpDta() {
        // getSerializableExtra returns null when the extra is missing, and the cast then yields
        // null as well.
        jumpcfcitycontent = (CityContent) getIntent().getSerializableExtra("choosestartcitycontent");
        jumpddcitycontent = (CityContent) getIntent().getSerializableExtra("choosearrivecitycontent");
        jumptravelinfo = (RentCarTravelInfo) getIntent().getSerializableExtra("travelInfo");

    }

    /**
     * 清空数据缓存
     */
    private void cleanData() {
        //清空搜索页面的机票缓存
        CacheFlightCommonData.clearn_data();
        // Clears both the general flight cache and the search cache, and in "B2G" mode the B2G
        // cache too.
        CacheFlightCommonData.clearn_Searchdata();
        if("B2G".equals(apptraveltype)){
            CacheFlightB2GData.cleanData();
        }

    }

    @Override
    protected void onResume() {
        //刷新舱位Child
        cabinChooseFragment.refreshCabinNameViewShow();
        super.onResume();
    }

    private void initTopView() {
        ticketsearch_topview.setTitle(getResources().getString(R.string.flight_search_title));
        ticketsearch_topview.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                doBack();
            }
        });
        // The right button is given a phone icon and, when pressed, dials the number stored in
        // shared preferences under PropertiesUtil.PHONE.
        ticketsearch_topview.setRightButtonBg(R.mipmap.auvgo_icon_phone_blue);
        ticketsearch_topview.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), FlightTicketSearchActivity.this);
            }
        });
        //缓存预订管控信息
        FlightCommonLogic.getFlightBookControlResponse(this);
        InternationalFlightCommonLogic.getInstance().getInternationalFlightBookControlResponse(this);

        // Defaults to true, so the coupon dialog data is fetched unless the caller passes false.
        boolean isShowDialog = getIntent().getBooleanExtra("isShowCouponsDialog",true);
        if(isShowDialog){
            CommonlyLogic.getCouponseDialogDatas(this,false,false,"","0100","2",null);
        }
    }

    protected void doBack() {
        // Clears only the search cache, not the general flight data that cleanData also clears.
        CacheFlightCommonData.clearn_Searchdata();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to doBack, and all other keys go on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
