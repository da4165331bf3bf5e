/*
 * Shows an order detail's ddbh, ddztzw and yysj values in three text views. onCreateView inflates
 * the layout and binds the annotated fields through xUtils injection, which has to happen before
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

public class SpecialCarOrderDetailFragment extends BaseFragment {

    @ViewInject(R.id.rentcar_ddbh_tv)
    TextView ddbh_tv;
    @ViewInject(R.id.rentcar_orderstate_tv)
    TextView state_tv;
    @ViewInject(R.id.rentcar_yudindate_tv)
    TextView date_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_carstate_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * Writes ddbh to ddbh_tv, ddztzw to state_tv and yysj to date_tv. A null response throws, and
     * a call made before onCreateView finds the fields still null.
     */
    public void refreshView(SpecialCarOrderDetailResponse response) {
        ddbh_tv.setText(response.getDdbh());
        state_tv.setText(response.getDdztzw());
        date_tv.setText(response.getYysj());
    }
}
