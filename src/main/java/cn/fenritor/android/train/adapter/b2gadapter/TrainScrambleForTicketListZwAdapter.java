/*
 * Fills one seat-type cell per TrainZwdx with the seat name, a remaining-ticket label derived from
 * the getYpsl string, and an icon shown when isWbTravel is true. onBindViewHolder maps getYpsl to
 * text and colour: blank, "无", "0" and "--" become grey "无"; "有" and "票量充足" become "有" in the
 * topview_bg colour; "*" becomes grey "未起售". A number above 20 shows "有", and anything else shows
 * the raw value plus "张" in red. getItemCount never reports more than four cells.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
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

import org.apache.commons.lang.StringUtils;

public class TrainScrambleForTicketListZwAdapter extends RecyclerView.Adapter<TrainScrambleForTicketListZwAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<TrainZwdx> listzwdx;

    public TrainScrambleForTicketListZwAdapter(Context mContext, ArrayList<TrainZwdx> listzwdx) {
        this.mContext = mContext;
        this.listzwdx = listzwdx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params in train_list_zw_adapter are
        // not applied to the cell.
        View v = LayoutInflater.from(mContext).inflate(R.layout.train_list_zw_adapter, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This raw value is a first pass only; every branch of the ladder below replaces the text.
        SetViewUtils.setView(holder.piaoliang_tv, listzwdx.get(position).getYpsl());
        SetViewUtils.setView(holder.zw_tv, listzwdx.get(position).getZwmc() + ":");
        if (listzwdx != null && listzwdx.get(position) != null && listzwdx.get(position).isWbTravel()) {
            SetViewUtils.setVisible(holder.violate_img, true);
        } else {
            SetViewUtils.setVisible(holder.violate_img, false);
        }
        // The seat name is always grey; only the ticket label changes colour.
        holder.zw_tv.setTextColor(Color.parseColor("#828282"));
        if (StringUtils.isBlank(listzwdx.get(position).getYpsl())
                || "无".equals(listzwdx.get(position).getYpsl())
                || "0".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            String string = "无";
            holder.piaoliang_tv.setText(string);
        } else if ("有".equals(listzwdx.get(position).getYpsl()) || "票量充足".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(mContext.getResources().getColor(R.color.topview_bg));
            String string = "有";
            holder.piaoliang_tv.setText(string);
        } else if ("*".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            String string = "未起售";
            holder.piaoliang_tv.setText(string);
        } else if ("--".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            String string = "无";
            holder.piaoliang_tv.setText(string);
        } else {
            // A failed parse leaves number at 0, so a non-numeric value falls into the ≤20 branch
            // and is shown as its raw text plus "张". For example, "25" shows "有", while "8" shows
            // "8张" in red.
            int number = 0;
            try {
                number = Integer.parseInt(listzwdx.get(position).getYpsl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (number > 20) {
                holder.piaoliang_tv.setTextColor(mContext.getResources().getColor(R.color.topview_bg));
                String string = "有";
                holder.piaoliang_tv.setText(string);

            } else if (number <= 20) {
                String string = listzwdx.get(position).getYpsl() + "张";
                holder.piaoliang_tv.setText(string);
                holder.piaoliang_tv.setTextColor(Color.parseColor("#ff0000"));

            } else {
                holder.piaoliang_tv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // at most four seat types are shown
        int i = 4;
        if (listzwdx != null) {
            // Six seat types give 4 cells, three give 3, and a null list gives 0.
            i = listzwdx.size() <= 4 ? listzwdx.size() : 4;
        } else {
            i = 0;
        }
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView piaoliang_tv, zw_tv;
        private ImageView violate_img;

        public ViewHolder(View itemView) {
            super(itemView);
            piaoliang_tv = (TextView) itemView.findViewById(R.id.train_list_zw_adapter_piaoliang_tv);
            zw_tv = (TextView) itemView.findViewById(R.id.train_list_zw_adapter_zw_tv);
            violate_img = (ImageView) itemView.findViewById(R.id.train_list_zw_adapter_violate_img);
        }
    }
}
