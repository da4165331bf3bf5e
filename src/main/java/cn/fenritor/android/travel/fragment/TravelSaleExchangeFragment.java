/*
 * Shows a grid of recommended products that the host supplies through refreshView, and opens the
 * sale-exchange list activity when the right arrow is tapped. The grid and its adapter are created
 * in onCreateView, so refreshView only works once the view exists.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.activity.TravelSaleExchangeListActivity;
import cn.fenritor.android.travel.adapter.RecommendGridviewAdapter;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelSaleExchangeFragment extends BaseFragment {
    ScrollViewForGridView gridView;
    RecommendGridviewAdapter adapter;
    @ViewInject(R.id.travel_sale_exchange_arrow_right)
    ImageView arrow_right;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.travel_sale_exchange_fragment,container,false);
        x.view().inject(this,view);
        // The grid is looked up by id rather than through @ViewInject.
        gridView= (ScrollViewForGridView) view.findViewById(R.id.travel_sale_exchange_grid_view);
        adapter=new RecommendGridviewAdapter(getActivity());
        gridView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set here because arrow_right is injected in onCreateView.
        arrow_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), TravelSaleExchangeListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter is null before onCreateView, so calling this earlier throws.
     */
    public void refreshView(ArrayList<ProductInfo> list){
        adapter.refreshData(list);
    }

}
