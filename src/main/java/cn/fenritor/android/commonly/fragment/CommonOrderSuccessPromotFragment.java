/*
 * Fills the result screen after an order action: the title, the prompt line, the order number, the
 * status, the time, a guarantee marker and a payment-method icon. The first text comes from the
 * arguments ORDER_RESULT, ORDER_NUMBER and ORDER_TYPE when the view is built. Later the host can
 * overwrite the status, or the whole set, through the refreshOrderStaue overloads. Those overloads
 * use the view fields assigned in onCreateView, so they only work after it has run.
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

public class CommonOrderSuccessPromotFragment extends BaseFragment{

    /**
     * These views are kept as fields because the refreshOrderStaue overloads update them after
     * creation. The order number and image views stay local since nothing changes them later.
     */
    TextView promot_staue,order_staue,promot_tv,order_time;
    ImageView pay_type,order_guarantee;
    /**
     * Message tables indexed by ORDER_TYPE. Each table is filled only on the branch that uses it.
     */
    private ArrayList<String> successMsg = new ArrayList<>();
    private ArrayList<String> failMsg = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.common_order_success_promot_fragment,container, false);
        ImageView promot_img = (ImageView) rootview.findViewById(R.id.base_order_common_promot_img);
        promot_staue = (TextView)rootview. findViewById(R.id.base_order_common_promot_staue);
        promot_tv = (TextView)rootview. findViewById(R.id.base_order_common_promot_tv);
        TextView order_number = (TextView)rootview. findViewById(R.id.base_order_common_promot_order_number);
        order_staue = (TextView)rootview. findViewById(R.id.base_order_common_promot_order_staue);
        order_guarantee = (ImageView)rootview. findViewById(R.id.base_order_common_promot_order_guarantee);
        pay_type = (ImageView)rootview. findViewById(R.id.base_order_common_promot_pay_type);
        order_time = (TextView) rootview.findViewById(R.id.base_order_common_promot_order_time);
        if (getArguments()!=null){
            boolean orderResult = getArguments().getBoolean("ORDER_RESULT");
            String orderNumber = getArguments().getString("ORDER_NUMBER");
            // ORDER_TYPE picks a message by its position in the table, and defaults to 0, the
            // first entry.
            int orderType = getArguments().getInt("ORDER_TYPE", 0);
            SetViewUtils.setView(order_number,orderNumber);
            SetViewUtils.setView(promot_staue,orderResult?"预订成功":"预订失败");
            if (!orderResult){
                initFailPromot();
                // The size check stops a high type from throwing. With 12 entries, a type of 12 or
                // more shows an empty prompt instead.
                SetViewUtils.setView(promot_tv,failMsg.size()>orderType?failMsg.get(orderType):"");
            }else{
                initSuccessPormot();
                SetViewUtils.setView(promot_tv,successMsg.size()>orderType?successMsg.get(orderType):"");
            }
        }
        return  rootview;
    }

    /**
     * Order matters, since index i is the text shown for ORDER_TYPE i. For example, 1 is the hotel
     * booking text that asks for prompt payment, and 7 is the train ticket refund. Entries are
     * appended without clearing, so if onCreateView runs again the list grows, but indices 0 to 11
     * keep their meaning.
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

    /**
     * Runs parallel to the success table, with the same index for each order type.
     */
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

    public void refreshOrderStaue(String orderStaue) {
        SetViewUtils.setView(order_staue,orderStaue);
    }

    /**
     * Replaces every text field, shows or hides the guarantee marker according to isGua, and
     * always shows the payment icon. A zflx of "0" picks the offline-payment image and "1" the
     * online one. Any other value leaves the icon's current image.
     */
    public void refreshOrderStaue(boolean isGua, String orderStaue,String resultTitle,String resultPromot,String orderTime,String zflx) {
        SetViewUtils.setView(order_staue,orderStaue);
        SetViewUtils.setView(promot_staue,resultTitle);
        SetViewUtils.setView(promot_tv,resultPromot);
        SetViewUtils.setView(order_time,orderTime);
        SetViewUtils.setVisible(order_guarantee,isGua);
        SetViewUtils.setVisible(pay_type,true);
        if ("0".equals(zflx)){
            pay_type.setImageResource(R.mipmap.underline_pay);
        }else if ("1".equals(zflx)) {
            pay_type.setImageResource(R.mipmap.online_pay);
        }
    }
}
