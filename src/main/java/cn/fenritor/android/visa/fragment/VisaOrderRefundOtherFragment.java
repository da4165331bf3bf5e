/*
 * Shows the special requests (tsyq) of a refund order, hiding the whole section when that text is
 * null, empty or only whitespace. Views are bound by xUtils in onCreateView and the data arrives
 * later through setData, which the caller must invoke only after the view exists.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Special-requests section of a refund order; hidden when the order has none.
 */
public class VisaOrderRefundOtherFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_detail_request)
    TextView request;
    @ViewInject(R.id.visa_orderdetail_otherinfo_layout)
    LinearLayout other_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_other_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * Writes straight into the injected views and keeps nothing, so called before onCreateView the
     * fields are still null, and a recreated view stays unfilled until this runs again.
     */
    public void setData(VisaOrderRefundDetailResponse response) {
        SetViewUtils.setVisible(other_layout, StringUtils.isNotBlank(response.getTsyq()));
        SetViewUtils.setView(request, response.getTsyq());
    }
}
