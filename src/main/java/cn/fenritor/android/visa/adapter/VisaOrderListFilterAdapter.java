/*
 * Lists the choices of a filter, one row each with its name and a check mark shown only while the
 * item's ischoosed flag is set. Selection lives in the VisaOrderListFilter items, not here:
 * callers change those flags and then call updateData to redraw. A null list gives no rows.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 筛选项列表: a row per choice, with a check mark on the chosen ones.
 */
public class VisaOrderListFilterAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<VisaOrderListFilter> list;

    public VisaOrderListFilterAdapter(Context context, ArrayList<VisaOrderListFilter> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only the reference is swapped, so later edits to the old list no longer reach the screen.
     */
    public void updateData(ArrayList<VisaOrderListFilter> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaOrderListFilter getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_order_state_item);
        TextView name_tv = (TextView) viewHolder.getView(R.id.visa_order_state_item_name_tv);
        ImageView check_img = (ImageView) viewHolder.getView(R.id.visa_order_state_item_check_img);
        VisaOrderListFilter item = getItem(position);
        SetViewUtils.setView(name_tv, item.getName());
        // Visibility is set both ways on every bind, which clears a check mark left on a recycled
        // row.
        SetViewUtils.setVisible(check_img, item.ischoosed());
        return viewHolder.convertView;
    }
}
