/*
 * Lists orders with a check icon and keeps a second list of the checked ones for
 * TravelAndApprovalSupplyListActivity. Toggling the icon flips the item's check flag, adds it to
 * or removes it from the selection, and asks the host to recompute the price from that selection.
 * Tapping the row body opens the supply detail screen for the order. update() swaps in a new
 * selection and either appends to or replaces the shown orders. refreshList() clears the check
 * flag of an entry that was removed elsewhere.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewSupplyDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalSelectedListAdapter extends BaseAdapter{
    Context context;
    List<TravelAndApprovalGetReimburseListinfos> listinfos;
    /**
     * Holds the same item objects that listinfos holds, so an item's check flag and its presence
     * here describe one state.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectlistinfos;

    public TravelAndApprovalSelectedListAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> listinfos) {
        this.context = context;
        // Kept by reference; update() clears and fills this list in place, so the caller's list
        // changes as well.
        this.listinfos = listinfos;
        selectlistinfos = new ArrayList<>();
    }

    /**
     * Returns the live selection list, not a copy.
     */
    public List<TravelAndApprovalGetReimburseListinfos> getSelectlistinfos() {
        return selectlistinfos;
    }

    @Override
    public int getCount() {
        return listinfos == null ? 0:listinfos.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return listinfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,context,R.layout.travelandapproval_supplylist_item);
        TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_supplylist_title_tv);
        TextView hasreimburse_tv = (TextView) viewHolder.getView(R.id.travelandapproval_supplylist_hasreimburse_tv);
        TextView service_tv = (TextView) viewHolder.getView(R.id.travelandapproval_supplylist_servicename_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_supplylist_price_tv);
        TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_supplylist_date_tv);
        final ImageView check_img = (ImageView) viewHolder.getView(R.id.travelandapproval_supplylist_check_img);
        RelativeLayout content_layout = (RelativeLayout) viewHolder.getView(R.id.travelandapproval_supplylist_content_layout);
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        SetViewUtils.setView(title_tv,item.getDdzd());
        SetViewUtils.setView(price_tv, "¥"+ FormatUtils.formatPrice(item.getPj()));
        SetViewUtils.setView(date_tv,item.getCxrq());

        // A null cfzd shows the placeholder "暂无" instead of an empty field.
        if(item.getCfzd()!=null){
            SetViewUtils.setView(service_tv,item.getCfzd());
        }else{
            SetViewUtils.setView(service_tv,"暂无");
        }
        // When bxzt is "已报销", the label is shown and the check icon is hidden as INVISIBLE.
        // INVISIBLE keeps the icon's space in the layout and stops it from receiving taps, so such
        // entries cannot be checked from this row.
        if(item.getBxzt().equals("已报销")){
            hasreimburse_tv.setVisibility(View.VISIBLE);
            check_img.setVisibility(View.INVISIBLE);
        }else{
            hasreimburse_tv.setVisibility(View.GONE);
            check_img.setVisibility(View.VISIBLE);
        }
        if(item.isCheck()){
            check_img.setImageResource(R.mipmap.approval_checked);
        }else{
            check_img.setImageResource(R.mipmap.approval_uncheck);
        }

        // The flag and the selection change together, so isCheck() and selectlistinfos stay in
        // step. The host's price is then recomputed from the whole selection, not just the toggled
        // item.
        check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.isCheck()){
                    item.setCheck(false);
                    selectlistinfos.remove(item);
                    ((TravelAndApprovalSupplyListActivity) context).refreshPrice(selectlistinfos);
                }else{
                    item.setCheck(true);
                    selectlistinfos.add(item);
                    ((TravelAndApprovalSupplyListActivity) context).refreshPrice(selectlistinfos);
                }
                notifyDataSetChanged();
            }
        });
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override  //供应商详情
            public void onClick(View v) {
                // Passes the order's ddbh under the extra key "fybldh".
                Intent intent = new Intent(context,TravelAndApprovalNewSupplyDetailActivity.class);
                intent.putExtra("fybldh",item.getDdbh());
                context.startActivity(intent);
            }
        });
        return viewHolder.convertView;
    }
    public void update(List<TravelAndApprovalGetReimburseListinfos> list,List<TravelAndApprovalGetReimburseListinfos> list1,boolean isAdd){
        // A null selection becomes an empty list so later add and remove calls on it still work.
        this.selectlistinfos = list != null ? list : new ArrayList<TravelAndApprovalGetReimburseListinfos>();//选中的
        // With isAdd true, list1 is appended to the rows already shown; with false, the shown rows
        // are replaced by list1.
        if(!isAdd){
            listinfos.clear();
        }
        if(list1!=null && !list1.isEmpty()){
            listinfos.addAll(list1);
        }
        notifyDataSetChanged();
    }
    public void refreshList(TravelAndApprovalGetReimburseListinfos data){
        // Clears the flag on every entry that equals data; selectlistinfos is not changed here.
        for(int i=0;i<listinfos.size();i++){
            if(data!=null && data.equals(listinfos.get(i))){
                listinfos.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }
}
