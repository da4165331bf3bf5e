/*
 * Groups browsed travel products by map key; each row shows a readable date label with the group's
 * count and a nested list of that group's products. The keys are copied from the map once, in the
 * constructor, and row positions index that copy. The map supplies each group's products at bind
 * time.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class TravelBrowseHitoryDataAdapter extends BaseAdapter {

    Context context;
    HashMap<String, ArrayList<TravelProductHistory>> map;
    ArrayList<String> list;
    /**
     * The live key view of the map; only its snapshot in list decides the rows.
     */
    Set keySets;


    public TravelBrowseHitoryDataAdapter(Context context, HashMap<String, ArrayList<TravelProductHistory>> map) {
        this.context = context;
        list = new ArrayList<String>();
        this.map = map;
        // Keys are copied in the HashMap's iteration order, which is unspecified, and keys added
        // to the map later get no row.
        keySets = map.keySet();
        Iterator<String> iter = keySets.iterator();
        while (iter.hasNext())
            list.add(iter.next());
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_browse_history_data_adapter, null);
            holderView.line = convertView.findViewById(R.id.travel_browse_history_data_adapter_line_up);
            holderView.dateAndNumber = (TextView) convertView.findViewById(R.id.travel_browse_history_date_and_number);
            holderView.listView = (ListViewForScrollView) convertView.findViewById(R.id.travel_browse_history_data_adapter_listview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The separator above the first group is made transparent so the list starts without a
        // line; recycled rows reset it both ways.
        if (position == 0) {
            holderView.line.setBackgroundResource(R.color.transparent);
        } else {
            holderView.line.setBackgroundResource(R.color.light_pale_grey_bg);
        }
        String item = getItem(position);
        ArrayList<TravelProductHistory> productHistories = map.get(item);
        // The key is formatted as a date and passed to getHistoryDate; if that yields a blank
        // label, the formatted date is shown instead, followed by the count, as in "date(3)" for
        // three products.
        String date = VeDate.format(item);
        item = VeDate.getHistoryDate(date);
        if (StringUtils.isBlank(item)) {
            item = date;
        }
        SetViewUtils.setView(holderView.dateAndNumber, item + "(" + productHistories.size() + ")");
        // A new inner adapter per bind keeps a recycled row from showing another group's products.
        TravelProductHistoryAdapter adapter = new TravelProductHistoryAdapter(context, productHistories);
        holderView.listView.setAdapter(adapter);
        return convertView;
    }

    private static class HolderView {
        TextView dateAndNumber;
        ListViewForScrollView listView;
        View line;
    }
}
