/*
 * Fills the service, service-item, departure-date, traveller-count and cancellation-rule texts of
 * the order detail from a detail response. The views are injected in onCreateView, so setDate can
 * only run after this fragment's view exists.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailDateFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_detail_people)
    TextView people;
    @ViewInject(R.id.visa_order_serviceitem_tv)
    TextView serviceitem_tv;
    @ViewInject(R.id.visa_order_detail_departdate)
    TextView departDate;
    @ViewInject(R.id.visa_order_service_tv)
    TextView service_tv;
    @ViewInject(R.id.visa_order_cancel_tv)
    TextView cancel_tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_date_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }
    /**
     * A null supplier name, service item or cancellation rule is shown as "无". The departure date
     * is set as returned, which can be null.
     */
    public void setDate(VisaOrderDetailResponse response){
        if(response.getGysmc() != null){
            service_tv.setText(response.getGysmc());
        }else{
            service_tv.setText("无");
        }
        if(response.getBhxm() != null){
            serviceitem_tv.setText(response.getBhxm());
        }else{
            serviceitem_tv.setText("无");
        }
        departDate.setText(response.getCfrq());
        // Appends "人" to the count, so a getQzrs of 3 displays as "3人".
        people.setText(response.getQzrs()+"人");
        cancel_tv.setText(response.getQxgz()==null?"无":response.getQxgz());
    }

}
