/*
 * Runs the order-entry screen for a train grab-ticket booking and ends by sending one order
 * request through TrainBookLogic.trainOrderRequest. initWidget reads the serialized
 * ScrambleForTicketInfo and the cached train, then mounts every section fragment in one
 * transaction. Passenger, insurance, coupon and speed changes call back into refreshPrice, which
 * rebuilds the price rows and the bottom bar. The bar's submit button leads to jumpToPage, which
 * passes through validation, an optional violation prompt and a budget check before executeJump.
 * The request field is one object for the whole screen, partly filled by the insurance callback
 * and completed by request() just before sending.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.NoDoubleClickListener;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.entity.b2bentity.ScrambleForTicketInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainScrambleForTicketsInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSelectPassengerFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.AutoOrderServiceRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_train_write_order)
public class TrainScrambleForTicketWriteOrderActivity extends BaseActivity {
    /**
     * Request code for the child-ticket editor that yzclxx starts from the passenger fragment.
     */
    public static final int CHILDCODE = 104;
    /**
     * Request code for the regular-passenger editor that yzclxx starts from the passenger
     * fragment.
     */
    private static final int EDITESSENCODE = 102;
    @ViewInject(R.id.orderEditTopView)
    TopView orderEditTopView;
    public TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();
    TrainScrambleForTicketsInfoFragment ticketsInfoFragment = new TrainScrambleForTicketsInfoFragment();
    public TrainSelectPassengerFragment trainSelectPassengerFragment = new TrainSelectPassengerFragment();
    public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
    public CommonOrderEditServiceInfoFragment serviceFragment = new CommonOrderEditServiceInfoFragment();
    public CommonOrderEditTravelinfoFragment commonOrderEditTravelinfoFragment = new CommonOrderEditTravelinfoFragment();
    public ContactFragment contactFragment = new ContactFragment();
    public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();
    MemberCentReceiveCouponsFragment receiveCouponsFragment = new MemberCentReceiveCouponsFragment();
    MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();
    /**
     * Accept-no-seat flag, true by default and flipped by isAcceptNOTicket; request() sends true
     * as "0" and false as "1".
     */
    public boolean sfjswz = true;
    /**
     * Per-person grab-speed fee as text, set only by setFwf and parsed as a double in
     * formatPriceData; the fee row and fee price line appear only when it is not blank.
     */
    public String fwf;
    /**
     * 是否是购买了保险
     */
    public boolean isHaveInsurance;
    /**
     * Train read from CacheTrainB2GData in initDate; it may be null, so each use checks it first.
     */
    public TrainCcdx trainCcdx;
    PriceInfo couponsPriceInfo;
    ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos;
    /**
     * Last clamped total from refreshPrice, sent as the budget amount in budgetControl, so it is
     * only current after a price refresh.
     */
    double allPrice;
    @ViewInject(R.id.ll_scramble_choose_info)
    LinearLayout ll_scramble_choose_info;
    @ViewInject(R.id.ll_checixinxi)
    LinearLayout ll_checixinxi;
    @ViewInject(R.id.ll_again_seat)
    LinearLayout ll_again_seat;
    @ViewInject(R.id.ll_contacts)
    LinearLayout ll_contacts;
    @ViewInject(R.id.ll_chailvzhongxin)
    LinearLayout ll_chailvzhongxin;
    @ViewInject(R.id.rl_place_order)
    RelativeLayout rl_place_order;
    @ViewInject(R.id.name_12306)
    TextView name_12306;
    @ViewInject(R.id.jieshouwuzuo_layout)
    RelativeLayout jieshouwuzuo_layout;
    @ViewInject(R.id.change_account_tv)
    TextView change_account_tv;
    @ViewInject(R.id.name_12306_tip_tv)
    TextView name_12306_tip_tv;
    @ViewInject(R.id.iv_no_seat)
    ImageView iv_no_seat;
    @ViewInject(R.id.ll_services_layout)
    LinearLayout ll_services_layout;
    @ViewInject(R.id.ll_insurance_services)
    LinearLayout ll_insurance_services;
    @ViewInject(R.id.ll_on_lines_cuopons_list_layout)
    LinearLayout cuopons_list_layout;
    @ViewInject(R.id.ll_on_lines_cuoponsinfo_layout)
    LinearLayout cuoponsinfo_layout;
    @ViewInject(R.id.train_order_edit_tip_rly)
    RelativeLayout train_order_edit_tip_rly;
    @ViewInject(R.id.train_order_edit_tip_img)
    ImageView train_order_edit_tip_img;
    ScrambleForTicketInfo ticketInfo;
    /**
     * 1 when a stored account with name and password is shown, 0 otherwise; passed to the account
     * screen and replaced from its result.
     */
    int registerState;
    /**
     * Seat chosen by TrainBookLogic.getPeakPrice in formatPriceData. Until a price refresh has run
     * it is null, and the submit button then does nothing.
     */
    private TrainZwdx zwdxlt;
    /**
     * Click handler for the bottom bar's buttons, matched by title. refreshPrice builds only the
     * "提交订单" button, so this is the one case that leads on to jumpToPage.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            LogUtils.e("config_id", config.getViewId());
            switch (config.getTitle()) {
                case "提交订单":
                    submitfragment.dissPopWindow();
                    // zwdxlt is set in formatPriceData, so submitting depends on at least one
                    // refreshPrice having found a peak-price seat.
                    if (zwdxlt != null) {
                        jumpToPage();
                    }
                    break;
            }
        }
    };

    @Override
    public void initWidget() {
        // initDate has to run first because initView and the price code read ticketInfo and
        // trainCcdx, which are set there.
        initDate();
        initView();
        init12306View();
        setSwipeBackEnable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the fee from the chosen speed and reprices, so changes made on
        // other screens show up on return; ticketInfo must already have been set by initDate.
        setFwf(ticketInfo.getGrabTicketSpeed());
        refreshPrice();
    }

    private void initDate() {
        // The launching screen must put a ScrambleForTicketInfo under this key; nearly every
        // method here reads ticketInfo without a null check.
        ticketInfo = (ScrambleForTicketInfo) getIntent().getSerializableExtra("ScrambleForTicketInfo");
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        // The no-seat row is shown or hidden from the comma-joined seat codes of the grab
        // selection, for example "X,Y".
        refreshNoSeat(formatZwxx(ticketInfo.getResult()));
    }

    private void initView() {
        orderEditTopView.setTitle("填写订单");
        orderEditTopView.setGoBackbutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                onfinish();

            }
        });
        train_order_edit_tip_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimatorUtils.animateForVisableOrGone(train_order_edit_tip_rly, false, null);
            }
        });
        // The right top-bar button is set to go back home; the left back button goes through
        // onfinish, so leaving always asks for confirmation first.
        TopViewCommonLogic.getInstance()
                .setTopviewRightButtonBackToHome(orderEditTopView, this, null);
        //差旅信息
        Bundle bundle = new Bundle();
        // These arguments configure the travel-info fragment; ISWEIBEI carries the cached
        // violation flag so that fragment knows the booking breaks the travel policy.
        bundle.putInt("TYPE", 1);
        bundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
        bundle.putBoolean("ISWEIBEI", CacheTrainB2GData.getInstance().isViolate());
        commonOrderEditTravelinfoFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //车次信息
        Bundle b = new Bundle();
        // ISSCRAMBLE tells the train-info fragment it is shown in grab-ticket mode.
        b.putBoolean("ISSCRAMBLE", true);
        traincheciFragment.setArguments(b);
        // Each container is emptied of stale child views before its fragment replaces it; all
        // replacements go into one transaction committed at the end of initView.
        if (!traincheciFragment.isAdded()) {
            if (ll_checixinxi.getChildCount() > 0) {
                ll_checixinxi.removeAllViews();
            }
            ft.replace(R.id.ll_checixinxi, traincheciFragment);
        }
        //优惠券的查询条件
        QueryUsableCouponsRequest usableCouponsRequest = new QueryUsableCouponsRequest();
        // The coupon query is built from the product code, the query date, the cached train's
        // departure time, stations and train number, and the seat codes; the same bundle object is
        // given to both coupon fragments.
        usableCouponsRequest.setCpbh("0600");
        usableCouponsRequest.setCxrq(CacheTrainB2GData.getInstance().getQueryTime());
        if (trainCcdx != null) {
            usableCouponsRequest.setCxsj(trainCcdx.getCfsj());
            usableCouponsRequest.setCs1(trainCcdx.getCfzd());
            usableCouponsRequest.setCs2(trainCcdx.getDdzd());
            usableCouponsRequest.setCs3(trainCcdx.getCch());
        }
        // The default seat code is concatenated with no separator in front of the joined code
        // list: default "X" with results X and Y gives "XX,Y".
        usableCouponsRequest.setCs4(ticketInfo.getDefaultChooseZw().getZwlx() + formatZwxx(ticketInfo.getResult()));
        Bundle bundleCoupons = new Bundle();
        bundleCoupons.putSerializable("QueryUsableCouponsRequest", usableCouponsRequest);
        receiveCouponsFragment.setArguments(bundleCoupons);
        centCouponsFragment.setArguments(bundleCoupons);
        //优惠券
        centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
            // Selecting coupons stores their price info and triggers a full price refresh.
            @Override
            public void refreshData(ArrayList<MemberCentTicketListinfo> list, double cupoonPrice, PriceInfo couponspricelist) {
                couponsPriceInfo = couponspricelist;
                refreshPrice();
            }
        });
        // The available-coupons list and the chosen-coupon info use two separate containers.
        ft.replace(R.id.ll_on_lines_cuopons_list_layout, receiveCouponsFragment);
        ft.replace(R.id.ll_on_lines_cuoponsinfo_layout, centCouponsFragment);

        //保险信息
        SetViewUtils.setVisible(ll_insurance_services, false);
        // A fresh insurance fragment replaces the one created by the field initializer, so the
        // isAdded check below always sees an unattached instance and mounts it.
        insuranceFragment = new CommonOrderEditInsuranceFragment();
        Bundle bundleinsurance = new Bundle();
        bundleinsurance.putInt("TYPE", 1);
        // Insurance selections flow back through this callback, which keeps the price rows and the
        // request's insurance list in step.
        insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {

            @Override
            public void refreshhasChooseInsuranceInfoList(
                    ArrayList<CommonInsuranceTypeInfo> list) {
                // A non-null list is stored, formatted into the request's bxjh and repriced. A
                // null list only clears isHaveInsurance, leaving the stored list and bxjh as they
                // were.
                if (list != null) {
                    commonInsuranceTypeInfos = list;
                    isHaveInsurance = true;
                    request.setBxjh(TrainLogic.formatInsuranceInfo(list));
                    refreshPrice();
                } else {
                    // No refreshPrice here, so the previously stored insurance rows stay in the
                    // price breakdown.
                    isHaveInsurance = false;
                }

            }
        });
        insuranceFragment.setArguments(bundleinsurance);
        //增加保险
        if (!insuranceFragment.isAdded()) {
            if (ll_insurance_services.getChildCount() > 0) {
                ll_insurance_services.removeAllViews();
            }
            ft.replace(R.id.ll_insurance_services, insuranceFragment);
        }
        //增加服务信息
        serviceFragment = new CommonOrderEditServiceInfoFragment();
        // The service fragment is also re-created here; setFwf later fills it with the grab-speed
        // title, fee and a tap-for-description action.
        if (!serviceFragment.isAdded()) {
            if (ll_services_layout.getChildCount() > 0) {
                ll_services_layout.removeAllViews();
            }
            ft.replace(R.id.ll_services_layout, serviceFragment);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("ScrambleForTicketInfo", ticketInfo);
        bundle2.putSerializable("TrainCcdx", trainCcdx);
        // Model 2 is passed under the "Model" key to the grab-selection summary fragment together
        // with the ticket info and cached train.
        bundle2.putSerializable("Model", 2);
        ticketsInfoFragment.setArguments(bundle2);
        //展示抢票选择信息
        SetViewUtils.setVisible(ll_scramble_choose_info, true);
        // The grab-selection summary, passenger picker, contact form and bottom price bar all
        // follow the same clear-then-replace pattern.
        if (!ticketsInfoFragment.isAdded()) {
            if (ll_scramble_choose_info.getChildCount() > 0) {
                ll_scramble_choose_info.removeAllViews();
            }
            ft.replace(R.id.ll_scramble_choose_info, ticketsInfoFragment);
        }
        if (!trainSelectPassengerFragment.isAdded()) {
            if (ll_again_seat.getChildCount() > 0) {
                ll_again_seat.removeAllViews();
            }
            ft.replace(R.id.ll_again_seat, trainSelectPassengerFragment);
        }
        if (!contactFragment.isAdded()) {
            if (ll_contacts.getChildCount() > 0) {
                ll_contacts.removeAllViews();
            }
            ft.replace(R.id.ll_contacts, contactFragment);
        }
        if (!submitfragment.isAdded()) {
            if (rl_place_order.getChildCount() > 0) {
                rl_place_order.removeAllViews();
            }
            ft.replace(R.id.rl_place_order, submitfragment);
        }
        if (!commonOrderEditTravelinfoFragment.isAdded()) {
            if (ll_chailvzhongxin.getChildCount() > 0) {
                ll_chailvzhongxin.removeAllViews();

            }
            // The travel-policy section is only mounted for the B2G travel type; other types never
            // attach it.
            if ((apptraveltype).equals("B2G")) {
                ft.replace(R.id.ll_chailvzhongxin, commonOrderEditTravelinfoFragment);
            }
        }
        // A single commit applies every replace queued above; the fragments are not attached until
        // after this returns.
        ft.commit();
        // The travel-policy container is visible only for B2G with searchType 1. B2G with any
        // other searchType, and any non-B2G type, hide it.
        if ((apptraveltype).equals("B2G")) {
            if (CacheB2GData.searchType == 1) {
                SetViewUtils.setVisible(ll_chailvzhongxin, true);
            } else {
                SetViewUtils.setVisible(ll_chailvzhongxin, false);
            }
        } else {
            SetViewUtils.setVisible(ll_chailvzhongxin, false);
        }
    }

    /**
     * Takes the comma-joined seat codes, so contains() matches anywhere in the joined string.
     */
    public void refreshNoSeat(String zwlx) {
        if (StringUtils.isNotBlank(zwlx)) {
            // Either listed code in the joined string reveals the accept-no-seat row; blank input
            // or no match falls through and hides it.
            if (zwlx.contains("O") || zwlx.contains("1")) {
                SetViewUtils.setVisible(jieshouwuzuo_layout, true);
                return;
            }
        }
        SetViewUtils.setVisible(jieshouwuzuo_layout, false);
    }

    /**
     * 格式化数据
     */
    private ArrayList<PriceInfo> formatPriceData() {
        // Builds up to three price groups, each added only when its data exists: fare, grab-speed
        // fee and insurance. Every PriceItem uses type 3.
        ArrayList<PriceInfo> list = new ArrayList<>();
        // Stores the peak-price seat in the zwdxlt field, which the submit button and executeJump
        // also read.
        zwdxlt = TrainBookLogic.getPeakPrice(ticketInfo);
        if (zwdxlt != null) {
            double price;
            // When canRedouble holds, the unit fare is raised by a factor of 1.2, for example a
            // cpjg of "100.5" becomes 120.6; executeJump uses the same check to show the
            // lower-berth notice.
            if (TrainBookLogic.canRedouble(zwdxlt)) {
                price = Arith.mul(Double.parseDouble(zwdxlt.getCpjg()), 1.2);
            } else {
                price = Double.parseDouble(zwdxlt.getCpjg());
            }
            // The fare total is the unit price times peopleNum: 120.6 for two people gives 241.2.
            double price1 = Arith.mul(price, trainSelectPassengerFragment.peopleNum);
            List<Contact> listContact = trainSelectPassengerFragment.getChoose();
            // The fare group is omitted entirely when no passenger is chosen, even though the
            // peak-price seat was found.
            if (listContact != null && !listContact.isEmpty()) {
                //价格信息
                PriceInfo priceInfo1 = new PriceInfo();
                priceInfo1.setName("票价");
                priceInfo1.setTotoalPrice(price1);
                ArrayList<PriceItem> items1 = new ArrayList<>();
                // Adult and child lines share the same unit price; only their counts differ.
                if (trainSelectPassengerFragment.chengren > 0) {
                    PriceItem pice1 = new PriceItem();
                    pice1.setType(3);
                    pice1.setName("成人");
                    pice1.setUnitPrice(String.valueOf(price));
                    pice1.setNumber(trainSelectPassengerFragment.chengren);
                    items1.add(pice1);
                }
                if (trainSelectPassengerFragment.ertong > 0) {
                    PriceItem pice2 = new PriceItem();
                    pice2.setType(3);
                    pice2.setName("儿童");
                    pice2.setUnitPrice(String.valueOf(price));
                    pice2.setNumber(trainSelectPassengerFragment.ertong);
                    items1.add(pice2);
                }
                priceInfo1.setFjjh(items1);
                list.add(priceInfo1);
            }
        }
        //服务费
        if (StringUtils.isNotBlank(fwf) && ticketInfo != null && ticketInfo.getGrabTicketSpeed() != null) {
            // The fee group is titled with the speed option's title and costs fwf per person: "20"
            // for three people gives a total of 60.
            PriceInfo priceInfo1 = new PriceInfo();
            priceInfo1.setName(ticketInfo.getGrabTicketSpeed().getTitle());
            priceInfo1.setTotoalPrice(Arith.mul(Double.parseDouble(fwf), trainSelectPassengerFragment.peopleNum));
            ArrayList<PriceItem> items1 = new ArrayList<>();
            PriceItem pice1 = new PriceItem();
            pice1.setType(3);
            pice1.setUnitPrice(String.valueOf(Double.parseDouble(fwf)));
            pice1.setNumber(trainSelectPassengerFragment.peopleNum);
            items1.add(pice1);
            priceInfo1.setFjjh(items1);
            list.add(priceInfo1);
        }
        //保险信息
        if (commonInsuranceTypeInfos != null) {
            // The per-person insurance price is turned into text and parsed back; a zero result
            // skips the group entirely.
            String priceins = String.valueOf(TrainLogic.getInsurancePrice(commonInsuranceTypeInfos));
            // Each insurance line carries its own unit price, the passenger count and its chosen
            // count, while the group total is the per-person price times peopleNum.
            if (0.0 != Double.parseDouble(priceins)) {
                PriceInfo priceInfo1 = new PriceInfo();
                priceInfo1.setName("保险费");
                priceInfo1.setTotoalPrice(Arith.mul(
                        Double.parseDouble(priceins), trainSelectPassengerFragment.peopleNum));
                ArrayList<PriceItem> items1 = new ArrayList<>();
                for (int i = 0; i < commonInsuranceTypeInfos.size(); i++) {
                    PriceItem pice1 = new PriceItem();
                    pice1.setType(3);
                    pice1.setName(commonInsuranceTypeInfos.get(i).getBxmc());
                    pice1.setUnitPrice(commonInsuranceTypeInfos.get(i).getBxjg());
                    pice1.setPersionNum(trainSelectPassengerFragment.peopleNum);
                    pice1.setNumber(commonInsuranceTypeInfos.get(i).getInsurancechooseCount());
                    items1.add(pice1);
                }
                priceInfo1.setFjjh(items1);
                list.add(priceInfo1);
            }
        }
        return list;
    }

    /**
     * 刷新价格信息
     */
    public void refreshPrice() {
        //价格信息
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        // Collects the price groups, sums them, then pushes both the rows and the total to the
        // bottom bar fragment.
        ArrayList<PriceInfo> list = formatPriceData();
        double totoalprice = 0.0;
        for (PriceInfo item : list) {
            if (item != null) {
                // Summing through BigDecimal built from string values avoids double drift: 0.1
                // plus 0.2 yields 0.3, not 0.30000000000000004.
                totoalprice = new BigDecimal(String.valueOf(totoalprice)).add(
                        new BigDecimal(String.valueOf(item.getTotoalPrice()))).doubleValue();
            }
        }
        // A negative sum is shown and stored as zero.
        if (totoalprice < 0.0d) {
            totoalprice = 0.0d;
        }
        // The clamped total is kept for the budget-control amount as well as shown.
        allPrice = totoalprice;
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(totoalprice));
        // The row list is pushed before the bottom info object, which carries the formatted total
        // and the single submit button wired to oscl.
        submitfragment.refreshPriceData(list);
        ArrayList<GroupButton.ButtonConfig> buttonList = new ArrayList<>();
        // The button title must match the case string in oscl, or pressing it does nothing.
        GroupButton.ButtonConfig button1 = new GroupButton.ButtonConfig("提交订单");
        buttonList.add(button1);
        bottomPriceInfo.setButtons(buttonList);
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        submitfragment.setIsshowtotalfuzero(false);
        submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Single request object for the screen: the insurance callback sets bxjh, the budget result
     * sets vip_tssp and request() sets the rest. Fields set only under a condition keep any value
     * an earlier submission left.
     */
    AutoOrderServiceRequest request = new AutoOrderServiceRequest();

    /**
     * 跳转页面
     */
    public void jumpToPage() {
        // Nothing happens unless the passenger fragment's count check passes.
        if (trainSelectPassengerFragment.calculatenumber()) {
            // The path depends on the travel type: B2C, or B2G with searchType 2, submits straight
            // away. B2G with searchType 1 must pass yzclxx and, depending on the violation flag, a
            // prompt and a budget check.
            if ("B2G".equals(apptraveltype)) {
                // yzclxx both validates and, on failure, opens the screen to complete the missing
                // data. After a failure control falls to the searchType 2 test, which is false, so
                // nothing is submitted.
                if (CacheB2GData.searchType == 1 && yzclxx()) {
                    // gkfs from the passenger fragment picks the violation handling: "1" lets the
                    // user confirm and continue, "2" blocks with a dialog, and any other value
                    // shows a toast to search again.
                    if (CacheTrainB2GData.getInstance().isViolate()) {
                        if ("1".equals(trainSelectPassengerFragment.getGkfs())) {
                            //弹出违背提醒
                            TrainLogic.TextDialog(this, "违背提醒", "违背事项:\n您的当前订单中有乘客违背了差旅标准,请确认是否继续预订？", new DialogInterface() {

                                @Override
                                public void execute() {
                                    // Only after the user confirms the violation dialog is the
                                    // budget check run; the order goes out from its callback.
                                    budgetControl(new CommonBudgetControlInter() {
                                        @Override
                                        public void controlResult(boolean isOK, boolean sfZzyd, boolean sfzxzf) {
                                            // Only a passing budget result continues. If sfZzyd is
                                            // set, vip_tssp gets the fixed code; otherwise it is
                                            // "1" when sfzxzf holds and empty when not.
                                            if (isOK) {
                                                if (sfZzyd) {
                                                    request.setVip_tssp("31205001");
                                                } else {

                                                    request.setVip_tssp(sfzxzf ? "1" : "");
                                                }
                                                executeJump();
                                            }
                                        }
                                    });

                                }
                            });
                        } else if ("2".equals(trainSelectPassengerFragment.getGkfs())) {
                            // Blocking case: the dialog only informs and nothing is submitted.
                            TrainLogic.travleViolationPromotDialog(this, "违背提醒", "由于管控方式设定不允许预订，请重新选择车次座席");
                        } else {
                            // Any gkfs other than "1" or "2" ends here with a toast and no order.
                            ToastUtils.Toast_default("匹配差旅标准失败，请重新查询");
                        }
                    } else {
                        // The same budget handling as the violation branch, without the
                        // confirmation prompt first.
                        budgetControl(new CommonBudgetControlInter() {
                            @Override
                            public void controlResult(boolean isOK, boolean sfZzyd, boolean sfzxzf) {
                                if (isOK) {
                                    if (sfZzyd) {
                                        request.setVip_tssp("31205001");
                                    } else {

                                        request.setVip_tssp(sfzxzf ? "1" : "");
                                    }
                                    executeJump();
                                }

                            }
                        });
                    }
                } else if (CacheB2GData.searchType == 2) {
                    // B2G with searchType 2 skips validation and the budget check.
                    executeJump();
                }
            } else if ("B2C".equals(apptraveltype)) {
                // B2C goes straight to submission; any other travel type submits nothing.
                executeJump();
            }
        }
    }

    /**
     * Builds a budget-control request from the current travel info, fixed order codes, allPrice
     * and the passenger list, and relays the result to the given callback.
     */
    private void budgetControl(final CommonBudgetControlInter inter) {
        CommonBudgetControlRequest budgetControlRequest = new CommonBudgetControlRequest();
        // The travel application number and project id are sent only when the travel-info fragment
        // has a current record, and the project id only when that record has a current project.
        if (commonOrderEditTravelinfoFragment.getCurrentTravelInfo() != null) {
            budgetControlRequest.setCcsqdh(commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getApn());
            if (commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx() != null) {
                budgetControlRequest.setXmid(commonOrderEditTravelinfoFragment.getCurrentTravelInfo().getCurrentProjectMx().getBh());
            }
        }
        // Product, source, category and order-type codes are sent as fixed strings.
        budgetControlRequest.setCpbh("0600");
        budgetControlRequest.setCzly("1");
        budgetControlRequest.setDdlb("2");
        budgetControlRequest.setDdlx("06001");
        // allPrice reflects the last refreshPrice, so an unrefreshed total goes out unchanged.
        budgetControlRequest.setYsje(String.valueOf(allPrice));
        if (CacheLoginMemberInfo.getVipMember() != null) {
            budgetControlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getClkid());
        }
        // Passengers are sent as name, cost centre and employee id entries built by
        // transformationPerson.
        budgetControlRequest.setRylist(transformationPerson());

        // The inner callback only forwards the result, skipping the call when no callback was
        // given.
        CommonlyLogic.budgetControl(this, budgetControlRequest, new CommonBudgetControlInter() {
            @Override
            public void controlResult(boolean isOK, boolean sfZzyd, boolean sfzxzf) {
                if (inter != null) {
                    inter.controlResult(isOK, sfZzyd, sfzxzf);
                }
            }
        });
    }

    public void executeJump() {
        // Sleeper-type seats that canRedouble accepts get an information dialog first, and the
        // order is sent only after the user acknowledges it.
        if (TrainBookLogic.canRedouble(zwdxlt)) {
            TrainLogic.TextTipDialog(this, "",
                    "卧铺票都是按下铺的价格来收的，如果抢票成功了不是下铺的情况下会退还差价",
                    "知道了", new DialogInterface() {
                        @Override
                        public void execute() {
                            // request() runs only at this point, so the contact, passengers and
                            // choices are read as they are when the dialog is confirmed.
                            TrainBookLogic.trainOrderRequest(request(), TrainScrambleForTicketWriteOrderActivity.this);
                        }
                    });
        } else {
            TrainBookLogic.trainOrderRequest(request(), TrainScrambleForTicketWriteOrderActivity.this);
        }
    }

    /**
     * 返回订单的请求参数
     *
     * @return
     */
    private AutoOrderServiceRequest request() {
        // Reads the contact form without a null check; request() assumes the contact fragment
        // returns a contact with a name.
        Contact contact = contactFragment.getContact();
        // Train numbers and travel dates from the grab selection are both sent as comma-joined
        // strings.
        request.setQpcch(TrainBookLogic.formatCci(ticketInfo.getChooseList()));
        request.setQpcfrq(formatDate(ticketInfo.getChooseDate()));
        request.setQpzwlx(formatZwxx(ticketInfo.getResult()));
        if (ticketInfo.getGrabTicketSpeed() != null) {
            request.setQpfs(ticketInfo.getGrabTicketSpeed().getType());
        }
        // The grab mode from the speed option is set only when one is selected; the grab way is
        // always copied.
        request.setYxfs(ticketInfo.getGrabTicketWay());
        // The accept-no-seat flag is sent as "0" when accepted and "1" when not.
        request.setSfwz(sfjswz ? "0" : "1");
        if (trainCcdx != null) {
            request.setCfzd(trainCcdx.getCfzd());
            request.setDdzd(trainCcdx.getDdzd());
        }
        // Slashes in the contact name become spaces, for example "A/B" becomes "A B".
        request.setLxr(contact.getName().replace("/", " "));
        request.setLxsj(contact.getPhone());
        request.setLxyx(contact.getEml());
        request.setCkjh(transformation());
        // Travel-policy fields are filled only for B2G with searchType 1; cllx is set for every
        // B2G order.
        if ("B2G".equals(apptraveltype)) {
            request.setCllx(String.valueOf(CacheB2GData.searchType));
            if (1 == CacheB2GData.searchType) {
                CommonTravelInfo commonTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
                if (commonTravelInfo != null) {
                    request.setClsx(commonTravelInfo.getTravelitems());
                    request.setCcsqdh(commonTravelInfo.getApn());
                    if (commonTravelInfo.getCurrentProjectMx() != null) {
                        request.setXmdh(commonTravelInfo.getCurrentProjectMx().getBh());
                    }
                    // A violation reason is attached only when one was chosen and the cached
                    // violation flag is set.
                    if (commonTravelInfo.getReason() != null && CacheTrainB2GData.getInstance().isViolate()) {
                        request.setWbyybh(commonTravelInfo.getReason().getBh());
                        request.setWbyysm(commonTravelInfo.getReason().getYy());
                    }
                }
            }
        }
        // The returned object is the request field itself, so later changes to the field also
        // affect what was returned.
        return request;
    }

    /**
     * 座位代码
     *
     * @param trainZwdxes
     * @return
     */
    private String formatZwxx(List<TrainZwdx> trainZwdxes) {
        // Joins each seat's zwlx with commas and drops the trailing comma: codes X and Y give
        // "X,Y". A null or empty list gives "".
        StringBuilder builder = new StringBuilder();
        if (trainZwdxes != null && !trainZwdxes.isEmpty()) {
            for (TrainZwdx item : trainZwdxes) {
                builder.append(item.getZwlx());
                builder.append(",");
            }
            // builder.length() counts the trailing comma, so subtracting one removes exactly that
            // character.
            return builder.toString().substring(0, builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 日期格式化
     *
     * @param trainZwdxes
     * @return
     */
    private String formatDate(List<String> trainZwdxes) {
        // Same join as formatZwxx for plain strings: items "a" and "b" give "a,b", and a null or
        // empty list gives "".
        StringBuilder builder = new StringBuilder();
        if (trainZwdxes != null && !trainZwdxes.isEmpty()) {
            for (String item : trainZwdxes) {
                builder.append(item);
                builder.append(",");
            }
            return builder.toString().substring(0, builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Returns the same joined seat codes used for the no-seat check, the coupon query and every
     * passenger's seat type.
     */
    public String getAllZwlx() {
        return formatZwxx(ticketInfo.getResult());
    }


    /**
     * Builds one TrainCkdx per chosen passenger for the order request; no chosen passengers gives
     * an empty list.
     */
    public List<TrainCkdx> transformation() {
        List<TrainCkdx> listTrainCkdx = new ArrayList<>();
        List<Contact> listContact = trainSelectPassengerFragment.getChoose();
        String zwbm = formatZwxx(ticketInfo.getResult());
        // Slashes in names become spaces and spaces are stripped from phone and document numbers,
        // so "A/B" becomes "A B".
        if (listContact != null && !listContact.isEmpty()) {
            for (Contact item : listContact) {
                TrainCkdx tc = new TrainCkdx();
                tc.setCkid(item.getEmpId());
                tc.setCplx(item.getTicketType());
                tc.setCksj(StringUtils.isNotBlank(item.getPhone()) ? item.getPhone().replace(" ", "") : "");
                // For a child ticket (type "2") with a recorded adult name, the adult becomes the
                // passenger name and the child's name goes into etmc; otherwise the contact's own
                // name is used.
                if ("2".equals(item.getTicketType()) && StringUtils.isNotBlank(item.getAdultName())) {
                    tc.setCkmc(item.getAdultName().replace("/", " "));
                    tc.setEtmc(item.getName().replace("/", " "));
                } else {
                    tc.setCkmc(item.getName().replace("/", " "));
                }
                // Cost centre and violation item fields are filled only for B2G with searchType 1,
                // and the violation fields only for a passenger marked as violating.
                tc.setCsrq(item.getBirthday());
                if ("B2G".equals(apptraveltype)) {
                    if (1 == CacheB2GData.searchType) {
                        tc.setCbzx(item.getCct());
                        if (item.isContactIsWeibei()) {
                            tc.setWbsxdh(item.getWbsx());
                            tc.setWbsxsm(item.getWbsxmc());
                        }
                    }
                }
                // Document type is converted with formatCardTypeByNew and the number loses its
                // spaces; a passenger without a usable document gets neither field.
                ZJDX zjdx = TrainBookLogic.getUseZJDX(item);
                if (zjdx != null) {
                    String zjhm = zjdx.getZjhm();
                    String zjlx = OrderLogic.formatCardTypeByNew(zjdx.getZjlx());
                    tc.setZjlx(zjlx);
                    tc.setZjhm(zjhm.replace(" ", ""));
                }
                // When an account is stored under the "12306ACCOUNT" key it is attached to every
                // passenger, with the password passed through DesEncode.encryptBase64.
                if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
                    Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
                    tc.setGwzh(account.getAccount());
                    tc.setGwmm(DesEncode.encryptBase64(account.getPassword()));
                }
                // Every passenger gets the same joined seat code string.
                tc.setZwlx(zwbm);
                listTrainCkdx.add(tc);
            }
        }
        return listTrainCkdx;
    }

    /**
     * Builds budget-control entries with the passenger's name, cost centre and employee id.
     */
    public List<CommonBudgetControlinfo> transformationPerson() {
        List<CommonBudgetControlinfo> listTrainCkdx = new ArrayList<>();
        List<Contact> listContact = trainSelectPassengerFragment.getChoose();
        if (listContact != null && !listContact.isEmpty()) {
            for (int i = 0; i < listContact.size(); i++) {
                Contact item = listContact.get(i);
                CommonBudgetControlinfo tc = new CommonBudgetControlinfo();
                tc.setXm(item.getName());
                tc.setCbzxid(item.getCct());
                tc.setClkid(item.getEmpId());
                ZJDX zjdx = TrainBookLogic.getUseZJDX(item);
                if (zjdx != null) {
                    String zjhm = zjdx.getZjhm();
                    String zjlx = OrderLogic.formatCardTypeByNew(zjdx.getZjlx());
                }
                listTrainCkdx.add(tc);
            }
        }
        return listTrainCkdx;
    }

    /**
     * 校验差旅信息
     *
     * @return
     */
    public boolean yzclxx() {
        // Returns true when the completeness check reports nothing, or false after opening the
        // screen that fixes the first problem.
        boolean complete = true;
        // Checks the chosen passengers and current travel info under mode 3; the last argument is
        // true only when the violation flag is set and the violation icon should show.
        BookOrderTravelInfoIsCompleteResault result =
                CommonlyLogic.booleanBookOrderIsComplete(3, trainSelectPassengerFragment.getChoose(), CacheB2GData.searchType,
                        commonOrderEditTravelinfoFragment.getCurrentTravelInfo(), this, (CacheTrainB2GData.getInstance().isViolate() && CacheB2GData.booleanIsShowWeiImg()));
        if (result != null) {
            complete = false;
            // Type 0 means the travel info itself is incomplete, so the supplement screen is
            // opened; any other type points at a passenger.
            if (result.getType() == 0) {
                commonOrderEditTravelinfoFragment.toTravelInfoSupplementActivity();
            } else {
                Contact contact = result.getContact();
                // Records which passenger is being edited so the passenger fragment can apply the
                // edited result to that index.
                trainSelectPassengerFragment.editCurrent = result.getIndex();
                Intent it = new Intent();
                if (contact != null) {
                    // Child tickets (type "2") open the child-ticket editor with the full chosen
                    // list; everyone else opens the regular passenger editor.
                    if ("2".equals(contact.getTicketType())) {
                        it.setClass(TrainScrambleForTicketWriteOrderActivity.this,
                                TrainAddChildTicketActivity.class);
                        it.putExtra("people", (Serializable) trainSelectPassengerFragment.getChoose());
                        it.putExtra("isEdites", true);
                        it.putExtra("trainWriteEdite", contact);
                        // Started from the passenger fragment, so the result is delivered to that
                        // fragment rather than handled in this activity's onActivityResult.
                        trainSelectPassengerFragment.startActivityForResult(it, CHILDCODE);
                        ToastUtils.Toast_default("请用成人证件订票");
                    } else {
                        it.setClass(TrainScrambleForTicketWriteOrderActivity.this, RegularPassengerEditActivity.class);
                        it.putExtra("YYCJ", 3);
                        it.putExtra("TYPE", 1);
                        it.putExtra("MODEL", 1);
                        it.putExtra("ZJJH", OrderLogic.getTrainZjjh());
                        it.putExtra("Contact", contact);
                        // Also started from the fragment, with the train document set from
                        // OrderLogic.getTrainZjjh.
                        trainSelectPassengerFragment.startActivityForResult(it, EDITESSENCODE);
                    }
                }
            }
        }
        return complete;
    }

    /**
     * The back key goes through the leave confirmation; returning true for every key means no key
     * event reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onfinish();
        }
        return true;
    }


    /**
     * Finishes only after the user confirms in the dialog; dismissing it keeps the screen.
     */
    public void onfinish() {
        TrainLogic.TextDialog(this, "提示", "您的订单尚未完成，是否确定要离开当前页面？",
                new DialogInterface() {

                    @Override
                    public void execute() {
                        finish();
                    }
                });
    }

    /**
     * 是否接受无座
     *
     * @param v
     */
    public void isAcceptNOTicket(View v) {
        // Flips the accept-no-seat flag and swaps the toggle image to match; the flag is read only
        // when request() builds the order.
        if (!sfjswz) {
            iv_no_seat.setImageResource(R.mipmap.table_on);
            sfjswz = true;
        } else {
            iv_no_seat.setImageResource(R.mipmap.table_off);
            sfjswz = false;
        }
    }

    /**
     * 12306账号
     *
     * @param v
     */
    public void ll_12306(View v) {
        // The account screen gets the current registerState, and its result comes back to
        // onActivityResult under request code 100.
        startActivityForResult(new Intent(this, TrainAdd12306AccountActivity.class).putExtra("RegisterState", registerState), 100);
    }

    /**
     * 初始化12306 结果
     */
    private void init12306View() {
        // The stored account counts as logged in only when both its account and password are
        // non-blank; the label then shows getName(), not the account id.
        if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
            Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
            String name = account.getAccount();
            String pw = account.getPassword();
            if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(pw)) {
                register12306(account.getName());
            } else {
                unRegister12306();
            }
        } else {
            unRegister12306();
        }
    }

    /**
     * 有账号时的操作
     */
    private void register12306(String name) {
        // Sets the state to 1 and shows the name, a switch-account link and the preference tip.
        registerState = 1;
        SetViewUtils.setView(name_12306, name);
        SetViewUtils.setView(change_account_tv, "切换账号");
        SetViewUtils.setView(name_12306_tip_tv, "优先使用12306账号购票");
    }

    /**
     * 无账号、默认的操作
     */
    private void unRegister12306() {
        // Sets the state to 0, shows the not-logged-in label in a pale text colour and clears the
        // switch-account link.
        registerState = 0;
        SetViewUtils.setView(name_12306, "登录12306账号(未登录)");
        SetViewUtils.setTextColor(this, name_12306, R.color.text_pale_black);
        SetViewUtils.setView(change_account_tv, "");
        SetViewUtils.setView(name_12306_tip_tv, "出票更快，成功率更高");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first because FragmentActivity routes the results of requests
        // started by fragments, such as the passenger editors, through it.
        super.onActivityResult(requestCode, resultCode, data);
        if (100 == requestCode) {
            if (data != null) {
                // A missing "State" extra counts as 0 and resets the view to logged out.
                registerState = data.getIntExtra("State", 0);
                if (registerState == 0) {
                    unRegister12306();
                } else if (1 == registerState && SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
                    Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
                    String name = account.getName();
                    register12306(name);
                }
            }
        }
    }

    /**
     * 刷新抢票速度数据
     *
     * @param payCharge
     */
    public void setFwf(TrainGrabTicketSelect payCharge) {
        // The fee is only replaced when an option is passed; with null, the previous fwf and the
        // row for it are kept.
        final TrainGrabTicketSelect ticketSelect = payCharge;
        if (ticketSelect != null) {
            fwf = ticketSelect.getPrice();
        }
        // The service row shows the speed title and per-person fee, for example "title  ¥20/人",
        // and tapping it toasts the option's description when it has one.
        if (StringUtils.isNotBlank(fwf)) {
            SetViewUtils.setVisible(ll_services_layout, true);
            serviceFragment.refreshServiceInfoTitleShow("抢票速度");
            serviceFragment.refreshServiceInfoViewShow(
                    ticketSelect.getTitle() + "  ¥" + fwf + "/人", "");
            serviceFragment.refreshView(true, new NoDoubleClickListener() {
                protected void onNoDoubleClick(View v) {
                    if (StringUtils.isNotBlank(ticketSelect.getIntroduce())) {
                        ToastUtils.Toast_default(ticketSelect.getIntroduce());
                    }
                }
            });
        } else {
            SetViewUtils.setVisible(ll_services_layout, false);
        }
    }

    /**
     * 刷新订单所需要的信息
     *
     * @param list
     */
    public void refreshFragmentData(ArrayList<Contact> list) {
        // Passes the new passenger list to the insurance fragment; the coupons fragment gets
        // counts instead: the list size and the insurance count when insurance was chosen, zeros
        // otherwise.
        insuranceFragment.refreshContacts(list);
        if (commonInsuranceTypeInfos != null) {
            centCouponsFragment.refreshContacts(list.size());
            centCouponsFragment.refreshContacts(commonInsuranceTypeInfos.size());
        } else {
            centCouponsFragment.refreshContacts(0);
            centCouponsFragment.refreshContacts(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
