/*
 * Shows the user's past visa country picks as a horizontal strip read from the local xUtils
 * database, newest first and at most 20, and hides the whole strip when there are none.
 * onCreateView injects the annotated views, and onViewCreated loads the strip once and wires the
 * delete area, which empties both the stored rows and the shown list. refreshHistorylist is public
 * and can be called again to reload the strip; it relies on the injected views, so it works only
 * after onCreateView.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.visa.adapter.VisaCountryHistoryHorizontalAdapter;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSelectCountryHistoryFragment extends BaseFragment {
    @ViewInject(R.id.visa_selectcountry_history_fragment_listview)
    HorizontalListView horizontalListView;
    @ViewInject(R.id.visa_selectcountry_history_fragment_rootview)
    LinearLayout rootview;
    @ViewInject(R.id.visa_selectcountry_history_fragment_delete_layout)
    LinearLayout delete_layout;
    private VisaCountryHistoryHorizontalAdapter horizontalAdapter;
    /**
     * Replaced on every refreshHistorylist call; the delete handler clears this same list and then
     * passes it to the adapter.
     */
    List<VisaCountryHistory> histories;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.visa_selectcountry_history_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the delete listener is set; the views are already injected because
        // onCreateView ran first.
        refreshHistorylist();
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory list is emptied and the stored rows deleted before the adapter is
                // updated, so the strip and the database both end up empty before the root view is
                // hidden.
                histories.clear();
                VeDbUtils.deleteAll(VisaCountryHistory.class);
                horizontalAdapter.update(histories);
                rootview.setVisibility(View.GONE);
            }
        });
    }
    /**
     * When the query yields no rows the strip is hidden and no new adapter is made, so any earlier
     * adapter stays attached.
     */
    public void refreshHistorylist(){
        histories=getCountryHistory();
        if(!histories.isEmpty()){
            rootview.setVisibility(View.VISIBLE);
            horizontalAdapter=new VisaCountryHistoryHorizontalAdapter(getActivity(),histories);
            horizontalListView.setAdapter(horizontalAdapter);
        }else {
            rootview.setVisibility(View.GONE);
        }
    }

    /**
     * 获取国家选择历史记录
     */
    public ArrayList<VisaCountryHistory> getCountryHistory(){
        DbManager xDbManager = VeApplication.getXDbManager(2);
        ArrayList<VisaCountryHistory> arrayList=new ArrayList<>();
        try {
            Selector<VisaCountryHistory> selector = xDbManager.selector(VisaCountryHistory.class);
            // orderBy with true sorts by createDate descending, so the newest picks come first;
            // the code below keeps only the first 20, e.g. 35 rows give the 20 newest and 7 rows
            // give all 7.
            selector.orderBy("createDate",true);
            List<VisaCountryHistory> histories = selector.findAll();
            if(histories!=null){
                if(histories.size()>20){
                    for (int i=0 ;i<20;i++){
                        arrayList.add(histories.get(i));
                    }
                }else{
                    arrayList.addAll(histories);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return  arrayList;
    }
}
