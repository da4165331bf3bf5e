/*
 * Fills the header section of the order detail with the order number, booking date and status
 * name. Only for the B2G travel type does it also show a travel-purpose label and an
 * approval-status label derived from getCllx and getSpzt. Views come from injection in
 * onCreateView, so setData must run after the view is created.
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

public class VisaOrderDetailNumberFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_number_tv)
    TextView orderNum;
    @ViewInject(R.id.visa_order_date_tv)
    TextView orderDate;
    @ViewInject(R.id.visa_order_state_tv)
    TextView state;
    @ViewInject(R.id.visa_order_traveltype_tv)
    TextView traveltype_tv;
    @ViewInject(R.id.visa_order_approval_tv)
    TextView approval_tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_number_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * For non-B2G travel types, both labels are hidden.
     */
    public void setData(VisaOrderDetailResponse response){
        orderNum.setText(response.getDdbh());
        orderDate.setText(response.getYdrq());
        state.setText(response.getZtmc());
        // Visibility is set for the label fields only along the branches below. A cllx other than
        // "1" or "2" leaves traveltype_tv visible with its previous text, and leaves approval_tv
        // as it was.
        if("B2G".equals(apptraveltype)){
            traveltype_tv.setVisibility(View.VISIBLE);
            // With cllx "1", the approval label is shown and getSpzt codes "0" to "5" each map to
            // a fixed text. Any other code keeps the label visible with its previous text.
            if("1".equals(response.getCllx())){
                approval_tv.setVisibility(View.VISIBLE);
                traveltype_tv.setText("|因公");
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
            }else if("2".equals(response.getCllx())){
                approval_tv.setVisibility(View.GONE);
                traveltype_tv.setText("|因私");
            }
        }else{
            traveltype_tv.setVisibility(View.GONE);
            approval_tv.setVisibility(View.GONE);
        }
    }

}
