/*
 * Shows a list of popular scenic spots for one city and opens a spot's detail screen when an item
 * is tapped. refreshData picks the path. If the travel cache has no city, refreshPlace applies the
 * saved hotel city and asks for the nearest place by coordinates; otherwise it goes straight to
 * HotScenicRequest. HotScenicRequest queries hot spots, and when that query returns no spots or is
 * unsuccessful, requestAroundScenery queries the city's spots with the same city and coordinates.
 * Both requests write the shared response field, which item clicks index by position. A non-null
 * ViewPagerForScrollView hides the title and turns on the error layout; without one, several
 * error-layout calls are skipped.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.adapter.HotRecommendAdapter;
import cn.fenritor.android.ticket.adapter.MorThemeAdapter;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.HotRecommentRequest;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票热门模块fragment对象
 * 
 */

public class TicketHotRecommendFragment extends BaseFragment {

	/**
	 * Leaves viewPager null and modle at 0, so the fragment runs without the pager-driven error
	 * layout.
	 */
	public TicketHotRecommendFragment() {
	}
	
	/**
	 * Pager hosting this fragment; its null check decides whether the title is hidden and error
	 * states are shown.
	 */
	ViewPagerForScrollView viewPager;
	
	/**
	 * modle is a one-based page number: onViewCreated hands net_layout to the pager at modle - 1,
	 * so modle 1 maps to position 0.
	 */
	public TicketHotRecommendFragment(int modle, ViewPagerForScrollView viewPager) {
		super();
		this.modle  =modle;
		this.viewPager = viewPager;
	}

	private HotRecommendAdapter mAdapter;

	/**
	 * Last parsed response from either request; item clicks read getJqjh by position, so it must
	 * describe the list the adapter shows.
	 */
	NearSceneryResponse response;
	int modle;

	@ViewInject(R.id.recyclerView_gridView_hot)
	RecyclerView recyclerView_gridView_hot;

	@ViewInject(R.id.fragment_ticket_hot_recommend_city_tv)
	TextView city_tv;

	@ViewInject(R.id.fragment_ticket_hot_recommend_city_tip_tv)
	TextView tip_tv;

	@ViewInject(R.id.fragment_ticket_hot_recommend_net_layout)
	RelativeLayout net_layout;

	@ViewInject(R.id.fragment_ticket_hot_recommend_split_line_view)
	View split_line_view;

	@ViewInject(R.id.fragment_ticket_hot_recommend_title_layout)
	RelativeLayout hot_recommend_title_layout;

	@ViewInject(R.id.fragment_ticket_hot_recommend_errorlayout)
	ContentErrorLayout errorLayout;

