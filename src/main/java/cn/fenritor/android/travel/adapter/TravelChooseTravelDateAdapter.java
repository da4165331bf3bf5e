/*
 * Shows departure dates (TeamInfo) with a price and a chosen-mark, and tracks the chosen row
 * through lastIndex so a new choice can clear the old one. When type is 2, position 7 is a
 * calendar slot that starts CalendarActivity through the hosting TravelOrderEditActivity with
 * request code 151. refreshMoreScheduleData takes a picked TeamInfo and either marks the listed
 * date with the same cfsj or puts the picked item into the last slot. Tapping any other row moves
 * the choice and asks the activity to refresh its traffic/hotel and total-price views and the
 * fragment its chosen-date view. The context is cast to TravelOrderEditActivity throughout, so it
 * must be one.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.fragment.TravelChooseTravelDateFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 *  日期选择的adapter
 */

public class TravelChooseTravelDateAdapter extends BaseAdapter {
    Context context;
    TravelChooseTravelDateFragment dateFragment;
    ArrayList<TeamInfo> list;
    /**
     * Position of the chosen row; list.get(lastIndex) runs before every change of choice, so the
     * list must hold more than lastIndex items at that point.
     */
    int lastIndex = 0;
    /**
     * Mode set by refreshData; only the value 2 turns position 7 into the calendar slot.
     */
    int type;

    public TravelChooseTravelDateAdapter(Context context, TravelChooseTravelDateFragment dateFragment) {
        this.context = context;
        this.dateFragment = dateFragment;
        list = new ArrayList<>();
    }

    /**
     * Scans from the start and returns the first item flagged chosen, or null when none is.
     */
    public TeamInfo getChooseDate() {
        for (int i = 0; i < list.size(); i++) {
            TeamInfo teamInfo = list.get(i);
            if (teamInfo.isChoose()) {
                return teamInfo;
            }
        }
        return null;
    }

    /**
     * The old choice is cleared before the search, so the flag is never set on two rows at once by
     * this method.
     */
    public void refreshMoreScheduleData(TeamInfo teamInfo) {
        list.get(lastIndex).setChoose(false);
        boolean flag_contain = false;
        for (int i = 0; i < list.size(); i++) {
            TeamInfo teamInfoTemp = list.get(i);
            if (teamInfo == null) {
                break;
            }
            if (teamInfo.getCfsj().equals(teamInfoTemp.getCfsj())) {
                teamInfoTemp.setChoose(true);
                lastIndex = i;
                flag_contain = true;
                break;
            }
        }
        // No listed date matched: the picked item replaces the last slot and lastIndex becomes 7,
        // the position getView treats as the calendar slot, which is the last slot when the list
        // has eight entries.
        if (!flag_contain) {
            teamInfo.setChoose(true);
            list.set(list.size() - 1, teamInfo);
            lastIndex = 7;
            dateFragment.refreshHasChooseViewShow();
        } else {
            // A listed date matched, so the last slot goes back to the "更多日期" placeholder with an
            // empty price, dropping any custom date shown there earlier.
            TeamInfo teamInfoTemp = list.get(list.size() - 1);
            teamInfoTemp.setCfsj("更多日期");
            teamInfoTemp.setCrjg("");
        }
        notifyDataSetChanged();
    }

    public ArrayList<TeamInfo> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TeamInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_choose_travel_date_adapter, null);
            holder.date_rly = (RelativeLayout) convertView.findViewById(R.id.travel_choose_travel_date_adapter_date_rly);
            holder.date_tv = (TextView) convertView.findViewById(R.id.travel_choose_travel_date_adapter_date_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.travel_choose_travel_date_adapter_price_tv);
            holder.choose_img = (ImageView) convertView.findViewById(R.id.travel_choose_travel_date_adapter_choose_img);
            holder.arrow_right = (ImageView) convertView.findViewById(R.id.travel_choose_travel_date_adapter_arrow_right);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        final TeamInfo item = list.get(position);
        // The placeholder text is shown as is; every other cfsj is passed through
        // FormatUtils.formatDateShwo.
        if ("更多日期".equals(item.getCfsj())) {
            SetViewUtils.setView(holder.date_tv, item.getCfsj());
        } else {
            SetViewUtils.setView(holder.date_tv, FormatUtils.formatDateShwo(item.getCfsj(), false, false, false));
        }
        String price = item.getCrjg();
        // A blank price shows "¥--"; otherwise the formatted price is wrapped as "¥" + price +
        // "起".
        if (StringUtils.isBlank(price)) {
            SetViewUtils.setView(holder.price_tv, "¥--");
        } else {
            SetViewUtils.setView(holder.price_tv, "¥" + FormatUtils.formatPrice(item.getCrjg()) + "起");
        }
        // The arrow appears only on the calendar slot, and both branches set it because a recycled
        // row may still carry the other state.
        if (2 == type && 7 == position) {
            holder.arrow_right.setVisibility(View.VISIBLE);
        } else {
            holder.arrow_right.setVisibility(View.GONE);
        }
        holder.date_rly.setBackgroundResource(R.drawable.travel_product_theme_text_solid);
        if (item.isChoose()) {
            holder.choose_img.setVisibility(View.VISIBLE);
        } else {
            holder.choose_img.setVisibility(View.GONE);
        }
        final int currentIndex = position;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar slot passes MODEL 2, the date already in that slot unless it is the
                // placeholder, and the min/max dates from the activity's detailRequest.
                if (2 == type && 7 == position) {
                    Intent intent = new Intent(context, CalendarActivity.class);
                    intent.putExtra("MODEL", 2);
                    if (!"更多日期".equals(item.getCfsj())) {
                        intent.putExtra("DATE", item.getCfsj());
                    }
                    intent.putExtra("minDate",
                            ((TravelOrderEditActivity) context).detailRequest.getKsrq());
                    intent.putExtra("maxDate",
                            ((TravelOrderEditActivity) context).detailRequest.getJsrq());
                    ((TravelOrderEditActivity) context).startActivityForResult(intent, 151);
                } else {
                    // Tapping the row that is already chosen does nothing; otherwise the old flag
                    // is cleared through lastIndex, this row is marked, and the dependent views
                    // refresh before the redraw.
                    if (!item.isChoose()) {
                        list.get(lastIndex).setChoose(false);
                        item.setChoose(true);
                        lastIndex = currentIndex;
                        ((TravelOrderEditActivity) context).refreshTrafficHotelInfoView();
                        ((TravelOrderEditActivity) context).refreshTotalOrderPriceView();
                        dateFragment.refreshHasChooseViewShow();
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return convertView;
    }

    private static class HolderView {
        ImageView choose_img;
        RelativeLayout date_rly;
        TextView date_tv;
        TextView price_tv;
        ImageView arrow_right;
    }

    private void setAllNoChoose() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoose(false);
        }
    }

    /**
     * The items are copied into the adapter's own list and type is stored, but observers are
     * notified only when the argument is non-null; the activity refreshes run in both cases.
     */
    public void refreshData(ArrayList<TeamInfo> list, int type) {
        this.type = type;
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
        ((TravelOrderEditActivity) context).refreshTrafficHotelInfoView();
        ((TravelOrderEditActivity) context).refreshTotalOrderPriceView();
    }
}
