/*
 * Shows cancellation records (VisaOrderListCancelInfos) in a ListView by reusing the order-list
 * row layout with refund values and labels. getView follows the view-holder pattern: a row is
 * inflated and its child views cached in its tag only when convertView is null. Every bind then
 * overwrites all seven texts, so recycled rows never keep old values. updataFlis swaps in the
 * records carried by a VisaOrderCancelListResponse and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;
import cn.fenritor.android.visa.response.VisaOrderCancelListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class VisaOrderCancelListAdapter extends BaseAdapter {

    /**
     * Overwritten on every getView call, so it holds the item of the most recently bound row, not
     * a selected one.
     */
    public VisaOrderListCancelInfos item;
    private Context context;
    private ArrayList<VisaOrderListCancelInfos> cancelInfoses;
    private VisaOrderCancelListResponse cancelListResponse;


    public VisaOrderCancelListAdapter(Context context,
                                      ArrayList<VisaOrderListCancelInfos> cancelInfoses) {
        super();
        this.context = context;
        this.cancelInfoses = cancelInfoses;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return cancelInfoses == null ? 0 : cancelInfoses.size();
    }

    @Override
    public VisaOrderListCancelInfos getItem(int position) {
        return cancelInfoses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        // Child views are looked up only on first inflation; a recycled convertView brings its
        // HolderView back through the tag set below.
        if (convertView == null) {
            holder = new HolderView();
            convertView = View.inflate(this.context,
                    R.layout.visa_order_listview_item, null);
            holder.title_tv = (TextView) convertView
                    .findViewById(R.id.visa_order_list_title);
            holder.people_tv = (TextView) convertView.findViewById(R.id.visa_order_list_people);
            holder.date_tv = (TextView) convertView.findViewById(R.id.banli_renshu_title);
            holder.state_tv = (TextView) convertView.findViewById(R.id.jiage_title);
            holder.price_tv = (TextView) convertView.findViewById(R.id.visa_order_list_price);
            holder.renshu_title = (TextView) convertView.findViewById(R.id.visa_order_list_state);
            holder.date_title = (TextView) convertView
                    .findViewById(R.id.visa_orderlist_datetype_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        this.item = getItem(position);
        holder.title_tv.setText(item.getQzmc());
        // The count is followed by "人", so getQxrs() of 2 reads "2人".
        holder.people_tv.setText(item.getQxrs() + "人");
        holder.date_tv.setText(item.getSqsj());
        holder.state_tv.setText(item.getTpmc());
        // The refund amount goes through formatPrice and is then prefixed with the yuan sign.
        holder.price_tv.setText("¥" + FormatUtils.formatPrice(item.getTkje()));
        // The two caption views are written on every bind because this layout is the one
        // VisaOrderListAdapter also inflates; there they read handling and travel, here refund and
        // apply.
        holder.renshu_title.setText("退款");
        holder.date_title.setText("申请");

        return convertView;
    }

    public void updataFlis(VisaOrderCancelListResponse listingresponse) {
        this.cancelListResponse = listingresponse;
        // The cast requires getTpxxjh() to return an ArrayList or null; null leaves an empty
        // adapter.
        this.cancelInfoses = (ArrayList<VisaOrderListCancelInfos>) cancelListResponse.getTpxxjh();
        notifyDataSetChanged();
    }

    private class HolderView {
        TextView title_tv;
        TextView people_tv;
        TextView date_tv;
        TextView state_tv;
        TextView price_tv;
        TextView renshu_title;
        TextView date_title;
    }

}
