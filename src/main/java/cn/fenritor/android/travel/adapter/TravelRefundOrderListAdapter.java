/*
 * Backs a refund-order list: refresh either replaces or extends the internal list and then
 * notifies the view, and getView binds each RefundOrdersInfo into a recycled row through a Holder
 * kept as the view tag. Each row shows the formatted route name, a date, a state text coloured by
 * its state code, and a ¥ amount that falls back to "--" when blank. Tapping a row opens
 * TravelRefundOrderDetailsActivity with the order's ddbh passed as an extra.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.travel.entity.RefundOrdersInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelRefundOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Created here and changed in place by refresh, which clears and appends rather than replacing
     * the reference.
     */
    private ArrayList<RefundOrdersInfo> list = new ArrayList<>();

    public TravelRefundOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RefundOrdersInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflate and look up the child views only when no recycled row is given; the Holder
        // stored as the tag lets later binds skip findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.travel_order_list_adapter, null);
            holder.splite_line = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_splite_line);
            holder.service_tv = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_service_tv);
            holder.date_content_tv = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_date_content_tv);
            holder.state_content_tv = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_state_content_tv);
            holder.order_sun_content_tv = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_order_sun_content_tv);
            convertView.setTag(holder);
        }
        holder = (Holder) convertView.getTag();
        final RefundOrdersInfo ordersInfo = list.get(position);

        // State codes 7, 8 and A get the black colour, and 9 and B get gray; for any other code
        // the text colour is left as the row last had it.
        if ("7".equals(ordersInfo.getDdzt())
                || "8".equals(ordersInfo.getDdzt())
                || "A".equals(ordersInfo.getDdzt())) {
            holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_black));
        } else if ("9".equals(ordersInfo.getDdzt())
                || "B".equals(ordersInfo.getDdzt())) {
            holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_gray));
        }

        SetViewUtils.setView(holder.service_tv, TravelLogic.formatRouteName(ordersInfo.getXlmc()));
        SetViewUtils.setView(holder.date_content_tv, ordersInfo.getCfrq());
        SetViewUtils.setView(holder.state_content_tv, ordersInfo.getDztm());

        // isBlank treats null, empty and whitespace-only amounts alike, so each shows "¥--";
        // otherwise the amount goes through FormatUtils.formatPrice.
        if (StringUtils.isBlank(ordersInfo.getYtje())) {
            SetViewUtils.setView(holder.order_sun_content_tv, "¥" + "--");
        } else {
            SetViewUtils.setView(holder.order_sun_content_tv, "¥" + FormatUtils.formatPrice(ordersInfo.getYtje()));
        }

        // The listener is set again on every bind so the captured ordersInfo always matches this
        // position, even when the row view is recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelRefundOrderDetailsActivity.class);
                intent.putExtra("ddbh", ordersInfo.getDdbh());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 刷新列表数据
     *
     * @param orderData 新的列表数据
     */
    public void refresh(ArrayList<RefundOrdersInfo> orderData, boolean append) {
        // With append false the old rows are dropped first, so a first page replaces the list and
        // later pages call with append true to extend it.
        if (!append) {
            list.clear();
        }
        // Null or empty input adds nothing: with append false this leaves an empty list, and with
        // append true the list is unchanged, yet the view is notified either way.
        if (orderData != null && !orderData.isEmpty()) {
            list.addAll(orderData);
        }
        notifyDataSetChanged();
    }

    public static class Holder {
        private TextView splite_line;//分割线
        private TextView service_tv;//服务类型
        private TextView date_content_tv;//日期内容
        private TextView state_content_tv;//状态内容
        private TextView order_sun_content_tv;//订单金额内容
    }
}
