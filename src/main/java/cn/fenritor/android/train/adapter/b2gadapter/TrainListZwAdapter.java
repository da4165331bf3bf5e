/*
 * Shows up to four seat classes of one train in a grid, each as a seat name followed by a
 * ticket-count label. TrainListAdapter.refreshZW builds it with a seat list already passed through
 * screenDisplayData. onBindViewHolder turns the raw ypsl value into a label and colour, consulting
 * the endorse flag of the CacheTrainB2GData singleton and whether the seat is "无座".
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

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainListZwAdapter extends RecyclerView.Adapter<TrainListZwAdapter.ViewHolder> {
    private ArrayList<TrainZwdx> listzwdx;
    private Context mContext;

    public TrainListZwAdapter(Context mcontext, ArrayList<TrainZwdx> listzwdx) {
        mContext=mcontext;
        this.listzwdx = listzwdx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout root's own layout parameters are not resolved
        // against the RecyclerView.
        View v=LayoutInflater.from(mContext).inflate(R.layout.train_list_zw_adapter,null);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The raw ypsl and the seat name with a colon are written first; every branch below
        // replaces the count text.
        SetViewUtils.setView(viewHolder.piaoliang_tv, listzwdx.get(position).getYpsl());
        SetViewUtils.setView(viewHolder.zw_tv, listzwdx.get(position).getZwmc()+":");
        // The violation icon is shown only when isWbTravel returns true; otherwise it is hidden,
        // which also clears it on a recycled holder.
        if (listzwdx != null && listzwdx.get(position) != null && listzwdx.get(position).isWbTravel()){
            SetViewUtils.setVisible(viewHolder.violate_img,true);
        }else {
            SetViewUtils.setVisible(viewHolder.violate_img,false);
        }
        viewHolder.zw_tv.setTextColor(Color.parseColor("#828282"));
        // Blank, "无" and "0" all mean sold out: outside endorse mode and for any seat except "无座"
        // an orange "抢票" prompt appears, otherwise a grey "无"; "--" is handled the same way
        // further down.
        if (StringUtils.isBlank(listzwdx.get(position).getYpsl()) || "无".equals(listzwdx.get(position).getYpsl()) || "0".equals(listzwdx.get(position).getYpsl())) {
            if (!CacheTrainB2GData.getInstance().isEndorse() && !"无座".equals(listzwdx.get(position).getZwmc())) {
                viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#FD7E15"));
                viewHolder.piaoliang_tv.setText("抢票");
            } else {
                viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
                viewHolder.piaoliang_tv.setText("无");
            }
        } else if ("有".equals(listzwdx.get(position).getYpsl()) || "票量充足".equals(listzwdx.get(position).getYpsl())) {
            viewHolder.piaoliang_tv.setTextColor(mContext.getResources().getColor(R.color.topview_bg));
            viewHolder.piaoliang_tv.setText("有");
        } else if ("*".equals(listzwdx.get(position).getYpsl())) {
            viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            viewHolder.piaoliang_tv.setText("未起售");
        } else if ("--".equals(listzwdx.get(position).getYpsl())) {
            if (!CacheTrainB2GData.getInstance().isEndorse() && !"无座".equals(listzwdx.get(position).getZwmc())) {
                viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#FD7E15"));
                viewHolder.piaoliang_tv.setText("抢票");
            } else {
                viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
                viewHolder.piaoliang_tv.setText("无");
            }
        } else {
            // Any other value is parsed as a count; a parse failure is logged and leaves 0, so a
            // non-numeric value such as "abc" shows "abc张" in red. Over 20 shows "有", and 20 or
            // less shows the count with "张" in red, e.g. "5" gives "5张".
            int number = 0;
            try {
                number = Integer.parseInt(listzwdx.get(position).getYpsl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(number>20){
                viewHolder.piaoliang_tv.setTextColor(mContext.getResources().getColor(R.color.topview_bg));
                viewHolder.piaoliang_tv.setText("有");
            }
            else if (number <= 20) {
                viewHolder.piaoliang_tv.setText(listzwdx.get(position).getYpsl() + "张");
                viewHolder.piaoliang_tv.setTextColor(Color.parseColor("#ff0000"));
            } else {
                viewHolder.piaoliang_tv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Caps the grid at four seats to match the four columns, e.g. six seats show four, and a
        // null list shows none.
        return listzwdx != null ? listzwdx.size() <= 4 ? listzwdx.size() : 4 : 0;
    }

     /**
      * Holds the seat count label, seat name label and violation icon, looked up once when the
      * holder is created.
      */
     class ViewHolder extends RecyclerView.ViewHolder {
        private TextView piaoliang_tv,zw_tv;
        private ImageView violate_img;
        public ViewHolder(View itemView) {
            super(itemView);
            piaoliang_tv=(TextView) itemView.findViewById(R.id.train_list_zw_adapter_piaoliang_tv);
            zw_tv=(TextView) itemView.findViewById(R.id.train_list_zw_adapter_zw_tv);
            violate_img=(ImageView) itemView.findViewById(R.id.train_list_zw_adapter_violate_img);
        }
    }

}
