/*
 * Lists visa orders (VisaOrderListInfo) in a ListView, using the same row layout as the
 * cancellation list but with order values and labels. getView follows the view-holder pattern: a
 * row is inflated and its child views cached in its tag only when convertView is null. Every bind
 * then rewrites all seven texts. updataFlis replaces the rows with getDdxxjh() from a
 * VisaOrderListResponse and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;
import cn.fenritor.android.visa.response.VisaOrderListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class VisaOrderListAdapter extends BaseAdapter {

    /**
     * Overwritten on every getView call, so it holds the most recently bound row's item.
     */
    public VisaOrderListInfo item;
    private Context context;
    private ArrayList<VisaOrderListInfo> listInfos;
    private VisaOrderListResponse responses;


    public VisaOrderListAdapter(Context context,
                                ArrayList<VisaOrderListInfo> infoses) {
        super();
        this.context = context;
        this.listInfos = infoses;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        return listInfos == null ? 0 : listInfos.size();
    }

    @Override
    public VisaOrderListInfo getItem(int position) {
        return listInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        // Child views are looked up only when a row is first inflated; recycled rows return their
        // HolderView from the tag.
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
        // The count is followed by "人", so getQzrs() of 3 reads "3人".
        holder.people_tv.setText(item.getQzrs() + "人");
        holder.date_tv.setText(item.getCfrq());
        holder.state_tv.setText(item.getZtmc());
        // The order amount goes through formatPrice and is then prefixed with the yuan sign.
        holder.price_tv.setText("¥" + FormatUtils.formatPrice(item.getDdje()));
        // These captions fill the same caption views that the cancellation adapter sets to refund
        // and apply, so both are written on every bind.
        holder.renshu_title.setText("办理");
        holder.date_title.setText("旅行");

        return convertView;
    }

    public void updataFlis(VisaOrderListResponse listingresponse) {
        this.responses = listingresponse;
        // The list is used as given; the response must not be null, and a null list shows no rows.
        this.listInfos = responses.getDdxxjh();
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
