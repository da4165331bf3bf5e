/*
 * Renders one passenger's violation entries as rows that pair a type label with a violation
 * description. The outer passenger adapter creates one instance per bind and passes the list
 * through updateData, which replaces the list and rebinds every row. Each row hides its label when
 * the type name is empty and takes the description from the entry's FlightViolationInfo.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationPassengerTypeInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class FlightOrderEditPassengerViolationInfoTypeAdapter extends RecyclerView.Adapter {

    private List<FlightViolationPassengerTypeInfo> passengerTypeInfoList;
    private final Context context;

    public FlightOrderEditPassengerViolationInfoTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's XML layout_ attributes are not applied
        // and RecyclerView defaults are used.
        View view = LayoutInflater.from(context).inflate(R.layout.flightordereditpassengerviolationinfotypeadapter_item, null);
        return new FlightOrderEditPassengerViolationInfoTypeAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView dialog_item_goback= ((FlightOrderEditPassengerViolationInfoTypeAdapterViewHolder)holder).dialog_item_goback;
        TextView item_weibeishixiang = ((FlightOrderEditPassengerViolationInfoTypeAdapterViewHolder)holder).item_weibeishixiang;
        FlightViolationPassengerTypeInfo typeInfo = passengerTypeInfoList.get(position);
        String typename = typeInfo.getTypename();
        // A null or empty type name removes the label with GONE, leaving only the description in
        // the row.
        if (TextUtils.isEmpty(typename)) {
            dialog_item_goback.setVisibility(View.GONE);
        } else {
            dialog_item_goback.setVisibility(View.VISIBLE);
            SetViewUtils.setView(dialog_item_goback, typename);
        }

        FlightViolationInfo violationInfo = typeInfo.getViolationInfo();
        // The description is written only when a FlightViolationInfo is present; otherwise the
        // view keeps whatever text it already had.
        if (violationInfo != null) {
            SetViewUtils.setView(item_weibeishixiang, violationInfo.getWbsxsm());
        }
    }

    @Override
    public int getItemCount() {
        return passengerTypeInfoList == null ? 0 : passengerTypeInfoList.size();
    }

    /**
     * Kept by reference; null is allowed and counts as zero rows.
     */
    public void updateData(List<FlightViolationPassengerTypeInfo> passengerTypeInfoList) {
        this.passengerTypeInfoList = passengerTypeInfoList;
        notifyDataSetChanged();
    }

    /**
     * Finds the label and description views once per created holder so each bind reuses them.
     */
    private static class FlightOrderEditPassengerViolationInfoTypeAdapterViewHolder extends RecyclerView.ViewHolder {
        TextView dialog_item_goback;
        TextView item_weibeishixiang;

        public FlightOrderEditPassengerViolationInfoTypeAdapterViewHolder(View convertView) {
            super(convertView);
            dialog_item_goback = (TextView) convertView.findViewById(R.id.flightweibeishixiang_dialog_item_goback);
            item_weibeishixiang = (TextView) convertView.findViewById(R.id.flightweibeishixiang_dialog_item_weibeishixiang);
        }
    }

}
