/*
 * Hosts the four sections of a flight order detail page as child fragments in four containers:
 * order and flight, passengers, contact and payment. It passes order data out to each of them. The
 * go and return responses arrive either as arguments, read in onCreateView and applied in
 * onViewCreated, or later through refreshFragmentData. Pulling the scroll view asks
 * FlightOrderDetailActivity to reload the order by number.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.fragment.FlightOrderDetailOrderAndHbFragment;
import cn.fenritor.android.flight.fragment.FlightOrderDetailPassengerFragment;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情基本显示页面
 * */
public class FlightOrderDetailBaseInfoFragment  extends BaseFragment {
    /**
     * Filled only from the "goresponse" and "backresponse" arguments; refreshFragmentData takes
     * its own parameters and does not update these fields.
     */
    private FlightGetOrderInfoByNoResponse goresponse;
    private FlightGetOrderInfoByNoResponse backresponse;
    //下拉刷新
    @ViewInject(R.id.flightorderdetailactivity_pulltorefreshscroolview)
    public PullToRefreshScrollView pulltorefreshscrollView;

    @ViewInject(R.id.flightorderdetailactivity_orderandhblineral)
    LinearLayout orderandhblineral;
    @ViewInject(R.id.flightorderdetailactivity_passengerlineral)
    LinearLayout passengerlineral;
    @ViewInject(R.id.flightorderdetailactivity_contactinfolineral)
    LinearLayout contactinfolineral;
    @ViewInject(R.id.flightorderdetailactivity_orderpayinfolineral)
    LinearLayout orderpayinfolineral;

    /**
     * The children are created with this fragment, so refreshFragmentData can call them directly;
     * onCreateView only places them into their containers.
     */
    FlightOrderDetailOrderAndHbFragment orderandhbFragment = new  FlightOrderDetailOrderAndHbFragment();
    FlightOrderDetailPassengerFragment passengerfragment = new  FlightOrderDetailPassengerFragment();
    OrderDetailContactInfoFrament contactInfoFrament = new  OrderDetailContactInfoFrament();
    CommonPaymentInformationFragment payinfofragment = new CommonPaymentInformationFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailbaseinfofragment_layout, container, false);
        x.view().inject(this, view);
        FragmentManager childFragmentManager = getChildFragmentManager();

        // A single transaction puts each child into its own LinearLayout, replacing anything
        // already held there.
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flightorderdetailactivity_orderandhblineral,orderandhbFragment);
        fragmentTransaction.replace(R.id.flightorderdetailactivity_passengerlineral,passengerfragment);
        fragmentTransaction.replace(R.id.flightorderdetailactivity_contactinfolineral,contactInfoFrament);
        fragmentTransaction.replace(R.id.flightorderdetailactivity_orderpayinfolineral,payinfofragment);
        fragmentTransaction.commit();
        Bundle arguments = getArguments();
        if(arguments!=null){
             goresponse = (FlightGetOrderInfoByNoResponse)arguments.getSerializable("goresponse");
             backresponse = (FlightGetOrderInfoByNoResponse)arguments.getSerializable("backresponse");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both responses must be present. If only one argument is set, nothing is filled in from
        // the arguments and the page waits for a refreshFragmentData call.
        if(goresponse!=null&&backresponse!=null){
            refreshFragmentData(goresponse,backresponse);
        }
        pulltorefreshscrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((FlightOrderDetailActivity)getActivity()).doGetOrderInfoByNoRequest();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * goresponse must be non-null because getJbxx is called on it. The order-and-flight and
     * passenger sections get both responses, while the contact and payment sections read only
     * goresponse.
     */
    public void refreshFragmentData(FlightGetOrderInfoByNoResponse goresponse, FlightGetOrderInfoByNoResponse backresponse){
        orderandhbFragment.refreshHbFragmentData(goresponse,backresponse);
        passengerfragment.refreshPassengerFragmentData(goresponse, backresponse);
        FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
        // If jbxx is null, the contact section is not refreshed and the payment container keeps
        // its current visibility.
        if(jbxx!=null){
            contactInfoFrament.refreshContactInfoFragmentData(jbxx.getLxrxm(),jbxx.getLxrdh(),jbxx.getLxryx());
            //支付信息
            String zfzt = jbxx.getZfzt();
            // Payment is shown only for the two exact status strings and a non-empty payment list.
            // For example, "已付" with two entries gives two converted items and a visible
            // container, while any other status hides it.
            if("已支付".equals(zfzt)||"已付".equals(zfzt)){
                List<FlightOrderPayInfo> zfxxjh = goresponse.getZfxxjh();
                if(zfxxjh!=null&&!zfxxjh.isEmpty()){
                    List<CommonOrderDetailPayInfo> payInfos = new ArrayList<>();
                    for(int i=0;i<zfxxjh.size();i++){
                        FlightOrderPayInfo flightOrderPayInfo = zfxxjh.get(i);
                        // Each order payment entry is converted into the shared
                        // CommonOrderDetailPayInfo type that the common payment fragment takes.
                        payInfos.add(flightOrderPayInfo.changeToPayInfo());
                    }
                    payinfofragment.refreshView(0,payInfos);
                    orderpayinfolineral.setVisibility(View.VISIBLE);
                }else{
                    orderpayinfolineral.setVisibility(View.GONE);
                }
            }else{
                orderpayinfolineral.setVisibility(View.GONE);
            }
        }
    }
}
