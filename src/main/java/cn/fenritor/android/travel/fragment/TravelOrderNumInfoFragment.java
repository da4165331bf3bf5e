/*
 * Shows the number, state, time and trip details of one travel order, filled once from the
 * fragment's arguments when its view is created. onCreateView prefers a serialized
 * TravelGetTripOrdersDetailResponse stored under the key "TravelGetTripOrdersDetailResponse". When
 * that is absent, it falls back to six plain string arguments. Both refreshView overloads write
 * these values into the annotated views. Each overload also shows or hides the order type row
 * depending on which activity hosts the fragment. refreshTravelState adds the trip kind and
 * approval labels, and onCreateView calls it only on the response path.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelBookSuccessActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单号码信息
 */
public class TravelOrderNumInfoFragment extends BaseFragment {
    private View view;
    @ViewInject(R.id.travel_order_num_info_fragment_order_num_name)
    TextView order_num_name;
    @ViewInject(R.id.travel_order_num_info_fragment_order_num_tv)
    TextView order_num_tv;
    @ViewInject(R.id.travel_order_num_info_fragment_order_state_tv)
    TextView order_state_tv;
    @ViewInject(R.id.travel_order_num_info_fragment_order_type_layout)
    RelativeLayout order_type_layout;
    @ViewInject(R.id.travel_order_num_info_fragment_order_type_tv)
    TextView order_type_tv;
    @ViewInject(R.id.travel_order_num_info_fragment_order_type_img)
    ImageView order_type_img;
    @ViewInject(R.id.travel_order_num_info_fragment_order_time_type)
    TextView order_time_type;
    @ViewInject(R.id.travel_order_num_info_fragment_order_time_tv)
    TextView order_time_tv;
    @ViewInject(R.id.travel_order_num_info_fragment_travel_type_tv)
    TextView travel_state_tv;//因公因私因公外出类型
    @ViewInject(R.id.travel_order_num_info_fragment_approval_state_tv)
    TextView approval_state_tv;//审批状态
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.travel_order_num_info_fragment, container, false);
        x.view().inject(this,view);
        // With no arguments at all, nothing is filled and the views keep whatever the layout gives
        // them.
        if (getArguments() != null){
            // The cast expects the caller to have stored exactly this response type under this
            // key.
            TravelGetTripOrdersDetailResponse orderdata = (TravelGetTripOrdersDetailResponse) getArguments().getSerializable("TravelGetTripOrdersDetailResponse");
            if (orderdata != null){
                // TYPE picks the time label: 0, which is also the default when the key is missing,
                // shows the booking time, and 1 shows the application time.
                int type = getArguments().getInt("TYPE",0);
                refreshView(orderdata,type);
                refreshTravelState(orderdata.getCllx(),orderdata.getSpztmc());
            }else {
                // On the fallback path each value is its own string argument, and any key that was
                // never put in comes back as null and is passed on as it is.
                String name = getArguments().getString("OrderNumName");
                String content = getArguments().getString("OrderNumContent");
                String state = getArguments().getString("OrderState");
                String statecontent = getArguments().getString("StateContent");
                String timetype = getArguments().getString("TimeName");
                String timecontent = getArguments().getString("TimeContent");
                refreshView(name,content,state,statecontent,timetype,timecontent);
            }
        }
        return view;
    }

    public void refreshView(TravelGetTripOrdersDetailResponse orderdata,int type) {
        // Any type other than 0 or 1 leaves both time views untouched.
        if (type == 0){
            SetViewUtils.setView(order_time_type,"预订时间:");
            SetViewUtils.setView(order_time_tv,orderdata.getYdsj());
        }else if (1 == type){
            SetViewUtils.setView(order_time_type,"申请时间:");
            SetViewUtils.setView(order_time_tv,orderdata.getSqsj());
        }
        SetViewUtils.setView(order_num_tv,orderdata.getDdbh());
        // The state view here and the order type view below both take their text from getDztm().
        SetViewUtils.setView(order_state_tv,orderdata.getDztm());
        // The type row is shown only when the host is one of these three activities; any other
        // host, or a null getActivity() when the fragment is detached, fails every instanceof
        // check and hides it.
        if (getActivity() instanceof TravelCommonOrderDetailsActivity || getActivity() instanceof TravelBookSuccessActivity || getActivity() instanceof TravelRefundOrderDetailsActivity){
            SetViewUtils.setVisible(order_type_layout,true);
            SetViewUtils.setView(order_type_tv,orderdata.getDztm());
        }else {
            SetViewUtils.setVisible(order_type_layout,false);
        }
    }

    public void refreshView(String name, String content, String state, String statecontent, String timetype, String timecontent) {
        SetViewUtils.setView(order_num_name,name);
        SetViewUtils.setView(order_num_tv,content);
        // The color comes from the state code before the text is set from statecontent. This
        // overload's check leaves out TravelBookSuccessActivity, so the type row stays hidden
        // there on this path.
        AirportServiceLogic.setOrderListStateColor(getActivity(),order_state_tv,state);
        SetViewUtils.setView(order_state_tv,statecontent);
        if (getActivity() instanceof TravelCommonOrderDetailsActivity || getActivity() instanceof TravelRefundOrderDetailsActivity){
            SetViewUtils.setVisible(order_type_layout,true);
            SetViewUtils.setView(order_type_tv,statecontent);
        }else {
            SetViewUtils.setVisible(order_type_layout,false);
        }
        SetViewUtils.setView(order_time_type,timetype);
        SetViewUtils.setView(order_time_tv,timecontent);
    }

    /**
     * Example: cllx "1" with ztmc "X" shows "|因公" and "|X". A cllx other than "1" or "2", or a
     * blank ztmc, leaves the matching view unchanged.
     */
    public void refreshTravelState(String cllx, String ztmc) {
        if ("1".equals(cllx)){
            SetViewUtils.setView(travel_state_tv,"|因公");
        }else if ("2".equals(cllx)){
            SetViewUtils.setView(travel_state_tv,"|因私");
        }
        if (StringUtils.isNotBlank(ztmc)){
            SetViewUtils.setView(approval_state_tv,"|" + ztmc);
        }
    }

}
