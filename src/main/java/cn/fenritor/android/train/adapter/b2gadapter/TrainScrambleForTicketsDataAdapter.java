/*
 * Shows a list of date strings with checkboxes for choosing extra dates. The date equal to
 * defaultChoose gets a disabled icon and cannot be toggled. Every other date toggles its
 * membership in result, and each click redraws all rows. result starts as a copy of the
 * constructor's choose list, and getChooseArray returns it so the caller can read the final picks.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TrainScrambleForTicketsDataAdapter extends RecyclerView.Adapter<TrainScrambleForTicketsDataAdapter.ViewHolder> {
      Context context;
    ArrayList<String> chooseArray;
    /**
     * A private copy: toggles never change the list the caller passed in, which is why callers
     * must read picks back through getChooseArray.
     */
    ArrayList<String> result=new ArrayList<String>();
    String defaultChoose;

    public TrainScrambleForTicketsDataAdapter(Context context, String defaultChoose, ArrayList<String> chooseArray,ArrayList<String> choose) {
        this.context = context;
        this.defaultChoose=defaultChoose;

        if (chooseArray != null && !chooseArray.isEmpty()) {
            this.chooseArray = chooseArray;
        } else {
            this.chooseArray = new ArrayList<>();
        }
        if (choose != null && !choose.isEmpty()) {
            // The constructor copies the choose list with addAll rather than keeping the caller's
            // reference.
            this.result.clear();
            this.result.addAll(choose);
        } else {
            this.result =new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_tickets_info_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String item = chooseArray.get(position);
        // Each date string is formatted for display through VeDate.getHotelDate. The raw string
        // stays the value used for matching and selection.
        SetViewUtils.setView(holder.content_tv, VeDate.getHotelDate(item,false,true,false));
        // defaultChoose must not be null, because equals is called on it for every row.
        if (defaultChoose.equals(item)) {
            holder.choose_img.setBackgroundResource(R.mipmap.dis_selete);
            holder.itemView.setOnClickListener(null);
        } else {
            if (result.contains(item)) {
                holder.choose_img.setBackgroundResource(R.mipmap.approval_checked);
            } else {
                holder.choose_img.setBackgroundResource(R.mipmap.checkbox_unchecked_new);
            }
            // The listener is only set for non-default rows; a recycled holder that later shows
            // the default date has its listener cleared.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // result holds Strings, so remove(item) removes the first entry equal to the
                    // string, not an index. Matching is by text, so "2020" and "2020 " would count
                    // as different dates.
                    if (result.contains(item)) {
                        result.remove(item);
                    } else {
                        result.add(item);
                    }
                    // Redraws every row so the checkbox icons follow result. Only the clicked row
                    // can actually change.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return chooseArray != null ? chooseArray.size() : 0;
    }

    public ArrayList<String> getChooseArray() {
        return result;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView content_tv;
        ImageView choose_img;
        public ViewHolder(View itemView) {
            super(itemView);
            content_tv = (TextView) itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_content_tv);
             choose_img = (ImageView) itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_choose_img);
        }
    }
}
