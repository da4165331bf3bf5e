/*
 * Backs a list where each row is one reimbursement group: a travel application when it has an
 * sqdh, otherwise a supplementary entry. Each row holds two nested, non-scrolling RecyclerViews:
 * one for its trips (xcjh) and one for its allowances (bzxxjh). Tapping the title toggles the
 * row's show flag and redraws. Tapping the allowance summary stores the row index in i and opens
 * the allowance picker for a result, and that result must come back through chooseSubsidyCallBack
 * to update the same row. Deleting a row asks for confirmation, reports totals and the new count
 * to the host activity, then removes the row from both this list and ApprovalCache's selectList at
 * the same index.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAllowanceListSHDMActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddExpenseShdmActivity;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.approval.entity.AddReimburseShdmTravelInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailinfosShdm;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalNEWTravelShdmAdapter extends BaseAdapter {
    Context context;
    List<TravelAndApprovalReimburseDetailinfosShdm> list;
    int tag;
    int model;
    boolean isShowSp;
    boolean clOrrc;
    /**
     * Index of the row whose allowance details were last opened. chooseSubsidyCallBack writes its
     * result into list.get(i), so this must still point at that row when the picker returns.
     */
    int i;

    public TravelAndApprovalNEWTravelShdmAdapter(Context context, List<TravelAndApprovalReimburseDetailinfosShdm> list, int tag, int model, boolean isShowSp, boolean clOrrc) {
        this.context = context;
        this.list = list;
        this.tag = tag;
        this.model = model;
        this.isShowSp = isShowSp;
        this.clOrrc = clOrrc;
    }

    /**
     * A null or empty argument is swapped for a new ArrayList, so getCount and later removals
     * always have a list to work on. A non-empty list is kept by reference, so deleteList's
     * removals also change the caller's list.
     */
    public void refrshAdapter(List<TravelAndApprovalReimburseDetailinfosShdm> list) {
        if (list != null && !list.isEmpty()) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public TravelAndApprovalReimburseDetailinfosShdm getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getCVH is handed convertView and the group layout. Every child view below is looked up
        // through the holder that comes back, and the holder's convertView is what this method
        // returns.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_newtravel_shdm_group);
        ImageView group_title_arrow_img = (ImageView) viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_title_arrow_img);
        TextView group_title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_title_tv);
        RecyclerView group_travel_list = (RecyclerView) viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_travel_list);
        ImageView delete_img = (ImageView) viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_delete_img);
        RelativeLayout title_content_layout = (RelativeLayout) viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_title_content_layout);
        TextView title_content_tv = (TextView) viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_title_content_tv);
        RelativeLayout group_allowance_layout = (RelativeLayout) viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_allowance_layout);
        RecyclerView group_allowance_list = (RecyclerView) viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_content_layout);
        TextView details_info_layout = (TextView) viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_details_info_layout);
        View line_view = viewHolder.getView(R.id.travelandapproval_newtravel_shdm_group_details_line_view);
        final TravelAndApprovalReimburseDetailinfosShdm item = list.get(position);
        // The sqdh is shown as the row's content text. Its presence also picks the title: an
        // application label when it is not blank, the supplementary label otherwise.
        SetViewUtils.setView(title_content_tv, item.getSqdh());
        if (StringUtils.isNotBlank(item.getSqdh())) {
            SetViewUtils.setView(group_title_tv, "出差申请单");
        } else {
            SetViewUtils.setView(group_title_tv, "补录");
        }
        // The divider is hidden only on the last row; with 3 rows, position 2 hides it.
        SetViewUtils.setVisible(line_view, position != getCount() - 1);
        // A new trip adapter is built on every bind and is handed this row's position along with
        // the shared flags.
        TravelAndApprovalNEWTravelTravelShdmAdapter travelAdapter = new TravelAndApprovalNEWTravelTravelShdmAdapter(context, tag, model, isShowSp, clOrrc, position);
        group_travel_list.setAdapter(travelAdapter);
        // Vertical scrolling is turned off so the nested list does not scroll inside the row, and
        // the outer list does the scrolling instead.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        group_travel_list.setLayoutManager(manager);
        group_travel_list.setVerticalScrollBarEnabled(false);
        // Keeping the nested list unfocusable stops it from taking focus and clicks away from the
        // row.
        group_travel_list.setFocusable(false);
        group_travel_list.setFocusableInTouchMode(false);
        travelAdapter.refrshAdapter(item.getXcjh());

        // The allowance list is set up the same way, and it is filled from bzxxjh instead of xcjh.
        final TravelAndApprovalNEWTravelAllowanceShdmAdapter allowanceTravelAdapter = new TravelAndApprovalNEWTravelAllowanceShdmAdapter(context, tag, model, isShowSp, clOrrc);
        group_allowance_list.setAdapter(allowanceTravelAdapter);
        LinearLayoutManager allowanceManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        group_allowance_list.setLayoutManager(allowanceManager);
        group_allowance_list.setVerticalScrollBarEnabled(false);
        group_allowance_list.setFocusable(false);
        group_allowance_list.setFocusableInTouchMode(false);
        allowanceTravelAdapter.refrshAdapter(item.getBzxxjh());

        // 详细补助金额
        details_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is saved in the field i so the picker's result can be routed back to it.
                // The extra is 1-based, so row 0 is sent as 1.
                i = position;
                Intent intent = new Intent(context, TravelAllowanceListSHDMActivity.class);
                intent.putExtra("position", i + 1);
                intent.putExtra("seletlist", item.getBzxxjh());
                intent.putExtra("SCENE", 0);
                intent.putExtra("TAG", tag);
                intent.putExtra("model", model);
                intent.putExtra("IS_PEND", isShowSp);
                // The shared cache flag is set before the picker is launched.
                ApprovalCache.getInstance().isItem = true;
                // The picker is started only when the context is the add-expense activity, because
                // its result is delivered under CHOOSE_SUBSIDY. With any other context the click
                // does nothing.
                if (context instanceof TravelAndApprovalAddExpenseShdmActivity) {

                    ((TravelAndApprovalAddExpenseShdmActivity) context).startActivityForResult(intent, TravelAndApprovalAddExpenseShdmActivity.CHOOSE_SUBSIDY);
                }
            }
        });

        // The summary counts allowance entries, so 3 entries show a total of 3 days.
        if (item.getBzxxjh()!=null&&!item.getBzxxjh().isEmpty()){
            SetViewUtils.setView(details_info_layout,"共计"+item.getBzxxjh().size()+"天的补助");
        }

        // The expand arrow is shown only when the row has trips.
        SetViewUtils.setVisible(group_title_arrow_img, item.getXcjh() != null && !item.getXcjh().isEmpty());
        // When expanded, the arrow points up and the trip list is shown, and the allowance section
        // appears only if allowances exist. When collapsed, both are hidden.
        if (item.isShow()) {
            group_title_arrow_img.setBackgroundResource(R.mipmap.arrow_top);
            SetViewUtils.setVisible(group_allowance_layout, item.getBzxxjh() != null && !item.getBzxxjh().isEmpty());
            SetViewUtils.setVisible(group_travel_list, true);
        } else {
            group_title_arrow_img.setBackgroundResource(R.mipmap.arrow_down);
            SetViewUtils.setVisible(group_allowance_layout, false);
            SetViewUtils.setVisible(group_travel_list, false);
        }

        delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(position);
            }
        });

        title_content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the model item, so notifyDataSetChanged rebinds every row and
                // the new state survives view reuse.
                if (item.isShow()) {
                    item.setShow(false);
                } else {
                    item.setShow(true);
                }
                notifyDataSetChanged();
            }
        });

        return viewHolder.convertView;
    }

    /**
     * Replaces the allowances of row i with the picked list, which must be an ArrayList as the
     * cast requires. When this adapter's list is empty, nothing happens.
     */
    public void chooseSubsidyCallBack(List<AddReimburseShdmAllowanceInfo> checkedList) {
        if (list != null && !list.isEmpty()) {
            list.get(i).setBzxxjh((ArrayList<AddReimburseShdmAllowanceInfo>) checkedList);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除补录或差旅申请
     */
    private void deleteDialog(final int i) {
        // The row object is captured before the dialog opens, so the confirm handler works on it.
        // The parameter i shadows the field i.
        final TravelAndApprovalReimburseDetailinfosShdm item = list.get(i);
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除该费用？？");
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first total adds bxje over all trips and bzje over all allowances, skipping
                // blank values. Trips of 100 and 50.5 plus an allowance of 30 give 180.5, which
                // goes to refreshPrice.
                float allPrice = 0;
                if (item.getXcjh() != null && !item.getXcjh().isEmpty())
                    for (AddReimburseShdmTravelInfo travelInfo : item.getXcjh()) {
                        if (StringUtils.isNotBlank(travelInfo.getBxje()))
                            allPrice += Double.parseDouble(travelInfo.getBxje());
                    }
                if (item.getBzxxjh() != null && !item.getBzxxjh().isEmpty())
                    for (AddReimburseShdmAllowanceInfo travelInfo : item.getBzxxjh()) {
                        if (StringUtils.isNotBlank(travelInfo.getBzje()))
                            allPrice += Double.parseDouble(travelInfo.getBzje());
                    }
                ((TravelAndApprovalAddExpenseShdmActivity) context).refreshPrice(allPrice);
                // A second total is reported only when trips exist. For example, fpje 80 with zffs
                // "2" and fpje 40 with zffs "1" give 80.
                if (item.getXcjh() != null && !item.getXcjh().isEmpty()) {
                    double price = 0;
                    for (AddReimburseShdmTravelInfo info : item.getXcjh()) {
                        // Trips with zffs equal to "1" are left out. A blank or null fpje is
                        // skipped; a non-numeric one still throws here.
                        if (!"1".equals(info.getZffs()) && StringUtils.isNotBlank(info.getFpje())) {
                            price = Arith.add(price, Double.parseDouble(info.getFpje()));
                        }
                    }
                    ((TravelAndApprovalAddExpenseShdmActivity) context).refreshAgreePrice(price);
                }
                // The row is removed before refreshCount, so the count already reflects the
                // deletion; 3 rows become 2.
                deleteList(i);
                ((TravelAndApprovalAddExpenseShdmActivity) context).refreshCount(list.size());
                dialog.dismiss();
            }
        });
        // Cancelling only closes the dialog, and so does a touch outside it.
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
     * 刪除
     */
    private void deleteList(int i) {
        // Removes row i from the list and, in most cases, the entry at the same index from
        // selectList.
        TravelAndApprovalReimburseDetailinfosShdm item = list.get(i);
        // This branch handles a row that has an sqdh.
        if (item != null && StringUtils.isNotBlank(item.getSqdh())) {
            list.remove(i);
            if (list != null && !list.isEmpty()) {
                // Counts the rows left that still have an sqdh. If none are left, the whole list
                // is cleared, including any supplementary rows, and so is selectList. For example,
                // deleting A(sqdh) from [A, B(no sqdh)] leaves count 0, so both lists end up
                // empty.
                int index = 0;
                for (TravelAndApprovalReimburseDetailinfosShdm info : list) {
                    if (StringUtils.isNotBlank(info.getSqdh())) {
                        index++;
                    }
                }
                if (index == 0) {
                    list.clear();
                    ApprovalCache.getInstance().selectList.clear();
                } else {
                    ApprovalCache.getInstance().selectList.remove(i);
                }
            } else {
                ApprovalCache.getInstance().selectList.remove(i);
            }
            notifyDataSetChanged();
        } else {
            // A supplementary row is removed from both lists at the same index, with no count
            // check.
            list.remove(i);
            notifyDataSetChanged();
            ApprovalCache.getInstance().selectList.remove(i);
        }
    }

}
