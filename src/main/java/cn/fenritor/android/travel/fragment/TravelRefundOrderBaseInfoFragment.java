/*
 * Builds the basic-info tab of a refund order detail screen out of five child fragments for order
 * number, product, visitors, contact and payment, each placed in its own LinearLayout. When the
 * view is created, the order detail response from the arguments is handed to each child through
 * its arguments. Later data comes through refreshView, which updates children that are already
 * attached. Pull-to-refresh, the bottom price view and the title go through the host, which is
 * cast without a check and so must be TravelRefundOrderDetailsActivity. The payment section is
 * shown only when the order's zfzt field equals "1".
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Describe:退团详情——基本信息
 */
public class TravelRefundOrderBaseInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_refund_order_details_order_info_lly)
    LinearLayout order_info_lly;
    /**
     * Child fragments are created once per instance of this fragment and reused, so a rebuilt view
     * attaches the same objects again unless they are still added.
     */
    public TravelOrderNumInfoFragment orderNumInfoFragment = new TravelOrderNumInfoFragment();
    //产品信息
    @ViewInject(R.id.travel_refund_order_details_product_info_lly)
    LinearLayout product_info_lly;
    public TravelOrderDetailsProductInfoFragment productInfoFragment = new TravelOrderDetailsProductInfoFragment();
    //游客信息
    @ViewInject(R.id.travel_refund_order_details_tourist_info_lly)
    LinearLayout tourist_info_lly;
    public TravelVisitorInfoFragment visitorInfoFragment = new TravelVisitorInfoFragment();
    //联系人信息
    @ViewInject(R.id.travel_refund_order_details_contact_info_lly)
    LinearLayout contact_info_lly;
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    //支付信息
    @ViewInject(R.id.travel_refund_order_details_pay_info_lly)
    public LinearLayout pay_info_lly;
    public CommonPaymentInformationFragment payInfoFragment = new CommonPaymentInformationFragment();

    @ViewInject(R.id.travel_refund_order_details_base_info_pulltorefresh)
    public PullToRefreshScrollView pullToRefreshScrollView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travel_refund_order_details_base_info_fragment, container, false);
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The transaction is opened first and committed only after all five containers are
        // handled, so the children are attached in one commit.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (getArguments() != null) {
            TravelGetTripOrdersDetailResponse tripOrdersDetailResponse = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            // Without a response nothing is attached, and neither the refresh listener nor the
            // title is set.
            if (tripOrdersDetailResponse == null)
                return;
            Bundle orderNumInfoBundle = new Bundle();
            orderNumInfoBundle.putSerializable("TravelGetTripOrdersDetailResponse", tripOrdersDetailResponse);
            orderNumInfoBundle.putInt("TYPE", 1);
            // Arguments are set only on a child not yet added, so an attached child keeps its
            // first data and gets new data only through refreshView. TYPE 1 here matches the type
            // passed later in refreshView.
            if (!orderNumInfoFragment.isAdded()) orderNumInfoFragment.setArguments(orderNumInfoBundle);
            //产品信息
            Bundle productBundle = new Bundle();
            productBundle.putSerializable("TravelGetTripOrdersDetailResponse", tripOrdersDetailResponse);
            if (!productInfoFragment.isAdded()) productInfoFragment.setArguments(productBundle);
            //游客信息
            Bundle visitorBundle = new Bundle();
            visitorBundle.putSerializable("TravelGetTripOrdersDetailResponse", tripOrdersDetailResponse);
            if (!visitorInfoFragment.isAdded()) visitorInfoFragment.setArguments(visitorBundle);
            //联系人信息
            Bundle contactInfoBundle = new Bundle();
            contactInfoBundle.putSerializable("TravelGetTripOrdersDetailResponse", tripOrdersDetailResponse);
            if (!contactInfoFrament.isAdded()) contactInfoFrament.setArguments(contactInfoBundle);
            // Contact name, phone and email are also given as plain strings under the LXR_ keys.
            Bundle contactBumdle = new Bundle();
            contactBumdle.putString("LXR_XM", tripOrdersDetailResponse.getLxr());
            contactBumdle.putString("LXR_DH", tripOrdersDetailResponse.getLxdh());
            contactBumdle.putString("LXR_YX", tripOrdersDetailResponse.getDzyx());
            if (!contactInfoFrament.isAdded()) contactInfoFrament.setArguments(contactBumdle);
            // Payment data is built and the container shown only for zfzt "1". Otherwise the
            // container is hidden, but the payment child is still attached below.
            if ("1".equals(tripOrdersDetailResponse.getZfzt())) {//支付成功才显示支付信息
                Bundle payBundle = new Bundle();
                payBundle.putInt("TYPE", 1);
                payBundle.putSerializable("CommonOrderDetailPayInfos",tripOrdersDetailResponse.formatPayInfo());
                if (!payInfoFragment.isAdded()) payInfoFragment.setArguments(payBundle);
                SetViewUtils.setVisible(pay_info_lly,true);
            }else
            {
                SetViewUtils.setVisible(pay_info_lly,false);
            }
            ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
        }
        // A child is placed only if it is not yet added. Views left in its container are removed
        // first, so only that child's view shows there.
        if (!orderNumInfoFragment.isAdded()) {
            if (order_info_lly.getChildCount() > 0)
                order_info_lly.removeAllViews();
            transaction.replace(R.id.travel_refund_order_details_order_info_lly, orderNumInfoFragment);
        }
        if (!productInfoFragment.isAdded()) {
            if (product_info_lly.getChildCount() > 0)
                product_info_lly.removeAllViews();
            transaction.replace(R.id.travel_refund_order_details_product_info_lly, productInfoFragment);
        }
        if (!visitorInfoFragment.isAdded()) {
            if (tourist_info_lly.getChildCount() > 0)
                tourist_info_lly.removeAllViews();
            transaction.replace(R.id.travel_refund_order_details_tourist_info_lly, visitorInfoFragment);
        }
        if (!contactInfoFrament.isAdded()) {
            if (contact_info_lly.getChildCount() > 0)
                contact_info_lly.removeAllViews();
            transaction.replace(R.id.travel_refund_order_details_contact_info_lly, contactInfoFrament);
        }
        if (!payInfoFragment.isAdded()) {
            if (pay_info_lly.getChildCount() > 0)
                pay_info_lly.removeAllViews();
            transaction.replace(R.id.travel_refund_order_details_pay_info_lly, payInfoFragment);
        }
        // commit schedules the transaction, so the children are attached after this method returns
        // rather than right away.
        transaction.commit();
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Formats the current time with abbreviated date and time for the "last loaded"
                // label, then asks the host to reload the order.
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                ((TravelRefundOrderDetailsActivity) getActivity()).refreshView();
            }
        });
        ((TravelRefundOrderDetailsActivity) getActivity()).setTitleValue("退团详情");
    }

    /**
     * Describe:刷新页面
     */
    public void refreshView(TravelGetTripOrdersDetailResponse tripOrdersDetailResponse){
        // Only a non-null, successful response updates the children and ends the pull-to-refresh
        // state.
        if(tripOrdersDetailResponse!=null&&tripOrdersDetailResponse.isSuccess()){
            pullToRefreshScrollView.onRefreshComplete();
            // Type 1 matches the TYPE argument given to the order-number child in initView.
            orderNumInfoFragment.refreshView(tripOrdersDetailResponse,1);
            orderNumInfoFragment.refreshTravelState(tripOrdersDetailResponse.getCllx(),tripOrdersDetailResponse.getSpztmc());
            productInfoFragment.refreshView(tripOrdersDetailResponse);
            visitorInfoFragment.changeToContacts(tripOrdersDetailResponse.getLkxxjh());
            // Editing is enabled only when kxg is exactly "1"; any other value or null disables
            // it.
            visitorInfoFragment.refreshView("1".equals(tripOrdersDetailResponse.getKxg()));
            contactInfoFrament.refreshContactInfoFragmentData(tripOrdersDetailResponse.getLxr(),tripOrdersDetailResponse.getLxdh(),tripOrdersDetailResponse.getDzyx());
            // Uses the same zfzt rule as initView, so the payment section's visibility follows the
            // latest response.
            if("1".equals(tripOrdersDetailResponse.getZfzt()))
            {
                SetViewUtils.setVisible(pay_info_lly,true);
                payInfoFragment.refreshView(1,tripOrdersDetailResponse.formatPayInfo());
            }else
            {
                SetViewUtils.setVisible(pay_info_lly,false);
            }
            ((TravelRefundOrderDetailsActivity) getActivity()).refreshBootomPriceView();
        }
    }
}
