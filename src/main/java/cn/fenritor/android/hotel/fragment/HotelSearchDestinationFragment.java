/*
 * Runs the destination part of the hotel search screen: it picks a destination city, an optional
 * keyword (POI, district or hotel name) and, for B2G travel, the fellow-traveller and request-form
 * details, then launches a hotel list search. onCreateView builds the views, embeds a
 * HotelSearchScreenFragment and, for B2G, a VipTravelFragment as child fragments, and sets the
 * starting city. City and keyword choices come back through onActivityResult or dialog callbacks,
 * are written into the shared HotelCache search object and shown on the bar buttons. The host must
 * be a HotelSearchAcitivity, since many paths cast getActivity() to it to sync dates, nights and
 * travellers. Submitting validates travellers, formats the request from the cache and opens a
 * domestic, international or agreement list with request code 500.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.activity.HotelKeyWordActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.HotelCacheSearch;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.inter.HotelSearchSysScreenCallBack;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelSearchDestinationFragment extends BaseFragment implements View.OnClickListener {
	
	private BarButton city_bar;
	private BarButton keyWord_bar;
	private ImageView clean_icon;
	private VipTravelFragment travelFragment;
	/**
	 * Public and created with the fragment, so it exists before onCreateView; initWidget places it
	 * in the screen container.
	 */
	public HotelSearchScreenFragment screenFragment = new HotelSearchScreenFragment();
	private View keyword_line; 
	private View agreement_layout; 
	private TextView agreement_submitbtn; 
	/**
	 * Must be non-null once onCreateView has run, because the city display, the search history and
	 * both city dialogs read it.
	 */
	public CityContent currentCity;
	private boolean isSpecialApporOrder;//用于判断是否为特殊批文 
	/**
	 * Cities that a selected request form limits the choice to; set only when the form has both
	 * iskzxc and isKzdz, otherwise emptied, and checked by the city click.
	 */
	private String apporOrderCity; 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_destination_fragment, container, false);
		// Views and child fragments must exist before refreshCityShow touches city_bar and
		// screenFragment.
		initWidget(view);
		Intent intent = getActivity().getIntent();
		// A city handed in by the launching page wins; otherwise HotelSearchLogic supplies the
		// current one.
		CityContent choose = (CityContent) intent.getSerializableExtra("choosecitycontent");
		if(choose!=null){
			currentCity = choose;
		}else{
			currentCity = HotelSearchLogic.getCurrentCity();
		}
		refreshCityShow();
		return view;
	}


	private void initWidget(View view) {
		city_bar = (BarButton) view.findViewById(R.id.hotel_search_destination_city_layout);
		keyWord_bar = (BarButton) view.findViewById(R.id.hotel_search_destination_keyword_layout);
		keyword_line = view.findViewById(R.id.hotel_search_destination_keyword_line);
		// The keyword bar's arrow image serves as the clear icon.
		clean_icon = keyWord_bar.getArrow();
		keyWord_bar.getTextView().setHint("位置/酒店名称");
		agreement_layout = view.findViewById(R.id.hotel_search_destination_fragment_agreement_layout);
		agreement_submitbtn = (TextView) view.findViewById(R.id.hotel_search_destination_fragment_agreement_submitbtn);
		
		city_bar.setOnClickListener(this);
		keyWord_bar.setOnClickListener(this);
		view.findViewById(R.id.hotel_search_destination_fragment_submitbtn).setOnClickListener(this);
		clean_icon.setOnClickListener(this);
		agreement_submitbtn.setOnClickListener(this);
		// Replaces the listener set just above, so a tap on the icon clears the shown and cached
		// keyword directly instead of reaching onClick.
		clean_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refreshKeyWordShow("");
				dataCatch.getCacheSearch().cleanKeyWord();
			}
		});
		refreshVipView();
		// Only the night callback does anything; a change of nights is passed up to the host
		// activity.
		screenFragment.setCallBack(new HotelSearchSysScreenCallBack() {
			
			@Override
			public void sysScreen() {
				
			}
			
			@Override
			public void sysNight() {
				((HotelSearchAcitivity)getActivity()).sysNightScreen();
			}
		});
		getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_destination_screen_layout, screenFragment).commit();
	}
	
	/**
	 * For B2G travel, shows the agreement entry unless the saved company id equals one fixed
	 * value, and rebuilds the VipTravelFragment with TYPE 2, the cached contacts when there are
	 * any, and any travel info the host activity carried in. Outside B2G both agreement views are
	 * hidden and travelFragment is not created.
	 */
	public void refreshVipView(){
		if("B2G".equals(VeApplication.getAppTravelType())){
			//按照公司返回的compid决定是否展示查房政策
			if("MENGNIU".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
				SetViewUtils.setVisible(agreement_layout, false);
				SetViewUtils.setVisible(agreement_submitbtn, false);
			}else
			{
				SetViewUtils.setVisible(agreement_layout, true);
				SetViewUtils.setVisible(agreement_submitbtn, true);
			}
			travelFragment = new VipTravelFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 2);
			ArrayList<Contact> contacts=CacheData.Contacts;
			if(contacts!=null&&!contacts.isEmpty()){
				bundle.putSerializable("Contact", contacts);
			}
			// The cast fails when the host is another activity; the exception is swallowed and the
			// bundle simply lacks jumptravelinfo.
			try{
				// 从其他页面跳转过来时带入的同行信息
				if(((HotelSearchAcitivity)getActivity()).travelInfo!=null){
					bundle.putSerializable("jumptravelinfo",((HotelSearchAcitivity)getActivity()).travelInfo);
				}
			}catch(Exception e){}
			travelFragment.setArguments(bundle);
			travelFragment.setFragmentinterface(commonFragmentInterface);
			
			// commitAllowingStateLoss lets this rebuild run even after the host has saved its
			// state.
			getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_destination_travel_layout, travelFragment).commitAllowingStateLoss();
			//对公同行业务中设置差旅事项
			RentCarTravelInfo rentCarTravelInfo= CacheData.travelInfo;
			if(rentCarTravelInfo!=null){
				travelFragment.setTravelitemsText(rentCarTravelInfo.getClsx());
			}
		}else
		{
			SetViewUtils.setVisible(agreement_layout, false);
			SetViewUtils.setVisible(agreement_submitbtn, false);
		}
	}
	
	/**
	 * Writes the city id into the cached search, shows the name, then switches between the
	 * domestic and international layout; currentCity must be set first.
	 */
	private void refreshCityShow(){
		if (getActivity() == null || getActivity().isFinishing()) {//解决异步回调时页面finish后引起的错位
			return;
		}
		
		cache.setDesCityId(currentCity.getCityId());
		city_bar.setValue(currentCity.getCityName());
		refreshGngjViewShow();
	}
	/**
	 * A gngj of "0" gives the international layout: people-count choice shown, keyword bar and its
	 * divider hidden. Any other value, null included, gives the domestic layout. The flag is kept
	 * in isinternational for the search button.
	 */
	public void refreshGngjViewShow(){
		String gngj=currentCity.getGngj();
		if("0".equals(gngj)){
			isinternational=true;
			screenFragment.refreshPeopleChooseCountisShow(true);
			refreshScreen();
			SetViewUtils.setVisible(keyWord_bar, false);
			SetViewUtils.setVisible(keyword_line, false);
		}else{
			isinternational=false;
			screenFragment.refreshPeopleChooseCountisShow(false);
			refreshScreen();
			SetViewUtils.setVisible(keyWord_bar, true);
			SetViewUtils.setVisible(keyword_line, true);
		}
	}
	
	public void refreshCheckIn() {
		screenFragment.refreshCheckInShow();
	}
	
	public void refreshScreen(){
		if (getActivity() == null || getActivity().isFinishing()) {//解决异步回调时页面finish后引起的错位
			return;
		}
		
		screenFragment.refreshScreenShow();
	}
	
	/**
	 * Only changes the travel fragment when the requested state differs: with travel type 1 and
	 * isPublic true nothing happens, while type 1 with false calls setTravel(false).
	 */
	public void refreshTravel(boolean isPublic){
		if(travelFragment !=null && isPublic != (travelFragment.getTravelType() == 1))
			travelFragment.setTravel(isPublic);
	}
	
	public void refreshTravelItems(String travelItems){
		if(travelFragment != null)
			travelFragment.setTravelitemsText(travelItems);
	}
	
	/**
	 * Relies on refreshVipView having built travelFragment under the same B2G condition.
	 */
	public void refreshTravelPerson(){
		if("B2G".equals(VeApplication.getAppTravelType())){
			travelFragment.refreshPersonShow(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.hotel_search_destination_city_layout:
				// The restricted dialog is used only for search type 1, a form that is not special
				// and a non-blank apporOrderCity; its choice goes through
				// refreshCityShow(CityContent) like a list result.
				if(1 == CacheB2GData.getSearchType()
						&& !isSpecialApporOrder
						&& StringUtils.isNotBlank(apporOrderCity)){
					//有申请单限定城市时只能在限定城市中选择
					VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), apporOrderCity, 2, currentCity.getCityId(), new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							refreshCityShow(cityContent);
						}
					});
				}else{
					// Otherwise the full city list opens in mode 2 with the current city, and its
					// result returns as request 200.
					Intent intent = new Intent(getActivity(), CityListActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("MODEL", 2);
					bundle.putSerializable("CURRENT_CITY", currentCity);
					intent.putExtras(bundle);
					startActivityForResult(intent, 200);
				}
				break;
			case R.id.hotel_search_destination_keyword_layout:
				Intent intent1 = new Intent(getActivity(), HotelKeyWordActivity.class);
				// Keyword results come back as request 400.
				startActivityForResult(intent1, 400);
				break;
			case R.id.hotel_search_destination_fragment_submitbtn:
				// 获取出行人
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					// Loads the traveller selection into CacheData.Contacts before it is checked.
					travelFragment.getContact();
					if(1 == travelFragment.getTravelType()){
						// A missing traveller blocks the search only when booleanCxrysfbx(2)
						// returns true; incomplete travel info returns here without a toast.
						boolean booleanCxrysfbx = CommonlyLogic.booleanCxrysfbx(2);
						if(booleanCxrysfbx && CacheData.Contacts.size() < 1){
							ToastUtils.Toast_default("请选择出行人员");
							return;
						}
						if(!travelFragment.booleanTravelInfoIsComplete()) return;
					}
				}
				// The flag goes into the shared cache first, because the target activity below is
				// chosen by reading it back.
				HotelCache.getInstance().getCacheSearch().setIsinternationa(isinternational);

				HotelSearchLogic.fromatHotelListSearchRequest(1,dataCatch);
				Intent intent;
				boolean isinternationa = HotelCache.getInstance().getCacheSearch().isinternationa();
				if(isinternationa){
					intent = new Intent(getActivity(), HotelInternationalListActivity.class);
				}else{
					intent = new Intent(getActivity(), HotelListActivity.class);
				}
				// The chosen city is saved as search history; an empty gngj is stored as "1", and
				// the title falls back to a generic hotel-list text when the city has no name.
				SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_NAME", currentCity.getCityName());
				SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_CODE", currentCity.getCityId());
				String cityGn = TextUtils.isEmpty(currentCity.getGngj()) ? "1" : currentCity.getGngj();
				SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_GNGJ",  cityGn);
				intent.putExtra("TOPVIEW_TITLE", TextUtils.isEmpty(currentCity.getCityName()) ? "酒店列表" : currentCity.getCityName() + "酒店");
				// Started through the activity, so the 500 result goes to the host rather than to
				// this fragment.
				getActivity().startActivityForResult(intent, 500);
				break;
			case R.id.hotel_search_destination_fragment_agreement_submitbtn:
				// Here getContact and the checks run only when all three conditions hold, and
				// isinternational is not written to the cache before the request is formatted.
				if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == travelFragment.getTravelType()
						&& CommonlyLogic.booleanCxrysfbx(2)) {
					travelFragment.getContact();
					if(CacheData.Contacts.size() < 1){
						ToastUtils.Toast_default("请选择出行人员");
						return;
					}
					if(!travelFragment.booleanTravelInfoIsComplete()) return;
				}
				HotelSearchLogic.fromatHotelListSearchRequest(1,dataCatch);
				FragmentActivity activity = getActivity();
				Intent agreementIntent = new Intent(getActivity(), HotelAgreementListActivity.class);
				activity.startActivityForResult(agreementIntent, 500);
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data, as from a cancelled picker, ends handling for every request code.
		if(data == null)
			return;
		// Request 100 carries a check-in date; a non-blank one resets the night count and syncs
		// the night display through the host.
		if(100 == requestCode){
			String date = data.getStringExtra("CHOOSE_DATE");
			if(StringUtils.isNotBlank(date)){
				dataCatch.setCheckInDay(date);
				screenFragment.resetNightCount();
				((HotelSearchAcitivity)getActivity()).sysNightScreen();
			}
		}else if(200 == requestCode){
			CityContent city = (CityContent) data.getSerializableExtra("cityContent");
			refreshCityShow(city);
		}else if(300 == requestCode){
			((HotelSearchAcitivity)getActivity()).sysScreen();
		}else if(400 == requestCode){
			// Keyword results are taken in order: a POI shows its name and sets the cached POI, a
			// KeyWord shows its value and clears the POI, otherwise a non-blank SEARCH_KEY is
			// stored as the hotel-name search key.
			HotelPoi poi = (HotelPoi) data.getSerializableExtra("POI");
			KeyWord district = (KeyWord) data.getSerializableExtra("KeyWord");
			if(poi != null){
				refreshKeyWordShow(poi.getPnm());
				cache.setPoi(poi);
			}else if(district != null){
				refreshKeyWordShow(district.getShowValue());
				cache.setPoi(null);
			}else{
				String hotelName = data.getStringExtra("SEARCH_KEY");
				if(StringUtils.isNotBlank(hotelName)){
					HotelCache.getInstance().getCacheSearch().setSearchKey(hotelName);
					refreshKeyWordShow(hotelName);
				}
			}
		}else if(104 == requestCode){
			// Request 104 is handed to the travel fragment first, then the host syncs the
			// travellers.
			travelFragment.onActivityResult(requestCode, resultCode, data);
			((HotelSearchAcitivity)getActivity()).sysTravelPerson();
		}else if(700 == requestCode){
			// Request 700 stores the HotelChooseRzrCountModel in the cached search and lets the
			// host resync the count.
			HotelChooseRzrCountModel rzrscountmodel = (HotelChooseRzrCountModel) data.getSerializableExtra("HotelChooseRzrCountModel");
			HotelCache.getInstance().getCacheSearch().setRzrscountmodel(rzrscountmodel);
			((HotelSearchAcitivity)getActivity()).sysCountChoose();
		}
	}
	
	/**
	 * Ignores a null city or one with an empty city code. The keyword is cleared only when the
	 * code differs from the current one, so picking the same city keeps it. The city is then
	 * shown, search type 1 reloads the travel standard price, and the district data is reset.
	 */
	private void refreshCityShow(CityContent city){
		if (city != null) {
			String cityCode = city.getCityCode();
			if(!TextUtils.isEmpty(cityCode)){
				if(!cityCode.equals(currentCity.getCityCode())){
					cache.cleanKeyWord();
					refreshKeyWordShow("");
				}
				currentCity = city;
				refreshCityShow();
				//更改城市后 重新获取查房政策
				if(1 == CacheB2GData.getSearchType()){
					commonFragmentInterface.againGetTravelStandPrice();
				}
				dataCatch.setDistrictData(null);
			}
		}
	}
	
	/**
	 * The clear icon shows only for a non-blank keyword other than "不限"; an empty string both
	 * blanks the text and hides the icon.
	 */
	public void refreshKeyWordShow(String keyWord){
		SetViewUtils.setView(keyWord_bar.getTextView(), keyWord);
		HotelSearchLogic.doCleanShwo(clean_icon, StringUtils.isNotBlank(keyWord)&&!"不限".equals(keyWord));
	}
	//对公同行回调
	private CommonFragmentInterface commonFragmentInterface = new CommonFragmentInterface() {
		
		@Override
		public void refreshTravelType(int type) {
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				((HotelSearchAcitivity) getActivity()).sysTravel(2,
						1 == type ? true : false);
			}
		}

		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {
			// Null info clears the host dates and resyncs the nights. Otherwise the special-form
			// flag is recorded, and the form's start and end dates are pushed to the host, then
			// cleared again for a special form. The current city is checked against getDdcs, and
			// any city picked in the resulting dialog is applied.
			if("B2G".equals(apptraveltype)){
				travelFragment.setTravelXckzInfo(xckzInfo);
				if(xckzInfo != null){
					isSpecialApporOrder = xckzInfo.istssqd();
					
					screenFragment.resetNightCount();
					((HotelSearchAcitivity)getActivity()).sysTravelDate(xckzInfo.getRqs(),xckzInfo.getRqz());
					((HotelSearchAcitivity)getActivity()).sysNightScreen();
					if(isSpecialApporOrder){//特殊批文清空日期
						((HotelSearchAcitivity)getActivity()).sysTravelDate("","");
					}
					//选择了申请单之后，如果选择的城市不是出行城市则弹出提示，让客户选择
					VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), xckzInfo.getDdcs(), 2, currentCity.getCityId(), 0, new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							if(cityContent != null)
								refreshCityShow(cityContent);
						}
					});
					
					if(xckzInfo.iskzxc() && xckzInfo.isKzdz()){
						apporOrderCity = xckzInfo.getDdcs();
					}else{
						apporOrderCity = "";
					}
				}else{
					((HotelSearchAcitivity)getActivity()).sysTravelDate("","");
					((HotelSearchAcitivity)getActivity()).sysNightScreen();
				}
			}
		}

		@Override
		public void againGetTravelStandPrice() {
			if("B2G".equals(VeApplication.getAppTravelType())){
				travelFragment.getQueryTravelStandardsData();
			}
		}
	};
	
	/*
	 * 分离时清除子FragmentManager，避免fragment嵌套时出现异常
	 */
	@Override
	public void onDetach() {
	    // super.onDetach must run first; a missing field or an access error is rethrown as a
	    // RuntimeException, so detaching fails when the support library lacks
	    // mChildFragmentManager.
	    super.onDetach();
	    try {
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);
	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}
	/**
	 * Set by refreshGngjViewShow and copied into the cache only by the search button.
	 */
	private boolean isinternational=false;
	/**
	 * Both references are taken from the HotelCache singleton when the fragment is constructed;
	 * refreshCityShow writes through cache, while the search path calls getCacheSearch again.
	 */
	private HotelCache dataCatch = HotelCache.getInstance();
	private HotelCacheSearch cache = HotelCache.getInstance().getCacheSearch();

	/**
	 * Passes a form's start and end dates on to the screen fragment.
	 */
	public void refreshTravelApporDate(String rqs, String rqz) {
		screenFragment.refreshApproveData(rqs,rqz);
	}
	
}
