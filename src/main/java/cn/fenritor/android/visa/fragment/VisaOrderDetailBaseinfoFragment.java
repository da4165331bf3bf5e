/*
 * Lays out the visa order detail screen inside a pull-to-refresh scroll view by placing five child
 * fragments into containers of its own layout. It fetches nothing itself: a pull asks the host
 * VisaOrderDetailActivity to run doRequest. refreshData receives a parsed detail response, spreads
 * its fields over the children and hands it back through setBottomData. Because refreshData writes
 * into the children's views, it only works once the child transaction has run.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailBaseinfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_detail_number_linear)
    LinearLayout numberLinear;//订单编号
    @ViewInject(R.id.visa_order_detail_date_linear)
    LinearLayout dateLinear;
    @ViewInject(R.id.visa_order_detail_custominfo_linear)
    LinearLayout cusLinear;//乘客信息
    @ViewInject(R.id.visa_order_detail_payinfo_linear)
    LinearLayout relateLinear;//付款信息
    @ViewInject(R.id.visa_order_detail_otherinfo_linear)
    LinearLayout otherLinear;//其他信息
    @ViewInject(R.id.visa_order_detail_title_tv)
    TextView title_tv;
    @ViewInject(R.id.visa_order_detail_title_alllayout)
    RelativeLayout title_layout;

    @ViewInject(R.id.visa_order_detail_pulltorefreshscroolview)
    public PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Given to the payment fragment when zfzt is not "1"; this class never assigns it.
     */
    List<CommonOrderDetailPayInfo> payInfos;
    /**
     * The children are created once with this fragment, so refreshData always updates the same
     * instances that were added to the layout.
     */
    VisaOrderDetailNumberFragment numberFragment = new VisaOrderDetailNumberFragment();
    VisaOrderDetailDateFragment dateFragment=new VisaOrderDetailDateFragment();

    public VisaOrderDetailCustominfoFragment custominfoFragment=new VisaOrderDetailCustominfoFragment();

    CommonPaymentInformationFragment commonPayinfoFragment=new CommonPaymentInformationFragment();

    VisaOrderDetailOtherinfoFragment otherinfoFragment=new VisaOrderDetailOtherinfoFragment();
    /**
     * Copied from each response in refreshData and public so other classes can read the latest
     * value.
     */
    public int version;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_layout, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A pull delegates reloading to the host, so the host must be VisaOrderDetailActivity or
        // the cast fails.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((VisaOrderDetailActivity)getActivity()).doRequest();
            }
        });
        // The child fragments are added through this fragment's child fragment manager, as their
        // containers lie in its view. commit is asynchronous, so their views exist only after the
        // transaction runs.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.visa_order_detail_number_linear,numberFragment);
        transaction.replace(R.id.visa_order_detail_date_linear,dateFragment);
        transaction.replace(R.id.visa_order_detail_custominfo_linear,custominfoFragment);
        transaction.replace(R.id.visa_order_detail_otherinfo_linear,otherinfoFragment);
        transaction.replace(R.id.visa_order_detail_payinfo_linear,commonPayinfoFragment);
        transaction.commit();
    }
    /**
     * Expects a non-null response whose getZfzt is also non-null, since equals is called on it.
     * Each call overwrites every section, so it can be repeated after each refresh.
     */
    public void refreshData(final VisaOrderDetailResponse visaOrderDetailResponse){
        version = visaOrderDetailResponse.getVersion();
        // The other-info section is hidden when tsyq is null, and filled only when it has a value.
        if(visaOrderDetailResponse.getTsyq() == null){
            otherinfoFragment.other_layout.setVisibility(View.GONE);
        }else{
            otherinfoFragment.other_layout.setVisibility(View.VISIBLE);
            otherinfoFragment.setData(visaOrderDetailResponse);
        }
        title_tv.setText(visaOrderDetailResponse.getQzmc());
        // The listener is set again on each call, so a tap opens the visa info using the qzid and
        // gysid of the latest response.
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VisaInfoDetailActivity.class);
                intent.putExtra("qzid",visaOrderDetailResponse.getQzid());
                intent.putExtra("gysid",visaOrderDetailResponse.getGy_shbh());
                startActivity(intent);
            }
        });
        numberFragment.setData(visaOrderDetailResponse);
        dateFragment.setDate(visaOrderDetailResponse);
        // setData creates and attaches the adapter that refreshAdapter then updates, so this order
        // is required.
        custominfoFragment.setData(visaOrderDetailResponse.getQzrjh());
        custominfoFragment.refreshAdapter(visaOrderDetailResponse.getQzrjh());
        // When zfzt is "1", the single payment's subject, amount, account and time are passed.
        // Otherwise the payInfos list is passed.
        if(visaOrderDetailResponse.getZfzt().equals("1")){
            commonPayinfoFragment.refreshView(0,visaOrderDetailResponse.getZfkm(),visaOrderDetailResponse.getZfje(),visaOrderDetailResponse.getZfzh(),visaOrderDetailResponse.getZfsj());
        }else{
            commonPayinfoFragment.refreshView(0,payInfos);
        }
        ((VisaOrderDetailActivity)getActivity()).setBottomData(visaOrderDetailResponse);
    }
}
