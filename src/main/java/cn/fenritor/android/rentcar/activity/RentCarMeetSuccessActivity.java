/*
 * Fills three containers with the driver information, reservation state and post-success fragments
 * in one transaction, under a fixed title. Each fragment is freshly created, any child views left
 * in its container are cleared, and replace puts the fragment in the container.
 */
package cn.fenritor.android.rentcar.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RemntCatOwnerInfomactionFrangment;
import cn.fenritor.android.rentcar.fragment.RentCatSuccessInformation;
import cn.fenritor.android.rentcar.fragment.ReservedStateFrament;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_rent_cat_meet_success)
public class RentCarMeetSuccessActivity extends BaseActivity {
	@ViewInject(R.id.topview_meet_success)
	TopView topview_meet_success;
	@ViewInject(R.id.owner_information)
	LinearLayout owner_information;
	@ViewInject(R.id.order_information)
	LinearLayout order_information;
	@ViewInject(R.id.success_information)
	LinearLayout success_information;
	protected RentCatSuccessInformation rentCatSuccessInformation;
	protected ReservedStateFrament reservedStateFrament;
	protected RemntCatOwnerInfomactionFrangment remntCatOwnerInfomactionFrangment;
	protected FragmentTransaction fragmentTransaction;
	private FragmentManager fragmentManager;
	@Override
	public void initWidget() {
		topview_meet_success.setTitle("等待接驾");
		// The transaction is kept in a field, so each replace below joins the same batch.
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		// 车主信息
		remntCatOwnerInfomactionFrangment = new RemntCatOwnerInfomactionFrangment();
		// 预约状态
		reservedStateFrament = new ReservedStateFrament();
		// 成功之后
		rentCatSuccessInformation = new RentCatSuccessInformation();
		
		// The fragment was constructed just above, so isAdded is false here and the replace runs
		// each time initWidget runs.
		if (!remntCatOwnerInfomactionFrangment.isAdded() ) {
			// Clears views already in the container so only the fragment's view remains after
			// replace.
			if ( owner_information.getChildCount()>0) {
				owner_information.removeAllViews();
			}
			fragmentTransaction.replace(R.id.owner_information,
					remntCatOwnerInfomactionFrangment);

		}
		//订单信息
		if (!reservedStateFrament.isAdded()) {
			if (order_information.getChildCount()>0) {
				order_information.removeAllViews();
			}
			fragmentTransaction.replace(R.id.order_information, reservedStateFrament);
		}

		if (!rentCatSuccessInformation.isAdded()) {
			if (success_information.getChildCount()>0) {
				success_information.removeAllViews();
			}
			fragmentTransaction.replace(R.id.success_information,
					rentCatSuccessInformation);
		}
		// One commit applies all three replaces together.
		fragmentTransaction.commit();
	}
	
}
