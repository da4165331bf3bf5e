/*
 * Feeds a pinned-header list of place entries grouped into lettered sections. A section whose
 * letter contains "当前位置" is the current-location section: it has exactly one row holding a grid of
 * its entries, and tapping its header asks the host activity to locate again. Every other section
 * shows one HzlBen per row, with the texts chosen by type. Tapping such a row hands its HzlBen
 * back to the host as result 101 under the extra "hzldx" and finishes the host, so context must be
 * a CityHzlListViewActivity.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.android.rentcar.adapter.LocationCityTrainStationAdapter;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CityHzlAdapter extends SectionedBaseAdapter {

    private Context context;
    private String type;
    private CacheFlightCityCompose cityCompose;
    List<CityContentGroupData> cityContentGroupDatas;
    private CacheTrainCityCompose trainCity;

    /**
     * type must not be null because equals is called on it. Only the cache object matching type is
     * created, and the other field stays null.
     */
    public CityHzlAdapter(Context context, String type) {
        this.type = type;
        this.context = context;
        if (type.equals("1")) {
            cityCompose = new CacheFlightCityCompose();
        } else {
            trainCity = new CacheTrainCityCompose();
        }
    }

    /**
     * Stores the caller's list itself rather than a copy; a null list gives zero sections.
     */
    public void resreshData(List<CityContentGroupData> cityContentGroupDatas) {
        this.cityContentGroupDatas = cityContentGroupDatas;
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
        return cityContentGroupDatas == null ? 0 : cityContentGroupDatas.size();
    }

    @Override
    public int getCountForSection(int section) {

        // The location section reports one row whatever its list holds, because the whole list
        // goes into that row's grid. Other sections need a non-null item list.
        return cityContentGroupDatas.get(section).getLetter().contains("当前位置") ? 1 : cityContentGroupDatas.get(section).getItemEntityList().size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        HoldeView hv = null;
        final CityContentGroupData cityContentGroupData = cityContentGroupDatas.get(section);
        // A section counts as the location section whenever its letter contains the marker text,
        // not only when it equals it.
        boolean isLocation = cityContentGroupData.getLetter().contains("当前位置") ? true : false;
        if (convertView == null) {
            hv = new HoldeView();
            convertView = LayoutInflater.from(context).inflate(R.layout.cityinfolistgroup_childview, null);
            hv.childviewtext = (TextView) convertView.findViewById(R.id.childviewtext);
            hv.childviewtextone = (TextView) convertView.findViewById(R.id.childviewtextone);
            hv.gridView = (ScrollViewForGridView) convertView.findViewById(R.id.location_city_train_gridview);
            hv.childviewissupport = (TextView) convertView.findViewById(R.id.childviewissupport);
            convertView.setTag(hv);
        } else {
            hv = (HoldeView) convertView.getTag();
        }
        // Unchecked cast: the section's items must be HzlBen. In the location case they must also
        // be an ArrayList, for the adapter constructor below.
        List<HzlBen> citycontents = (List<HzlBen>) cityContentGroupDatas.get(section).getItemEntityList();
        if (isLocation) {
            // A new grid adapter is built on every bind of the location row.
            LocationCityTrainStationAdapter adapter = new LocationCityTrainStationAdapter(context, (ArrayList<HzlBen>) citycontents, type);
            hv.gridView.setAdapter(adapter);
            SetViewUtils.setVisible(hv.gridView, true);
            SetViewUtils.setVisible(hv.childviewtext, false);
            SetViewUtils.setVisible(hv.childviewtextone, false);
            SetViewUtils.setVisible(hv.childviewissupport, false);
        } else {
            // Visibility is set in both branches because a recycled row may come from the other
            // kind of section.
            SetViewUtils.setVisible(hv.gridView, false);
            SetViewUtils.setVisible(hv.childviewtext, true);
            SetViewUtils.setVisible(hv.childviewtextone, true);
            final HzlBen hzlBen = citycontents.get(position);
            // For type "1" the main text is zdcs, and the second line joins zdmc and ckmc with no
            // separator, skipping blank parts; zdmc "A" and ckmc "B" give "AB".
            if (type.equals("1")) {
                SetViewUtils.setView(hv.childviewtext, hzlBen.getZdcs());
                StringBuffer sb = new StringBuffer();
                if (StringUtils.isNotBlank(hzlBen.getZdmc())) {
                    sb.append(hzlBen.getZdmc());
                }
                if (StringUtils.isNotBlank(hzlBen.getCkmc())) {
                    sb.append(hzlBen.getCkmc());
                }
                SetViewUtils.setView(hv.childviewtextone, sb.toString());

            } else {
                SetViewUtils.setView(hv.childviewtext, hzlBen.getZdmc());
                // Other types show zdmc as the main text, then sfmc and zdcs joined by a comma. A
                // blank sfmc drops its comma too, so sfmc "P" with zdcs "C" gives "P,C", and a
                // blank sfmc gives "C".
                StringBuffer sb = new StringBuffer();
                if (StringUtils.isNotBlank(hzlBen.getSfmc())) {
                    sb.append(hzlBen.getSfmc());
                    sb.append(",");
                }
                if (StringUtils.isNotBlank(hzlBen.getZdcs())) {
                    sb.append(hzlBen.getZdcs());
                }
                SetViewUtils.setView(hv.childviewtextone, sb.toString());
                hv.childviewtextone.setTextColor(Color.parseColor("#999999"));
            }
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The caller's result handler must match result code 101 and the key "hzldx".
                    // For putExtra to accept the bean, HzlBen has to be Serializable or
                    // Parcelable.
                    intent.putExtra("hzldx", hzlBen);
                    ((CityHzlListViewActivity) context).setResult(101, intent);
                    ((CityHzlListViewActivity) context).finish();
                }
            });

        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        final CityContentGroupData cityContentGroupData = cityContentGroupDatas.get(section);
        CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context, R.layout.cityinfolistgroup_headview);
        TextView view = viewholder.getView(R.id.headviewtext, TextView.class);
        LinearLayout head_view_location_lly = viewholder.getView(R.id.head_view_location_lly, LinearLayout.class);
        // Only the location header shows the location strip and reacts to taps, which call the
        // activity's getNearPlace with true.
        if (cityContentGroupData.getLetter().contains("当前位置")) {

            SetViewUtils.setVisible(head_view_location_lly, true);
            viewholder.convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((CityHzlListViewActivity) context).getNearPlace(true);
                }
            });
        } else {
            SetViewUtils.setVisible(head_view_location_lly, false);
        }
        // The header shows the section letter as given, including the marker text for the location
        // section.
        view.setText(cityContentGroupData.getLetter());
        return viewholder.convertView;
    }

    /**
     * Caches a row's views in the view tag so a recycled row can skip the lookups.
     */
    class HoldeView {
        TextView childviewtext, childviewissupport, childviewtextone;
        ScrollViewForGridView gridView;
        LinearLayout head_view_location_lly;
    }
}
