/*
 * Handles the two bottom buttons of the contrast list screen. The host must be
 * TravelProductContrastListActivity, because every click casts getActivity() to it. Delete removes
 * each chosen history entry from the activity's list and from the database, then asks the
 * activity's list fragment to redraw. Start compare needs at least two chosen entries. It opens
 * TravelProductContrastDetailsActivity with the first two route numbers as extras fxlbh and sxlbh,
 * the same keys that TravelProductContrastDetailsDataFragment reads from its activity's Intent.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.travel.activity.TravelProductContrastDetailsActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelProductContrastListBottomButtonFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.travel_product_contrast_list_bottom_delete_tv)
    TextView delete_tv;
    @ViewInject(R.id.travel_product_contrast_list_bottom_start_contrast_tv)
    TextView start_contrast_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_product_contrast_list_bottom_button_fragment,container, false);
        x.view().inject(this, view);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 设置监听
        delete_tv.setOnClickListener(this);
        start_contrast_tv.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 删除选中的产品
            case R.id.travel_product_contrast_list_bottom_delete_tv:
                ArrayList<TravelContrastProductHistory> histories = ((TravelProductContrastListActivity) getActivity()).getHistoryDatas();
                if(histories != null && histories.size() > 0){
                    // Entries are removed while indexing forward, so i is stepped back after each
                    // removal. With [a*, b*, c] where * marks chosen, removing a at i=0 shifts b
                    // to index 0; i-- and then i++ check index 0 again, whereas without the step
                    // back b would be skipped.
                    for (int i = 0; i < histories.size(); i++) {
                        TravelContrastProductHistory history = histories.get(i);
                        if(history.isChoose()){
                            histories.remove(history);
                            // The database row is deleted by the entry's route number right after
                            // the entry is removed from the in-memory list.
                            VeDbUtils.deleteContrastProduct(history.getXlbh());
                            i--;
                        }
                    }
                }
                // 刷新界面显示
                ((TravelProductContrastListActivity) getActivity()).listDataFragment.refreshDataShow();
                break;
            case R.id.travel_product_contrast_list_bottom_start_contrast_tv:
                // 开始产品比价,判断是否已选择两个产品
                if(((TravelProductContrastListActivity) getActivity()).hasChoosedNumber() < 2){
                    ToastUtils.Toast_default("请选择两个产品进行对比!");
                }else{
                    jumpToNextActivity();
                }
                break;
        }
    }

    /**
     * 取前两个已选择的线路编号，跳转到产品对比详情页
     */
    private void jumpToNextActivity() {
        StringBuffer xlbh = new StringBuffer();
        // 遍历集合，拼接已选择的线路编号
        ArrayList<TravelContrastProductHistory> histories = ((TravelProductContrastListActivity) getActivity()).getHistoryDatas();
        for (int i = 0; i < histories.size(); i++) {
            TravelContrastProductHistory history = histories.get(i);
            if(history.isChoose()){
                // Each chosen route number gets a trailing "-"; for chosen A, B and C this builds
                // "A-B-C-".
                xlbh.append(history.getXlbh()).append("-");
            }
        }
        // String.split drops the trailing empty piece, so "A-B-C-" gives [A, B, C], and A and B
        // become fxlbh and sxlbh. Reading index 1 relies on the caller having checked that at
        // least two entries are chosen.
        String[] xlbhs = xlbh.toString().split("-");
        String fxlbh = xlbhs[0];
        String sxlbh = xlbhs[1];

        // 跳转到产品对比详情页
        Intent intent = new Intent(getActivity(), TravelProductContrastDetailsActivity.class);
        intent.putExtra("fxlbh", fxlbh);
        intent.putExtra("sxlbh", sxlbh);
        startActivity(intent);
    }
}
