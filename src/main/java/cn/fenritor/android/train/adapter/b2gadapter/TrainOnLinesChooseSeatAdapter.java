/*
 * Draws seat cells for online seat selection from OnLinesChooseSeat items. Type "0" cells get gray
 * text and no background. Type "1" cells get white text and one of two backgrounds, picked by
 * whether chooseSeats contains the item. chooseSeats is the selection that callers read through
 * getChooseSeats and empty through cleanChooseList.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.OnLinesChooseSeat;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TrainOnLinesChooseSeatAdapter extends BaseAdapter {

    /**
     * Starts empty rather than null. refreshData replaces it only with a non-empty list.
     */
    List<OnLinesChooseSeat> list = new ArrayList<>();
    ArrayList<OnLinesChooseSeat> chooseSeats = new ArrayList<>();
    int number;
    Context context;

    public TrainOnLinesChooseSeatAdapter() {
    }

    /**
     * getView uses context for inflation and colors, so this constructor is the one that supports
     * drawing.
     */
    public TrainOnLinesChooseSeatAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty argument keeps the previous list. For example, refreshData(2, emptyList,
     * null) keeps both old lists, still sets number to 2, and redraws.
     */
    public void refreshData(int number, List<OnLinesChooseSeat> list, ArrayList<OnLinesChooseSeat> chooseSeats) {
        this.number = number;
        if (list != null && !list.isEmpty())
            this.list = list;
        if (chooseSeats != null && !chooseSeats.isEmpty())
            this.chooseSeats = chooseSeats;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public OnLinesChooseSeat getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
                R.layout.train_on_lines_choose_seat_dialog_item);
        TextView city_tv = (TextView) viewHolder.getView(R.id.train_on_lines_choose_seat_dialog_item_content_tv);
        OnLinesChooseSeat item = getItem(position);

        SetViewUtils.setView(city_tv, item.getName());

        // A type other than "0" or "1" sets neither text color nor background, so a recycled cell
        // keeps its earlier look.
        if ("0".equals(item.getType())) {
            city_tv.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
            city_tv.setBackgroundResource(0);
        } else if ("1".equals(item.getType())) {
            city_tv.setTextColor(context.getResources().getColor(R.color.white));
            // Membership is tested with the item's equals.
            if (chooseSeats.contains(item)) {
                city_tv.setBackgroundResource(R.mipmap.desk_m2x);
            } else {
                city_tv.setBackgroundResource(R.mipmap.desk_n2x);

            }
        }
        return viewHolder.convertView;
    }

    /**
     * Clears the current list in place and redraws, so every cell loses the chosen background.
     */
    public void cleanChooseList() {
        chooseSeats.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Changes made by the caller show on the next redraw.
     */
    public ArrayList<OnLinesChooseSeat> getChooseSeats() {
        return chooseSeats;
    }
}
