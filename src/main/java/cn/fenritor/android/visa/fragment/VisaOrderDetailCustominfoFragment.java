/*
 * Shows an order's traveller list in a list view sized for use inside a scroll view, through
 * VisaPeopleInfosAdapter. setData builds and attaches a new adapter, while refreshAdapter pushes a
 * list into the existing one, so setData must run first.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaPeopleInfosAdapter;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailCustominfoFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_custominfo_listview)
    ListViewForScrollView cusListview;

    VisaPeopleInfosAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_custom_fragment, container, false);
        x.view().inject(this,view);
        return view;
    }


    public void setData(List<VisaOrderDetailInfo> list ) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException. It must run after onCreateView has injected cusListview.
        this.adapter = new VisaPeopleInfosAdapter(getActivity(), (ArrayList<VisaOrderDetailInfo>) list);
        cusListview.setAdapter(adapter);
    }
    public void refreshAdapter(List<VisaOrderDetailInfo> list){

        // Uses the adapter created by setData. Before that the field is null.
        this.adapter.updateData((ArrayList<VisaOrderDetailInfo>)list);
    }

}
