/*
 * Lists theme types; each row shows the type name above a nested grid of that type's themes. Every
 * bind creates a fresh TravelThemeItemAdapter for the row's grid and feeds it the type's theme
 * collection. The outer list is filled through refreshData or swapped with setList.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TravelAllThemeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ThemeType> list;

    public TravelAllThemeAdapter(Context context) {
        this.context = context;
        list = new ArrayList<ThemeType>();
    }

    public ArrayList<ThemeType> getList() {
        return list;
    }

    /**
     * Swaps the list reference without calling notifyDataSetChanged, so the caller must notify for
     * the change to appear.
     */
    public void setList(ArrayList<ThemeType> list) {
        this.list = list;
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
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_all_theme_adapter, null);
            holderView.theme_type_name = (TextView) convertView.findViewById(R.id.travel_theme_type_name_tv);
            holderView.gridView = (ScrollViewForGridView) convertView.findViewById(R.id.travel_theme_type_gridview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        ThemeType item = list.get(position);
        SetViewUtils.setView(holderView.theme_type_name, item.getZtlxmc());
        // A new inner adapter is built on each bind, so a recycled row never shows the previous
        // type's themes.
        TravelThemeItemAdapter adapter = new TravelThemeItemAdapter(context);
        holderView.gridView.setAdapter(adapter);
        adapter.refreshData(item.getZtjh());
        return convertView;
    }

    /**
     * 把“全部”放进主题集合的首位
     *
     * @param ztlxbh 主题类型编号
     * @param hotThemes 主题集合，其中不包括‘全部’这个主题
     * @return 返回的新加新的主题list（其中包括“全部”这个主题）
     */
    private ArrayList<HotTheme> addAllTheme(ArrayList<HotTheme> hotThemes, String ztlxbh) {
        // With a null input the result is an empty list with no "全部" entry; otherwise "全部" sits at
        // index 0, carrying the type number as its ztbh, and the given themes follow from index 1.
        ArrayList<HotTheme> list = new ArrayList<HotTheme>();
        if (hotThemes != null) {
            HotTheme hotTheme = new HotTheme();
            hotTheme.setZtmc("全部");
            hotTheme.setZtbh(ztlxbh);
            list.add(0, hotTheme);
            list.addAll(hotThemes);
        }
        return list;
    }

    /**
     * Returns the same live list as getList, not a copy.
     */
    public ArrayList<ThemeType> getDatas() {
        return list;
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refreshData(ArrayList<ThemeType> list) {
        // Clears and refills the adapter's own list, so the caller's list is copied element by
        // element and a null argument leaves zero rows.
        this.list.clear();
        if (list != null)
            this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    private static class HolderView {
        TextView theme_type_name;
        ScrollViewForGridView gridView;
    }

}
