/*
 * Lists the stations a train passes, one PassStationBen per row. Each row shows getSxh and
 * getZdmc, the getCfsk and getDdsk times, and getTlsj followed by 分钟. Rows from start to end
 * inclusive are drawn black. The start row's name and start time, and the end row's name and end
 * time, use topview_bg instead. Rows outside that range are grey.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.PassStationBen;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

/**
 * 经过车站
 */

public class TrainStopInfoAdapter extends BaseAdapter {
    private Context context;
    private List<PassStationBen> list;
    /**
     * start and end default to 0, so unless the setters are called only row 0 is in range, and it
     * is drawn as the start.
     */
    private int start;
    private int end;
    /**
     * Holds only the row bound last; each getView overwrites it.
     */
    private PassStationBen passStations;

    public TrainStopInfoAdapter(Context context, List<PassStationBen> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        ViewHold hold;
        if (cv == null) {
            hold = new ViewHold();
            // A null parent means the XML root layout params are not applied to the row.
            cv = LayoutInflater.from(context).inflate(R.layout.itme_train_pass_stat, null);
            hold.name = (TextView) cv.findViewById(R.id.tv_itmepassname);
            hold.endTime = (TextView) cv.findViewById(R.id.tv_endpasstime);
            hold.stopTime = (TextView) cv.findViewById(R.id.tv_stoppasstime);
            hold.strainTime = (TextView) cv.findViewById(R.id.tv_startpasstime);
            cv.setTag(hold);
        } else {
            hold = (ViewHold) cv.getTag();
        }
        passStations = list.get(position);
        hold.name.setText(passStations.getSxh() + " " + passStations.getZdmc());
        hold.strainTime.setText(passStations.getCfsk());
        hold.endTime.setText(passStations.getDdsk());
        SetViewUtils.setView(hold.stopTime, passStations.getTlsj() + "分钟");
        // Example with start=2 and end=5: row 2 colors its name and start time, rows 3 and 4 are
        // black, row 5 colors its name and end time, and rows 0, 1 and 6 on are grey. If start
        // equals end, the start branch wins; if start is greater than end, every row is grey.
        // Every branch sets all four colors, because recycled rows would otherwise keep the
        // previous row's colors.
        if (position >= start && position <= end) {
            if (position == start) {
                hold.name.setTextColor(context.getResources().getColor(R.color.topview_bg));
                hold.strainTime.setTextColor(context.getResources().getColor(R.color.topview_bg));
                hold.stopTime.setTextColor(Color.parseColor("#000000"));
                hold.endTime.setTextColor(Color.parseColor("#000000"));
            } else if (position == end) {
                hold.name.setTextColor(context.getResources().getColor(R.color.topview_bg));
                hold.endTime.setTextColor(context.getResources().getColor(R.color.topview_bg));
                hold.stopTime.setTextColor(Color.parseColor("#000000"));
                hold.strainTime.setTextColor(Color.parseColor("#000000"));
            }else {
                hold.name.setTextColor(Color.parseColor("#000000"));
                hold.stopTime.setTextColor(Color.parseColor("#000000"));
                hold.endTime.setTextColor(Color.parseColor("#000000"));
                hold.strainTime.setTextColor(Color.parseColor("#000000"));
            }

        } else {
            hold.name.setTextColor(Color.parseColor("#D0D0D0"));
            hold.stopTime.setTextColor(Color.parseColor("#D0D0D0"));
            hold.endTime.setTextColor(Color.parseColor("#D0D0D0"));
            hold.strainTime.setTextColor(Color.parseColor("#D0D0D0"));
        }
        return cv;
    }

    /**
     * Neither setter refreshes the list, so call them before it draws or follow them with
     * notifyDataSetChanged.
     */
    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    class ViewHold {
        TextView name;
        TextView strainTime;
        TextView stopTime;
        TextView endTime;
    }
}
