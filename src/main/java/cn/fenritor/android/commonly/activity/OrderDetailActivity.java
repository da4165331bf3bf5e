package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailDistributionFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailInsuranceFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailTravelFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ContentView;

/**
 * The frame of the order detail screens. A screen names its order (getDDLX, getDDBH), loads it
 * and then hands its own base section to initView, which lays out below it the shared sections
 * the order has: delivery, trip, insurance and approval records. The price bar at the bottom is
 * priceFragment; the error layout around the sections shows load failures.
 */
@ContentView(R.layout.common_order_detail_activity)
public abstract class OrderDetailActivity extends BaseActivity {

	private TopView topView;
	private ContentErrorLayout contentLayout;
	private View bottomLayout;

	public CommonBottomPriceFragment priceFragment;
	public OrderDetailInsuranceFragment insuranceFragment;
	public OrderDetailApprovalFragment approvalFragment;
	public OrderDetailTravelFragment travelFragment;
	public OrderDetailDistributionFragment distributionFragment;
	private OrderDetailInsuranceInter orderDetailInsuranceInter;

	/** The order type code, e.g. "03001" for a hotel order. */
	public abstract String getDDLX();

	/** The order number, "" until the order has loaded. */
	public abstract String getDDBH();

	/**
	 * Runs when the frame layout is set, before the screen's initWidget: finds the frame's views
	 * and puts the price bar in.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		if (topView != null) {
			return;
		}
		topView = (TopView) findViewById(R.id.order_detail_activity_topview);
		contentLayout = (ContentErrorLayout) findViewById(R.id.order_detail_activity_content_layout);
		bottomLayout = findViewById(R.id.order_detail_activity_bottom_layout);
		contentLayout.init(findViewById(R.id.order_detail_activity_scrollview), 1);
		priceFragment = new CommonBottomPriceFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_activity_bottom_layout, priceFragment)
				.commitAllowingStateLoss();
	}

	public void setTitleValue(String title) {
		topView.setTitle(title);
	}

	/** What the title bar's back arrow does instead of closing the screen. */
	public void setDoBack(TopView.Dobutton doBack) {
		topView.setGoBackbutton(doBack);
	}

