/*
 * Lists contacts with their name and cmc value. When tag is 0, tapping a row opens
 * TravelCostProjectCenterActivity for a result, with request code 100, from the hosting
 * TravelAndApprovalSelectCostcentreActivity. The tapped position is stored in ApprovalCache so the
 * returned result can be matched to that row. For any other tag the row has no click handler and
 * its arrow is hidden. upDate swaps the list and redraws.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalSelectCostcentreActivity;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

public class TravelAndApprovalSelectCostcentreAdapter extends BaseAdapter {
    Context context;
    ArrayList<Contact> list;
    /**
     * 0 makes rows open the cost project screen; any other value makes them display only.
     */
    int tag;
    private CostMx currentCostMx = null;

    public TravelAndApprovalSelectCostcentreAdapter(Context context, ArrayList<Contact> list,int tag) {
        this.context = context;
        this.list = list;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Contact getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_selectcostcentre_item);
        TextView name_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectcostcentre_name_tv);//姓名
        TextView costcentre_tv = (TextView) viewHolder.getView(R.id.travelandapproval_selectcostcentre_tv);//成本中心
        ImageView arrow_img = (ImageView) viewHolder.getView(R.id.travelandapproval_selectcostcentre_arrow_img);
        Contact contact = getItem(position);
        SetViewUtils.setView(name_tv, contact.getName());
        // A null cmc shows as an empty string.
        SetViewUtils.setView(costcentre_tv, contact.getCmc() == null ? "" : contact.getCmc());
        if (tag == 0) {//出行人走成本项目界面。联系人不走
            viewHolder.convertView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int orderNo = position;
                    Intent intent = new Intent(context, TravelCostProjectCenterActivity.class);
                    // The extras are MODEL 1, the currentCostMx field under "CostMx", and the
                    // logged-in member's clkid under "CLKID".
                    intent.putExtra("MODEL", 1);
                    intent.putExtra("CostMx", currentCostMx);
                    intent.putExtra("CLKID", CacheLoginMemberInfo.getVipMember().getClkid());
                    ((TravelAndApprovalSelectCostcentreActivity) context).startActivityForResult(intent,
                            100);
                    // The result arrives after this handler returns, so the position is stored
                    // before the host activity reads it.
                    ApprovalCache.getInstance().costcentrePosition = orderNo;
                }
            });
        }else{
            // Without a click action the arrow is hidden; tag is fixed per adapter, so all rows
            // agree.
            arrow_img.setVisibility(View.GONE);
        }
        return viewHolder.convertView;
    }

    public void upDate(ArrayList<Contact> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }
}
