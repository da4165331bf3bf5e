/*
 * Fills a header card with an order's number, status and time, or a refund order's number,
 * combined status and application date. onCreateView binds the views, then reads TYPE from the
 * arguments: 0 takes a HotelOrderInfoResponse and 1 takes a HoteRefundOrderInfoResponse, each
 * passed to the matching refreshShow overload. Both overloads write into the bound fields, so they
 * can only run after onCreateView.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * Shows number, state and time of a hotel order or a hotel refund order.
 */
public class HotelOrderDetailBaseOrderStaueFragment extends BaseFragment {
    /**
     * Stay null until onCreateView binds them, so a refreshShow call before the view exists would
     * fail.
     */
    private TextView
            ordernumber_title,
            ordernumber, order_statu, order_time, time_title;
    private ImageView order_guarantee, order_pay_type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_order_detail_base_order_state_fragment, container, false);
        ordernumber_title = (TextView) view.findViewById(R.id.hotel_order_detail_ordernumber_title);
        ordernumber = (TextView) view.findViewById(R.id.hotel_order_detail_ordernumber);
        order_guarantee = (ImageView) view.findViewById(R.id.hotel_order_detail_order_guarantee);
        order_pay_type = (ImageView) view.findViewById(R.id.hotel_order_detail_order_pay_type);
        order_statu = (TextView) view.findViewById(R.id.hotel_order_detail_order_statu);
        order_time = (TextView) view.findViewById(R.id.hotel_order_detail_order_time);
        time_title = (TextView) view.findViewById(R.id.hotel_order_detail_order_time_title);
        // With no arguments the views keep the layout's own texts; TYPE defaults to 0, and any
        // value other than 0 or 1 fills nothing.
        if (getArguments() != null) {
            int type = getArguments().getInt("TYPE", 0);
            if (type == 0) {
                HotelOrderInfoResponse response = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
                if (response != null) {
                    refreshShow(response);
                }
            } else if (1 == type) {//退单详情
                HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
                if (response != null) {
                    refreshShow(response);
                }
            }
        }
        return view;
    }

    /**
     * getZflx "0" and "1" pick the two payment icons; any other value leaves whatever image the
     * view already had. The guarantee icon is visible only when getSfdb is exactly "1".
     */
    public void refreshShow(HotelOrderInfoResponse response) {
        SetViewUtils.setView(ordernumber, response.getDdbh());
        SetViewUtils.setView(order_statu, response.getShowDDZW());
        SetViewUtils.setView(order_time, response.getYdsj());
        if ("0".equals(response.getZflx()))
            order_pay_type.setImageResource(R.mipmap.underline_pay);
        else if ("1".equals(response.getZflx()))
            order_pay_type.setImageResource(R.mipmap.online_pay);
        SetViewUtils.setVisible(order_guarantee, "1".equals(response.getSfdb()));
    }

    /**
     * Relabels the two titles (refund number and application date) and reuses the order number and
     * time views for getTddh and getSqsj.
     */
    public void refreshShow(HoteRefundOrderInfoResponse response) {
        SetViewUtils.setView(ordernumber_title, "退单编号:");
        SetViewUtils.setView(ordernumber, response.getTddh());
        // Status is getZtmc followed by each present part after a "|"; for example ztmc "A", empty
        // cllx, spztzw "B" and blank vipztmc gives "A|B".
        StringBuilder orderstatu = new StringBuilder();
        orderstatu.append(response.getZtmc());
        // Null cllx becomes "" so it adds no part; a whitespace-only cllx is still appended,
        // unlike the two isNotBlank checks below.
        String cllx = TextUtils.isEmpty(response.getCllx()) ? "" : response.getCllx();
        if (!TextUtils.isEmpty(cllx)) {
            orderstatu.append("|");
            orderstatu.append(cllx);
        }
        if (StringUtils.isNotBlank(response.getSpztzw())) {
            orderstatu.append("|").append(response.getSpztzw());
        }
        if (StringUtils.isNotBlank(response.getVipztmc())) {
            orderstatu.append("|").append(response.getVipztmc());
        }
        SetViewUtils.setView(order_statu, orderstatu.toString());
        SetViewUtils.setView(time_title, "申请日期:");
        SetViewUtils.setView(order_time, response.getSqsj());
    }
}
