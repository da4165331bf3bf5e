/*
 * Builds the refund detail screen from four child fragments (order and flight, passengers,
 * contact, refund payments), each replaced into its container in onCreateView. Pulling the scroll
 * view calls doRefundOrderInfoRequest on the hosting FlightOrderRefundDetailActivity. The parsed
 * FlightGetRefundInfoByNoResponse then comes back through refreshBaseFragmentViewShow, which
 * spreads it across the children. The layout has to be inflated and injected before either the
 * listener or the container visibility can be used.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.FlightGetRefundPayInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderRefundDetailOrderAndHbFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderRefundDetailPassengerFragment;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderRefundDetailBaseInfoFragment extends BaseFragment {

    /**
     * Public, so holders of this fragment can reach the pull-to-refresh view directly.
     */
    @ViewInject(R.id.orderrefunddetail_pulltorefreshscroolview)
    public PullToRefreshScrollView pulltorefreshscroolview;

    @ViewInject(R.id.flightorderrefunddetailactivity_orderandhblineral)
    LinearLayout rderandhblineral;

    @ViewInject(R.id.flightorderrefunddetailactivity_passengerlineral)
    LinearLayout passengerlineral;

    @ViewInject(R.id.flightorderrefunddetailactivity_contactinfolineral)
    LinearLayout contactinfolineral;

    @ViewInject(R.id.flightorderrefunddetailactivity_payinfolineral)
    LinearLayout payinfolineral;




    /**
     * Field-initialised so the instances attached in onCreateView are the same ones refreshed
     * later by refreshBaseFragmentViewShow.
     */
    FlightOrderRefundDetailOrderAndHbFragment orderAndHbFragment = new FlightOrderRefundDetailOrderAndHbFragment();
    FlightOrderRefundDetailPassengerFragment  passengerFragment  = new FlightOrderRefundDetailPassengerFragment();
    OrderDetailContactInfoFrament contactInfoFragment  = new OrderDetailContactInfoFrament();
    CommonPaymentInformationFragment informationson           = new CommonPaymentInformationFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderrefunddetailbaseinfofragment_layout, container, false);
        // Binds every @ViewInject field from the inflated view; before this they are null.
        x.view().inject(this,view);
        // One child transaction places all four sections, scoping them to this fragment instead of
        // the activity.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.flightorderrefunddetailactivity_orderandhblineral, orderAndHbFragment);
        transaction.replace(R.id.flightorderrefunddetailactivity_passengerlineral, passengerFragment);
        transaction.replace(R.id.flightorderrefunddetailactivity_contactinfolineral, contactInfoFragment);
        transaction.replace(R.id.flightorderrefunddetailactivity_payinfolineral, informationson);
        transaction.commit();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A pull triggers a fresh refund request in the host activity; the cast requires the host
        // to be FlightOrderRefundDetailActivity, or a ClassCastException is thrown.
        pulltorefreshscroolview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((FlightOrderRefundDetailActivity)getActivity()).doRefundOrderInfoRequest();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The order-and-flight and passenger children always receive the full response; the contact
     * and refund-payment sections are filled only from parts that are present.
     */
    public void refreshBaseFragmentViewShow(FlightGetRefundInfoByNoResponse parserefundJson){
        orderAndHbFragment.refreshFragmentData(parserefundJson);
        passengerFragment.refreshFragment(parserefundJson);
        FlightGetRefundBaseInfo jbxx = parserefundJson.getJbxx();
        // The contact section is left unchanged when the response has no base info.
        if(jbxx != null){
            contactInfoFragment.refreshContactInfoFragmentData(jbxx.getLxrxm(),jbxx.getLxrdh(),jbxx.getLxryx());
        }
        List<FlightGetRefundPayInfo> tkxxjh = parserefundJson.getTkxxjh();
        // Refund entries are converted one by one with changeToCommonOrderDetailPayInfo, keeping
        // their order; three refund records yield three common pay items.
        if(tkxxjh != null && !tkxxjh.isEmpty()){
            List<CommonOrderDetailPayInfo> payinfos = new ArrayList<CommonOrderDetailPayInfo>();
            for(int i = 0;i < tkxxjh.size();i++){
                FlightGetRefundPayInfo flightGetRefundPayInfo = tkxxjh.get(i);
                CommonOrderDetailPayInfo commonOrderDetailPayInfo = flightGetRefundPayInfo.changeToCommonOrderDetailPayInfo();
                payinfos.add(commonOrderDetailPayInfo);
            }
            // The leading 1 differs from the 0 passed by the change-order detail screen to the
            // same payment fragment.
            informationson.refreshView(1,payinfos);
        }else {
            // With no refund records, the payment container is hidden rather than left empty.
            payinfolineral.setVisibility(View.GONE);
        }
    }

}
