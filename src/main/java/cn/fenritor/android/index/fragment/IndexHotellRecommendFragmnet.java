/*
 * Shows a non-scrolling list of recommended hotels inside a pager page and loads it from the
 * network for the current travel city. refreshView is the entry point: if TravelCache holds no
 * city, it first resolves one from the device position through a nearby-place lookup, then calls
 * refreshHotelData. refreshHotelData fills the hotel-list request taken from HotelCache and posts
 * it to one of two endpoints, chosen by model. Results go to HotelListDataAdapterIndex, which
 * either replaces or appends its rows, while ContentErrorLayout switches between loading, content
 * and error views. onCreateView must run before any refresh, because it binds the views, the
 * adapter and the default dates.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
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
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.adapter.HotelListDataAdapterIndex;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 酒店页面数据填充
 *
 */
public class IndexHotellRecommendFragmnet extends BaseFragment {
	private HotelListDataAdapterIndex adapter;
	private ContentErrorLayout contentLayout;
	private int total;
	private final int count = 20;
	private RecyclerView listView;
	/**
	 * Request object taken from HotelCache once, when the fragment is built; initWidget and
	 * refreshHotelData change its fields in place rather than building a new request.
	 */
	private GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
	RelativeLayout net_layout;
	/**
	 * Hotel list category read from the "MODEL" argument, defaulting to 0; it sets the adapter
	 * mode and picks the endpoint in refreshHotelData.
	 */
	int model = 0;
	/**
	 * Set only by the two-argument constructor and used as a one-based pager page, so page 1
	 * registers net_layout at pager index 0.
	 */
	int modle;
	ViewPagerForScrollView viewPager;

	/**
	 * 默认构造方法
	 */
	public IndexHotellRecommendFragmnet() {

	}

