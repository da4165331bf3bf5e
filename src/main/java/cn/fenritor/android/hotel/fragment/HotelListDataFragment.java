/*
 * Loads hotel search results one page at a time into a pull-up list, using the GetHotelListRequest
 * shared through HotelCache. refreshHotelData writes the page window into that request and stores
 * the check-in day and night count in the cache. It then picks the full-list or agreement-list
 * request by model and, on success, updates total, the hosting activity's top count, and the
 * adapter. Loading more pages is not done here: the pull listener works out the next start and
 * passes it to the hosting activity's refreshView. When a search finds nothing, an extra button
 * can run queryAll, which clears the filters and reloads from the first row.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.adapter.HotelListDataAdapter;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 酒店列表数据管理
 */
public class HotelListDataFragment extends Fragment {
	/**
	 * Page size. The next start is the current start plus this value; for example, with total 45
	 * pulls request starts 20 and then 40, and the next pull (start 60) shows the finished toast.
	 */
	private final int count = 20;
	private ContentErrorLayout contentLayout;
	private HotelListDataAdapter adapter;
	private HotelInter.HotelListAllCallBack listAllCallBack;
	/**
	 * This is the same request object that HotelCache holds, so the start, count and xyjdlx values
	 * set here are seen by any other code that uses the cache.
	 */
	private GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
	private PullToRefreshListView listView;
	/**
	 * Result count from the last successful response; it stays 0 until then, and it is the only
	 * limit on loading more pages.
	 */
	private int total;
	/**
	 * Comes from the "MODEL" argument and defaults to 0. Values 0 and 3 request the full hotel
	 * list; any other value is sent as xyjdlx to the agreement-list request, and only value 1
	 * updates the top count of HotelAgreementListActivity.
	 */
	int model = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if(getArguments()!=null){
			model = getArguments().getInt("MODEL", 0);
		}
		
