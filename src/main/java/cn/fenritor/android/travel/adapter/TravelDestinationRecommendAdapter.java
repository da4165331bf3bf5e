/*
 * Shows hot destinations in a pinned-header list, with one section per HotDestinationData. Each
 * section's header shows its letter, and its single row is a grid. refreshData replaces the owned
 * list and notifies. Binding a row builds a fresh child adapter for the grid, chosen by the
 * runtime type of the section's first entity.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.android.travel.entity.HotDestinationData;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelDestinationRecommendAdapter extends SectionedBaseAdapter {
    private Context context;
    /**
     * Created once and never reassigned; refreshData changes only its contents, so the section
     * count always reflects the last refresh.
     */
    private final ArrayList<HotDestinationData> hotDestinationDatas;

    public TravelDestinationRecommendAdapter(Context context) {
        this.context = context;
        hotDestinationDatas = new ArrayList<>();
    }

    /**
     * Copies the caller's entries, so later changes to that list are not seen until the next call;
     * a null argument leaves zero sections.
     */
    public void refreshData(ArrayList<HotDestinationData> datas) {
        hotDestinationDatas.clear();
        if(datas != null) {
            hotDestinationDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return hotDestinationDatas == null ? 0 : hotDestinationDatas.size();
    }

    @Override
    public int getCountForSection(int section) {
        // Every section has exactly one row holding the whole grid, so getItemView only uses
        // section and ignores position.
        return 1;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_destination_item_layout, null);
            holderView.gridView = (ScrollViewForGridView) convertView.findViewById(R.id.travel_destination_item_gridview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        HotDestinationData data = hotDestinationDatas.get(section);
        // The first element decides the child adapter for the whole list; an empty list falls
        // through to the TravelKeywordHotCityinfos branch below.
        if (!data.getItemEntityList().isEmpty() && data.getItemEntityList().get(0) instanceof HotDestinationRecommend) {
            // The tour keyword search's destinations: each opens its routes.
            TravelKeySearchCityAdapter cityAdapter = new TravelKeySearchCityAdapter(context);
            // A new adapter is attached on every bind, so a recycled row never shows the previous
            // section's grid.
            holderView.gridView.setAdapter(cityAdapter);
            cityAdapter.refreshData((ArrayList<HotDestinationRecommend>) data.getItemEntityList());
            return convertView;
        }
        // The cast is unchecked; the elements themselves are not type-checked here.
        ArrayList<TravelKeywordHotCityinfos> list = (ArrayList<TravelKeywordHotCityinfos>)data.getItemEntityList();
        TravelDestinationItemAdapter adapter = new TravelDestinationItemAdapter(context);
        holderView.gridView.setAdapter(adapter);
        adapter.refreshData(list);

        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_destination_label_adapter, null);
            holderView.destination_name = (TextView) convertView.findViewById(R.id.travel_destination_recommend_name_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        HotDestinationData data = hotDestinationDatas.get(section);
        // Visibility is set in both branches because header views are recycled; a blank letter
        // hides the name view.
        if(StringUtils.isBlank(data.getLetter())) {
            SetViewUtils.setVisible(holderView.destination_name, false);
        } else {
            SetViewUtils.setVisible(holderView.destination_name, true);
        }
        SetViewUtils.setView(holderView.destination_name, data.getLetter());

        return convertView;
    }

    /**
     * Shared by both layouts; only the field found in the inflated layout is set, and the other
     * stays null.
     */
    private static class HolderView {
        TextView destination_name;
        ScrollViewForGridView gridView;
    }
}
