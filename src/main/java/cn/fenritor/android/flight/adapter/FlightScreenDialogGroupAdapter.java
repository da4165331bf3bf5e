/*
 * Backs the first-level list of the filter dialog, with one row per SCreenGroupItem labelled by
 * its group type. updateData swaps in the groups together with the index of the selected row.
 * getView paints that row white and gives every other row the no_data_default colour, which marks
 * the selected group.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 筛选 一级适配器
 *
 */
public class FlightScreenDialogGroupAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<SCreenGroupItem> screenGroupJh;
    /**
     * Index of the highlighted row. getView compares it with each position, so a value outside 0
     * to count-1 highlights no row.
     */
    private int positionindex;

    public FlightScreenDialogGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return screenGroupJh == null ? 0 : screenGroupJh.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built through CommonViewHolder with this layout, and the holder's convertView
        // is what getView returns.
        CommonViewHolder commonViewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.flightscreendialoggroupadapter_layout);
        TextView adapter_layout_tv = (TextView) commonViewHolder.getView(R.id.flightscreendialoggroupadapter_layout_tv);
        LinearLayout lineral = (LinearLayout) commonViewHolder.getView(R.id.flightscreendialoggroupadapter_layout_lineral);
        if (position == positionindex) {
            lineral.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            lineral.setBackgroundColor(context.getResources().getColor(R.color.no_data_default));
        }
        SCreenGroupItem sCreenGroupItem = screenGroupJh.get(position);
        SetViewUtils.setView(adapter_layout_tv, sCreenGroupItem.getGroupType());
        return commonViewHolder.convertView;
    }

    /**
     * The list and the highlight index change together before the redraw, so moving the highlight
     * means calling this again with the new index.
     */
    public void updateData(ArrayList<SCreenGroupItem> screenGroupJh, int position) {
        this.screenGroupJh = screenGroupJh;
        positionindex = position;
        this.notifyDataSetChanged();
    }


}
