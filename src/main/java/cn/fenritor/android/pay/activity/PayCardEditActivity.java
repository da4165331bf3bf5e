package cn.fenritor.android.pay.activity;

import android.support.v4.app.Fragment;

import cn.fenritor.android.pay.fragment.PayCashCardFragment;
import cn.fenritor.android.pay.fragment.PayCreditCardFragment;
import cn.fenritor.android.pay.fragment.PayYCKFragment;
import cn.fenritor.android.pay.request.PayRequest;

/**
 * Second step of a bank-card payment: the card holder's details and the pay button. MODEL 1 is
 * a debit card, 2 a credit card, any other value pays from the stored balance with an SMS code.
 * The request ("PayRequest") and the chosen card ("BankHistory") come in the intent; the forms
 * read them from there and pay with this screen's payment context.
 */
public class PayCardEditActivity extends PayBaseActivity {

	@Override
	public void initWidget() {
		payRequest = (PayRequest) getIntent().getSerializableExtra("PayRequest");
		int model = getIntent().getIntExtra("MODEL", 1);
		Fragment fragment;
		if (1 == model) {
			topView.setTitle("储蓄卡支付");
			fragment = new PayCashCardFragment();
		} else if (2 == model) {
			topView.setTitle("信用卡支付");
			fragment = new PayCreditCardFragment();
		} else {
			topView.setTitle("预存款支付");
			fragment = new PayYCKFragment();
		}
		setSubmitButtonGone();
		bindContentFragment(fragment);
	}
}
