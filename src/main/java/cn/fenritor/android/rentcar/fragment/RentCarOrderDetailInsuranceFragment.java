/*
 * Shows an insurance name and a price prefixed with "¥", and routes a tap on the whole insurance
 * row to showDialog. The fields are bound by xUtils in onCreateView, and the listener is attached
 * in onViewCreated, once binding is done.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailInsuaranceInfos;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情---保险信息  fragment
 */
public class RentCarOrderDetailInsuranceFragment extends BaseFragment {


    /**
     * Injected in onCreateView; the refresh methods need these to be non-null.
     */
    @ViewInject(R.id.rentcar_order_detail_insurance_name)
    TextView insurance_name;
    @ViewInject(R.id.rentcar_order_detail_insurance_price)
    TextView insurance_price;
    @ViewInject(R.id.rentcar_order_detail_insurance_layout)
    RelativeLayout insurance_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_insurance_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached here rather than in onCreateView so that insurance_layout has already been
        // injected.
        insurance_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void showDialog() {

    }

    /**
     * Uses the raw price string, for example "120" becomes "¥120". The bxxx argument must not be
     * null.
     */
    public void refreshView(RentCarOrderDetailInsuaranceInfos bxxx) {
        insurance_name.setText(bxxx.getBxmc());
        insurance_price.setText("¥"+bxxx.getBxjg());
    }
    /**
     * Produces the same output as the object overload of refreshView, for the refund screen.
     */
    public void refreshRefundView(RentCarOrderDetailInsuaranceInfos bxxx) {
        insurance_name.setText(bxxx.getBxmc());
        insurance_price.setText("¥"+bxxx.getBxjg());
    }


    /**
     * Unlike the object overloads, this one passes the price through FormatUtils.formatPrice
     * before adding "¥".
     */
    public void refreshView(String bxmc, String bxjg) {
        SetViewUtils.setView(insurance_name, bxmc);
        SetViewUtils.setView(insurance_price, "¥"+FormatUtils.formatPrice(bxjg));
    }
}
