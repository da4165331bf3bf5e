/*
 * Renders the expense rows of a reimbursement as RecyclerView cards and sends taps to a detail
 * screen. In onBindViewHolder, each row's yelx code picks its title prefix, icon and category
 * label, and the scene value decides whether rows can be deleted or long-pressed. Taps build the
 * detail intent from the ApprovalCache body list chosen by clOrrc, not from this adapter's list,
 * and pass a 1-based position, so the two lists must stay in the same order. Deletion goes through
 * deleteDialog, which updates the hosting activity's total and count and removes the same index
 * from the cache's selectList.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 费用列表Adapter
 */
public class TravelAndApprovalNEWTravelAdapter extends RecyclerView.Adapter<TravelAndApprovalNEWTravelAdapter.HolderView> {
    /**
     * Backing rows. The constructor may leave this null, in which case getItemCount reports 0.
     * deleteDialog removes from this same list object in place.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos> list;
    Context                                         context;
    /**
     * 0 turns on the delete icon, the delete confirmation and the long-press menu; any other value
     * hides the delete icon. It is also passed to the detail screen as SCENE.
     */
    int                                             scene;
    int                                             tag;
    int                                             model;
    boolean isShowSp;
    /**
     * true makes the detail intent carry ApprovalCache.bodyinfos; false makes it carry
     * dailyBodyinfos.
     */
    boolean clOrrc;

    public TravelAndApprovalNEWTravelAdapter(Context context, List<TravelAndApprovalReimburseDetailBodyinfos> list, int scene, int tag, int model, boolean isShowSp, boolean clOrrc) {
        this.context = context;
        this.list = list;
        this.scene = scene;
        this.tag = tag;
        this.model = model;
        this.isShowSp = isShowSp;
        this.clOrrc = clOrrc;
    }

