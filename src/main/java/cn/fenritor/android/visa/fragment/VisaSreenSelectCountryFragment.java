/*
 * Shows the destination country name from the host activity's intent extra arriveCountryName and
 * opens the country picker when the row is tapped. The name is read once when the view is made, so
 * a country picked later is not reflected here unless the view is made again.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaNewSelectCountryActivity;
import cn.fenritor.vip.ui.gzby.R;

/**
 * Destination row of the visa filter: shows the country the list was opened for; a tap opens the
 * country picker.
 */
public class VisaSreenSelectCountryFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_sreen_selectcountry_fragment, container, false);
        TextView name_tv = (TextView) view.findViewById(R.id.visa_sreen_selectcountry_name_tv);
        // A missing extra gives null, which is passed to setView as is.
        SetViewUtils.setView(name_tv, getActivity().getIntent().getStringExtra("arriveCountryName"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without asking for a result, so the picked country does not come back to
                // this fragment.
                startActivity(new Intent(getActivity(), VisaNewSelectCountryActivity.class));
            }
        });
        return view;
    }
}
