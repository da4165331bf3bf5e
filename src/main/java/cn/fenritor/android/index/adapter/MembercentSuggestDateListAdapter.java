/*
 * Keeps its own ordered map of day to records, which update either rebuilds or extends one page at
 * a time. After each change it copies the map's keys into dates so that positions line up with
 * days. getView writes the day label and hands that day's records to a new nested adapter. The
 * adapter owns every list in its map: each incoming list is copied the first time its day appears,
 * so appending later pages never changes the caller's lists.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 投诉建议按日期分组: one row per day, the day on top and that day's records in a nested list.
 */
public class MembercentSuggestDateListAdapter extends BaseAdapter {
    Context context;
    /**
     * Initialised at the declaration because the constructor calls update, which clears and reads
     * this map before any other assignment.
     */
    LinkedHashMap<String, List<MemberCentSuggestListinfos>> map = new LinkedHashMap<String, List<MemberCentSuggestListinfos>>();
    ArrayList<String> dates = new ArrayList<String>();

    public MembercentSuggestDateListAdapter(Context context, LinkedHashMap<String, List<MemberCentSuggestListinfos>> map) {
        this.context = context;
        // Starts from an empty map, so a null argument leaves no days to show.
        update(map, false);
    }

    /**
     * With isAdd false the given days replace the shown ones; with isAdd true (a next page) they
     * are added, a day already shown getting the new records at the end of its list.
     */
    public void update(LinkedHashMap<String, List<MemberCentSuggestListinfos>> map, boolean isAdd) {
        if (!isAdd) {
            // Only a full refresh drops the shown days; a next page keeps them.
            this.map.clear();
        }
        if (map != null) {
            for (Map.Entry<String, List<MemberCentSuggestListinfos>> entry : map.entrySet()) {
                List<MemberCentSuggestListinfos> shown = this.map.get(entry.getKey());
                if (shown == null) {
                    // Copied so that a later addAll extends the adapter's own list. Example: with
                    // 05-01:[a] shown, a page of 05-01:[b] and 05-02:[c] with isAdd true gives
                    // 05-01:[a,b] and 05-02:[c]. 05-01 keeps its first place because a
                    // LinkedHashMap keeps the order in which keys were first inserted.
                    this.map.put(entry.getKey(), new ArrayList<MemberCentSuggestListinfos>(entry.getValue()));
                } else {
                    shown.addAll(entry.getValue());
                }
            }
        }
        // Rebuilt from the map after every change so that positions keep matching days, with new
        // days at the end.
        dates.clear();
        dates.addAll(this.map.keySet());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public List<MemberCentSuggestListinfos> getItem(int position) {
        return map.get(dates.get(position));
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
        // A new child adapter for each call keeps recycled rows from showing another day's
        // records.
        listView.setAdapter(new MemvercentSuggestListAdapter(context, getItem(position)));
        return viewHolder.convertView;
    }
}
