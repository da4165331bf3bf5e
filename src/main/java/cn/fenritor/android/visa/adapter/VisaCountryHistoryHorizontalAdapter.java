/*
 * Shows visa country history entries as TextViews, from a list the caller passes in and can swap
 * through update. A tap starts VisaListActivity for that country with style 0, saves a fresh
 * history record timestamped at the tap, and finishes the host. All of this goes through the
 * Context given to the constructor.
 */
package cn.fenritor.android.visa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * The countries chosen before, one chip each in a row or grid; a tap searches that country's
 * visas again, moves it to the front of the history and closes the country picker.
 */
public class VisaCountryHistoryHorizontalAdapter extends BaseAdapter {

    private Context context;
    private List<VisaCountryHistory> list;

    public VisaCountryHistoryHorizontalAdapter(Context context, List<VisaCountryHistory> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list means no chips, and update may also pass null.
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaCountryHistory getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated root is cast straight to TextView, so the item layout's root must be one;
        // inflating with a null parent drops its layout params.
        TextView view = (TextView) (convertView != null ? convertView
                : View.inflate(context, R.layout.visa_country_history_horizontal_item, null));
        final VisaCountryHistory item = getItem(position);
        view.setText(item.getCountry());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VisaListActivity.class);
                intent.putExtra("arriveCountryId", item.getCountryId());
                intent.putExtra("arriveCountryName", item.getCountry());
                intent.putExtra("style", 0);
                context.startActivity(intent);
                // A new record is built instead of re-saving the tapped one, so createDate becomes
                // the tap time in epoch milliseconds, written as a decimal string.
                VisaCountryHistory visaCountryHistory = new VisaCountryHistory();
                visaCountryHistory.setCountry(item.getCountry());
                visaCountryHistory.setCountryId(item.getCountryId());
                visaCountryHistory.setCreateDate(String.valueOf(System.currentTimeMillis()));
                visaCountryHistory.setIsland(item.getIsland());
                VeDbUtils.saveVisaCountrySearchHistory(visaCountryHistory);
                // finish runs only for an Activity context and only after startActivity, so the
                // picker closes behind the new screen; with any other context it stays open.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        return view;
    }

    public void update(List<VisaCountryHistory> list) {
        // Keeps the caller's list by reference, so later changes to it show in the rows once the
        // view is redrawn.
        this.list = list;
        notifyDataSetChanged();
    }
}
