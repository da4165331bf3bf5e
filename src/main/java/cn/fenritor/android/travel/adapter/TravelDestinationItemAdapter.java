/*
 * Shows hot destinations that toggle on tap, keeping each selection both as the item's check flag
 * and in the list held by the TravelCache singleton, which outlives this adapter. Selection is
 * capped at 20 entries in that shared list. After every tap the hosting
 * TravelKeywordNewSearchActivity gets the new count for its bottom bar, so the context must be
 * that activity.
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

public class TravelDestinationItemAdapter extends BaseAdapter{
    private Context context;
    private ArrayList<TravelKeywordHotCityinfos> list;
    public TravelDestinationItemAdapter(Context context){
        this.context=context;
        list=new ArrayList<>();
    }

    /**
     * The old list is cleared and then replaced by a fresh copy of the argument; a null argument
     * leaves the adapter empty.
     */
    public void refreshData(ArrayList<TravelKeywordHotCityinfos> list) {
        this.list.clear();
        if (list != null) {
            this.list = new ArrayList<>();
            this.list.addAll(list);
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
        HolderView holder;
        if(convertView==null){
            holder=new HolderView();
            convertView=LayoutInflater.from(context).inflate(R.layout.travel_independent_destination_adapter,null);
            holder.layout=(LinearLayout)convertView.findViewById(R.id.travel_independent_destination_layout);
            holder.name_tv=(TextView)convertView.findViewById(R.id.travel_independent_destination_name_tv);
            holder.choose_img=(ImageView)convertView.findViewById(R.id.travel_independent_destination_choose_img);
            convertView.setTag(holder);
        }else holder=(HolderView)convertView.getTag();
        final TravelKeywordHotCityinfos item=list.get(position);
        SetViewUtils.setView(holder.name_tv,item.getRmmc());
        // Checked rows get the blue background, a visible tick and the topview_bg text colour;
        // unchecked rows get the grey background, no tick and #333333 text. Both branches set all
        // three because rows are recycled.
        if(item.isCheck()){
            holder.layout.setBackgroundResource(R.drawable.check_blue_bg);
            SetViewUtils.setVisible(holder.choose_img,true);
            holder.name_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
        }else{
            holder.layout.setBackgroundResource(R.drawable.uncheck_grey_bg);
            SetViewUtils.setVisible(holder.choose_img,false);
            holder.name_tv.setTextColor(Color.parseColor("#333333"));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared selection list is created on first use, so the checks below never see
                // null.
                if(TravelCache.getInstance().list==null){
                    TravelCache.getInstance().list=new ArrayList<>();
                }
                // Unchecking removes the item from the cache with List.remove(Object), which
                // matches elements by equals.
                if(item.isCheck()){
                    item.setCheck(false);
					TravelCache.getInstance().list.remove(item);
                }else{
                    // More than 19 entries means 20 are already chosen, e.g. 20 in the cache shows
                    // the toast and leaves the item unchecked, while 19 accepts it as the
                    // twentieth.
                    if(TravelCache.getInstance().list.size()>19){
                        ToastUtils.Toast_default("目的地最多只能选择20个");
                    }else{
                        item.setCheck(true);
                        TravelCache.getInstance().list.add(item);
                    }
                }
                ((TravelKeywordNewSearchActivity)context).refreshBottom("已选目的地"+TravelCache.getInstance().list.size()+"个",TravelCache.getInstance().list.size()+"");
                // The redraw follows the bottom-bar update, which has just received the count both
                // as "已选目的地N个" and as the bare number.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    
    private static class HolderView {
        ImageView choose_img;
        LinearLayout layout;
        TextView name_tv;

    }
}
