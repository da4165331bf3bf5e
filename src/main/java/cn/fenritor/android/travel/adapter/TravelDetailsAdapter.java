/*
 * Shows an itinerary in a ListView, one row per TravelInfo stop: stop number, arrival city, meals,
 * lodging and description. Each row also nests a ListView fed by a TravelChannelCityAdapter built
 * from that stop's getXcmxjh(). The adapter holds the caller's list by reference, and refreshData
 * swaps in a new reference before notifying.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelDetailsAdapter extends BaseAdapter{
    
    private Context context;
    /**
     * Not copied; may be null, in which case getCount reports zero rows.
     */
    private ArrayList<TravelInfo> listDatas;
    
    public TravelDetailsAdapter(Context context,ArrayList<TravelInfo> arrayList) {
        super();
        this.context = context;
        this.listDatas = arrayList;
    }

    @Override
    public int getCount() {
        return listDatas == null ? 0 : listDatas.size();
    }

    @Override
    public TravelInfo getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if(convertView == null){
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_details_adapter, null);

            holderView.daynumber = (TextView) convertView.findViewById(R.id.travel_details_daynumber_tv);
            holderView.destination = (TextView) convertView.findViewById(R.id.travel_details_destination_tv);
            holderView.breakfast = (TextView) convertView.findViewById(R.id.travel_details_breakfast_tv);
            holderView.lunch = (TextView) convertView.findViewById(R.id.travel_details_lunch_tv);
            holderView.dinner = (TextView) convertView.findViewById(R.id.travel_details_dinner_tv);
            holderView.accommodation = (TextView) convertView.findViewById(R.id.travel_details_accommodation_tv);
            holderView.introduce = (TextView) convertView.findViewById(R.id.travel_details_introduce_tv);
            holderView.listView = (ListView) convertView.findViewById(R.id.travel_channel_city_listview);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }
        TravelInfo item = listDatas.get(position);
        // Built from the sequence number, e.g. getSxh() of 3 gives "第3站".
        SetViewUtils.setView(holderView.daynumber, "第" + item.getSxh() + "站");
        // The destination text is set only when non-blank; otherwise it is cleared so a recycled
        // view does not keep the previous row's text.
        if(StringUtils.isNotBlank(item.getCfcsmc())) {
            SetViewUtils.setView(holderView.destination, "抵达" + item.getCfcsmc());
        } else {
            holderView.destination.setText("");
        }
        // The meal, lodging and description texts are passed straight from the item with no
        // fallback here.
        SetViewUtils.setView(holderView.breakfast, item.getZcsm());
        SetViewUtils.setView(holderView.lunch, item.getZhcsm());
        SetViewUtils.setView(holderView.dinner, item.getWcsm());
        SetViewUtils.setView(holderView.accommodation, item.getJdsm());
        SetViewUtils.setView(holderView.introduce, item.getXcms());
        // A new nested adapter per bind ties the inner list to this row's plan, even when the row
        // view is recycled.
        TravelChannelCityAdapter drivingAdapter=new TravelChannelCityAdapter(context,item.getXcmxjh());
        holderView.listView.setAdapter(drivingAdapter);
        
        return convertView;
    }

    /**
     * 更新数据
     *
     * @param arrayList
     */
    public void refreshData(ArrayList<TravelInfo> arrayList) {
        // Keeps the given reference rather than copying it; the caller's later edits to that list
        // appear on the next redraw.
        this.listDatas = arrayList;
        this.notifyDataSetChanged();
    }

    private static class HolderView{
        TextView daynumber;
        TextView destination;
        TextView breakfast;
        TextView lunch;
        TextView dinner;
        TextView accommodation;
        TextView introduce;
        ListView listView;
    }
}
