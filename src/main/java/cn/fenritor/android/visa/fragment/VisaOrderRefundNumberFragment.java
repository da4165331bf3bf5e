/*
 * Shows the number row of a visa order or refund, with state and date, plus travel type and
 * approval status for B2G. The label in front of the number is chosen once in onViewCreated from
 * the ISREFUND argument. setData fills the values and toggles the B2G-only views based on the
 * inherited apptraveltype.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderRefundNumberFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_traveltype_tv)
    TextView traveltype_tv;
    @ViewInject(R.id.visa_order_approval_tv)
    TextView approval_tv;
    @ViewInject(R.id.visa_order_state_tv)
    TextView state;
    @ViewInject(R.id.visa_order_date_tv)
    TextView orderDate;
    @ViewInject(R.id.visa_order_number_tv)
    TextView orderNum;
    @ViewInject(R.id.dingdanhao)
    TextView dingdanhao;//订单号或退订单号
    /**
     * Stays false when no arguments are given, which selects the plain order-number label.
     */
    boolean isRefund=false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_number_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent sets the arguments before adding this fragment; without them the default
        // false is kept.
        if(getArguments()!=null){
            isRefund = getArguments().getBoolean("ISREFUND", false);
        }
        if (isRefund) {
            SetViewUtils.setView(dingdanhao, "退订单号：");
        } else {
            SetViewUtils.setView(dingdanhao, "订单号：");
        }
    }
    public void setData(VisaOrderRefundDetailResponse visaOrderListResponse){
        orderNum.setText(visaOrderListResponse.getDdbh());
        orderDate.setText(visaOrderListResponse.getYdrq());
        state.setText(visaOrderListResponse.getZtmc());
        // Only B2C and B2G change visibility; any other apptraveltype leaves both views as the
        // layout set them.
        if("B2C".equals(apptraveltype)){
            traveltype_tv.setVisibility(View.GONE);
            approval_tv.setVisibility(View.GONE);
        }else if("B2G".equals(apptraveltype)){
            traveltype_tv.setVisibility(View.VISIBLE);

            // Under B2G, cllx must not be null because equals is called on it. cllx 1 shows the
            // approval view, cllx 2 hides it, and any other value leaves the approval view and the
            // travel type text unchanged.
            if (visaOrderListResponse.getCllx().equals("1")){
                approval_tv.setVisibility(View.VISIBLE);
                traveltype_tv.setText("|因公");
                // spzt codes 0 to 5 each choose one approval label; any other code, or null, keeps
                // whatever text the view already had.
                if("0".equals(visaOrderListResponse.getSpzt())){
                    approval_tv.setText("|待审批");
                }else if("1".equals(visaOrderListResponse.getSpzt())){
                    approval_tv.setText("|审批中");
                }else if("2".equals(visaOrderListResponse.getSpzt())){
                    approval_tv.setText("|已取消");
                }else if("3".equals(visaOrderListResponse.getSpzt())){
                    approval_tv.setText("|审批已通过");
                }else if("4".equals(visaOrderListResponse.getSpzt())){
                    approval_tv.setText("|审批不通过");
                }else if("5".equals(visaOrderListResponse.getSpzt())){
                    approval_tv.setText("|无需审批");
                }
            }else if (visaOrderListResponse.getCllx().equals("2")){
                approval_tv.setVisibility(View.GONE);
                traveltype_tv.setText("|因私");
            }
        }
    }
}
