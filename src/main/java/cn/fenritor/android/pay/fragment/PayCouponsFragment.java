/*
 * Shows the coupon payment options passed in as the "PayTypeBeans" argument in a list, and works
 * out which coupons start selected and how much they deduct. onViewCreated runs the steps in a
 * fixed order. First it marks default coupons and fills in each order's amount, then it caches the
 * coupons in PayLogic, then it caps the deductions at the order amount. Last, it hands the list to
 * the hosting WXPayEntryActivity to total up, and to the adapter to draw. The fragment, its
 * adapter and the activity share the same PayTypeBean objects, so selection and amount changes
 * made in one place are seen by the others.
 */
package cn.fenritor.android.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.pay.adapter.PayCouponsAdapter;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PayCouponsFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.pay_coupons_fragment_listview)
    ListViewForScrollView listView;
    /**
     * Public so the hosting activity can reach it, but it is only created in onViewCreated, so it
     * is null before the view exists.
     */
    public PayCouponsAdapter adapter;
    /**
     * Stays null when no arguments are supplied, and every loop below checks for null first.
     */
    ArrayList<PayTypeBean> yhkmjh;

    /**
     * Returns the live list rather than a copy, so a caller that changes selections changes what
     * this fragment and its adapter show.
     */
    public ArrayList<PayTypeBean> getYhkmjh() {
        return yhkmjh;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_coupons_fragment, container, false);
        // Binds the fields marked with @ViewInject, such as listView, from the inflated layout;
        // without this call onViewCreated would fail when it sets the adapter.
        x.view().inject(this, view);
        return view;
    }

    /**
     * Keeps the selected coupons in their original list order, which formatDefaultCouponsData
     * relies on to treat the last one as the one to trim.
     */
    private ArrayList<PayCouponsBean> getChooseCouponsList(ArrayList<PayCouponsBean> kylb) {
        ArrayList<PayCouponsBean> choose = new ArrayList<PayCouponsBean>();
        for (PayCouponsBean item : kylb) {
            if (item.isChoose()) {
                choose.add(item);
            }
        }
        return choose;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before the argument-driven steps below, because each path ends in
        // adapter.refreshData.
        adapter = new PayCouponsAdapter(getActivity());
        listView.setAdapter(adapter);
        if (getArguments() != null) {
            yhkmjh = (ArrayList<PayTypeBean>) getArguments().getSerializable("PayTypeBeans");
            // Must run first, because it sets each order's amount (ddje) and the choose flags that
            // the two later steps read.
            doCouponsHandle();//判断默认选择的优惠卷
            putCardCoupons();//优惠卷信息放入本地缓存
            formatDefaultCouponsData();//默认选中的优惠券总额超出订单金额时，调整最后一张的抵扣金额
            ((WXPayEntryActivity) getActivity()).doCouponsPriceDataHandle(yhkmjh);//在这里统计 优惠的金额
            adapter.refreshData(yhkmjh);
            ((WXPayEntryActivity) getActivity()).setSubmitButtonText();
        }
    }

    private void putCardCoupons() {
        if (yhkmjh != null && !yhkmjh.isEmpty()) {
            for (PayTypeBean payTypeBean : yhkmjh) {
                if (PayLogic.payListArr[10].equals(payTypeBean.getZfkm())) {
                    if (payTypeBean.getDdjh() != null && !payTypeBean.getDdjh().isEmpty()) {
                        for (CouponsOrderInfo orderInfo : payTypeBean.getDdjh()) {
                            if (orderInfo != null && orderInfo.getKylb() != null) {
                                for (PayCouponsBean item : orderInfo.getKylb()) {
                                    // Sets the current balance of each coupon from its kyje
                                    // string; a blank or non-numeric kyje throws
                                    // NumberFormatException here.
                                    item.setDqye(Double.parseDouble(item.getKyje()));
                                    // Every coupon under this pay type is tagged with the first
                                    // order's number, even when it sits under a later order.
                                    item.setDdbh(payTypeBean.getDdjh().get(0).getDdbh());
                                    // Keyed by yhdxbh, so two coupons with the same key leave only
                                    // the last one in the cache.
                                    PayLogic.putCoupons(item.getYhdxbh(), item);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Trims the last selected coupon so that the selected coupons together never deduct more than
     * the order amount.
     */
    private void formatDefaultCouponsData() {
        if (yhkmjh != null && !yhkmjh.isEmpty()) {
            for (PayTypeBean payTypeBean : yhkmjh) {
                if (PayLogic.payListArr[9].equals(payTypeBean.getZfkm())) {
                    if (payTypeBean.getDdjh() != null && !payTypeBean.getDdjh().isEmpty()) {
                        for (CouponsOrderInfo orderInfo : payTypeBean.getDdjh()) {
                            if (orderInfo != null && orderInfo.getKylb() != null) {
                                ArrayList<PayCouponsBean> choose = getChooseCouponsList(orderInfo.getKylb());
                                // Compares the order amount with the full face value of the
                                // selected coupons, taken from the kyje of those marked chosen.
                                if (choose != null && choose.size() > 0 && orderInfo.getDdje() < getChooseCouponsPrice(orderInfo.getKylb())) {
                                    // The last chosen coupon gets the order amount minus the kyje
                                    // of the chosen coupons before it. For example, with an order
                                    // of 80 and two chosen coupons of 50 each, the total of 100 is
                                    // more than 80, so the second coupon's amount becomes 80 − 50
                                    // = 30. Earlier coupons keep whatever amount they already had.
                                    choose.get(choose.size() - 1).setAmount(String.valueOf(Arith.sub(orderInfo.getDdje(), getChooseCouponsPrice(choose, choose.size() - 1))));
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Sums kyje over the first count entries by position and ignores the choose flag; the caller
     * passes an already-filtered list. For values [30, 20, 10] with count 2 the result is 50, and
     * with count 0 it is 0.
     */
    private double getChooseCouponsPrice(ArrayList<PayCouponsBean> choose, int count) {
        double sum = 0;
        if (choose != null && !choose.isEmpty()) {
            for (int i = 0; i < choose.size(); i++) {
                if (i < count && StringUtils.isNotBlank(choose.get(i).getKyje())) {
                    sum += Double.parseDouble(choose.get(i).getKyje());
                }
            }
        }
        return sum;
    }

    /**
     * Sums kyje only for entries marked chosen, so it can take a coupon list that has not been
     * filtered. Blank kyje values count as nothing.
     */
    private double getChooseCouponsPrice(ArrayList<PayCouponsBean> choose) {
        double sum = 0;
        if (choose != null && !choose.isEmpty()) {
            for (int i = 0; i < choose.size(); i++) {
                if (choose.get(i).isChoose() && StringUtils.isNotBlank(choose.get(i).getKyje())) {
                    sum += Double.parseDouble(choose.get(i).getKyje());
                }
            }
        }
        return sum;
    }

    private void refreshCardsView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, and both handled codes do the same thing. The
        // adapter redraws the shared beans that the other screen changed, and the activity updates
        // its submit button text.
        switch (resultCode) {
            case 100:
                adapter.notifyDataSetChanged();
                ((WXPayEntryActivity) getActivity()).setSubmitButtonText();
                break;
            case 114:
                adapter.notifyDataSetChanged();
                ((WXPayEntryActivity) getActivity()).setSubmitButtonText();
                break;
        }
    }

    private ArrayList<MemberCentTicketListinfo> getResponseData(int type) {
        ArrayList<MemberCentTicketListinfo> yhjjh = new ArrayList<MemberCentTicketListinfo>();
        for (int i = 0; i < 3; i++) {
            MemberCentTicketListinfo yhjdx = new MemberCentTicketListinfo();
            if (i == 1) {
                yhjdx.setGmje("300");
                if (1 == type) {
                    yhjdx.setMc("优惠券");
                } else {
                    yhjdx.setMc("商旅卡");
                }
                yhjdx.setJe("500");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("满1000减500");
                yhjdx.setKjlx("1");
                yhjdx.setZt("1");
                yhjdx.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            } else if (i == 2) {
                yhjdx.setGmje("30");
                if (1 == type) {
                    yhjdx.setMc("优惠券");
                } else {
                    yhjdx.setMc("商旅卡");
                }
                yhjdx.setJe("100");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("任意使用");
                yhjdx.setKjlx("2");
                yhjdx.setZt("1");
                yhjdx.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            } else {
                yhjdx.setGmje("20");
                if (1 == type) {
                    yhjdx.setMc("优惠券");
                } else {
                    yhjdx.setMc("商旅卡");
                }
                yhjdx.setJe("50");
                yhjdx.setYxq("2017-11-30");
                yhjdx.setYhsm("满100减50");
                yhjdx.setKjlx("1");
                yhjdx.setZt("2");
                yhjdx.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            }
            yhjjh.add(yhjdx);
        }
        return yhjjh;
    }

    /**
     * Replaces the list and redraws, but does not run the default-selection, caching or trimming
     * steps that onViewCreated runs.
     */
    public void refreshCouponsView(ArrayList<PayTypeBean> yhkmjh) {
        this.yhkmjh = yhkmjh;
        adapter.refreshData(yhkmjh);
    }

    public void doCouponsHandle() {
        // The cast assumes the fragment is hosted by WXPayEntryActivity; any other host throws
        // ClassCastException. With no request, orderList stays null and every order amount becomes
        // 0.
        PayRequest payRequest = ((WXPayEntryActivity) getActivity()).getPayRequest();
        ArrayList<OrderInfo> orderList = null;
        if (payRequest != null) {
            orderList = payRequest.getDdlist();
        }
        if (yhkmjh != null && !yhkmjh.isEmpty()) {
            for (PayTypeBean payTypeBean : yhkmjh) {
                if (payTypeBean.getDdjh() != null && !payTypeBean.getDdjh().isEmpty()) {
                    for (CouponsOrderInfo orderInfo : payTypeBean.getDdjh()) {
                        if (orderInfo != null && orderInfo.getKylb() != null) {
                            // Each coupon order is matched by order number against the request's
                            // orders to get its amount, which formatDefaultCouponsData later uses
                            // as the cap.
                            orderInfo.setDdje(getOrderPrice(orderList, orderInfo.getDdbh()));
                            for (PayCouponsBean item : orderInfo.getKylb()) {
                                // A coupon whose sfmr is "1" starts selected, and so does the pay
                                // type that holds it.
                                if ("1".equals(item.getSfmr())) {
                                    item.setChoose(true);
                                    payTypeBean.setChoose(true);
                                    //这两种支付科目需要把全单的优惠券设置为全部选中
                                    if (PayLogic.payListArr[10].equals(payTypeBean.getZfkm())
                                            || PayLogic.payListArr[11].equals(payTypeBean.getZfkm())) {
                                        // For the pay types picked out by PayLogic.payListArr[10]
                                        // and [11], one default coupon selects every coupon in
                                        // every order of that pay type.
                                        setAllOrderCouponsChoose(payTypeBean.getDdjh());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //全单绑定选中
    private void setAllOrderCouponsChoose(ArrayList<CouponsOrderInfo> ddjh) {
        // Sets the flag on every coupon it finds and never clears one; null orders and null coupon
        // lists are skipped.
        if (ddjh != null && !ddjh.isEmpty()) {
            for (CouponsOrderInfo orderInfo : ddjh) {
                if (orderInfo != null && orderInfo.getKylb() != null) {
                    for (PayCouponsBean bean : orderInfo.getKylb()) {
                        bean.setChoose(true);
                    }
                }
            }
        }
    }


    /**
     * Returns the amount of the first matching order. It returns 0 when the list is null or empty,
     * when ddbh is blank, or when no order with a non-blank amount matches.
     */
    private double getOrderPrice(ArrayList<OrderInfo> orderList, String ddbh) {
        double ddje = 0;
        if (orderList != null && !orderList.isEmpty()) {
            for (OrderInfo item : orderList) {
                if (StringUtils.isNotBlank(ddbh) && ddbh.equals(item.getDdbh()) && StringUtils.isNotBlank(item.getDdje())) {
                    // Throws NumberFormatException if the order amount string is not numeric.
                    ddje = Double.parseDouble(item.getDdje());
                    return ddje;
                }
            }
        }
        return ddje;
    }

    /**
     * Adds up the amount, not the kyje, of every chosen coupon across all pay types and orders.
     * After trimming, this is the total actually deducted: with the example above it gives 50 + 30
     * = 80.
     */
    public double getCouponsDeductiblePrice() {
        double sum = 0;
        if (yhkmjh != null && !yhkmjh.isEmpty()) {
            for (PayTypeBean payTypeBean : yhkmjh) {
                if (payTypeBean.getDdjh() != null && !payTypeBean.getDdjh().isEmpty()) {
                    for (CouponsOrderInfo orderInfo : payTypeBean.getDdjh()) {
                        if (orderInfo != null && orderInfo.getKylb() != null) {
                            for (PayCouponsBean item : orderInfo.getKylb()) {
                                if (item.isChoose()) {
                                    // A chosen coupon whose amount is null or not numeric makes
                                    // this parse throw, so amount must be set for every coupon
                                    // that can be chosen.
                                    sum += Double.parseDouble(item.getAmount());
                                }
                            }
                        }
                    }
                }
            }
        }

        return sum;
    }
}
