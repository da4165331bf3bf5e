/*
 * Shows a visa refund's details by filling five child fragments, each placed in one of this
 * fragment's containers, from a single refund response. onViewCreated wires the title click, marks
 * the number child as a refund through its arguments and commits the child transaction.
 * refreshData later stores the response and pushes its fields to each child, to the title and to
 * the host activity's bottom area. Pulling the scroll view asks the host activity to reload. The
 * host must be a VisaOrderRefundDetailActivity, because both the refresh listener and refreshData
 * cast getActivity() to it.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailRefundBaseinfoFragment extends BaseFragment{

    @ViewInject(R.id.visa_order_detail_number_linear)
    LinearLayout numLinear;
    @ViewInject(R.id.visa_order_detail_date_linear)
    LinearLayout dateLinear;
    @ViewInject(R.id.visa_order_detail_custominfo_linear)
    LinearLayout cusLinear;
    @ViewInject(R.id.visa_order_detail_otherinfo_linear)
    LinearLayout otherLinear;

    @ViewInject(R.id.visa_order_detail_title_alllayout)
    RelativeLayout title_layout;
    @ViewInject(R.id.visa_order_detail_title_tv)
    TextView title_tv;

    /**
     * Null until the first refreshData call; the title click does nothing while it stays null.
     */
    VisaOrderRefundDetailResponse refundResponse;

    /**
     * Each child is created together with this fragment, so the instances placed into the
     * containers in onViewCreated are the same ones refreshData later fills.
     */
    VisaOrderRefundNumberFragment numberFragment=new VisaOrderRefundNumberFragment();
    VisaOrderRefundDateFragment dateFragment=new VisaOrderRefundDateFragment();
    VisaOrderRefundCustomFragment customFragment=new VisaOrderRefundCustomFragment();
    @ViewInject(R.id.visa_order_detail_payinfo_linear)
    CommonPaymentInformationFragment paymentInformationFragment=new CommonPaymentInformationFragment();
    VisaOrderRefundOtherFragment otherFragment=new VisaOrderRefundOtherFragment();

    @ViewInject(R.id.visa_order_detail_pulltorefreshscroolview)
    public PullToRefreshScrollView pullToRefreshScrollView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_layout,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(refundResponse!=null){
                    Intent intent = new Intent(getActivity(), VisaInfoDetailActivity.class);
                    // Both ids come from the last response passed to refreshData, so the detail
                    // screen opens for the refund currently shown.
                    intent.putExtra("qzid",refundResponse.getQzid());
                    intent.putExtra("gysid",refundResponse.getGy_shbh());
                    startActivity(intent);
                }
            }
        });
        // Set before the children are added so the number fragment can read ISREFUND when its own
        // view is created and pick the refund label.
        Bundle bundle = new Bundle();
        bundle.putBoolean("ISREFUND",true);
        numberFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.visa_order_detail_number_linear,numberFragment)
                .replace(R.id.visa_order_detail_date_linear,dateFragment)
                .replace(R.id.visa_order_detail_custominfo_linear,customFragment)
                .replace(R.id.visa_order_detail_payinfo_linear,paymentInformationFragment)
                .replace(R.id.visa_order_detail_otherinfo_linear,otherFragment)
                .commit();
        // Refreshing is handed to the host activity; this fragment keeps no request of its own.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((VisaOrderRefundDetailActivity)getActivity()).doRequest();
            }
        });
    }

    /**
     * Every child setter writes to views injected in that child's onCreateView, so this must run
     * only after the transaction committed in onViewCreated has created the child views.
     */
    public void refreshData(VisaOrderRefundDetailResponse refundResponse){
        this.refundResponse = refundResponse;
        title_tv.setText(refundResponse.getQzmc());
        numberFragment.setData(refundResponse);
        dateFragment.setDate(refundResponse);
        // setData builds a new adapter over the list and refreshAdapter then hands the same list
        // to that adapter; calling only refreshAdapter on a first load would find no adapter.
        customFragment.setData((ArrayList) refundResponse.getQzrjh());
        customFragment.refreshAdapter((ArrayList) refundResponse.getQzrjh());
        // Passes the constant 1 followed by four refund fields from the response, in the order
        // refreshView takes them.
        paymentInformationFragment.refreshView( 1,refundResponse.getTkfsmc(),refundResponse.getTkje(),refundResponse.getTkzh(),refundResponse.getTksj());
        otherFragment.setData(refundResponse);
        ((VisaOrderRefundDetailActivity)getActivity()).setBottomData(refundResponse);
    }
}
