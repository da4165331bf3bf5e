/*
 * Shows allowance entries as rows of two text fields, the bzrq and bzje values of one
 * AddReimburseShdmAllowanceInfo each. The list starts out null, so nothing is shown until
 * refrshAdapter supplies data; a null or empty list passed there is replaced by a fresh empty
 * list, which clears the rows. Binding writes text through SetViewUtils.setView and attaches no
 * click handlers.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 补助信息Adapter
 */
public class TravelAndApprovalNEWTravelAllowanceShdmAdapter extends RecyclerView.Adapter<TravelAndApprovalNEWTravelAllowanceShdmAdapter.HolderView> {
    List<AddReimburseShdmAllowanceInfo> list;
    Context                             context;
    int                                 tag;
    int                                 model;
    boolean isShowSp;
    boolean clOrrc;

    public TravelAndApprovalNEWTravelAllowanceShdmAdapter(Context context, int tag, int model, boolean isShowSp, boolean clOrrc) {
        this.context = context;
        this.tag = tag;
        this.model = model;
        this.isShowSp = isShowSp;
        this.clOrrc = clOrrc;
    }

    /**
     * An empty argument clears the rows here. Example: passing null after three entries leaves
     * getItemCount at 0.
     */
    public void refrshAdapter(List<AddReimburseShdmAllowanceInfo> list) {
        if (list != null && !list.isEmpty()) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    String fylx;

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.travelandapproval_newtravel_shdm_allowance_item_child, null);
        return new HolderView(convertView);
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        // position indexes the list set by refrshAdapter, so binding only happens after that call
        // has made getItemCount non-zero.
        AddReimburseShdmAllowanceInfo item = list.get(position);
        SetViewUtils.setView(holder.child_content_tv, item.getBzrq());
        SetViewUtils.setView(holder.child_price_tv, item.getBzje());
    }

    @Override
    public int getItemCount() {
        // Returns 0 before the first refrshAdapter call, while list is still null.
        return list != null ? list.size() : 0;
    }

    /**
     * Holds the two text views of the child row layout, looked up once per holder.
     */
    class HolderView extends RecyclerView.ViewHolder {
        TextView child_content_tv;
        TextView child_price_tv;

        public HolderView(View itemView) {
            super(itemView);
            child_content_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_allowance_item_child_content_tv);
            child_price_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_allowance_item_child_price_tv);
        }
    }
}
