/*
 * Lists insurance options one row each, reusing the cabin-choice item layout. Each row shows the
 * option name from getInm and shows the check image only when that option's ischoose flag is set.
 * Selection is read from the FlightQueryInsuranceInfo objects on every bind, so a changed flag
 * appears after the list is redrawn. The list is held by reference, and getCount treats null as
 * empty.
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
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryInsuranceInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightOrderEditInsuranceAdapter extends BaseAdapter {

    private Context context;
    private List<FlightQueryInsuranceInfo> ines;

    public FlightOrderEditInsuranceAdapter(Context context, List<FlightQueryInsuranceInfo> ines) {
        super();
        this.context = context;
        this.ines = ines;
    }

    @Override
    public int getCount() {
        return ines == null ? 0 : ines.size();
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
        final FlightQueryInsuranceInfo flightQueryInsuranceInfo = ines.get(position);
        boolean ischoosed = flightQueryInsuranceInfo.isIschoose();
        // Both branches set visibility, so a row recycled by CommonViewHolder never keeps the
        // previous option's check mark; GONE also removes the image's space from unselected rows.
        if (ischoosed) {
            cabin_img.setVisibility(View.VISIBLE);
        } else {
            cabin_img.setVisibility(View.GONE);
        }
        SetViewUtils.setView(cabinname, flightQueryInsuranceInfo.getInm());


        return viewholder.convertView;
    }

}
