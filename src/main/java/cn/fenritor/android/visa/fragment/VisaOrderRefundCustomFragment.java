/*
 * Shows the refund's people in a list sized to sit inside a scroll view. setData must run first,
 * after onCreateView, because it creates the adapter that refreshAdapter then feeds; calling
 * refreshAdapter earlier finds a null adapter.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaOrderRefundPeopleInfoAdapter;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderRefundCustomFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_custominfo_listview)
    ListViewForScrollView cusListview;
    VisaOrderRefundPeopleInfoAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_custom_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    /**
     * Each call builds a fresh adapter and attaches it, replacing any earlier one.
     */
    public void setData(ArrayList<VisaOrderRefundDetails> list) {
        adapter = new VisaOrderRefundPeopleInfoAdapter(getActivity(),list);
        cusListview.setAdapter(adapter);
    }

    public void refreshAdapter(ArrayList<VisaOrderRefundDetails> list) {
        // Reuses the adapter from setData and only passes it the new list.
        adapter.updateData(list);
    }
}
