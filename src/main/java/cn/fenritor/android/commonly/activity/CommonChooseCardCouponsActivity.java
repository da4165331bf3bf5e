/*
 * Hosts the card and coupon chooser fragment and, when the top bar's confirm button is pressed,
 * returns that fragment's list under "PayTypeBeans" with result code 103. The "TYPE" extra
 * (default 1) only picks the title: 1 means choose coupon, and any other value means choose travel
 * card.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.ChooseCardCouponsFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_choose_card_coupons_activity)
public class CommonChooseCardCouponsActivity extends BaseActivity {
	@ViewInject(R.id.choose_card_coupons_list_data_layout)
	LinearLayout list_data_layout;
	@ViewInject(R.id.choose_card_coupons_topview)
	TopView topView;
	
	ChooseCardCouponsFragment chooseCardCouponsFragment = new ChooseCardCouponsFragment();
	
	@Override
	public void initWidget() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.add(R.id.choose_card_coupons_list_data_layout,chooseCardCouponsFragment)
		.commit();
		
		int type = getIntent().getIntExtra("TYPE", 1);
		topView.setTitle(1==type?"选择优惠券":"选择商旅卡");
		topView.setRightButtontext("确定");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Reuses the launching intent, so its original extras go back to the caller
				// together with the chosen list.
				Intent intent = getIntent();
				intent.putExtra("PayTypeBeans", chooseCardCouponsFragment.getList());
				setResult(103, intent);
				finish();
			}
		});
	}

}
