/*
 * Shows a checklist of change items in a RecyclerView. Tapping a row toggles its checked flag and
 * rebinds every row. A checked row whose code contains 4, 5, 6 or 7 reveals a matching detail row
 * for date, people, price or city. When a detail response was supplied, those codes also show the
 * value before the change, taken from that response. The date, person and city texts are
 * adapter-wide fields set by the refresh methods and shown alike in every row. Taps on the date,
 * address and add-person views are forwarded with the row's code to the registered listener, and
 * callers read the result back through getChooseData and getAddPrice.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.ApprovalChange;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalApplyChangeAdapter extends RecyclerView.Adapter<TravelAndApprovalApplyChangeAdapter.ViewHolder> {

    Context context;
    /**
     * Backing list, read by position; check flags are set on its own elements, so the caller's
     * list reflects the selections.
     */
    ArrayList<ApprovalChange> approvalChanges;
    /**
     * Leaves the list null, so getItemCount reports no rows.
     */
    public TravelAndApprovalApplyChangeAdapter(){}

    public TravelAndApprovalApplyChangeAdapter(Context context, ArrayList<ApprovalChange> approvalChanges,TravelAndApprovalApplyDeatilResponse response){
        this.context = context;
        this.approvalChanges = approvalChanges;
        // Without a response, no default date is computed and every row's before-change label
        // stays empty.
        if(response!=null){
            this.response = response;
            // The initial date is VeDate.getNextDay applied to the response's ccrqz with "1";
            // refreshDateView later replaces it.
            defaultDate = VeDate.getNextDay(response.getCcrqz(),"1");
        }
    }

    TravelAndApprovalApplyDeatilResponse response;
    String defaultDate;
    /**
     * Replaces the date shown in every row's date field and rebinds all rows.
     */
    public void refreshDateView(String defaultDate){
        this.defaultDate = defaultDate;
        notifyDataSetChanged();
    }

    String person;
    /**
     * Replaces the person text shown in every row and rebinds all rows.
     */
    public void refreshPersonView(String person){
        this.person = person;
        notifyDataSetChanged();
    }

    String cityName;
    /**
     * Replaces the city text shown in every row's address field and rebinds all rows.
     */
    public void refreshCityView(String cityName){
        this.cityName = cityName;
        notifyDataSetChanged();
    }

    /**
     * Receives taps from the date, address and add-person views together with the tapped row's
     * code; while it is null, those taps do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;
    //定义点击接口
    public interface OnItemClickLitener {
        void onItemClick(View view,String code);
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the list (not attached), so the row keeps its match_parent width.
        View  convertView = LayoutInflater.from(context).inflate(R.layout.travel_and_approval_apply_change_adapter, viewGroup, false);
        return new ViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ApprovalChange entity = approvalChanges.get(i);
        SetViewUtils.setView(viewHolder.content_tv,entity.getChangeThing());
        if(entity.isCheck()){
            viewHolder.choose_img.setBackgroundResource(R.mipmap.pay_way_check_sel);
        }else{
            viewHolder.choose_img.setBackgroundResource(R.mipmap.pay_way_check_nor);
        }
        // person, defaultDate and cityName are shared by the adapter, so every row shows the same
        // values; each stays null until refreshed, except defaultDate when a response was given.
        SetViewUtils.setView(viewHolder.add_person_content_lly,person);
        SetViewUtils.setView(viewHolder.date_content_tv,defaultDate);
        SetViewUtils.setView(viewHolder.address_content_cet,cityName);
        // A price of one character or fewer is not written into the field and only the hint ¥0.00
        // is set, e.g. addPrice "5" takes the hint branch.
        if(StringUtils.isNotBlank(addPrice)&&addPrice.length()>1){
            SetViewUtils.setView(viewHolder.price_content_cet,addPrice);
        }else {
            viewHolder.price_content_cet.setHint("¥0.00");
        }
        // Codes 4 to 7 each build a before-change label from the response: ccrqz, the comma-joined
        // cxrjh names, ysfy prefixed with ¥, and mdd; any other code, or no response, sets an
        // empty label.
        if (response != null) {
            if("4".equals(entity.getCode())){
                SetViewUtils.setView(viewHolder.change_fragment_price_tv,"变更前: "+response.getCcrqz());
            }else if("5".equals(entity.getCode())){
                SetViewUtils.setView(viewHolder.change_fragment_price_tv,"变更前: "+formatPerson((ArrayList<TravelAndApprovalAddApplyPeopleinfos>) response.getCxrjh()));
            }else if("6".equals(entity.getCode())){
                SetViewUtils.setView(viewHolder.change_fragment_price_tv,"变更前: ¥"+response.getYsfy());
            }else if("7".equals(entity.getCode())){
                SetViewUtils.setView(viewHolder.change_fragment_price_tv,"变更前: "+response.getMdd());
            }else{
                SetViewUtils.setView(viewHolder.change_fragment_price_tv,"");
            }
        }else{
            SetViewUtils.setView(viewHolder.change_fragment_price_tv,"");
        }
        // Each detail row shows only while the item is checked; matching uses contains rather than
        // equality, so the test holds for any code containing that digit.
        SetViewUtils.setVisible(viewHolder.date_rly,entity.isCheck()&&entity.getCode().contains("4"));
        SetViewUtils.setVisible(viewHolder.add_person_rly,entity.isCheck()&&entity.getCode().contains("5"));
        SetViewUtils.setVisible(viewHolder.price_rly,entity.isCheck()&&entity.getCode().contains("6"));
        SetViewUtils.setVisible(viewHolder.address_rly,entity.isCheck()&&entity.getCode().contains("7"));
        // Stores the typed text in the adapter-wide addPrice after each edit; getAddPrice returns
        // it and the next bind writes it back.
        viewHolder.price_content_cet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               
            }

            @Override
            public void afterTextChanged(Editable s) {
                addPrice = s.toString();

            }
        });
        // All three tap targets report the same row code; only the View argument distinguishes
        // them for the listener.
        viewHolder.address_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v,entity.getCode());
                }
            }
        });
        viewHolder.date_rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v,entity.getCode());
                }
            }
        });
        viewHolder.add_person_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v,entity.getCode());
                }
            }
        });
        // Tapping anywhere on the row flips its check flag and rebinds all rows, which updates the
        // check image, the detail rows and what getChooseData returns.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity.isCheck()){
                    entity.setCheck(false);
                }else{
                    entity.setCheck(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return (approvalChanges != null)?approvalChanges.size():0;
    }

    /**
     * Caches the row's views once per inflation; add_person_content_lly is a TextView bound to the
     * add_person_tv id and receives the person text, while add_person_content_tv is the tap
     * target.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView choose_img;
        TextView content_tv;

        RelativeLayout date_rly;
        TextView date_content_tv;

        LinearLayout add_person_rly;
        TextView add_person_content_tv;
        TextView add_person_content_lly;

        RelativeLayout price_rly;
        ClearEditText price_content_cet;

        RelativeLayout address_rly;
        TextView address_content_cet;

        TextView change_fragment_price_tv;


        public ViewHolder(View itemView) {
            super(itemView);
            choose_img = (ImageView) itemView.findViewById(R.id.travel_and_approval_apply_change_adapter_choose_img);
            content_tv = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_adapter_content_tv);

            date_rly = (RelativeLayout) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_date_rly);
            date_content_tv = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_date_content_cet);

            add_person_rly = (LinearLayout) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_add_person_lly);
            add_person_content_tv = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_add_person_content_tv);
            add_person_content_lly = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_add_person_tv);

            price_rly = (RelativeLayout) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_price_rly);
            price_content_cet = (ClearEditText) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_price_content_cet);

            address_rly = (RelativeLayout) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_address_rly);
            address_content_cet = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_address_content_cet);

            change_fragment_price_tv = (TextView) itemView.findViewById(R.id.travel_and_approval_apply_change_fragment_price_tv);

        }
    }

    /**
     * Joins each person's getCxrxm with commas and drops the trailing comma, e.g. names A and B
     * give "A,B"; a null or empty list gives "".
     */
    private String formatPerson(ArrayList<TravelAndApprovalAddApplyPeopleinfos> cxrjhData){
        StringBuilder peoplebuilder = new StringBuilder();
        if(cxrjhData!=null && !cxrjhData.isEmpty()){
            for(TravelAndApprovalAddApplyPeopleinfos cxrxx : cxrjhData){
                peoplebuilder.append(cxrxx.getCxrxm()).append(",");
            }
        }
        return (peoplebuilder.toString().length()>0)?peoplebuilder.toString().substring(0,peoplebuilder.toString().length() - 1):"";
    }

    /**
     * Returns the codes of the checked items in list order, comma-separated, e.g. checked codes 4
     * and 6 give "4,6"; none checked or a null list gives "".
     */
    public String getChooseData(){
        StringBuilder builder = new StringBuilder();
        if(approvalChanges!=null){
            for(ApprovalChange owner:approvalChanges){
                if(owner.isCheck()){
                    builder.append(owner.getCode()).append(",");
                }
            }
        }
        return (builder.toString().length()>0)?builder.toString().substring(0,builder.toString().length() - 1):"";
    }

    /**
     * Last text typed into any row's price field; null until the first edit.
     */
    String addPrice;
    public String getAddPrice(){
        return addPrice;
    }


}
