/*
 * Shows the already-selected reimbursement entries in a list and lets the user delete them one at
 * a time. update() hands in the list, which the adapter keeps by reference. getView() reads the
 * host activity's tag to decide which fields of each entry fill the row's title, price and grey
 * line. Tapping a row's delete icon removes the entry from that shared list. It then calls back
 * into whichever of four host activities owns the adapter, so the host's source list can uncheck
 * the entry and recompute the total.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravelAndApprovalSelectSupplyListAdapter extends BaseAdapter{
    Context context;
    /**
     * Null until update() is first called; getCount() then reports 0, so no row is built before
     * data arrives.
     */
    List<TravelAndApprovalGetReimburseListinfos> datas;
    /**
     * Display mode copied from the host activity. 0 selects the per-ddlx layouts and any other
     * value selects the generic cxms/pj layout. It keeps its previous value, 0 before any
     * assignment, when the host is none of the three activities checked in getView().
     */
    int tag;

    public TravelAndApprovalSelectSupplyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_selectsupplylist_item);
        ImageView delete_img = (ImageView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_delete_img);
        TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_title_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_price_tv);
        TextView grey_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectsupplylist_flightnum_tv);
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);

        // Re-read for every row, so a mode change in the host takes effect on the next redraw.
        if (context instanceof TravelAndApprovalSpendListActivity) {
            tag = ((TravelAndApprovalSpendListActivity) context).tag;
        } else if (context instanceof TravelAndApprovalNewReimbursementApplyListActivity) {
            tag = ((TravelAndApprovalNewReimbursementApplyListActivity) context).tag;
        } else if (context instanceof TravelAndApprovalMyTravelActivity) {
            tag = ((TravelAndApprovalMyTravelActivity) context).tag;
        }
        // Each ddlx code picks which fields go to the title, price and grey line. For example, an
        // entry with ddlx "01001", cfd "A" and ddd "B" shows the title "A-B", the price "¥"
        // followed by formatPrice(pj), and cxms underneath. A code that matches no branch leaves
        // the three views unchanged.
        if (tag == 0) {
            if (item.getDdlx().equals("00001")) {
                SetViewUtils.setView(title_tv, item.getDdzd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, item.getCxrq());
            } else if (item.getDdlx().equals("99001")) {
                SetViewUtils.setView(title_tv, item.getCcsy());
                SetViewUtils.setView(price_tv, item.getFyys());
                SetViewUtils.setView(grey_tv, "");
            } else if (item.getDdlx().equals("01001")) {
                SetViewUtils.setView(title_tv, item.getCfd() + "-" + item.getDdd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, item.getCxms());
            } else if (item.getDdlx().equals("06001")) {
                SetViewUtils.setView(title_tv, item.getCfd() + "-" + item.getDdd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, item.getCxms());
            } else if (item.getDdlx().equals("03001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, item.getCxrq());
            } else if (item.getDdlx().equals("07001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, "");
            } else if (item.getDdlx().equals("08001")) {
                SetViewUtils.setView(title_tv, item.getDdd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, "");
            } else if (item.getDdlx().equals("09001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, item.getCxrq());
            } else if (item.getDdlx().equals("10001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(grey_tv, item.getCfd() + "-" + item.getDdd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            } else if (item.getDdlx().equals("05001")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, item.getCfd());
            } else if (item.getDdlx().equals("99004") || item.getDdlx().equals("99006")) {
                SetViewUtils.setView(title_tv, item.getDdzd());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, item.getCxrq());
            } else if (item.getDdlx().equals("99003") || item.getDdlx().equals("99005")) {
                SetViewUtils.setView(title_tv, item.getCxms());
                SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
                SetViewUtils.setView(grey_tv, item.getCxrq());
            }
        } else {
            // Any non-zero tag ignores ddlx entirely and shows cxms with the formatted price.
            SetViewUtils.setView(title_tv, item.getCxms());
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getPj()));
            SetViewUtils.setView(grey_tv, "");
        }

        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. The notifyDataSetChanged() that
                // follows rebinds the visible rows, so every listener is re-created with the
                // shifted positions.
                datas.remove(position);
                notifyDataSetChanged();
                //刷新来源列表页面,来实现同步操作
                if (context instanceof TravelAndApprovalSupplyListActivity) {
                    ((TravelAndApprovalSupplyListActivity) context).selectedListAdapter.refreshList(item);
                    ((TravelAndApprovalSupplyListActivity) context).refreshPrice(datas);
                } else if (context instanceof TravelAndApprovalSpendListActivity) {
                    ((TravelAndApprovalSpendListActivity) context).adapter.refreshList(item);
                    ((TravelAndApprovalSpendListActivity) context).refreshPrice(datas);
                } else if (context instanceof TravelAndApprovalMyTravelActivity) {
                    // Only for this host is the entry also taken out of the ApprovalCache
                    // reimburse list, and only here is refreshPrice() called without passing the
                    // remaining list.
                    ApprovalCache.getInstance().getReimburseList().remove(item);
                    ((TravelAndApprovalMyTravelActivity) context).refreshPrice();
                    ((TravelAndApprovalMyTravelActivity) context).dateAdapter.refreshList(item);
                }else if(context instanceof TravelAndApprovalNewReimbursementApplyListActivity){
                    ((TravelAndApprovalNewReimbursementApplyListActivity)context).refreshPrice(datas);
                    ((TravelAndApprovalNewReimbursementApplyListActivity)context).adapter.refreshList(item);
                }
            }
        });
        return viewHolder.convertView;
    }

    public void update(List<TravelAndApprovalGetReimburseListinfos> datas) {
        // The caller's list is stored, not copied, so a delete in this adapter also shrinks the
        // list the caller holds.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
