/*
 * Lets the user pick how many tickets to buy for the cached scenery product. It shows a
 * unit-price-times-count line and tells the host TicketWriteOrderActivity to recompute its total
 * whenever the count or price changes. initData, run from onViewCreated, loads the product from
 * SceneryDetailsCacheUtils, sets the stepper's bounds and messages, and wires the add, reduce and
 * typed-input callbacks, all of which go through refreshViewByBuyNum. buyNum and price are public
 * state that the host reads through orderAllPrice and getPrice, while refreshButtonView decides
 * from the inherited apptraveltype and the product's getSfxyzj whether the stepper is shown.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 *购票数量
 */

public class TicketOrderBuyNumFrament extends BaseFragment {
    @ViewInject(R.id.ticket_buy_number_rly)
    AddAndReduceLinearLayout ticket_buy_number_rly;
    @ViewInject(R.id.ticket_buy_tv)
    TextView ticket_buy_tv;
    /**
     * Unit price as text; replaced by refreshViewByPrice and parsed by orderAllPrice.
     */
    public String price;
    /**
     * Count used for the total; the add and reduce callbacks set it directly, and
     * refreshViewByBuyNum sets it only when its argument is in range.
     */
    public int buyNum;
    /**
     * Inclusive bounds taken from the product; both stay 0 when no product is cached, so then only
     * a count of 0 passes the range check.
     */
    private int minNum;
    private int maxNum;
    SceneryDetailsProduct sceneryDetailsProduct;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fill_date_num_fragment, container, false);
        // Binds the @ViewInject fields; this must happen before initData touches them from
        // onViewCreated.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {

        getActivity().getIntent();
        sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        if (sceneryDetailsProduct != null) {
            price = sceneryDetailsProduct.getPj_xsj();
            minNum = sceneryDetailsProduct.getDcgmzxl();
            maxNum = sceneryDetailsProduct.getDcgmzdl();
            // The stepper starts at the minimum, so the first refresh below also uses minNum.
            ticket_buy_number_rly.setDefultShowNumber(minNum);
            ticket_buy_number_rly.setMinNumber(minNum);
            ticket_buy_number_rly.setMaxNumber(maxNum);
            ticket_buy_number_rly.setInputMAXToast("最多购买" + maxNum + "张");
            ticket_buy_number_rly.setInputMINToast("最少购买" + minNum + "张");
            buyNum = ticket_buy_number_rly.getCurrentNumber();
            refreshViewByBuyNum(minNum);
            // Type 1 keeps the stepper visible only in B2C when getSfxyzj is "0"; under B2G any
            // type other than 2 hides it.
            refreshButtonView(1);
        }
        //添加回调
        ticket_buy_number_rly.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {

            @Override
            public void execute(int number) {
                buyNum = number;
                refreshViewByBuyNum(number);
            }
        });

        //减回调
        ticket_buy_number_rly.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {

            @Override
            public void execute(int number) {
                buyNum = number;
                refreshViewByBuyNum(number);
            }

        });
        //可输入回调
        ticket_buy_number_rly.setBooleanEditNumber(true);
        // Typed numbers do not set buyNum here; refreshViewByBuyNum stores them only when they are
        // in range.
        ticket_buy_number_rly.setOnAfterTextChanged(new AddAndReduceLinearLayout.OnAfterTextChanged() {

            @Override
            public void execute(int number) {
                refreshViewByBuyNum(number);
            }
        });
    }

    /**
     * Applies a count only if minNum <= buyNum <= maxNum. For example, with bounds 1..5, a 6 is
     * ignored and both the label and buyNum stay as they were, while a 3 with price "120" shows
     * "¥120X3". Out-of-range values never reach the host. The host must be a
     * TicketWriteOrderActivity, since refreshPrice is called through a cast.
     */
    public void refreshViewByBuyNum(int buyNum) {
        if (buyNum >= minNum && buyNum <= maxNum) {
            this.buyNum = buyNum;
            if (StringUtils.isNotBlank(price))
                ticket_buy_tv.setText("¥" + price + "X" + String.valueOf(buyNum));
            else
                ticket_buy_tv.setText("¥X" + String.valueOf(buyNum));

            ((TicketWriteOrderActivity) getActivity()).refreshPrice();
        }
    }

    /**
     * Stores a new unit price with no range check and redraws with the current buyNum; a blank
     * price shows "¥X" followed by the count.
     */
    public void refreshViewByPrice(String price) {
        this.price = price;
        if (StringUtils.isNotBlank(price))
            ticket_buy_tv.setText("¥" + price + "X" + String.valueOf(buyNum));
        else
            ticket_buy_tv.setText("¥X" + String.valueOf(buyNum));

        ((TicketWriteOrderActivity) getActivity()).refreshPrice();
    }

    /**
     * The total is buyNum times the parsed price via Arith.mul, so 3 and "120" give 360.0. price
     * must be a numeric string, because Double.parseDouble throws on null or unparseable text.
     */
    public double orderAllPrice() {

        double prices = Double.parseDouble(price);
        double allPrice = Arith.mul(buyNum, prices);
        return allPrice;
    }

    public String getPrice() {
        return price;
    }

    /**
     * 门票购买数量一栏是否显示
     */
    public void refreshButtonView(int type) {
        // Requires sceneryDetailsProduct to be loaded. Any apptraveltype other than B2C or B2G
        // leaves visibility untouched.
        String realSystem = sceneryDetailsProduct.getSfxyzj();
        if ("B2C".equals(apptraveltype)) {

            if (StringUtils.isNotBlank(realSystem)) {
                if ("0".equals(realSystem)) {
                    ticket_buy_number_rly.setVisibility(View.VISIBLE);
                } else if ("1".equals(realSystem)) {
                    ticket_buy_number_rly.setVisibility(View.GONE);
                }
            }
        } else if ("B2G".equals(apptraveltype)) {

            // Only type 2 can show the stepper under B2G; showing it re-applies the stepper's
            // current number so the label and the host total match it.
            if (2 == type) {
                if ("0".equals(realSystem)) {
                    ticket_buy_number_rly.setVisibility(View.VISIBLE);
                    refreshViewByBuyNum(ticket_buy_number_rly.getCurrentNumber());

                } else if ("1".equals(realSystem)) {
                    ticket_buy_number_rly.setVisibility(View.GONE);
                }
            } else {
                ticket_buy_number_rly.setVisibility(View.GONE);
            }
        }

    }
}
