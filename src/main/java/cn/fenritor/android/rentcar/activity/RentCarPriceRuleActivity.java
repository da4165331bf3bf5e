/*
 * Shows the pricing rules screen: initWidget sets the title and adds a RentCarPriceRuleFragment
 * into the layout's container view.
 */
package cn.fenritor.android.rentcar.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentCarPriceRuleFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 计费规则
 *
 */
@ContentView(R.layout.rent_car_price_rule_activity)
public class RentCarPriceRuleActivity extends BaseActivity {

	@ViewInject(R.id.rent_car_price_rule_activity_fragment)
	LinearLayout fragment_linear;
	@ViewInject(R.id.rent_car_price_rule_activity_topview)
	TopView topView;

	/**
	 * Created together with the activity, but only attached when initWidget commits the
	 * transaction.
	 */
	RentCarPriceRuleFragment priceRuleFragment = new RentCarPriceRuleFragment();

	@Override
	public void initWidget() {
		topView.setTitle("计费规则");
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		// The container id is the same view bound to fragment_linear; commit schedules the add, so
		// the fragment's view appears once the transaction runs, not on this line.
		fragmentTransaction.add(R.id.rent_car_price_rule_activity_fragment, priceRuleFragment).commit();
	}

}
