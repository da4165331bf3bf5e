/*
 * Lists chosen city entries, each showing a date range, a city name and a formatted price. The
 * adapter must be hosted by TravelAndApprovalReimburseDetailActivity. Tapping the delete icon
 * removes the entry from the shared list and hands the shortened list to the host's setBottom. It
 * also passes the removed item to the host's other adapter through refreshList, then redraws.
 * update replaces the list reference.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravelAndApprovalSelectPriceDetailAdapter extends BaseAdapter {
    Context context;
    List<TravelAndApprovalDetailCityinfos> list;

    public TravelAndApprovalSelectPriceDetailAdapter(Context context, List<TravelAndApprovalDetailCityinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalDetailCityinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_selectsupplylist_item);
        ImageView delete_img = (ImageView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_delete_img);
        TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_title_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_price_tv);
        final TravelAndApprovalDetailCityinfos item = getItem(position);
        // The range runs from the first sjrqjh entry's cxrq, formatted by VeDate, to the last
        // entry's cxrq with its first five characters dropped. A "YYYY-MM-DD" value therefore ends
        // as "MM-DD". sjrqjh must have at least one entry.
        String date = VeDate.format(item.getSjrqjh().get(0).getCxrq())
                + " 至 "
                + item.getSjrqjh().get(item.getSjrqjh().size() - 1)
                .getCxrq().substring(5);
        String city = item.getCitymc();
        title_tv.setText(date + " " + city);
        // selectprice goes through FormatUtils.formatPrice before the currency sign is added.
        price_tv.setText("¥" + FormatUtils.formatPrice(item.getSelectprice()));
        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed first, so setBottom receives the list without it. The
                // removed item is then given to the host's adapter, and this adapter redraws last.
                list.remove(position);
                ((TravelAndApprovalReimburseDetailActivity) context).setBottom(list);
                ((TravelAndApprovalReimburseDetailActivity) context).adapter.refreshList(item);
                notifyDataSetChanged();
            }
        });
        return viewHolder.convertView;
    }

    /**
     * Replaces the list reference; later deletes remove from the new list.
     */
    public void update(List<TravelAndApprovalDetailCityinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
