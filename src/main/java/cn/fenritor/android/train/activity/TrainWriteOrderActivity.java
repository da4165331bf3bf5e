/*
 * Runs the train-ticket order form. It reads the chosen train and seat from CacheTrainB2GData,
 * attaches every section fragment in one transaction, and recomputes the bottom total whenever
 * passengers, the per-person service fee, insurance or coupons change. On submit, the passenger
 * count and seat choice are checked first. For B2G business travel (searchType 1), travel-info
 * completeness, the violation control mode and a budget check then decide whether the order goes
 * on. A single TrainCreateOrderRequest field is shared: the insurance callback, the budget result
 * and request() each write into it before TrainBookLogic sends it. The 12306 account state lives
 * in SharedPreferences and is re-read on resume and after the account screen returns.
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
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCkdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainOnLinesChooseSeatFrgment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSelectPassengerFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 火车票填写订单
 */

@ContentView(R.layout.activity_train_write_order)
public class TrainWriteOrderActivity extends BaseActivity {
    /**
     * Request code for reopening a child-ticket passenger (ticket type "2") from yzclxx. The call
     * goes through trainSelectPassengerFragment.startActivityForResult, so the result reaches that
     * fragment's onActivityResult, not this activity's.
     */
    public static final int CHILDCODE = 104;    //儿童票添加需跳转到成人票
    /**
     * Request code for reopening an adult passenger in RegularPassengerEditActivity. Like
     * CHILDCODE, it is started through the passenger fragment, so that fragment receives the
     * result.
     */
    private static final int EDITESSENCODE = 102;
    @ViewInject(R.id.orderEditTopView)
    TopView orderEditTopView;//头部
    @ViewInject(R.id.iv_no_seat)
    ImageView iv_no_seat;//是否接受无座
    @ViewInject(R.id.jieshouwuzuo_layout)
    RelativeLayout jieshouwuzuo_layout;//是否接受无座布局
    @ViewInject(R.id.tv_activity_train_write_order_tip)
    TextView tv_write_order_tip;
    @ViewInject(R.id.train_order_edit_tip_img)
    ImageView train_order_edit_tip_img;
    @ViewInject(R.id.train_order_edit_tip_rly)
    RelativeLayout train_order_edit_tip_rly;
    @ViewInject(R.id.ll_on_lines_cuopons_list_layout)
    LinearLayout cuopons_list_layout;
    @ViewInject(R.id.ll_on_lines_cuoponsinfo_layout)
    LinearLayout cuoponsinfo_layout;
    //座位信息
    private TrainZwdx zwdxlt;
    //班次信息
    public TrainCcdx trainCcdx;

    /**
     * The fragments below are created with the activity. initView decides which are attached and
     * to which container.
     */
    public TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();//车次信息
    public TrainSelectPassengerFragment trainSelectPassengerFragment = new TrainSelectPassengerFragment();//乘客信息
    public TrainOnLinesChooseSeatFrgment onLinesChooseSeatFrgment = new TrainOnLinesChooseSeatFrgment();//在线选座
    /**
     * initView replaces this instance with a new CommonOrderEditInsuranceFragment before adding
     * it, so the callback and arguments are set on the replacement.
     */
    public CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();//保险
    /**
     * Also replaced by a fresh instance in initView. setFwf later pushes the fee text into
     * whichever instance is current.
     */
    public CommonOrderEditServiceInfoFragment serviceFragment = new CommonOrderEditServiceInfoFragment();//服务费
    /**
     * Attached only for B2G. Its current travel info feeds yzclxx, budgetControl and request().
     */
    public CommonOrderEditTravelinfoFragment commonOrderEditTravelinfoFragment = new CommonOrderEditTravelinfoFragment();//出差中心
    public ContactFragment contactFragment = new ContactFragment();//联系人
    /**
     * Bottom bar. refreshPrice gives it the price breakdown, the formatted total and the single
     * submit button handled by oscl.
     */
    public CommonBottomPriceFragment submitfragment = new CommonBottomPriceFragment();//提交订单
    /**
     * Receives the same argument Bundle as centCouponsFragment, holding the coupon query built in
     * initView.
     */
    MemberCentReceiveCouponsFragment receiveCouponsFragment = new MemberCentReceiveCouponsFragment();
    MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();

    @ViewInject(R.id.ll_checixinxi)
    LinearLayout ll_checixinxi;
    @ViewInject(R.id.ll_again_seat)
    LinearLayout ll_again_seat;//预订乘客信息
    @ViewInject(R.id.ll_on_lines_choose_seat)
    LinearLayout ll_on_lines_choose_seat;//在线选座
    @ViewInject(R.id.ll_insurance_services)
    LinearLayout ll_insurance_services;//保险
    @ViewInject(R.id.ll_services_layout)
    LinearLayout ll_services_layout;
    @ViewInject(R.id.ll_contacts)
    LinearLayout ll_contacts;//联系人
    @ViewInject(R.id.ll_chailvzhongxin)
    LinearLayout ll_chailvzhongxin;//出差中心
    @ViewInject(R.id.rl_place_order)
    RelativeLayout rl_place_order;//提交订单

