/*
 * Lists products saved for comparison and lets the user pick at most two of them. The choice is
 * stored on each TravelContrastProductHistory item, and a row tap toggles it after checking
 * hasChoosedNumber. notifyDataSetChanged then redraws every row's choose icon from those flags,
 * and getList exposes the same list so the flags can be read.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**产品对比浏览历史**/
public class TravelProductContrastListDataAdapter extends BaseAdapter {
    Context context;
    /**
     * Created in the constructor and never reassigned in this class, only refilled, so getList
     * keeps returning the same object.
     */
    ArrayList<TravelContrastProductHistory> list;

    public TravelProductContrastListDataAdapter(Context context) {
        this.context = context;
        list = new ArrayList<TravelContrastProductHistory>();
    }

    public ArrayList<TravelContrastProductHistory> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelContrastProductHistory getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_product_contrast_list_data_adapter, null);
            holderView = new HolderView();
            holderView.choose_img = (ImageView) convertView.findViewById(R.id.travel_product_contrast_list_data_adapter_choose_img);
            holderView.name_tv = (TextView) convertView.findViewById(R.id.travel_product_contrast_list_data_adapter_route_name_tv);
            holderView.price_tv = (TextView) convertView.findViewById(R.id.travel_product_contrast_list_data_adapter_price_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final TravelContrastProductHistory item = list.get(position);
        SetViewUtils.setView(holderView.name_tv, TravelLogic.formatRouteName(item.getXlmc()));
        SetViewUtils.setView(holderView.price_tv, "¥"+item.getZdjg());

        // The icon follows the item's flag on every bind, which keeps recycled rows in step with
        // the data.
        if (item.isChoose()){
            holderView.choose_img.setBackgroundResource(R.mipmap.travel_has_choose);
        }else {
            holderView.choose_img.setBackgroundResource(R.mipmap.travel_no_choose);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /** ------------- 已被选择，再次点击取消 ------------- **/
                if (item.isChoose()){
                    item.setChoose(false);
                }else{
                    // The limit counts chosen items across the whole list, not only the visible
                    // rows. Example: with two already chosen, tapping a third shows the toast and
                    // changes nothing; tapping a chosen one first drops the count to one, after
                    // which a new pick is allowed.
                    if (hasChoosedNumber()>=2){
                        ToastUtils.Toast_default("一次只能选择两种产品进行对比!");
                        /** ------------- 只能选两种产品进行比较 ------------- **/
                    }else {
                        /** ------------- 点击选择 ------------- **/
                        item.setChoose(true);
                    }
                }
                // Redraws all rows even when the toast path left the data unchanged.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


    /**
     * Always replaces the content, so old choice flags remain only if the new items carry them.
     * Null or empty data leaves the list empty.
     */
    public void refreshData(ArrayList<TravelContrastProductHistory> data) {
        list.clear();
        if (data != null && data.size() > 0) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * A linear scan over all items, run on each tap that tries to add a choice.
     */
    public int hasChoosedNumber() {
        int hasChoosed = 0;
        for (int i = 0; i < list.size(); i++) {
            TravelContrastProductHistory historyMember = list.get(i);
            if (historyMember.isChoose())
                hasChoosed++;
        }
        return hasChoosed;
    }


    private static class HolderView {
        ImageView choose_img;
        TextView name_tv, price_tv;
    }
}
