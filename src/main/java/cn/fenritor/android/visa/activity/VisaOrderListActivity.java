/*
 * Shows visa orders under two tabs, normal and refund, each backed by its own list fragment. The
 * right title button opens OrderListScreenActivity with the current tab's request, and the edited
 * request that comes back in onActivityResult reloads that same tab. For the B2G travel type, two
 * title buttons set sxfw to "1" or "2" on the current tab's request and reload it. refreshTopView
 * shows a marker on the filter text whenever the current tab's request has any conditions.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.visa.fragment.VisaOrderCancelListFragment;
import cn.fenritor.android.visa.fragment.VisaOrderNormalListFragment;
import cn.fenritor.android.visa.request.VisaOrderCancelListRequest;
import cn.fenritor.android.visa.request.VisaOrderListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证订单列表
 */
@ContentView(R.layout.visa_order_list_layout)
public class VisaOrderListActivity extends BaseActivity {

	/**
	 * 0 is the normal tab and 1 the refund tab; only the page-change callback updates it.
	 */
	private int currentPager; // 当前页
	/**
	 * Request code used for the filter screen and checked first in onActivityResult.
	 */
	public final static int ORDER_FILTER = 6;
	@ViewInject(R.id.visa_order_list_topview)
	public TopView topView;
	@ViewInject(R.id.visa_order_list_toolbutton)
	HorizontalScrollToolButtom toolButton;
	/** 是否第一次进入 */
	public static boolean isFirst = true;
	/** 正常签证票列表 */
	public static VisaOrderNormalListFragment normalFragment = new VisaOrderNormalListFragment();
	/** 退款签证票列表 */
	public static VisaOrderCancelListFragment cancelFragment = new VisaOrderCancelListFragment();
	/**
	 * Holds the normal fragment at index 0 and the refund fragment at index 1, matching the tab
	 * titles and currentPager.
	 */
	ArrayList<Fragment> list = new ArrayList<Fragment>();
	public boolean isfirst = true;
	/**
	 * Read from the intent extra, defaulting to 0; a value of 1 presets currentList to "2".
	 */
	int tag;

	/**
	 * The sxfw value last chosen: "1" from the left title button and "2" from the right.
	 */
	private String currentList;
	String startDate;
	String endDate;

	/**
	 * 普通订单totle
	 * 
	 * @param num
	 */
	public void commonList(int num) {

		// Example: num 3 makes the first tab read "普通订单(3)".
		toolButton.setTitelShowByIndex(0, "普通订单" + "(" + num + ")");
	}

	/**
	 * 退款订单totle
	 * 
	 * @param num
	 */
	public void refundList(int num) {
		toolButton.setTitelShowByIndex(1, "退款订单" + "(" + num + ")");
	}

	@Override
	public void initWidget() {
		tag = getIntent().getIntExtra("tag", 0);
		if (tag == 1)
			currentList = "2";
		initTitle();
		initData();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private void initTitle() {
		topView.setTitle("订单列表");
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				finish();
			}
		});
		topView.setRighttext("筛选");
		// The personal/all toggle is shown only for the B2G travel type.
		if("B2G".equals(apptraveltype)){
			topView.showTitleCheckLayout();
			topView.setTitleLeftBtnText("个人订单");
			topView.setTitleRightBtnText("全部订单");
			topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
				
				@Override
				public void onClick() {
					currentList = "1";
					// The choice applies only to the visible tab's request, so the other tab keeps
					// its previous sxfw value.
					if (currentPager == 0) {
						VisaOrderListRequest listRequest = normalFragment
								.getRequest();
						if ("B2G".equals(apptraveltype))
							listRequest
									.setSxfw(currentList);
						normalFragment.refreshvCurrentView(listRequest);
					} else if (1 == currentPager) {
						VisaOrderCancelListRequest refund = cancelFragment
								.getRequest();
						if ("B2G".equals(apptraveltype))
							refund.setSxfw(currentList);
						cancelFragment.refreshvCurrentView(refund);
					}
					refreshTopView();
				}
			});
			topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
				
				@Override
				public void onClick() {
					currentList = "2";
					if (currentPager == 0) {
						VisaOrderListRequest listRequest = normalFragment
								.getRequest();
						if ("B2G".equals(apptraveltype))
							listRequest
									.setSxfw(currentList);
						normalFragment.refreshvCurrentView(listRequest);
					} else if (1 == currentPager) {
						VisaOrderCancelListRequest refund = cancelFragment
								.getRequest();
						if ("B2G".equals(apptraveltype))
							refund.setSxfw(currentList);
						cancelFragment.refreshvCurrentView(refund);
					}
					refreshTopView();
				}
			});
			
		}
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent i = new Intent(VisaOrderListActivity.this, OrderListScreenActivity.class);
				if (currentPager == 0) {
					// The request goes out under a key specific to each tab, and onActivityResult
					// reads it back with the same key and cast.
					i.putExtra("TYPE", 11);
					i.putExtra("visaOrderListRequest", normalFragment.getRequest());
				} else if (currentPager == 1) {
					i.putExtra("TYPE", 15);
					i.putExtra("visaOrderCancelListRequest", cancelFragment.getRequest());
				}
				startActivityForResult(i, ORDER_FILTER);
			}
		});
	}
	public void refreshTopView() {
		if (currentPager == 0) {
			// The filter text shows its marker only while the current tab's request has
			// conditions.
			if (normalFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		} else {
			if (cancelFragment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		}
	}
	private void initData() {
		ArrayList<String> toolTitle = new ArrayList<String>();
		toolTitle.add("普通订单");
		toolTitle.add("退款订单");
		toolButton.setCurrentItem(0);
		// Both static fields are reassigned here, so they point to the fragments this instance
		// adds to the pager.
		normalFragment = new VisaOrderNormalListFragment();
		cancelFragment = new VisaOrderCancelListFragment();
		list.add(normalFragment);
		list.add(cancelFragment);
		toolButton.setNoScrollAdapger(toolTitle, new CommonFragmentAdapter(getSupportFragmentManager(), list));
		toolButton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

			@Override
			public void onChange(int oldPos, int newPos) {
				// Repainting the marker on every page change keeps it in line with the newly
				// visible tab's request.
				currentPager = newPos;
				refreshTopView();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ORDER_FILTER) {
			// A result with no data leaves both lists as they were.
			if (data != null) {
				if (currentPager == 0) {
					VisaOrderListRequest listRequest = (VisaOrderListRequest) data.getSerializableExtra("visaOrderListRequest");
					normalFragment.refreshvCurrentView(listRequest);
				} else if (1 == currentPager) {
					VisaOrderCancelListRequest refundRequest = (VisaOrderCancelListRequest) data
							.getSerializableExtra("visaOrderCancelListRequest");
					cancelFragment.refreshvCurrentView(refundRequest);
				}
				refreshTopView();
			}
		} else if (requestCode == 100) {// 刷新普通订单列表
			normalFragment.refreshView(false);
		} else if (requestCode == 101) {// 刷新退款订单列表
			cancelFragment.refreshView(false);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
