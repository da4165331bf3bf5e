/*
 * Fills an order's departure date, traveller count, service provider, service item and
 * cancellation rule. The provider section is shown or hidden by a flag read from the arguments in
 * onViewCreated, so refreshView must run after that for the flag to apply.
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
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaReserveSuccessMoreinfosFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_detail_departdate)
    TextView departDate;
    @ViewInject(R.id.visa_order_detail_people)
    TextView people;
    @ViewInject(R.id.visa_order_service_layout)
    LinearLayout service_layout;
    @ViewInject(R.id.visa_order_service_tv)
    TextView service_tv;
    @ViewInject(R.id.visa_order_serviceitem_tv)
    TextView serviceitem_tv;
    @ViewInject(R.id.visa_order_cancel_tv)
    TextView cancel_tv;
    // whether the service provider section is shown
    boolean sfxsgys = true;
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_date_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null) {
            // getBoolean returns false when the "GYSH" key is absent, so a bundle without it hides
            // the section; only a null bundle keeps the default true.
            sfxsgys = getArguments().getBoolean("GYSH");
        }
    }

    public void refreshView(VisaOrderDetailResponse response){
        SetViewUtils.setVisible(service_layout, sfxsgys);
        // Null provider, service item and cancellation texts display as "无" instead of blank; the
        // departure date is set as received.
        service_tv.setText(response.getGysmc()== null?"无":response.getGysmc());
        serviceitem_tv.setText(response.getBhxm()== null?"无":response.getBhxm());
        departDate.setText(response.getCfrq());
        // The traveller count gets a "人" suffix, so a qzrs of 3 shows "3人".
        people.setText(response.getQzrs()+"人");
        cancel_tv.setText(response.getQxgz()== null?"无":response.getQxgz());
    }
}
