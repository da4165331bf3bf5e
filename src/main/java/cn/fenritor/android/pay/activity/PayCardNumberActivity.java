package cn.fenritor.android.pay.activity;

import cn.fenritor.android.pay.fragment.PayCardNumberFragment;
import cn.fenritor.android.pay.request.PayRequest;

/**
 * First step of a bank-card payment: the card number (or a card used before). MODEL 1 is a
 * debit card, 2 a credit card; ZFID is the pay way whose banks are supported.
 */
public class PayCardNumberActivity extends PayBaseActivity {

	@Override
	public void initWidget() {
		payRequest = (PayRequest) getIntent().getSerializableExtra("PayRequest");
		int model = getIntent().getIntExtra("MODEL", 1);
		topView.setTitle(1 == model ? "储蓄卡支付" : "信用卡支付");
		setSubmitButtonGone();
		bindContentFragment(new PayCardNumberFragment(model, payRequest, getIntent().getStringExtra("ZFID")));
	}
}
