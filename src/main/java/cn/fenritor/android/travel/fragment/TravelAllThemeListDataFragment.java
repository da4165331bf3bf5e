/*
 * Lists all travel themes under a 全部主题 title bar. onViewCreated first sets up the adapter, then
 * fills it from TravelCache.tripBasicDataResponse if that field is present. Otherwise
 * getTripBasicData fetches the basic data through a ProgressDialog request, stores the reply in
 * the cache and fills the adapter. The adapter must exist before the request starts, because the
 * success callback writes into it.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelAllThemeListDataAdapter;
import cn.fenritor.android.travel.request.TravelGetTripBasicDataRequest;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 全部主题：按主题类型分组列出主题。主题取自缓存的旅游基础数据，没有缓存时先请求基础数据并缓存
 */
public class TravelAllThemeListDataFragment extends BaseFragment {
	@ViewInject(R.id.travel_all_theme_list_data_topview)
	TopView topView;
	@ViewInject(R.id.travel_all_theme_list_data_lv)
	ListView listView;
	TravelAllThemeListDataAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_all_theme_list_data_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		topView.setTitle("全部主题");
		adapter = new TravelAllThemeListDataAdapter(getActivity());
		listView.setAdapter(adapter);
		// A non-null cached reply is used without any request, even if its theme list is empty.
		TravelGetTripBasicDataResponse basicDataResponse = TravelCache.getInstance().tripBasicDataResponse;
		if (basicDataResponse != null) {
			adapter.refreshData(basicDataResponse.getZtlxjh());
		} else {
			getTripBasicData();
		}
	}

	/**
	 * Caches the reply the same way as TravelLogic.cacheTravelRouteScreenData, then shows its
	 * themes.
	 */
	private void getTripBasicData() {
		TravelGetTripBasicDataRequest request = new TravelGetTripBasicDataRequest();
		// The body is the XML of a request with only the shared fields, sent by a client built for
		// VeApplication.getAppTravelType().
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripBasicData(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				TravelGetTripBasicDataResponse response = PraseUtils.parseJson(json, TravelGetTripBasicDataResponse.class);
				if (response.isSuccess()) {
					// addDefault runs before caching, so both cache fields hold the reply with its
					// defaults already added.
					response.addDefault();
					// The same object goes into both fields, so a change made through one is seen
					// through the other.
					TravelCache.getInstance().travelRouteScreenResponse = response;
					TravelCache.getInstance().tripBasicDataResponse = response;
					adapter.refreshData(response.getZtlxjh());
				} else {
					// On a failed reply only rtp is toasted and nothing is cached, so the next
					// time the view is created it asks again.
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure only toasts msg, leaving the cache and the adapter as they
				// were.
				ToastUtils.Toast_default(msg);
			}
		});
	}
}
