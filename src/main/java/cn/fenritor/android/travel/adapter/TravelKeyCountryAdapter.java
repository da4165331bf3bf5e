/*
 * Lists destination classifications as selectable tabs in a ListView. A tap marks that item
 * chosen, clears every other item, and redraws. While redrawing, each chosen row calls the
 * keySearchFragment of the hosting TravelKeywordSearchActivity with whether its name is "国内" and
 * its position. The context must therefore be that activity.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.entity.DestinationClassification;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TravelKeyCountryAdapter extends BaseAdapter{
    int lastPostion=0;
    TravelSeasonHotAdapter hotAdapter;
    TravelKeySearchCityAdapter cityAdapter;
    TextView textView;
    ScrollView scrollView;
    /**
     * Owned list, cleared and refilled by refreshData rather than replaced.
     */
    ArrayList<DestinationClassification> list = new ArrayList<DestinationClassification>();
    Context context;

    public TravelKeyCountryAdapter(Context context ) {
        this.context = context;
    }

    /**
     * Copies the entries; null or empty input leaves no rows.
     */
    public void refreshData(ArrayList<DestinationClassification> list) {
        this.list.clear();
        if(list != null && list.size()> 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public DestinationClassification getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        if (convertView == null) {
            hodler = new Hodler();
            convertView = View.inflate(context, R.layout.travel_country_item, null);
            hodler.country = (TextView) convertView.findViewById(R.id.travel_country_tv);
            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
        }
        final DestinationClassification item = getItem(position);
        // A chosen row gets a white background and others get the tab drawable; both branches run
        // because rows are recycled.
        if(item.isChoose()) {
            hodler.country.setBackgroundResource(R.color.white);
        } else {
            hodler.country.setBackgroundResource(R.drawable.travel_search_country);
        }
        // This runs inside getView, so the fragment refresh fires every time a chosen row is
        // drawn, not only on tap.
        if(item.isChoose()){
            ((TravelKeywordSearchActivity)context).keySearchFragment.refreshView("国内".equals(item.getFlmc()), position);
        }
        SetViewUtils.setView(hodler.country, item.getFlmc());
        // The tapped item is set first and setOtherNoChoose skips its position, so exactly that
        // item stays chosen; the redraw then restyles rows and triggers the fragment refresh.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setChoose(true);
                setOtherNoChoose(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    /**
     * Returns the first chosen item in list order, or null if none is chosen.
     */
    private DestinationClassification getChooseItem() {
        for (int i = 0; i < list.size(); i++) {
            DestinationClassification data = list.get(i);
            if(data.isChoose()) {
                return data;
            }
        }
        return null;
    }

    private void setOtherNoChoose(int position) {
        for (int i = 0; i < list.size(); i++) {
            if(i != position) {
                list.get(i).setChoose(false);
            }
        }
    }

    private class Hodler {
        TextView country;
    }
    /**
     * Only stores these references on the adapter's fields; nothing else happens on this call.
     */
    public void refresh(TravelSeasonHotAdapter hotAdapter,TravelKeySearchCityAdapter cityAdapter,TextView textView,ScrollView scrollView){
        this.hotAdapter=hotAdapter;
        this.cityAdapter=cityAdapter;
        this.textView=textView;
        this.scrollView=scrollView;
    }

}
