/*
 * Shows the currently applied hotel filters as a row of removable labels and keeps them in step
 * with the filter base data cached by HotelCache. The list given to the constructor is kept as is,
 * not copied, so refresh and removals change the caller's list as well. Tapping a label's icon
 * clears the matching checked flag in the cached base data, reports a count to
 * HotelListTopFilterCallBack, then removes the label and redraws.
 */
package cn.fenritor.android.hotel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.inter.HotelListTopFilterCallBack;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description：酒店列表上方筛选条件列表适配器
 */

public class HotelListTopFilterAdapter extends RecyclerView.Adapter<HotelListTopFilterAdapter.ViewHolder> {

    /**
     * Labels currently shown; the same list object the caller passed in.
     */
    private List<String> filterList;
    /**
     * Optional listener told when a label is removed; the click handler checks it for null.
     */
    private HotelListTopFilterCallBack topFilterCallBack;

    public HotelListTopFilterAdapter(List<String> filterList,HotelListTopFilterCallBack topFilterCallBack) {
        this.topFilterCallBack = topFilterCallBack;
        this.filterList = filterList;
    }

    /**
     * Replaces the labels only when the new list has items; null or empty input keeps the current
     * labels but still triggers a redraw.
     */
    public void refresh(List<String> filterList){
        if(filterList != null && !filterList.isEmpty()){
            this.filterList.clear();
            this.filterList.addAll(filterList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(),R.layout.hotel_list_top_filter_item,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String filterName = filterList.get(position);
        holder.hotel_list_top_filter_tv.setText(filterName);
        // Only the icon, not the whole row, reacts to taps. The base data is unchecked first, then
        // the callback receives the size before removal, so three labels report 3, and only after
        // that is the label removed.
        holder.hotel_list_top_filter_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilterDataChecked(filterList.get(position));
                if(topFilterCallBack != null){
                    //刷新筛选后数据
                    topFilterCallBack.refreshHotelListView(filterList.size());
                }
                filterList.remove(position);
                notifyDataSetChanged();


            }
        });

    }

    @Override
    public int getItemCount() {
        return filterList.size() == 0 ? 0 : filterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView hotel_list_top_filter_iv;
        TextView hotel_list_top_filter_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            this.hotel_list_top_filter_iv = (ImageView)itemView.findViewById(R.id.hotel_list_top_filter_iv);
            this.hotel_list_top_filter_tv = (TextView)itemView.findViewById(R.id.hotel_list_top_filter_tv);
        }
    }

    /**
     * Searches the cached base data groups in a fixed order: prices by qc, then jjppjh, gjppjh by
     * jc, xjjh by xjmc, hhppjh and ppjh by jc, ztjh by ztjc and finally ssjh by ssjc. It unchecks
     * only the first match and returns at once, so a name present in two groups is cleared only in
     * the earlier one, and a name found nowhere changes nothing.
     */
    public void setFilterDataChecked(String checkedName) {
        HotelBaseDataListResponse baseData = HotelCache.getInstance().getBaseData(false);
        // Without cached base data there is nothing to uncheck, so the call ends here.
        if (baseData == null || "".equals(baseData)) {
            return;
        }
        ArrayList<BaseDataPrice> prices = baseData.getJgjh();
        for (BaseDataPrice baseDataPrice:prices) {
            if(checkedName.equals(baseDataPrice.getQc())){
                baseDataPrice.setChecked(false);
                return;
            }
        }

        ArrayList<BaseDataBrand> economyBrands = baseData.getJjppjh();
        for (BaseDataBrand economyBrand:economyBrands){
            if(checkedName.equals(economyBrand.getJc())){
                economyBrand.setChecked(false);
                return;
            }
        }

        ArrayList<BaseDataBrand> foreignBrands = baseData.getGjppjh();
        for (BaseDataBrand foreignBrand:foreignBrands){
            if(checkedName.equals(foreignBrand.getJc())){
                foreignBrand.setChecked(false);
                return;
            }
        }

        ArrayList<BaseDataStar> stars = baseData.getXjjh();
        for (BaseDataStar baseDataStar:stars){
            if(checkedName.equals(baseDataStar.getXjmc())){
                baseDataStar.setChecked(false);
                return;
            }
        }

        ArrayList<BaseDataBrand> chainBrands = baseData.getHhppjh();
        for (BaseDataBrand chainBrand:chainBrands){
            if(checkedName.equals(chainBrand.getJc())){
                chainBrand.setChecked(false);
                return;
            }
        }

        ArrayList<BaseDataBrand> brands = baseData.getPpjh();
        for (BaseDataBrand brand:brands){
            if(checkedName.equals(brand.getJc())){
                brand.setChecked(false);
                return;
            }
        }

        ArrayList<BaseDataTheme> themes = baseData.getZtjh();
        for (BaseDataTheme baseDataTheme:themes){
            if(checkedName.equals(baseDataTheme.getZtjc())){
                baseDataTheme.setChecked(false);
                return;
            }
        }

        ArrayList<BaseDataFacilitie> facilities = baseData.getSsjh();
        for (BaseDataFacilitie baseDataFacilitie:facilities){
            if(checkedName.equals(baseDataFacilitie.getSsjc())){
                baseDataFacilitie.setChecked(false);
                return;
            }
        }


    }

}
