/*
 * Backs a cabin filter list in which each row shows a ScreenInfo's name. The check image appears
 * only when that item's ischoosed flag is set. The adapter keeps no selection logic of its own:
 * callers change the flags and then call updateData, which stores the list and redraws it.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightSearchCabinChooseListAdapter extends BaseAdapter {

    private Context context;
    private List<ScreenInfo> cabinscreenlist;

    public FlightSearchCabinChooseListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return cabinscreenlist == null ? 0 : cabinscreenlist.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so the tapped ScreenInfo must be read from
        // the caller's list by position.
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
        ScreenInfo screenInfo = cabinscreenlist.get(position);
        boolean ischoosed = screenInfo.isIschoosed();
        if (ischoosed) {
            cabin_img.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unchosen row leaves no room for the image.
            cabin_img.setVisibility(View.GONE);
        }
        SetViewUtils.setView(cabinname, screenInfo.getName());
        return viewholder.convertView;
    }

    /**
     * Stores the given list reference; passing null makes getCount return 0 and empties the list.
     */
    public void updateData(List<ScreenInfo> cabinscreenlist) {
        this.cabinscreenlist = cabinscreenlist;
        this.notifyDataSetChanged();
    }

}
