/*
 * Lists reimbursement detail entries, one row each, and embeds two more adapters in every row: one
 * for the entry's trip list (xcjh) and one for its allowance list (bzxxjh). The row header shows
 * the sqdh number, which opens TravelAndApprovalApplyDeatilActivity when tapped, or the "费用补录"
 * title when sqdh is blank. The allowance section shows a total of all bzje amounts and can be
 * expanded or collapsed. The expanded state is stored on each item, so it survives row recycling.
 * scene, model, isShowSp, spzt and both listeners are passed unchanged into the nested adapters
 * each time a row is drawn.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.AddReimburseShdmAllowanceInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailinfosShdm;
import cn.fenritor.android.approval.inter.UpdateShenPiPriceSHDMListener;
import cn.fenritor.android.approval.inter.UpdateSubsidyShenPiPriceSHDMListener;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ApprovalExpenseDetailsSHDMAdapter extends BaseAdapter {
    Context context;
    public List<TravelAndApprovalReimburseDetailinfosShdm> list;
    /**
     * scene, model and isShowSp are only stored here and handed to both nested adapters in
     * getView.
     */
    int scene;
    boolean isShowSp;
    int model;
    /**
     * Approval state set through setDanJuState and passed to the nested adapters.
     */
    String spzt;
    UpdateShenPiPriceSHDMListener shenPiPriceListener;
    UpdateSubsidyShenPiPriceSHDMListener subsidyShenPiPriceListener;

    public ApprovalExpenseDetailsSHDMAdapter(Context context, int scene, int model, boolean isShowSp, UpdateShenPiPriceSHDMListener shenPiPriceListener, UpdateSubsidyShenPiPriceSHDMListener subsidyShenPiPriceListener) {
        super();
        this.context = context;
        this.scene = scene;
        this.isShowSp = isShowSp;
        this.model = model;
        this.shenPiPriceListener = shenPiPriceListener;
        this.subsidyShenPiPriceListener = subsidyShenPiPriceListener;
    }

    public void refreshAdapter(List<TravelAndApprovalReimburseDetailinfosShdm> list) {
        // A null or empty list is ignored, so the rows already shown remain; the list is kept as
        // the same object.
        if (list != null && !list.isEmpty()) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    public List<TravelAndApprovalReimburseDetailinfosShdm> getTravelAndApprovalList() {
        // When no list has been set, a new empty list is returned and is not stored in the
        // adapter.
        return list != null ? list : new ArrayList<TravelAndApprovalReimburseDetailinfosShdm>();
    }

    /**
     * Only stores the value; rows already drawn keep the old state until getView runs again, for
     * example after notifyDataSetChanged.
     */
    public void setDanJuState(String spzt) {
        this.spzt = spzt;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.approval_expense_details_shdm_adapter, null);
            holder.approval_number_layout = (RelativeLayout) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_approval_number_layout);
            holder.approval_number_title = (TextView) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_approval_number_title);
            holder.approval_number = (TextView) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_approval_number);
            holder.approval_number_arrow_right = (ImageView) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_arrow_right);
            holder.subsidy_layout = (LinearLayout) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_subsidy_layout);
            holder.subsidy_listview = (ListViewForScrollView) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_subsidy_listview);
            holder.trip_listview = (ListViewForScrollView) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_trip_listview);
            holder.subsidy_tv = (RelativeLayout) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_subsidy_tv);
            holder.arrow_img = (ImageView) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_subsidy_arrow_img);
            holder.total_price_tv = (TextView) convertView.findViewById(R.id.approval_expense_details_shdm_adapter_subsidy_total_price_tv);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        final TravelAndApprovalReimburseDetailinfosShdm item = list.get(position);//获取列表信息
        // The total covers only the allowance entries (bzxxjh), not the trips.
        SetViewUtils.setView(holder.total_price_tv, "¥" + getTotalPrice(item.getBzxxjh()));
        // A non-blank sqdh gives a tappable row that opens the detail screen with sqdh passed as
        // the "ddbh" extra.
        if (StringUtils.isNotBlank(item.getSqdh())) {// 如果申请单号不为空
            SetViewUtils.setView(holder.approval_number_title, "出差申请单号");
            SetViewUtils.setView(holder.approval_number, item.getSqdh());
            SetViewUtils.setVisible(holder.approval_number_arrow_right, true);
            holder.approval_number_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setClass(context, TravelAndApprovalApplyDeatilActivity.class);
                    i.putExtra("ddbh", item.getSqdh());
                    context.startActivity(i);
                }
            });
        } else {
            SetViewUtils.setView(holder.approval_number_title, "费用补录");
            SetViewUtils.setView(holder.approval_number, "");
            SetViewUtils.setVisible(holder.approval_number_arrow_right, false);
            // Clearing the listener keeps a recycled row from still opening the detail screen of
            // an earlier item.
            holder.approval_number_layout.setOnClickListener(null);
        }
        // New nested adapters are built on every getView call; spzt is handed over before
        // refreshAdapter loads the rows.
        ApprovalExpenseInfoSHDMAdapter adapter = new ApprovalExpenseInfoSHDMAdapter(context, scene, model, isShowSp, shenPiPriceListener);
        holder.trip_listview.setAdapter(adapter);
        adapter.setDanJuState(spzt);
        adapter.refreshAdapter(item.getXcjh());
        // The whole allowance section is hidden when bzxxjh is null or empty, so only the trip
        // list remains.
        if (item.getBzxxjh() != null && item.getBzxxjh().size() > 0) {
            SetViewUtils.setVisible(holder.subsidy_layout, true);
            ApprovalExpenseDetailsSubsidyInfoSHDMAdapter subsidyInfoSHDMAdapter = new ApprovalExpenseDetailsSubsidyInfoSHDMAdapter(context, scene, model, isShowSp, subsidyShenPiPriceListener);
            holder.subsidy_listview.setAdapter(subsidyInfoSHDMAdapter);
            subsidyInfoSHDMAdapter.setDanJuState(spzt);
            subsidyInfoSHDMAdapter.refreshAdapter(item.getBzxxjh());
        } else {
            SetViewUtils.setVisible(holder.subsidy_layout, false);
        }
        // The flag lives on the item rather than in the holder, so a recycled row shows the
        // expanded state of the item it now displays.
        if (item.isExpanse()) {
            SetViewUtils.setVisible(holder.subsidy_listview, true);
            holder.arrow_img.setImageResource(R.mipmap.arrow_top);
        } else {
            SetViewUtils.setVisible(holder.subsidy_listview, false);
            holder.arrow_img.setImageResource(R.mipmap.arrow_down);
        }
        holder.subsidy_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the item's flag, then notifyDataSetChanged redraws the rows so getView
                // shows or hides the allowance list and swaps the arrow.
                if (item.isExpanse()) {
                    item.setExpanse(false);
                } else {
                    item.setExpanse(true);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Sums bzje over all entries, skipping null entries and blank amounts, each step going through
     * Arith.add; for example "100", "" and "50.5" give 150.5, and a null or empty list gives 0.
     */
    private double getTotalPrice(ArrayList<AddReimburseShdmAllowanceInfo> bzjh) {
        double price = 0;
        if (bzjh != null && !bzjh.isEmpty()) {
            for (int i = 0; i < bzjh.size(); i++) {
                AddReimburseShdmAllowanceInfo item = bzjh.get(i);
                if (item != null && StringUtils.isNotBlank(item.getBzje())) {
                    // A non-blank bzje that is not a number makes Double.parseDouble throw
                    // NumberFormatException, which escapes from getView.
                    price = Arith.add(price, Double.parseDouble(item.getBzje()));
                }
            }
        }
        return price;
    }

    /**
     * Caches the views of one inflated row so that recycled rows skip findViewById.
     */
    private static class HolderView {
        RelativeLayout approval_number_layout;
        ImageView approval_number_arrow_right;
        TextView approval_number_title;
        TextView approval_number;
        LinearLayout subsidy_layout;
        ListViewForScrollView subsidy_listview;
        ListViewForScrollView trip_listview;
        RelativeLayout subsidy_tv;
        ImageView arrow_img;
        TextView total_price_tv;
    }
}
