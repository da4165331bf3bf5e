/*
 * Backs a list of JLDX records, one row each, showing an amount prefixed with " : ¥", the getJlsm
 * text, the getJlsj time and a formatted status. The getJyzt code colors both the status and the
 * amount. The yycj value fixed at construction decides for every row whether the amount is shown:
 * 3 hides it and any other value shows it. refreshData replaces or appends to the held list in
 * place, and row views are reused through a HolderView kept in the view tag.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.JLDX;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentRewardOrderListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<JLDX> jljh;
    /**
     * Read on every bind, so it affects all rows the same way.
     */
    int yycj;

    public MemberCentRewardOrderListAdapter(Context context, int yycj, ArrayList<JLDX> jljh) {
        super();
        this.context = context;
        this.yycj = yycj;
        // A null argument is swapped for an empty list, so getCount and getItem never see null.
        this.jljh = jljh==null?new ArrayList<JLDX>():jljh;
    }

    /**
     * Null newData is ignored. Otherwise the list is cleared unless isAdd is true, the new rows
     * are appended, and the view is notified.
     */
    public void refreshData(ArrayList<JLDX> newData, boolean isAdd) {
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
    public JLDX getItem(int position) {
        // A position at or past the size returns null, and getView then leaves that row unbound.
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
        if(convertView==null){
            holderView = new HolderView();
            // The view is inflated without a parent, and its six TextViews are cached in the
            // holder tag for reuse.
            convertView = View.inflate(context, R.layout.member_cent_reward_order_list_item, null);
            holderView.member_cent_reward_order_list_item_price = (TextView)convertView.findViewById(R.id.member_cent_reward_order_list_item_price);
            holderView.member_cent_reward_order_list_item_title = (TextView)convertView.findViewById(R.id.member_cent_reward_order_list_item_title);
            holderView.member_cent_reward_order_list_item_person = (TextView)convertView.findViewById(R.id.member_cent_reward_order_list_item_person);
            holderView.member_cent_reward_order_list_item_time = (TextView)convertView.findViewById(R.id.member_cent_reward_order_list_item_time);
            holderView.member_cent_reward_order_list_item_browse = (TextView)convertView.findViewById(R.id.member_cent_reward_order_list_item_browse);
            holderView.member_cent_reward_order_list_item_staue = (TextView)convertView.findViewById(R.id.member_cent_reward_order_list_item_staue);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView)convertView.getTag();
        }
        JLDX item = getItem(position);
        if(item!=null){
            // A blank or null getJlje shows an empty string; otherwise a value such as "12.50" is
            // shown as " : ¥12.50".
            SetViewUtils.setView(holderView.member_cent_reward_order_list_item_price, StringUtils.isNotBlank(item.getJlje())==false?"":(" : ¥"+item.getJlje()));
            SetViewUtils.setView(holderView.member_cent_reward_order_list_item_title, item.getJlsm());
            SetViewUtils.setView(holderView.member_cent_reward_order_list_item_time, item.getJlsj());
            SetViewUtils.setView(holderView.member_cent_reward_order_list_item_staue, item.formatZt());
            // "0" colors both the status and the price red, and "1" colors both indicator_blue.
            // Other codes keep whatever colors the reused view already had.
            if("0".equals(item.getJyzt())){
                holderView.member_cent_reward_order_list_item_staue.setTextColor(context.getResources().getColor(R.color.red));
                holderView.member_cent_reward_order_list_item_price.setTextColor(context.getResources().getColor(R.color.red));
            }else if("1".equals(item.getJyzt())){
                holderView.member_cent_reward_order_list_item_staue.setTextColor(context.getResources().getColor(R.color.indicator_blue));
                holderView.member_cent_reward_order_list_item_price.setTextColor(context.getResources().getColor(R.color.indicator_blue));
            }
            // Visibility is set in both branches on every bind because views are recycled. With
            // yycj 3 the price view is hidden even though its text was set above.
            if(3==yycj){
                SetViewUtils.setVisible(holderView.member_cent_reward_order_list_item_price, false);
            }else{
                SetViewUtils.setVisible(holderView.member_cent_reward_order_list_item_price, true);
            }
        }
        return convertView;
    }

    /**
     * Holds one reused row's views, so findViewById runs only when a row is first inflated.
     */
    private static class HolderView{
        private TextView member_cent_reward_order_list_item_price;
        private TextView member_cent_reward_order_list_item_title;
        private TextView member_cent_reward_order_list_item_person;
        private TextView member_cent_reward_order_list_item_time;
        private TextView member_cent_reward_order_list_item_browse;
        private TextView member_cent_reward_order_list_item_staue;
    }

}
