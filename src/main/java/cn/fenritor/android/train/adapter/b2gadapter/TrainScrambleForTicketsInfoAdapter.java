/*
 * Lists seat types (TrainZwdx) with name and price, letting the user pick extra seat types. The
 * row whose getZwmc equals defaultChoose is shown disabled and cannot be toggled. Picks live in
 * chooseArray, a copy of the constructor argument, and are matched by seat name through
 * getContainZw rather than by object. Each click toggles one entry and redraws all rows.
 * getChooseArray returns the picks.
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
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainScrambleForTicketsInfoAdapter extends RecyclerView.Adapter<TrainScrambleForTicketsInfoAdapter.ViewHolder> {
      Context context;
    List<TrainZwdx> trainZwdxes;
    /**
     * A private copy: the constructor copies the caller's list rather than keeping its reference,
     * so clicks change only this adapter's list.
     */
    ArrayList<TrainZwdx> chooseArray = new ArrayList<TrainZwdx>();
     String defaultChoose;

    public TrainScrambleForTicketsInfoAdapter(Context context, List<TrainZwdx> trainZwdxes,ArrayList<TrainZwdx> chooseArray, String defaultChoose) {
        this.context = context;

        if (trainZwdxes != null && !trainZwdxes.isEmpty()) {
            this.trainZwdxes = trainZwdxes;
        } else {
            this.trainZwdxes = new ArrayList<>();
        }
        if (chooseArray != null && !chooseArray.isEmpty()) {
            this.chooseArray.clear();
            this.chooseArray.addAll(chooseArray);
        } else {
            this.chooseArray =new ArrayList<>();
        }
        this.defaultChoose = defaultChoose;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.train_scramble_for_tickets_info_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TrainZwdx result = trainZwdxes.get(position);
        SetViewUtils.setView(holder.content_tv, result.getZwmc());
        // A blank price is shown as "¥--"; otherwise the getCpjg text follows the currency sign
        // unchanged.
        SetViewUtils.setView(holder.price_tv, "¥" + (StringUtils.isNotBlank(result.getCpjg()) ? result.getCpjg() : "--"));
        // defaultChoose must not be null, because equals is called on it for every row.
        if(defaultChoose.equals(result.getZwmc())){
            holder.choose_img.setBackgroundResource(R.mipmap.dis_selete);
            holder.itemView.setOnClickListener(null);
        }else{
            // Seats are compared by name, so a TrainZwdx that came from the caller counts as
            // selected even when it is a different object from the one in trainZwdxes.
            if(-1!=getContainZw(chooseArray,result.getZwmc())){
                holder.choose_img.setBackgroundResource(R.mipmap.approval_checked);
            }else{
                holder.choose_img.setBackgroundResource(R.mipmap.checkbox_unchecked_new);
            }
            // A recycled holder that later shows the default seat has this listener cleared.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up again at click time because earlier clicks may have
                    // shifted positions in chooseArray. Removal is then done by that index.
                    int  temp=getContainZw(chooseArray,result.getZwmc());
                    if(-1!=temp){
                        chooseArray.remove(temp);
                    }else{
                        // The TrainZwdx bound to this row is added, so the list can hold objects
                        // from both the caller and trainZwdxes.
                        chooseArray.add(result);
                    }
                    notifyDataSetChanged();
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return trainZwdxes != null ? trainZwdxes.size() : 0;
    }

    public ArrayList<TrainZwdx> getChooseArray() {
        return chooseArray;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView content_tv;
        TextView price_tv;
        ImageView choose_img;
        public ViewHolder(View itemView) {
            super(itemView);
            content_tv = (TextView) itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_content_tv);
            price_tv = (TextView) itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_price_tv);
            choose_img = (ImageView) itemView.findViewById(R.id.train_scramble_for_tickets_info_adapter_choose_img);
            }
    }
    /**
     * Linear scan for the first entry whose getZwmc equals zwmc. A null or empty list returns -1,
     * and a null zwmc throws NullPointerException.
     */
    public int  getContainZw( ArrayList<TrainZwdx> choose,String  zwmc){
            if(choose!=null&&!choose.isEmpty()){
                for (int i=0;i<choose.size();i++){
                    TrainZwdx item=choose.get(i);
                    if(zwmc.equals(item.getZwmc()))return i;
                }
                }
                return -1;
        }
}
