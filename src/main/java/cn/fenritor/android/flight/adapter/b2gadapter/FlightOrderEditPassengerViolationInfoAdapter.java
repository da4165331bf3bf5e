/*
 * Shows one row per passenger: the passenger's name plus a nested vertical list of that
 * passenger's violation entries, each drawn by FlightOrderEditPassengerViolationInfoTypeAdapter.
 * updateData supplies the passenger list and triggers a full rebind, and the count is zero until
 * it is called. Every bind gives the nested list a new layout manager that refuses vertical
 * scrolling and a new inner adapter fed from getPassengerTypeInfoList.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationPassengerInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightOrderEditPassengerViolationInfoAdapter extends RecyclerView.Adapter {

    private List<FlightViolationPassengerInfo> violationPassengerInfos;
    private final Context context;

    public FlightOrderEditPassengerViolationInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the item's root in XML are not
        // applied, and the RecyclerView gives the view default layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.flightordereditpassengerviolationinfoadapter_item, null);
        return new FlightOrderEditPassengerViolationInfoAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlightViolationPassengerInfo flightViolationPassengerInfo = violationPassengerInfos.get(position);
        TextView item_name = ((FlightOrderEditPassengerViolationInfoAdapterViewHolder)holder).adapter_item_name;
        RecyclerView clerview = ((FlightOrderEditPassengerViolationInfoAdapterViewHolder)holder).item_recycleview;
        // With canScrollVertically returning false, the nested list never scrolls vertically by
        // itself.
        LinearLayoutManager layout = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        clerview.setLayoutManager(layout);
        clerview.setVerticalScrollBarEnabled(false);
        // A new inner adapter per bind means a recycled holder shows only the current passenger's
        // entries.
        FlightOrderEditPassengerViolationInfoTypeAdapter infotypeadapter = new FlightOrderEditPassengerViolationInfoTypeAdapter(context);
        clerview.setAdapter(infotypeadapter);
        infotypeadapter.updateData(flightViolationPassengerInfo.getPassengerTypeInfoList());
        SetViewUtils.setView(item_name, flightViolationPassengerInfo.getPassengername());
    }

    @Override
    public int getItemCount() {
        return violationPassengerInfos == null ? 0 : violationPassengerInfos.size();
    }

    /**
     * The list is kept by reference, and null is allowed, giving zero rows.
     */
    public void updateData(List<FlightViolationPassengerInfo> violationPassengerInfos) {
        this.violationPassengerInfos = violationPassengerInfos;
        notifyDataSetChanged();
    }

    /**
     * Looks up the name view and the nested list once when a holder is created, so binding reuses
     * them without repeated findViewById calls.
     */
    private static class FlightOrderEditPassengerViolationInfoAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView adapter_item_name;
        RecyclerView item_recycleview;

        public FlightOrderEditPassengerViolationInfoAdapterViewHolder(View convertView) {
            super(convertView);
            adapter_item_name = (TextView) convertView.findViewById(R.id.flightordereditpassengerviolationinfoadapter_item_name);
            item_recycleview = (RecyclerView) convertView.findViewById(R.id.flightordereditpassengerviolationinfoadapter_item_recycleview);
        }
    }

}
