/*
 * Shows trip search results in a grid and a list, with visibility set by the type stored in
 * TravelCache. onViewCreated creates the adapters first and then applies that visibility.
 * getRequestData, called from outside with the search text, sends a trip search that carries the
 * city id from TravelCache. On success it passes jqjh to the list adapter and lxjh to the grid
 * adapter.
 */
package cn.fenritor.android.travel.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.ListViewAdapter;
import cn.fenritor.android.travel.adapter.SearchAdapter;
import cn.fenritor.android.travel.request.SearchTripRequest;
import cn.fenritor.android.travel.response.SearchTripResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelKeywordFragment extends BaseFragment{

	@ViewInject(R.id.travel_keyword_grid_view)
	ScrollViewForGridView gridView;
	@ViewInject(R.id.travel_keyword_list_view)
	ListViewForScrollView listView;
	ListViewAdapter adapter;
	SearchAdapter searchAdapter;
	
	/**
	 * A single request object is reused by every getRequestData call; its value and cfcs are
	 * overwritten each time.
	 */
	SearchTripRequest request = new SearchTripRequest();
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_keyword_fragment, container, false);
		// Fills the @ViewInject fields that initWidth and initView rely on.
		x.view().inject(TravelKeywordFragment.this, view);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initWidth();
		initView();
	}
	
	private void initWidth() {
		adapter = new ListViewAdapter(getActivity());
		listView.setAdapter(adapter);
		new ArrayList<>();
		searchAdapter = new SearchAdapter(getActivity());
		gridView.setAdapter(searchAdapter);
		// A ColorDrawable of color 0 is fully transparent, so pressed grid cells show no selector
		// highlight.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
				
			}
		});
		
	}
	
	private void initView() {
		// Type 0 shows the grid and leaves the list as laid out; 1 or 2 hide the grid and show the
		// list; 3 hides both; any other value hides only the grid.
		int type = TravelCache.getInstance().type;
		if(type==0){
			gridView.setVisibility(View.VISIBLE);
		}else{
			gridView.setVisibility(View.GONE);
			if(1==type||2==type){
				listView.setVisibility(View.VISIBLE);
			}else if(3==type){
				listView.setVisibility(View.GONE);
			}
		}
	}
	
	public void refreshKeyWordShow(String key){
	}
	
	public void getRequestData(String value){
		request.setValue(value);
		// TravelCache's cityContent must be set before this runs, since its city id is read here.
		request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
		Log.i("xml",request.toXML());
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchTrip(request.toXML())
				, new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public String onSuccess(String json) {
						Log.i("json",json);
						SearchTripResponse response = PraseUtils.parseJson(json, SearchTripResponse.class);
						// Both adapters are refreshed only when the parsed reply reports success;
						// otherwise the previous results stay on screen.
						if(response.isSuccess()){
							adapter.refresh(response.getJqjh());
							searchAdapter.refreshData(response.getLxjh());
						}
						return null;
					}
					
					@Override
					public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
					}
				});
	}
}
