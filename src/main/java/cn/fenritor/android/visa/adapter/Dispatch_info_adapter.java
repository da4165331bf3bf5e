/*
 * Lists dispatch options from a list the caller owns. Each row shows a name, a price formatted by
 * FormatUtils with a "¥" prefix, and a check image chosen by the item's isSelect flag. The adapter
 * keeps no selection of its own, so to move the check a caller must change the flags and then call
 * notifyDataSetChanged.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaDispatchInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 配送方式列表: a row per courier with its fee; the chosen one is checked.
 */
public class Dispatch_info_adapter extends BaseAdapter {
    private Context context;
    private List<VisaDispatchInfo> list;

    public Dispatch_info_adapter(Context context, List<VisaDispatchInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaDispatchInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_dispatch_info_item);
        TextView name_tv = (TextView) viewHolder.getView(R.id.visa_dispatch_info_item_name_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.visa_dispatch_info_item_price_tv);
        ImageView check_img = (ImageView) viewHolder.getView(R.id.visa_dispatch_info_item_check_img);
        VisaDispatchInfo item = getItem(position);
        SetViewUtils.setView(name_tv, item.getName());
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPrice()));
        // One of the two images is set on every bind, so a recycled row never keeps the previous
        // row's check state.
        check_img.setImageResource(item.isSelect() ? R.mipmap.check_sel : R.mipmap.check_nor);
        return viewHolder.convertView;
    }
}
