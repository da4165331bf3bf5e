/*
 * Fills the refund detail's supplier, service item, departure date, headcount and cancellation
 * rows from one refund response; setDate must run after onCreateView has injected the views.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderRefundDateFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_serviceitem_tv)
    TextView serviceitem_tv;
    @ViewInject(R.id.visa_order_service_tv)
    TextView service_tv;
    @ViewInject(R.id.visa_order_detail_departdate)
    TextView departDate;
    @ViewInject(R.id.visa_order_detail_people)
    TextView people;
    @ViewInject(R.id.visa_order_cancel_tv)
    TextView cancel_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_date_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    /**
     * gysmc, bhxm and qxgz fall back to 无 when null, so those rows are not left blank by a missing
     * field; cfrq is shown as given.
     */
    public void setDate(VisaOrderRefundDetailResponse refundResponse) {
        if (refundResponse.getGysmc()!=null) {
            service_tv.setText(refundResponse.getGysmc());
        }else{
            service_tv.setText("无");
        }
        if (refundResponse.getBhxm()!=null){
            serviceitem_tv.setText(refundResponse.getBhxm());
        }else {
            serviceitem_tv.setText("无");
        }
        departDate.setText(refundResponse.getCfrq());
        // The headcount is joined with 人, so a qzrs of 3 shows as 3人.
        people.setText(refundResponse.getQzrs()+"人");
        cancel_tv.setText(refundResponse.getQxgz()==null?"无":refundResponse.getQxgz());
    }
}
