/*
 * Shows one page of a paged menu grid, holding at most eight modules of a shared list. The
 * constructor copies that page's slice, and onCreateView binds it to an adapter and registers the
 * grid with the pager at position type-1.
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
import cn.fenritor.android.travel.adapter.MenuGridViewAdapter;
import cn.fenritor.android.travel.entity.Module;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MenuGridViewFragment extends BaseFragment{
	int type;
	ScrollViewForGridView gridView;
	MenuGridViewAdapter adapter;
	ArrayList<Module> arr=new ArrayList<Module>();
	ViewPagerForScrollView viewpage;
	
	public MenuGridViewFragment(){}
	
	/**
	 * type is the 1-based page number. Page n takes indices (n-1)*8 up to min(n*8, size). For
	 * example, 19 modules on page 3 give indices 16–18, so three items. A null list leaves the
	 * page empty.
	 */
	public MenuGridViewFragment(int type, ArrayList<Module> modules,ViewPagerForScrollView viewpage){
		this.type=type;
		this.viewpage = viewpage;
		if(modules!=null){
			int totoalCount=modules.size();
			int j=totoalCount;
			if(type*8>totoalCount){
				j=totoalCount;
			}else j=type*8;
			for(int i=(type-1)*8;i<j;i++)
				arr.add(modules.get(i));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		gridView = (ScrollViewForGridView) inflater.inflate(R.layout.grid_view_fragment, container,false);
		adapter= new MenuGridViewAdapter(arr, getActivity());
		gridView.setAdapter(adapter);
		if (viewpage != null) {
			if (type > 0) {
				// Registration happens only for page numbers above 0, so the no-arg constructor
				// (type 0, pager null) never registers.
				viewpage.setObjectForPosition(gridView, type - 1);
			}
		}
		return gridView;
	} 
}
