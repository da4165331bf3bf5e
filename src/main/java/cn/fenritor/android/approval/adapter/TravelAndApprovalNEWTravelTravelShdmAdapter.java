/*
 * Shows reimbursement line items as RecyclerView rows and handles opening and deleting them.
 * refrshAdapter swaps in the data; onBindViewHolder then fills each row's amount, date, attachment
 * count, title, icon and category from the item's ywlx code, and wires two click paths. Tapping a
 * non-strict row opens the generate-detail screen with the row's flattened position across the
 * cached selectList. Tapping a strict row opens the add-detail screen for the selectList group at
 * index current. The delete icon appears only on strict rows; after confirmation it edits
 * ApprovalCache and makes the host TravelAndApprovalAddExpenseShdmActivity regroup, rebind and
 * recompute totals. The strict and delete paths cast the context to that activity without
 * checking.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddExpenseDetailSHDMActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddExpenseShdmActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailShdmActivity;
import cn.fenritor.android.approval.entity.AddReimburseShdmTravelInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalNEWTravelTravelShdmAdapter extends RecyclerView.Adapter<TravelAndApprovalNEWTravelTravelShdmAdapter.HolderView> {

    /**
     * Request code for the strict-row add-detail screen, distinct from the 100 used when a
     * non-strict row opens the generate-detail screen.
     */
    private final static int IMPORT_APPROVAL_ADD = 107;
    Context context;
    List<AddReimburseShdmTravelInfo> list;
    /**
     * tag, model and isShowSp are only passed through, as the "TAG", "model" and "IS_PEND" extras
     * of the non-strict click.
     */
    int tag;
    /**
     * Index into ApprovalCache selectList of the group these rows belong to. It is 0 unless the
     * six-argument constructor sets it, and is used by both the strict-row click and deletion.
     */
    int current = 0;
    int model;
    boolean isShowSp;
    boolean clOrrc;

    public TravelAndApprovalNEWTravelTravelShdmAdapter(Context context, int tag, int model, boolean isShowSp, boolean clOrrc) {
        this.context = context;
        this.tag = tag;
        this.model = model;
        this.isShowSp = isShowSp;
        this.clOrrc = clOrrc;
    }

    public TravelAndApprovalNEWTravelTravelShdmAdapter(Context context, int tag, int model, boolean isShowSp, boolean clOrrc, int current) {
        this.context = context;
        this.tag = tag;
        this.model = model;
        this.isShowSp = isShowSp;
        this.clOrrc = clOrrc;
        this.current = current;
    }


    /**
     * Null or empty input becomes a new empty list, so list is non-null after the first call. A
     * non-empty list is held by reference, so later changes to the caller's list show on the next
     * notify.
     */
    public void refrshAdapter(List<AddReimburseShdmTravelInfo> list) {
        if (list != null && !list.isEmpty()) {
            this.list = list;
        } else {
            this.list = new ArrayList<AddReimburseShdmTravelInfo>();
        }
        notifyDataSetChanged();
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.travelandapproval_newtravel_shdm_item, null);
        HolderView holderView = new HolderView(convertView);
        return holderView;
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        // list is only read here after refrshAdapter has set it, because getItemCount returns 0
        // while it is null.
        final AddReimburseShdmTravelInfo item = list.get(position);

        // The amount string is shown exactly as stored, with no number formatting.
        holder.price_tv.setText("¥" + item.getBxje());
        holder.date_tv.setText(item.getBxrq());
        // The date row is hidden when bxrq is blank.
        SetViewUtils.setVisible(holder.shdm_item_date_layout, StringUtils.isNotBlank(item.getBxrq()));
        // A null attachment list and an empty one both show the no-attachment note.
        if (item.getFjjh() != null && !item.getFjjh().isEmpty()) {
            holder.note_tv.setText("(共" + item.getFjjh().size() + "张附件)");
        } else {
            holder.note_tv.setText("(暂无附件)");
        }
        // Shown only when zffs is not "1" and the row is not strict. For example, zffs "2" on a
        // non-strict row shows it, and any strict row hides it.
        SetViewUtils.setVisible(holder.pay_tv, !("1".equals(item.getZffs())) && !item.isStrict());
        /*--判断类型--*/
        if ("01001".equals(item.getYwlx())) {//机票
            holder.title_tv.setText("飞机票 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_plane);
            holder.type_tv.setText("交通");
        } else if ("06001".equals(item.getYwlx())) {//火车
            holder.title_tv.setText("火车票 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_plane);
            holder.type_tv.setText("交通");
        } else if ("10001".equals(item.getYwlx())) {//用车
            holder.title_tv.setText("用车-" + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_plane);
            holder.type_tv.setText("交通");
        } else if ("03001".equals(item.getYwlx())) {//酒店
            holder.title_tv.setText("酒店 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_hotel);
            holder.type_tv.setText("住宿");
        } else if ("07001".equals(item.getYwlx())) {//旅游
            holder.title_tv.setText("旅游 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if ("08001".equals(item.getYwlx())) {//门票
            holder.title_tv.setText("门票 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if ("09001".equals(item.getYwlx())) {//签证
            holder.title_tv.setText("签证 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if ("05001".equals(item.getYwlx())) {//机场服务
            holder.title_tv.setText("机场服务 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if ("99003".equals(item.getYwlx()) || "99005".equals(item.getYwlx())) {//借款单
            holder.title_tv.setText("借支 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_loan);
            holder.type_tv.setText("借款单");
        } else if ("99004".equals(item.getYwlx()) || "99006".equals(item.getYwlx()) || "00001".equals(item.getYwlx())) {
            holder.title_tv.setText("费用补录 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_input);
            holder.type_tv.setText("补录单");
        }else if ("99010".equals(item.getYwlx())) {//补助单
            holder.title_tv.setText("补助单 " + (StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : ""));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else {
            holder.title_tv.setText(StringUtils.isNotBlank(item.getBxsm()) ? item.getBxsm() : "");
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        }

        // Non-strict rows use INVISIBLE rather than GONE, so the icon's space stays reserved and
        // row layouts line up.
        if (item.isStrict) {
            SetViewUtils.setVisible(holder.delete_img, true);
        } else {
            holder.delete_img.setVisibility(View.INVISIBLE);
        }

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!item.isStrict) {
                    // The "position" extra is one-based: getPosition's zero-based flattened index
                    // plus 1.
                    Intent intent = new Intent(context, TravelAndApprovalGenerateDetailShdmActivity.class);
                    intent.putExtra("position", getPosition(item) + 1);
                    intent.putExtra("selectlist", (Serializable) ApprovalCache.getInstance().selectList);
                    intent.putExtra("SCENE", 0);
                    intent.putExtra("TAG", tag);
                    intent.putExtra("model", model);
                    intent.putExtra("IS_PEND", isShowSp);
                    ApprovalCache.getInstance().isItem = true;
                    // Only the expense activity host starts the screen for a result, with code
                    // 100; any other context starts it plainly.
                    if (context instanceof TravelAndApprovalAddExpenseShdmActivity) {
                        ((TravelAndApprovalAddExpenseShdmActivity) context).startActivityForResult(intent, 100);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    // The strict path sends the group index current and this row's adapter
                    // position. travelInfo is added only when the cached selectList is non-empty,
                    // and then it is the group at current.
                    Intent intent = new Intent(context, TravelAndApprovalAddExpenseDetailSHDMActivity.class);
                    intent.putExtra("TAG", 1);
                    intent.putExtra("INDEX", current);
                    intent.putExtra("ChildPosition", position);
                    List<TravelAndApprovalGetReimburseListinfos> selectList=ApprovalCache.getInstance().selectList;
                    if(selectList!=null&&!selectList.isEmpty()){
                        intent.putExtra("travelInfo",selectList.get(current));
                    }
                    ((TravelAndApprovalAddExpenseShdmActivity) context).startActivityForResult(intent,IMPORT_APPROVAL_ADD);

                }
            }
        });

        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                deleteDialog(position);
            }
        });

    }

    /**
     * Walks every sqddjh entry of every selectList group in order, counting entries, and returns
     * the count reached at the first entry whose mxid equals item's bxmxid. Example: with groups
     * of sizes 2 and 3 and the match at the second entry of group two, it returns 3. Null entries
     * and blank mxids still count, groups with null or empty sqddjh add nothing, and with no match
     * it returns the total count.
     */
    private int getPosition(AddReimburseShdmTravelInfo item) {
        int i = 0;
        if (ApprovalCache.getInstance().selectList == null || ApprovalCache.getInstance().selectList.isEmpty()) {
            return i;
        }
        for (TravelAndApprovalGetReimburseListinfos bodyinfos : ApprovalCache.getInstance().selectList) {
            if (bodyinfos.getSqddjh() != null && !bodyinfos.getSqddjh().isEmpty()) {
                for (TravelAndApprovalDetailOrderinfos info : bodyinfos.getSqddjh()) {
                    if (info != null && StringUtils.isNotBlank(info.getMxid()) && info.getMxid().equals(item.getBxmxid())) {
                        return i;
                    }
                    i++;
                }
            }

        }
        return i;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * Looks up each row's child views by id once, when the row is created, so binding only sets
     * their values.
     */
    class HolderView extends RecyclerView.ViewHolder {

        LinearLayout shdm_item_date_layout;
        LinearLayout item_layout;
        ImageView type_img;
        TextView type_tv;
        ImageView delete_img;
        TextView title_tv;
        TextView price_tv;
        TextView date_tv;
        TextView mode_tv;
        LinearLayout note_layout;
        TextView note_tv;
        TextView pay_tv;


        public HolderView(View itemView) {
            super(itemView);
            shdm_item_date_layout = (LinearLayout) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_date_layout);
            item_layout = (LinearLayout) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_layout);
            type_img = (ImageView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_type_img);
            type_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_type_tv);
            delete_img = (ImageView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_delete_img);
            title_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_title_tv);
            price_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_price_tv);
            date_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_date_tv);
            mode_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_mode_tv);
            note_layout = (LinearLayout) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_note_layout);
            note_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_note_tv);
            pay_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_shdm_item_pay_tv);
        }
    }

    /**
     * Confirms the deletion, then removes from the cache either entry i of group current's sqddjh,
     * if that group has more than one entry, or the whole group at current. The host then regroups
     * selectList and rebinds its adapter with bodyinfosShdm, then refreshes the count, the deleted
     * amount and the approved total. The cache is edited before these host calls so they compute
     * from the updated selection.
     */
    private void deleteDialog(final int i) {
        final AddReimburseShdmTravelInfo item = list.get(i);
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除该费用？？");
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // allPrice holds only the deleted item's amount. A blank bxje gives 0, and a
                // non-numeric bxje throws NumberFormatException from parseDouble.
                float allPrice = 0;
                if (StringUtils.isNotBlank(item.getBxje())) {
                    allPrice += Double.parseDouble(item.getBxje());
                }

                // Removing the last remaining entry of a group drops the whole group instead of
                // leaving it empty.
                if (1 < ApprovalCache.getInstance().selectList.get(current).getSqddjh().size()) {
                    ApprovalCache.getInstance().selectList.get(current).getSqddjh().remove(i);
                } else {
                    ApprovalCache.getInstance().selectList.remove(current);
                }
                ((TravelAndApprovalAddExpenseShdmActivity) context).sepratePriceType(ApprovalCache.getInstance().selectList);
                // 刷新adapter
                ((TravelAndApprovalAddExpenseShdmActivity) context).adapter.refrshAdapter(ApprovalCache.getInstance().bodyinfosShdm);
                //刷新计数
                ((TravelAndApprovalAddExpenseShdmActivity) context).refreshCount(list.size());
                //刷新总花费金额
                ((TravelAndApprovalAddExpenseShdmActivity) context).refreshPrice(allPrice);
                //刷新认可金额
                double price = 0;
                // The approved total sums fpje over the current list, skipping rows whose zffs is
                // "1", with Arith.add. parseDouble throws NullPointerException for a null fpje and
                // NumberFormatException for a non-numeric one.
                for (AddReimburseShdmTravelInfo info : list) {
                    if (!"1".equals(info.getZffs())) {
                        price = Arith.add(price, Double.parseDouble(info.getFpje()));
                    }
                }
                ((TravelAndApprovalAddExpenseShdmActivity) context).refreshAgreePrice(price);

                dialog.dismiss();
            }
        });
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Tapping outside the dialog dismisses it without deleting anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }

}
