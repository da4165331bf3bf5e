/*
 * One page of a recommendation pager showing products in a grid. It is made with its 1-based page
 * number and the pager. onCreateView creates an empty adapter and registers the grid, and the host
 * then pushes products through refreshData.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.travel.adapter.RecommendGridviewAdapter;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class RecommendGridView extends BaseFragment {
	int modle;
	ScrollViewForGridView gridView;
	RecommendGridviewAdapter adapter;
	GetSpecialTripProductListResponse response;
	ArrayList<ProductInfo> list;
	ViewPagerForScrollView viewPager;
	public RecommendGridView() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		gridView = (ScrollViewForGridView) inflater.inflate(R.layout.recommend_grid_view_fragment,container, false);
		initView();
		if(viewPager != null){
			// Registers the grid at modle-1, so modle is 1-based; the no-arg constructor leaves
			// the pager null and skips this.
			viewPager.setObjectForPosition(gridView, modle - 1);
		}
		return gridView;
	}

	
	public RecommendGridView(int model,ViewPagerForScrollView viewPager) {
		super();
		this.modle = model;
		this.viewPager = viewPager;
	}

	/**
	 * The adapter starts with no items, and data arrives only through refreshData.
	 */
	private void initView() {
		adapter=new RecommendGridviewAdapter(getActivity());
		gridView.setAdapter(adapter);
    }

	//刷新适配器数据
	public void refreshData(ArrayList<ProductInfo> arr){
		// The adapter is created in onCreateView, so this must not be called before the view
		// exists.
		adapter.refreshData(arr);
	}

}
