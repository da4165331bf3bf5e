/*
 * Shows surrounding cities as toggleable tiles for a destination picker. The selected set lives in
 * the TravelCache singleton's list, so it survives across adapters. Each tap adds or removes a
 * city (at most 20), updates the bottom bar of TravelKeywordNewSearchActivity with the count, and
 * redraws. The context must be that activity for taps to work.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TravelKeywordSurroundCityAdapter extends BaseAdapter {
    /**
     * The caller's list object itself; refreshData clears and refills it in place, so the caller
     * sees the same contents.
     */
    List<TravelKeywordHotCityinfos> list;
    Context context;
    public TravelKeywordSurroundCityAdapter(Context context,List<TravelKeywordHotCityinfos> list) {
        this.context=context;
        this.list=list;
    }

    /**
     * A null argument empties the list; the shared list reference is kept.
     */
    public void refreshData(List<TravelKeywordHotCityinfos> datas) {
        list.clear();
        if(datas != null) {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelKeywordHotCityinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if(convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_independent_destination_adapter, null);
            holderView.layout = (LinearLayout) convertView.findViewById(R.id.travel_independent_destination_layout);
            holderView.name_tv = (TextView) convertView.findViewById(R.id.travel_independent_destination_name_tv);
            holderView.choose_img = (ImageView) convertView.findViewById(R.id.travel_independent_destination_choose_img);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final TravelKeywordHotCityinfos data = list.get(position);
        SetViewUtils.setView(holderView.name_tv, data.getRmmc());
        // Styling follows each city's own check flag; both branches reset background, icon and
        // text colour because views are recycled.
        if(data.isCheck()) {
            holderView.layout.setBackgroundResource(R.drawable.check_blue_bg);
            SetViewUtils.setVisible(holderView.choose_img, true);
            holderView.name_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
        } else {
            holderView.layout.setBackgroundResource(R.drawable.uncheck_grey_bg);
            SetViewUtils.setVisible(holderView.choose_img, false);
            holderView.name_tv.setTextColor(Color.parseColor("#333333"));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared cache list is created on first tap if nothing has set it yet.
                if(TravelCache.getInstance().list==null){
                    TravelCache.getInstance().list=new ArrayList<TravelKeywordHotCityinfos>();
                }
                ArrayList<TravelKeywordHotCityinfos> selectlist=TravelCache.getInstance().list;
                // Entries are matched by getRmbh() rather than object identity, so a cached entry
                // for the same city number is removed even if it is a different object.
                if(data.isCheck()) {
                    data.setCheck(false);
                    for (int i = 0; i < selectlist.size(); i++) {
                        if(data.getRmbh().equals(selectlist.get(i).getRmbh())){
                            selectlist.remove(i);
                        }
                    }
                } else {
                    // at most 20 destinations may be selected
                    if(TravelCache.getInstance().list.size()>19){
                        ToastUtils.Toast_default("目的地最多只能选择20个");
                    }else{
                        data.setCheck(true);
                        selectlist.add(data);
                    }

                }
                ((TravelKeywordNewSearchActivity) context).refreshBottom("已选目的地"+selectlist.size()+"个",selectlist.size()+"");
                // The bottom bar already has the new count, e.g. 3 selections give "已选目的地3个" and
                // "3"; the redraw then applies each tile's check flag.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private static class HolderView {
        LinearLayout layout;
        TextView name_tv;
        ImageView choose_img;
    }
}