		View view = inflater.inflate(R.layout.hotel_list_data_fragment, container, false);
		initWidget(view);
		// The first load replaces the list, starting at row 0.
		refreshHotelData(false, 0);
		return view;
	}

	private void initWidget(View view) {
		contentLayout = (ContentErrorLayout) view.findViewById(R.id.hotel_list_data_fragment_content_layout);
		listView = new PullToRefreshListView(getActivity());
		
		contentLayout.init(listView, 0);
		
		// Only pulling from the end is enabled, so the pull gesture serves only to load the next
		// page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new HotelListDataAdapter(getActivity(), model);
		request.setStart(0);
		request.setCount(count);
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The next start comes from the request's current start, so the page number
				// advances only after refreshHotelData has written the new start.
				int start = request.getStart()+count;
				if(total>start){
					if(getActivity() instanceof HotelListActivity){
						((HotelListActivity) getActivity()).refreshView(true, start);
					}else if (getActivity() instanceof HotelAgreementListActivity) {
						((HotelAgreementListActivity) getActivity()).refreshView(true, start);
					}
				}else {
					ToastUtils.Toast_default("数据已加载完成");
					// When there is nothing more to load, the indicator is closed here after the
					// toast, because no request is sent.
					listView.onRefreshComplete(1000);
				}
			}
		});
		contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				// The retry button always reloads the first page and replaces the list.
				refreshHotelData(false, 0);
				
			}
		});
		view.findViewById(R.id.hotel_list_data_fragment_backtotop).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Jumps to the top by selecting position 0 on the ListView inside the pull
				// wrapper.
				listView.getRefreshableView().setSelection(0);
			}
		});
	}
	
	public int getTotal() {
		return total;
	}
	
	/**
	 * 刷新数据
	 * @param isAdd 是否加载更多数据
	 * @param start 刷新数据的起始位值
	 */
	public void refreshHotelData(final boolean isAdd,final int start){
		// Both values must be set before toXML, so the request carries the page window.
		request.setStart(start);
		request.setCount(count);
		HotelCache.getInstance().setCheckInDay(request.getRzrq());
		// The night count is VeDate.getDays of the request's ldrq and rzrq, cut to an int, and
		// stored in the cache with the check-in day on every load, including load-more.
		int night = (int) VeDate.getDays(request.getLdrq(), request.getRzrq());
		HotelCache.getInstance().setNightCount(night);
		
		RequestParams params;
		// Models 0 and 3 use getHotelList; every other model first writes itself into xyjdlx and
		// then uses getHotelList_xyjdlb.
		if(0==model || 3 ==model){//查看所有酒店
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList(request.toXML());
		}else {//请求协议酒店数据
			request.setXyjdlx(String.valueOf(model));
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList_xyjdlb(request.toXML());
		}
		// The list view is shown before the request, so an earlier failure view does not stay on
		// screen while loading.
		contentLayout.setSuccessViewShow();
		new ProgressDialog(getActivity(), true, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				if(getActivity()!=null&&!getActivity().isFinishing()){
					// The pull indicator is closed on every successful response, both first page
					// and load-more.
					listView.onRefreshComplete();
					HotelListResponse response = PraseUtils.parseJson(json, HotelListResponse.class);
					if(response.isSuccess()){
						// total is stored before the top view and before the load-more check in
						// onRefresh use it.
						total = response.getTotal();
						if(getActivity() instanceof HotelListActivity){
							((HotelListActivity) getActivity()).refreshTopView(total);
						}else if (getActivity() instanceof HotelAgreementListActivity) {
							if(1==model){
								((HotelAgreementListActivity) getActivity()).refreshTopView(total);
							}
						}
					    // A total of zero shows the no-data message, but the adapter below is
					    // still refreshed with the response's jdjh.
					    if(total==0){
					    	// Only when isNoConditions() returns true is the "查看所有酒店" button
					    	// offered, which runs queryAll and resets the hosting activity's
					    	// filter flag.
					    	if (request.isNoConditions()) {
					    		contentLayout.setFailViewShowMesage(R.mipmap.no_data, "未找到满足条件的酒店");
					    		contentLayout.setOtherButtonOnclickListener("查看所有酒店", new ContentErrorLayoutInterface() {
									
									@Override
									public void doButtonOnclick() {
										queryAll();
										if(getActivity() instanceof HotelListActivity){
											((HotelListActivity) getActivity()).refreshScreenFlag();
										}else if (getActivity() instanceof HotelAgreementListActivity) {
											((HotelAgreementListActivity) getActivity()).refreshScreenFlag();
										}
									}
								});
							}else{
								contentLayout.setFailViewShowMesage(R.mipmap.no_data, "未找到满足条件的酒店");
								// Passing empty text and a null listener clears any extra button
								// left from an earlier response.
								contentLayout.setOtherButtonOnclickListener("", null);
							}
						}
					    
						// The caller's isAdd flag is passed on with the page's jdjh, so a
						// load-more and a fresh search reach the adapter the same way.
						adapter.refresh(response.getJdjh(), isAdd);
					}else {
						// A failed response sets the hosting activity's top count to 0, following
						// the same model-1 rule for the agreement activity.
						if(getActivity() instanceof HotelListActivity){
							((HotelListActivity) getActivity()).refreshTopView(0);
						}else if (getActivity() instanceof HotelAgreementListActivity && 1==model) {
							((HotelAgreementListActivity) getActivity()).refreshTopView(0);
						}
						contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, response.getRtp());
						contentLayout.setOtherButtonOnclickListener("", null);
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				if(getActivity()!=null&&!getActivity().isFinishing()){
					// With a network connection, the failure view offers a refresh; without one,
					// it sets up a "去设置" button that calls CommonlyLogic.jumpActivity.
					if(CommonlyLogic.isNetworkConnected(getActivity())){
						contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
					}else {
						contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
						contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
 							
 							@Override
 							public void doButtonOnclick() {
 								CommonlyLogic.jumpActivity(getActivity());
 							}
 						});
					}
					contentLayout.setOtherButtonOnclickListener("", null);
					// The pull indicator is also closed on failure, so a failed load-more does not
					// leave it spinning.
					listView.onRefreshComplete();
				}
			}
			
		});
	}
	
	/**
	 * Returns the list the adapter currently holds, which includes every page appended so far.
	 */
	public ArrayList<Hotel> getData(){
		return adapter.getListData();
	}
	
	/**
	 * 取消已选的筛选条件，重新请求所有酒店数据
	 */
	private void queryAll(){
		// Clears the filters on the shared request, cancels the choices in the cached base data if
		// it exists, and hides the top view through the callback when one is set. It then reloads
		// from row 0.
		request.cleanScreening();
		if(HotelCache.getInstance().getBaseData(false)!=null){
			HotelCache.getInstance().getBaseData(false).cacelAllChoose();
		}
		if(listAllCallBack!=null){
			listAllCallBack.HideHotelListTopView();
		}
		refreshHotelData(false, 0);
	}
	
	/**
	 * 显示设置查看所有酒店回调
	 */
	public void setHotelListTopViewHide(HotelInter.HotelListAllCallBack listAllCallBack){
		this.listAllCallBack = listAllCallBack;
	}
}
