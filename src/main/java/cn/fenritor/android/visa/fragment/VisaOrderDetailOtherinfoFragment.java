/*
 * Shows the special-requirement text (getTsyq) of a visa order. other_layout is public so the
 * parent can hide the whole section when that value is null.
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
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailOtherinfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_orderdetail_otherinfo_title_tv)
    TextView title_tv;
    @ViewInject(R.id.visa_order_detail_request)
    TextView request;
    @ViewInject(R.id.visa_orderdetail_otherinfo_layout)
    public LinearLayout other_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_other_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    /**
     * Only writes the text. Showing or hiding the section is left to the caller, which here calls
     * this only for a non-null getTsyq.
     */
    public void setData(VisaOrderDetailResponse response){
        request.setText(response.getTsyq());
    }
}
