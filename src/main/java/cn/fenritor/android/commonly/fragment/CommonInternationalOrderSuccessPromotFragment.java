/*
 * Shows the result of an order: booked or failed, the order number, and a message picked by order
 * type from the fragment arguments. onCreateView reads ORDER_RESULT, ORDER_NUMBER and ORDER_TYPE,
 * fills the matching message list and shows the entry at ORDER_TYPE. refreshOrderStaue lets the
 * host overwrite the status, message and time views afterwards.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class CommonInternationalOrderSuccessPromotFragment extends BaseFragment {

    /**
     * Kept as fields because refreshOrderStaue writes to them after the view exists; they are null
     * before onCreateView.
     */
    TextView promot_staue;
    TextView promot_tv;
    TextView order_time;
    /**
     * Message tables indexed by ORDER_TYPE: 0 flight booking, 1 hotel, 2 train, 3 flight change, 4
     * train change, 5 flight refund, 6 hotel checkout, 7 train refund, 8 tour, 9 ticket, 10 visa,
     * 11 car.
     */
    private ArrayList<String> successMsg = new ArrayList<>();
    private ArrayList<String> failMsg = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.common_order_success_internationalpromot_fragment,container,false);
        ImageView promot_img=(ImageView)view.findViewById(R.id.base_order_common_promot_img);
        promot_staue=(TextView)view.findViewById(R.id.base_order_common_promot_staue);
        promot_tv=(TextView)view.findViewById(R.id.base_order_common_promot_tv);

        TextView order_number=(TextView)view.findViewById(R.id.base_order_common_promot_order_number);
        order_time=(TextView)view.findViewById(R.id.base_order_common_promot_order_time);

        // Without arguments only the bare layout is shown, and the number, status and message keep
        // their layout contents.
        if(getArguments()!=null) {
            boolean orderResult = getArguments().getBoolean("ORDER_RESULT");
            String orderNumber = getArguments().getString("ORDER_NUMBER");
            // A missing ORDER_TYPE reads as 0, the flight entry.
            int orderType = getArguments().getInt("ORDER_TYPE", 0);

            SetViewUtils.setView(order_number, orderNumber);
            SetViewUtils.setView(promot_staue, orderResult ? "预订成功" : "预订失败");

            if (!orderResult) {
                //预订失败
                initFailPromot();
                // Only the list for the branch taken is filled, and the size check turns an
                // ORDER_TYPE of 12 or more into empty text. For example, a failed order with type
                // 1 shows the hotel failure message.
                SetViewUtils.setView(promot_tv, failMsg.size() > orderType ? failMsg.get(orderType) : "");
            } else {
                initSuccessPormot();
                //预订成功
                SetViewUtils.setView(promot_tv, successMsg.size() > orderType ? successMsg.get(orderType) : "");
            }
        }
        return view;
    }

    /**
     * Entries are appended, so a second onCreateView adds a duplicate set after the first twelve
     * and each index still maps to the same message. The order of entries must match the type
     * numbers.
     */
    private void initSuccessPormot() {
        successMsg.add("机票预订成功");
        successMsg.add("酒店预订成功,您的订单已提交了,请您尽快付款！否则系统将会自动取消您的订单，预订成功之后我们会马上短信通知您确认");
        successMsg.add("火车票预订成功");
        successMsg.add("机票改签预订成功");
        successMsg.add("火车票改签预订成功");
        successMsg.add("机票退票成功");
        successMsg.add("酒店退房成功");
        successMsg.add("火车票退票成功");
        successMsg.add("旅游预订成功");
        successMsg.add("门票预订成功");
        successMsg.add("签证预订成功");
        successMsg.add("用车预订成功");
    }

    private void initFailPromot() {
        failMsg.add("机票预订失败");
        failMsg.add("酒店预订失败");
        failMsg.add("火车票预订失败");
        failMsg.add("机票改签预订失败");
        failMsg.add("火车票改签预订失败");
        failMsg.add("机票退票失败");
        failMsg.add("酒店退房失败");
        failMsg.add("火车票退票失败");
        failMsg.add("旅游预订失败");
        failMsg.add("门票预订失败");
        failMsg.add("签证预订失败");
        failMsg.add("用车预订失败");
    }


    public void refreshOrderStaue(String staue) {
    }

    /**
     * Overwrites the status with staue2, the message with s and the order-time view with toPay. It
     * must be called after onCreateView, since the views are looked up there.
     */
    public void refreshOrderStaue(boolean isout, String staue, String staue2, String s, String toPay,String orderZflx) {
        SetViewUtils.setView(promot_staue, staue2);
        SetViewUtils.setView(promot_tv, s);
        SetViewUtils.setView(order_time, toPay);
    }
}
