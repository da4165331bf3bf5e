/*
 * Shows the product part of a travel order: route name, departure date and city, one price row per
 * visitor type, and a link to the cancellation rules. Data arrives either from the response stored
 * in its arguments when the view is created, or later through refreshView called by the parent.
 * Both paths go through refreshView, which also stores the response the click handlers read.
 * Tapping the route row opens the route page and records a browse-history entry.
 */
package cn.fenritor.android.travel.fragment;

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
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.entity.TravelVisitorType;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 产品信息
 */

public class TravelOrderDetailsProductInfoFragment extends BaseFragment {

    @ViewInject(R.id.travel_order_details_product_info_route_name_tv)
    TextView route_name_tv;
    @ViewInject(R.id.travel_order_details_product_info_departrue_date)
    TextView go_date_tv;
    @ViewInject(R.id.travel_order_details_product_info_departrue_city)
    TextView go_week_tv;
    @ViewInject(R.id.travel_order_details_product_info_route_name_rly)
    RelativeLayout route_name_rly;
    @ViewInject(R.id.travel_order_details_product_info_visitor_layout)
    LinearLayout visitor_layout;
    @ViewInject(R.id.travel_order_details_product_info_refund_rule_lly)
    LinearLayout refund_rule_lly;
    @ViewInject(R.id.travel_order_details_product_info_adlutnum_tv)
    TextView travel_number_tv;                //成人（儿童）人数
    @ViewInject(R.id.travel_order_details_product_info_adlutnum_price_tv)
    TextView adultnum_peice_tv;                    //成人（儿童）价格
    @ViewInject(R.id.travel_order_details_product_info_child_layout)
    LinearLayout child_layout;
    @ViewInject(R.id.travel_order_details_product_info_childnum_tv)
    TextView childnum_tv;                        //儿童人数
    @ViewInject(R.id.travel_order_details_product_info_childnum_price_tv)
    TextView childnum_price_tv;                    //儿童价格
    @ViewInject(R.id.travel_order_details_product_info_refundrule_tv)
    TextView refund_rule_tv;

    /**
     * Set only by refreshView; the route click reads it, so taps before any data has been shown do
     * nothing.
     */
    TravelGetTripOrdersDetailResponse response;
    private String routeId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_order_details_product_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            TravelGetTripOrdersDetailResponse response = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            // This local response only feeds refreshView, which is what stores it in the field.
            if (response != null) refreshView(response);
        }
        route_name_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response != null) {
                    Intent intent = new Intent(getActivity(), TravelH5QuerySearchActivity.class);
                    // Extras carry the price, view mode 1 and the route number for the query page;
                    // the service fragment uses modes 2 and 3 for its own pages.
                    intent.putExtra("ZDJG", response.getCrdj());
                    intent.putExtra("MODEL", 1);
                    intent.putExtra("XLBH", response.getXlbn());
                    //用户浏览历史
                    CommonlyLogic.storeBrowseHistory("3", response.getXlbn(), response.getXlmc(), response.getCrdj(), null);
                    startActivity(intent);
                }
            }
        });

    }

    public void refreshView(final TravelGetTripOrdersDetailResponse response) {
        this.response = response;
        routeId = response.getXlbn();
        // The listener is replaced on every refresh so the dialog shows the latest response's
        // rules, or an empty body when they are blank.
        refund_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                PromotDialog promotDialog = new PromotDialog(getActivity());
                promotDialog.showDialog("取消规则",StringUtils.isNotBlank(response.getTtgz()) ? response.getTtgz() : "");
            }
        });
        SetViewUtils.setView(route_name_tv, TravelLogic.formatRouteName(response.getXlmc()));
        // Date and departure city are written only when present, so a blank value keeps whatever
        // text the view already had.
        if (StringUtils.isNotBlank(response.getCyrq()))
            SetViewUtils.setView(go_date_tv, response.getCyrq());
        if (StringUtils.isNotBlank(response.getCfmc()))
            SetViewUtils.setView(go_week_tv, response.getCfmc() + " 出发");
        ArrayList<TravelVisitorType> lkjgjh = response.getLkjgjh();
        // A null or empty price list leaves the existing visitor rows untouched.
        if (lkjgjh != null && !lkjgjh.isEmpty()) refreshVisitorType(lkjgjh);
    }


    /**
     * 刷新游客类型显示
     *
     * @param lkjgjh 乘客价格
     */
    private void refreshVisitorType(ArrayList<TravelVisitorType> lkjgjh) {
        // Old rows are removed first so repeated refreshes don't stack duplicate rows.
        visitor_layout.removeAllViews();
        for (TravelVisitorType item : lkjgjh) {
            // Each visitor type gets its own inflated row, filled and appended in list order.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.travel_order_details_visitor_type_layout, null);
            TextView type_name = (TextView) view.findViewById(R.id.travel_order_details_visitor_type_adlutnum_tv);
            TextView price = (TextView) view.findViewById(R.id.travel_order_details_visitor_type_adlutnum_price_tv);
            // A blank count shows as zero, so an item named 成人 with an empty count reads "成人 0 人";
            // the price line is the yuan sign followed by the formatted price.
            SetViewUtils.setView(type_name, item.getLxmc() + " " + (StringUtils.isBlank(item.getLkrs()) ? 0 : item.getLkrs()) + " 人");
            SetViewUtils.setView(price, "¥ " + FormatUtils.formatPrice(item.getLkjg()));
            visitor_layout.addView(view);
        }
    }
}
