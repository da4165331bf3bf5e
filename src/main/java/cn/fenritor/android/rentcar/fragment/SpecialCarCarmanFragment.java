/*
 * Shows an order detail's ckxm and cksj values in two text views. onCreateView inflates the layout
 * and binds the annotated fields through xUtils injection, which has to happen before refreshView
 * sets their text.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.response.SpecialCarOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialCarCarmanFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_name_tv)
    TextView name_tv;
    @ViewInject(R.id.rentcar_orderdetail_tel_tv)
    TextView tel_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_carmen_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * Writes ckxm to name_tv and cksj to tel_tv. A null response throws, and a call made before
     * onCreateView finds the fields still null.
     */
    public void refreshView(SpecialCarOrderDetailResponse response) {
        name_tv.setText(response.getCkxm());
        tel_tv.setText(response.getCksj());
    }
}
