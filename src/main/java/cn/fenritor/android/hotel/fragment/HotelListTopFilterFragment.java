/*
 * Shows the current filter choices as a horizontal row of items. getTopFilterData turns the cached
 * base data into a list of labels, and the adapter renders that list and reports through the
 * callback supplied from outside. refreshRecycleViewData rebuilds the list from the cache after
 * the choices change.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.HotelListTopSpaceItemDecoration;
import cn.fenritor.android.hotel.adapter.HotelListTopFilterAdapter;
import cn.fenritor.android.hotel.inter.HotelListTopFilterCallBack;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class HotelListTopFilterFragment extends Fragment{
    private RecyclerView hotel_list_top_filter_rl;

    private HotelListTopFilterCallBack topFilterCallBack;

    /**
     * Must be called before onCreateView. initData passes the current value to the adapter's
     * constructor, and a later call does not reach an adapter that is already built.
     */
    public void setHotelListTopFilterInterface(HotelListTopFilterCallBack listTopFilterCallBack){
        topFilterCallBack = listTopFilterCallBack;
    }
    private HotelListTopFilterAdapter filterAdapter;
    private HotelCache dataCatch=HotelCache.getInstance();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.hotel_list_top_filter_layout,null);
        hotel_list_top_filter_rl= (RecyclerView)rootView.findViewById(R.id.hotel_list_top_filter_rl);
        initData();
        return rootView;
    }
    private void initData() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotel_list_top_filter_rl.setLayoutManager(layoutManager);
        List<String> filterData=getTopFilterData();
        filterAdapter=new HotelListTopFilterAdapter(filterData,topFilterCallBack);
        hotel_list_top_filter_rl.addItemDecoration(new HotelListTopSpaceItemDecoration(12));
        hotel_list_top_filter_rl.setAdapter(filterAdapter);
    }
    /**
     * Only valid after onCreateView has created filterAdapter.
     */
    public void refreshRecycleViewData(){
        List<String> topFilterData=getTopFilterData();
        filterAdapter.refresh(topFilterData);
    }
    public List<String>  getTopFilterData(){
        List<String> list=new ArrayList<String>();
        String screenValue= HotelSearchLogic.formatScreenChooseShowValue(dataCatch
                .getBaseData(false));
        // A null result or the catch-all 不限 value gives an empty list. Otherwise the text is split
        // on commas, so "A,B" gives two items, and a trailing comma adds no empty item because
        // String.split drops trailing empty strings.
        if(screenValue==null||"不限".equals(screenValue)){
            return list;
        }else{
            String[] scrValueList=screenValue.split(",");
            for(int i=0;i<scrValueList.length;i++){
                list.add(scrValueList[i]);
            }
            return list;
        }
    }
}