	/**
	 * 新建Fragment时，传入的数据
	 */
	public IndexHotellRecommendFragmnet(int modle, ViewPagerForScrollView viewPager) {
		this.modle = modle;
		this.viewPager = viewPager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {// 非默认构造，Bundle中有值时
			model = getArguments().getInt("MODEL", 0);// 获取传入的数据
		}
		// Arguments are read before inflation and initWidget, so the adapter created there gets
		// the final model.
		View view = inflater.inflate(R.layout.hotel_list_data_fragment_index, container, false);
		initWidget(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LinearLayoutManager layout = new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				//RecycleView不滚动
				return false;
			}
		};
		listView.setLayoutManager(layout);
		listView.setVerticalScrollBarEnabled(false);
		//ViewPager的滚动
		if (viewPager != null) {
			// Gives the pager this page's root layout at index modle - 1; this is skipped when the
			// fragment was made with the no-argument constructor.
			viewPager.setObjectForPosition(net_layout, modle - 1);
		}
	}

	private void initWidget(View view) {
		contentLayout = (ContentErrorLayout) view.findViewById(R.id.hotel_list_data_fragment_content_layout);
		listView = (RecyclerView) view.findViewById(R.id.hotellist_data_hot_recycle);
		net_layout = (RelativeLayout) view.findViewById(R.id.hotel_list_data_fragment_net_layout);
		contentLayout.init(listView, 1);
		adapter = new HotelListDataAdapterIndex(getActivity(), model);
		// Default query: the first 20 rows, check-in today and check-out the following day, both
		// as VeDate returns them.
		request.setStart(0);
		request.setCount(count);
		request.setRzrq(VeDate.getStringDateShort());
		request.setLdrq(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
		listView.setAdapter(adapter);
		//进入页面不直接获取焦点
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		// The retry button on the error view always reloads from row 0 and replaces the list,
		// whatever was shown before.
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				refreshHotelData(false, 0);
			}
		});
		view.findViewById(R.id.hotel_list_data_fragment_backtotop).setVisibility(View.GONE);
	}

	/**
	 * 获取总条数
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * 刷新页面数据
	 *
	 * @param isAdd
	 *            是否追加数据
	 * @param start
	 *            开始条数
	 */
	public void refreshView(boolean isAdd, int start) {
		// A null cached city means no location has been resolved yet, so the nearby-place lookup
		// runs first; otherwise hotels load at once for the cached city.
		if (TravelCache.getInstance().cityContent == null) {
			refreshPlace(isAdd, start);
		} else {
			refreshHotelData(isAdd, start);
		}
	}

	private void refreshPlace(final boolean isAdd, final int start) {
		// currentCity is a fresh object, so it falls back to the saved hotel city history whenever
		// its name or id is blank; requestFail uses this fallback when the lookup yields nothing.
		final CityContent currentCity = new CityContent();
		if (StringUtils.isBlank(currentCity.getCityName()) || StringUtils.isBlank(currentCity.getCityId())) {
			currentCity.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
			currentCity.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
			currentCity.setCityCode(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
		}
		GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
		nearPlaceRequest.setJd(String.valueOf(VeApplication.mlontitude));
		nearPlaceRequest.setWd(String.valueOf(VeApplication.mlatitude));
		nearPlaceRequest.setYwlx("1"); // 业务类型
		// The hotel list loads when the nearby-place lookup returns at least one non-null entry;
		// on failure or an empty answer the saved hotel city is used if there is one, otherwise
		// nothing is shown.
		HotelLogic.getNearPlace(getActivity(), nearPlaceRequest, new HotelInter.LocationCallBack() {
			@Override
			public void requestSuccess(BaseResponse baseResponse) {
				// A response of any other type is ignored, and the list is left untouched.
				if (baseResponse instanceof GetNearPlaceResponse) {
					GetNearPlaceResponse response = (GetNearPlaceResponse) baseResponse;
					List<Dzdx> dzdxList = response.getDzjh();
					if (dzdxList == null || dzdxList.isEmpty() || dzdxList.get(0) == null) {
						requestFail();
					} else {
						// Only the first entry is used: its city number fills both id and code,
						// and the city is stored in the ticket and travel caches before the hotel
						// load.
						Dzdx item = dzdxList.get(0);
						if (item != null) {
							currentCity.setCityName(item.getCsmc());
							currentCity.setCityId(item.getCsbh());
							currentCity.setCityCode(item.getCsbh());
							TicketDataCache.getInstance().cityContent = currentCity;
							TravelCache.getInstance().cityContent = currentCity;
							refreshHotelData(isAdd, start);
						}
					}
				}
			}

			@Override
			public void requestFail() {
				// Unlike the success path, only TravelCache is set here; with a blank saved id no
				// hotel request is made.
				if (!StringUtils.isBlank(currentCity.getCityId())) {
					TravelCache.getInstance().cityContent = currentCity;
					refreshHotelData(isAdd, start);
				}
			}

			@Override
			public void loading() {

			}
		});
	}

	/**
	 * 刷新酒店数据
	 * 
	 * @param isAdd
	 * @param start
	 */
	public void refreshHotelData(final boolean isAdd, int start) {
		// Product code "0300", the code the product menu pairs with its hotel entry, must be open;
		// otherwise no request is sent, and the not-opened message appears only when the fragment
		// sits in a pager.
		if (!CacheData.isOpenCurrentProduct("0300")) {
			if (viewPager != null) {
				contentLayout.setFailViewShowMesage(R.mipmap.no_data, "该产品尚未开通，请联系客服！！！");
			}
			return;
		}
		if (contentLayout == null || getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// 设置请求参数
		request.setStart(start);
		request.setCount(count);
		// Needs TravelCache.cityContent to be non-null; refreshView makes sure of this before
		// calling here.
		request.setSzcs(TravelCache.getInstance().cityContent.getCityId());
		RequestParams params;
		// Models 0 and 3 use the plain hotel list; any other value is also written into the
		// request, e.g. model 2 sets xyjdlx to "2" and calls getHotelList_xyjdlb.
		if (model == 0 || 3 == model) {
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList(request.toXML());
		} else {
			request.setXyjdlx(String.valueOf(model));// 协议酒店类别
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList_xyjdlb(request.toXML());
		}
		// Shows a 30 by 30 loading image in the content layout until one of the callbacks replaces
		// it.
		contentLayout.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
		// 请求网络
		new ProgressDialog(getActivity(), false).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				// The answer may arrive after the activity has closed, so both callbacks check it
				// before touching any view.
				if (getActivity() != null && !getActivity().isFinishing()) {
					contentLayout.setSuccessViewShow();
					HotelListResponse response = PraseUtils.parseJson(result, HotelListResponse.class);
					if (response.isSuccess()) {
						// With isAdd true the rows are appended for paging, otherwise they are
						// replaced; an empty list or a failed response changes the message only in
						// pager mode and keeps the adapter's existing rows.
						if (response.getJdjh() != null && !response.getJdjh().isEmpty()) {
							adapter.refresh(response.getJdjh(), isAdd);
						} else {
							if (viewPager != null) {
								contentLayout.setFailViewShowMesage(R.mipmap.no_data, "抱歉，没有查询到结果！");
							}
						}
					} else {
						if (viewPager != null) {
							contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, "系统异常，请稍后再试！");
						}
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					// With a connection, the server-error image and a refresh hint are shown;
					// without one, the no-network image is shown; both carry msg.
					if (CommonlyLogic.isNetworkConnected(getActivity())) {
						contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
					} else {
						contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
					}
					contentLayout.setOtherButtonOnclickListener("", null);
				}
			}
		});
	}

	/**
	 * 获取当前数据
	 * 
	 * @return
	 */
	public ArrayList<cn.fenritor.android.hotel.entity.b2gentity.Hotel> getData() {
		// Returns the adapter's current rows; onCreateView must have run first.
		return adapter.getListData();
	}

	/**
	 * 清除数据
	 */
	public void clanData() {
		if (adapter != null) {
			// Passing an empty list with isAdd false replaces every row; nothing happens before
			// the adapter exists.
			adapter.refresh(new ArrayList<Hotel>(), false);
		}
	}

}
