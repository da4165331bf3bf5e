/*
 * Shows a horizontal row of trip segment tabs labelled "行程1", "行程2" and so on, one per entry of
 * the cached segment list, or a single tab when that list is null or empty. addTravel rebuilds
 * every label from number, and removeitm drops one tab and renumbers the later ones so the labels
 * stay consecutive.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalTravelitemsAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalTravelitemsFragment extends BaseFragment {
    @ViewInject(R.id.travelandapproval_addtravel_listview)
    HorizontalListView listView;
    @ViewInject(R.id.travelandapproval_addtravel_addimg)
    ImageView addimg;

    TravelAndApprovalTravelitemsAdapter adapter;
    List<String> datas;

    List<TravelAndApprovalAddApplyTravelinfos> xcjh;

    /**
     * Tab count; starts as the cached segment count, or 1 when that list is null or empty.
     */
    int number;
    /**
     * Read from the cache once, when the fragment object is built.
     */
    int currentpager=ApprovalCache.getInstance().currentTravel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_travelitems_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xcjh=ApprovalCache.getInstance().travelinfoses;
        if(xcjh!=null&&!xcjh.isEmpty()){
            number=xcjh.size();
        }else{
            number=1;
        }
        adapter = new TravelAndApprovalTravelitemsAdapter(getActivity());
        listView.setAdapter(adapter);
        addTravel();
        addimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button acts only when isEdit() returns true.
                if(isEdit()){
                    number++;
                    addTravel();
                    addTravelDx();
                    ApprovalCache.getInstance().currentTravel=number;
                    currentpager++;
                    ApprovalCache.getInstance().currentTravel=currentpager;
                }
            }
        });
    }

    /**
     * Replaces datas with a fresh list each time; for example number 3 gives "行程1", "行程2", "行程3".
     */
    private void addTravel() {
        datas = new ArrayList<String>();
        for (int i = 0; i < number; i++) {
            String info = "行程" + (i + 1);
            datas.add(info);
        }
        adapter.refreshAdapter(datas);
    }
    private void addTravelDx() {
    }

    private boolean isEdit() {

        return false;
    }

    /**
     * 移除页卡
     */
    public void removeitm(int index) {
        // Requires onViewCreated to have built datas, and index must lie within it. Example: with
        // tabs 行程1 to 行程3, removing index 1 leaves number 2 and [行程1, 行程3], which changeTravel
        // turns into [行程1, 行程2].
        number--;
        currentpager--;
        datas.remove(index);
        changeTravel(index);
        adapter.refreshAdapter(datas);
    }

    private void changeTravel(int index) {
        // Relabels from the removed index onward; number must already be decremented so that it
        // equals the list size.
        for (int i = index; i < number; i++) {
            String info = "行程" + (i + 1);
            datas.set(i, info);
        }
    }
}
