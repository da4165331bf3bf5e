/*
 * Shows the basic part of a meet/send car order detail, built from a
 * CAR_B2C_getOrderDetailResponse and an isSuccess flag read from the arguments. On success it
 * fills eight container layouts with child fragments (state, brief info, rules, car man, contact,
 * driver, insurance, payment) that all receive the same response. It then toggles the driver and
 * payment sections and switches the error layout to its content view. On failure it shows the
 * failure view with the response's Rtp text. The retry button and pull-to-refresh both ask the
 * hosting RentCarMeetSendOrderDetailActivity to reload, and onRefreshComplete stops the refresh
 * spinner.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarMeetSendOrderDetailBasicFragment extends BaseFragment {
	@ViewInject(R.id.rentcar_orderdetail_topview)
    TopView topView;
    @ViewInject(R.id.rentcar_orderdetail_content_layout)
    public ContentErrorLayout content_layout;
    @ViewInject(R.id.pulltorefresh_scrollview)
    public PullToRefreshScrollView pullToRefreshScrollView;
    @ViewInject(R.id.rentcar_orderdetail_state_layout)
    LinearLayout state_layout;
    @ViewInject(R.id.rentcar_orderdetail_address_layout)
    LinearLayout address_layout;
    @ViewInject(R.id.rentcar_orderdetail_carandruleinfo_layout)
    public LinearLayout ruleinfo_layout;
    @ViewInject(R.id.rentcar_orderdetail_contact_layout)
    public LinearLayout contact_layout;
    @ViewInject(R.id.rentcar_orderdetail_carman_layout)
    public LinearLayout carman_layout;
    @ViewInject(R.id.rentcar_orderdetail_driver_layout)
    public LinearLayout driver_layout;
    @ViewInject(R.id.rentcar_orderdetail_payinfo_layout)
    public LinearLayout payinfo_layout;
    @ViewInject(R.id.rentcar_orderdetail_insurance_layout)
    public LinearLayout insurance_layout;
    @ViewInject(R.id.act_rent_car_special_order_details_price_promot_tv)
    public TextView price_promot_tv;

    @ViewInject(R.id.rent_car_order_details_special_need_lly)
    public LinearLayout special_need_lly;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_lly)
    public LinearLayout cancle_reason_lly;

    @ViewInject(R.id.rent_car_order_details_special_need_tv)
    public TextView special_need_tv;
    @ViewInject(R.id.rent_car_order_details_cancle_reason_tv)
    public TextView cancle_reason_tv;
    /**
     * The child fragments are created once with this fragment and reused across view recreation.
     * The state fragment is constructed with 1.
     */
    public RentCarOrderDetailstateFragmnt rentCarOrderDetailstateFragmnt = new RentCarOrderDetailstateFragmnt(1);
    public RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
    public RentCarOrderDetailRuleFragment rentCarOrderDetailRuleFragment = new RentCarOrderDetailRuleFragment();
    public RentCarOrderDetailCarManFragment rentCarOrderDetailCarManFragment = new RentCarOrderDetailCarManFragment();
    /**
     * Same class as the car man section; it becomes the contact section only through isContact
     * true in its own bundle.
     */
    public RentCarOrderDetailCarManFragment contactInfoFragment = new RentCarOrderDetailCarManFragment();
    public RentCarOrderDetailDriverFragment rentCarOrderDetailDriverFragment = new RentCarOrderDetailDriverFragment();
    public RentCarOrderDetailInsuranceFragment rentCarOrderDetailInsuranceFragment=new RentCarOrderDetailInsuranceFragment();
    public CommonPaymentInformationFragment payInfoFragment = new CommonPaymentInformationFragment();
    CAR_B2C_getOrderDetailResponse response;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_orderdetail_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SetViewUtils.setVisible(topView, false);
        content_layout.init(pullToRefreshScrollView,1 );
        // Both refresh paths cast getActivity to RentCarMeetSendOrderDetailActivity, so hosting
        // this fragment in any other activity throws ClassCastException when they fire.
        content_layout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((RentCarMeetSendOrderDetailActivity)getActivity()).refreshOrderDetail();
            }
        });
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((RentCarMeetSendOrderDetailActivity)getActivity()).refreshOrderDetail();
            }
        });
        // Without arguments nothing below runs, and the content layout stays in whatever state
        // init left it.
        if(getArguments()!=null){
            // The response is read before the isSuccess branch and is dereferenced in both
            // branches and again below, so the arguments must carry a non-null response even on
            // failure.
            response=(CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            boolean isSuccess=getArguments().getBoolean("isSuccess");
            if(isSuccess){
                // The isAdded check on the state fragment stands for all eight children because
                // they are added in one transaction; it keeps them from being added twice.
                if (!rentCarOrderDetailstateFragmnt.isAdded()) {
                // Seven children get this bundle with MODEL 2, isShowService true and the
                // response. TYPE 0 is put into it afterwards, just before the payment fragment
                // receives it.
                Bundle bundle = new Bundle();
                bundle.putInt("MODEL", 2);
                bundle.putBoolean("isShowService", true);
                bundle.putSerializable("CAR_B2C_getOrderDetailResponse",response);
                rentCarOrderDetailstateFragmnt.setArguments(bundle);
                briefInfoFragment.setArguments(bundle);
                rentCarOrderDetailRuleFragment.setArguments(bundle);
                rentCarOrderDetailCarManFragment.setArguments(bundle);
                rentCarOrderDetailDriverFragment.setArguments(bundle);
                rentCarOrderDetailInsuranceFragment.setArguments(bundle);
                bundle.putInt("TYPE", 0);
                payInfoFragment.setArguments(bundle);
                // A separate bundle keeps isContact true away from every child except
                // contactInfoFragment.
                Bundle contactBundle = new Bundle();
                contactBundle.putInt("MODEL", 2);
                contactBundle.putBoolean("isShowService", true);
                contactBundle.putSerializable("CAR_B2C_getOrderDetailResponse",response);
                contactBundle.putBoolean("isContact", true);
                contactInfoFragment.setArguments(contactBundle);
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace puts exactly one child into each container, and a single commit applies
                // all eight together.
                transaction.replace(R.id.rentcar_orderdetail_state_layout, rentCarOrderDetailstateFragmnt)
                        .replace(R.id.rentcar_orderdetail_address_layout, briefInfoFragment)
                        .replace(R.id.rentcar_orderdetail_carandruleinfo_layout, rentCarOrderDetailRuleFragment)
                        .replace(R.id.rentcar_orderdetail_carman_layout, rentCarOrderDetailCarManFragment)
                        .replace(R.id.rentcar_orderdetail_contact_layout, contactInfoFragment)
                        .replace(R.id.rentcar_orderdetail_driver_layout, rentCarOrderDetailDriverFragment)
                        .replace(R.id.rentcar_orderdetail_insurance_layout, rentCarOrderDetailInsuranceFragment)
                        .replace(R.id.rentcar_orderdetail_payinfo_layout, payInfoFragment)
                        .commit();
                }
                // The driver section is shown only when Sjxx exists and its Sjxm is not blank; a
                // missing Sjxx hides it.
                if(response.getSjxx() != null&&StringUtils.isNotBlank(response.getSjxx().getSjxm())) {
                    setDrivelInfoViewShow(true);
                }else {
                    setDrivelInfoViewShow(false);
                }
                // Payment info is visible only when Ddxx exists and its Zfzt equals "1".
                if(response.getDdxx() != null && "1".equals(response.getDdxx().getZfzt())) {
                    SetViewUtils.setVisible(payinfo_layout,true);
                }else {
                    SetViewUtils.setVisible(payinfo_layout,false);
                }
                // The content layout leaves its loading or error state only after every section's
                // visibility has been set.
                setSuccessViewShow();
            }else{
                setFailViewShow(response.getRtp());
            }
            // This block runs for both success and failure, so the special need, cancel reason and
            // price prompt rows follow the order data either way.
            MeetSendOrderInfo ddxx = response.getDdxx();
            if(ddxx!=null) {
                // Each optional row is shown and filled only when its text is not blank; otherwise
                // it is hidden.
                if (StringUtils.isNotBlank(ddxx.getTsxq())) {
                    SetViewUtils.setVisible(special_need_lly,true);
                    SetViewUtils.setView(special_need_tv,ddxx.getTsxq());
                } else {
                    SetViewUtils.setVisible(special_need_lly,false);
                }
                if (StringUtils.isNotBlank(ddxx.getQxyy())) {
                    SetViewUtils.setVisible(cancle_reason_lly,true);
                    SetViewUtils.setView(cancle_reason_tv,ddxx.getQxyy());
                } else {
                    SetViewUtils.setVisible(cancle_reason_lly,false);
                }
                MeetSendCar ycxx = response.getYcxx();
                // The price prompt is hidden when Sfykj is "1" or Ddzt is "105" or "106"; for
                // example, Ddzt "105" hides it whatever Sfykj is. With no Ycxx the prompt keeps
                // its layout visibility.
                if(ycxx!=null) {
                    if ( "1".equals(ycxx.getSfykj()) || "105".equals(ddxx.getDdzt())
                            || "106".equals(ddxx.getDdzt())) {
                        SetViewUtils.setVisible(price_promot_tv,false);
                    } else {
                        SetViewUtils.setVisible(price_promot_tv,true);
                    }
                }
            }
        }
    }
    /**
     * 是否展示师傅信息
     * @param show
     */
    public void setDrivelInfoViewShow(boolean show){
        SetViewUtils.setVisible(driver_layout,show);
    }
    public void setSuccessViewShow(){
        content_layout.setSuccessViewShow();
    }
    public void setFailViewShow(String content){
        content_layout.setFailViewShow(content);
    }
    /**
     * The null check lets this be called before the view is injected without failing.
     */
    public void onRefreshComplete(){
        if (pullToRefreshScrollView != null) {
            pullToRefreshScrollView.onRefreshComplete();
        }
    }
}
