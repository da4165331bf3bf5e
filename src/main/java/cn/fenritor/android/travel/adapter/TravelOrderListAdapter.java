/*
 * Binds travel order records into list rows and opens the order detail screen when a row is
 * tapped. Callers feed data through refresh, which either replaces or appends to the adapter's own
 * list and then asks the ListView to redraw. getView reuses recycled rows through the Holder tag
 * and fills in route name, departure date, status text, status color and amount. It also attaches
 * a click listener that carries the order number to the detail activity.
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
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.entity.OrdersInfo;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TravelOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter and changed only through refresh; it starts empty, so getCount returns
     * 0 until data arrives.
     */
    private ArrayList<OrdersInfo> list = new ArrayList<OrdersInfo>();

    public TravelOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled row already carries its Holder in the tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.travel_order_list_adapter, null);
            holder.splite_line = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_splite_line);
            holder.service_tv = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_service_tv);
            holder.date_content_tv = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_date_content_tv);
            holder.state_content_tv = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_state_content_tv);
            holder.order_sun_content_tv = (TextView) convertView.findViewById(R.id.travel_order_list_adapter_order_sun_content_tv);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final OrdersInfo ordersInfo = list.get(position);
        SetViewUtils.setView(holder.service_tv, TravelLogic.formatRouteName(ordersInfo.getXlmc()));
        SetViewUtils.setView(holder.date_content_tv, ordersInfo.getCfrq() + " 出发");

        // The status code picks the text color: "0" or "1" is orange, "2" to "4" is black, and "5"
        // or "6" is gray. Any other code, including null, sets no color, so the row keeps the
        // color it last had.
        if ("0".equals(ordersInfo.getDdzt()) || "1".equals(ordersInfo.getDdzt())) {
            holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_orange));
        } else if ("2".equals(ordersInfo.getDdzt()) || "3".equals(ordersInfo.getDdzt()) || "4".equals(ordersInfo.getDdzt())) {
            holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_black));
        } else if ("5".equals(ordersInfo.getDdzt()) || "6".equals(ordersInfo.getDdzt())) {
            holder.state_content_tv.setTextColor(ContextCompat.getColor(context, R.color.order_state_gray));
        }
        SetViewUtils.setView(holder.state_content_tv, ordersInfo.getDztm());//订单状态对应名称

        SetViewUtils.setView(holder.order_sun_content_tv, "¥" + FormatUtils.formatPrice(ordersInfo.getYsje()));

        // A new listener is attached on every bind so that it captures the order at the current
        // position, not the one the recycled row showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelCommonOrderDetailsActivity.class);
                intent.putExtra("ddbh", ordersInfo.getDdbh());
                intent.putExtra("Interface_type", 1);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * When isFull is true, data is appended after the existing rows; when false, data replaces
     * them. Example: with 10 rows, refresh(five items, true) gives 15 and refresh(five items,
     * false) gives 5. Null or empty data with false leaves the list empty, and the redraw runs in
     * every case.
     */
    public void refresh(ArrayList<OrdersInfo> data, boolean isFull) {
        if (!isFull) {
            list.clear();
        }
        if (data != null && !data.isEmpty()) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }


    public static class Holder {
        private TextView splite_line;
        private TextView service_tv;
        private TextView date_content_tv;
        private TextView order_sun_tv;
        private TextView order_sun_content_tv;
        private TextView state_content_tv;
    }
}
