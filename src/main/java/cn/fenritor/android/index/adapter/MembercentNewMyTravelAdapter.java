/*
 * Shows the user's itinerary as one row per date. Each row shows the date, the city, and a nested
 * ListViewForScrollView. That nested list is backed by a new MembercentTravelItemAdapter over the
 * day's xcjh entries. An empty day becomes a "没有更多了" row, and the last row hides its date image.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.entity.MembercentMyTravelDateinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MembercentNewMyTravelAdapter extends BaseAdapter {
    Context context;
    /**
     * May be null, and getCount treats null as empty; the list is kept by reference.
     */
    List<MembercentMyTravelDateinfos> list;

    public MembercentNewMyTravelAdapter(Context context, List<MembercentMyTravelDateinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public MembercentMyTravelDateinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getCVH reuses convertView or inflates the date row; the views below are fetched through
        // it.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_new_mytravel_date_item);
        TextView date_tv = (TextView) viewHolder.getView(R.id.membercent_mytravel_date_tv);
        TextView city_tv = (TextView) viewHolder.getView(R.id.membercent_mytravel_city_tv);
        ListViewForScrollView listView = (ListViewForScrollView) viewHolder.getView(R.id.membercent_mytravel_listview);
        ImageView date_img = (ImageView) viewHolder.getView(R.id.membercent_mytravel_date_img);
        MembercentMyTravelDateinfos item = getItem(position);
        // The date is formatted only when xcrq is not blank; otherwise date_tv keeps whatever text
        // the recycled row had.
        if (StringUtils.isNotBlank(item.getXcrq())) {
            SetViewUtils.setView(date_tv, VeDate.getHotelDate(item.getXcrq(), false, false, false));
        }
        SetViewUtils.setView(city_tv, item.getXccs());
        // A fresh nested adapter is built on every bind over the day's xcjh list.
        MembercentTravelItemAdapter itemAdapter = new MembercentTravelItemAdapter(context, item.getXcjh());
        listView.setAdapter(itemAdapter);
        // A null or empty day overrides the formatted date with "没有更多了" and clears the city.
        if (item.getXcjh()==null||item.getXcjh().isEmpty()) {
            SetViewUtils.setView(date_tv, "没有更多了");
            SetViewUtils.setView(city_tv, "");
        }
        // Only the last row hides date_img; with 3 rows, position 2 gives 3, which equals the
        // size.
        if ((position + 1) == list.size()) {
            SetViewUtils.setVisible(date_img, false);
        } else {
            SetViewUtils.setVisible(date_img, true);
        }
        return viewHolder.convertView;
    }

    public void upDate(List<MembercentMyTravelDateinfos> list) {
        // Replaces the list reference without copying and redraws; a null list shows no rows.
        this.list = list;
        notifyDataSetChanged();
    }
}
