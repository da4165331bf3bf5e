/*
 * Shows refund orders in a list view, one row per HoteRefundOrder. refresh either replaces or
 * appends the held orders and then asks the list to redraw. getView fills a recycled row from one
 * order and colours the status text from the order's tdzt code. Tapping a row opens
 * HotelRetreatOrderDetailAcitivity with that order's tddh. Only refresh changes the backing list,
 * so the rows shown follow the sequence of refresh calls.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.entity.HoteRefundOrder;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 获取退单列表
 */
public class HotelRetrentOrderListAdapter extends BaseAdapter{
    /**
     * Backing rows in display order. The constructor creates it empty and it is never reassigned,
     * so getCount returns 0 until the first refresh adds orders.
     */
    private List<HoteRefundOrder> list;
    /**
     * Used to inflate rows, to look up status colours and to start the detail screen from a row
     * tap.
     */
    private Context context;

    public HotelRetrentOrderListAdapter(Context context){
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * When isFush is false the rows are replaced, for example when page one loads; when true,
     * list_b is appended after the current rows, for example for the next page. A null or empty
     * list_b adds nothing, so refresh(null, false) empties the list. notifyDataSetChanged runs in
     * every case.
     */
    public void refresh(List<HoteRefundOrder> list_b,boolean isFush){
        if(!isFush){
            list.clear();
        }
        if(list_b!=null&&!list_b.isEmpty()){
            list.addAll(list_b);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HoteRefundOrder getItem(int position) {
        // Throws IndexOutOfBoundsException outside 0..getCount()-1; the list view only asks for
        // positions inside that range.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id because the rows carry no stable key.
        return position;
    }

    /**
     * Stored in each row's tag so the seven findViewById lookups run once per inflated row, not on
     * every bind.
     */
    private class ViewHolder {
        private TextView hotel_order_list_item_name,hotel_order_list_item_xyjd_flag,hotel_order_list_item_contact,hotel_order_list_item_price,hotel_order_list_item_room_status,hotel_order_list_item_night,hotel_order_list_item_date;
    }

    /**
     * Rows are recycled. The price is written when ytje is not blank and cleared otherwise.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the item layout's root layout parameters are not
            // resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_retrent_order_list_item, null);
            viewHolder.hotel_order_list_item_name = (TextView) convertView.findViewById(R.id.hotel_order_list_item_name);
            viewHolder.hotel_order_list_item_xyjd_flag = (TextView) convertView.findViewById(R.id.hotel_order_list_item_xyjd_flag);
            viewHolder.hotel_order_list_item_contact = (TextView) convertView.findViewById(R.id.hotel_order_list_item_contact);
            viewHolder.hotel_order_list_item_price = (TextView) convertView.findViewById(R.id.hotel_order_list_item_price);
            viewHolder.hotel_order_list_item_room_status = (TextView) convertView.findViewById(R.id.hotel_order_list_item_room_status);
            viewHolder.hotel_order_list_item_night = (TextView) convertView.findViewById(R.id.hotel_order_list_item_night);
            viewHolder.hotel_order_list_item_date = (TextView) convertView.findViewById(R.id.hotel_order_list_item_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Marked final so the click listener below can capture it. Each bind installs a new
        // listener, which replaces the one left by the row's previous position.
        final HoteRefundOrder ord = getItem(position);
        if (ord != null) {
            SetViewUtils.setView(viewHolder.hotel_order_list_item_name,ord.getJdmc());
            SetViewUtils.setView(viewHolder.hotel_order_list_item_contact,ord.getRzr());
            if(StringUtils.isNotBlank(ord.getYtje())){
                SetViewUtils.setView(viewHolder.hotel_order_list_item_price,"¥"+ord.getYtje());
            }else {
                viewHolder.hotel_order_list_item_price.setText("");
            }
            SetViewUtils.setView(viewHolder.hotel_order_list_item_room_status,ord.getTdmc());
            // The text comes from tdmc, but the colour is chosen from the tdzt code, not from the
            // text shown.
            fromatOrderStaueColor(ord.getTdzt(),viewHolder.hotel_order_list_item_room_status);
            // For example, tjys 2 is shown as 退2间夜.
            SetViewUtils.setView(viewHolder.hotel_order_list_item_night,"退"+ord.getTjys()+"间夜");
            SetViewUtils.setView(viewHolder.hotel_order_list_item_date,ord.getSqsj());
            // The flag is shown only when xyid is not blank. It is set in both cases because a
            // recycled row may still be showing it.
            SetViewUtils.setVisible(viewHolder.hotel_order_list_item_xyjd_flag,StringUtils.isNotBlank(ord.getXyid()));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,HotelRetreatOrderDetailAcitivity.class);
                    // The detail screen receives the order's tddh under the ORDER_NUMBER extra.
                    intent.putExtra("ORDER_NUMBER",ord.getTddh());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * A ddzt of 0 gives pink, 1 or 4 give topview_bg, and any other non-blank value gives
     * text_pale_dark_gray6. A null view or blank ddzt leaves the current colour untouched.
     */
    private void fromatOrderStaueColor(String ddzt, TextView tv){
        if(tv != null && StringUtils.isNotBlank(ddzt)){
            if("0".equals(ddzt)){
                tv.setTextColor(context.getResources().getColor(R.color.pink));
            }else if("1".equals(ddzt) || "4".equals(ddzt)){
                tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            }else {
                tv.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            }
        }
    }
}
