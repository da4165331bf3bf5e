/*
 * Renders each refundable flight leg as a tappable row with a check mark and keeps each leg's
 * checked flag in the shared FlightRefundChoose objects. After every change it works out which
 * passengers may be refunded and hands them to the FlightRefundChooseInterface.
 * refreshHbFragmentData is the entry point. It stores the legs and the callback, and when there
 * are several legs it precomputes the passengers shared between the first leg and later legs. It
 * then rebuilds the rows and pushes the first passenger list. A row tap flips that leg's flag,
 * pushes a new passenger list and then signals the optional ResultImpl. getChoosedHbs reads the
 * same flags back as the selected flights.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderRefundChooseHbInfoFragment extends BaseFragment {
    /**
     * Container that receives one inflated row per leg; it is cleared before each rebuild.
     */
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;
    @ViewInject(R.id.flighorderdetail_hbdetaillineraltitle)
    TextView hbdetaillineraltitle;
    /**
     * Passengers of the first leg whose cjrid also appears on a later leg. It is filled only when
     * there are two or more legs, and sent out only when every leg is checked.
     */
    private ArrayList<FlightRefundLegPassengerBean> wfpassengers;
    private List<FlightRefundChoose> refundchooselist;
    private FlightRefundChooseInterface refundChooseInterface;
    private ResultImpl setResultImpl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SetViewUtils.setView(hbdetaillineraltitle, getResources().getString(R.string.flight_orderrefundchoose_hbtitleinfo));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must be called after view injection, because rows are added to hbdetaillineral. The fields
     * are assigned first because every helper below reads them. A null list throws at the size
     * check.
     */
    public void refreshHbFragmentData(List<FlightRefundChoose> refundchooselist, FlightRefundChooseInterface refundChooseInterface) {
        this.refundChooseInterface = refundChooseInterface;
        this.refundchooselist = refundchooselist;
        // With a single leg wfpassengers is not built, because refresh_passengerData then sends
        // that leg's own passengers instead.
        if (refundchooselist.size() > 1) {
            getGoAndBackpassengers();
        }
        refreshHbFragmentViewShow();
        refresh_passengerData();
    }

    /**
     * 刷新去程的乘机人和返程的乘机人的交集
     */
    private void getGoAndBackpassengers() {
        // A new list is made on every call, so passengers from an earlier set of legs do not carry
        // over.
        wfpassengers = new ArrayList<>();
        List<FlightRefundLegPassengerBean> passagers = refundchooselist.get(0).getRefundpassengers();
        for (int j = 0; j < passagers.size(); j++) {
            FlightRefundLegPassengerBean refundlegpassenger = passagers.get(j);
            // For each passenger of the first leg, every later leg is scanned, and a match on any
            // later leg is enough to add it. The contains check keeps a passenger that matches
            // several times from being added twice. With legs A={p1,p2} and B={p2}, wfpassengers
            // becomes [p2].
            for (int i = 1; i < refundchooselist.size(); i++) {
                List<FlightRefundLegPassengerBean> passagers2 = refundchooselist.get(i).getRefundpassengers();
                for (int k = 0; k < passagers2.size(); k++) {
                    FlightRefundLegPassengerBean flightOrderrefundLegPassengerBean2 = passagers2.get(k);
                    boolean booleanIsContainThisPassenger = booleanIsContainThisPassenger(wfpassengers, refundlegpassenger);
                    if (refundlegpassenger.getCjrid().equals(flightOrderrefundLegPassengerBean2.getCjrid()) && !booleanIsContainThisPassenger) {
                        wfpassengers.add(refundlegpassenger);
                    }
                }
            }
        }
    }

    /**
     * Returns true when the list already holds a passenger with the same cjrid. A null or empty
     * list, or a null passenger, gives false. A stored null cjrid is compared as the empty string.
     */
    private boolean booleanIsContainThisPassenger(ArrayList<FlightRefundLegPassengerBean> wfpassengers, FlightRefundLegPassengerBean refundlegpassenger) {
        if (wfpassengers == null || wfpassengers.isEmpty() || refundlegpassenger == null) {
            return false;
        }
        for (int i = 0; i < wfpassengers.size(); i++) {
            FlightRefundLegPassengerBean flightRefundLegPassengerBean = wfpassengers.get(i);
            String clkid = TextUtils.isEmpty(flightRefundLegPassengerBean.getCjrid()) ? "" : flightRefundLegPassengerBean.getCjrid();
            if (clkid.equals(refundlegpassenger.getCjrid())) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    private void refreshHbFragmentViewShow() {
        // Clears earlier rows so that repeated refreshes do not stack duplicate legs.
        if (hbdetaillineral.getChildCount() > 0) {
            hbdetaillineral.removeAllViews();
        }
        for (int i = 0; i < refundchooselist.size(); i++) {
            final FlightRefundChoose flightdata = refundchooselist.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_checkbox, null);
            final CheckBox flight_voyage_sharing_choose_box = (CheckBox) view.findViewById(R.id.flight_info_sharing_choose_box_one);
            ImageView cannotcheckimg = (ImageView) view.findViewById(R.id.flight_info_sharing_choose_box_one_cannotcheckimg);
            RelativeLayout depart_timelineral = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_depart_timelineral);
            flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
            // The checkbox only displays state. Taps are taken by the departure-time area, whose
            // listener changes the box and the leg's flag together.
            flight_voyage_sharing_choose_box.setClickable(false);
            boolean iscanchecked = flightdata.iscanchecked();
            if (iscanchecked) {
                flight_voyage_sharing_choose_box.setChecked(flightdata.isIschecked());
                flight_voyage_sharing_choose_box.setVisibility(View.VISIBLE);
                cannotcheckimg.setVisibility(View.INVISIBLE);
                // Toggles the leg's flag and box, then recomputes and pushes the passengers, and
                // only after that notifies ResultImpl.
                depart_timelineral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flightdata.isIschecked()) {
                            flight_voyage_sharing_choose_box.setChecked(false);
                            flightdata.setIschecked(false);
                        } else {
                            flight_voyage_sharing_choose_box.setChecked(true);
                            flightdata.setIschecked(true);
                        }
                        refresh_passengerData();
                        if (setResultImpl != null) {
                            setResultImpl.onResult(true);
                        }
                    }
                });
            } else {
                // Legs that cannot be chosen get no click listener and show the disabled image, so
                // their flag is never changed by this fragment.
                flight_voyage_sharing_choose_box.setVisibility(View.INVISIBLE);
                cannotcheckimg.setVisibility(View.VISIBLE);
            }
            // Fills the row with the leg's flight details before the row is attached.
            FlightCommonLogic.flight_info_view(view, getActivity(), flightdata.getRefundFlight());
            hbdetaillineral.addView(view);
        }
    }

    /**
     * 刷新乘机人
     */
    protected void refresh_passengerData() {
        //如果所有的行程都没有选择
        if (checkAllUnselected()) {
            // Sends null, not an empty list, when no leg is checked. An empty leg list also lands
            // here, because checkAllUnselected returns true for it.
            refundChooseInterface.refreshChoosedPassengers(null);
        } else if (checkAllIsSelected()) {
            //选择了全部的航班信息
            if (refundchooselist.size() == 1) {
                oneRefundChoosed();
            } else if (refundchooselist.size() > 1) {
                // When all of several legs are checked, only passengers found on the first leg and
                // a later leg are offered. For example, both legs checked with A={p1,p2} and
                // B={p2} sends [p2].
                refundChooseInterface.refreshChoosedPassengers(wfpassengers);
            }
        } else {
            // Some legs are checked, but not all.
            oneRefundChoosed();
        }
    }


    //选择了一个退票航班
    private void oneRefundChoosed() {
        // Calls the interface once per checked leg. When more than one leg is checked but not all,
        // the last checked leg's passengers are therefore the final list sent.
        for (int i = 0; i < refundchooselist.size(); i++) {
            boolean ischecked = refundchooselist.get(i).isIschecked();
            if (ischecked) {
                List<FlightRefundLegPassengerBean> passagers = refundchooselist.get(i).getRefundpassengers();
                refundChooseInterface.refreshChoosedPassengers(passagers);
            }
        }
    }

    //验证是否所有的航班都没有选择
    private boolean checkAllUnselected() {
        // Stops at the first checked leg; an empty list yields true.
        for (int i = 0; i < refundchooselist.size(); i++) {
            FlightRefundChoose flightrefundChoose = refundchooselist.get(i);
            boolean ischecked = flightrefundChoose.isIschecked();
            if (ischecked) {
                return false;
            }
        }
        return true;
    }

    //验证是否全部选择
    private boolean checkAllIsSelected() {
        // Stops at the first unchecked leg. An empty list also yields true, but
        // refresh_passengerData tests checkAllUnselected first.
        for (int i = 0; i < refundchooselist.size(); i++) {
            FlightRefundChoose flightrefundChoose = refundchooselist.get(i);
            boolean ischecked = flightrefundChoose.isIschecked();
            if (!ischecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回已经选择的航班
     */
    public List<FlightRefundFlightHbBean> getChoosedHbs() {
        // Returns null when no legs are held, for example before refreshHbFragmentData or with an
        // empty list. Returns an empty list when legs exist but none is checked, so callers must
        // handle both cases.
        List<FlightRefundFlightHbBean> changeFliBeanlist = null;
        if (refundchooselist != null && refundchooselist.size() > 0) {
            changeFliBeanlist = new ArrayList<FlightRefundFlightHbBean>();
            for (int i = 0; i < refundchooselist.size(); i++) {
                FlightRefundChoose flightRefundChoose = refundchooselist.get(i);
                if (flightRefundChoose.isIschecked()) {
                    changeFliBeanlist.add(flightRefundChoose.getRefundFlight());
                }
            }
        }
        return changeFliBeanlist;
    }

    /**
     * Optional listener, called with true after each leg toggle; it may be left unset.
     */
    public void setResultImpl(ResultImpl setResultImpl) {
        this.setResultImpl = setResultImpl;
    }
}
