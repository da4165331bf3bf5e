/*
 * Shows spend entries with a check icon so they can be added to the reimbursement selection in
 * TravelAndApprovalSpendListActivity. getView() lays out each row by its ddlx code. Four codes
 * show only an amount and a date. Every other code shows a status, the traveller, and a title and
 * date label specific to its type. Checking an entry adds it to the public seleceList and asks the
 * host to recompute the price. update() swaps in a selection and appends or replaces rows, and
 * refreshList() clears the flag of an entry removed elsewhere.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalSpendListAdapter extends BaseAdapter{

    List<TravelAndApprovalGetReimburseListinfos> list;
    Context context;
    /**
     * Public so the host can read the selection. update() replaces it with the caller's list by
     * reference.
     */
    public List<TravelAndApprovalGetReimburseListinfos> seleceList;

    public TravelAndApprovalSpendListAdapter(Context context, List<TravelAndApprovalGetReimburseListinfos> list) {
        this.context = context;
        this.list = list;
        seleceList = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalGetReimburseListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView,context,R.layout.travelandapproval_spendlist_item);
        final ImageView check_img = (ImageView) viewHolder.getView(R.id.travelandapproval_spendlist_check_img);
        TextView title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_title_tv);
        TextView flight_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_flight_tv);
        LinearLayout people_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_spendlist_people_layout);
        TextView people_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_people_tv);
        TextView num_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_num_tv);
        LinearLayout date_layout = (LinearLayout) viewHolder.getView(R.id.travelandapproval_spendlist_date_layout);
        TextView date_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_date_tv);
        TextView state_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_state_tv);
        TextView hasreimburse_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_hasreimburse_tv);
        TextView pripce_title_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_price_title_tv);
        TextView price_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_price_tv);
        TextView datetitle_tv = (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_datetitle_tv);
        TextView datebehind_tv= (TextView) viewHolder.getView(R.id.travelandapproval_spendlist_date_behind_tv);
        final TravelAndApprovalGetReimburseListinfos item = getItem(position);
        // Reset on every bind because only some types fill these two views, and a recycled row
        // would otherwise keep the previous entry's text.
        num_tv.setText("");
        datebehind_tv.setText("");

        String type = item.getDdlx();
        // These four codes hide the traveller, status and flight views and always label the price
        // as an amount.
        if(type.equals("99003") || type.equals("99005")|| type.equals("99004")|| type.equals("99006")){//金额类型
            price_tv.setText("¥"+FormatUtils.formatPrice(item.getPj()));
            if(item.getCxrq()!=null){
                // substring(5) drops the first five characters, so a yyyy-MM-dd value is shown as
                // MM-dd.
                date_tv.setText(item.getCxrq().substring(5));
            }else{
                date_tv.setText("");
            }
            people_layout.setVisibility(View.GONE);
            state_tv.setVisibility(View.GONE);
            pripce_title_tv.setVisibility(View.VISIBLE);
            flight_tv.setVisibility(View.GONE);
            title_tv.setText(item.getCxms());
            pripce_title_tv.setText("金额：");
            datetitle_tv.setText("费用发生日期：");
        }else{
            price_tv.setText("¥"+FormatUtils.formatPrice(item.getPj()));
            date_tv.setText(item.getCxrq().substring(5));
            state_tv.setVisibility(View.VISIBLE);
            state_tv.setText(item.getZt());
            // zt picks the status colour and the price label. "正常" is shown in green and hides the
            // label. "改签" uses the topview colour and the label "改签差价:". Any other value is shown
            // in red with the label "手续费:".
            if(item.getZt().equals("正常")){
                state_tv.setTextColor(context.getResources().getColor(R.color.text_green));
                pripce_title_tv.setVisibility(View.GONE);
            }else if(item.getZt().equals("改签")){
                state_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
                pripce_title_tv.setVisibility(View.VISIBLE);
                pripce_title_tv.setText("改签差价:");
            }else{
                state_tv.setTextColor(context.getResources().getColor(R.color.red));
                pripce_title_tv.setVisibility(View.VISIBLE);
                pripce_title_tv.setText("手续费:");
            }
            people_layout.setVisibility(View.VISIBLE);
            people_tv.setText(item.getCxr());// 出行人
            // Both codes show the cfd-ddd route as the title and cxms on the flight line; they
            // differ only in the date label, and only 01001 fills num_tv.
            if(type.equals("01001") || type.equals("06001")){
                title_tv.setText(item.getCfd()+"-"+item.getDdd());//始发地-目的地
                flight_tv.setVisibility(View.VISIBLE);
                flight_tv.setText(item.getCxms());
                if(type.equals("01001")){
                    datetitle_tv.setText("起飞：");
                    // The number line is szdh joined to tkno with a dash.
                    num_tv.setText(item.getSzdh() + "-" + item.getTkno());
                }else if(type.equals("06001")){
                    datetitle_tv.setText("出发：");
                }
            }else if(type.equals("03001")){
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                // For this type ddd is shown after the date, followed by "间夜", instead of being
                // used as a destination.
                datebehind_tv.setText(item.getDdd()+"间夜");
                datetitle_tv.setText("入住：");
            }else if(type.equals("07001")){
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                datetitle_tv.setText("出发团日期：");
            }else if(type.equals("08001")){
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCfzd());
                datetitle_tv.setText("使用时间：");
            }else if(type.equals("09001")){
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                datetitle_tv.setText("旅行时间：");
            }else if(type.equals("10001")){

                flight_tv.setVisibility(View.GONE);
                // The title combines cxms with the route, and the time after the date is always
                // the fixed text "12:00".
                title_tv.setText(item.getCxms()+" "+item.getCfd()+"-"+item.getDdd());
                datebehind_tv.setText("12:00");
                datetitle_tv.setText("用车时间：");
            }else if(type.equals("05001")){
                flight_tv.setVisibility(View.GONE);
                title_tv.setText(item.getCxms());
                datetitle_tv.setText("使用日期：");
            }
        }
        // The icon reflects the flag every time the row is bound, so a flag cleared by
        // refreshList() shows on the next notifyDataSetChanged().
        if(item.isCheck()){
            check_img.setImageResource(R.mipmap.icon_pricetype_choice_h);
        }else{
            check_img.setImageResource(R.mipmap.icon_pricetype_choice);
        }
        // A tap only ever checks. Unchecking happens through refreshList() when the host removes
        // the item. An order already in seleceList (same ddbh) is not added again.
        check_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares ddbh strings, so item.getDdbh() must be non-null. Each tap costs one
                // pass over the selection.
                for (TravelAndApprovalGetReimburseListinfos selected : seleceList) {
                    if (item.getDdbh().equals(selected.getDdbh())) return;
                }
                item.setCheck(true);
                seleceList.add(item);
                ((TravelAndApprovalSpendListActivity)context).refreshPrice(seleceList);//刷新报销金额
                notifyDataSetChanged();//刷新列表
            }
        });
        return viewHolder.convertView;
    }
    public void update(List<TravelAndApprovalGetReimburseListinfos> seleceList,List<TravelAndApprovalGetReimburseListinfos> list, boolean isAdd){
        // The caller's selection list is kept by reference and becomes the list that later taps
        // append to.
        this.seleceList = seleceList;
        if(!isAdd){
            // this.list is cleared in place, so the list passed to the constructor changes too;
            // with isAdd true, the new rows are appended after the existing ones.
            this.list.clear();
        }
        if(list!=null && !list.isEmpty()){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void refreshList(TravelAndApprovalGetReimburseListinfos data){
        // Matches by equals() and only clears the check flag; seleceList is left for the caller to
        // maintain.
        for(int i=0;i<list.size();i++){
            if(data!=null && data.equals(list.get(i))){
                list.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }
}