	/**
	 * Lays out the order: baseFragment first, then the delivery section when distribution is
	 * given, the trip section when travel is given, the insurance section when isShowInsurance and
	 * the approval records when isShowApproval. Calling it again replaces the sections.
	 */
	public void initView(Fragment baseFragment, boolean isShowInsurance, OrderDetailDistribution distribution,
			OrderDetailTravel travel, boolean isShowApproval) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.order_detail_activity_base_layout, baseFragment);
		if (distribution != null) {
			distributionFragment = new OrderDetailDistributionFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("OrderDetailDistribution", distribution);
			distributionFragment.setArguments(bundle);
			transaction.replace(R.id.order_detail_activity_distribution_layout, distributionFragment);
		}
		if (travel != null) {
			travelFragment = new OrderDetailTravelFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("OrderDetailTravel", travel);
			travelFragment.setArguments(bundle);
			transaction.replace(R.id.order_detail_activity_travel_layout, travelFragment);
		}
		if (isShowInsurance) {
			insuranceFragment = new OrderDetailInsuranceFragment();
			OrderDetailInsuranceRequest insuranceRequest = new OrderDetailInsuranceRequest();
			insuranceRequest.setDdbh(getDDBH());
			insuranceRequest.setDdlx(getDDLX());
			Bundle bundle = new Bundle();
			bundle.putSerializable("OrderDetailInsuranceRequest", insuranceRequest);
			insuranceFragment.setArguments(bundle);
			if (orderDetailInsuranceInter != null) {
				insuranceFragment.setInterface(orderDetailInsuranceInter);
			}
			transaction.replace(R.id.order_detail_activity_insurance_layout, insuranceFragment);
		}
		if (isShowApproval) {
			approvalFragment = new OrderDetailApprovalFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("GetOrderApprovalRecordsRequest", getApprovalRequest());
			approvalFragment.setArguments(bundle);
			transaction.replace(R.id.order_detail_activity_approval_layout, approvalFragment);
		}
		transaction.commitAllowingStateLoss();
	}

	private GetOrderApprovalRecordsRequest getApprovalRequest() {
		GetOrderApprovalRecordsRequest request = new GetOrderApprovalRecordsRequest();
		request.setDdbh(getDDBH());
		request.setDdlx(getDDLX());
		return request;
	}

	/** Shows the reloaded delivery and trip data in their sections. */
	public void refreshView(OrderDetailDistribution distribution, OrderDetailTravel travel) {
		if (distributionFragment != null && distribution != null) {
			distributionFragment.refreshView(distribution);
		}
		if (travelFragment != null && travel != null) {
			travelFragment.refreshView(travel);
		}
	}

	/** Reloads the approval records. */
	public void refreshApprovalFragment() {
		if (approvalFragment != null) {
			approvalFragment.refreshView(getApprovalRequest());
		}
	}

	public OrderDetailApprovalFragment getApprovalFragment() {
		return approvalFragment;
	}

	public OrderDetailTravelFragment getTravelFragment() {
		return travelFragment;
	}

	/** Takes a section out of the screen (e.g. an approval section with no records). */
	public void removeFragment(Fragment fragment) {
		if (fragment == null) {
			return;
		}
		if (fragment.isAdded()) {
			getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
		}
		if (fragment == approvalFragment) {
			approvalFragment = null;
		} else if (fragment == insuranceFragment) {
			insuranceFragment = null;
		} else if (fragment == travelFragment) {
			travelFragment = null;
		} else if (fragment == distributionFragment) {
			distributionFragment = null;
		}
	}

	/** Who hears the insurance policies of the order once they are loaded. */
	public void setOrderDetailInsuranceInter(OrderDetailInsuranceInter orderDetailInsuranceInter) {
		this.orderDetailInsuranceInter = orderDetailInsuranceInter;
		if (insuranceFragment != null) {
			insuranceFragment.setInterface(orderDetailInsuranceInter);
		}
	}

	public void refreshBootomPriceViewShow(BottomPriceInfo bottomPriceInfo) {
		priceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/** The price lines the price bar's detail shows. */
	public void refreshBootomPriceViewShow(ArrayList<PriceInfo> priceInfos) {
		priceFragment.refreshPriceData(priceInfos);
	}

	/** The price lines and the title of their total. */
	public void refreshBootomPriceViewShow(ArrayList<PriceInfo> priceInfos, String totalPriceTitle) {
		priceFragment.refreshPriceData(priceInfos, totalPriceTitle);
	}

	public boolean booleanPopWindowIsShow() {
		return priceFragment.booleanPopWindowIsShow();
	}

	public void dissPopWindow() {
		priceFragment.dissPopWindow();
	}

	public void refreshBootomPriceViewVisible(boolean isVisible) {
		SetViewUtils.setVisible(bottomLayout, isVisible);
	}

	/** Shows the order (after a successful load). */
	public void contralSuccessViewShow() {
		contentLayout.setSuccessViewShow();
	}

	/**
	 * Shows a load failure. state 0: the request failed (a network message, and a way to the
	 * settings when there is no network); 1: no data; 2: the server refused (its message rtp).
	 * retry, when given, is what the error layout's button does.
	 */
	public void contralFailViewShow(String rtp, int state, ContentErrorLayoutInterface retry) {
		if (retry != null) {
			contentLayout.setCommonButtonLayout(retry);
		}
		if (state == 0) {
			if (CommonlyLogic.isNetworkConnected(this)) {
				contentLayout.setFailViewShowMesage(R.mipmap.system_exception, rtp);
				if (retry != null) {
					contentLayout.setOtherButtonOnclickListener(getResources().getString(R.string.refresh_data), retry);
				}
			} else {
				contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", rtp);
				contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						CommonlyLogic.jumpActivity(OrderDetailActivity.this);
					}
				});
			}
		} else if (state == 1) {
			contentLayout.setFailViewShowMesage(R.mipmap.no_data, rtp);
		} else if (state == 2) {
			contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), rtp);
		}
	}
}
