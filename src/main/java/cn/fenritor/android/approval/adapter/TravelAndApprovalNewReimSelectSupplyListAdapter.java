/*
 * Lists selected expense detail rows in a ListView; each row shows a date, an amount, a category
 * label and a delete icon. update supplies datas (the rows shown) and selectList (the grouped
 * selection they come from), and getCount treats null datas as empty. Each getView reads tag from
 * whichever of three host activities the context is, and fills the row texts only when tag is 0.
 * Deleting a row unchecks the matching entries in selectList, removes the row from datas and, for
 * the new-reimbursement apply-list host, refreshes that host's price and group list.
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
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

public class TravelAndApprovalNewReimSelectSupplyListAdapter extends BaseAdapter {

    Context context;
    List<TravelAndApprovalDetailOrderinfos> datas;
    List<TravelAndApprovalGetReimburseListinfos> selectList;
    /**
     * Group index of the last selectList match found during a delete. It keeps its earlier value,
     * 0 at first, when nothing matches.
     */
    int index;
    /**
     * Refreshed from the host on each getView. It keeps its last value when the context is none of
     * the three known activities.
     */
    int tag;

    public TravelAndApprovalNewReimSelectSupplyListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public TravelAndApprovalDetailOrderinfos getItem(int position) {
        // No bounds or null check is done here; the position must come from within getCount.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_newreim_selectsupplylist_item);
        ImageView delete_img = viewHolder.getView(R.id.travelandapproval_selectsupplylist_delete_img);
        TextView title_tv = viewHolder.getView(R.id.travelandapproval_selectsupplylist_title_tv);
        TextView price_tv = viewHolder.getView(R.id.travelandapproval_selectsupplylist_price_tv);
        TextView grey_tv = viewHolder.getView(R.id.travelandapproval_selectsupplylist_flightnum_tv);

        TravelAndApprovalDetailOrderinfos  supplyinfo = getItem(position);
        if (context instanceof TravelAndApprovalSpendListActivity) {
            tag = ((TravelAndApprovalSpendListActivity) context).tag;
        } else if (context instanceof TravelAndApprovalNewReimbursementApplyListActivity) {
            tag = ((TravelAndApprovalNewReimbursementApplyListActivity) context).tag;
        } else if (context instanceof TravelAndApprovalMyTravelActivity){
        	tag = ((TravelAndApprovalMyTravelActivity)context).tag;
        }
        // Only tag 0 sets the date, amount and category texts; for other tags getView leaves them
        // unset.
        if (tag == 0) {
            SetViewUtils.setView(title_tv, supplyinfo.getCxrq()); //出行日期
            SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(supplyinfo.getFyje())); //费用金额
            // getYwlx is dereferenced directly, so a null type throws NullPointerException.
            // Unmatched types leave grey_tv empty.
            SetViewUtils.setView(grey_tv, "");
            if(supplyinfo.getYwlx().equals("00001")){
                SetViewUtils.setView(grey_tv, "其他");
            }else if(supplyinfo.getYwlx().equals("99001")){
                SetViewUtils.setView(grey_tv, "其他");
            }else if(supplyinfo.getYwlx().equals("01001")){
                SetViewUtils.setView(grey_tv, "交通");
            }else if(supplyinfo.getYwlx().equals("06001")){
                SetViewUtils.setView(grey_tv, "交通");
            } else if(supplyinfo.getYwlx().equals("03001")){
                SetViewUtils.setView(grey_tv, "住宿");
            }else if(supplyinfo.getYwlx().equals("07001") || supplyinfo.getYwlx().equals("08001")){
                // 07001、08001 不设置类型文字
            }else if(supplyinfo.getYwlx().equals("09001")){
                SetViewUtils.setView(grey_tv, "");
            }else if(supplyinfo.getYwlx().equals("10001")){
                SetViewUtils.setView(grey_tv, "交通");
            }else if(supplyinfo.getYwlx().equals("05001")){
                SetViewUtils.setView(grey_tv, "");
            }else if(supplyinfo.getYwlx().equals("99004") || supplyinfo.getYwlx().equals("99006")){
                SetViewUtils.setView(grey_tv, "其他");
            }else if(supplyinfo.getYwlx().equals("99003") || supplyinfo.getYwlx().equals("99005")){
                SetViewUtils.setView(grey_tv, "其他");
            }
        }
        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消已选列表中对应明细的选中状态
                if (selectList != null && !selectList.isEmpty()) {
                    // Checks every entry of every group and unchecks each entry whose mxid equals
                    // the deleted row's. When several groups match, index ends on the last one.
                    // Each getMxid result is compared directly, so a null mxid throws.
                    for (int i = 0; i < selectList.size(); i++) {
                        for (int j = 0; j < selectList.get(i).getSqddjh().size(); j++) {
                            if (selectList.get(i).getSqddjh().get(j).getMxid().equals(datas.get(position).getMxid())) {
                                index = i;
                                selectList.get(i).getSqddjh().get(j).setCheck(false);
                            }
                        }
                    }
                }
                // Removes the row at the position captured when it was bound, then redraws the
                // list.
                datas.remove(position);
                notifyDataSetChanged();
                // selectList.get(index) needs a non-empty selectList, so this refresh runs only
                // for the apply-list host.
                if (context instanceof TravelAndApprovalNewReimbursementApplyListActivity) {
                    ((TravelAndApprovalNewReimbursementApplyListActivity) context).refreshPrice(selectList);
                    ((TravelAndApprovalNewReimbursementApplyListActivity) context).adapter.refreshList(selectList.get(index));
                }
            }
        });

        return viewHolder.convertView;
    }

    /**
     * Keeps both references as given, so deletions change the caller's lists in place, including
     * the removed rows and the unchecked entries.
     */
    public void update(List<TravelAndApprovalDetailOrderinfos> datas, List<TravelAndApprovalGetReimburseListinfos> selectList) {
        this.datas = datas;
        this.selectList = selectList;
        notifyDataSetChanged();
    }
}
