/*
 * Shows an ordered map of day to products as a ListView with one row per day. setDatas copies the
 * map's keys into dates so that a row position can find its day. getItem looks that day up in the
 * map, and getView writes the day label and gives the row's nested list a new child adapter. dates
 * must be rebuilt whenever the map changes, and the constructor and update both do this through
 * setDatas.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 浏览历史按日期分组: one row per day, its label on top and the products of that day in a nested
 * list below. The map keeps the order of its keys, so the days show in the order they were put.
 */
public class MemberCentSearchHistoryDateAdapter extends BaseAdapter {
    Context context;
    /**
     * Index from position to day key, kept in step with datas only through setDatas.
     */
    ArrayList<String> dates = new ArrayList<String>();
    LinkedHashMap<String, List<MemberCentSearchHistoryListinfos>> datas;

    public MemberCentSearchHistoryDateAdapter(Context context, LinkedHashMap<String, List<MemberCentSearchHistoryListinfos>> datas) {
        this.context = context;
        setDatas(datas);
    }

    private void setDatas(LinkedHashMap<String, List<MemberCentSearchHistoryListinfos>> datas) {
        // A null map is replaced by an empty one, so getCount returns 0 and getItem is never
        // called.
        this.datas = datas == null ? new LinkedHashMap<String, List<MemberCentSearchHistoryListinfos>>() : datas;
        // Clearing first makes update a replacement, not an append: keys A,B followed by an update
        // with only C leaves just C.
        dates.clear();
        dates.addAll(this.datas.keySet());
    }

    public void update(LinkedHashMap<String, List<MemberCentSearchHistoryListinfos>> datas) {
        setDatas(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public List<MemberCentSearchHistoryListinfos> getItem(int position) {
        // Finds the day by its key; if the map holds null for that day, the row gets null.
        return datas.get(dates.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_serachhistory_date_item);
        TextView date_tv = (TextView) viewHolder.getView(R.id.membercent_serachhistory_date_tv);
        ListViewForScrollView listView = (ListViewForScrollView) viewHolder.getView(R.id.membercent_serachhistory_date_listview);
        SetViewUtils.setView(date_tv, dates.get(position));
        // A new child adapter is built on every call, recycled rows included, so the nested list
        // always shows this position's day and never one left over from an earlier row.
        listView.setAdapter(new MemberCentSearchHistoryAdapter(context, getItem(position)));
        return viewHolder.convertView;
    }
}
