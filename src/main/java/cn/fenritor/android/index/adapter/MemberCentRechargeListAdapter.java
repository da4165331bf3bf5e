/*
 * Backs a list of CZDX records, one row each, showing a date reduced to month and day, a status
 * text colored by its code, an amount, and the value of getCzfs. Tapping a row opens
 * MemberCentPerdpostiOrderDetailActivity with that record. The adapter keeps the list it is given,
 * or a new empty one when given null, and refreshData edits that list in place before notifying
 * the attached view. Each row view is inflated once and then reused through a HolderView stored as
 * the view's tag.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentRechargeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null after construction. The caller's list is kept by reference, so refreshData
     * changes the caller's list as well.
     */
    private ArrayList<CZDX> jljh;
    
    public MemberCentRechargeListAdapter(Context context, ArrayList<CZDX> jljh) {
        super();
        this.context = context;
        this.jljh = jljh==null?new ArrayList<CZDX>():jljh;
    }
    
    /**
     * A null newData changes nothing and sends no notification. With isAdd false the old rows are
     * cleared first, so an empty newData empties the view; with isAdd true the new rows are
     * appended after the existing ones.
     */
    public void refreshData(ArrayList<CZDX> newData, boolean isAdd) {
        if(newData != null) {
            if(!isAdd) {
                jljh.clear();
            }
            jljh.addAll(newData);
            notifyDataSetChanged();
        }
    }
    
    @Override
    public int getCount() {
        return jljh.size();
    }
    
    @Override
    public CZDX getItem(int position) {
        // A position at or past the size returns null instead of throwing, and getView then skips
        // binding that row.
        if(getCount()>position){
            return jljh.get(position);
        }else{
            return null;
        }
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // The four TextViews are looked up once per inflated view and cached in the tag, so a
        // recycled convertView only needs rebinding.
        if(convertView==null){
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.member_cent_wallet_list_item, null);
            holderView.member_cent_wallet_list_item_date = (TextView)convertView.findViewById(R.id.member_cent_wallet_list_item_date);
            holderView.member_cent_wallet_list_item_staue = (TextView)convertView.findViewById(R.id.member_cent_wallet_list_item_staue);
            holderView.member_cent_wallet_list_item_price = (TextView)convertView.findViewById(R.id.member_cent_wallet_list_item_price);
            holderView.member_cent_wallet_list_item_describe = (TextView)convertView.findViewById(R.id.member_cent_wallet_list_item_describe);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView)convertView.getTag();
        }
        final CZDX item = getItem(position);
        if(item!=null){
            // The date is set only when getCzsj has content, and VeDate.getFormatDate rewrites it
            // in the MM-dd pattern.
            if(StringUtils.isNotBlank(item.getCzsj())){
                SetViewUtils.setView(holderView.member_cent_wallet_list_item_date, VeDate.getFormatDate("MM-dd", item.getCzsj()));
            }
            SetViewUtils.setView(holderView.member_cent_wallet_list_item_staue, item.formatZt());
            formatStaueColor(holderView.member_cent_wallet_list_item_staue, item.getCzzt());
            // A blank or null amount leaves the builder empty, so the price view shows an empty
            // string.
            StringBuilder price = new StringBuilder();
            if(StringUtils.isNotBlank(item.getCzje())){
                price.append(item.getCzje());
            }
            SetViewUtils.setView(holderView.member_cent_wallet_list_item_price, price.toString());
            SetViewUtils.setView(holderView.member_cent_wallet_list_item_describe, item.getCzfs());
            // The listener is attached again on every bind, so a recycled row opens the record it
            // currently shows. The extra "YYCJ" is always 3 here, and putting the record under
            // "CZDX" requires CZDX to be Serializable or Parcelable.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MemberCentPerdpostiOrderDetailActivity.class);
                    intent.putExtra("YYCJ", 3);
                    intent.putExtra("CZDX", item);
                    context.startActivity(intent);
                }
            });
            
        }
        return convertView;
    }
    
    private static class HolderView{
        private TextView member_cent_wallet_list_item_date;
        private TextView member_cent_wallet_list_item_staue;
        private TextView member_cent_wallet_list_item_price;
        private TextView member_cent_wallet_list_item_describe;
    }
    
    /**
     * Code "1" gives R.color.text_green and "2" gives R.color.red; any other code, including null,
     * leaves the text color unchanged.
     */
    private void formatStaueColor(TextView member_cent_wallet_list_item_staue, String ZT) {
        if("1".equals(ZT)){
            member_cent_wallet_list_item_staue.setTextColor(context.getResources().getColor(R.color.text_green));
        }else if("2".equals(ZT)){
            member_cent_wallet_list_item_staue.setTextColor(context.getResources().getColor(R.color.red));
        }
    }
    
}
