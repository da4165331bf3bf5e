/*
 * Lists borrow records in a ListView, one row per AddReimburseShdmBorrowInfo, showing its jkrq
 * value and its jkje and hkje amounts prefixed with ¥. Rows are built through CommonViewHolder
 * from a single layout, and every row gets a delete icon handler and a tap handler. A tap opens
 * the borrow detail screen with the borrow list cached in ApprovalCache and a 1-based position.
 * Deletion goes through deleteDialog, which keeps this list and the cached list in step by index.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddExpenseShdmActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBorrowDetailSHDMActivity;
import cn.fenritor.android.approval.entity.AddReimburseShdmBorrowInfo;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 借款信息适配器
 */
public class TravelAndApprovalNEWTravelBorrowShdmAdapter extends BaseAdapter {
    /**
     * Rows to display; the constructor stores the caller's list object as is, and getCount treats
     * null as empty.
     */
    List<AddReimburseShdmBorrowInfo> list;
    Context                          context;
    int                              tag;
    int                              model;
    boolean isShowSp;
    boolean clOrrc;

    public TravelAndApprovalNEWTravelBorrowShdmAdapter(Context context, List<AddReimburseShdmBorrowInfo> borrowList, int tag, int model, boolean isShowSp, boolean clOrrc) {
        this.context = context;
        this.list = borrowList;
        this.tag = tag;
        this.model = model;
        this.isShowSp = isShowSp;
        this.clOrrc = clOrrc;
    }

    /**
     * A null or empty argument clears the rows instead of keeping the old ones. Example: passing
     * an empty list after two records makes getCount return 0.
     */
    public void refrshAdapter(List<AddReimburseShdmBorrowInfo> borrowList) {
        if (borrowList != null && !borrowList.isEmpty()) {
            this.list = borrowList;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Returns the row object by index; getItemId below uses the position itself as the id.
     */
    @Override
    public AddReimburseShdmBorrowInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddReimburseShdmBorrowInfo Info;
        // convertView is handed to CommonViewHolder.getCVH together with the row layout, and the
        // returned holder supplies both the child views and the row view returned at the end.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_newtravel_borrow_shdm_item);
        ImageView item_delete_img = viewHolder.getView(R.id.travelandapproval_newtravel_borrow_shdm_item_delete_img);
        ImageView item_arrrow_img = viewHolder.getView(R.id.travelandapproval_newtravel_borrow_shdm_item_arrrow_img);
        TextView item_time_tv = viewHolder.getView(R.id.travelandapproval_newtravel_borrow_shdm_item_time_tv);
        TextView item_repayment_tv = viewHolder.getView(R.id.travelandapproval_newtravel_borrow_shdm_item_repayment_tv);
        TextView item_borrow_tv = viewHolder.getView(R.id.travelandapproval_newtravel_borrow_shdm_item_borrow_tv);
        Info = list.get(position);
        item_time_tv.setText(Info.getJkrq());
        // Amounts are shown as stored, with ¥ in front: a jkje of "500" reads "¥500".
        item_borrow_tv.setText("¥" + Info.getJkje());
        item_repayment_tv.setText("¥" + Info.getHkje());

        // The delete icon is wired on every row, with no scene check. position is captured at bind
        // time and stays right because deletion redraws every row.
        item_delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(position);
            }
        });
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets a 1-based index into the cached borrow list, not into
                // this adapter's list, so both must be in the same order; the second row sends 2.
                Intent intent = new Intent();
                intent.setClass(context, TravelAndApprovalBorrowDetailSHDMActivity.class);
                intent.putExtra("position", position + 1);
                intent.putExtra("selectlist", (Serializable) ApprovalCache.getInstance().getBorrowListShdm());
                intent.putExtra("model", model);
                intent.putExtra("IS_PEND", isShowSp);
                ApprovalCache.getInstance().isItem = true;
                // Only TravelAndApprovalAddExpenseShdmActivity starts the screen for a result,
                // with request code IMPORT_BORROW; any other context uses startActivity and gets
                // no result back.
                if (context instanceof TravelAndApprovalAddExpenseShdmActivity) {
                    ((TravelAndApprovalAddExpenseShdmActivity) context).startActivityForResult(intent, TravelAndApprovalAddExpenseShdmActivity.IMPORT_BORROW);
                } else {
                    context.startActivity(intent);
                }
            }
        });
        // The holder's row view is what the ListView shows and may later pass back as convertView.
        return viewHolder.convertView;
    }

    /**
     * 删除确认弹窗
     */
    private void deleteDialog(final int index) {
        // The confirm action refreshes the count only when context is a
        // TravelAndApprovalAddExpenseShdmActivity. The row is removed from this list first, then the count is refreshed,
        // then the cached getBorrowListShdm() entry at the same index is removed. Both lists must
        // be in the same order, and if they are the same object the entry is removed twice.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除该费用？？");
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(index);
                notifyDataSetChanged();
                if (context instanceof TravelAndApprovalAddExpenseShdmActivity) {
                    ((TravelAndApprovalAddExpenseShdmActivity) context).refreshCount(list.size());
                }
                ApprovalCache.getInstance().getBorrowListShdm().remove(index);
                dialog.dismiss();
            }
        });
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }
}
