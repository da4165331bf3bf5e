/*
 * Backs a list of route stops, each row showing a via-place, a traffic mode and a traffic note
 * from one TravelDetails. The list passed to the constructor is held by reference, and refreshData
 * empties that same list and refills it before notifying observers. getView inflates the row
 * layout only for a new view and otherwise reuses the TextViews cached in the view's tag.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.TravelDetails;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TravelChannelCityAdapter extends BaseAdapter{

    Context context;
    ArrayList<TravelDetails> list;
    public TravelChannelCityAdapter(Context context, ArrayList<TravelDetails> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelDetails getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if(convertView == null){
            holder=new HolderView();
            convertView= LayoutInflater.from(context).inflate(R.layout.travel_channel_city_item,null);
            holder.via_place=(TextView)convertView.findViewById(R.id.travel_details_via_place_tv);
            holder.traffic=(TextView)convertView.findViewById(R.id.travel_details_traffic_tv);
            holder.traffic_details_tv=(TextView)convertView.findViewById(R.id.travel_details_traffic_details_tv);
            // Storing the holder as the tag lets a recycled convertView skip the three
            // findViewById lookups on later binds.
            convertView.setTag(holder);
        }else{
            holder=(HolderView) convertView.getTag();
        }
        TravelDetails travelDetails=list.get(position);
        SetViewUtils.setView(holder.via_place,travelDetails.getTjcs());
        SetViewUtils.setView(holder.traffic,travelDetails.getJtmc());
        // A null traffic note becomes an empty string, so the label reads "交通说明:" alone rather
        // than ending in "null".
        SetViewUtils.setView(holder.traffic_details_tv,"交通说明:"+(travelDetails.getJtsm()==null?"":travelDetails.getJtsm()));
        return convertView;
    }

    private static class HolderView{
        TextView via_place;
        TextView traffic;
        TextView traffic_details_tv;
    }

    /**
     * The held list is cleared first and then refilled from the argument, so a null argument
     * leaves the adapter empty before the redraw.
     */
    public void refreshData(ArrayList<TravelDetails> list) {
        this.list.clear();
        if(list!=null){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
}
