/*
 * Shows the basic-information tab of a refund order detail. It reads a serialized response and an
 * isSuccess flag from its arguments. On success it gives that response to a set of child
 * fragments, placed into its containers by one child transaction. It then shows the driver section
 * only when a driver name is present, and the refund section only for order status "203". The
 * retry button and pull-to-refresh both call doRequest on the hosting
 * RentCarMeetSendRefundOrderDetailActivity, so this fragment must live in that activity, which can
 * end the spinner through onRefreshComplete.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 
 * 专车退款订单详情页：基本信息
 */

public class RentCarMeetSendRefundBasicFragment extends BaseFragment {

	// 基本信息
	RentCarRefundOrderDetailResponse response;
	// 订单状态
	@ViewInject(R.id.rentcar_orderdetail_state_layout)
	LinearLayout state_layout;
	/**
	 * Built with the argument 2 and later also given MODEL 2 through the shared bundle; field
	 * initializers give each instance of this fragment its own set of children.
	 */
	public RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt = new RentCarOrderDetailstateFragmnt(2);
	@ViewInject(R.id.rentcar_orderdetail_address_layout)
	public LinearLayout address_layout;
	public RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
	// 车型和规则
	@ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
	public LinearLayout ruleinfo_layout;
	public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment = new RentCarOrderDetailRuleFragment();
	// 用车人
	@ViewInject(R.id.rentcar_orderdetail_carman_layout)
	public LinearLayout carman_layout;
	public RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment = new RentCarOrderDetailCarManFragment();
	//联系人
	@ViewInject(R.id.rentcar_orderdetail_contact_layout)
	public LinearLayout contact_layout;
	/**
	 * A second car-man instance that differs from the rider one only by the isContact flag in its
	 * own bundle.
	 */
	public RentCarOrderDetailCarManFragment contactInfoFragment = new RentCarOrderDetailCarManFragment();
	//司机
	@ViewInject(R.id.rentcar_orderdetail_driver_layout)
	public LinearLayout driver_layout;
	public RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment = new RentCarOrderDetailDriverFragment();
	//保险
	@ViewInject(R.id.rentcar_orderdetail_insurance_layout)
	public LinearLayout insurance_layout;
	public RentCarOrderDetailInsuranceFragment rentCarOrderDetailInsuranceFragment = new RentCarOrderDetailInsuranceFragment();
	//退款信息
	@ViewInject(R.id.rentcar_orderdetail_refund_info_layout)
	public LinearLayout refund_info_layout;
	/**
	 * Receives the shared bundle after TYPE 1 is added, so it alone is configured with a TYPE in
	 * this method.
	 */
	public CommonPaymentInformationFragment refundInfoFragment = new CommonPaymentInformationFragment();
	//退款原因
	@ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
	public LinearLayout cancle_reason_lly;
	@ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
	public TextView cancle_reason_tv;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container.
		View view = inflater.inflate(R.layout.rent_car_orderdetail_layout, container, false);
		// Binds every @ViewInject field from the inflated view, including those declared further
		// down the class.
		x.view().inject(this, view);
		return view;
	}

	/**
	 * Filled by the inject call in onCreateView like the fields above; where a field sits in the
	 * class does not matter.
	 */
	@ViewInject(R.id.rentcar_orderdetail_topview)
	TopView topView;
	@ViewInject(R.id.rentcar_orderdetail_content_layout)
	public ContentErrorLayout contentLayout;
	@ViewInject(R.id.pulltorefresh_scrollview)
	public PullToRefreshScrollView pullToRefreshScrollView;
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The shared detail layout carries its own top bar, which this tab hides.
		SetViewUtils.setVisible(topView, false);
		// The error layout is set up around the scroll view before setSuccessViewShow or
		// setFailViewShow is called further down.
		contentLayout.init(pullToRefreshScrollView, 1);
		contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				((RentCarMeetSendRefundOrderDetailActivity)getActivity()).doRequest();
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				((RentCarMeetSendRefundOrderDetailActivity)getActivity()).doRequest();
			}
		});
		// Without arguments nothing is fetched or shown, and the layout stays in its initial
		// state.
		if (getArguments() != null) {
			response = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
			boolean isSuccess = getArguments().getBoolean("isSuccess");
			if(isSuccess){
				Bundle bundle = new Bundle();
				bundle.putInt("MODEL", 2);
				bundle.putSerializable("RentCarRefundOrderDetailResponse", response);
				rentCarOrderDetailstateFragmnt.setArguments(bundle);
				briefInfoFragment.setArguments(bundle);
				rentCarOrderDetailRuleFragment.setArguments(bundle);
				rentCarOrderDetailCarManFragment.setArguments(bundle);
				rentCarOrderDetailDriverFragment.setArguments(bundle);
				rentCarOrderDetailInsuranceFragment.setArguments(bundle);
				bundle.putInt("TYPE", 1);
				refundInfoFragment.setArguments(bundle);
				
				// Separate bundle so that isContact reaches only the contact fragment and not the
				// rider fragment.
				Bundle contactBundle = new Bundle();
				contactBundle.putInt("MODEL", 2);
				contactBundle.putSerializable("RentCarRefundOrderDetailResponse", response);
				contactBundle.putBoolean("isContact", true);
				contactInfoFragment.setArguments(contactBundle);
				
				
				// Uses this fragment's child fragment manager, so the children belong to this
				// fragment; replace keeps one child per container on repeat calls.
				FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
				// Each container id from the layout gets exactly one child; the whole set is
				// committed together.
				beginTransaction.replace(R.id.rentcar_orderdetail_state_layout, rentCarOrderDetailstateFragmnt)
				.replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment)
				.replace(R.id.rentcar_orderdetail_carandruleinfo_layout,rentCarOrderDetailRuleFragment)
				.replace(R.id.rentcar_orderdetail_carman_layout,rentCarOrderDetailCarManFragment)
				.replace(R.id.rentcar_orderdetail_contact_layout,contactInfoFragment)
				.replace(R.id.rentcar_orderdetail_driver_layout,rentCarOrderDetailDriverFragment)
				.replace(R.id.rentcar_orderdetail_insurance_layout,rentCarOrderDetailInsuranceFragment)
				.replace(R.id.rentcar_orderdetail_refund_info_layout,refundInfoFragment)
				.commit();
				//是否显示司机信息
				if(response.getSjxx()!=null&& StringUtils.isNotBlank(response.getSjxx().getSjxm())){
					// Shown only when sjxx exists and its sjxm is not blank; isNotBlank treats
					// null, empty and whitespace-only as blank.
					setDrivelInfoViewShow(true);
				}else{
					setDrivelInfoViewShow(false);
				}
				//是否显示退款信息
				if("203".equals(response.getDdxx().getDdzt())){
					// Only the exact status string "203" shows refund info; any other value,
					// including null, hides it because equals is called on the literal.
					SetViewUtils.setVisible(refund_info_layout,true);
				}else{
					SetViewUtils.setVisible(refund_info_layout,false);
				}
				// The content view is revealed after the children are committed and the section
				// visibility is set.
				contentLayout.setSuccessViewShow();
			}else{
				// The failure path shows the response's rtp text instead of the child sections.
				contentLayout.setFailViewShow(response.getRtp());
			}
		}
	}
	//专车司机信息
	public void setDrivelInfoViewShow(boolean isShow){
		// Toggles the whole driver container, hiding the driver child fragment along with it.
		SetViewUtils.setVisible(driver_layout,isShow);
	}
	
	public void onRefreshComplete(){
		// The view may not exist yet or may already be gone when the activity calls this, so the
		// null check prevents a crash.
		if(pullToRefreshScrollView!=null){
			pullToRefreshScrollView.onRefreshComplete();
		}
	}

}
