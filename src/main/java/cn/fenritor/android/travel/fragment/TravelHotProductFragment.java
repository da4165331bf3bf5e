/*
 * Shows special-trip travel products in a non-scrolling list and drives its loading and error
 * states. When the product switch is open, refreshView() fetches products for the city held in
 * TravelCache. If no city is cached, it first resolves the city from the device coordinates
 * through HotelLogic, caches it and then fetches. Results go to TravelHotProductAdapter, and
 * ContentErrorLayout shows loading, empty, error and no-network states, most of them only when a
 * ViewPagerForScrollView was supplied.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.fenritor.android.travel.adapter.TravelHotProductAdapter;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * app旅游首页热点产品
 *
 */

public class TravelHotProductFragment extends BaseFragment{
	RecyclerView listView;
	ContentErrorLayout errorLayout;
	TextView text;
	RelativeLayout net_layout;

	TravelHotProductAdapter adapter;
	boolean isFirst = true;
	/**
	 * One-based page index from the caller; net_layout is registered with the pager at modle - 1,
	 * so modle 1 maps to page 0.
	 */
	int modle;
	/**
	 * Non-null only with the two-argument constructor; it gates the text hiding, the pager
	 * registration and almost every error-layout update.
	 */
	ViewPagerForScrollView viewPager;

	/**
	 * Android recreates fragments through this constructor, and then modle stays 0 and viewPager
	 * stays null, so every viewPager-guarded step is skipped.
	 */
	public TravelHotProductFragment(){

	}

	public TravelHotProductFragment(int modle,ViewPagerForScrollView viewPager){
		this.modle = modle;
		this.viewPager = viewPager;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.travel_hot_product_fragment, container,false);
		errorLayout = (ContentErrorLayout)v.findViewById(R.id.travel_hot_product_errorlayout);
		listView =  (RecyclerView)v.findViewById(R.id.travel_hot_product_listview);
		text = (TextView)v.findViewById(R.id.travel_hot_product_text);
		net_layout = (RelativeLayout)v.findViewById(R.id.travel_hot_product_net_layout);
		adapter = new TravelHotProductAdapter(getActivity());
		// Vertical scrolling is switched off so the RecyclerView never scrolls on its own and
		// vertical drags are left to the enclosing view.
		LinearLayoutManager manager = new LinearLayoutManager(getActivity()){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		listView.setLayoutManager(manager);
		listView.setVerticalScrollBarEnabled(false);

		listView.setAdapter(adapter);
		// In pager mode the plain text is hidden and the error layout is bound to the list and
		// shown, ready for the states set by later requests.
		if(viewPager!=null){
			SetViewUtils.setVisible(text, false);
			viewPager.setObjectForPosition(net_layout, modle-1);
			errorLayout.init(listView,1);
			SetViewUtils.setVisible(errorLayout,true);
		}
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);

		return v;
	}

	public void refreshView(ArrayList<ProductInfo> lists){
		adapter.refresh(lists);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Must run after onCreateView, because both request paths write to errorLayout and the adapter
	 * created there.
	 */
	public void refreshView() {
		if (CacheData.isOpenCurrentProduct("0700")) {
			if (TravelCache.getInstance().cityContent == null) {//获取当前位置城市
				refreshPlace();
			} else {
				getSecialTripData();
			}
		}else{
			if(viewPager!=null){
				// Only the pager-hosted instance shows the not-opened notice; otherwise the view
				// is left as it is.
				errorLayout.setFailViewShowMesage(R.mipmap.no_data, "该产品尚未开通，请联系客服！！！");
			}
		}
	}

	/**
	 * 获取特色行程
	 */
	private void getSecialTripData(){
		GetSpecialTripProductListRequest requestc = new GetSpecialTripProductListRequest();

		// Needs a city in TravelCache; refreshView and refreshPlace both make sure of that before
		// calling here.
		requestc.setCfcs(TravelCache.getInstance().cityContent.getCityId());
		requestc.setTjlx("200203");
		if(viewPager!=null&&errorLayout!=null){
			// Shows a 30 by 30 loading image in the error layout while the request runs.
			errorLayout.showRequestimg(R.mipmap.requestlittleimg, 30, 30,true);
		}
		new ProgressDialog(getActivity(),false).startNetWork( new RequestForJson(VeApplication.getAppTravelType()).getSpecialTripProductList(requestc.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String json) {
				GetSpecialTripProductListResponse response = PraseUtils.parseJson(json, GetSpecialTripProductListResponse.class);
				// A successful reply with products fills the list; a successful reply with no
				// products shows the no-data message; an unsuccessful reply shows the system-error
				// message in pager mode.
				if(response.isSuccess()){
					if(response.getCpjh()!=null&&!response.getCpjh().isEmpty()){
						refreshView(response.getCpjh());
						if(viewPager!=null){
							errorLayout.setSuccessViewShow();
						}
					}else{
						errorLayout.setFailViewShowMesage(R.mipmap.no_data, "抱歉，没有查询到结果！");
					}
				}else if(viewPager!=null){
					errorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "系统异常，请稍后再试！");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog pd) {
				// Nothing is touched once the activity is gone or finishing; otherwise the message
				// depends on whether the device still has a network connection.
				if(getActivity()!=null&&!getActivity().isFinishing()&&viewPager!=null){
					if(CommonlyLogic.isNetworkConnected(getActivity())){
						errorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
					}else{
						errorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
					}
				}
			}
		});
	}

	/**
	 * 查询当前使用城市
	 */
	private void refreshPlace(){
		final CityContent cityContent = new CityContent();
		// The new city starts from the stored default hotel city when its name or id is blank;
		// these defaults never reach the caches, because a successful reply overwrites them first.
		if(StringUtils.isBlank(cityContent.getCityName())||StringUtils.isBlank(cityContent.getCityId())){
					cityContent.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME"));
					cityContent.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE"));
					cityContent.setCityCode(SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE"));
				}

		GetNearPlaceRequest request = new GetNearPlaceRequest();
		request.setJd(String.valueOf(VeApplication.mlontitude));
		request.setWd(String.valueOf(VeApplication.mlatitude));
		request.setYwlx("1");
		HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
			@Override
			public void requestFail() {

			}

			@Override
			public void loading() {

			}

			@Override
			public void requestSuccess(BaseResponse baseResponse) {
				if(baseResponse instanceof GetNearPlaceResponse){
					GetNearPlaceResponse response = (GetNearPlaceResponse)baseResponse;
					List<Dzdx> locationList = response.getDzjh();
					if(locationList!=null&&!locationList.isEmpty()){
						// Only the first returned place is used, and its city number serves as
						// both city id and city code.
						Dzdx dzdx = locationList.get(0);
						if(dzdx!=null){
							cityContent.setCityName(dzdx.getCsmc());
							cityContent.setCityId(dzdx.getCsbh());
							cityContent.setCityCode(dzdx.getCsbh());

							// Both caches get the same object, so the ticket and travel modules
							// share the located city, and the next refreshView goes straight to
							// the product request.
							TicketDataCache.getInstance().cityContent = cityContent;
							TravelCache.getInstance().cityContent = cityContent;
							getSecialTripData();
						}
					}
				}
			}
		});
	}

	/**
	 * Empties the list by giving the adapter a new empty list; the null check covers calls made
	 * before onCreateView has created the adapter.
	 */
	public void clanData() {
		if(this.adapter!=null){
			this.adapter.refresh(new ArrayList<ProductInfo>());
		}
	}
}
