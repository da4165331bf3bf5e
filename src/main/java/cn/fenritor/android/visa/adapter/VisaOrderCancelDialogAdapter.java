/*
 * Feeds a grid of the order's travellers, drawing each as a name with a checked or unchecked box
 * and a blue or grey border according to that traveller's isCheck flag. The adapter holds no
 * selection of its own, so code that flips isCheck on the list items must then call updateData or
 * notifyDataSetChanged to redraw. A null list shows an empty grid.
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
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 取消已选人: the travellers of the order in a grid, each checked when chosen to be cancelled.
 */
public class VisaOrderCancelDialogAdapter extends BaseAdapter {
    private Context context;
    private List<VisaOrderDetailInfo> list;

    public VisaOrderCancelDialogAdapter(Context context, List<VisaOrderDetailInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws; null empties the grid, since getCount treats it as
     * zero.
     */
    public void updateData(List<VisaOrderDetailInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        // The holder may hand back a recycled row, so both check states are set below on every
        // call, or a row would keep the previous traveller's look.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_order_cancel_dialog_item);
        View layout = viewHolder.getView(R.id.visa_order_cancel_dialog_item_layout);
        ImageView check_img = (ImageView) viewHolder.getView(R.id.visa_order_cancel_dialog_item_check_img);
        TextView name_tv = (TextView) viewHolder.getView(R.id.visa_order_cancel_dialog_item_name_tv);
        VisaOrderDetailInfo item = getItem(position);
        SetViewUtils.setView(name_tv, item.getLkxm());
        check_img.setImageResource(item.isCheck() ? R.mipmap.check_sel : R.mipmap.check_nor);
        layout.setBackgroundResource(item.isCheck() ? R.drawable.border_blue_rd5 : R.drawable.border_grey_rd5);
        return viewHolder.convertView;
    }
}
