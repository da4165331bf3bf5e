/*
 * Renders a seat map cell by cell: getView turns each SeatInfo in the list given at construction
 * into a square TextView whose background and text depend on the seat's zwys and zwlx codes. The
 * adapter reads the caller's list directly, so changes to it show only after notifyDataSetChanged
 * is called.
 */
package cn.fenritor.android.checkin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.checkin.entity.SeatInfo;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class FlightCheckInPickSeatsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SeatInfo> seatsList;
    /**
     * Used for both width and height, so each cell is a 30 dp square, turned into pixels for the
     * screen density by ScreenUtils.dip2px.
     */
    private int columnHeightDp = 30;// 列高度，单位dp，默认为30

    public FlightCheckInPickSeatsAdapter(Context context,
                                         ArrayList<SeatInfo> seatsList) {
        super();
        this.context = context;
        this.seatsList = seatsList;
    }

    @Override
    public int getCount() {
        return seatsList == null ? 0 : seatsList.size();
    }

    /**
     * getItem and getItemId return null and 0 for every position, so callers that need the seat
     * must read it from their own list by position.
     */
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
        TextView seat = null;

        SeatInfo eachSeat = seatsList.get(position);

        // A new TextView is built on every call and convertView is ignored, so no cell settings
        // carry over between rows.
        seat = new TextView(context);
        seat.setGravity(Gravity.CENTER);
        seat.setWidth(ScreenUtils.dip2px(context, columnHeightDp));
        seat.setHeight(ScreenUtils.dip2px(context, columnHeightDp));
        // With a null zwys only the size is set: no text and no background.
        if (eachSeat.getZwys() != null) {
            if (eachSeat.getZwys().equals("0")) {
                seat.setText(eachSeat.getZwbh());
            } else if (eachSeat.getZwys().equals("1")) {
                // Under zwys "1", zwlx "0" gets the seat_unselect background with no text, and any
                // other zwlx gets seat_canselect plus the seat number.
                if (eachSeat.getZwlx().equals("0")) {
                    seat.setBackgroundResource(R.mipmap.seat_unselect);
                    seat.setText("");
                } else {
                    seat.setBackgroundResource(R.mipmap.seat_canselect);
                    seat.setText(eachSeat.getZwbh());
                }
            } else if (eachSeat.getZwys().equals("2")) {
                // Codes "2", "k" and "e" leave the text empty with no background, as does any code
                // not matched here.
                seat.setText("");
            } else if (eachSeat.getZwys().equals("k")) {//过道
                seat.setText("");
            } else if (eachSeat.getZwys().equals("e")) {
                seat.setText("");
            }
        }
        seat.setTag(false);

        return seat;
    }

}
