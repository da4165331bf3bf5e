/*
 * Shows one page of up to ten themes as a grid inside the pager built by TicketMenuFragment. The
 * constructor copies its slice and stores it, with the page number, in the arguments. onCreateView
 * reads them back, builds the adapter and registers the grid with the pager at page - 1.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.ticket.adapter.TicketMenuGridViewAdapter;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TicketMenuGridViewFragment extends BaseFragment {
/**
 * Used when the system recreates the fragment; the themes and page then come only from the
 * arguments.
 */
public TicketMenuGridViewFragment(){	
}
    
	ScrollViewForGridView scrollViewForGridView;
	
	public TicketMenuGridViewFragment(ArrayList<Theme> list,ViewPagerForScrollView view_page,int page) {
		super();
		this.view_page = view_page;
		this.page = page;
		if(list!=null){
			int totoalCount = list.size(); 
			// The slice ends at the smaller of page * 10 and the list size. Page 3 of 23 themes
			// copies indexes 20 to 22.
			int i = page*10>totoalCount?totoalCount:page*10;
			for(int temp = (page-1)*10;temp<i;temp++){
				array.add(list.get(temp));
			}
		}
		Bundle args = new Bundle();
		// Stored so the slice survives recreation; saving it needs every Theme element to be
		// serializable.
		args.putSerializable("array", array);
		args.putInt("page", page);
		setArguments(args);
	}

	ViewPagerForScrollView view_page;
	
	ArrayList<Theme> array = new ArrayList<>();
	
	int page;
	
	TicketMenuGridViewAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// A fragment the system recreates gets its themes and page back from the arguments, and
		// its pager is the container it is put in.
		if (getArguments() != null) {
			array = (ArrayList<Theme>) getArguments().getSerializable("array");
			page = getArguments().getInt("page");
		}
		if (view_page == null && container instanceof ViewPagerForScrollView) {
			view_page = (ViewPagerForScrollView) container;
		}
		scrollViewForGridView = (ScrollViewForGridView) inflater.inflate(R.layout.ticket_grid_view_fragment, container,false);
		adapter = new TicketMenuGridViewAdapter(getActivity());
		scrollViewForGridView.setAdapter(adapter);
		adapter.resreshView(array);
		
		if(view_page!=null){
			// The one-based page maps to pager position page - 1.
			view_page.setObjectForPosition(scrollViewForGridView, page-1);		
		}
		return scrollViewForGridView;
	}

}
