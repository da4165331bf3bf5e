/*
 * Builds the change-order detail screen out of four child fragments (order and flight, passengers,
 * contact, payment), each placed into its own container when the view is created. A pull on the
 * scroll view asks the hosting FlightOrderEndorseDetailActivity to repeat its request. The
 * activity then hands the parsed FlightGetChangeOrderByNumRes to refreshBaseFragmentViewShow,
 * which passes the relevant parts to each child. The child instances are created with this
 * fragment, so the same objects are both attached and refreshed.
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
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEndorseDetailOrderAndHbFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEndorseDetailPassengerFragment;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseDetailBaseInfoFragment extends BaseFragment {

    /**
     * Public, so code holding this fragment can reach the pull-to-refresh view directly, outside
     * the private refresh listener set below.
     */
    @ViewInject(R.id.flightorderendorsedetailactivity_pulltorefreshscrollview)
    public                   PullToRefreshScrollView                    refreshScrollView;

    @ViewInject(value = R.id.flightorderendorsedetailactivity_orderandhblineral)
    LinearLayout orderandhblineral;

    @ViewInject(value = R.id.flightorderendorsedetailactivity_passengerlineral)
    LinearLayout passengerlineral;

    @ViewInject(value = R.id.flightorderendorsedetailactivity_contactinfolineral)
    LinearLayout contactinfolineral;

    @ViewInject(value = R.id.flightorderendorsedetailactivity_payinfolineral)
    LinearLayout payinfolineral;


    /**
     * Created together with this fragment rather than in onCreateView, so
     * refreshBaseFragmentViewShow always talks to the instances that the transaction attaches.
     */
    FlightOrderEndorseDetailOrderAndHbFragment orderandhbfragment     = new FlightOrderEndorseDetailOrderAndHbFragment();
    FlightOrderEndorseDetailPassengerFragment  passengerfragment      = new FlightOrderEndorseDetailPassengerFragment();
    OrderDetailContactInfoFrament              contactInfoFrament     = new OrderDetailContactInfoFrament();
    CommonPaymentInformationFragment           payinformationson      = new CommonPaymentInformationFragment();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.flightorderendorsedetailbaseinfofragment_layout, container, false);
        // Every @ViewInject field stays null until this call binds it from the inflated view, so
        // the listener setup in onViewCreated depends on it.
        x.view().inject(this,view);

        // The child fragment manager ties the four sections to this fragment's lifecycle, and a
        // single commit applies all four replacements together.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        transaction.replace(R.id.flightorderendorsedetailactivity_orderandhblineral, orderandhbfragment);
        transaction.replace(R.id.flightorderendorsedetailactivity_passengerlineral, passengerfragment);
        transaction.replace(R.id.flightorderendorsedetailactivity_contactinfolineral, contactInfoFrament);
        transaction.replace(R.id.flightorderendorsedetailactivity_payinfolineral, payinformationson);
        transaction.commit();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The cast means this fragment only works inside FlightOrderEndorseDetailActivity; any
        // other host throws ClassCastException on the first pull.
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((FlightOrderEndorseDetailActivity)getActivity()).doendorseRequest();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The order-and-flight and passenger sections are refreshed unconditionally; the contact and
     * payment sections depend on which parts of the response are present.
     */
    public void refreshBaseFragmentViewShow(FlightGetChangeOrderByNumRes parseendorseorderJson){
        orderandhbfragment.refreshFragmentData(parseendorseorderJson);
        passengerfragment.refreshFragmentData(parseendorseorderJson);
        FlightGetChangeOrderBaseInfo jbxx = parseendorseorderJson.getJbxx();
        // Without base info the contact section is not updated and keeps whatever it showed
        // before.
        if(jbxx != null){
            contactInfoFrament.refreshContactInfoFragmentData(jbxx.getLxrxm(),jbxx.getLxrdh(),jbxx.getLxryx());
        }
        List<FlightOrderPayInfo> zfxxjh = parseendorseorderJson.getZfxxjh();
        // Each flight pay entry is converted to the shared CommonOrderDetailPayInfo type in list
        // order, so two entries become a two-item list that the common payment fragment can
        // render.
        if(zfxxjh != null && !zfxxjh.isEmpty()){
            List<CommonOrderDetailPayInfo> infos = new ArrayList<>();
            for(int i = 0;i < zfxxjh.size();i++){
                FlightOrderPayInfo flightOrderPayInfo = zfxxjh.get(i);
                CommonOrderDetailPayInfo commonOrderDetailPayInfo = flightOrderPayInfo.changeToPayInfo();
                infos.add(commonOrderDetailPayInfo);
            }
            // Passes 0 as the first argument, where the refund detail screen passes 1 to the same
            // payment fragment.
            payinformationson.refreshView(0,infos);
        }else {
            // A null or empty payment list hides the whole payment container instead of showing an
            // empty section.
            payinfolineral.setVisibility(View.GONE);
        }
    }


}
