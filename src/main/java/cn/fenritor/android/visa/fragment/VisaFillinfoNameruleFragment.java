/*
 * Fills the head of the visa order form from public fields of the hosting
 * VisaEditOrderinfoActivity: the visa name always, the package line and the cancellation-rule
 * block only when their text is not blank. Views are bound by xUtils injection in onCreateView and
 * the values are read once in onViewCreated, so the activity must have set them before the view is
 * made; later changes are not picked up.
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
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Top of the visa order form: the visa being booked, its package and its cancellation rule, as
 * the order screen read them from the chosen product.
 */
public class VisaFillinfoNameruleFragment extends BaseFragment {
    @ViewInject(R.id.visa_fillinfo_namerule_name_tv)
    TextView name_tv;
    @ViewInject(R.id.visa_fillinfo_namerule_taocan_tv)
    TextView taocan_tv;
    @ViewInject(R.id.visa_fillinfo_namerule_rule_layout)
    LinearLayout rule_layout;
    @ViewInject(R.id.visa_fillinfo_namerule_rule_tv)
    TextView rule_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_fillinfo_namerule_fragment, container, false);
        // Binds the @ViewInject fields to this view; without it they stay null and onViewCreated
        // would fail.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast ties the fragment to this activity; hosting it anywhere else throws
        // ClassCastException.
        VisaEditOrderinfoActivity activity = (VisaEditOrderinfoActivity) getActivity();
        SetViewUtils.setView(name_tv, activity.qzmc);
        // isNotBlank treats null, empty and whitespace-only text alike, hiding the line in each
        // case.
        SetViewUtils.setVisible(taocan_tv, StringUtils.isNotBlank(activity.taocan));
        SetViewUtils.setView(taocan_tv, activity.taocan);
        SetViewUtils.setVisible(rule_layout, StringUtils.isNotBlank(activity.qxgz));
        SetViewUtils.setView(rule_tv, activity.qxgz);
    }
}