    @ViewInject(R.id.name_12306)
    //12306 name
    TextView name_12306;
    @ViewInject(R.id.name_12306_tip_tv)
    TextView name_12306_tip_tv;
    @ViewInject(R.id.change_account_tv)
    //切换账号
    TextView change_account_tv;
    //注册状态   未注册 0  ，  注册 1
    int registerState;
    /**
     * Defaults to accepting standing tickets. request() sends "0" when true and "1" when false.
     */
    public boolean sfjswz = true; //用户是否接受无坐
    /**
     * Set by the insurance callback. When true, formatPriceData reads commonInsuranceTypeInfos.
     * When the callback gets null, only this flag is cleared and the old list stays.
     */
    public boolean isHaveInsurance;
    /**
     * Per-person service fee as text. formatPriceData parses it with Double.parseDouble, so any
     * non-blank value must be numeric.
     */
    public String fwf;
    ArrayList<CommonInsuranceTypeInfo> commonInsuranceTypeInfos;
    /**
     * Total from the last refreshPrice, never below 0. budgetControl sends it as the budget
     * amount.
     */
    double allPrice;
    /**
     * Coupon line taken as-is from the coupons fragment callback. It is appended last and summed
     * like any other entry.
     */
    PriceInfo couponsPriceInfo;

    /**
     * initDate must run first: initView reads trainCcdx and zwdxlt to build the coupon query and
     * the seat-selection arguments. refreshPrice needs the bottom fragment already queued.
     */
    @Override
    public void initWidget() {
        initDate();
        initView();
        init12306View();
        refreshPrice();
        // Swipe-back is disabled, so leaving goes through onfinish's confirmation (header back or
        // the back key).
        setSwipeBackEnable(false);
    }

