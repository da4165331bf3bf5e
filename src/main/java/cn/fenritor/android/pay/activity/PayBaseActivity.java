package cn.fenritor.android.pay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.Product;
import cn.fenritor.android.pay.fragment.PaytOrderPriceFragment;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Base of the payment screens (the cashier WXPayEntryActivity and the bank-card screens): a top
 * bar, the order price with the amount still to pay, a coupons area, the content fragment and a
 * submit button. The payment context of the current payment (scene, module and function numbers,
 * travel type) is static, so the card screens opened from the cashier read the same values.
 * Subclasses set themselves up in initWidget and answer getPayRequest; once that has run,
 * payRequest and product are filled and the price header is shown. The back arrow finishes the
 * screen unless setGoBackbutton says otherwise.
 */
@ContentView(R.layout.pay_base_layout)
public class PayBaseActivity extends BaseActivity {

	/** 模块编号 and 功能编号 of the paying scene, sent with every payment call. */
	public static String mkbh, gnbh;
	/** 支付场景 (1 flight, 3 train, 12 car, 82 membership ...), see PayLogic.changeMkbh. */
	public static String sceneType;
	/** B2G travel type of the orders ("1" on business). */
	public static String cllx;
	/** 用车类型 of a car order. */
	public static int yclx;
	/** Name of what is paid for, shown to the payment channels. */
	public String introduce;
	public PayRequest payRequest;
	public Product product = new Product();

	@ViewInject(R.id.pay_base_topview)
	TopView topView;
	@ViewInject(R.id.pay_base_coupons_layout)
	FrameLayout coupons_layout;
	@ViewInject(R.id.pay_base_submit)
	SubmitButton submitButton;

	private PaytOrderPriceFragment priceFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payRequest = getPayRequest();
		if (payRequest == null) {
			payRequest = new PayRequest();
		}
		product.setSubject(introduce);
		product.setPayOrders(payRequest.getDdlist());
		double price = payRequest.getPrice();
		priceFragment = new PaytOrderPriceFragment(price, price, PayLogic.formatPormotBySince(sceneType));
		getSupportFragmentManager().beginTransaction().replace(R.id.pay_base_price_layout, priceFragment).commit();
	}

	/** Once the price header's view is made: 本次支付 is what is paid, the price less the coupons taken (as the cashier shows it). */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		priceFragment.refreshCurrentPayPrice(Arith.sub(payRequest.getPrice(), payRequest.getYhqzje()));
	}

	/**
	 * The request of this payment; the base keeps it in payRequest once initWidget has run.
	 */
	public PayRequest getPayRequest() {
		return payRequest;
	}

	public void setGoBackbutton(TopView.Dobutton dobutton) {
		topView.setGoBackbutton(dobutton);
	}

	/** Shows fragment as the screen's content (the pay ways or a card form). */
	public void bindContentFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.pay_base_content_layout, fragment).commit();
	}

	/** Shows the coupons and deductions above the content. */
	public void bindCouponsFragment(Fragment fragment) {
		SetViewUtils.setVisible(coupons_layout, true);
		getSupportFragmentManager().beginTransaction().replace(R.id.pay_base_coupons_layout, fragment).commit();
	}

	public void setSubmitButtonText(String text) {
		SetViewUtils.setVisible(submitButton, true);
		SetViewUtils.setView(submitButton, text);
	}

	public void setSubmitButtonClick(View.OnClickListener listener) {
		submitButton.setOnClickListener(listener);
	}

	/** Hides the bottom button, for content that brings its own. */
	public void setSubmitButtonGone() {
		SetViewUtils.setVisible(submitButton, false);
	}

	/**
	 * Sets the amount that goes to the payment channel (after coupons, or the channel's part of a
	 * split payment) and shows it as the current amount to pay.
	 */
	public void setDSFPayPrice(double price) {
		product.setZfje(price);
		if (priceFragment != null && priceFragment.getView() != null) {
			priceFragment.refreshCurrentPayPrice(price);
		}
	}
}
