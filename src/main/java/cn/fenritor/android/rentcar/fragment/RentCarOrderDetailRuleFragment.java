/*
 * Shows an order's usage rules: car type, cancellation rule, waiting rule, seat count, service
 * advantages and service standard, plus a row that opens flight details. Each optional value has
 * its own container, which is shown when the value is non-blank and hidden otherwise, so calling a
 * refresh method again keeps the rows consistent. onViewCreated reads up to two serialized
 * responses from the arguments and applies each one. setviewshow and setviewhide animate the whole
 * root view in or out, so both need onCreateView to have stored it first.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 租车订单详情---使用规则  fragment
 *
 */
public class RentCarOrderDetailRuleFragment extends BaseFragment {
    /**
     * All annotated views are filled by x.view().inject in onCreateView.
     */
    @ViewInject(R.id.rentcar_orderdetail_cartype)
    TextView cartype_tv;
    @ViewInject(R.id.rentcar_orderdetail_cancle_rule)
    TextView cancle_rule_tv;
    @ViewInject(R.id.rentcar_orderdetail_cancle_rule_lly)
    LinearLayout cancle_rule_lly;
    @ViewInject(R.id.rentcar_orderdetail_wait_rule)
    TextView wait_rule_tv;
    @ViewInject(R.id.rentcar_orderdetail_wait_rule_lly)
    LinearLayout wait_rule_lly;
    @ViewInject(R.id.rentcar_zuowei_num_tv)
    TextView zuowei_tv;
    @ViewInject(R.id.rentcar_orderdetail_service)
    TextView service;
    @ViewInject(R.id.rentcar_orderdetail_service_advantage_tv)
    TextView service_advantage_tv;
    @ViewInject(R.id.rentcar_orderdetail_service_advantage_lly)
    LinearLayout service_advantage_lly;
    @ViewInject(R.id.rentcar_orderdetail_service_standard_lly)
    LinearLayout service_standard_lly;

    @ViewInject(R.id.rentcar_orderdetail_flight_dynamic_lly)
    RelativeLayout flight_dynamic_lly;

    /**
     * Root view kept so setviewshow and setviewhide can animate it; it is null until onCreateView
     * runs.
     */
    public View layout_view;
    public int viewHight;
    boolean isfirst = true;
    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;

