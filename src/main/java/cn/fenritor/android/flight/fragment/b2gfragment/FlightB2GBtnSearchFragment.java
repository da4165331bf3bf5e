/*
 * Runs the search button and voice input of a flight search screen, and of the endorse (change)
 * screen when the TYPE argument is non-zero. A tap goes through doSearchFlight:
 * checkSearchTicketRequest first copies cities, dates, travel type and the international flag from
 * the host activity's sibling fragments into this fragment's fields and validates them.
 * zuZhuangRequestInfo then builds FlightB2GSearchRequest objects from those fields, so it must
 * only run after the check has filled them. It stores the requests in static fields of
 * CacheFlightCommonData, saves a history row through VeDbUtils and opens the domestic or
 * international listing activity. Shared state lives in the static caches CacheData, CacheB2GData
 * and CacheFlightCommonData.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseSearchActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.InternationalMoreHcChooseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 机票查询按钮的创建
 */
@SuppressLint("ValidFragment")
public class FlightB2GBtnSearchFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Filled by the annotation-based injection in onCreateView. A click on it starts the same
	 * search path that a voice result uses.
	 */
	@ViewInject(R.id.flightsearch_submit)
	SubmitButton flightsearch_submit;
	/**语音**/
	@ViewInject(R.id.flight_search_voice)
	LinearLayout flight_search_voice;
	//Activity界面种类  0为机票查询界面 其余为改签
	private int type;

	//出发城市信息
	private CityContent departCityContent;
	//目的城市信息
	private CityContent arriveCityContent;
	//出发日期
	private String startData;
	//返回日期
	private String arriveData;
	
	/**
	 * When non-empty it is copied into Cwdjsxtj and Cwdj, with Sfsx "0", on the outbound request
	 * and on the domestic return request. It is skipped entirely while
	 * CacheFlightCommonData.isEndorse is set.
	 */
	public String cabincodescreen;
	//是否国际机票
	private boolean isinternational;

	/**
	 * Filled in checkSearchTicketRequest, from travelFragment on the search screen or from
	 * CacheB2GData.searchType on the endorse screen. It is sent as Cllx. A value of 1 in "B2G"
	 * mode adds the passenger list and the travel-info completeness check.
	 */
	private int travelType;

	/**
	 * The injection must happen here, before onViewCreated, because onViewCreated dereferences
	 * both annotated view fields.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.flightbtnsearchfragment, container,false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// With no arguments, type keeps its default 0, which is treated as the ticket search
		// screen. Any other value is read as the endorse screen.
		Bundle arguments=getArguments();
		if(arguments!=null){
			type=arguments.getInt("TYPE");
		}
		flightsearch_submit.setOnClickListener(this);
		
		// The voice entry is hidden on the endorse screen (type 1) and in "B2G" mode.
		// refreshViewShow can later change this visibility again.
		if(type==1 || "B2G".equals(apptraveltype)){
			flight_search_voice.setVisibility(View.GONE);
		}
		flight_search_voice.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the view id. Only the submit button and the voice entry have this fragment
		// as their listener.
		switch (v.getId()) {
		case R.id.flightsearch_submit:
			doSearchFlight();
			break;
		case R.id.flight_search_voice:
			// Mode 1 is passed to VoiceDialog as given. The callback casts the host to
			// FlightTicketSearchActivity, so it only works on the search screen, which is the only
			// screen where the entry is visible at the start.
			new VoiceDialog(getActivity(), 1, new VoiceDialog.VoiceResultListener<VoiceResult>() {

				@Override
				public void onSuccess(VoiceResult response) {
					// Only the first recognised result is used; a null or empty list does nothing
					// at all, with no toast.
					ArrayList<VoiceData> voiceDatas = response.getVoiceDatas();
					if(voiceDatas!=null&&voiceDatas.size()>0){
						VoiceData data = voiceDatas.get(0);
						String depName = data.getDepName();
						String depCode = data.getDepCode();
						String arrName = data.getArrName();
						String arrCode = data.getArrCode();
						String date = data.getDate();
						CityContent depcityContent = new CityContent();
						depcityContent.setCityName(depName);
						depcityContent.setCityCode(depCode);
						CityContent arriveContent = new CityContent();
						arriveContent.setCityName(arrName);
						arriveContent.setCityCode(arrCode);
						// If any of the five values is empty, a toast is shown and the search is
						// dropped. The two CityContent objects built above are then simply
						// discarded.
						if (TextUtils.isEmpty(depName)||TextUtils.isEmpty(depCode)
								||TextUtils.isEmpty(arrName)||TextUtils.isEmpty(arrCode)
								||TextUtils.isEmpty(date)) {
							ToastUtils.Toast_default("语音信息有误,请重新输入!");
						}else{
							((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.setstartdate(date);
							((FlightTicketSearchActivity)getActivity()).cityFragment.setStartCity(depcityContent);
							((FlightTicketSearchActivity)getActivity()).cityFragment.setArriveCity(arriveContent);
							
							// The setters above must run first, because doSearchFlight reads the
							// cities and the date back from these same fragments rather than from
							// the voice data.
							doSearchFlight();
						}
					}
				}
			}).showVoiceDialog();
			break;
		default:
			break;
		}
	}
	/**
	 * 处理查询机票的请求
	 */
	private void doSearchFlight() {
		// Validation also loads the fields that the builder reads, so the builder is never called
		// when the check fails.
		if (checkSearchTicketRequest()) {
			zuZhuangRequestInfo();								
		}
	}
	/**
	 * Uses the fields loaded by checkSearchTicketRequest. The leg list hdInfos is only attached to
	 * the request for international searches.
	 */
	private void zuZhuangRequestInfo() {
		boolean isCheckGwy = false;
		if (!CacheFlightCommonData.isEndorse) {
			// gwyChooseFragment is read only outside endorse, because the cast to
			// FlightTicketSearchActivity would throw a ClassCastException on the endorse activity.
			isCheckGwy = ((FlightTicketSearchActivity)getActivity()).gwyChooseFragment.getIsCheckGwy();
		}
		List<FlightSearchHdInfo> hdInfos = new ArrayList<FlightSearchHdInfo>();
		FlightB2GSearchRequest searchticketrequest=new FlightB2GSearchRequest();
		searchticketrequest.setCfcs(departCityContent.getCityCode());
		searchticketrequest.setDdcs(arriveCityContent.getCityCode());
		searchticketrequest.setCfrq(startData);
		// A city whose Iscitycode is "1" sets the matching flag, Cfszmbs for the departure city
		// and Ddszmbs for the arrival city. Other values leave the flag unset.
		if("1".equals(departCityContent.getIscitycode())){
			searchticketrequest.setCfszmbs("1");
		}
		if("1".equals(arriveCityContent.getIscitycode())){
			searchticketrequest.setDdszmbs("1");
		}
		// Written before the trip-type branches. For multi-leg international searches these keys
		// are overwritten further down with the first leg's names.
		SharedPreferencesUtils.put("DepartCityNAME",  departCityContent.getCityName());
		SharedPreferencesUtils.put("ArrivelCityNAME", arriveCityContent.getCityName());
		// CacheData keeps the chosen dates only for a normal search, so an endorse search does not
		// overwrite them.
		if (!CacheFlightCommonData.isEndorse) {
			CacheData.startdate=startData;
			CacheData.arrivedate=arriveData;
		}
		if (CacheFlightCommonData.isEndorse) {//改签
			// Endorse searches carry the original cabin, discount and airline values, taken from
			// the endorse activity's go* fields.
			searchticketrequest.setYcw(((FlightOrderEndorseSearchActivity)getActivity()).gocab);
			searchticketrequest.setYcwzk(((FlightOrderEndorseSearchActivity)getActivity()).godis);
			searchticketrequest.setHkgs(((FlightOrderEndorseSearchActivity)getActivity()).gohs);
		}else {
			if (!TextUtils.isEmpty(cabincodescreen)) {
				searchticketrequest.setCwdjsxtj(cabincodescreen);
				searchticketrequest.setCwdj(cabincodescreen);
				searchticketrequest.setSfsx("0");
			}
		}
		if("B2G".equals(apptraveltype)){
			// Example: travelType 1 gives Cllx "1". The outbound request gets Cllx only in "B2G"
			// mode.
			searchticketrequest.setCllx(travelType+"");
		}
		if("B2G".equals(apptraveltype)&&travelType==1){
			setTravelInfo(searchticketrequest);
		}
		// An international request carries passenger counts as strings with Set "1" and Crlx
		// "ADT". It also carries one leg copied from its own top-level city and date fields.
		if(isinternational){
			int adultcount=((FlightTicketSearchActivity)getActivity()).countchooseFragment.adultcount;
			int children=((FlightTicketSearchActivity)getActivity()).countchooseFragment.childrencount;
			int babycount=((FlightTicketSearchActivity)getActivity()).countchooseFragment.babycount;
			searchticketrequest.setSet("1");
			searchticketrequest.setCrsl(adultcount+"");
			searchticketrequest.setEtsl(children+"");
			searchticketrequest.setYesl(babycount+"");
			searchticketrequest.setCrlx("ADT");
			FlightSearchHdInfo hdInfo=new FlightSearchHdInfo();
			hdInfo.setCfcs(searchticketrequest.getCfcs());
			hdInfo.setDdcs(searchticketrequest.getDdcs());
			hdInfo.setCfrq(searchticketrequest.getCfrq());
			if("1".equals(departCityContent.getIscitycode())){
				hdInfo.setCfszmbs("1");
			}
			if("1".equals(arriveCityContent.getIscitycode())){
				hdInfo.setDdszmbs("1");
			}
			hdInfos.add(hdInfo);
		}else {
			// The Sfgp flag applies only to domestic searches.
			if (isCheckGwy) {
				searchticketrequest.setSfgp("1");
			}
		}
		// The cache holds a reference to this same object, so the later changes to Set, Fhrq and
		// Hcjh are still seen through goSearchRequest.
		CacheFlightCommonData.goSearchRequest=searchticketrequest;
		// Trip type 2 is a round trip. International keeps a single request with a second,
		// reversed leg and Set "2". Domestic builds a separate return request and caches it as
		// backSearchRequest.
		if(CacheFlightCommonData.flighttravle_type==2){
			if(isinternational){
				searchticketrequest.setSet("2");
				searchticketrequest.setFhrq(arriveData);
				FlightSearchHdInfo hdInfo=new FlightSearchHdInfo();
				hdInfo.setCfcs(searchticketrequest.getDdcs());
				hdInfo.setDdcs(searchticketrequest.getCfcs());
				hdInfo.setCfrq(searchticketrequest.getFhrq());
				// The legs are reversed, so the departure city's flag becomes the arrival flag
				// (Ddszmbs) of the return leg, and the arrival city's flag becomes Cfszmbs.
				if("1".equals(departCityContent.getIscitycode())){
					hdInfo.setDdszmbs("1");
				}
				if("1".equals(arriveCityContent.getIscitycode())){
					hdInfo.setCfszmbs("1");
				}
				hdInfos.add(hdInfo);
			}else {
				//构建返程查询请求
				FlightB2GSearchRequest backsearchticketrequest=new FlightB2GSearchRequest();
				// The return request swaps the cities and uses arriveData as its date, while
				// keeping each city's own Iscitycode flag.
				backsearchticketrequest.setCfcs(arriveCityContent.getCityCode());
				backsearchticketrequest.setDdcs(departCityContent.getCityCode());
				backsearchticketrequest.setCfrq(arriveData);
				if("1".equals(arriveCityContent.getIscitycode())){
					backsearchticketrequest.setCfszmbs("1");
				}
				if("1".equals(departCityContent.getIscitycode())){
					backsearchticketrequest.setDdszmbs("1");
				}
				if (CacheFlightCommonData.isEndorse) {//改签
					// The return leg uses the endorse activity's back* values instead of the go*
					// ones.
					backsearchticketrequest.setYcw(((FlightOrderEndorseSearchActivity)getActivity()).backcab);
					backsearchticketrequest.setYcwzk(((FlightOrderEndorseSearchActivity)getActivity()).backdis);
					backsearchticketrequest.setHkgs(((FlightOrderEndorseSearchActivity)getActivity()).backhs);
				}else {
					if (!TextUtils.isEmpty(cabincodescreen)) {
						backsearchticketrequest.setCwdjsxtj(cabincodescreen);
						backsearchticketrequest.setCwdj(cabincodescreen);
						backsearchticketrequest.setSfsx("0");
					}
				}
				if (isCheckGwy) {
					backsearchticketrequest.setSfgp("1");
				}
				// Unlike the outbound request, Cllx is set here whatever the app mode is.
				backsearchticketrequest.setCllx(travelType+"");
				if("B2G".equals(apptraveltype)&&travelType==1){
					setTravelInfo(backsearchticketrequest);
				}
				CacheFlightCommonData.backSearchRequest=backsearchticketrequest;
			}
		}
		
		if(isinternational){
			// Trip type 3 (multi-leg) replaces any leg built above with one leg per entry in
			// hcChooseFragment. The first entry then also drives the top-level Cfcs, Ddcs and Cfrq
			// and the SharedPreferences keys.
			if(CacheFlightCommonData.flighttravle_type==3){
				//处理多程时对多程请求的数据
				hdInfos.clear();
				List<InternationalMoreHcChooseInfo> chooseInfos=((FlightTicketSearchActivity)getActivity()).hcChooseFragment.getChooseInfos();
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(i);
					FlightSearchHdInfo info=new FlightSearchHdInfo();
					// Both cities are passed through changeCityContentIsCityCode before their code
					// and Iscitycode are read, so that order must be kept.
					CityListLogic.changeCityContentIsCityCode(internationalMoreHcChooseInfo.getCfcs());
					CityListLogic.changeCityContentIsCityCode(internationalMoreHcChooseInfo.getDdcs());
					info.setCfcs(internationalMoreHcChooseInfo.getCfcs().getCityCode());
					info.setDdcs(internationalMoreHcChooseInfo.getDdcs().getCityCode());
					info.setCfrq(internationalMoreHcChooseInfo.getCfrq());
					if("1".equals(internationalMoreHcChooseInfo.getCfcs().getIscitycode())){
						info.setCfszmbs("1");
					}
					if("1".equals(internationalMoreHcChooseInfo.getDdcs().getIscitycode())){
						info.setDdszmbs("1");
					}
					hdInfos.add(info);
				}
				SharedPreferencesUtils.put("DepartCityNAME",  chooseInfos.get(0).getCfcs().getCityName());
				SharedPreferencesUtils.put("ArrivelCityNAME", chooseInfos.get(0).getDdcs().getCityName());
				searchticketrequest.setCfcs(chooseInfos.get(0).getCfcs().getCityCode());
				searchticketrequest.setDdcs(chooseInfos.get(0).getDdcs().getCityCode());
				searchticketrequest.setCfrq(chooseInfos.get(0).getCfrq());
				SharedPreferencesUtils.put("flight_fromCode", chooseInfos.get(0).getCfcs().getCityCode());
				SharedPreferencesUtils.put("flight_fromCity", chooseInfos.get(0).getCfcs().getCityName());
				SharedPreferencesUtils.put("flight_fromCityflag", chooseInfos.get(0).getCfcs().getGngj());
				SharedPreferencesUtils.put("flight_toCode", chooseInfos.get(0).getDdcs().getCityCode());
				SharedPreferencesUtils.put("flight_toCity", chooseInfos.get(0).getDdcs().getCityName());
				SharedPreferencesUtils.put("flight_toCityflag", chooseInfos.get(0).getDdcs().getGngj());
				searchticketrequest.setSet("3");
			}
			// Hcjh holds one leg for a one-way trip, two for a round trip and N for N multi-leg
			// entries. Domestic requests never get Hcjh.
			searchticketrequest.setHcjh(hdInfos);
			
		}
		//保存查询历史记录
		if (!CacheFlightCommonData.isEndorse) {
			FlightBtnSearchHistory history=new FlightBtnSearchHistory();
			if(CacheFlightCommonData.flighttravle_type==1||CacheFlightCommonData.flighttravle_type==2){
				String cfcityId = departCityContent.getCityId();
				String cfcitycode = departCityContent.getCityCode();
				String cfcityname = departCityContent.getCityName();
				String cfcsgngj = departCityContent.getGngj();
				String cfcsiscitycode;
				// An empty Iscitycode is stored as "0" so the history row always carries a flag.
				if (TextUtils.isEmpty(departCityContent.getIscitycode())) {
					cfcsiscitycode = "0";
				}else {
					cfcsiscitycode = departCityContent.getIscitycode();
				}
				
				
				String ddcscityId = arriveCityContent.getCityId();
				String ddcscitycode = arriveCityContent.getCityCode();
				String ddcsname = arriveCityContent.getCityName();
				String ddcsgngj = arriveCityContent.getGngj();
				String ddcsiscitycode;
				if (TextUtils.isEmpty(arriveCityContent.getIscitycode())) {
					ddcsiscitycode = "0";
				}else {
					ddcsiscitycode = arriveCityContent.getIscitycode();
				}
				
				history.setCfcsid(cfcityId);
				history.setCfcscode(cfcitycode);
				history.setCfcsname(cfcityname);
				history.setCfcsgngj(cfcsgngj);
				history.setCfcsiscitycode(cfcsiscitycode);
				
				history.setDdcsid(ddcscityId);
				history.setDdcscode(ddcscitycode);
				history.setDdcsname(ddcsname);
				history.setDdcsgngj(ddcsgngj);
				history.setDdcsiscitycode(ddcsiscitycode);
				
				history.setCreatedate(String.valueOf(System.currentTimeMillis()));
				history.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);
				// Cfsj is startData for a one-way trip and "start,arrive" for a round trip. For
				// example, dates A and B give "A,B".
				StringBuffer buffer=new StringBuffer();
				if(CacheFlightCommonData.flighttravle_type==1){
					buffer.append(startData);
				}else if (CacheFlightCommonData.flighttravle_type==2) {
					buffer.append(startData+","+arriveData);
				}
				history.setCfsj(buffer.toString());
			}else {
				// Each attribute is joined across the legs with commas. Empty values become ""
				// (Iscitycode becomes "0") so that position i in every list refers to leg i. For
				// example, departure names P, Q and R give "P,Q,R".
				List<InternationalMoreHcChooseInfo> chooseInfos=((FlightTicketSearchActivity)getActivity()).hcChooseFragment.getChooseInfos();
				StringBuffer  cfcfcityIdbuffer = new StringBuffer();
				StringBuffer  cfcfnamedbuffer = new StringBuffer();
				StringBuffer  cfcfcodedbuffer = new StringBuffer();
				StringBuffer  cfcfgngjdbuffer = new StringBuffer();
				StringBuffer  cfiscitycodebuffer = new StringBuffer();
				
				StringBuffer  ddcfcityIdbuffer = new StringBuffer();
				StringBuffer  ddcfnamedbuffer = new StringBuffer();
				StringBuffer  ddcfcodedbuffer = new StringBuffer();
				StringBuffer  ddcfgngjdbuffer = new StringBuffer();
				StringBuffer  ddiscitycodebuffer = new StringBuffer();
				
				StringBuffer  cfsjbuffer = new StringBuffer();
				
				// A null or empty list leaves every joined field as an empty string.
				if(chooseInfos!=null&&!chooseInfos.isEmpty()){
					for (int i = 0; i < chooseInfos.size(); i++) {
						InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(i);
						
						String cfrq;
						if (TextUtils.isEmpty(internationalMoreHcChooseInfo.getCfrq())) {
							cfrq = "";
						}else {
							cfrq = internationalMoreHcChooseInfo.getCfrq();
						}
						
						CityContent cfcs=internationalMoreHcChooseInfo.getCfcs();
						CityContent ddcs=internationalMoreHcChooseInfo.getDdcs();
						CityListLogic.changeCityContentIsCityCode(cfcs);
						CityListLogic.changeCityContentIsCityCode(ddcs);
						String cfcityId;
						if (TextUtils.isEmpty(cfcs.getCityId())) {
							cfcityId = "";
						}else {
							cfcityId = cfcs.getCityId();
						}
						String cfcitycode;
						if (TextUtils.isEmpty(cfcs.getCityCode())) {
							cfcitycode = "";
						}else {
							cfcitycode = cfcs.getCityCode();
						}
						String cfcityname;
						if (TextUtils.isEmpty(cfcs.getCityName())) {
							cfcityname = "";
						}else {
							cfcityname = cfcs.getCityName();
						}
						String cfcsgngj;
						if (TextUtils.isEmpty(cfcs.getGngj())) {
							cfcsgngj = "";
						}else {
							cfcsgngj = cfcs.getGngj();
						}
						String cfcsiscitycode;
						if (TextUtils.isEmpty(cfcs.getIscitycode())) {
							cfcsiscitycode = "0";
						}else {
							cfcsiscitycode = cfcs.getIscitycode();
						}
						
						
						String ddcscityId;
						if (TextUtils.isEmpty(ddcs.getCityId())) {
							ddcscityId = "";
						}else {
							ddcscityId = ddcs.getCityId();
						}
						String ddcscitycode;
						if (TextUtils.isEmpty(ddcs.getCityCode())) {
							ddcscitycode = "";
						}else {
							ddcscitycode = ddcs.getCityCode();
						}
						String ddcsname;
						if (TextUtils.isEmpty(ddcs.getCityName())) {
							ddcsname = "";
						}else {
							ddcsname = ddcs.getCityName();
						}
						String ddcsgngj;
						if (TextUtils.isEmpty(ddcs.getGngj())) {
							ddcsgngj = "";
						}else {
							ddcsgngj = ddcs.getGngj();
						}
						String ddcsiscitycode;
						if (TextUtils.isEmpty(ddcs.getIscitycode())) {
							ddcsiscitycode = "0";
						}else {
							ddcsiscitycode = ddcs.getIscitycode();
						}
						// Each field except the last gets a comma after it, so there is no
						// trailing separator.
						if (i!=chooseInfos.size()-1) {
							cfcfcityIdbuffer.append(cfcityId+",");
							cfcfnamedbuffer.append(cfcityname+",");
							cfcfcodedbuffer.append(cfcitycode+",");
							cfcfgngjdbuffer.append(cfcsgngj+",");
							cfiscitycodebuffer.append(cfcsiscitycode+",");
							
							ddcfcityIdbuffer.append(ddcscityId+",");
							ddcfnamedbuffer.append(ddcsname+",");
							ddcfcodedbuffer.append(ddcscitycode+",");
							ddcfgngjdbuffer.append(ddcsgngj+",");
							ddiscitycodebuffer.append(ddcsiscitycode+",");
							
							cfsjbuffer.append(cfrq+",");
						}else {
							cfcfcityIdbuffer.append(cfcityId);
							cfcfnamedbuffer.append(cfcityname);
							cfcfcodedbuffer.append(cfcitycode);
							cfcfgngjdbuffer.append(cfcsgngj);
							cfiscitycodebuffer.append(cfcsiscitycode);
							
							ddcfcityIdbuffer.append(ddcscityId);
							ddcfnamedbuffer.append(ddcsname);
							ddcfcodedbuffer.append(ddcscitycode);
							ddcfgngjdbuffer.append(ddcsgngj);
							ddiscitycodebuffer.append(ddcsiscitycode);
							
							cfsjbuffer.append(cfrq);
						}
					}
				}
			
				history.setCfcsid(cfcfcityIdbuffer.toString());
				history.setCfcscode(cfcfcodedbuffer.toString());
				history.setCfcsname(cfcfnamedbuffer.toString());
				history.setCfcsgngj(cfcfgngjdbuffer.toString());
				history.setCfcsiscitycode(cfiscitycodebuffer.toString());
				
				history.setDdcsid(ddcfcityIdbuffer.toString());
				history.setDdcscode(ddcfcodedbuffer.toString());
				history.setDdcsname(ddcfnamedbuffer.toString());
				history.setDdcsgngj(ddcfgngjdbuffer.toString());
				history.setDdcsiscitycode(ddiscitycodebuffer.toString());
				history.setCreatedate(String.valueOf(System.currentTimeMillis()));
				history.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);
				history.setCfsj(cfsjbuffer.toString());
			}
			// Whether an existing history row is updated or a new one is inserted is decided
			// inside VeDbUtils.
			VeDbUtils.saveOrUpdateFlightSearchCityHistory(history);
		}

		//保存最后一次起飞地和目的地的选择
		if (type==0&&CacheFlightCommonData.flighttravle_type!=3) {
			((FlightTicketSearchActivity)getActivity()).cityFragment.saveCityData();
		}
		// The listing screen is chosen only by isinternational. The requests it can use were
		// placed in CacheFlightCommonData above.
		if(isinternational){
			Intent intent=new Intent(getActivity(), FlightTicketInternationalListingActivity.class);
			startActivity(intent);
		}else {
			Intent intent=new Intent(getActivity(), FlightTicketListingActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * Builds the passenger list Cxrjh. On endorse it uses each chosen endorse passenger's Cjrid.
	 * Otherwise it uses each CacheData contact's EmpId, with Lx defaulting to "3" when empty. A
	 * null or empty source gives an empty list, never a null one.
	 */
	public void setTravelInfo(FlightB2GSearchRequest searchticketrequest) {
		List<FlightTravelPassengerInfo> cxrjh=new ArrayList<FlightTravelPassengerInfo>();
		if (CacheFlightCommonData.isEndorse) {
			List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers = CacheFlightCommonData.endorseChoosedFlightPassengers;
			if (endorseChoosedFlightPassengers!=null&&!endorseChoosedFlightPassengers.isEmpty()) {
				for (int i = 0; i < endorseChoosedFlightPassengers.size(); i++) {
					FlightOrderIsEndorseLegPassengerBean flightOrderIsEndorseLegPassengerBean = endorseChoosedFlightPassengers.get(i);
					FlightTravelPassengerInfo passengerinfo=new FlightTravelPassengerInfo();
					passengerinfo.setCxrid(flightOrderIsEndorseLegPassengerBean.getCjrid());
					cxrjh.add(passengerinfo);
				}
			}
		}else {
			List<Contact> contacts = CacheData.Contacts;
			if (contacts!=null&&!contacts.isEmpty()) {
				for (int i = 0; i < contacts.size(); i++) {
					Contact contact = contacts.get(i);
					FlightTravelPassengerInfo passengerinfo=new FlightTravelPassengerInfo();
					String lx = contact.getLx();
					if (TextUtils.isEmpty(lx)) {
						lx = "3";
					}
					passengerinfo.setCxrlx(lx);
					passengerinfo.setCxrid(contact.getEmpId());
					cxrjh.add(passengerinfo);
				}
			}
		}
		searchticketrequest.setCxrjh(cxrjh);
	}
	
	/**
	 * 判断是否可以查询机票的必要条件是否都已填充
	 * @return
	 */
	private boolean checkSearchTicketRequest() {
		// On the search screen every value comes from FlightTicketSearchActivity's fragments. On
		// the endorse screen isinternational is not reloaded, so it keeps its previous value,
		// which starts as false.
		if(type==0){
			travelType=((FlightTicketSearchActivity)getActivity()).travelFragment.getTravelType();
			departCityContent=((FlightTicketSearchActivity)getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent=((FlightTicketSearchActivity)getActivity()).cityFragment.getArriveCityContent();
			startData=((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.getStartData();
			arriveData=((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.getArriveData();
			isinternational=((FlightTicketSearchActivity)getActivity()).countchooseFragment.isshow;
		}else{
			travelType=CacheB2GData.searchType;
			departCityContent=((FlightOrderEndorseSearchActivity)getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent=((FlightOrderEndorseSearchActivity)getActivity()).cityFragment.getArriveCityContent();
			startData=((FlightOrderEndorseSearchActivity)getActivity()).dayfragment.getStartData();
			arriveData=((FlightOrderEndorseSearchActivity)getActivity()).dayfragment.getArriveData();
		}
		
		// A multi-leg search on the normal screen is validated by hcChooseFragment. The callback
		// builds the request itself and afterwards sets the trip type to 1 when ok is true, or 2
		// when it is false.
		if(CacheFlightCommonData.flighttravle_type==3&&!CacheFlightCommonData.isEndorse){
			boolean checkChooseHcData=((FlightTicketSearchActivity)getActivity()).hcChooseFragment.checkChooseHcData(new ResultImpl() {

				@Override
				public void onResult(boolean ok) {
					if (!CacheFlightCommonData.isEndorse) {
						// The contacts are refreshed before b2gBooleanInfo runs, in the same order
						// as the main path below.
						if("B2G".equals(FlightB2GBtnSearchFragment.this.apptraveltype)){
							((FlightTicketSearchActivity)getActivity()).travelFragment.getContact();
						}
					}
					if("B2G".equals(apptraveltype)&&travelType==1){
						// In "B2G" mode with travelType 1, the request is built only when
						// b2gBooleanInfo reports nothing missing.
						if(!b2gBooleanInfo()){
							zuZhuangRequestInfo();
							if(ok){
								CacheFlightCommonData.setFlighttravle_type(1);
							}else{
								CacheFlightCommonData.setFlighttravle_type(2);
							}
						}
					}else{
						zuZhuangRequestInfo();
						if(ok){
							CacheFlightCommonData.setFlighttravle_type(1);
						}else{
							CacheFlightCommonData.setFlighttravle_type(2);
						}
					}
				}
			});
			// A false result from checkChooseHcData stops the search here, before the B2G checks
			// below.
			if(!checkChooseHcData){
				return false;
			}
			
		}else {
			// This branch also covers endorse searches, whatever the trip type. Equal city codes,
			// e.g. the same code on both sides, are rejected.
			if(departCityContent.getCityCode().equals(arriveCityContent.getCityCode())){
				ToastUtils.Toast_default("出发城市和到达城市不能相同");
				return false;
			}
			// DateUtils.CheckDates returning false shows the "start after return" toast and blocks
			// the search.
			if(!DateUtils.CheckDates(startData, arriveData)){
				ToastUtils.Toast_default("出发日期不能大于返回日期");
				return false;
			}
		}
		
		if("B2G".equals(apptraveltype)&&!CacheFlightCommonData.isEndorse){
			// For "B2G" international searches with searchType 1, the adult, child and infant
			// counts must equal getCklxCount's slots 0, 1 and 2. For example, 2 adults chosen
			// against contacts counted as 1 adult shows the toast.
			if(!CacheData.Contacts.isEmpty()&&isinternational&&CacheB2GData.searchType==1){
				int adultcount=((FlightTicketSearchActivity)getActivity()).countchooseFragment.adultcount;
				int children=((FlightTicketSearchActivity)getActivity()).countchooseFragment.childrencount;
				int babycount=((FlightTicketSearchActivity)getActivity()).countchooseFragment.babycount;
				int[] cklxCount = FlightCommonLogic.getCklxCount(CacheData.Contacts);
				if(adultcount!=cklxCount[0]
						||children!=cklxCount[1]
						||babycount!=cklxCount[2]){
					ToastUtils.Toast_default("所选出行人员与乘机人数不相符");
					return false;
				}
			}
		}
		// The contacts are refreshed before b2gBooleanInfo, which checks CacheData.Contacts.
		if(!CacheFlightCommonData.isEndorse){
			if("B2G".equals(apptraveltype)){
				((FlightTicketSearchActivity)getActivity()).travelFragment.getContact();
			}
		}
		// b2gBooleanInfo returns true when something is missing, so true means stop.
		if("B2G".equals(apptraveltype)&&travelType==1
				&&b2gBooleanInfo()){
			return false;
		}
		return true;
	}

	/**
	 * Returns true to block the search, either when travelFragment reports incomplete travel info
	 * or when contacts are required but CacheData.Contacts is empty. On endorse it always returns
	 * false.
	 */
	private boolean b2gBooleanInfo() {
		if(!CacheFlightCommonData.isEndorse){
			boolean booleanTravelInfoIsComplete = ((FlightTicketSearchActivity) getActivity()).travelFragment.booleanTravelInfoIsComplete();
			if (!booleanTravelInfoIsComplete) {
				return true;
			}
			boolean cxrysfbx;
			if (isinternational) {
				// The argument passed to CommonlyLogic.booleanCxrysfbx depends only on the
				// international flag.
				cxrysfbx = CommonlyLogic.booleanCxrysfbx(31);
			}else {
				cxrysfbx = CommonlyLogic.booleanCxrysfbx(1);
			}
			// Uses VeApplication.getAppTravelType rather than the apptraveltype field used
			// elsewhere in this class.
			if("B2G".equals(VeApplication.getAppTravelType())&&1==travelType){
				if(CacheData.Contacts.isEmpty()&&!CacheFlightCommonData.isEndorse&&cxrysfbx){
					ToastUtils.Toast_default("请选择出行人员");
					return true;
				}
			}
			
		}
		return false;
	}
	/**
	 * Shows the voice entry only for trip type 1 in "B2C" mode. If flight_search_voice is still
	 * null (not yet injected), the resulting exception is caught and ignored.
	 */
	public void refreshViewShow() {
		try {
			if(CacheFlightCommonData.flighttravle_type==1){
				if("B2C".equals(apptraveltype)){
					flight_search_voice.setVisibility(View.VISIBLE);
				}else {
					flight_search_voice.setVisibility(View.GONE);
				}
			}else {
				flight_search_voice.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

}
