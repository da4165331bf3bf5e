/*
 * Hosts three train-order list pages (ordinary, refund, rebooking) in a tab strip and keeps the
 * filter badge in the title bar in step with the page on show. Each page's fragment owns its own
 * search request object. The filter button sends the current page's request to the screening
 * activity, and onActivityResult hands the returned request back to the same fragment so it
 * reloads. In B2G mode, title toggle buttons set currentList, which refreshNet copies into the
 * active request before reloading.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.train.fragment.b2gfragment.CommonOrderFargment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainEndoresOrderFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainRefundOrderFragment;
import cn.fenritor.android.train.request.SearchTrainOrderRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainOrderGqRequest;
import cn.fenritor.android.train.request.b2grequest.SearchTrainReturnTicketRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_order_info)
public class TrainOrderListActivity extends BaseActivity {
	/**
	 * Request code for the screening activity; onActivityResult acts only when the request code
	 * equals this value.
	 */
	public static final int ORDERSCREEN = 17;
	/**
	 * Index of the shown tab: 0 ordinary, 1 refund, 2 rebooking. It starts from the "CurrentPage"
	 * extra (default 0) and is updated on each page change.
	 */
	private int currentPage;
	/*
	 * 个人订单 1 全部订单 2
	 * */
	public String currentList;
	/**
	 * These fragments stay null until initViewPager creates them, so refreshTopView and refreshNet
	 * need initViewPager to have run first.
	 */
	public CommonOrderFargment commonOrderFargment;
	public TrainRefundOrderFragment refundOrderFragment;
	public TrainEndoresOrderFragment endoresOrderFragment;
	@ViewInject(R.id.Ordertpview)
	TopView topView;
	@ViewInject(R.id.train_order_toolbutton)
	HorizontalScrollToolButtom train_order_toolbutton;

	/**
	 * 普通订单界面的订单数量
	 * 
	 * @param sum
	 */
	public void commonList(int sum) {
		// Index 0 matches the title order set in initViewPager; for example, sum 5 shows
		// "普通订单(5)".
		train_order_toolbutton.setTitelShowByIndex(0, "普通订单(" + sum + ")");
	}

	/**
	 * 退票订单界面的数量
	 * 
	 * @param sum
	 */
	public void refundList(int sum) {
		train_order_toolbutton.setTitelShowByIndex(1, "退票订单(" + sum + ")");
	}

	/**
	 * 改签界面的订单数量
	 * 
	 * @param sum
	 */
	public void endoresList(int sum) {
		train_order_toolbutton.setTitelShowByIndex(2, "改签订单(" + sum + ")");
	}

	@Override
	public void initWidget() {
		// Order matters here: initData reads currentPage from the intent before initViewPager uses
		// it as the starting tab.
		initData();
		initTopView();
		initViewPager();
	}

	private void initTopView() {
		topView.setRightButtontext("筛选");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				Intent in = new Intent(TrainOrderListActivity.this, OrderListScreenActivity.class);
				// The TYPE codes 3, 8 and 5 are passed through unchanged. Each request's extra key
				// matches the key read back in onActivityResult.
				switch (train_order_toolbutton.getCurrentPosition()) {
				case 0:
					in.putExtra("TYPE", 3);
					in.putExtra("SearchTrainOrderRequest", commonOrderFargment.getRequest());
					break;
				case 1:
					in.putExtra("TYPE", 8);
					in.putExtra("SearchTrainReturnTicketRequest", refundOrderFragment.getReturnTicketRequest());
					break;
				case 2:
					in.putExtra("TYPE", 5);
					in.putExtra("SearchTrainOrderGqRequest", endoresOrderFragment.getGqRequest());
					break;
				default:
					break;
				}
				startActivityForResult(in, ORDERSCREEN);

			}
		});

	}

	private void initData() {
		currentPage = getIntent().getIntExtra("CurrentPage", 0);

		if (apptraveltype.equals("B2C")) {
			topView.setTitle("订单列表");
		} else if ("B2G".equals(apptraveltype)) {
			topView.showTitleCheckLayout();
			topView.setTitleLeftBtnText("个人订单");
			topView.setTitleRightBtnText("全部订单");

			topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					// Stays null until a toggle is pressed. refreshNet writes this value as sxfw
					// into the current page's request before reloading.
					currentList = "1";
					refreshNet();
					refreshTopView();
				}
			});
			topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {

				@Override
				public void onClick() {
					currentList = "2";
					refreshNet();
					refreshTopView();
				}
			});
		}

	}

	private void initViewPager() {
		ArrayList<String> topTitle = new ArrayList<String>();
		topTitle.add("普通订单");
		topTitle.add("退票订单");
		topTitle.add("改签订单");
		ArrayList<Fragment> pageArray = new ArrayList<Fragment>();
		commonOrderFargment = new CommonOrderFargment();
		refundOrderFragment = new TrainRefundOrderFragment();
		endoresOrderFragment = new TrainEndoresOrderFragment();
		pageArray.add(commonOrderFargment);
		pageArray.add(refundOrderFragment);
		pageArray.add(endoresOrderFragment);
		train_order_toolbutton.setNoScrollAdapger(topTitle,
				new CommonFragmentAdapter(getSupportFragmentManager(), pageArray), currentPage);
		train_order_toolbutton.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {

			@Override
			public void onChange(int oldPosition, int newPosition) {
				// currentPage is set before both refreshes because each of them branches on it.
				currentPage = newPosition;
				refreshTopView();
				refreshNet();
			}
		});
		// The tab is selected now, and then re-applied after 500 ms through a Handler on this
		// thread's looper. The Runnable reads currentPage when it runs, so a page change made in
		// the meantime is what gets applied.
		train_order_toolbutton.setCurrentItem(currentPage);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				train_order_toolbutton.setCurrentPage(currentPage);
			}
		}, 500);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ORDERSCREEN:
			// When the screening activity returns no intent, data is null and nothing changes;
			// resultCode is not checked.
			if (data != null) {
				// This switches on the tab strip's position rather than currentPage, so the
				// returned request goes to whichever tab is showing when the result arrives.
				switch (train_order_toolbutton.getCurrentPosition()) {
				case 0:
					SearchTrainOrderRequest trainOrderRequest = (SearchTrainOrderRequest) data
							.getSerializableExtra("SearchTrainOrderRequest");
					commonOrderFargment.refreshScreenData(trainOrderRequest);
					break;
				case 1:
					SearchTrainReturnTicketRequest returnTicketRequest = (SearchTrainReturnTicketRequest) data
							.getSerializableExtra("SearchTrainReturnTicketRequest");
					refundOrderFragment.refreshScreenData(returnTicketRequest);
					break;
				case 2:
					SearchTrainOrderGqRequest gqRequest = (SearchTrainOrderGqRequest) data
							.getSerializableExtra("SearchTrainOrderGqRequest");
					endoresOrderFragment.refreshScreenData(gqRequest);
					break;
				default:
					break;
				}
				refreshTopView();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The badge is shown when the current page's request carries any condition. The final else
	 * branch covers every currentPage value other than 0 and 1.
	 */
	public void refreshTopView() {
		if (currentPage == 0) {
			if (commonOrderFargment.getRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		} else if (1 == currentPage) {
			if (refundOrderFragment.getReturnTicketRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		} else {
			if (endoresOrderFragment.getGqRequest().isNoConditions()) {
				topView.setRighttextNoticeShow(false);
			} else {
				topView.setRighttextNoticeShow(true);
			}
		}

	}

	/**
	 * Unlike refreshTopView, a currentPage outside 0 to 2 reloads nothing here. Outside B2G, sxfw
	 * is left as it is in the request.
	 */
	private void refreshNet() {
		if (currentPage == 0) {
			SearchTrainOrderRequest listRequest = commonOrderFargment.getRequest();
			if ("B2G".equals(apptraveltype)) {
				listRequest.setSxfw(currentList);
			}
			commonOrderFargment.refreshScreenData(listRequest);
		} else if (1 == currentPage) {
			SearchTrainReturnTicketRequest refund = refundOrderFragment.getReturnTicketRequest();
			if ("B2G".equals(apptraveltype)) {
				refund.setSxfw(currentList);
			}
			refundOrderFragment.refreshScreenData(refund);
		} else if (2 == currentPage) {
			SearchTrainOrderGqRequest gqRequest = endoresOrderFragment.getGqRequest();
			if ("B2G".equals(apptraveltype)) {
				gqRequest.setSxfw(currentList);
			}
			endoresOrderFragment.refreshScreenData(gqRequest);
		}

	}
}
