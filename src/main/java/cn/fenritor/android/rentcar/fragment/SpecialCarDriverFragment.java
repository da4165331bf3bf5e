/*
 * Shows an order detail's sjxm, sjsj and cph values in three text views. onCreateView inflates the
 * layout and binds the annotated fields through xUtils injection, which has to happen before
 * refreshView sets their text.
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

public class SpecialCarDriverFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_carname_tv)
    TextView name_tv;
    @ViewInject(R.id.rentcar_orderdetail_cartel_tv)
    TextView tel_tv;
    @ViewInject(R.id.rentcar_orderdetail_carnum_tv)
    TextView carnum_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_driver_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    /**
     * Writes sjxm to name_tv, sjsj to tel_tv and cph to carnum_tv. A null response throws, and a
     * call made before onCreateView finds the fields still null.
     */
    public void refreshView(SpecialCarOrderDetailResponse response) {
        name_tv.setText(response.getSjxm());
        tel_tv.setText(response.getSjsj());
        carnum_tv.setText(response.getCph());
    }
}
