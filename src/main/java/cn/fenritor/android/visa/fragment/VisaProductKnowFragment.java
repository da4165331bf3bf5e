/*
 * Shows a fixed booking-notice text; the layout's root must be a TextView, as the cast in
 * onCreateView requires.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.gzby.R;

/**
 * 预订须知 tab of the visa product.
 */
public class VisaProductKnowFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.visa_product_text_fragment, container, false);
        // The points are one string split by \n, so they render as one block of text.
        view.setText("1. 请在出行日期前预留足够的办理时间，办理周期以使馆实际审核为准。\n2. 提交材料后如需变更申请人信息，请及时联系客服。\n3. 签证是否获批由使馆决定，拒签时已产生的费用不予退还。");
        return view;
    }
}
