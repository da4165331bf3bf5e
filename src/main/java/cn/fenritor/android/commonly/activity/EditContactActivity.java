/*
 * Shows one contact-editing fragment inside a single container, chosen by the integer "type"
 * Intent extra: 1 train, 2 flight, 3 ticket, 4 travel, 5 visa. The default title is replaced only
 * for types 1 and 3. Any other type value commits an empty transaction, leaving the container
 * unchanged. Swipe-back is turned off for this screen.
 */
package cn.fenritor.android.commonly.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.FlightEditContacFragment;
import cn.fenritor.android.commonly.fragment.TicketEditeContacFragment;
import cn.fenritor.android.commonly.fragment.TrainEditContacFragment;
import cn.fenritor.android.commonly.fragment.TravelEditContacFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.fragment.VisaEditContactFragment;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_edit_contact)
public class EditContactActivity extends BaseActivity {
	@ViewInject(R.id.topview_edit)
	TopView topview_edit;
	@ViewInject(R.id.ll_edit_contact)
	LinearLayout ll_edit_contact;

	private TrainEditContacFragment trainEditContacFragment;
	private FlightEditContacFragment flightEditContacFragment;
	private TicketEditeContacFragment ticketEditeContacFragment;
	private TravelEditContacFragment travelEditContacFragment;
	private VisaEditContactFragment visaEditContactFragment;

	/**
	 * Set once in initData from the Intent; the default is 1 when the extra is absent.
	 */
	private int type;

	@Override
	public void initWidget() {
		
		topview_edit.setTitle("修改联系人");
		
		// Disabling swipe-back means the user can leave only through the normal back actions.
		setSwipeBackEnable(false);

		initData();
	}

	private void initData() {
		// A missing extra falls back to 1, so the train passenger editor is shown.
		type = getIntent().getIntExtra("type", 1);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		if (1 == type) {
			topview_edit.setTitle("修改乘客信息");
			trainEditContacFragment = new TrainEditContacFragment();
			// The fragment was just created, so isAdded is false and this branch runs every time.
			if (!trainEditContacFragment.isAdded()) {
				// Child views are cleared before the replace so nothing already in the container
				// remains under the fragment.
				if (ll_edit_contact.getChildCount() > 0) {
					ll_edit_contact.removeAllViews();
				}
				fragmentTransaction.replace(R.id.ll_edit_contact, trainEditContacFragment);
			}
		} else if (2 == type) {
			flightEditContacFragment = new FlightEditContacFragment();
			if (!flightEditContacFragment.isAdded()) {
				if (ll_edit_contact.getChildCount() > 0) {
					ll_edit_contact.removeAllViews();
				}
				fragmentTransaction.replace(R.id.ll_edit_contact, flightEditContacFragment);
			}
		} else if (3 == type) {
			topview_edit.setTitle("修改取票人信息");
			ticketEditeContacFragment = new TicketEditeContacFragment();
			if (!ticketEditeContacFragment.isAdded()) {
				if (ll_edit_contact.getChildCount() > 0) {
					ll_edit_contact.removeAllViews();
				}
				fragmentTransaction.replace(R.id.ll_edit_contact, ticketEditeContacFragment);
			}
		} else if (4 == type) {
			travelEditContacFragment = new TravelEditContacFragment();
			if (!travelEditContacFragment.isAdded()) {
				if (ll_edit_contact.getChildCount() > 0) {
					ll_edit_contact.removeAllViews();
				}
				fragmentTransaction.replace(R.id.ll_edit_contact, travelEditContacFragment);
			}
		}else if (5 == type) {
			visaEditContactFragment = new VisaEditContactFragment();
			if (!visaEditContactFragment.isAdded()) {
				if (ll_edit_contact.getChildCount() > 0) {
					ll_edit_contact.removeAllViews();
				}
				fragmentTransaction.replace(R.id.ll_edit_contact, visaEditContactFragment);
			}
		}


		// Committed even when no branch matched; the transaction is then empty and the container
		// keeps its current content.
		fragmentTransaction.commit();
	}

}
