/*
 * Lists insurance copy counts to choose from, one row each, reusing the cabin-choice item layout.
 * Each label is the count followed by the suffix 份; for example, a count of 2 shows "2份". The
 * check image appears only when that entry's ischoosed flag is true. The caller's list is kept by
 * reference and read again on every bind, and null counts as zero rows.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.InsuranceCountInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightOrderEditInsuranceCountAdapter extends BaseAdapter {

    private Context context;
    private List<InsuranceCountInfo> insuranceinfolist;

    public FlightOrderEditInsuranceCountAdapter(Context context, List<InsuranceCountInfo> insuranceinfolist) {
        super();
        this.context = context;
        this.insuranceinfolist = insuranceinfolist;
    }

    @Override
    public int getCount() {
        return insuranceinfolist == null ? 0 : insuranceinfolist.size();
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
        CommonViewHolder viewholder = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
        ImageView cabin_img = viewholder.getView(R.id.flightsearchcabin_img, ImageView.class);
        TextView cabinname = viewholder.getView(R.id.flightsearchcabin_cabinname, TextView.class);
        final InsuranceCountInfo insurancecountinfo = insuranceinfolist.get(position);
        boolean ischoosed = insurancecountinfo.isIschoosed();
        // Visibility is set in both branches so a row recycled by CommonViewHolder cannot keep the
        // previous entry's check mark; GONE also frees the image's space.
        if (ischoosed) {
            cabin_img.setVisibility(View.VISIBLE);
        } else {
            cabin_img.setVisibility(View.GONE);
        }
        SetViewUtils.setView(cabinname, insurancecountinfo.getCount()+"份");


        return viewholder.convertView;
    }

}
