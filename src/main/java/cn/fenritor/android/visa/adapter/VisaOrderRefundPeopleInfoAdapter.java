/*
 * Shows the travellers of a refund order, one row each with the name and a bracketed state text
 * picked from the sfqx code. The list can be swapped through updateData once refund details
 * arrive; a null list shows no rows.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * The travellers of a refund order: each name with its refund state.
 */
public class VisaOrderRefundPeopleInfoAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<VisaOrderRefundDetails> list;

    public VisaOrderRefundPeopleInfoAdapter(Context context, ArrayList<VisaOrderRefundDetails> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaOrderRefundDetails getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, and its views are looked up again on each call,
        // since nothing is cached on the row.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.visa_order_detail_custominfo_item, null);
        TextView peopleName = (TextView) view.findViewById(R.id.visa_order_detail_people_name);
        TextView state = (TextView) view.findViewById(R.id.visa_order_detail_state);
        VisaOrderRefundDetails item = getItem(position);
        peopleName.setText(item.getLkxm());
        // Codes map as "1" refunded, "2" refund in progress, "3" cancelled; comparing from the
        // literal gives false for null, so a missing code reaches the blank case.
        if ("1".equals(item.getSfqx())) {
            state.setText("(已退款)");
        } else if ("2".equals(item.getSfqx())) {
            state.setText("(退款中)");
        } else if ("3".equals(item.getSfqx())) {
            state.setText("(已取消)");
        } else {
            // Clearing matters on recycled rows, which would otherwise keep the previous
            // traveller's state text.
            state.setText("");
        }
        return view;
    }

    public void updateData(ArrayList<VisaOrderRefundDetails> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
