/*
 * Shows search results as rows, each with a name and a combined secondary label, and hands the
 * tapped entry back to the calling screen. The owner supplies data through resreshData, and
 * getView binds each row from the current list. The click handler casts the context to an
 * Activity, sets result code 100 with the entry under the "hzldx" extra, and finishes that
 * Activity.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HzlSearshAdapter extends BaseAdapter {

    public Context cotnext;
    public List<HzlBen> mList;
    private String type;


    public HzlSearshAdapter(Context cotnext, String type) {
        this.cotnext = cotnext;
        this.type=type;
    }


    /**
     * A null list is ignored, so the previous rows stay on screen. A non-null list replaces the
     * stored reference and triggers a redraw.
     */
    public void resreshData(List<HzlBen> mList) {
        if (mList != null) {
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Until resreshData is first called with a list, mList is null, so the adapter reports
        // zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public HzlBen getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold vh = null;
        // The two TextViews are looked up only when a fresh row is inflated. A recycled row
        // returns its cached holder through the tag, which avoids repeating findViewById.
        if (convertView == null) {
            vh = new ViewHold();
            convertView = LayoutInflater.from(cotnext).inflate(R.layout.city_list_item, null);
            vh.flight_city_list_cityName = (TextView) convertView.findViewById(R.id.flight_city_list_cityName);
            vh.superCityName= (TextView) convertView.findViewById(R.id.flight_city_list_superCityName);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        final HzlBen hzlBen=getItem(position);
        if (hzlBen!=null){
            SetViewUtils.setView(vh.flight_city_list_cityName,hzlBen.getZdcs());
            // Blank parts are skipped and the two names are joined with no separator. For example,
            // "A" plus a blank gives "A", and "A" plus "B" gives "AB".
            StringBuilder superCity=new StringBuilder();
            if(StringUtils.isNotBlank(hzlBen.getZdmc())){
                superCity.append(hzlBen.getZdmc());
            }
            if(StringUtils.isNotBlank(hzlBen.getCkmc())){
                superCity.append(hzlBen.getCkmc());
            }
            SetViewUtils.setView(vh.superCityName,superCity.toString());
        }
        // The listener is replaced on every bind, so a recycled row always returns the entry now
        // at its position, captured in the final hzlBen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("hzldx",hzlBen);
                ((Activity)cotnext).setResult(100,intent);
                ((Activity)cotnext).finish();
            }
        });
        return convertView;
    }
    class ViewHold {
        TextView flight_city_list_cityName,superCityName;
    }

}
