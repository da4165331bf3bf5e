/*
 * Shows one row per traveller from a list of VisaOrderDetailInfo, giving getLkxm() and a status
 * suffix chosen from getSfqx(). getView inflates a fresh row on every call instead of reusing
 * convertView. updateData swaps in a new list and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class VisaPeopleInfosAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<VisaOrderDetailInfo> list;

    public VisaPeopleInfosAdapter(Context context,
                                  ArrayList<VisaOrderDetailInfo> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null check, so the list must be non-null both from construction and after
        // updateData, or this throws NullPointerException.
        return list.size();
    }

    @Override
    public VisaOrderDetailInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call builds and returns a new view.
        View view = View.inflate(context, R.layout.visa_order_detail_custominfo_item,
                null);
        // The height of 120 is in pixels. The parameters are set here because the row was inflated
        // without a parent.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 120);
        view.setLayoutParams(params);
        TextView peopleName = (TextView)view.findViewById(R.id.visa_order_detail_people_name);
        TextView state = (TextView)view.findViewById(R.id.visa_order_detail_state);
        VisaOrderDetailInfo item = getItem(position);
        peopleName.setText(item.getLkxm());

        // "1", "2" and "3" select the refunded, refunding and cancelled suffixes; any other value
        // shows empty text. A null getSfqx() throws NullPointerException.
        if (item.getSfqx().equals("1")) {
            state.setText("(已退款)");
        } else if (item.getSfqx().equals("2")) {
            state.setText("(退款中)");
        } else if (item.getSfqx().equals("3")) {
            state.setText("(已取消)");
        }else {
            state.setText("");
        }
        return view;
    }
    public void updateData(ArrayList<VisaOrderDetailInfo> list) {
        this.list=list;
        notifyDataSetChanged();
    }
}