    /**
     * When no train is cached, or it has no seat list, this returns before zwdxlt is read and
     * before the insurance match request goes out. trainCcdx is still assigned.
     */
    private void initDate() {
        trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        if (trainCcdx == null || trainCcdx.getZwjh() == null || trainCcdx.getZwjh().isEmpty()) {
            return;
        }
        zwdxlt = CacheTrainB2GData.getInstance().getTrainZwdx();
        MatchTrainBxRequest bxRequest = new MatchTrainBxRequest();
        bxRequest.setYwlx("1");
        // Departure is the cached query date and the train's departure time joined by one space.
        bxRequest.setCfsj(CacheTrainB2GData.getInstance().getQueryTime() + " " + trainCcdx.getCfsj());
        // The handling type is only sent in B2G mode, taken from CacheB2GData.searchType.
        if ("B2G".equals(apptraveltype)) {
            bxRequest.setCllx(String.valueOf(CacheB2GData.searchType));
        }
        // Sends the insurance match request with this activity as context. Its result is handled
        // inside TrainLogic, not here.
        TrainLogic.matchTrainBxRequest(this, bxRequest);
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
        // Right header button returns to the home screen via TopViewCommonLogic.
        TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(orderEditTopView, this, null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // Travel-info fragment arguments: TYPE 1, the current search type, and whether the cached
        // train violates travel standards (ISWEIBEI).
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", 1);
        arguments.putInt("SEARCHTYPE", CacheB2GData.searchType);
        arguments.putBoolean("ISWEIBEI", CacheTrainB2GData.getInstance().isViolate());
        commonOrderEditTravelinfoFragment.setArguments(arguments);
        // Each section follows one pattern: if the fragment is not added, clear any leftover views
        // in its container and queue a replace. All replaces share beginTransaction and are
        // committed together below.
        if (!traincheciFragment.isAdded()) {
            if (ll_checixinxi.getChildCount() > 0) {
                ll_checixinxi.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_checixinxi, traincheciFragment);
        }

        // The coupon query uses product number "0600" and the query date. Train fields are left
        // unset when trainCcdx is null, and seat type when zwdxlt is null.
        QueryUsableCouponsRequest usableCouponsRequest = new QueryUsableCouponsRequest();
        usableCouponsRequest.setCpbh("0600");
        usableCouponsRequest.setCxrq(CacheTrainB2GData.getInstance().getQueryTime());//查询日期
        if (trainCcdx != null) {
            usableCouponsRequest.setCxsj(trainCcdx.getCfsj());//出发时间
            usableCouponsRequest.setCs1(trainCcdx.getCfzd());//出发站
            usableCouponsRequest.setCs2(trainCcdx.getDdzd());//到达站
            usableCouponsRequest.setCs3(trainCcdx.getCch());//车次号
        }
        if (zwdxlt != null) {
            usableCouponsRequest.setCs4(zwdxlt.getZwlx());//座位类型
        }
        // One Bundle object is given to both coupon fragments, so both read the same
        // QueryUsableCouponsRequest.
        Bundle receiveCoupons = new Bundle();
        receiveCoupons.putSerializable("QueryUsableCouponsRequest", usableCouponsRequest);
        receiveCouponsFragment.setArguments(receiveCoupons);
        centCouponsFragment.setArguments(receiveCoupons);
        // Selecting coupons only stores the returned PriceInfo and recomputes the total. The
        // selected list and selectCouponsPrice are not kept.
        centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
            @Override
            public void refreshData(ArrayList<MemberCentTicketListinfo> couponsSelectList, double selectCouponsPrice, PriceInfo item) {
                couponsPriceInfo = item;
                refreshPrice();
            }
        });
        beginTransaction.replace(R.id.ll_on_lines_cuopons_list_layout, receiveCouponsFragment);
        beginTransaction.replace(R.id.ll_on_lines_cuoponsinfo_layout, centCouponsFragment);
        insuranceFragment = new CommonOrderEditInsuranceFragment();//保险
        Bundle insurancebundle = new Bundle();
        insurancebundle.putInt("TYPE", 1);
        // Each insurance change writes the formatted list, null included, straight into the shared
        // request as bxjh, then refreshes the total.
        insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
            @Override
            public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
                if (insuranceinsos != null) {
                    commonInsuranceTypeInfos = insuranceinsos;
                    isHaveInsurance = true;
                } else {
                    isHaveInsurance = false;
                }
                request.setBxjh(TrainLogic.formatInsuranceInfo(insuranceinsos));
                refreshPrice();
            }
        });
        insuranceFragment.setArguments(insurancebundle);//保险
        if (!insuranceFragment.isAdded()) {
            if (ll_insurance_services.getChildCount() > 0) {
                ll_insurance_services.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_insurance_services, insuranceFragment);
        }
        // A freshly created fragment is never added, so this branch always runs and the container
        // is always cleared and replaced.
        serviceFragment = new CommonOrderEditServiceInfoFragment();//服务费
        if (!serviceFragment.isAdded()) {
            if (ll_services_layout.getChildCount() > 0) {
                ll_services_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_services_layout, serviceFragment);
        }
        if (!trainSelectPassengerFragment.isAdded()) {
            if (ll_again_seat.getChildCount() > 0) {
                ll_again_seat.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_again_seat, trainSelectPassengerFragment);
        }
        // The seat-selection fragment receives zwdxlt, which may be null if initDate returned
        // early, and the train number, or an empty string when no train is cached.
        Bundle onLines = new Bundle();
        onLines.putSerializable("TrainZwdx", zwdxlt);
        onLines.putString("TrainNumber", trainCcdx != null ? trainCcdx.getCch() : "");
        onLinesChooseSeatFrgment.setArguments(onLines);
        if (!onLinesChooseSeatFrgment.isAdded()) {
            if (ll_on_lines_choose_seat.getChildCount() > 0) {
                ll_on_lines_choose_seat.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_on_lines_choose_seat, onLinesChooseSeatFrgment);
        }

        if (!contactFragment.isAdded()) {
            if (ll_contacts.getChildCount() > 0) {
                ll_contacts.removeAllViews();
            }
            beginTransaction.replace(R.id.ll_contacts, contactFragment);
        }

        if (!submitfragment.isAdded()) {
            if (rl_place_order.getChildCount() > 0) {
                rl_place_order.removeAllViews();
            }
            beginTransaction.replace(R.id.rl_place_order, submitfragment);
        }

        // The travel-info container is cleared whenever the fragment is not added. The fragment
        // itself is only queued for B2G.
        if (!commonOrderEditTravelinfoFragment.isAdded()) {
            if (ll_chailvzhongxin.getChildCount() > 0) {
                ll_chailvzhongxin.removeAllViews();
            }
            if (apptraveltype.equals("B2G")) {
                beginTransaction.replace(R.id.ll_chailvzhongxin, commonOrderEditTravelinfoFragment);
            }
        }
        // commit() only schedules the transaction, so the fragments' views are created later, not
        // by the time this line returns.
        beginTransaction.commit();

        // Travel info is visible only in B2G with searchType 1. Every other case hides it, even
        // when the fragment was added.
        if (apptraveltype.equals("B2G")) {
            if (CacheB2GData.searchType == 1) {
                SetViewUtils.setVisible(ll_chailvzhongxin, true);
            } else {
                SetViewUtils.setVisible(ll_chailvzhongxin, false);
            }
        } else {
            SetViewUtils.setVisible(ll_chailvzhongxin, false);
        }
        // These arguments are set after commit(). Since commit only schedules the work, this still
        // happens before traincheciFragment is created.
        Bundle bundle = new Bundle();
        bundle.putBoolean("TrainWriteOrder", true);
        traincheciFragment.setArguments(bundle);
    }

    /**
     * 刷新无坐显示
     *
     * @param item
     */
    public void refreshNoSeat(String item) {
        // Exact matches only. For example, "二等座" shows the standing-ticket option, while "一等座" or
        // a blank value hides it.
        if (StringUtils.isNotBlank(item) && ("硬座".equals(item) || "二等座".equals(item))) {
            SetViewUtils.setVisible(jieshouwuzuo_layout, true);   //接收无坐布局
        } else {
            SetViewUtils.setVisible(jieshouwuzuo_layout, false);   //接收无坐布局
        }

        //卧铺提示
        if (StringUtils.isNotBlank(item) && -1 != item.indexOf("卧")) {
            // Any seat name containing 卧, such as 硬卧 or 软卧, shows the sleeper tip.
            SetViewUtils.setVisible(tv_write_order_tip, true);
        } else {
            SetViewUtils.setVisible(tv_write_order_tip, false);
        }
    }

    /**
     * Builds the breakdown in a fixed order: ticket, service fee, insurance, coupon. Each call
     * re-reads zwdxlt from the cache, overwriting the field.
     */
    private ArrayList<PriceInfo> formatPriceData() {
        ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<PriceInfo>();
        PriceInfo priceInfo;
        zwdxlt = CacheTrainB2GData.getInstance().getTrainZwdx();
        if (zwdxlt != null) {
            /**
             * 票价
             */
            double ticketSinglePrice = Double.parseDouble(zwdxlt.getCpjg());//成人单价
            // Ticket total is unit price × peopleNum. For example, a cpjg of "100.5" with
            // peopleNum 3 gives 301.5. cpjg must parse as a double.
            double ticketPrice = Arith.mul(ticketSinglePrice, trainSelectPassengerFragment.peopleNum);
            List<Contact> listContact = trainSelectPassengerFragment.getChoose();
            // The ticket line is added only when passengers are chosen. With none, no ticket price
            // reaches the total even if a seat is cached.
            if (listContact != null && !listContact.isEmpty()) {
                priceInfo = new PriceInfo();
                priceInfo.setName("票价");
                priceInfo.setTotoalPrice(ticketPrice);

                PriceItem item;
                ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
                // Adult and child rows share the same unit price, with counts from chengren and
                // ertong. The header total above uses peopleNum instead.
                if (trainSelectPassengerFragment.chengren > 0) {
                    item = new PriceItem();
                    item.setType(3);
                    item.setName("成人");
                    item.setUnitPrice(String.valueOf(ticketSinglePrice));
                    item.setNumber(trainSelectPassengerFragment.chengren);
                    itemArrayList.add(item);
                }
                if (trainSelectPassengerFragment.ertong > 0) {
                    PriceItem childItem = new PriceItem();
                    childItem.setType(3);
                    childItem.setName("儿童");
                    childItem.setUnitPrice(String.valueOf(ticketSinglePrice));
                    childItem.setNumber(trainSelectPassengerFragment.ertong);
                    itemArrayList.add(childItem);
                }
                priceInfo.setFjjh(itemArrayList);
                priceInfoArrayList.add(priceInfo);
            }
        }


        /**
         * 服务费
         */
        if (StringUtils.isNotBlank(fwf)) {
            // Fee × peopleNum. For example, fwf "5" with 3 passengers totals 15. The single row
            // shows the unit price as String.valueOf of a double, here "5.0".
            PriceInfo servicePriceInfo = new PriceInfo();
            servicePriceInfo.setName("服务费");
            servicePriceInfo.setTotoalPrice(Arith.mul(Double.parseDouble(fwf), trainSelectPassengerFragment.peopleNum));
            PriceItem item;
            ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
            item = new PriceItem();
            item.setType(3);
            item.setUnitPrice(String.valueOf(Double.parseDouble(fwf)));
            item.setNumber(trainSelectPassengerFragment.peopleNum);
            itemArrayList.add(item);
            servicePriceInfo.setFjjh(itemArrayList);
            priceInfoArrayList.add(servicePriceInfo);
        }


        /**
         * 用户已选的保险价格
         */
        if (isHaveInsurance) {
            // The insurance price from TrainLogic goes to a string and back to a double. A value
            // of 0 skips the insurance line entirely.
            String insurancePrice = String.valueOf(TrainLogic.getInsurancePrice(commonInsuranceTypeInfos));
            if (0 != Double.parseDouble(insurancePrice)) {
                PriceInfo servicePriceInfo = new PriceInfo();
                servicePriceInfo.setName("保险费");
                // Insurance total is the per-person price × peopleNum. Each row carries one
                // insurance's name, price, chosen count and the person count.
                servicePriceInfo.setTotoalPrice(Arith.mul(Double.parseDouble(insurancePrice), trainSelectPassengerFragment.peopleNum));
                PriceItem item;
                ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
                for (int i = 0; i < commonInsuranceTypeInfos.size(); i++) {
                    item = new PriceItem();
                    item.setType(3);
                    item.setName(commonInsuranceTypeInfos.get(i).getBxmc());
                    item.setUnitPrice(commonInsuranceTypeInfos.get(i).getBxjg());
                    item.setPersionNum(trainSelectPassengerFragment.peopleNum);
                    item.setNumber(commonInsuranceTypeInfos.get(i).getInsurancechooseCount());
                    itemArrayList.add(item);
                }
                servicePriceInfo.setFjjh(itemArrayList);
                priceInfoArrayList.add(servicePriceInfo);
            }
        }

        // Added unchanged. The coupon line's own total counts in the sum like any other entry.
        if (couponsPriceInfo != null) {
            priceInfoArrayList.add(couponsPriceInfo);
        }
        return priceInfoArrayList;

    }

    /**
     * 刷新最下面总价
     */
    public void refreshPrice() {
        // Sums each non-null entry through BigDecimal built from String.valueOf, so 0.1 + 0.2
        // gives 0.3 rather than the binary-double 0.30000000000000004.
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();

        ArrayList<PriceInfo> priceInfos = formatPriceData();
        double totoalPrice = 0;
        for (PriceInfo item : priceInfos) {
            if (item != null) {
                totoalPrice = new BigDecimal(String.valueOf(totoalPrice)).add(new BigDecimal(String.valueOf(item.getTotoalPrice()))).doubleValue();
            }
        }
        // A sum below zero is clamped. For example, entries of 20 and -30 give -10, which becomes
        // 0 for both the display and allPrice.
        totoalPrice = totoalPrice < 0 ? 0 : totoalPrice;
        allPrice = totoalPrice;
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(totoalPrice));
        /**下拉列表刷新*/
        submitfragment.refreshPriceData(priceInfos);
        // The "提交订单" title here must match the string compared in oscl, or pressing the button
        // does nothing.
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
        GroupButton.ButtonConfig config = new GroupButton.ButtonConfig("提交订单");
        buttonConfigs.add(config);
        bottomPriceInfo.setButtons(buttonConfigs);
        // oscl handles the bottom button, so every refresh re-attaches the same listener.
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        // Passes false to setIsshowtotalfuzero on the bottom fragment before the bottom view is
        // refreshed.
        submitfragment.setIsshowtotalfuzero(false);
        submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Builds the budget check from the current travel info (approval number and project id when
     * present), fixed codes, allPrice and the chosen passengers. The result is forwarded to inter
     * only when inter is non-null.
     */
    private void budgetControl(final CommonBudgetControlInter inter) {
        CommonBudgetControlRequest controlRequest = new CommonBudgetControlRequest();
        CommonTravelInfo commonTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
        if (commonTravelInfo != null) {
            controlRequest.setCcsqdh(commonTravelInfo.getApn());//差旅审批单号
            if (commonTravelInfo.getCurrentProjectMx() != null) {
                controlRequest.setXmid(commonTravelInfo.getCurrentProjectMx().getBh());//项目ID
            }
        }
        controlRequest.setCpbh("0600");//产品编号
        controlRequest.setCzly("1");//操作来源
        controlRequest.setDdlb("2");//订单类别
        controlRequest.setDdlx("06001");//订单类型
        // The amount is the double's string form. For example, a 150 total is sent as "150.0".
        // allPrice is only as current as the last refreshPrice.
        controlRequest.setYsje(String.valueOf(allPrice));
        if (CacheLoginMemberInfo.getVipMember() != null) {
            // The booker id is only set when a VIP member is logged in.
            controlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getClkid());//预订人ID:vip编码(clkid)
        }
        controlRequest.setRylist(transformationPerson());//乘客信息列表
        CommonlyLogic.budgetControl(this, controlRequest, new CommonBudgetControlInter() {
            @Override
            public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
                if (inter != null) {
                    inter.controlResult(yzjg, sfZzyd, sfzxzf);
                }
            }
        });
    }

    /**
     * 下一步
     */
    public void executeJump() {
        // Fills the shared request and hands it, with the cached train, to TrainBookLogic, which
        // performs the submission.
        TrainBookLogic.trainOrderRequest(request(), CacheTrainB2GData.getInstance().getTrainCcdx(), this);
    }

    /**
     * One request object serves the whole screen: the insurance callback sets bxjh, budget results
     * set vip_tssp, and request() fills the rest. Fields set only under conditions keep earlier
     * values unless overwritten.
     */
    TrainCreateOrderRequest request = new TrainCreateOrderRequest();

    /**
     * With no cached train the request is returned without these fields filled.
     */
    private TrainCreateOrderRequest request() {
        TrainCcdx trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
        if (trainCcdx != null) {
            // The contact fragment must return a contact with a name here. The next lines
            // dereference it without a null check.
            Contact contact = contactFragment.getContact();
            request.setCch(trainCcdx.getCch());
            request.setCfzd(trainCcdx.getCfzd());
            request.setDdzd(trainCcdx.getDdzd());
            request.setBycard(trainCcdx.getBycard());
            request.setCfrq(CacheTrainB2GData.getInstance().getQueryTime());
            // Arrival date comes from VeDate.getNextDay, given the query date and the train's yxts
            // value.
            request.setDdrq(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), trainCcdx.getYxts()));
            request.setCfsj(trainCcdx.getCfsj());
            request.setDdsj(trainCcdx.getDdsj());
            // Slashes in names become spaces. For example, "A/B" is sent as "A B". The same rule
            // applies to passenger names in transformation.
            request.setLxr(contact.getName().replace("/", " "));
            request.setLxsj(contact.getPhone());
            request.setLxyx(contact.getEml());
            request.setSfwz(sfjswz ? "0" : "1");
            request.setCkjh(transformation());
            // Online seat choice is sent only for train numbers starting with C, G or D. For
            // example, "G101" includes it and "K101" does not.
            if (trainCcdx.getCch().startsWith("C") || trainCcdx.getCch().startsWith("G") || trainCcdx.getCch().startsWith("D")) {
                request.setZxxz(onLinesChooseSeatFrgment.formateRequest());//在线选座信息列表
            }
            if ("B2G".equals(apptraveltype)) {
                request.setCllx(String.valueOf(CacheB2GData.searchType));//处理类型(1:出差,2:公务)
                // Travel items, approval and project numbers are added only for searchType 1.
                // Violation reason fields are added only when the cached train is flagged as
                // violating and a reason exists.
                if (1 == CacheB2GData.searchType) {
                    CommonTravelInfo commonTravelInfo = commonOrderEditTravelinfoFragment.getCurrentTravelInfo();
                    if (commonTravelInfo != null) {
                        request.setClsx(commonTravelInfo.getTravelitems());//差旅事项
                        request.setCcsqdh(commonTravelInfo.getApn());//差旅申请单号
                        if (commonTravelInfo.getCurrentProjectMx() != null) {
                            request.setXmdh(commonTravelInfo.getCurrentProjectMx().getBh());//项目信息
                        }
                        if (commonTravelInfo.getReason() != null && CacheTrainB2GData.getInstance().isViolate()) {//违背原因
                            request.setWbyybh(commonTravelInfo.getReason().getBh());//违背原因编号
                            request.setWbyysm(commonTravelInfo.getReason().getYy());//违背原因说明
                        }
                    }
                }
            }
        }
        return request;
    }

    /**
     * Maps each chosen contact to one passenger entry. Phone spaces are removed, so "138 0013"
     * becomes "1380013", and a blank phone becomes an empty string.
     */
    public List<TrainCkdx> transformation() {
        List<TrainCkdx> listTrainCkdx = new ArrayList<TrainCkdx>();
        List<Contact> listContact = trainSelectPassengerFragment.getChoose();
        if (listContact != null && !listContact.isEmpty()) {
            for (Contact item : listContact) {
                TrainCkdx tc = new TrainCkdx();

                tc.setCkid(item.getEmpId());//乘客ID
                tc.setCplx(item.getTicketType());//票类型（2=儿童票）
                tc.setCksj(StringUtils.isNotBlank(item.getPhone()) ? item.getPhone().replace(" ", "") : "");
                // A child ticket ("2") with an adult name is booked under the adult's name, and
                // the child's own name goes in etmc. Other passengers use their own name.
                if ("2".equals(item.getTicketType()) && StringUtils.isNotBlank(item.getAdultName())) {
                    tc.setCkmc(item.getAdultName().replace("/", " "));//儿童关联成人名字
                    tc.setEtmc(item.getName().replace("/", " "));
                } else {
                    tc.setCkmc(item.getName().replace("/", " "));
                }
                tc.setCsrq(item.getBirthday());
                if ("B2G".equals(apptraveltype)) {
                    // Standard center and violation fields apply only to B2G searchType 1.
                    // Violation fields are filled only for contacts flagged isContactIsWeibei.
                    if (1 == CacheB2GData.searchType) {   //出差才有差标、违背说明
                        tc.setCbzx(item.getCct());//差标中心
                        if (item.isContactIsWeibei()) {
                            tc.setWbsxdh(item.getWbsx());//违背事项
                            tc.setWbsxsm(item.getWbsxmc());//违背说明
                        }
                    }
                }
                // The certificate comes from TrainBookLogic.getUseZJDX. Its type is converted by
                // OrderLogic.formatCardTypeByNew and spaces are stripped from the number. With no
                // certificate both stay unset.
                ZJDX showZjdx = TrainBookLogic.getUseZJDX(item);
                if (showZjdx != null) {
                    String certNumber = showZjdx.getZjhm();
                    String certType = OrderLogic.formatCardTypeByNew(showZjdx.getZjlx());
                    tc.setZjlx(certType);//证件类型
                    tc.setZjhm(certNumber.replace(" ", ""));//证件号码
                }

                //12306
                int state = SharedPreferencesUtils.getInteger("AccountRegister", 0);
                // The same stored 12306 account is attached to every passenger when
                // AccountRegister is 1 and an account is saved. The password is passed through
                // DesEncode.encryptBase64 first.
                if (1 == state && SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
                    Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
                    tc.setGwzh(account.getAccount());
                    tc.setGwmm(DesEncode.encryptBase64(account.getPassword()));
                }
                // Price and seat type per passenger come from the train fragment's chosen seat,
                // not from zwdxlt. Without a chosen seat they stay unset.
                if (traincheciFragment.getChooseTrainZwdx() != null) {
                    tc.setCpjg(traincheciFragment.getChooseTrainZwdx().getCpjg());
                    String zwbm = traincheciFragment.getChooseTrainZwdx().getZwlx();
                    tc.setZwlx(zwbm);
                }
                listTrainCkdx.add(tc);
            }
        }
        return listTrainCkdx;
    }


    /**
     * Builds the passenger list for the budget check with name, standard center id and employee id
     * for each chosen contact. An empty or null selection gives an empty list.
     */
    public List<CommonBudgetControlinfo> transformationPerson() {
        List<CommonBudgetControlinfo> listTrainCkdx = new ArrayList<CommonBudgetControlinfo>();
        List<Contact> listContact = trainSelectPassengerFragment.getChoose();
        if (listContact != null && !listContact.isEmpty()) {
            for (int i = 0; i < listContact.size(); i++) {
                Contact item = listContact.get(i);
                CommonBudgetControlinfo tc = new CommonBudgetControlinfo();
                tc.setXm(item.getName());
                tc.setCbzxid(item.getCct());//出差信息，差标中心
                tc.setClkid(item.getEmpId());
                ZJDX showZjdx = TrainBookLogic.getUseZJDX(item);
                if (showZjdx != null) {
                    showZjdx.getZjhm();
                    OrderLogic.formatCardTypeByNew(showZjdx.getZjlx());
                }
                listTrainCkdx.add(tc);
            }
        }
        return listTrainCkdx;
    }

    /**
     * Submit flow: the popup closes, then the passenger count and seat choice must both pass. B2G
     * searchType 1 needs yzclxx to succeed and then goes through violation handling and the budget
     * check. B2G searchType 2 and B2C submit directly. Any other travel type does nothing.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {
        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            LogUtils.e("config_id", config.getViewId());
            if (config.getTitle().equals("提交订单")) {
                submitfragment.dissPopWindow();
                if (trainSelectPassengerFragment.calculatenumber() && onLinesChooseSeatFrgment.checkData()) {
                    if ("B2G".equals(apptraveltype)) {
                        if (CacheB2GData.searchType == 1 && yzclxx()) {
                            if (CacheTrainB2GData.getInstance().isViolate()) {   //判断违背
                                // Control mode from the passenger fragment: "1" asks for
                                // confirmation and then runs the budget check, "2" blocks booking
                                // with a notice, and any other value shows a retry toast.
                                if ("1".equals(trainSelectPassengerFragment.getGkfs())) {    //弹出违背窗
                                    TrainLogic.TextDialog(TrainWriteOrderActivity.this, "违背提醒", "违背事项:\n" +
                                            "您的当前订单中有乘客违背了差旅标准,请确认是否继续预订？", new DialogInterface() {
                                        @Override
                                        public void execute() {
                                            //管控
                                            budgetControl(new CommonBudgetControlInter() {
                                                @Override
                                                public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
                                                    // Budget result: a false yzjg stops submission.
                                                    // Otherwise sfZzyd sets vip_tssp to "31205001", and
                                                    // if sfZzyd is false, vip_tssp is "1" when sfzxzf is
                                                    // true and empty when not.
                                                    if (yzjg) {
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
                                    TrainLogic.travleViolationPromotDialog(TrainWriteOrderActivity.this, "违背提醒", "由于管控方式设定不允许预订，请重新选择车次座席");
                                } else {
                                    ToastUtils.Toast_default("匹配差旅标准失败，请重新查询");
                                }
                            } else {    //不违背   直接管控
                                // Without a violation, the same budget check and vip_tssp rules
                                // apply with no confirmation dialog.
                                budgetControl(new CommonBudgetControlInter() {
                                    @Override
                                    public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
                                        if (yzjg) {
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
                            // Search type 2 submits without the completeness check or the budget
                            // check.
                            executeJump();
                        }

                    } else if ("B2C".equals(apptraveltype)) {
                        executeJump();
                    }

                }
            }
        }


    };


    /**
     * Returns true only when CommonlyLogic finds nothing incomplete (null result). Otherwise it
     * opens the screen that fixes the problem and returns false, which stops submission. Type 0
     * means travel info is incomplete. Any other type points to one passenger.
     */
    public boolean yzclxx() {
        boolean z = false;
        BookOrderTravelInfoIsCompleteResault bookOrderTravelInfoIsCompleteResault = CommonlyLogic.booleanBookOrderIsComplete(3
                , trainSelectPassengerFragment.getChoose(), CacheB2GData.searchType,
                commonOrderEditTravelinfoFragment.getCurrentTravelInfo(), this, CacheTrainB2GData.getInstance().isViolate() && CacheB2GData.booleanIsShowWeiImg());
        if (bookOrderTravelInfoIsCompleteResault != null) {
            if (bookOrderTravelInfoIsCompleteResault.getType() == 0) {
                commonOrderEditTravelinfoFragment.toTravelInfoSupplementActivity();
            } else {
                Contact wrongInfo = bookOrderTravelInfoIsCompleteResault.getContact();
                // Records which passenger is being edited, so the passenger fragment can apply the
                // returned result to the right entry.
                trainSelectPassengerFragment.editCurrent = bookOrderTravelInfoIsCompleteResault.getIndex();
                Intent intent = new Intent();
                if (wrongInfo != null) {
                    // A child-ticket passenger opens the child ticket screen with the full
                    // passenger list, and the toast asks for adult documents. Others open the
                    // regular passenger editor in train mode. If the result carries no contact,
                    // nothing opens but false is still returned.
                    if ("2".equals(wrongInfo.getTicketType())) {
                        intent.setClass(TrainWriteOrderActivity.this, TrainAddChildTicketActivity.class);
                        intent.putExtra("people", (Serializable) trainSelectPassengerFragment.getChoose());
                        intent.putExtra("isEdites", true);
                        intent.putExtra("trainWriteEdite", wrongInfo);
                        trainSelectPassengerFragment.startActivityForResult(intent, CHILDCODE);
                        ToastUtils.Toast_default("请用成人证件订票");
                    } else {
                        intent.setClass(TrainWriteOrderActivity.this, RegularPassengerEditActivity.class);
                        intent.putExtra("YYCJ", 3);//运营场景
                        intent.putExtra("TYPE", 1);
                        intent.putExtra("MODEL", 1);
                        intent.putExtra("ZJJH", OrderLogic.getTrainZjjh());
                        intent.putExtra("Contact", wrongInfo);
                        trainSelectPassengerFragment.startActivityForResult(intent, EDITESSENCODE);
                    }
                }

            }
        } else {
            z = true;
        }
        return z;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key code is reported as handled. For back, the leave-confirmation dialog opens
        // instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onfinish();
        }
        return true;
    }

    public void onfinish() {
        // The activity finishes only from the dialog's confirm callback.
        TrainLogic.TextDialog(this, "提示", "您的订单尚未完成，是否确定要离开当前页面？", new DialogInterface() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    /**
     * 是否接受无座目录
     *
     * @param view
     */
    public void isAcceptNOTicket(View view) {
        // Flips the standing-ticket choice and its icon together. The value is read when request()
        // builds the order.
        if (!sfjswz) {
            iv_no_seat.setImageResource(R.mipmap.table_on);
            sfjswz = true;
        } else {
            iv_no_seat.setImageResource(R.mipmap.table_off);
            sfjswz = false;
        }
    }

    public void ll_12306(View view) {
        // Opens the 12306 account screen with request code 100 and the current registerState.
        // onActivityResult handles the reply.
        startActivityForResult(new Intent(this, TrainAdd12306AccountActivity.class)
                .putExtra("RegisterState", registerState), 100);
    }

    /**
     * 12306 布局显示
     */
    private void init12306View() {
        // Registered display requires a stored account, AccountRegister equal to 1, and a
        // non-blank account and password. Every other case shows the logged-out text.
        if (SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
            Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
            int state = SharedPreferencesUtils.getInteger("AccountRegister", 0);
            String name = account.getAccount();
            String password = account.getPassword();

            if (1 == state && StringUtils.isNotBlank(name) && StringUtils.isNotBlank(password)) {
                // The label shows the account's getName, not the login value from getAccount.
                register12306(account.getName());
            } else {
                unRegister12306();
            }
        } else {
            unRegister12306();
        }
    }

    /**
     * 12306已注册
     */
    private void register12306(String name) {
        // Sets registerState to 1 and fills the three 12306 views with the account name and
        // registered-state texts.
        registerState = 1;
        SetViewUtils.setView(name_12306, name);
        SetViewUtils.setView(change_account_tv, "切换账号");
        SetViewUtils.setView(name_12306_tip_tv, "优先使用12306账号购票");

    }

    /**
     * 12306 未注册
     */
    private void unRegister12306() {
        // Sets registerState to 0, shows the login prompt in the pale text color and clears the
        // switch-account label.
        registerState = 0;
        SetViewUtils.setView(name_12306, "登录12306账号(未登录)");
        SetViewUtils.setTextColor(this, name_12306, R.color.text_pale_black);
        SetViewUtils.setView(change_account_tv, "");
        SetViewUtils.setView(name_12306_tip_tv, "出票更快，成功率更高");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with data is handled, and the State extra defaults to 0. State 1
        // without a stored account leaves the views as they were.
        if (100 == requestCode && data != null) {
            registerState = data.getIntExtra("State", 0);
            if (registerState == 0) {
                unRegister12306();
            } else if (1 == registerState && SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
                Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
                String registerName = account.getName();
                register12306(registerName);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored state on every resume and redraws the 12306 views. Unlike
        // init12306View, it does not check for a blank account or password.
        registerState = SharedPreferencesUtils.getInteger("AccountRegister", 0);
        if (registerState == 0) {
            unRegister12306();
        } else if (1 == registerState && SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class) != null) {
            Account account = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
            String registerName = account.getName();
            register12306(registerName);
        }
    }

    /**
     * A non-blank fee shows the service section as "¥<fee>/人", hides its notice and recomputes the
     * total. A blank fee only hides the section, and formatPriceData then skips the fee on the
     * next recomputation.
     */
    public void setFwf(String info) {
        fwf = info;
        if (StringUtils.isNotBlank(fwf)) {
            SetViewUtils.setVisible(ll_services_layout, true);//服务费布局
            serviceFragment.refreshServiceInfoViewShow("¥" + info + "/人", "");
            serviceFragment.isVisibleNotice(false);
            refreshPrice();
        } else {
            SetViewUtils.setVisible(ll_services_layout, false);//服务费布局
        }
    }

    /**
     * Pushes a changed passenger list to the insurance, coupon and seat-selection fragments so
     * their per-person figures match the selection. arrayList must not be null when insurance has
     * been chosen.
     */
    public void refreshFragmentData(ArrayList<Contact> arrayList) {
        insuranceFragment.refreshContacts(arrayList);//保险
        if (commonInsuranceTypeInfos != null) {
            centCouponsFragment.refreshContacts(arrayList.size());
            centCouponsFragment.refreshContacts(commonInsuranceTypeInfos.size());//优惠券
        } else {
            centCouponsFragment.refreshContacts(0);
            centCouponsFragment.refreshContacts(0);//优惠券
        }
        onLinesChooseSeatFrgment.refreshPersonNumber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
