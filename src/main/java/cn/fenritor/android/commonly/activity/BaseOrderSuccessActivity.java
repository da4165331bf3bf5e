package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ScrollView;

import java.util.ArrayList;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonInternationalOrderSuccessPromotFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderSuccessPromotFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;

/**
 * The frame of the screens shown after an order is placed: a note of the result and the order
 * number at the top, the screen's order section (initInformationFragment) and notice section
 * (initInformationNoticeFragment) below it, the price bar at the bottom. Pulling down reloads
 * (pullTorefreshView); back goes where goBack says. A screen sets its sections and then calls
 * super.initWidget().
 */
@ContentView(R.layout.common_order_success_activity)
public abstract class BaseOrderSuccessActivity extends BaseActivity {

	private TopView topView;
	private PullToRefreshScrollView scrollView;
	private Fragment informationFragment;
	private Fragment noticeFragment;
	private CommonOrderSuccessPromotFragment promotFragment;
	private CommonInternationalOrderSuccessPromotFragment internationalPromotFragment;
	public CommonBottomPriceFragment priceFragment;

	/** Whether the order was placed. */
	public abstract boolean isBoorSuccess();

	/** Whether it is an international hotel order (which has its own result note). */
	public abstract boolean isHotelInternational();

	/** Which kind of order, as the result note counts them (1 hotel, ...). */
	public abstract int orderType();

	public abstract String orderNumber();

	/** Where back leads from this screen. */
	public abstract void goBack();

	/** Reloads the order after a pull; refreshView is the pulled view, to be told when done. */
	public abstract void pullTorefreshView(PullToRefreshScrollView refreshView);

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		if (topView != null) {
			return;
		}
		topView = (TopView) findViewById(R.id.order_success_activity_topview);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.order_success_activity_scrollview);
		priceFragment = new CommonBottomPriceFragment();
	}

	/** The screen's order section. */
	public void initInformationFragment(Fragment fragment) {
		informationFragment = fragment;
	}

	/** The screen's notice section. */
	public void initInformationNoticeFragment(Fragment fragment) {
		noticeFragment = fragment;
	}

	@Override
	public void initWidget() {
		topView.setTitle(isBoorSuccess() ? "下单成功" : "下单失败");
		topView.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				goBack();
			}
		});
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				pullTorefreshView(scrollView);
			}
		});
		Bundle bundle = new Bundle();
		bundle.putBoolean("ORDER_RESULT", isBoorSuccess());
		bundle.putString("ORDER_NUMBER", orderNumber());
		bundle.putInt("ORDER_TYPE", orderType());
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (isHotelInternational()) {
			internationalPromotFragment = new CommonInternationalOrderSuccessPromotFragment();
			internationalPromotFragment.setArguments(bundle);
			transaction.replace(R.id.order_success_activity_promot_layout, internationalPromotFragment);
		} else {
			promotFragment = new CommonOrderSuccessPromotFragment();
			promotFragment.setArguments(bundle);
			transaction.replace(R.id.order_success_activity_promot_layout, promotFragment);
		}
		if (informationFragment != null) {
			transaction.replace(R.id.order_success_activity_information_layout, informationFragment);
		}
		if (noticeFragment != null) {
			transaction.replace(R.id.order_success_activity_notice_layout, noticeFragment);
		}
		transaction.replace(R.id.order_success_activity_bottom_layout, priceFragment);
		transaction.commitAllowingStateLoss();
	}

	public void setTopTitle(String title) {
		topView.setTitle(title);
	}

	/**
	 * Shows the loaded order in the result note: whether it is guaranteed, its state, the result
	 * title and text, when it was booked and how it is paid (zflx).
	 */
	public void refreshOrderStaue(boolean isGuarantee, String orderState, String resultTitle, String resultPromot, String orderTime,
			String zflx) {
		if (promotFragment != null) {
			promotFragment.refreshOrderStaue(isGuarantee, orderState, resultTitle, resultPromot, orderTime, zflx);
		} else if (internationalPromotFragment != null) {
			internationalPromotFragment.refreshOrderStaue(isGuarantee, orderState, resultTitle, resultPromot, orderTime, zflx);
		}
	}

	/** The price bar and the price lines of its detail. */
	public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo, ArrayList<PriceInfo> priceInfos) {
		priceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
		priceFragment.refreshPriceData(priceInfos);
	}

	@Override
	public void onBackPressed() {
		goBack();
	}
}
