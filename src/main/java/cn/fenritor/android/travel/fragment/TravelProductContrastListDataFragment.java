/*
 * Shows the saved contrast-product history in a ListView through
 * TravelProductContrastListDataAdapter, with a no-data image that starts hidden. onCreateView
 * creates the adapter and at once loads the history from TravelLogic. The other methods all go
 * through the adapter, so they work only after the view is created. The bottom button fragment
 * calls refreshDataShow on this fragment after deleting entries.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.adapter.TravelProductContrastListDataAdapter;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

/**
 * 对比产品数据列表展示Fragment
 */
public class TravelProductContrastListDataFragment extends BaseFragment{

    ListView listView;
    ImageView no_data_img;
    /**
     * Set by setHistories but replaced whenever refreshView reloads from TravelLogic;
     * getHistoryDatas returns the adapter's list, not this field.
     */
    ArrayList<TravelContrastProductHistory> histories;

    TravelProductContrastListDataAdapter adapter;


    public void setHistories(ArrayList<TravelContrastProductHistory> histories) {
        this.histories = histories;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_product_contrast_list_data_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.travel_product_contrast_list_data_listview);
        no_data_img = (ImageView) view.findViewById(R.id.travel_product_contrast_no_data_img);
        // 默认不显示
        no_data_img.setVisibility(View.GONE);
        adapter = new TravelProductContrastListDataAdapter(getActivity());
        listView.setAdapter(adapter);
        // refreshView uses adapter, so it must run after the adapter is created and attached
        // above.
        refreshView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshView() {
        histories = TravelLogic.getContrastProductHistory();
        adapter.refreshData(histories);
    }
    public void refreshNoProductImg() {
        no_data_img.setVisibility(View.VISIBLE);
    }

    public ArrayList<TravelContrastProductHistory> getHistoryDatas() {
        return adapter.getList();
    }

    public int hasChoosedNumber() {
        return adapter.hasChoosedNumber();
    }

    /**
     * Only notifies the adapter and does not reload from TravelLogic, so it reflects in-place
     * changes to the adapter's list. The no-data image is shown when that list is empty, but
     * nothing here hides it again.
     */
    public void refreshDataShow() {
        // 1，刷新列表显示
        adapter.notifyDataSetChanged();
        // 2，如果列表中无数据，展示“暂时无对比产品图片”
        if(adapter.getList().size() == 0)
            refreshNoProductImg();
    }
}
