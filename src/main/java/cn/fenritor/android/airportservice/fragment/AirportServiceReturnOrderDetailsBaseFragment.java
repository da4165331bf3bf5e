/*
 * Shows one cancel or return order by splitting a GetCancelOrderDetailRespnse across eight child
 * fragments, each in its own container of one scrollable layout. onCreateView inflates and injects
 * the views. initView then reads the response from the arguments, gives every child an argument
 * bundle and adds them all in one transaction. Later, refreshView(response) updates the children
 * already added by calling their own refresh methods rather than rebuilding them. A pull gesture
 * does not reload anything here: it asks the host activity to refresh, if the host is
 * AirportServiceReturnOrderDetailsActivity.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.entity.OrderDetailsProductInfo;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.response.GetCancelOrderDetailRespnse;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.travel.fragment.TravelOrderNumInfoFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceReturnOrderDetailsBaseFragment extends BaseFragment{
    TravelOrderNumInfoFragment orderNumInfoFragment;
    AirportServiceOrderDetailsInfoFragment infoFragment;
    AirportServiceRuleFragment ruleFragment;
    AirportServiceOrderInfoFragment orderInfoFragment;
    AirportServiceUserInfoFragment userInfoFragment;
    AirportServiceDockingFragment dockingFragment;
    OrderDetailContactInfoFrament contactInfoFrament;
    CommonPaymentInformationFragment paymentInformationFragment;
    /**
     * Response read from the arguments by initView; refreshView works on the response it is given,
     * not on this field.
     */
    GetCancelOrderDetailRespnse response;
    @ViewInject(R.id.airport_service_return_order_details_base_fragment_pull_to_refresh)
    PullToRefreshScrollView pull_to_refresh_scrool_view;
    /**
     * Inflated root. It wraps the scroll view and switches between the success content and the
     * failure view.
     */
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.airport_service_return_order_details_base_fragment_order_info)
    LinearLayout order_info;
    @ViewInject(R.id.airport_service_return_order_details_base_fragment_rule_info)
    LinearLayout rule_info;
    /**
     * meet_info and pay_info are also shown or hidden per response, in both initView and
     * refreshView.
     */
    @ViewInject(R.id.airport_service_return_order_details_base_fragment_meet_info)
    LinearLayout meet_info;
    @ViewInject(R.id.airport_service_return_order_details_base_fragment_pay_info)
    LinearLayout pay_info;

    /**
     * Children are created once and reused for the fragment's lifetime: initView gives them
     * arguments before they are added, and refreshView updates them afterwards.
     */
    public AirportServiceReturnOrderDetailsBaseFragment() {
        orderNumInfoFragment = new TravelOrderNumInfoFragment();
        infoFragment = new AirportServiceOrderDetailsInfoFragment();
        ruleFragment = new AirportServiceRuleFragment();
        orderInfoFragment = new AirportServiceOrderInfoFragment();
        userInfoFragment = new AirportServiceUserInfoFragment();
        dockingFragment = new AirportServiceDockingFragment();
        contactInfoFrament = new OrderDetailContactInfoFrament();
        paymentInformationFragment = new CommonPaymentInformationFragment();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a ContentErrorLayout, or this cast throws.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.airport_service_return_order_details_base_fragment, container, false);
        // Must run before initView, because the @ViewInject fields stay null until injection binds
        // them to this root.
        x.view().inject(this, contentErrorLayout);
        initView();
        pull_to_refresh_scrool_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only a host of this activity type receives the refresh request; under any other
                // host the gesture reloads nothing.
                if(getActivity() instanceof AirportServiceReturnOrderDetailsActivity) {
                    ((AirportServiceReturnOrderDetailsActivity) getActivity()).refreshView();
                }
            }
        });
        return contentErrorLayout;
    }

    private void initView() {
        // Registers the scroll view as the success content that the error layout shows or hides.
        contentErrorLayout.init(pull_to_refresh_scrool_view,1);
        if (getArguments() != null) {
            // Without arguments, or without a response stored under this key, no child fragment is
            // ever added.
            response = (GetCancelOrderDetailRespnse) getArguments().getSerializable("GetCancelOrderDetailRespnse");
            if (response != null) {
                if (response.isSuccess()) {
                    Bundle orderInfoBundle = new Bundle();
                    orderInfoBundle.putString("OrderNumName", "退款单号:");
                    orderInfoBundle.putString("OrderNumContent", response.getTgdh());
                    orderInfoBundle.putString("OrderState", response.getDdzt());
                    // The suffix applies only when the app travel type is "B2G" and cllx is "1" or
                    // "2"; any other value leaves it empty. For example, ddztzw "S" with cllx "2"
                    // gives "S|因私".
                    StringBuffer cllx = new StringBuffer();
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        if ("1".equals(response.getCllx())) {
                            cllx.append("|因公");
                        } else if ("2".equals(response.getCllx())) {
                            cllx.append("|因私");
                        }
                    }
                    orderInfoBundle.putString("StateContent", response.getDdztzw() + cllx.toString());
                    orderInfoBundle.putString("TimeName", "申请时间:");
                    orderInfoBundle.putString("TimeContent", response.getSqsj());
                    orderNumInfoFragment.setArguments(orderInfoBundle);
                    // The info and rule children get arguments only when cpdx exists; otherwise
                    // they are added without a bundle.
                    if (response.getCpdx() != null) {
                        Bundle orderBundle = new Bundle();
                        orderBundle.putSerializable("AirportServiceDetailsInfo", AirportServiceLogic.formateServiceInfo(response.getCpdx()));
                        orderBundle.putString("TITLE", response.getCpdx().formateTitle());
                        infoFragment.setArguments(orderBundle);
                    }
                    // This guard is needed because getRuleInfo dereferences cpdx with no null
                    // check of its own.
                    if (response.getCpdx() != null) {
                        Bundle baseBundle = new Bundle();
                        baseBundle.putSerializable("RULES", getRuleInfo(response));
                        ruleFragment.setArguments(baseBundle);
                    }
                    Bundle roomBundle = new Bundle();
                    // The flight number is put as null when cpdx is missing, while the departure
                    // time comes from the response itself.
                    roomBundle.putString("FlightNumber", response.getCpdx() != null ? response.getCpdx().getHbh() : null);
                    roomBundle.putString("FlightTime", response.getQfsj());
                    orderInfoFragment.setArguments(roomBundle);
                    Bundle personBundle = new Bundle();
                    personBundle.putSerializable("OrderDetailUserInfo", response.getSyrjh());
                    userInfoFragment.setArguments(personBundle);
                    // The docking section shows only when cpdx's product type equals this exact
                    // code. It carries the Contact built by formatContact.
                    if(response.getCpdx()!=null && "05000501".equals(response.getCpdx().getCplx())) {
                        SetViewUtils.setVisible(meet_info, true);
                        Bundle dockingBundle = new Bundle();
                        dockingBundle.putSerializable("Contact", formatContact(response));
                        dockingFragment.setArguments(dockingBundle);
                    }else{
                        SetViewUtils.setVisible(meet_info, false);
                    }
                    Bundle contactBundle = new Bundle();
                    contactBundle.putString("LXR_XM", response.getLxr());
                    contactBundle.putString("LXR_DH", response.getSjh());
                    contactBundle.putString("LXR_YX", response.getDzyx());
                    contactInfoFrament.setArguments(contactBundle);
                    // Refund payment details show only when tkzt is "1" and tkxx is present. TYPE
                    // 1 is passed, with MODEL taken from tkfs and PRICE from tkje.
                    if("1".equals(response.getTkzt())&&response.getTkxx()!=null){
                        SetViewUtils.setVisible(pay_info, true);
                        Bundle payBundle = new Bundle();
                        payBundle.putInt("TYPE", 1);
                        payBundle.putString("MODEL", response.getTkxx().getTkfs());
                        payBundle.putString("PRICE", response.getTkxx().getTkje());
                        paymentInformationFragment.setArguments(payBundle);
                    }else{
                        SetViewUtils.setVisible(pay_info, false);
                    }
                }else{
                    // A failed response goes to refreshView, which shows the failure view with the
                    // response's rtp message.
                    refreshView(response);
                }
            // Replacing every container runs whether or not the response succeeded, so the child
            // fragments always exist for later refreshView calls. It uses this fragment's child
            // fragment manager, since the containers lie in the view that has just been inflated.
            getChildFragmentManager().beginTransaction().replace(R.id.airport_service_return_order_details_base_fragment_order_info_layout, orderNumInfoFragment)
                    .replace(R.id.airport_service_return_order_details_base_fragment_info_layout, infoFragment)
                    .replace(R.id.airport_service_return_order_details_base_fragment_rule_info, ruleFragment)
                    .replace(R.id.airport_service_return_order_details_base_fragment_order_info, orderInfoFragment)
                    .replace(R.id.airport_service_return_order_details_base_fragment_use_info, userInfoFragment)
                    .replace(R.id.airport_service_return_order_details_base_fragment_meet_info, dockingFragment)
                    .replace(R.id.airport_service_return_order_details_base_fragment_link_info, contactInfoFrament)
                    .replace(R.id.airport_service_return_order_details_base_fragment_pay_info, paymentInformationFragment)
                    .commit();
            }
      }
    }
    private Contact formatContact( GetCancelOrderDetailRespnse orderdetailresponse) {
        Contact contact = new Contact();
        return  contact;
    }
    /**
     * The pull spinner is stopped first, so it ends whatever the response is. A null response does
     * nothing beyond that. Success updates each child in place; failure switches the root to the
     * failure view.
     */
    public void refreshView(GetCancelOrderDetailRespnse orderdetailresponse){
        if(pull_to_refresh_scrool_view!=null){
            pull_to_refresh_scrool_view.onRefreshComplete();
        }
        if(orderdetailresponse!=null) {
            if (orderdetailresponse.isSuccess()) {
                // Builds the same cllx suffix, under the same rule, as initView.
                StringBuffer cllx = new StringBuffer();
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    if ("1".equals(orderdetailresponse.getCllx())) {
                        cllx.append("|因公");
                    } else if ("2".equals(orderdetailresponse.getCllx())) {
                        cllx.append("|因私");
                    }
                }
                // The success view is shown before the children are updated, so a previous failure
                // view is cleared.
                contentErrorLayout.setSuccessViewShow();
                orderNumInfoFragment.refreshView("退款单号:", orderdetailresponse.getTgdh(), orderdetailresponse.getDdzt(), orderdetailresponse.getDdztzw() + cllx.toString(), "申请时间:", orderdetailresponse.getSqsj());
                OrderDetailsProductInfo result = orderdetailresponse.getCpdx();
                // Unlike in initView, the user info child is also refreshed only here. A response
                // without cpdx therefore leaves the info, flight, passenger and rule children
                // showing their previous content.
                if (result != null) {
                    infoFragment.refreshView(result.formateTitle(), AirportServiceLogic.formateServiceInfo(result));
                    orderInfoFragment.refreshView(orderdetailresponse.getCpdx().getHbh(),orderdetailresponse.getQfsj());
                    userInfoFragment.refreshView(orderdetailresponse.getSyrjh());
                    ruleFragment.refreshView(getRuleInfo(orderdetailresponse));
                }
                contactInfoFrament.refreshContactInfoFragmentData(orderdetailresponse.getLxr(), orderdetailresponse.getSjh(), orderdetailresponse.getDzyx());
                // Payment visibility is recomputed on every refresh, so a later response can hide
                // a section shown earlier.
                if("1".equals(orderdetailresponse.getTkzt())&&orderdetailresponse.getTkxx()!=null){
                    SetViewUtils.setVisible(pay_info, true);
                    paymentInformationFragment.refreshView(1, orderdetailresponse.getTkxx().getTkfs(), orderdetailresponse.getTkxx().getTkje(), "", "");
                }else{
                    SetViewUtils.setVisible(pay_info, false);
                }
            }else{ contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), orderdetailresponse.getRtp());
            }
        }
    }
    /**
     * Returns one or two rules: the fixed usage rule always comes first, and a cancellation rule
     * follows only when cpdx.qxgz is not blank. The caller must ensure that cpdx is non-null.
     */
    private ArrayList<AirportServiceRule> getRuleInfo(GetCancelOrderDetailRespnse orderdetailresponse) {
        ArrayList<AirportServiceRule> arrayList= new ArrayList<>();
        AirportServiceRule rule = new AirportServiceRule();
        AirportServiceRule airportServiceRule = new AirportServiceRule();
        airportServiceRule.setGzlxmc("使用规则");
        airportServiceRule.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
        arrayList.add(airportServiceRule);
        if(StringUtils.isNotBlank(orderdetailresponse.getCpdx().getQxgz())) {
            rule.setGzsm(orderdetailresponse.getCpdx().getQxgz());
            rule.setGzlxmc("取消规则");
            arrayList.add(rule);
        }
        return  arrayList;
    }
}
