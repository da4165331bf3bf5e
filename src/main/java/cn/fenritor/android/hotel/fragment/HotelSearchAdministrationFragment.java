/*
 * Shows district keyword groups for the search destination in a pull-to-refresh expandable list,
 * with every group kept open. onCreateView binds an adapter with no data, then fills it from the
 * district list in HotelCache if one is there, or requests it through HotelKeyWordLogic if not. A
 * successful, non-empty reply is stored back in the cache so that later views skip the request,
 * and each fill ends with lockExpendList. ContentErrorLayout switches between the loading image,
 * the list and a failure message.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.adapter.HotelSearchAdminisFragmentAdapter;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import cn.fenritor.android.hotel.logic.HotelKeyWordLogic;
import cn.fenritor.android.hotel.response.DistrictResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class HotelSearchAdministrationFragment extends BaseFragment {
	private ContentErrorLayout contenterrorlayout;
	private PullToRefreshExpandableListView listView;
	private HotelSearchAdminisFragmentAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_administration_fragment_layout, container, false);
		contenterrorlayout = (ContentErrorLayout) view.findViewById(R.id.hotel_search_administration_fragment_contenterrorlayout);
		listView = (PullToRefreshExpandableListView) view.findViewById(R.id.hotel_search_administration_fragment_listview);
		adapter = new HotelSearchAdminisFragmentAdapter(getActivity(), null, listView);
		listView.getRefreshableView().setAdapter(adapter);
		listView.getRefreshableView().setGroupIndicator(null);
		listView.getRefreshableView().setDivider(null);
		contenterrorlayout.init(listView, 1);
		ArrayList<BaseDataKeyWord> datas = HotelCache.getInstance().getDistrictData();
		// On a cache hit the cached districts are shown with no network call.
		if(datas!=null&&!datas.isEmpty()){
			adapter.updateData(datas);
			lockExpendList();
		}else{
			refreshView();
		}
		return view;
	}
	/**
	 * 锁定扩展视图； 
	 */
	private void lockExpendList(){
	 	// Counts groups from the adapter that was just filled, so this must run after updateData.
	 	int count = listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++) {
			listView.getRefreshableView().expandGroup(i);
		}
		listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;// 返回true表示点击group不收缩
			}
		});
	}
	/**
	 * 请求行政区域接口
	 */
	public void refreshView() {
		contenterrorlayout.showGif(R.mipmap.icon_req);
		// The city id comes from the cached search state, so that state must be set before this
		// runs.
		HotelKeyWordLogic.getDistrictData(getActivity(), HotelCache.getInstance().getCacheSearch().getDesCityId(), new DataCallBack() {

			@Override
			public void execute(String json) {
				// The loading image is replaced as soon as any reply arrives, before parsing.
				contenterrorlayout.setSuccessViewShow();
				DistrictResponse rep = PraseUtils.parseJson(json, DistrictResponse.class);
				if (rep.isSuccess()) {
					ArrayList<BaseDataKeyWord> areas = rep.getAllDatas();
					// An empty list is shown as a failure message and is not cached, so the next
					// view requests it again.
					if (!areas.isEmpty()) {
						// 将搜索数据存入缓存
						HotelCache.getInstance().setDistrictData(areas);
						contenterrorlayout.setSuccessViewShow();
						adapter.updateData(areas);
						lockExpendList();
					} else {
						contenterrorlayout.setFailViewShow("暂无数据!");
					}
				} else {
					// The reply's own failure text is shown as the message.
					contenterrorlayout.setFailViewShow(rep.getRtp());
				}
			}
		});
	}

}
