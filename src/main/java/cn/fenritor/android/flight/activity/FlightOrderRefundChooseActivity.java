/*
 * A refund-selection screen for one order. On the first onResume it posts a refund-leg request for
 * the "ORN" extra. It groups the returned passengers by distinct hdid and gives the groups and the
 * passenger list to the hb and passenger fragments. Each selection change reaches setResultImpl,
 * which rebuilds the bottom price bar and, when passengers and hbs are both chosen, fetches a
 * refund cost to display. Pressing "申请退票" checks the selections and the reason, asks for
 * confirmation, posts the apply-refund request, and on success opens
 * FlightOrderRefundDetailActivity and finishes. Delivery details and photo or reason results
 * arrive by callbacks and onActivityResult and are stored for building the request.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.FlightApplyTicketFjxx;
import cn.fenritor.android.flight.entity.FlightApplyTicketPsxx;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightApplyTicketRefundInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketRefundCostRequestInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChooseHbInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChoosePassengerInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightRefundChooseReasonFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightApplyTicketRefundRequest;
import cn.fenritor.android.flight.request.FlightRefundLegRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightCountTicketRefundCostRequest;
import cn.fenritor.android.flight.response.FlightApplyTicketRefundResponse;
import cn.fenritor.android.flight.response.FlightRefundLegRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightCountTicketRefundCostResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightorderrefundchooseactivity_layout)
public class FlightOrderRefundChooseActivity extends BaseActivity {
    @ViewInject(R.id.flightorderrefundchooseactivity_topview)
    TopView topview;

    /**
     * Value of the "ORN" intent extra, read in initView and sent as ddbh in both the refund-leg
     * request and the apply-refund request.
     */
    private String orn;
    /**
     * Parsed refund-leg response, assigned in the success callback of getRefundLegRequest.
     */
    private FlightRefundLegRes refundlegparseJson;
    /**
     * Supplies the chosen reason, the attached pictures in piclist, and the final validation step
     * used by checkRefundHbsAndPassengers.
     */
    FlightRefundChooseReasonFragment reasonFragment = new FlightRefundChooseReasonFragment();
    @ViewInject(R.id.flightorderrefundchooseactivity_yychooselineral)
    LinearLayout yychooselineral;
    @ViewInject(R.id.flightorderrefundchooseactivity_passengerinfolineral)
    LinearLayout passengerinfolineral;
    @ViewInject(R.id.flightorderrefundchooseactivity_hbinfolineral)
    LinearLayout hbinfolineral;
    @ViewInject(R.id.flightorderrefundchooseactivity_addressinfolineral)
    LinearLayout addressinfolineral;
    @ViewInject(R.id.refundcommonbootomprice_lineral)
    LinearLayout lineral;
    /**
     * The fragments are created when the activity object is built, so the listener fields below
     * can refer to them before initWidget attaches them.
     */
    FlightOrderRefundChoosePassengerInfoFragment choosePassengerInfoFragment = new FlightOrderRefundChoosePassengerInfoFragment();
    FlightOrderRefundChooseHbInfoFragment chooseHbInfoFragment = new FlightOrderRefundChooseHbInfoFragment();
    CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();
    /**
     * One FlightRefundChoose per distinct hdid found in the response, each holding the passengers
     * whose hdjh contains that hdid.
     */
    private List<FlightRefundChoose> refundchooselist;
    /**
     * Makes the refund-leg request run only on the first onResume, not again when returning from
     * the photo or reason screens.
     */
    private boolean isfirst = true;

    /**
     * The non-null passenger beans from the response. They are the same objects placed in
     * refundchooselist, so flags set here are seen through both lists.
     */
    private ArrayList<FlightRefundLegPassengerBean> allcanChooserefundPassengers;
    /**
     * Handed to the hb fragment. When the hb selection changes, it marks which passengers can be
     * and are checked, then refreshes the passenger fragment.
     */
    FlightRefundChooseInterface refundCabinChooseInterface = new FlightRefundChooseInterface() {

        @Override
        public void refreshChoosedPassengers(
                List<FlightRefundLegPassengerBean> choosedpassengers) {
            if (allcanChooserefundPassengers != null && !allcanChooserefundPassengers.isEmpty()) {
                // A null or empty selection clears both flags on every passenger, leaving none
                // selectable.
                if (choosedpassengers == null || choosedpassengers.isEmpty()) {
                    for (int i = 0; i < allcanChooserefundPassengers.size(); i++) {
                        FlightRefundLegPassengerBean flightRefundLegPassengerBean = allcanChooserefundPassengers.get(i);
                        flightRefundLegPassengerBean.setIscanchecked(false);
                        flightRefundLegPassengerBean.setIschecked(false);
                    }
                } else {
                    for (int i = 0; i < allcanChooserefundPassengers.size(); i++) {
                        FlightRefundLegPassengerBean flightRefundLegPassengerBean = allcanChooserefundPassengers.get(i);

                        // Membership is decided by object identity, which works because both lists
                        // hold the bean instances taken from the same response.
                        boolean passengerBeanFromCanChoose = findPassengerBeanFromCanChoose(flightRefundLegPassengerBean, choosedpassengers);
                        // A selected passenger ends up checkable and checked. For example, if A is
                        // in choosedpassengers and B is not, A gets iscanchecked=true and
                        // ischecked=true, while B gets both false.
                        if (passengerBeanFromCanChoose) {
                            boolean iscanchecked = flightRefundLegPassengerBean.iscanchecked();
                            if (iscanchecked) {
                                flightRefundLegPassengerBean.setIschecked(true);
                            } else {
                                flightRefundLegPassengerBean.setIscanchecked(true);
                                flightRefundLegPassengerBean.setIschecked(true);
                            }
                        } else {
                            flightRefundLegPassengerBean.setIscanchecked(false);
                            flightRefundLegPassengerBean.setIschecked(false);
                        }
                    }
                }
            }
            // Runs even when allcanChooserefundPassengers is null or empty, pushing the current
            // flags back to the passenger fragment.
            choosePassengerInfoFragment.refreshChoosedPassengerData(allcanChooserefundPassengers, passengerchooseInterface);

        }
    };
    /**
     * Callback given to the passenger fragment on each refresh; it takes no action on the list it
     * receives.
     */
    FlightRefundChooseInterface passengerchooseInterface = new FlightRefundChooseInterface() {

        @Override
        public void refreshChoosedPassengers(
                List<FlightRefundLegPassengerBean> passagers) {
            if (passagers != null && !passagers.isEmpty()) {
            }
        }
    };
    /**
     * Set by checkRefundHbsAndPassengers. getRefundCostCalculate and getApplyTicketRefundRequest
     * read these fields, so that check has to run before either of them.
     */
    private List<FlightRefundFlightHbBean> choosedHbs;
    private List<FlightRefundLegPassengerBean> choosedPassengers;
    /**
     * Registered on both selection fragments and called by refreshFragmentData. The success flag
     * is not consulted; every call rebuilds the bottom bar from the fragments' current selections.
     */
    ResultImpl setResultImpl = new ResultImpl() {

        @Override
        public void onResult(boolean success) {
            // Final so that the asynchronous cost callback can update the same price object after
            // this method has returned.
            final BottomPriceInfo priceino = new BottomPriceInfo();
            priceino.setTitle("预估金额:");
            priceino.setPrice("正在计算...");
            // Resets the total so that a figure from an earlier selection is not reused if the new
            // cost request fails.
            tfzetotalprce = 0.0;
            ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
            GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
            config.setTitle("申请退票");
            buttons.add(config);
            priceino.setPricebootomnotice("实际退票费以航司审核为准!");
            priceino.setButtons(buttons);
            // Connects the bar's single button to listener, which starts the refund flow.
            priceino.setOscl(listener);

            // These locals shadow the fields of the same names; they are used only to decide
            // whether a cost request is worth sending.
            List<FlightRefundLegPassengerBean> choosedPassengers = choosePassengerInfoFragment.getChoosedPassengers();
            List<FlightRefundFlightHbBean> choosedHbs = chooseHbInfoFragment.getChoosedHbs();
            if (choosedPassengers == null || choosedPassengers.size() <= 0 || choosedHbs == null || choosedHbs.size() <= 0) {
                priceino.setPrice("--");
            } else {
                // The cost request is asynchronous. The bar first shows "正在计算..." through the
                // refresh at the end of this method, then this callback replaces it with the
                // formatted total, or "--" on failure.
                getRefundCostCalculate(new ResultImpl() {

                    @Override
                    public void onResult(boolean tfsuccess) {
                        if (tfsuccess) {
                            priceino.setPrice(FormatUtils.formatPrice(tfzetotalprce));
                        } else {
                            priceino.setPrice("--");
                        }
                        refreshBootomPrice(priceino);
                    }
                });
            }

            // Runs straight away, before any network reply, showing either the calculating
            // placeholder or "--" when a selection is empty.
            refreshBootomPrice(priceino);
        }
    };

    /**
     * Written by the cost request's success callback and read by the nested callback in
     * setResultImpl to show the price.
     */
    private double tfzetotalprce;
    public CommonOrderEditDistributionInfoFragment distributioninfofragment;
    /**
     * Delivery state, stored by refreshJourneyInfo when the distribution fragment reports a
     * change.
     */
    private boolean hascheckedjourney;
    private CommonDeliveryTypeInfo deliveryTypeInfo;
    private double journeyprice;

    private void refreshBootomPrice(BottomPriceInfo priceino) {
        commonBottomPriceFragment.refreshBootomPriceViewShow(priceino);

    }

    /**
     * The distribution fragment reports the delivery price, whether delivery is checked, and the
     * delivery type. These are only stored here, for use when the refund request is built.
     */
    CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface deliverinfoInterface = new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {

        @Override
        public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
            refreshJourneyInfo(journeyprice, hascheckedjourney, deliveryTypeInfo);
        }

    };

    /**
     * initView runs first so the title and orn are set. All five fragments are then placed into
     * their containers in one transaction, which is committed once at the end.
     */
    @Override
    public void initWidget() {
        initView();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.flightorderrefundchooseactivity_yychooselineral, reasonFragment);

        // The isAdded guard stops an attached fragment being placed again. Child views already in
        // the container are removed before the replace.
        if (!choosePassengerInfoFragment.isAdded()) {
            if (passengerinfolineral.getChildCount() > 0) {
                passengerinfolineral.removeAllViews();
            }
            transaction.replace(R.id.flightorderrefundchooseactivity_passengerinfolineral, choosePassengerInfoFragment);
            // Wires selection changes to setResultImpl so that the price bar is recalculated.
            choosePassengerInfoFragment.setResultImpl(setResultImpl);
        }

        if (!chooseHbInfoFragment.isAdded()) {
            if (hbinfolineral.getChildCount() > 0) {
                hbinfolineral.removeAllViews();
            }
            transaction.replace(R.id.flightorderrefundchooseactivity_hbinfolineral, chooseHbInfoFragment);
            chooseHbInfoFragment.setResultImpl(setResultImpl);
        }

        // A new distribution fragment is created on every call, with its arguments built below.
        distributioninfofragment = new CommonOrderEditDistributionInfoFragment();
        distributioninfofragment.setisOrderEdit(false);

        Bundle arguments = new Bundle();
        // TYPE is 9 for international orders and 0 otherwise, taken from CacheFlightCommonData.
        // SCENARIOS is always 0 here.
        if (CacheFlightCommonData.flightisinternational) {//是否是国际的
            arguments.putInt("TYPE", 9);
        } else {
            arguments.putInt("TYPE", 0);
        }
        arguments.putInt("SCENARIOS", 0);
        FlightGetOrderInfoByNoResponse flightgetorderinfobynoresponse = CacheFlightCommonData.flightgetorderinfobynoresponse;
        // SEARCHTYPE is 1 when the cached order's jbxx cllx equals "1" and 2 for any other value.
        // It is left unset when there is no cached response or no jbxx.
        if (flightgetorderinfobynoresponse != null) {
            FlightGetOrderBaseInfo jbxx = flightgetorderinfobynoresponse.getJbxx();
            if (jbxx != null) {
                if ("1".equals(jbxx.getCllx())) {
                    arguments.putInt("SEARCHTYPE", 1);
                } else {
                    arguments.putInt("SEARCHTYPE", 2);
                }
            }
        }

        distributioninfofragment.setCommonDeliverinfoInterface(deliverinfoInterface);
        distributioninfofragment.setArguments(arguments);
        transaction.replace(R.id.flightorderrefundchooseactivity_addressinfolineral, distributioninfofragment);

        transaction.replace(R.id.refundcommonbootomprice_lineral, commonBottomPriceFragment);
        transaction.commit();
    }

    /**
     * Stores the reported delivery values. getApplyTicketRefundRequest includes delivery only when
     * hascheckedjourney is true and deliveryTypeInfo is non-null.
     */
    private void refreshJourneyInfo(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
        this.journeyprice = journeyprice;
        this.hascheckedjourney = hascheckedjourney;
        this.deliveryTypeInfo = deliveryTypeInfo;
    }

    private void initView() {
        topview.setTitle(getResources().getString(R.string.flight_orderrefundchoose_topview));
        Intent intent = getIntent();
        orn = intent.getStringExtra("ORN");
    }

    /**
     * The flag is cleared right after the request starts, so later resumes leave the fetched data
     * untouched.
     */
    @Override
    protected void onResume() {
        if (isfirst) {
            getRefundLegRequest();
            isfirst = false;
        }
        super.onResume();
    }

    /**
     * Returns true only when both lists are non-empty and every bean in the first is also in the
     * second, matched by identity. For example, [A,B] against [A,B,C] gives true, while [A,D]
     * gives false.
     */
    private boolean findPassengerBeansFromCanChoose(List<FlightRefundLegPassengerBean> passagers, List<FlightRefundLegPassengerBean> passagers1) {
        if (passagers == null || passagers.isEmpty() || passagers1 == null || passagers1.isEmpty()) {
            return false;
        }
        for (int i = 0; i < passagers.size(); i++) {
            FlightRefundLegPassengerBean flightRefundLegPassengerBean = passagers.get(i);
            boolean passengerBeanFromCanChoose = findPassengerBeanFromCanChoose(flightRefundLegPassengerBean, passagers1);
            if (!passengerBeanFromCanChoose) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares with == rather than equals, so an equal-looking copy of a bean does not count as a
     * match.
     */
    private boolean findPassengerBeanFromCanChoose(FlightRefundLegPassengerBean flightOrderIsRefundLegPassengerBean, List<FlightRefundLegPassengerBean> passagers) {
        if (flightOrderIsRefundLegPassengerBean == null || passagers == null || passagers.isEmpty()) {
            return false;
        }
        for (int i = 0; i < passagers.size(); i++) {
            FlightRefundLegPassengerBean flightRefundLegPassengerBean = passagers.get(i);
            if (flightOrderIsRefundLegPassengerBean == flightRefundLegPassengerBean) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the refund-leg request for orn. On success it builds refundchooselist and
     * allcanChooserefundPassengers from cjrjh and refreshes the fragments.
     */
    private void getRefundLegRequest() {
        FlightRefundLegRequest legrequest = new FlightRefundLegRequest();
        legrequest.setDdbh(orn);
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).refundLeg(legrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                // Skips all processing once the activity is finishing, so fragments are not
                // updated on a closing screen.
                if (FlightOrderRefundChooseActivity.this != null && !FlightOrderRefundChooseActivity.this.isFinishing()) {

                    refundlegparseJson = PraseUtils.parseJson(json, FlightRefundLegRes.class);
                    if (refundlegparseJson.isSuccess()) {
                        List<FlightRefundLegPassengerBean> pngs = refundlegparseJson.getCjrjh();
                        // With no passengers, a notice dialog closes the activity from either
                        // button. A null list returns here; an empty list continues through the
                        // loops below, which then add nothing.
                        if (pngs == null || pngs.size() == 0) {
                            FlightCommonLogic.showNoticeInfoDialog(FlightOrderRefundChooseActivity.this, "提示", "没有可退票的航段信息!", new FlightNoticeDialogInterface() {

                                @Override
                                public void confirm() {
                                    finish();
                                }

                                @Override
                                public void cancel() {
                                    finish();
                                }
                            });
                            if (pngs == null) {
                                return null;
                            }
                        }
                        // Collects distinct hdids. The first hb is added directly, and later ones
                        // only when checkFlightInfo finds no entry with the same hdid. For
                        // example, A with hdjh [h1,h2] and B with [h2] give the entries h1 and h2.
                        refundchooselist = new ArrayList<FlightRefundChoose>();
                        for (int i = 0; i < pngs.size(); i++) {
                            FlightRefundLegPassengerBean flightRefundLegPassengerBean = pngs.get(i);
                            List<FlightRefundFlightHbBean> gef = flightRefundLegPassengerBean.getHdjh();
                            for (int j = 0; j < gef.size(); j++) {
                                FlightRefundFlightHbBean flightRefundFlightHbBean = gef.get(j);
                                if (refundchooselist.size() == 0) {
                                    FlightRefundChoose flightRefundChoose = new FlightRefundChoose();
                                    flightRefundChoose.setRefundFlight(flightRefundFlightHbBean);
                                    refundchooselist.add(flightRefundChoose);
                                } else {
                                    boolean add = checkFlightInfo(flightRefundFlightHbBean);
                                    if (add) {
                                        FlightRefundChoose flightRefundChoose = new FlightRefundChoose();
                                        flightRefundChoose.setRefundFlight(flightRefundFlightHbBean);
                                        refundchooselist.add(flightRefundChoose);
                                    }
                                }
                            }
                        }
                        // For each distinct hdid, gathers every passenger whose hdjh contains it.
                        // Continuing the example, h1 gets [A] and h2 gets [A,B]. The same bean
                        // objects are shared across entries.
                        for (int i = 0; i < refundchooselist.size(); i++) {
                            List<FlightRefundLegPassengerBean> flightonepassengers = new ArrayList<FlightRefundLegPassengerBean>();
                            FlightRefundFlightHbBean flightrefundChoose = refundchooselist.get(i).getRefundFlight();
                            for (int j = 0; j < pngs.size(); j++) {
                                FlightRefundLegPassengerBean flightrefundpassenger = pngs.get(j);
                                List<FlightRefundFlightHbBean> gef = flightrefundpassenger.getHdjh();
                                for (int k = 0; k < gef.size(); k++) {
                                    FlightRefundFlightHbBean flightRefundFlightHbBean = gef.get(k);
                                    String ari = flightRefundFlightHbBean.getHdid();
                                    if (ari.equals(flightrefundChoose.getHdid())) {
                                        flightonepassengers.add(flightrefundpassenger);
                                    }
                                }
                            }
                            refundchooselist.get(i).setRefundpassengers(flightonepassengers);
                        }

                        // Null entries in cjrjh are dropped here, but the loops above call getHdjh
                        // on every entry, so they need every one to be non-null.
                        allcanChooserefundPassengers = new ArrayList<FlightRefundLegPassengerBean>();
                        for (int j = 0; j < pngs.size(); j++) {
                            FlightRefundLegPassengerBean flightRefundLegPassengerBean = pngs.get(j);
                            if (flightRefundLegPassengerBean != null) {
                                allcanChooserefundPassengers.add(flightRefundLegPassengerBean);
                            }
                        }
                        // Pushes the new lists to the fragments and triggers the first price
                        // calculation.
                        refreshFragmentData();
                    }

                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });

    }

    /**
     * Each fragment is refreshed only when its list is non-empty. setResultImpl then always runs
     * to rebuild the price bar.
     */
    protected void refreshFragmentData() {
        if (refundchooselist != null && refundchooselist.size() > 0) {
            chooseHbInfoFragment.refreshHbFragmentData(refundchooselist, refundCabinChooseInterface);
        }
        if (allcanChooserefundPassengers != null && !allcanChooserefundPassengers.isEmpty()) {
            choosePassengerInfoFragment.refreshChoosedPassengerData(allcanChooserefundPassengers, passengerchooseInterface);
        }
        setResultImpl.onResult(true);
    }

    /**
     * Returns true when no existing entry has the same hdid. Because equals is called on the
     * stored entry's hdid, each stored hdid has to be non-null.
     */
    private boolean checkFlightInfo(FlightRefundFlightHbBean flightRefundFlightHbBean) {
        for (int i = 0; i < refundchooselist.size(); i++) {
            FlightRefundChoose flightEndorseChoose = refundchooselist.get(i);
            FlightRefundFlightHbBean refundFlight = flightEndorseChoose.getRefundFlight();
            if (refundFlight.getHdid().equals(flightRefundFlightHbBean.getHdid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reached only from the confirmation dialog's confirm button, after
     * checkRefundHbsAndPassengers has passed in listener.
     */
    private void onclickShenqing() {
        doRefundRequest();
    }

    /**
     * Called for its effect of reloading choosedHbs and choosedPassengers from the fragments. Its
     * caller has already checked that both selections are non-empty.
     */
    private void getRefundCostCalculate(final ResultImpl costimpl) {
        checkRefundHbsAndPassengers();
        FlightCountTicketRefundCostRequest refundcostrequest = new FlightCountTicketRefundCostRequest();
        // Joins the non-empty hdids with commas, for example h1 and h2 give "h1,h2". An empty hdid
        // is skipped.
        StringBuffer hbidbuffer = new StringBuffer();
        for (int j = 0; j < choosedHbs.size(); j++) {
            FlightRefundFlightHbBean flightRefundFlightHbBean = choosedHbs.get(j);
            String hdid = flightRefundFlightHbBean.getHdid();
            if (!TextUtils.isEmpty(hdid)) {
                if (j != choosedHbs.size() - 1) {
                    hbidbuffer.append(hdid + ",");
                } else {
                    hbidbuffer.append(hdid);
                }
            }
        }
        // Creates one entry for each comma-separated ph value of each passenger. Every entry
        // carries the whole joined hdid string and the passenger's jpid. For example, ph "p1,p2"
        // gives two entries, both with hdid "h1,h2".
        List<FlightTicketRefundCostRequestInfo> phjh = new ArrayList<FlightTicketRefundCostRequestInfo>();
        for (int j = 0; j < choosedPassengers.size(); j++) {
            FlightRefundLegPassengerBean flightRefundLegPassengerBean = choosedPassengers.get(j);
            String ph = flightRefundLegPassengerBean.getPh();
            if (!TextUtils.isEmpty(ph)) {
                String[] split = ph.split(",");
                for (int i = 0; i < split.length; i++) {
                    String phspilt = split[i];
                    FlightTicketRefundCostRequestInfo requestinfo = new FlightTicketRefundCostRequestInfo();
                    requestinfo.setPh(phspilt);
                    requestinfo.setHdid(hbidbuffer.toString());
                    requestinfo.setJpid(flightRefundLegPassengerBean.getJpid());
                    phjh.add(requestinfo);
                }
            }
        }

        refundcostrequest.setPhjh(phjh);

        // Sends the cost request. Any outcome reports back through costimpl, which updates the
        // price bar.
        new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).countTicketRefundCost(refundcostrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                if (FlightOrderRefundChooseActivity.this != null && !FlightOrderRefundChooseActivity.this.isFinishing()) {
                    FlightCountTicketRefundCostResponse parseJson = PraseUtils.parseJson(json, FlightCountTicketRefundCostResponse.class);
                    // A tfze that is missing or not a number becomes 0.0 through the catch.
                    // sxfprice and fwfprice stay 0.0, so the stored total equals tfze; for
                    // example, "350" gives 350.0.
                    if (parseJson.isSuccess()) {
                        String tfze = parseJson.getTfze();
                        parseJson.getSxf();
                        double tfzeprice = 0.0;
                        double sxfprice = 0.0;
                        double fwfprice = 0.0;
                        try {
                            tfzeprice = Double.valueOf(tfze);
                        } catch (Exception e) {
                            tfzeprice = 0.0;
                        }
                        tfzetotalprce = Arith.add(tfzeprice, Arith.add(sxfprice, fwfprice));
                        costimpl.onResult(true);

                    } else {
                        costimpl.onResult(false);
                    }

                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network failure is reported as false, so the bar shows "--".
                costimpl.onResult(false);
            }

        });


    }

    private boolean booleanisshowrefundticketview(FlightCountTicketRefundCostResponse parseJson) {
        return true;
    }

    /**
     * Builds the request from the stored selection, reason and delivery fields, then posts it. On
     * success it opens the refund detail screen with tpdh and whatflag 1 and finishes this
     * activity.
     */
    private void doRefundRequest() {
        final FlightApplyTicketRefundRequest applyTicketRefundRequest = getApplyTicketRefundRequest();
        new ProgressDialog(FlightOrderRefundChooseActivity.this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyTicketRefund(applyTicketRefundRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                if (FlightOrderRefundChooseActivity.this != null && !FlightOrderRefundChooseActivity.this.isFinishing()) {

                    FlightApplyTicketRefundResponse parseJson = PraseUtils.parseJson(json, FlightApplyTicketRefundResponse.class);
                    if (parseJson.isSuccess()) {
                        Intent intent = new Intent(FlightOrderRefundChooseActivity.this, FlightOrderRefundDetailActivity.class);
                        intent.putExtra("refundordernumber", parseJson.getTpdh());
                        intent.putExtra("whatflag", 1);
                        startActivity(intent);
                        FlightOrderRefundChooseActivity.this.finish();
                    } else {
                        // When the server's response is not successful, onSuccess returns rtp, or
                        // "退票申请失败!" when rtp is null.
                        if (parseJson.getRtp() == null) {
                            return "退票申请失败!";
                        } else {
                            return parseJson.getRtp();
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

    /**
     * Checks in order: hbs, then passengers, then the reason fragment. The first one missing shows
     * a toast and returns false. The fields are assigned even when a later check fails.
     */
    protected boolean checkRefundHbsAndPassengers() {
        choosedHbs = chooseHbInfoFragment.getChoosedHbs();
        if (choosedHbs == null || choosedHbs.size() == 0) {
            ToastUtils.Toast_default("你还没有选择要退票的航段");
            return false;
        }
        choosedPassengers = choosePassengerInfoFragment.getChoosedPassengers();
        if (choosedPassengers == null || choosedPassengers.size() == 0) {
            ToastUtils.Toast_default("你还没有选择要退票的乘机人");
            return false;
        }
        return reasonFragment.checkChooseReason();
    }

    /**
     * Needs choosedHbs and choosedPassengers to be set, which checkRefundHbsAndPassengers does
     * before the confirmation dialog appears.
     */
    protected FlightApplyTicketRefundRequest getApplyTicketRefundRequest() {
        FlightApplyTicketRefundRequest ticketRefundRequest = new FlightApplyTicketRefundRequest();
        ticketRefundRequest.setDdbh(orn);
        FlightRefundOrEndorseReasonInfo reasonInfo = reasonFragment.getrefundReason();
        if (reasonInfo != null) {
            String yysm = reasonInfo.getYysm();
            // A reason whose yysm is "自愿退票" sets sfzytf to "1" and sends no attachments. Any other
            // reason sets "0", adds its yybh and yysm, and attaches the pictures.
            if ("自愿退票".equals(yysm)) {
                ticketRefundRequest.setSfzytf("1");
                ticketRefundRequest.setTpyxsm("自愿退票");
            } else {
                ticketRefundRequest.setSfzytf("0");
                ticketRefundRequest.setTpyybh(reasonInfo.getYybh());
                ticketRefundRequest.setTpyxsm(reasonInfo.getYysm());
                List<TravelAndApprovalAddpicinfos> piclist = reasonFragment.piclist;
                if (piclist != null && !piclist.isEmpty()) {
                    List<FlightApplyTicketFjxx> sqfjjh = new ArrayList<FlightApplyTicketFjxx>();
                    for (int i = 0; i < piclist.size(); i++) {
                        // The picture at index 0 is never sent; only entries from index 1 onward
                        // become attachments.
                        if (i != 0) {
                            FlightApplyTicketFjxx fjxx = new FlightApplyTicketFjxx();
                            TravelAndApprovalAddpicinfos travelAndApprovalAddpicinfos = piclist.get(i);
                            String scdz = travelAndApprovalAddpicinfos.getScdz();
                            String namespace = SharedPreferencesUtils.get("NAMESPACE");
                            // The filepath is scdz with every occurrence of the stored "NAMESPACE"
                            // preference removed.
                            String replace = scdz.replace(namespace, "");
                            fjxx.setFilename(travelAndApprovalAddpicinfos.getFjrealname());
                            fjxx.setFilepath(replace);
                            sqfjjh.add(fjxx);
                        }
                    }
                    ticketRefundRequest.setSqfjjh(sqfjjh);
                }
            }
        }

        // Same comma join as in getRefundCostCalculate, so the cost request and the refund request
        // list the same hdids.
        StringBuffer hbidbuffer = new StringBuffer();
        for (int j = 0; j < choosedHbs.size(); j++) {
            FlightRefundFlightHbBean flightRefundFlightHbBean = choosedHbs.get(j);
            String hdid = flightRefundFlightHbBean.getHdid();
            if (!TextUtils.isEmpty(hdid)) {
                if (j != choosedHbs.size() - 1) {
                    hbidbuffer.append(hdid + ",");
                } else {
                    hbidbuffer.append(hdid);
                }
            }
        }
        List<FlightApplyTicketRefundInfo> refunds = new ArrayList<FlightApplyTicketRefundInfo>();
        for (int j = 0; j < choosedPassengers.size(); j++) {
            FlightRefundLegPassengerBean flightRefundLegPassengerBean = choosedPassengers.get(j);
            String ph = flightRefundLegPassengerBean.getPh();
            if (!TextUtils.isEmpty(ph)) {
                String[] split = ph.split(",");
                for (int i = 0; i < split.length; i++) {
                    String phspilt = split[i];
                    // Each comma-separated ph value becomes one refund entry, with phid and ph
                    // both set to that value and hdid set to the joined string.
                    FlightApplyTicketRefundInfo refundinfo = new FlightApplyTicketRefundInfo();
                    refundinfo.setPhid(phspilt);
                    refundinfo.setPh(phspilt);
                    refundinfo.setHdid(hbidbuffer.toString());
                    refunds.add(refundinfo);
                }
            }
        }
        ticketRefundRequest.setPhjh(refunds);
        // Delivery details are sent only when delivery is checked and a delivery type has been
        // reported.
        if (hascheckedjourney && deliveryTypeInfo != null) {//配送方式有效并且选中
            FlightApplyTicketPsxx psxx = new FlightApplyTicketPsxx();
            psxx.setPscs(deliveryTypeInfo.getCityCode());//配送城市
            psxx.setPsdz(deliveryTypeInfo.getDeliveryAddress());//配送地址
            psxx.setPslx(deliveryTypeInfo.getDeliveryType());//配送类型
            psxx.setPsrq(deliveryTypeInfo.getDeliveryDate());//配送日期
            psxx.setPssf(deliveryTypeInfo.getProviceCode());
            psxx.setSjr(deliveryTypeInfo.getRecipient());//收件人
            psxx.setSjrdh(deliveryTypeInfo.getRecipPhone());//收件人电话
            ticketRefundRequest.setPsdx(psxx);
        }
        return ticketRefundRequest;
    }


    /**
     * Acts only on the button titled "申请退票". It runs the full validation, then shows a
     * confirmation dialog whose left button dismisses it and submits the refund.
     */
    GroupButton.OnItemsClickListener listener = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig configs) {
            String title = configs.getTitle();
            if (title.equals("申请退票")) {

                boolean checkRefundHbsAndPassengers = checkRefundHbsAndPassengers();
                if (checkRefundHbsAndPassengers) {
                    final CustomDialog customDialog = new CustomDialog(FlightOrderRefundChooseActivity.this);
                    customDialog.setTitle("提示");
                    customDialog.setMessage("您确定申请退票吗?");
                    customDialog.setLeftButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            onclickShenqing();
                        }
                    });
                    customDialog.setRightButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.showDialog();
                }
            }
        }
    };

    /**
     * Results with request code 233 or 666, RESULT_OK and data replace the reason fragment's
     * pictures with the selected photos and upload them. Request code 101 with data passes the
     * returned reason to the fragment, whatever the resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666) && data != null) {
            reasonFragment.piclist.clear();
            ArrayList<String> piclist = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (piclist != null && !piclist.isEmpty()) {
                reasonFragment.uploadPic(piclist);
            }
        }

        if (data != null) {
            switch (requestCode) {
                case 101:
                    FlightRefundOrEndorseReasonInfo serializableExtra = (FlightRefundOrEndorseReasonInfo) data.getSerializableExtra("refundreason");
                    reasonFragment.refreshFzyViewShow(serializableExtra);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
