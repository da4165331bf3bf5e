/*
 * Lists the passengers handed in for refund as rows with a check box. Each tick is written
 * straight into the passenger bean, and the ticked subset is reported back through the
 * FlightRefundChooseInterface. refreshChoosedPassengerData replaces the whole list and rebuilds
 * the rows. getChoosedPassengers derives the selection from the beans' checked flags, so the
 * objects the caller passed in carry the selection. On every tick the optional ResultImpl is
 * signalled before the new subset is sent.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderRefundChoosePassengerInfoFragment extends BaseFragment {
    @ViewInject(R.id.passenger_lineral)
    LinearLayout linealview;
    @ViewInject(R.id.passengerlineral_titlename)
    TextView titlename;
    /**
     * Holds the caller's list itself; beans in it are mutated when boxes are ticked.
     */
    private List<FlightRefundLegPassengerBean> choosedpassengers;
    private FlightRefundChooseInterface passengerchooseInterface;
    private ResultImpl setResultImpl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = (LinearLayout) inflater.inflate(R.layout.flightorderdetailrefundchooseorendorsepassengerfragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SetViewUtils.setView(titlename, getResources().getString(R.string.flight_orderrefundchoose_passengertitleinfo));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Needs the injected view, because it clears linealview. The rows are always removed, so
     * passing null or an empty list leaves an empty section while still replacing the stored list.
     */
    public void refreshChoosedPassengerData(List<FlightRefundLegPassengerBean> choosedpassengers, FlightRefundChooseInterface passengerchooseInterface) {
        this.choosedpassengers = choosedpassengers;
        this.passengerchooseInterface = passengerchooseInterface;
        if (linealview.getChildCount() > 0) {
            linealview.removeAllViews();
        }
        if (choosedpassengers != null && choosedpassengers.size() > 0) {
            refreshViewShow();
        }
    }

    private void refreshViewShow() {
        for (int i = 0; i < choosedpassengers.size(); i++) {
            final FlightRefundLegPassengerBean flightRefundLegPassengerBean = choosedpassengers.get(i);
            // Inflates one row per passenger and appends it in list order.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_ticket_addpassenger_checkbox, null);
            TextView itemname = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_name);
            TextView itemnumber = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idnumber);
            TextView item_idtype = (TextView) view.findViewById(R.id.flight_ticket_addpassenger_item_idtype);
            CheckBox checkbox = (CheckBox) view.findViewById(R.id.flight_ticket_addpassenger_checkbox);
            ImageView cannotcheckimg = (ImageView) view.findViewById(R.id.flight_ticket_addpassenger_cannotcheckimg);
            String zjlx = flightRefundLegPassengerBean.getZjlx();
            String cardNameByCode = OrderLogic.getCardNameByCode(zjlx);
            // The ID type label is set only when the code maps to a non-empty name; otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(cardNameByCode)) {
                SetViewUtils.setView(item_idtype, cardNameByCode);
            }
            SetViewUtils.setView(itemname, flightRefundLegPassengerBean.getCjrxm());
            // The ID number is shown through CommonlyLogic.formatIDjiamiShow, which receives both
            // the ID type and the number.
            SetViewUtils.setView(itemnumber, CommonlyLogic.formatIDjiamiShow(flightRefundLegPassengerBean.getZjlx(), flightRefundLegPassengerBean.getZjhm()));
            boolean iscanchecked = flightRefundLegPassengerBean.iscanchecked();
            if (iscanchecked) {
                checkbox.setVisibility(View.VISIBLE);
                cannotcheckimg.setVisibility(View.INVISIBLE);
                // The initial state is applied before the listener is attached, so drawing the
                // rows fires no change and no callbacks.
                checkbox.setChecked(flightRefundLegPassengerBean.ischecked());
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The flag is written first, because getChoosedPassengers below rebuilds
                        // the subset from these flags.
                        flightRefundLegPassengerBean.setIschecked(isChecked);
                        if (setResultImpl != null) {
                            setResultImpl.onResult(true);
                        }
                        if (passengerchooseInterface != null) {
                            passengerchooseInterface.refreshChoosedPassengers(getChoosedPassengers());
                        }
                    }
                });
            } else {
                // Passengers that cannot be chosen show the disabled image and keep the flag they
                // came with, and getChoosedPassengers still counts that flag.
                checkbox.setVisibility(View.INVISIBLE);
                cannotcheckimg.setVisibility(View.VISIBLE);
            }
            LinearLayout ticket_number_lineral = (LinearLayout) view.findViewById(R.id.passengers_ticket_number_lineral);
            TextView ticket_number = (TextView) view.findViewById(R.id.passengers_ticket_number);
            String ticketnumber = flightRefundLegPassengerBean.getPh();
            // The ticket number row is revealed only when the passenger has a ticket number.
            if (!TextUtils.isEmpty(ticketnumber)) {
                ticket_number_lineral.setVisibility(View.VISIBLE);
                SetViewUtils.setView(ticket_number, ticketnumber);
            }
            linealview.addView(view);
        }
    }

    /**
     * 获取选择的乘机人
     */
    public List<FlightRefundLegPassengerBean> getChoosedPassengers() {
        // Returns null when no passengers are held. Otherwise it returns a new list of the checked
        // ones, which may be empty.
        List<FlightRefundLegPassengerBean> choosedPassengers = null;
        if (choosedpassengers != null && choosedpassengers.size() > 0) {
            choosedPassengers = new ArrayList<>();
            for (int i = 0; i < choosedpassengers.size(); i++) {
                FlightRefundLegPassengerBean flightOrderRefundLegPassengerBean = choosedpassengers.get(i);
                if (flightOrderRefundLegPassengerBean.ischecked()) {
                    choosedPassengers.add(flightOrderRefundLegPassengerBean);
                }
            }
        }
        return choosedPassengers;
    }

    /**
     * Optional listener, told true on every checkbox change.
     */
    public void setResultImpl(ResultImpl setResultImpl) {
        this.setResultImpl = setResultImpl;

    }
}
