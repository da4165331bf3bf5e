/*
 * Shows one row per TrainCcdx train segment given to refresh, with its run time, departure and
 * arrival times and stations, plus the endTrain string fixed at construction. Each row also holds
 * a seat list in a ListViewForScrollView. The seat list gets its own TrainInfoAdapter, built from
 * the row's train and the current seatName, whenever the train's getZwjh list is non-empty. A
 * getSfyd value of "N" hides that list and shows a gray overlay instead. Until refresh is first
 * called, getCount returns 0 and no rows are drawn.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TrainMakeUpTicketListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Replaced wholesale by refresh and read by index in getView; it stays null until the first
     * refresh.
     */
    private ArrayList<TrainCcdx> trainList;
    private TrainAssembleListData assembleListData;
    /**
     * endTrain is set once in the constructor and shown in every row. seatName arrives with each
     * refresh and is passed to every row's seat adapter.
     */
    String endTrain, seatName;

    public TrainMakeUpTicketListAdapter(Context context, String endTrain) {
        this.context = context;
        this.endTrain = endTrain;
        assembleListData = new TrainAssembleListData();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the new list and seat name, then asks the attached list to rebind. Passing null as
     * the list makes getCount return 0, so the list empties.
     */
    public void refresh(ArrayList<TrainCcdx> trainList, String seatName) {
        this.trainList = trainList;
        this.seatName = seatName;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null-safe, so the list can be attached before any data arrives.
        return trainList != null ? trainList.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        final TrainCcdx train = trainList.get(position);
        final ViewHolder viewHolder;
        // On the first use of a row view, each child is looked up once and kept in a ViewHolder
        // tag. A recycled view skips findViewById and only rebinds the values below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the root's layout_ attributes are not resolved against
            // the list.
            convertView = inflater.inflate(R.layout.train_make_up_ticket_list_adapter, null);
            viewHolder.buy_start_state_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_start_state_tv);
            viewHolder.buy_end_state_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_end_state_tv);
            viewHolder.make_end_state_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_make_end_state_tv);
            viewHolder.recycler_view_layout = (LinearLayout) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_layout);
            viewHolder.recycler_view = (ListViewForScrollView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_recycler_view);
            viewHolder.v_gray = convertView.findViewById(R.id.train_make_up_ticket_list_adapter_v_gray);
            viewHolder.spent_time_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_spent_time_tv);
            viewHolder.start_time_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_start_time_tv);
            viewHolder.end_time_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_end_time_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The run time is not shown raw; the getYxsj value is converted by TrainLogic.getUseTime
        // first.
        SetViewUtils.setView(viewHolder.spent_time_tv, TrainLogic.getUseTime(train.getYxsj()));
        SetViewUtils.setView(viewHolder.start_time_tv, train.getCfsj());
        SetViewUtils.setView(viewHolder.end_time_tv, train.getDdsj());
        SetViewUtils.setView(viewHolder.buy_start_state_tv, train.getCfzw());
        SetViewUtils.setView(viewHolder.buy_end_state_tv, train.getDdzw());
        // This field is the same for every row: the endTrain given to the constructor.
        SetViewUtils.setView(viewHolder.make_end_state_tv, endTrain);
        // The seat block is shown only when getZwjh returns a non-null, non-empty list.
        if (train.getZwjh() != null && !train.getZwjh().isEmpty()) {
            ArrayList<TrainZwdx> listzwdx = (ArrayList<TrainZwdx>) train.getZwjh();
            if (listzwdx == null || listzwdx.isEmpty()) {
                SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
            }
            // Only the exact string "N" takes the gray branch. Any other getSfyd value, null
            // included, shows the seat list and hides the overlay. For example, null gives
            // "N".equals(null) == false, so the else branch runs.
            if ("N".equals(train.getSfyd())) {
                SetViewUtils.setVisible(viewHolder.v_gray, true);
                SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
            } else {
                SetViewUtils.setVisible(viewHolder.recycler_view_layout, true);
                SetViewUtils.setVisible(viewHolder.v_gray, false);
            }
            // A fresh seat adapter is built on every bind, from this row's train and the
            // adapter-wide seatName, with null as the last argument.
            TrainInfoAdapter adapter = new TrainInfoAdapter(context, train, seatName,null);
            viewHolder.recycler_view.setAdapter(adapter);
        } else {
            // When the train has no seat data, the whole seat block is hidden.
            SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
        }
        return convertView;
    }

    /**
     * Sets an adapter built from listzwdx alone on the given list view.
     */
    private void refreshZW(ListView recycler_view, ArrayList<TrainZwdx> listzwdx) {
        TrainInfoAdapter adapter = new TrainInfoAdapter(context, listzwdx);
        recycler_view.setAdapter(adapter);
    }

    /**
     * Holds the child views of one inflated row and is stored as that row's tag for reuse.
     */
    class ViewHolder {
        TextView buy_start_state_tv, buy_end_state_tv, make_end_state_tv;
        TextView spent_time_tv, start_time_tv, end_time_tv;
        LinearLayout recycler_view_layout;
        ListViewForScrollView recycler_view;
        View v_gray;
    }

}
