/*
 * Books a car ride from a picked-up location to a chosen railway station. Pickup data
 * (locationResponse) starts from the cached current location and can be replaced through a place
 * picker; the destination station (hzlBen) starts from that same location response and can be
 * replaced through a station list. Both pickers return through onActivityResult, which updates
 * these fields and the labels. The search button checks the inputs in order, fills the shared
 * cached SearchCarProductListRequest through formatRequstData, checks the distance, and then opens
 * the car model list or asks the host activity for the B2G trip standard.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarMeetSentAirportActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectPlaceActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 火车站接用车地点fragment
 */
public class RentcarSentTrainFragment extends BaseFragment implements View.OnClickListener{

	public static final int JUMP_CHOOSE_PERSON = 400;
	private static final int LOGIN_CHOOSE_PERSON = 18;
	/**
	 * Request code for the pickup-place picker; its result replaces locationResponse.
	 */
	public static final int ADDRESS_NUM = 513;
	public static final String CHOOSE_DATE = "CHOOSE_DATE";
	SpecialCache cache;
	/**
	 * Built on the first time tap and reused after that, so later taps only reset its selection.
	 */
	private SpecailCarTimePickerView pickerView;
	@ViewInject(R.id.rentcar_sent_airport_selecttime_layout)
	LinearLayout selecttime_layout;
	@ViewInject(R.id.rentcar_sent_airport_selecttime_tv)
	TextView selecttime_tv;
	@ViewInject(R.id.rentcar_sent_airport_departrue_tv)
	TextView departrue_tv;;
	@ViewInject(R.id.rentcar_sent_airport_arrive_tv)
	TextView arrive_tv;
	@ViewInject(R.id.relate_layout)
	LinearLayout relate_layout;
	@ViewInject(R.id.rentcar_meetsent_sirport_btn)
	Button button;	
	/**
	 * Chosen ride time as "yyyy-MM-dd HH:mm", the same pattern used to format it for display, and
	 * the value sent as ycsj.
	 */
	private String choosehour;
	/**
	 * Destination station data; its coordinates become the request's destination point in
	 * formatRequstData.
	 */
	private HzlBen hzlBen = new HzlBen();
	Contact item;
	RentCarSZRelateFragment relateFragment;
	private Dzdx locationResponse;//当前位置的上车
	/**
	 * Passed to the pickup picker as the nearby location; it starts as the same object as
	 * locationResponse.
	 */
	Dzdx arrDzdx;//下车点
    private HotelPoi arrivePoi;
    public static final int AIRPORT_GROUND = 111;
	private static final int TRAIN_GROUND = 212;
	CommonTravelInfo travelInfo = null;

