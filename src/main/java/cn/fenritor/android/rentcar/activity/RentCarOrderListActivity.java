/*
 * Shows rental-car orders in two tabs, normal and refund, inside a horizontal tool button under a
 * title bar. The title's filter button opens OrderListScreenActivity with the current tab's
 * request object. Its result comes back through onActivityResult to that tab's fragment, and then
 * the filter notice is refreshed. For the B2G travel type, two extra title buttons set the scope
 * field on both requests and reload both lists. The fragments sit in static fields, so any code
 * reading them gets the instances created by the latest initBindFragment.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.rentcar.fragment.RentCarNormalOrderListFragment;
import cn.fenritor.android.rentcar.fragment.RentCarRefundOrderListFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_order_list_layout)
public class RentCarOrderListActivity extends BaseActivity {

	@ViewInject(R.id.rent_car_order_list_topview)
	TopView topView;
	@ViewInject(R.id.rent_car_order_list_toolbutton)
	HorizontalScrollToolButtom toolButton;
	/**
	 * These fragments are static, so that other screens reach the list open now; each list screen
	 * makes its own, as a fragment shows in one screen only.
	 */
	public static RentCarNormalOrderListFragment normalOrderListFragment = new RentCarNormalOrderListFragment();
	public static RentCarRefundOrderListFragment refundOrderListFragment = new RentCarRefundOrderListFragment();
	/**
	 * Request codes for the filter screen; they equal the tab positions, so the same constants are
	 * also compared with toolButton.getCurrentPosition().
	 */
	public static final int NOMAL_SCREEN_CODE = 0;
	public static final int RENT_SCREEN_CODE = 1;

	@Override
	public void initWidget() {
		initTitle();
		initBindFragment();
	}

	/**
	 * Writes a count into a tab title; for example type 0 and zts 5 give "普通订单(5)" on tab 0, while
	 * any type other than 0 or 1 changes nothing.
	 */
	public void refreshToolButtonView(int type, int zts) {
		if (type == 0) {
			toolButton.setTitelShowByIndex(0, "普通订单(" + zts + ")");
		} else if (RENT_SCREEN_CODE == type) {
			toolButton.setTitelShowByIndex(1, "退款订单(" + zts + ")");
		}
	}
	
	private void initTitle() {
		topView.setTitle("订单列表");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				finish();
			}
		});
		// The personal/all order switch exists only when the app travel type is "B2G"; other types
		// get just the back and filter buttons.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			topView.showTitleCheckLayout();
			topView.setTitleLeftBtnText("个人订单");
			topView.setTitleRightBtnText("全部订单");
			topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					// The scope buttons act only while tab 0 is selected, and then set the same
					// scope value on both requests and reload both lists; with tab 1 selected a
					// click does nothing.
					if (toolButton.getCurrentPosition() == 0) {
						normalOrderListFragment.getRequest().setSxfw("1");
						normalOrderListFragment.refreshView(false);
						refundOrderListFragment.getRequest().setSxfw("1");
						refundOrderListFragment.refreshView(false);
					}
				}
			});
			topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				@Override
				public void onClick() {
					if (toolButton.getCurrentPosition() == 0) {
						normalOrderListFragment.getRequest().setSxfw("2");
						normalOrderListFragment.refreshView(false);
						refundOrderListFragment.getRequest().setSxfw("2");
						refundOrderListFragment.refreshView(false);
					}
				}
			});
		}
		topView.setRightButtontext("筛选");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				if (toolButton.getCurrentPosition() == 0) {
					Intent intent = new Intent(RentCarOrderListActivity.this, OrderListScreenActivity.class);
					// Each tab sends its request under its own extra key and TYPE value (12 here,
					// 16 for refunds), and uses its tab position as the request code so the result
					// is routed back in onActivityResult.
					intent.putExtra("RentCarOrderListRequest", normalOrderListFragment.getRequest());
					intent.putExtra("TYPE", 12);
					startActivityForResult(intent, NOMAL_SCREEN_CODE);
				} else if (RENT_SCREEN_CODE == toolButton.getCurrentPosition()) {
					Intent intent = new Intent(RentCarOrderListActivity.this, OrderListScreenActivity.class);
					intent.putExtra("TYPE", 16);
					intent.putExtra("RentCarRefundOrderListRequest", refundOrderListFragment.getRequest());
					startActivityForResult(intent, RENT_SCREEN_CODE);
				}
			}
		});
	}

	private void initBindFragment() {
		ArrayList<String> icatorStr = new ArrayList<String>();
		icatorStr.add("普通订单");
		icatorStr.add("退款订单");
		ArrayList<Fragment> fragments = new ArrayList<>();
		// Replaces the instances from the field initializers, so the static fields and the adapter
		// always hold the same new pair.
		normalOrderListFragment = new RentCarNormalOrderListFragment();
		refundOrderListFragment = new RentCarRefundOrderListFragment();
		fragments.add(normalOrderListFragment);
		fragments.add(refundOrderListFragment);
		toolButton.setLineShow(false);
		toolButton.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
		// An "isCancleOrder" extra of true opens the refund tab at index 1; a missing extra
		// defaults to false and selects the normal tab.
		if (getIntent().getBooleanExtra("isCancleOrder", false)) {
			toolButton.setCurrentItem(1);
		} else {
			toolButton.setCurrentItem(0);
		}
		// Each tab switch updates the filter notice to match the newly selected tab's request.
		toolButton.setOnClickItem(new HorizontalScrollToolButtom.OnClickItem() {
			@Override
			public void onClick(int oldPos, int newPos) {
				refreshTopView(newPos);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent skips both forwarding and the notice refresh; otherwise the result
		// goes to the fragment matching the request code, with that same code.
		if (data != null) {
			if (requestCode == NOMAL_SCREEN_CODE) {
				normalOrderListFragment.onActivityResult(NOMAL_SCREEN_CODE, resultCode, data);
			} else if (requestCode == RENT_SCREEN_CODE) {
				refundOrderListFragment.onActivityResult(RENT_SCREEN_CODE, resultCode, data);
			}
			// Uses the current tab rather than requestCode, so the notice always reflects the
			// visible list.
			refreshTopView(toolButton.getCurrentPosition());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows the notice on the filter text while the tab's request has conditions (isNoConditions
	 * false) and hides it otherwise; positions other than 0 and 1 leave it unchanged.
	 */
	private void refreshTopView(int pos) {
		if (pos == 0) {
			if (normalOrderListFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		} else if (RENT_SCREEN_CODE == pos) {
			if (refundOrderListFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		}
	}
}
