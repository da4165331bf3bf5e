/*
 * Supplies the header row of a seat map: each position becomes a fixed-size centred TextView
 * showing a seat label, and the first cell is left blank.
 */
package cn.fenritor.android.checkin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.checkin.entity.SeatInfo;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;

import java.util.List;

public class FlightCheckInPickSeatHorizontalAdapter extends BaseAdapter {
    private List<SeatInfo> listNum;
    /**
     * The cell width and height in dp, converted to pixels for each cell.
     */
    private int columnHeightDp = 30;
    private Context context;

    public FlightCheckInPickSeatHorizontalAdapter(Context context,List<SeatInfo> listNum) {
        this.context = context;
        this.listNum = listNum;
    }

    @Override
    public int getCount() {
        return listNum == null ? 0 : listNum.size();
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
        final SeatInfo seat = listNum.get(position);
        // A new TextView is built on every call; convertView is not reused.
        TextView numview=new TextView(context);
        numview.setGravity(android.view.Gravity.CENTER);
        numview.setWidth(ScreenUtils.dip2px(context, columnHeightDp));
        numview.setHeight(ScreenUtils.dip2px(context, columnHeightDp));
        // Position 0 stays empty whatever its SeatInfo holds; the other cells show the seat's zwbh
        // value.
        if(position==0)
            SetViewUtils.setView(numview, "");
        else{
            SetViewUtils.setView(numview, seat.getZwbh());
        }
        return numview;
    }
}
