/*
 * Shows an order's message, total price and pay price, each price written as "¥" plus
 * FormatUtils.formatPrice, and a current-price line that starts at the total and can be changed
 * later through refreshCurrentPayPrice.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

/**
 * Values arrive only through the three-argument constructor and are not stored in arguments, so an
 * instance made by the empty constructor shows a null msg and prices of 0.
 */
@SuppressLint({"ValidFragment"})
public class PaytOrderPriceFragment extends BaseFragment{

    private String msg;
    private double totalPrice;
    private double payPrice;
    private TextView msgae_tv;
    private TextView price_tv;
    private TextView pay_price;
    private RelativeLayout edit_layout;
    private TextView current_price;

    public PaytOrderPriceFragment() {
    }
    public PaytOrderPriceFragment(double totalPrice, double payPrice, String msg) {
        this.msg = msg;
        this.totalPrice = totalPrice;
        this.payPrice = payPrice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_order_price_fragment, container,false);
        msgae_tv = (TextView) view.findViewById(R.id.pay_order_price_fragment_msg);
        price_tv = (TextView) view.findViewById(R.id.pay_order_price_fragment_price);
        pay_price = (TextView) view.findViewById(R.id.pay_order_price_fragment_pay_price);
        edit_layout = (RelativeLayout) view.findViewById(R.id.pay_order_price_fragment_current_edit_layout);
        current_price = (TextView) view.findViewById(R.id.pay_order_price_fragment_current_price);
        refreshPrice();
        return view;
    }

    private void refreshPrice() {
        SetViewUtils.setView(msgae_tv,msg);
        SetViewUtils.setView(price_tv,"¥"+ FormatUtils.formatPrice(totalPrice));
        SetViewUtils.setView(pay_price,"¥"+FormatUtils.formatPrice(payPrice));
        // The current price starts at totalPrice, not payPrice; refreshCurrentPayPrice replaces it
        // later.
        SetViewUtils.setView(current_price, "¥"+FormatUtils.formatPrice(totalPrice));
    }
    // Updates only the current-price line. current_price is assigned in onCreateView, so this must
    // be called after the view exists; for example, 12.5 shows as "¥" followed by
    // formatPrice(12.5).
    public void refreshCurrentPayPrice(double price) {
        SetViewUtils.setView(current_price,"¥"+FormatUtils.formatPrice(price));
    }
}
