/*
 * Lists transport modes as check boxes for route screening, where the first entry acts as a
 * choose-all option. Chosen modes are kept in the chooses list, seeded from the screen data in
 * TravelCache, and membership in it decides each box's checked state and colour. A tap updates the
 * choose flags and chooses, informs the response object and the host TravelRouteScreenActivity,
 * and redraws. CacheTrafficWayData writes chooses back to the cache, and clearCacheTrafficWayData
 * empties it.
 */
package cn.fenritor.android.travel.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 交通方式
 */
public class TravelTrafficWayAdapter extends BaseAdapter {
    FragmentActivity context;
    ArrayList<Category> list;
    ArrayList<Category> chooses;
    TravelGetTripBasicDataResponse response;

    public ArrayList<Category> getChooses() {
        return chooses;
    }

    public TravelTrafficWayAdapter(TravelGetTripBasicDataResponse response, FragmentActivity context) {
        super();
        this.response = response;
        this.context = context;
        // The rows are the transport list held by the response, so flags set here also change the
        // response's data.
        list = response.getJtgjjh();
        if (chooses == null) {
            chooses = new ArrayList<>();
        }
        // Copies the cached entries into this adapter's own list, so taps do not change the cache
        // until CacheTrafficWayData runs.
        if (TravelCache.getInstance().travelRouteScreenCacheData.getList() != null) {
            chooses.clear();
            chooses.addAll(TravelCache.getInstance().travelRouteScreenCacheData.getList());
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = View.inflate(context, R.layout.travel_traffic_way_fragment_adapter, null);
        }

        // There is no holder, so the check box is looked up on every bind.
        final CheckBox content_tv = (CheckBox) convertView.findViewById(R.id.travel_traffic_fragment_adapter_tv);

        final Category content = list.get(position);
        SetViewUtils.setView(content_tv, content.getJtmc());
        // Being in chooses, not the item's choose flag, decides the checked state and colour
        // shown.
        if (chooses.contains(content)) {
            content_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            content_tv.setChecked(true);
        } else {
            content_tv.setTextColor(Color.parseColor("#999999"));
            content_tv.setChecked(false);
        }

        content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the first entry clears every flag and empties chooses, then flags only
                // the first entry, so chooses ends empty while the first box is flagged.
                if (position == 0) {
                    for (Category item : list) {
                        item.setChoose(false);
                        chooses.clear();
                    }

                    list.get(0).setChoose(true);

                } else {
                    // Any other tap unflags the first entry and toggles this one by its flag,
                    // adding it to or removing it from chooses before the response gets the
                    // updated list.
                    list.get(0).setChoose(false);
                    if (content.isChoose()) {
                        content.setChoose(false);
                        chooses.remove(content);
                        response.isNotChooseAll(list, chooses);
                    } else {
                        content.setChoose(true);
                        chooses.add(content);
                        response.isChooseAll(list, chooses);

                    }
                }
                ((TravelRouteScreenActivity) context).refreshWidget(chooses);
                // Runs after the host has received the new chooses, so the boxes are redrawn from
                // the same list the host just used.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    // 缓存选中的交通方式
    public void CacheTrafficWayData() {
        // Stores the chooses reference itself, so the cache and adapter share one list from here
        // on and later taps change the cache too.
        TravelCache.getInstance().travelRouteScreenCacheData.setList(chooses);
    }

    // 重置清空数据
    public void clearCacheTrafficWayData() {
        // Empties the adapter's list in place; after CacheTrafficWayData has run, this also
        // empties the cached list, since both point to it.
        if (chooses != null)
            chooses.clear();
    }
}
