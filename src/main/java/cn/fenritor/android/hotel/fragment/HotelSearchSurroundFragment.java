/*
 * Lets the user search hotels around their current position: a seek bar sets the search range, a
 * location lookup resolves the nearest place and its city, and the submit buttons turn the cached
 * search into a hotel list or agreement-hotel list screen. The shared HotelCache search object
 * carries the range, city id and domestic/international flag from the listeners to
 * HotelSearchLogic, which formats the request before each list activity starts. A child screen
 * fragment is embedded for filters, and in B2G mode a child VipTravelFragment supplies traveler
 * and approval control data. Location state (locaCityStatu) gates both searches, and a location
 * older than a minute is refreshed before a normal search.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.inter.HotelSearchSysScreenCallBack;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelSearchSurroundFragment extends BaseFragment implements View.OnClickListener{

	private HotelCache cacheData;
	private TextView								location_address, rang;
	private SeekBar									seekbar;
	/**
	 * Passed as the scale with every progress value to both HotelLogic seek conversions, so
	 * changing it changes the stored range and the shown text together.
	 */
	private final int								SEEK_SIZE	= 500;
	/**
	 * Created with this fragment and placed into the screen container in onCreateView; the refresh
	 * methods below delegate to it.
	 */
	public HotelSearchScreenFragment				screenFragment	= new HotelSearchScreenFragment();
	private VipTravelFragment						travelFragment;
	private TextView								agreement_submitbtn;
	private View										agreement_layout;
	/**
	 * Set from the located city in refreshChooseCountViewShow and copied into the cached search in
	 * doSearch, where it picks the list activity.
	 */
	private boolean									isinternational;
	/**
	 * City restriction from the approval control info; null or empty means no restriction,
	 * otherwise the located city id must occur within it before doSearch runs.
	 */
	private String apporOrderCity;
	public CityContent currentcity;
	private boolean isSpecialApporOrder;
	public HotelSearchSurroundFragment() {
		cacheData = HotelCache.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_search_surround_fragment_layout,
				container, false);
		BarButton load_bar = (BarButton) view.findViewById(R.id.hotel_search_surround_fragment_icon_load_layout);
		ImageView icon_load = load_bar.getArrow();
		location_address = load_bar.getTextView();
		rang = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_rang);
		seekbar = (SeekBar) view.findViewById(R.id.hotel_search_surround_fragment_seekbar);
		SubmitButton submitbtn = (SubmitButton) view.findViewById(R.id.hotel_search_surround_fragment_submitbtn);
		agreement_layout = view.findViewById(R.id.hotel_search_surround_fragment_agreement_layout);
		agreement_submitbtn = (TextView) view.findViewById(R.id.hotel_search_surround_fragment_agreement_submitbtn);
		
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 0 is raised to 1 and written back, so the range is always computed from
				// at least 1 step.
				if(progress < 1){
					progress =1;
				}
				seekbar.setProgress(progress);
				refreshRangeShow(progress);
			}
		});
		// Only the night-count change is forwarded to the host activity, which requires the host
		// to be a HotelSearchAcitivity; filter changes are ignored here.
		screenFragment.setCallBack(new HotelSearchSysScreenCallBack(){

			@Override
			public void sysScreen() {
			}
			@Override
			public void sysNight() {
				((HotelSearchAcitivity)getActivity()).sysNightScreen();
			}});
		getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_surround_screen_layout, screenFragment).commit();
		submitbtn.setOnClickListener(this);
		agreement_submitbtn.setOnClickListener(this);
		icon_load.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refreshLocaCity();
			}
		});
		// Sets up the B2G travel fragment and agreement button visibility before the initial range
		// is applied.
		refreshVipView();
		// Setting progress to 2 goes through the listener above, which stores the starting range
		// in the cache and shows its text.
		seekbar.setProgress(2);
		// The business-type value is set once here; the coordinates set with it are rewritten with
		// the latest application values on every lookup in refreshLocaCity.
		localRequest.setYwlx("1");
		localRequest.setJd(String.valueOf(VeApplication.mlontitude));
		localRequest.setWd(String.valueOf(VeApplication.mlatitude));
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts a new nearby-place lookup unless one is already in progress.
		refreshLocaCity();
	}
	
	public void refreshVipView(){
		// In B2G mode the agreement button is shown and a new travel fragment is installed with
		// the cached contacts and, when the host activity has one, its travel info; in other modes
		// both agreement views are hidden.
		if("B2G".equals(VeApplication.getAppTravelType())){
			SetViewUtils.setVisible(agreement_layout, true);
			SetViewUtils.setVisible(agreement_submitbtn, true);
			travelFragment = new VipTravelFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 2);
			ArrayList<Contact> contacts = CacheData.Contacts;
			if (contacts!=null&&!contacts.isEmpty()) {
				bundle.putSerializable("Contact", contacts);
			}
			// A failing cast or a missing activity is swallowed, leaving the bundle without travel
			// info.
			try {
				if(((HotelSearchAcitivity)getActivity()).travelInfo!=null){
					bundle.putSerializable("jumptravelinfo", ((HotelSearchAcitivity)getActivity()).travelInfo);
				}
			} catch (Exception e) {
			}
			travelFragment.setArguments(bundle);
			travelFragment.setFragmentinterface(commonfragmentinterface );
			// commitAllowingStateLoss lets the replacement proceed even after the fragment's state
			// has been saved, where a plain commit would throw.
			getChildFragmentManager().beginTransaction().replace(R.id.hotel_search_surround_travel_layout, travelFragment).commitAllowingStateLoss();
		}else{
			SetViewUtils.setVisible(agreement_layout, false);
			SetViewUtils.setVisible(agreement_submitbtn, false);
		}
	}
	

	private void refreshRangeShow(int rangs){
		// The stored range and the label text both come from the same progress and scale, so they
		// stay in step.
		cacheData.getCacheSearch().setRange(HotelLogic.formatSeek(rangs, SEEK_SIZE));
		SetViewUtils.setView(rang, HotelLogic.formtaSeekbarShow(rangs, SEEK_SIZE));
	}

	GetNearPlaceRequest localRequest = new GetNearPlaceRequest();
	/**
	 * Starts at construction time and is reset on each successful lookup, so the one-minute check
	 * in onClick counts from creation until the first result arrives.
	 */
	private long	localTime	= System.currentTimeMillis();


	/**
	 * locaCityStatu is 0 before any lookup, 1 while locating, 2 once a place was resolved and 3
	 * after failure; a call during state 1 returns so lookups do not overlap.
	 */
	private void refreshLocaCity() {
		if(1 == locaCityStatu){
			return;
		}
		localRequest.setJd(String.valueOf(VeApplication.mlontitude));
		localRequest.setWd(String.valueOf(VeApplication.mlatitude));
		HotelLogic.getNearPlace((BaseActivity)getActivity(), true, false, localRequest, new HotelInter.LocationCallBack() {
			
			@Override
			public void loading() {
				locaCityStatu = 1;
				SetViewUtils.setView(location_address, "定位中...");
			}
			
			@Override
			public void requestSuccess(BaseResponse result) {
				if(result instanceof GetNearPlaceResponse){
					GetNearPlaceResponse response = (GetNearPlaceResponse) result;
					formatLocalShow(response);
				}
			}
			
			@Override
			public void requestFail() {
				locaCityStatu = 3;
				SetViewUtils.setView(location_address, "定位失败,请重试!");
			}
		});
	}

	/**
	 * Only the first place of the response is used; a null response or an empty or missing list
	 * counts as failure and shows the retry text.
	 */
	private void formatLocalShow(GetNearPlaceResponse response) {
		if(response != null && 
				response.getDzjh() != null && !response.getDzjh().isEmpty()){
			// Refreshed before the entry is checked, marking the location as fresh for the
			// one-minute window in onClick.
			localTime = System.currentTimeMillis();
			Dzdx item = response.getDzjh().get(0);
			if(item!=null){
				String dbm = item.getDbm();
				// The label is the place name followed by the address in parentheses, e.g. name
				// "A" and address "B" give "A(B)".
				String dz = "("+ item.getDz() +")";
				cacheData.getCacheSearch().setSruCityId(item.getCsbh());
				locaCityStatu = 2;
				// The city code is looked up in the local city cache. A code missing from that
				// cache leaves no city content, which is then treated as domestic.
				HotelCity hotelCityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(item.getCsbh());
				CityContent cityContent = hotelCityByCode != null ? hotelCityByCode.changeTo() : null;
				currentcity = cityContent;
				refreshChooseCountViewShow(cityContent);
				SetViewUtils.setView(location_address, dbm+dz);
			}
		}else{
			locaCityStatu = 3;
			SetViewUtils.setView(location_address, "定位失败,请重试!");
		}
	}
	/**
	 * 判断定位城市是国内外
	 * @param cityContent
	 */
	public void refreshChooseCountViewShow(CityContent cityContent) {
		// gngj "0" marks the city as international and turns on the occupant-count choice in the
		// screen fragment; any other value, or no city, is treated as domestic. The screen is
		// redrawn in every case.
		if(cityContent != null){
			String gngj = cityContent.getGngj();
			if("0".equals(gngj)){
				isinternational = true;
				screenFragment.refreshPeopleChooseCountisShow(true);
				screenFragment.refreshScreenShow();
			}else{
				isinternational = false;
				screenFragment.refreshPeopleChooseCountisShow(false);
				screenFragment.refreshScreenShow();
			}
		}else{
			isinternational = false;
			screenFragment.refreshPeopleChooseCountisShow(false);
			screenFragment.refreshScreenShow();
		}
	}
	/**
	 * 定位状态
	 */
	private int locaCityStatu;
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.hotel_search_surround_fragment_submitbtn:
			// A location older than 60000 ms (one minute) is refreshed first, and the search then
			// runs from the location callback instead of directly.
			if(System.currentTimeMillis() - localTime > 60000){
				if(1 == locaCityStatu){
					return;
				}
				locaCityStatu = 1;
				SetViewUtils.setView(location_address, "定位中...");
				VeApplication.doLocation(new ResultImpl() {
					
					@Override
					public void onResult(boolean locaState) {
						// The state becomes 2 whatever the outcome; the search runs only when
						// locating succeeded.
						locaCityStatu = 2;
						if(locaState){
							doSumitSearch();
						}else{
							ToastUtils.Toast_default("定位失败!周边酒店暂时无法查询");
						}
					}
				}, new ResultImpl() {
					
					@Override
					public void onResult(boolean localcity) {
						if(localcity){
							// The second callback updates the label, city id and domestic flag
							// from the application's latest nearby-place response.
							formatLocalShow(VeApplication.nearPlaceResponse);
						}
					}
				});
				// Returning here keeps the search from also running directly, since the callback
				// starts it.
				return;
			}
			doSumitSearch();
			break;
		case R.id.hotel_search_surround_fragment_agreement_submitbtn:
			// The agreement search needs a resolved location but skips the freshness check and the
			// approval city check used by the normal search.
			if(2 == locaCityStatu){
				if("B2G".equals(VeApplication.getAppTravelType())){
					//判断乘车人是否必须
					if(1==travelFragment.getTravelType()){
						// With travel type 1, when booleanCxrysfbx(2) reports travelers as
						// required, an empty contact list blocks the search.
						if(CommonlyLogic.booleanCxrysfbx(2)&&CacheData.Contacts.size()<1){
							ToastUtils.Toast_default("请选择出行人员");
							return;
						}
					}
				}
				HotelSearchLogic.fromatHotelListSearchRequest(2,cacheData);
				// Request code 600 is shared with the hotel list screens started in doSearch.
				getActivity().startActivityForResult(new Intent(getActivity(),HotelAgreementListActivity.class), 600);
			}else{
				ToastUtils.Toast_default("定位失败!周边酒店暂时无法查询");
			}
			break;
		default:
			break;
		}
	}
	private void doSumitSearch() {
		// With a city restriction in place, the located city id must appear in the restriction
		// string; contains matches a substring, so an id passes wherever it occurs in that text.
		if(!TextUtils.isEmpty(apporOrderCity)){
			String sruCityId = cacheData.getCacheSearch().getSruCityId();
			if(apporOrderCity.contains(sruCityId)){
				//在城市控制内可进行查询
				doSearch();
			}else{
				ToastUtils.Toast_default("当前定位的城市不在当前审批单控制城市之内,不允许预定!");
			}
		}else{
			doSearch();
		}
	}
	private void doSearch() {
		if("B2G".equals(VeApplication.getAppTravelType())){
			// getContact runs before the traveler checks below; incomplete travel info returns
			// without a toast from this class.
			travelFragment.getContact();
			if(1==travelFragment.getTravelType()){
				if(CommonlyLogic.booleanCxrysfbx(2)&&CacheData.Contacts.size()<1){
					ToastUtils.Toast_default("请选择出行人员");
					return;
				}else if(!travelFragment.booleanTravelInfoIsComplete()){
					return;
				}
			}
		}
		//表示是否国内外酒店
		HotelCache.getInstance().getCacheSearch().setIsinternationa(isinternational);
		HotelSearchLogic.fromatHotelListSearchRequest(2,cacheData);
		if(getActivity() != null){
			Intent intent;
			if (HotelCache.getInstance().getCacheSearch().isinternationa()) {
				intent = new Intent(getActivity(), HotelInternationalListActivity.class);
			}else{
				intent = new Intent(getActivity(), HotelListActivity.class);
			}
			// Both list screens receive the same title and request code 600.
			intent.putExtra("TOPVIEW_TITLE", "周边酒店");
			getActivity().startActivityForResult(intent, 600);
		}
	}
	public void refreshCheckIn() {
		screenFragment.refreshCheckInShow();
	}
	public void refreshScreen() {
		screenFragment.refreshScreenShow();
	}
	
	public void refreshTravel(boolean bySetTravelType){
		if(travelFragment != null){
			// setTravel is called only when the requested state differs from the current one,
			// where travel type 1 counts as true.
			if(bySetTravelType != (1 == travelFragment.getTravelType())){
				travelFragment.setTravel(bySetTravelType);
			}
		}
	}

	/**
	 * Receives changes from the travel fragment; travel type changes are forwarded to the host
	 * activity, and approval control info sets the date limits and the city restriction used by
	 * doSumitSearch.
	 */
	CommonFragmentInterface commonfragmentinterface = new CommonFragmentInterface() {

		

		@Override
		public void refreshTravelType(int Type) {
			if("B2G".equals(VeApplication.getAppTravelType())){
				((HotelSearchAcitivity)getActivity()).sysTravel(1,1==Type);
			}
		}

		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
			if("B2G".equals(apptraveltype)){
				travelFragment.setTravelXckzInfo(travelXckzInfo);
				if(travelXckzInfo!=null){
					boolean isdz;
					// When dates are controlled, the night count is reset and the approval start
					// and end dates are pushed to the host before the night screen is synced.
					isdz = travelXckzInfo.isKzrq();
					isSpecialApporOrder = travelXckzInfo.istssqd();
					
					if(isdz){
						//控制日期
						screenFragment.resetNightCount();
						((HotelSearchAcitivity)getActivity()).sysTravelDate(travelXckzInfo.getRqs(),travelXckzInfo.getRqz());
						((HotelSearchAcitivity)getActivity()).sysNightScreen();
						// A special approval order clears the date limits again right after they
						// were set, so check-in and check-out are left free.
						if(isSpecialApporOrder){//特殊审批单时不限制入住和离店日期
							((HotelSearchAcitivity)getActivity()).sysTravelDate("","");
						}
					}else{
						((HotelSearchAcitivity)getActivity()).sysTravelDate("","");
						((HotelSearchAcitivity)getActivity()).sysNightScreen();
					}
					// When the destination is controlled, the allowed cities come from getDdcs;
					// otherwise the restriction is cleared. A null control info leaves the
					// previous restriction in place.
					isdz = travelXckzInfo.isKzdz();
					if(isdz){
						apporOrderCity = travelXckzInfo.getDdcs();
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
		public void againGetTravelStandPrice() 
		{
		}
	};
	public void refreshTravelItems(String items){
		if(travelFragment != null){
			travelFragment.setTravelitemsText(items);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored; each handled request code updates the cache or a child
		// fragment and then asks the host activity to sync its other pages.
		if(data!=null){
			if (100 == requestCode) {
				String chooseData = data.getStringExtra("CHOOSE_DATE");
				if (StringUtils.isNotBlank(chooseData)) {
					// A new check-in day resets the night count before the night screen is synced.
					cacheData.setCheckInDay(chooseData);
					screenFragment.resetNightCount();
					((HotelSearchAcitivity)getActivity()).sysNightScreen();
				}
			} else if (300 == requestCode) {
				((HotelSearchAcitivity)getActivity()).sysScreen();
			}else if(104 == requestCode){
				// Code 104 results belong to the travel fragment, so it sees them before the
				// traveler display is synced.
				travelFragment.onActivityResult(requestCode, resultCode, data);
				((HotelSearchAcitivity)getActivity()).sysTravelPerson();
			}else if(700 == requestCode){
				// The chosen occupant count model is stored in the shared search cache.
				HotelChooseRzrCountModel countmodel = (HotelChooseRzrCountModel) data.getSerializableExtra("HotelChooseRzrCountModel");
				HotelCache.getInstance().getCacheSearch().setRzrscountmodel(countmodel);
				((HotelSearchAcitivity)getActivity()).sysCountChoose();
			}
		}
	}

	public void refreshTravelPerson() {
		// Depends on travelFragment, which exists only after refreshVipView ran in B2G mode.
		travelFragment.refreshPersonShow(true);
	}

	public void refreshTravelApporDate(String rqs, String rqz) {
		screenFragment.refreshApproveData(rqs,rqz);
		
	}

}