    /**
     * Replaces the rows only when the new list is non-empty; a null or empty list keeps the
     * previous rows and only redraws them. The first element's yelx also sets fylx, and it must
     * not be null because equals is called on it. Example: a first code of 03001 gives "zs", 06001
     * gives "jt", and 99003 gives "qt".
     */
    public void refrshAdapter(List<TravelAndApprovalReimburseDetailBodyinfos> list) {
        if (list != null && !list.isEmpty()) {
            if (list.get(0).getYelx().equals("01001") || list.get(0).getYelx().equals("06001") || list.get(0).getYelx().equals("10001")) {
                fylx = "jt";
            } else if (list.get(0).getYelx().equals("03001")) {
                fylx = "zs";
            } else {
                fylx = "qt";
            }
            this.list = list;
            notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Category taken from the first row in refrshAdapter; it stays null until a non-empty list is
     * passed there.
     */
    String fylx;

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.travelandapproval_newtravel_item, null);
        return new HolderView(convertView);
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        TravelAndApprovalReimburseDetailBodyinfos item = list.get(position);
        holder.price_tv.setText("¥" + item.getBxje());
        holder.date_tv.setText(item.getFyfsrq());
        // isNotBlank hides the note row for null, empty or whitespace-only notes such as "  ".
        if (StringUtils.isNotBlank(item.getBz())) {
            SetViewUtils.setVisible(holder.note_layout, true);
            holder.note_tv.setText(item.getBz());
        } else {
            SetViewUtils.setVisible(holder.note_layout, false);
        }
        // Each code maps to a title prefix, an icon and a category. 01001, 06001 and 10001 share
        // the plane icon under 交通, 03001 uses the hotel icon under 住宿, the loan and supplement
        // codes get their own icons and labels, and any unknown code falls back to the bare xcxx
        // text under 其他.
        if ("01001".equals(item.getYelx())) {//机票
            holder.title_tv.setText("飞机票 " + item.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_plane);
            holder.type_tv.setText("交通");
        } else if ("06001".equals(item.getYelx())) {//火车票
            holder.title_tv.setText("火车票 " + item.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_plane);
            holder.type_tv.setText("交通");
        } else if ("10001".equals(item.getYelx())) {//用车
            holder.title_tv.setText("用车-" + item.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_plane);
            holder.type_tv.setText("交通");
        } else if ("03001".equals(item.getYelx())) {//酒店
            holder.title_tv.setText("酒店 " + item.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_hotel);
            holder.type_tv.setText("住宿");
        } else if ("07001".equals(item.getYelx())) {//旅游
            holder.title_tv.setText("旅游 " + item.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if ("08001".equals(item.getYelx())) {//门票
            holder.title_tv.setText("门票 " + item.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if ("09001".equals(item.getYelx())) {//签证
            holder.title_tv.setText("签证 " + item.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if ("05001".equals(item.getYelx())) {//机场服务
            holder.title_tv.setText("机场服务 " + item.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if ("99003".equals(item.getYelx()) || "99005".equals(item.getYelx())) {//借支
            holder.title_tv.setText("借支 " + (item.getXcxx() == null ? "" : item.getXcxx()));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_loan);
            holder.type_tv.setText("借款单");
        } else if ("99004".equals(item.getYelx()) || "99006".equals(item.getYelx()) || "00001".equals(item.getYelx())) {//费用补录
            holder.title_tv.setText("费用补录 " + (item.getXcxx() == null ? "" : item.getXcxx()));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_input);
            holder.type_tv.setText("补录单");
        } else if ("99010".equals(item.getYelx())) {//补助单
            holder.title_tv.setText("补助单 " + (item.getXcxx() == null ? "" : item.getXcxx()));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else {
            holder.title_tv.setText((item.getXcxx() == null ? "" : item.getXcxx()));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        }

        if (scene == 0) {
            SetViewUtils.setVisible(holder.delete_img, true);
            // position is captured when the row is bound. Deletion calls notifyDataSetChanged,
            // which rebinds every visible row, so each row's listeners pick up the shifted
            // indexes.
            holder.delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog(position);
                }
            });
            // A long press offers edit, delete and cancel in one dialog, and only in scene 0.
            holder.item_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final CustomDialog dialog = new CustomDialog(context);
                    View view = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
                    dialog.setContentView(view);
                    TextView update_tv = (TextView) view.findViewById(R.id.travelandapproval_delete_update_tv);
                    TextView delete_tv = (TextView) view.findViewById(R.id.travelandapproval_delete_delete_tv);
                    TextView cancel_tv = (TextView) view.findViewById(R.id.travelandapproval_delete_cancel_tv);
                    update_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The edit path opens the same detail screen with request code 100,
                            // but it adds no TAG extra and does not touch isItem. It casts context
                            // to Activity, so the adapter must be created with an Activity
                            // context.
                            Intent intent = new Intent();
                            intent.setClass(context, TravelAndApprovalGenerateDetailActivity.class);
                            // The detail screen receives a 1-based index, so the third row
                            // (position 2) sends 3.
                            intent.putExtra("position", position + 1);
                            if (clOrrc) {
                                intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));
                            } else {
                                intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));
                            }
                            intent.putExtra("SCENE", scene);
                            intent.putExtra("model", model);
                            intent.putExtra("IS_PEND", isShowSp);
                            ((Activity) context).startActivityForResult(intent, 100);
                        }
                    });
                    delete_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // deleteDialog opens its own confirmation, and this menu is dismissed
                            // as soon as that confirmation is shown.
                            deleteDialog(position);
                            dialog.dismiss();
                        }
                    });
                    cancel_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.showDialog();
                    // Returning true consumes the long press, so no row click follows once the
                    // dialog is shown.
                    return true;
                }
            });
        } else {
            SetViewUtils.setVisible(holder.delete_img, false);
        }
        // Row taps are wired in every scene, not only scene 0.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, TravelAndApprovalGenerateDetailActivity.class);
                intent.putExtra("position", position + 1);
                if (clOrrc) {
                    intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));
                } else {
                    intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));
                }
                intent.putExtra("SCENE", scene);
                intent.putExtra("TAG", tag);
                intent.putExtra("model", model);
                intent.putExtra("IS_PEND", isShowSp);
                ApprovalCache.getInstance().isItem = true;
                // Only TravelAndApprovalNWEAddExpenseActivity starts the screen for a result with
                // code 100, which lets its onActivityResult react. Any other context opens it with
                // plain startActivity, so no result comes back. isItem is set on the shared cache
                // before this and is not reset here.
                if (context instanceof TravelAndApprovalNWEAddExpenseActivity) {
                    ((TravelAndApprovalNWEAddExpenseActivity) context).startActivityForResult(intent, 100);
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against the null list the constructor may leave.
        return list != null ? list.size() : 0;
    }

    /**
     * Asks before deleting the row at index. On confirm, bxje is parsed and passed to refreshPrice
     * before the row is removed, because the item is read by index; bxje must be numeric or
     * parseDouble throws. Example: with three rows, deleting index 1 whose bxje is "200.5" calls
     * refreshPrice(200.5), then removes the row, redraws, and calls refreshCount(2).
     */
    private void deleteDialog(final int index) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除该费用？？");
        // The confirm action casts context to TravelAndApprovalNWEAddExpenseActivity, so deleting
        // requires that activity as the host.
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TravelAndApprovalNWEAddExpenseActivity) context).refreshPrice(Double.parseDouble(list.get(index).getBxje()));
                list.remove(index);
                notifyDataSetChanged();
                ((TravelAndApprovalNWEAddExpenseActivity) context).refreshCount(list.size());
                // selectList must be in the same order as this list so that the same index names
                // the same expense.
                ApprovalCache.getInstance().selectList.remove(index);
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

    /**
     * Looks up the item layout's child views once per holder, so binding a recycled row needs no
     * findViewById calls.
     */
    class HolderView extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        ImageView    type_img;
        TextView     type_tv;
        ImageView    delete_img;
        TextView     title_tv;
        TextView     price_tv;
        TextView     date_tv;
        TextView     mode_tv;
        LinearLayout note_layout;
        TextView     note_tv;

        public HolderView(View itemView) {
            super(itemView);
            item_layout = (LinearLayout) itemView.findViewById(R.id.travelandapproval_newtravel_item_layout);
            type_img = (ImageView) itemView.findViewById(R.id.travelandapproval_newtravel_item_type_img);
            type_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_item_type_tv);
            delete_img = (ImageView) itemView.findViewById(R.id.travelandapproval_newtravel_item_delete_img);
            title_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_item_title_tv);
            price_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_item_price_tv);
            date_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_item_date_tv);
            mode_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_item_mode_tv);
            note_layout = (LinearLayout) itemView.findViewById(R.id.travelandapproval_newtravel_item_note_layout);
            note_tv = (TextView) itemView.findViewById(R.id.travelandapproval_newtravel_item_note_tv);
        }
    }
}
