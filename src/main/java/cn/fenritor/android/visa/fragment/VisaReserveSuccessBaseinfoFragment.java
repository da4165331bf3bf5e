/*
 * Displays an order's number, date and status. For the B2G travel type it also shows whether the
 * trip is business or private and its approval state. refreshView writes straight into the
 * injected views, so it must run after onCreateView. The extra fields depend on the apptraveltype
 * value and on the response's cllx and spzt codes.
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

public class VisaReserveSuccessBaseinfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_number_tv)
    TextView orderNum;
    @ViewInject(R.id.visa_order_date_tv)
    TextView orderDate;
    @ViewInject(R.id.visa_order_state_tv)
    TextView state;
    @ViewInject(R.id.visa_order_approval_tv)
    TextView approval_tv;
    @ViewInject(R.id.visa_order_traveltype_tv)
    TextView traveltype_tv;
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_number_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshView(VisaOrderDetailResponse response){
        orderNum.setText(response.getDdbh());
        orderDate.setText(response.getYdrq());
        state.setText(response.getZtmc());
        // travel type and approval state are only shown for B2G
        if ("B2G".equals(apptraveltype)){
            traveltype_tv.setVisibility(View.VISIBLE);
            // Even in B2G mode, a null cllx hides both the travel type and the approval views.
            if(response.getCllx() != null){
                // Only "1" counts as business travel ("因公"); any other non-null code is shown as
                // private, and the approval view is hidden.
                if(response.getCllx().equals("1")){
                    approval_tv.setVisibility(View.VISIBLE);
                    traveltype_tv.setText("|因公");
                    // spzt codes "0" to "5" map to fixed labels, such as "3" giving "|审批已通过". Any
                    // other value, null included, leaves approval_tv visible with whatever text it
                    // held before.
                    if("0".equals(response.getSpzt())){
                        approval_tv.setText("|待审批");
                    }else if("1".equals(response.getSpzt())){
                        approval_tv.setText("|审批中");
                    }else if("2".equals(response.getSpzt())){
                        approval_tv.setText("|已取消");
                    }else if("3".equals(response.getSpzt())){
                        approval_tv.setText("|审批已通过");
                    }else if("4".equals(response.getSpzt())){
                        approval_tv.setText("|审批不通过");
                    }else if("5".equals(response.getSpzt())){
                        approval_tv.setText("|无需审批");
                    }
                }else{
                    approval_tv.setVisibility(View.GONE);
                    traveltype_tv.setText("|因私");
                }
            }else{
                approval_tv.setVisibility(View.GONE);
                traveltype_tv.setVisibility(View.GONE);
            }
        }else{
            approval_tv.setVisibility(View.GONE);
            traveltype_tv.setVisibility(View.GONE);
        }
    }
}