	public RentcarSentTrainFragment() {
		relateFragment = new RentCarSZRelateFragment();
		// Default passenger is the first cached VIP contact; a null here blocks the search with a
		// toast.
		item = CacheData.getVipContact(0);
		cache = SpecialCache.getInstance();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.rentcar_sent_train_fragment, container, false);
		// Fills the @ViewInject fields from the inflated view; onViewCreated relies on them being
		// set.
		x.view().inject(this, v);
		return v;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		arrive_tv.setHint("请选择到达火车站");
		// Runs before the time setup so both location labels are filled from the cached location
		// first.
		initJump();
		String hour = VeDate.getTimeHourMin();
		choosehour = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
		// Rounds the minute up to a ten-minute mark, then moves it one hour ahead. For 14:37 the
		// last digit m is 7, so the offset passed is 3, giving 14:40, and the further 60 gives
		// 15:40.
		if(!hour.endsWith("0")){
			int m = Integer.parseInt(hour.substring(hour.length() - 1, hour.length()));
			choosehour = VeDate.getPreTime(choosehour,10 - m);
		}
		choosehour = VeDate.getPreTime(choosehour, 60);
		refreshchoosedateviewShow();
		Bundle bundle = new Bundle();
		// The child fragment gets the default passenger under the key "item".
		bundle.putSerializable("item", item);
		relateFragment.setArguments(bundle);
		getChildFragmentManager().beginTransaction().replace(R.id.relate_layout, relateFragment).commit();
		selecttime_layout.setOnClickListener(this);
		departrue_tv.setOnClickListener(this);
		arrive_tv.setOnClickListener(this);
		relate_layout.setOnClickListener(this);
		button.setOnClickListener(this);
	}

	private void initJump() {
		// When no location is cached, arrDzdx becomes an empty Dzdx and neither label is filled.
		locationResponse = SpecialCache.getInstance().getLoactionResponse();
		if (locationResponse != null) {
			arrDzdx = locationResponse;
		} else {
			arrDzdx = new Dzdx();
		}
		refreshArriveAirportBySite(locationResponse);
		refreshNearbySite(locationResponse);
	}
	
	private void refreshchoosedateviewShow() {
		SetViewUtils.setView(selecttime_tv, FormatUtils.formatDateShwo(choosehour, "yyyy-MM-dd HH:mm", false, true, true, true));
	}

	/** 刷新附近位置上下车地点 */
	public void refreshNearbySite(Dzdx response) {
		if (response != null) {
			SetViewUtils.setView(departrue_tv, response.getDbm());
		}
	}

	/** 定位->自动根据经纬度刷新到达机场 */
	public void refreshArriveAirportBySite(Dzdx response) {
		// Copies the station fields carried by the location response into hzlBen, so the
		// destination defaults to that station; the label is the station name plus the exit name
		// when one is present.
		if (response != null) {
			hzlBen.setZdgdjd(response.getJcgdjd());
			hzlBen.setZdgdwd(response.getJcgdwd());
			hzlBen.setZdid(response.getJczdid());
			hzlBen.setCsbh(response.getCsbh());
			hzlBen.setZdbh(response.getJcbm());
			hzlBen.setCkdh(response.getJcckdh());
			hzlBen.setZdmc(response.getJcmc());
			hzlBen.setCkmc(response.getJcckmc());
			hzlBen.setZdcs(response.getCsmc());
			String rihgtName = response.getJcmc() + (StringUtils.isNotBlank(response.getJcckmc())?response.getJcckmc():"");
			SetViewUtils.setView(arrive_tv, rihgtName);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rentcar_sent_airport_selecttime_layout:
			//选择时间
			if (pickerView == null) {
				pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 180, 2, "愿等30分钟,更容易被接单", false, new SpecailCarTimePickerView.OnTimeSelectListener() {

					@Override
					public void onTimeSelect(String timeTex, String timeCode) {
						choosehour = timeCode;
						refreshchoosedateviewShow();
					}
				});
				pickerView.show();
			} else {
				// Reopens at the current choosehour instead of building a new dialog.
				pickerView.refreshChooseTime(180, 2,choosehour);
				pickerView.show();
			}
			break;
		case R.id.rentcar_sent_airport_departrue_tv:
			//上车地点
			Intent intent3 = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
			intent3.putExtra("title", "选择上车地点");
			// The picker gets arrDzdx, which holds the last selected station's coordinates once a
			// station has been picked.
			intent3.putExtra("NearLocationResponse", arrDzdx);
			startActivityForResult(intent3, ADDRESS_NUM);
			break;
		case R.id.rentcar_sent_airport_arrive_tv:
			//到达火车站
			Intent intent = new Intent(getActivity(), CityHzlListViewActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("model",2);
			intent.putExtra("tittle", "到达车站");
			startActivityForResult(intent, TRAIN_GROUND);
			break;
		case R.id.rentcar_meetsent_sirport_btn:
			//租车查询
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				if (!relateFragment.booleanTravelInfoIsComplete()) {
					return;
				}
				travelInfo = CacheB2GData.getCurrenttravelinfo();
			}
			// Checks run in this order: pickup label, arrival label, passenger, then member
			// status; the first failure shows its toast and stops.
			if (StringUtils.isNotBlank(departrue_tv.getText().toString())) {
				if (StringUtils.isNotBlank(arrive_tv.getText().toString())) {
					if (item != null) {
						// A logged-in member whose status is "0" gets the login dialog instead of
						// a search.
						if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
							MemberLoginLogic.showLoginDialog(getActivity(),null, null, null);
							return;
						}
						// Must run before the distance check, which reads the coordinates this
						// call writes into the shared request.
						formatRequstData();
						SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
						double dis = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()), Double.parseDouble(request.getMdjd()),
								Double.parseDouble(request.getMdwd()));
						// A distance over 300, as computed by RentCarLogic.getDistance, only shows
						// a toast and does not search.
						if (dis <= 300) {
							cache.setFlg(2);
							// In B2G with search type 1, the host activity handles the next step;
							// otherwise the model list opens directly.
							if(getActivity() instanceof RentCarMeetSentAirportActivity && "B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
								//B2G差标查询
								((RentCarMeetSentAirportActivity)getActivity()).getTripStandard(2, "100004");
							}else{
								Intent i = new Intent(getActivity(), RentCarModelListActivity.class);
								startActivity(i);
							}
						} else {
							ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
						}
					} else {
						ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
					}
				} else {
					ToastUtils.Toast_default("请选择到达火车站");
				}
			} else {
				ToastUtils.Toast_default("请选择在哪儿上车");
			}
			break;
		}
	}
	/**
	 * 格式化请求参数
	 */
	private void formatRequstData() {
		// The request is a shared cached object, so it is cleared first to drop values left by an
		// earlier search.
		SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
			request.cleanData();
		if(travelInfo != null){
			//差旅事由
			request.setClsx(travelInfo.getTravelitems());
		}
		// The same code is passed to getTripStandard in onClick.
		request.setJslx("100004");
		// The pickup comes from locationResponse, which is either the cached location or the
		// converted place picked in onActivityResult.
		if(locationResponse != null){
			request.setCfjd(locationResponse.getGdlon());
			request.setCfwd(locationResponse.getGdlat());
			request.setCfcs(locationResponse.getCsbh());
			request.setQyid(locationResponse.getQybm());
			request.setJsfwsfd(locationResponse.getDbm());
			request.setCfxxdz(locationResponse.getDz());
		}if(hzlBen != null){
			// Appends the railway-station suffix unless the name already contains it, so "X"
			// becomes "X火车站".
			if(hzlBen.getZdmc().contains("火车站")){
				request.setJsfwmdd(hzlBen.getZdmc());
			}else{
				request.setJsfwmdd(hzlBen.getZdmc() + "火车站");
			}
			request.setMdcs(hzlBen.getCsbh());
			request.setMdjd(hzlBen.getZdgdjd());
			request.setMdwd(hzlBen.getZdgdwd());
			request.setZddh(hzlBen.getZdid());
			request.setCzkdh(hzlBen.getCkdh());
			//到达地详细地址
			request.setDdxxdz(request.getJsfwmdd());
		}
		request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
		//用车时间
		request.setYcsj(choosehour);
		// The search type number is sent as a string, for example 1 becomes "1".
		request.setCllx(CacheB2GData.getSearchType() + "");
	}
	/**
	 * 刷新选择的用车人员
	 */
	public void refreshChoosePerson(Contact item) {
		relateFragment.refreshChoosePerson(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker returns no data and changes nothing, but super is still called.
		if(data != null){
			switch (requestCode) {
			// Both request codes share the same handling, although only TRAIN_GROUND is sent from
			// this fragment.
			case AIRPORT_GROUND:
			case TRAIN_GROUND:
				//到达机场
				HzlBen hzldx = (HzlBen) data.getSerializableExtra("hzldx");
				if(hzldx  != null){
					// When the previous station had no city, or the city changed, the label and
					// arrivePoi are cleared before the new station is applied.
					if(StringUtils.isBlank(hzlBen.getCsbh()) || ! hzldx.getCsbh().equals(hzlBen.getCsbh())){
						//城市不一致
						SetViewUtils.setView(arrive_tv, "");
						arrivePoi = null;
					}
					hzlBen = hzldx;
					// Uses a new object while arrDzdx still points at locationResponse, so writing
					// the station coordinates does not overwrite the pickup point.
					if(arrDzdx == null || arrDzdx == locationResponse){
						arrDzdx = new Dzdx();
					}
					arrDzdx.setGdlon(hzlBen.getZdgdjd());
					arrDzdx.setGdlat(hzlBen.getZdgdwd());
					if(StringUtils.isNotBlank(hzlBen.getZdgdjd()) && StringUtils.isNotBlank(hzlBen.getZdgdwd())){
						// hzlBen holds GCJ-02 coordinates in gdlon/gdlat; the BD-09 conversion is
						// stored in lon/lat only when both are present and the result has two
						// values.
						Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(hzlBen.getZdgdjd()), Double.parseDouble(hzlBen.getZdgdwd()));
						if(loca != null && loca.length == 2){
							arrDzdx.setLon(String.valueOf(loca[0]));
							arrDzdx.setLat(String.valueOf(loca[1]));
						}
					}
					arrDzdx.setCsbh(hzlBen.getCsbh());
					arrDzdx.setCsmc(hzlBen.getZdcs());
					String rihgtName = hzlBen.getZdmc() + (StringUtils.isNotBlank(hzlBen.getCkmc())?hzlBen.getCkmc():"");
					SetViewUtils.setView(arrive_tv, rihgtName);
				}
				break;
			case ADDRESS_NUM:
				//上车
                arrivePoi = (HotelPoi) data.getSerializableExtra("HotelPoi");
                if(arrivePoi != null) {
                    // The converted place becomes the pickup that formatRequstData reads; arrDzdx
                    // is left unchanged.
                    locationResponse = arrivePoi.changeToDzdx();
                    SetViewUtils.setView(departrue_tv, arrivePoi.getCnm()+" "+arrivePoi.getPnm());
                }
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