    /**
     * Prefix joined to the car type name with "-". With this initial empty value, a name "X" is
     * shown as "-X".
     */
    String cartype = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout_view = inflater.inflate(R.layout.rent_car_orderdetail_rule_fragment, container, false);
        x.view().inject(this, layout_view);
        return layout_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refund response is applied after the order response, so where both exist it decides
        // the shared views.
        if (getArguments() != null) {
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            if (response != null) {
                refreshView(response.getYcxx());
            }
            refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if (refundResponse != null) {
                refreshRefundView(refundResponse.getYcxx());
            }
        }
    }

    public void setviewshow() {
        // Animates the root view to visible; no listener is passed.
        AnimatorUtils.animateForVisableOrGone(layout_view, true, null);
    }

    public void setviewhide() {
        AnimatorUtils.animateForVisableOrGone(layout_view, false, null);
    }

    /**
     * Hides the waiting-rule row every time and shows the car type without the prefix. The infos
     * argument must not be null.
     */
    public void refreshView(RentCarOrderDetailResponse infos) {
        if (StringUtils.isNotBlank(infos.getQxgz())) {
            SetViewUtils.setVisible(cancle_rule_lly, true);
            cancle_rule_tv.setText(infos.getQxgz());
        } else {
            SetViewUtils.setVisible(cancle_rule_lly, false);
        }
        SetViewUtils.setVisible(wait_rule_lly, false);
        cartype_tv.setText(infos.getCxzmc());
        if (StringUtils.isNotBlank(infos.getZws())) {
            SetViewUtils.setVisible(zuowei_tv, true);
            // For example, zws "4" gives "可乘坐4人".
            zuowei_tv.setText("可乘坐" + infos.getZws() + "人");
        } else {
            SetViewUtils.setVisible(zuowei_tv, false);
        }

        if (StringUtils.isNotBlank(infos.getFwys())) {
            SetViewUtils.setVisible(service_advantage_lly, true);
            SetViewUtils.setView(service_advantage_tv, infos.getFwys());
        } else {
            SetViewUtils.setVisible(service_advantage_lly, false);
        }
        if (StringUtils.isNotBlank(infos.getFwbz())) {
            SetViewUtils.setVisible(service_standard_lly, true);
            service.setText(infos.getFwbz());
        } else {
            SetViewUtils.setVisible(service_standard_lly, false);
        }
    }

    /**
     * Covers the waiting rule and the flight row as well. Each optional row is toggled both ways
     * by its isNotBlank check.
     */
    public void refreshView(final MeetSendCar rentcar) {
        String qxgz = rentcar.getQxgz();
        String ddgz = rentcar.getDdgz();
        String cxzmc = rentcar.getCxzmc();
        String fwys = rentcar.getFwys();
        String fwbz = rentcar.getFwbz();
        String zws = rentcar.getZws();
        // Sets the text before the blank check; the branch below sets the same text again when it
        // is non-blank.
        SetViewUtils.setView(cancle_rule_tv, qxgz);
        if (StringUtils.isNotBlank(qxgz)) {
            SetViewUtils.setVisible(cancle_rule_lly, true);
            cancle_rule_tv.setText(qxgz);
        } else {
            SetViewUtils.setVisible(cancle_rule_lly, false);
        }
        if (StringUtils.isNotBlank(ddgz)) {
            SetViewUtils.setVisible(wait_rule_lly, true);
            wait_rule_tv.setText(ddgz);
        } else {
            SetViewUtils.setVisible(wait_rule_lly, false);
        }
        // Joins the cartype prefix and cxzmc with "-", giving "-" plus the name while the prefix
        // is empty.
        SetViewUtils.setView(cartype_tv, cartype + "-" + cxzmc);
        if (StringUtils.isNotBlank(zws)) {
            SetViewUtils.setVisible(zuowei_tv, true);
            zuowei_tv.setText("可乘坐" + zws + "人");
        } else {
            SetViewUtils.setVisible(zuowei_tv, false);
        }

        if (StringUtils.isNotBlank(fwys)) {
            SetViewUtils.setVisible(service_advantage_lly, true);
            SetViewUtils.setView(service_advantage_tv, fwys);
        } else {
            SetViewUtils.setVisible(service_advantage_lly, false);
        }

        if (StringUtils.isNotBlank(fwbz)) {
            SetViewUtils.setVisible(service_standard_lly, true);
            service.setText(fwbz);
        } else {
            SetViewUtils.setVisible(service_standard_lly, false);
        }
        //航班跳转动态详情
        if (StringUtils.isNotBlank(rentcar.getHbcch())) {
            // The flight row is only ever made visible, never hidden, so a blank flight number
            // leaves its layout visibility unchanged.
            SetViewUtils.setVisible(flight_dynamic_lly, true);
            flight_dynamic_lly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FlightData flight = new FlightData();
                    // The first ten characters of getYcsj() become the departure date. A shorter
                    // or null value throws when the row is tapped.
                    flight.setQfrq(rentcar.getYcsj().substring(0, 10));
                    // Upper-cases the flight number, for example "ab12" becomes "AB12".
                    flight.setHbh(rentcar.getHbcch().toUpperCase());
                    Intent intent = new Intent(getActivity(), FlightDynamicDetailInfoActivity.class);
                    // The detail activity receives the flight under the extra key "flightData".
                    intent.putExtra("flightData", flight);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Splits on commas, so "a,b" gives two items. String.split drops trailing empty strings, so
     * "a,b," also gives two.
     */
    private String[] convertStrToArray(String fwys) {
        String[] strArray = fwys.split(",");
        return strArray;
    }

    /**
     * Follows the MeetSendCar overload but leaves the seat count and flight row untouched. The
     * infos argument must not be null.
     */
    public void refreshRefundView(RentCaroOrderDetailUseCarInfos infos) {
        SetViewUtils.setView(cancle_rule_tv, infos.getQxgz());
        if (StringUtils.isNotBlank(infos.getQxgz())) {
            SetViewUtils.setVisible(cancle_rule_lly, true);
            cancle_rule_tv.setText(infos.getQxgz());
        } else {
            SetViewUtils.setVisible(cancle_rule_lly, false);
        }
        if (StringUtils.isNotBlank(infos.getDdgz())) {
            SetViewUtils.setVisible(wait_rule_lly, true);
            wait_rule_tv.setText(infos.getDdgz());
        } else {
            SetViewUtils.setVisible(wait_rule_lly, false);
        }
        SetViewUtils.setView(cartype_tv, cartype + "-" + infos.getCxzmc());
        if (StringUtils.isNotBlank(infos.getFwys())) {
            SetViewUtils.setVisible(service_advantage_lly, true);
            SetViewUtils.setView(service_advantage_tv, infos.getFwys());
        } else {
            SetViewUtils.setVisible(service_advantage_lly, false);
        }
        if (StringUtils.isNotBlank(infos.getFwbz())) {
            SetViewUtils.setVisible(service_standard_lly, true);
            service.setText(infos.getFwbz());
        } else {
            SetViewUtils.setVisible(service_standard_lly, false);
        }
    }

}
