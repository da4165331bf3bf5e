/*
 * Renders the passenger list of an order detail screen, with one inflated row per entry in
 * goresponse.getCjrjh(), numbered from 1. refreshPassengerFragmentData must run after onCreateView
 * has injected the container. It clears the container and then rebuilds it. initPassengerViewShow
 * fills each row with name, ID type, masked ID number, passenger type, masked phone and ticket
 * number. getBootomHeight reports the vertical window position of the root view.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订票详情中的乘机人列表
 */
public class FlightOrderDetailPassengerFragment extends BaseFragment {

    /**
     * Root view, kept so getBootomHeight can measure its position.
     */
    private View allview;
    /**
     * Passenger container filled by xUtils injection; null until onCreateView has run.
     */
    @ViewInject(R.id.passenger_lineral)
    LinearLayout linealview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        allview = (LinearLayout) inflater.inflate(R.layout.flightorderdetailpassengerfragment,
                container, false);
        x.view().inject(this,allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clears the container first, so repeated calls replace the rows instead of duplicating them.
     */
    public void refreshPassengerFragmentData(FlightGetOrderInfoByNoResponse goresponse,FlightGetOrderInfoByNoResponse backresponse){
        if(linealview.getChildCount()>0){
            linealview.removeAllViews();
        }
        List<FlightOrderDetailPassengerInfo> pif = goresponse.getCjrjh();
        if (pif != null && pif.size() > 0) {
            // The counter is 1-based for display and get(i - 1) converts it back to an index.
            // Three passengers show 1, 2, 3.
            for (int i = 1; i <= pif.size(); i++) {
                FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = pif.get(i - 1);
                View passengerview = LayoutInflater.from(getActivity()).inflate(
                        R.layout.flightorderdetail_passenger_layout_new, null);
                initPassengerViewShow(passengerview, flightOrderDetailPassengerInfo, i);
                // 添加一条乘机人就是一个view
                linealview.addView(passengerview);
            }
        }
    }
    
    /**
     * 初始化乘机人视图
     * 
     * @param passengerview
     * @param flightOrderDetailPassengerInfo
     */
    @SuppressWarnings("deprecation")
    private void initPassengerViewShow(View passengerview,
            FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo, int position) {

        // 序号
        TextView passengers_count = (TextView) passengerview.findViewById(R.id.passengers_count);
        // 名
        TextView passengers_name = (TextView) passengerview.findViewById(R.id.passengers_name);
        // 证件类型
        TextView passengers_idcardtype = (TextView) passengerview
                .findViewById(R.id.passengers_idcardtype);
        // 证件号
        TextView idcardnumber = (TextView) passengerview.findViewById(R.id.passengers_idcardnumber);
        // 类型
        TextView passengertype = (TextView) passengerview.findViewById(R.id.passengers_passengertype);
        // 手机号，正在使用的电话号码
        TextView passengerphone = (TextView) passengerview.findViewById(R.id.passengers_passengerphone);
        // 出生日期
        TextView birthdaynumber = (TextView) passengerview.findViewById(R.id.passengers_birthdaynumber);
        // The birthday row is switched only for infants. For other types it keeps its
        // layout-defined visibility.
        LinearLayout birthday_lineral = (LinearLayout) passengerview
                .findViewById(R.id.passengers_birthday_lineral);
        // The second row is always hidden further down, whatever the passenger data is.
        LinearLayout xdz_lineral = (LinearLayout) passengerview
                .findViewById(R.id.passengers_xdz_lineral);

        // 票号
        TextView passengers_ticket_number = (TextView) passengerview
                .findViewById(R.id.passengers_ticket_number);
        // 票号标题
        TextView ticket_number_tv = (TextView) passengerview
                .findViewById(R.id.passengers_ticket_number_tv);
        // Shown only when a ticket number exists; otherwise it keeps its layout-defined
        // visibility.
        LinearLayout ticket_number_lineral = (LinearLayout) passengerview
                .findViewById(R.id.passengers_ticket_number_lineral);

        // The 1-based position passed by refreshPassengerFragmentData becomes the row's sequence
        // number.
        SetViewUtils.setView(passengers_count, position + "");

        SetViewUtils.setView(passengers_name, flightOrderDetailPassengerInfo.getCjrxm());

        // 证件类型
        String itp = flightOrderDetailPassengerInfo.getZjlx();
        // OrderLogic.getCardNameByCode maps the ID-type code to a display name.
        String cardNameByCode = OrderLogic.getCardNameByCode(itp);
        SetViewUtils.setView(passengers_idcardtype, cardNameByCode + "");

        // 1成人、2儿童、3婴儿
        String cjrlx = flightOrderDetailPassengerInfo.getCjrlx();
        if ("1".equals(cjrlx)) {
            passengertype.setText("成人");
        } else if ("2".equals(cjrlx)) {
            passengertype.setText("儿童");
        } else if ("3".equals(cjrlx)) {
            passengertype.setText("婴儿");
            // For infants the birth date is set first, and the row is then hidden if that date is
            // empty.
            SetViewUtils.setView(birthdaynumber, flightOrderDetailPassengerInfo.getCsrq());
            if (TextUtils.isEmpty(flightOrderDetailPassengerInfo.getCsrq())) {
                birthday_lineral.setVisibility(View.GONE);
            } else {
                birthday_lineral.setVisibility(View.VISIBLE);
            }
        } else {
            // An unrecognised non-empty code is shown as raw text. The check below hides the view
            // when the code is empty.
            SetViewUtils.setView(passengertype, cjrlx);
        }

        if (TextUtils.isEmpty(cjrlx)) {
            passengertype.setVisibility(View.GONE);
        } else {
            passengertype.setVisibility(View.VISIBLE);
        }

        // The phone is masked by CommonlyLogic.formatPhonejiamiShow before display.
        SetViewUtils.setView(passengerphone, CommonlyLogic.formatPhonejiamiShow(flightOrderDetailPassengerInfo.getCjrsj()));
        xdz_lineral.setVisibility(View.GONE);
        // The masking also receives the ID type, so the displayed form can depend on it.
        SetViewUtils.setView(idcardnumber, CommonlyLogic.formatIDjiamiShow(flightOrderDetailPassengerInfo.getZjlx(),flightOrderDetailPassengerInfo.getZjhm()));
        String tkn = flightOrderDetailPassengerInfo.getPh();
        // The ticket title and row are set only when getPh is non-empty.
        if (!TextUtils.isEmpty(tkn)) {
            ticket_number_tv.setText("票号");
            ticket_number_lineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(passengers_ticket_number, tkn);
        }

    }
    
    /**
     * Returns the y coordinate of the root view's top edge in window coordinates; location[0]
     * holds x. The value is meaningful only after the view has been laid out.
     */
    public int getBootomHeight() {
        int[] location = new int[2];
        allview.getLocationInWindow(location);
        int height2 = location[1];
        LogUtils.e("beginheight:  "+height+"lastheight:  "+height2);
        return height2;
    }

}
