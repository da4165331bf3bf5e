/*
 * Lists theme types; each row shows the type name, a nested grid of its themes and a view-all
 * control. A view-all tap hands the whole theme collection to TravelLogic.cacheThemeNumber, stores
 * the type name as the title in TravelCache and opens the product list. Rows are filled through
 * refreshData.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TravelAllThemeListDataAdapter extends BaseAdapter {
    Context context;
    private ArrayList<ThemeType> list;

    public TravelAllThemeListDataAdapter(Context context) {
        this.context = context;
        list = new ArrayList<ThemeType>();
    }

    /**
     * 刷新数据
     * @param list
     */
    public void refreshData(ArrayList<ThemeType> list) {
        // The adapter's own list is cleared and refilled, so it stays non-null and later edits to
        // the caller's list do not leak in; a null argument leaves zero rows.
        this.list.clear();
        if (list != null)
            this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ThemeType getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_all_theme_list_data_adapter_item, null);

            holderView.typeName = (TextView) convertView.findViewById(R.id.travel_all_theme_adapter_item_type_name);
            holderView.viewAllTheme = (LinearLayout) convertView.findViewById(R.id.travel_all_theme_adapter_item_view_all);
            holderView.gridView = (ScrollViewForGridView) convertView.findViewById(R.id.travel_all_theme_adapter_item_gridview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final ThemeType item = list.get(position);
        SetViewUtils.setView(holderView.typeName, item.getZtlxmc());
        // Each bind builds a new inner adapter from the row's theme collection, so a recycled row
        // never keeps another type's grid.
        TravelThemeDataItemAdapter adapter = new TravelThemeDataItemAdapter(context,item.getZtjh());
        holderView.gridView.setAdapter(adapter);
        // The listener is set again on every bind and captures this row's final item, so a
        // recycled row's view-all acts on the type it now shows.
        holderView.viewAllTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Theme numbers are cached and the title is set before startActivity, so both are
                // in place when the product list opens.
                TravelLogic.cacheThemeNumber(item.getZtjh());
                TravelCache.getInstance().tittle = item.getZtlxmc();
                context.startActivity(new Intent(context, TravelProductListActivity.class));
            }
        });
        return convertView;
    }

    private static class HolderView {
        TextView typeName;
        LinearLayout viewAllTheme;
        ScrollViewForGridView gridView;
    }

}