	/**
	 * Set only by refreshData; HotScenicRequest reads TicketDataCache.cityContent when it is true
	 * and currentCity when it is false.
	 */
	boolean isHomePage;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ticket_hot_recommend,
				container, false);
		// Fills every @ViewInject field from the inflated view; all later view access depends on
		// this running first.
		x.view().inject(this, view);

		return view;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (viewPager != null) {
			SetViewUtils.setVisible(hot_recommend_title_layout, false);//控制标题
			// Gives the pager this fragment's outer layout for page modle - 1, e.g. modle 2
			// registers at position 1.
			viewPager.setObjectForPosition(net_layout, modle - 1);
			SetViewUtils.setVisible(split_line_view, false);
			errorLayout.init(recyclerView_gridView_hot, 1);
			SetViewUtils.setVisible(errorLayout, true);
		}
		// Runs in both modes, after the injected views and the error layout are set up.
		initView();
	}

	private void initView() {

		// Vertical scrolling is disabled on the list itself; together with the hidden scroll bar
		// and the disabled focus below, the list neither scrolls nor takes focus.
		LinearLayoutManager layout = new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};

		recyclerView_gridView_hot.setLayoutManager(layout);
		recyclerView_gridView_hot.setVerticalScrollBarEnabled(false);

		// The second argument tells the adapter whether the fragment is in pager mode.
		mAdapter = new HotRecommendAdapter(getActivity(), viewPager != null);
		recyclerView_gridView_hot.setAdapter(mAdapter);

		// Must follow the adapter creation, since initEvent sets the click listener on mAdapter.
		initEvent();

		recyclerView_gridView_hot.setFocusable(false);
		recyclerView_gridView_hot.setFocusableInTouchMode(false);
		
		// The retry button reruns HotScenicRequest with whatever city and isHomePage are current
		// at that moment.
		errorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				HotScenicRequest();//请求搜索接口
			}
		});
	}

	public void initEvent() {
		mAdapter.setOnItemClickLitener(new MorThemeAdapter.OnItemClickLitener() {

			@Override
			public void onItemLongClick(View view, int position) {
			}

			@Override
			public void onItemClick(View view, int position) {
				// response is null until a request has parsed, so taps before then do nothing.
				if (response != null && response.getJqjh() != null) {
					String scenerId = response.getJqjh().get(position)
							.getJqid();
					startActivity(new Intent(getActivity(),
							TicketSceneryDetailsActivity.class).putExtra(
							"scenerId", scenerId));
					// Records the opened spot in browse history under type "4" with its id and
					// name, after the detail screen is started.
					CommonlyLogic.storeBrowseHistory("4", scenerId, response
							.getJqjh().get(position).getJqmc(), response
							.getJqjh().get(position).getPj_jqxsj(), null);
				}
			}
		});

	}

	public void refreshData(boolean isHomePage) {
		// Data loads only when CacheData reports product "0800" open; otherwise nothing is
		// requested, and only in pager mode a not-opened message is shown.
		if(CacheData.isOpenCurrentProduct("0800")){
			// Assigned only inside the open branch, so a closed product keeps the previous
			// isHomePage value.
			this.isHomePage = isHomePage;
			// Once refreshPlace has located a city it fills TravelCache.cityContent, so later
			// refreshes skip location and search directly.
			if (TravelCache.getInstance().cityContent == null) {
				refreshPlace();// 首页门票热门刷新已缓存的地点
			} else {
				HotScenicRequest();// 目的地门票热门刷新搜索缓存
			}
		}else{
			if(viewPager!=null){
				errorLayout.setFailViewShowMesage(R.mipmap.no_data, "该产品尚未开通，请联系客服！！！");
			}
		}
		
	}

	/**
	 * 刷新当前定位城市信息
	 */
	private void refreshPlace() {
		// Final so the location callback can fill this same object later; that object then goes
		// into up to three caches.
		final CityContent currentCity = new CityContent();
		String checkCityName = SharedPreferencesUtils
				.get("HOTEL_CITY_HISTORY_NAME");
		String checkCityCode = SharedPreferencesUtils
				.get("HOTEL_CITY_HISTORY_CODE");
		// The saved hotel city becomes currentCity only when both name and code are non-blank; the
		// code is used as both id and code.
		if (StringUtils.isNotBlank(checkCityName)
				&& StringUtils.isNotBlank(checkCityCode)) {
			currentCity.setCityCode(checkCityCode);
			currentCity.setCityName(checkCityName);
			currentCity.setCityId(checkCityCode);
			TicketDataCache.getInstance().currentCity = currentCity;
		}

		GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
		// Longitude goes into Jd and latitude into Wd, read from the static VeApplication fields
		// at call time.
		nearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
		nearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
		nearPlaceRequest.setYwlx("1");// 业务类型 1：酒店业务，2：门票业务
		HotelLogic.getNearPlace(getActivity(), nearPlaceRequest,
				new HotelInter.LocationCallBack() {

					@Override
					public void loading() {
					}

					@Override
					public void requestSuccess(BaseResponse baseResponse) {
						if (baseResponse instanceof GetNearPlaceResponse) {
							GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
							List<Dzdx> dzdxList = response.getDzjh();
							// Only the first returned place is used; an empty or null list leaves
							// all caches untouched.
							if (dzdxList != null && !dzdxList.isEmpty()) {
								Dzdx item = dzdxList.get(0);
								if (item != null) {
									currentCity.setCityName(item.getCsmc());
									currentCity.setCityId(item.getCsbh());
									currentCity.setCityCode(item.getCsbh());
									// Filling all three caches lets HotScenicRequest find a city
									// on either branch and makes the next refreshData skip
									// location.
									TicketDataCache.getInstance().cityContent = currentCity;
									TicketDataCache.getInstance().currentCity = currentCity;
									TravelCache.getInstance().cityContent = currentCity;
									// The search runs again for the city just located.
									HotScenicRequest();// 请求搜索接口
								}
							}
						}
					}

					// A failed lookup changes no cache; the search issued at the end of
					// refreshPlace has already run with the earlier city.
					@Override
					public void requestFail() {
					}
				});

		// Runs at once with the city cached now, so the list also shows when location is refused
		// (then neither callback above is called).
		HotScenicRequest();// 请求搜索接口

	}

	/**
	 * 请求搜索接口
	 */
	public void HotScenicRequest() {
		// The city label is updated from currentCity before the request is built.
		refreshView();// 刷新城市信息

		final HotRecommentRequest request = new HotRecommentRequest();
		// On the home page the city comes from cityContent and coordinates are always sent;
		// otherwise the city comes from currentCity and coordinates are sent only when
		// TicketLogic.isCurrentCity accepts its code. A null cache sends neither city nor
		// coordinates.
		if (isHomePage) {
			if (TicketDataCache.getInstance().cityContent != null) {
				request.setCsbh(TicketDataCache.getInstance().cityContent
						.getCityCode());
				request.setJqjd(String.valueOf(VeApplication.mlontitude));//经度
				request.setJqwd(String.valueOf(VeApplication.mlatitude));
			}

		} else {
			if (TicketDataCache.getInstance().currentCity != null) {
				request.setCsbh(TicketDataCache.getInstance().currentCity
						.getCityCode());
				// 判断是否为当前已定位城市 true：是，false：否
				if (TicketLogic
						.isCurrentCity(TicketDataCache.getInstance().currentCity
								.getCityCode())) {
					request.setJqjd(String
							.valueOf(VeApplication.mlontitude));//经度
					request.setJqwd(String.valueOf(VeApplication.mlatitude));
				}

			}
		}
		
		if(errorLayout!=null&&viewPager!=null){
			errorLayout.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
		}

		// The request body is request.toXML(), posted through SCENERY_B2C_queryHotScenic.
		new ProgressDialog(getActivity(), false, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.SCENERY_B2C_queryHotScenic(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String str) {
						response = PraseUtils.parseJson(str,
								NearSceneryResponse.class);
						// An unsuccessful response, or one with no spots, falls back to
						// requestAroundScenery with the same request, so the city code and
						// coordinates carry over.
						if (response.isSuccess()) {// 返回response数据
							// The adapter is given the city code that was actually searched.
							mAdapter.setCsbh(request.getCsbh());
							if (response.getJqjh() != null
									&& response.getJqjh().size() > 0) {
								SetViewUtils.setVisible(tip_tv, false);//隐藏提示
								
								// Old item views are dropped before the adapter gets the new list.
								recyclerView_gridView_hot.removeAllViews();
								mAdapter.resreshHotrecommendView(response
										.getJqjh());
								if(viewPager!=null){
									errorLayout.setSuccessViewShow();
								}
							} else {
								// 请求周边，相关接口
								requestAroundScenery(request);
							}
						} else {
							// 请求周边，相关接口
							requestAroundScenery(request);
						}

						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						recyclerView_gridView_hot.removeAllViews();
						
						// The error layout is only touched while the activity exists and is not
						// finishing.
						if (getActivity() != null
								&& !getActivity().isFinishing()) {
							if(viewPager != null){
								// When connected, shows the system-exception image with the
								// refresh label and msg; when offline, the no-network image with
								// msg.
								if(CommonlyLogic.isNetworkConnected(getActivity())){
									errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
								}else{
									errorLayout.setFailViewShowMesage(R.mipmap.no_net,"", msg);
								}
							}
						}
					}
				});

	}

	/**
	 * 刷新首页的已缓存城市field
	 */
	public void refreshView() {
		// With a null currentCity the label keeps its previous text; a city named X shows as
		// "X热门".
		if (TicketDataCache.getInstance().currentCity != null) {
			SetViewUtils.setView(city_tv,
					TicketDataCache.getInstance().currentCity.getCityName()
							+ "热门");// 设置已定位城市名
		}
	}

	/**
	 * Empties the adapter list; the null check lets it run before initView has created the
	 * adapter.
	 */
	public void clanData() {
		if (mAdapter != null) {
			mAdapter.resreshHotrecommendView(new ArrayList<>());
		}
	}

	/**
	 * 请求周边，相关接口
	 * 
	 * @param request
	 */
	private void requestAroundScenery(final HotRecommentRequest request) {
		// Copies the city code and coordinates from the hot request: Jqjd becomes Jd and Jqwd
		// becomes Wd.
		NearSceneryRequest nearSceneryRequest = new NearSceneryRequest();
		nearSceneryRequest.setCsbh(request.getCsbh());
		nearSceneryRequest.setJd(request.getJqjd());
		nearSceneryRequest.setWd(request.getJqwd());

		new ProgressDialog(getActivity(), true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.SCENERY_B2C_queryCityScenic(nearSceneryRequest
								.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String str) {
						response = PraseUtils.parseJson(str,
								NearSceneryResponse.class);
						if (response.isSuccess()) {// 返回response数据
							if (response.getJqjh() != null
									&& !response.getJqjh().isEmpty()) {
								// tip_tv is shown only when this fallback fills the list; the hot
								// path hides it.
								SetViewUtils.setVisible(tip_tv, true);
								recyclerView_gridView_hot.removeAllViews();
								mAdapter.resreshHotrecommendView(response
										.getJqjh());
								if(viewPager!=null){
									errorLayout.setSuccessViewShow();
								}
							} else {
								// No spots returned: the adapter list is emptied, and in pager
								// mode a no-result message is shown.
								clanData();
								if(viewPager!=null){
									errorLayout.setFailViewShowMesage(R.mipmap.no_data, "抱歉，没有查询到结果！");
								}
							}

						} else {
							// An unsuccessful response hides the tip and removes item views but
							// leaves the adapter data set.
							SetViewUtils.setVisible(tip_tv, false);
							recyclerView_gridView_hot.removeAllViews();
							
							if(viewPager!=null){
								errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "系统异常，请稍后再试！");
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						
						// Runs in both modes with no activity check. When connected, shows the
						// system-exception image with the refresh label; when offline, also adds a
						// "去设置" button that calls CommonlyLogic.jumpActivity.
						if(CommonlyLogic.isNetworkConnected(getActivity())){
							errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
						}else{
							errorLayout.setFailViewShowMesage(R.mipmap.no_net,"", msg);
							errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
								
								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(getActivity());
								}
							});	
						}
						
					}
				});
	}
}
