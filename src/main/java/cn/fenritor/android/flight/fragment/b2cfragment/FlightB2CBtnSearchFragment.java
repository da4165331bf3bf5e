/*
 * Runs the search button and the voice button of a flight search screen, hosted by
 * FlightTicketSearchActivity when the "TYPE" argument is 0 and by FlightOrderEndorseSearchActivity
 * for any other value. A click first goes through checkSearchTicketRequest, which copies cities,
 * dates and the international flag from the host's sibling fragments into this fragment's fields
 * and validates them. zuZhuangRequestInfo then reads those fields to build FlightB2GSearchRequest
 * objects, stores them in static CacheFlightCommonData fields, saves a FlightBtnSearchHistory row
 * through VeDbUtils and starts a listing activity. The trip mode is read from
 * CacheFlightCommonData.flighttravle_type: 1, 2, or any other value for multi-leg search.
 */
package cn.fenritor.android.flight.fragment.b2cfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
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
import cn.fenritor.android.flight.entity.commonentity.InternationalMoreHcChooseInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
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
 * The class keeps no state of its own between searches except the fields below; its results are
 * handed on only through static caches and the database.
 */
@SuppressLint("ValidFragment")
public class FlightB2CBtnSearchFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.flightsearch_submit)
	SubmitButton flightsearch_submit;
	@ViewInject(R.id.flight_search_voice)
	LinearLayout flight_search_voice;//语音
	/**
	 * Refilled by checkSearchTicketRequest on every search, so zuZhuangRequestInfo must only run
	 * after that method has assigned them.
	 */
	private CityContent departCityContent, arriveCityContent;
	private String startData,arriveData;
	/**
	 * Read from the "TYPE" argument and 0 when there are no arguments; it decides which host
	 * activity every cast targets.
	 */
	private int type;
	/**
	 * Assigned only on the type 0 path, so on the endorse path it keeps its earlier value, false
	 * by default.
	 */
	private boolean isinternational;
	private int travelType;
	/**
	 * Public and set from outside; when non-empty and not endorsing, it becomes the cabin filter
	 * on both the outbound and the return request.
	 */
	public String cabincodescreen;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightbtnsearchfragment, container,false);
		// xUtils fills the @ViewInject fields from the inflated view; onViewCreated relies on them
		// already being non-null.
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle!=null) {
			type = bundle.getInt("TYPE");
		}
		flightsearch_submit.setOnClickListener(this);
		flight_search_voice.setOnClickListener(this);
		// Hosts with type 1 never show voice input at first, though refreshViewShow can make it
		// visible again later.
		if(type==1) {
			flight_search_voice.setVisibility(View.GONE);
		}
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flightsearch_submit:
			doSearchFlight();
			break;
		case R.id.flight_search_voice:  //语音
			// Voice mode 1 is passed to VoiceDialog, and only the first recognised result is used.
			new VoiceDialog(getActivity(), 1, new VoiceDialog.VoiceResultListener<VoiceResult>() {
				@Override
				public void onSuccess(VoiceResult response) {
					ArrayList<VoiceData> voiceDatas = response.getVoiceDatas();
					if (voiceDatas!=null&&voiceDatas.size()>0) {
						VoiceData voiceData = voiceDatas.get(0);
						String depName = voiceData.getDepName();
						String depCode = voiceData.getDepCode();
						String arrName = voiceData.getArrName();
						String arrCode = voiceData.getArrCode();
						String date = voiceData.getDate();
						
						// Only the name and code are set, so the city-code flag stays empty and
						// the saved history records "0" for it.
						CityContent depcityContent=new CityContent();
						depcityContent.setCityName(depName);
						depcityContent.setCityCode(depCode);
						
						CityContent arriveContent=new CityContent();
						arriveContent.setCityName(arrName);
						arriveContent.setCityCode(arrCode);
						
						// All five voice values must be non-empty or the search is abandoned with
						// a toast. On success the values are pushed into the host's date and city
						// fragments, and doSearchFlight then reads them back from there, so the
						// search uses what was spoken.
						if (TextUtils.isEmpty(depName)||TextUtils.isEmpty(depCode)||TextUtils.isEmpty(arrName)||TextUtils.isEmpty(arrCode)||TextUtils.isEmpty(date)) {
							ToastUtils.Toast_default("语音信息有误,请重新输入!");
						}else {
							((FlightTicketSearchActivity)getActivity()).startorarrivedayfragment.setstartdate(date);
							((FlightTicketSearchActivity)getActivity()).cityFragment.setStartCity(depcityContent);
							((FlightTicketSearchActivity)getActivity()).cityFragment.setArriveCity(arriveContent);
							//直接开始搜索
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
	 * When validation fails, nothing is built or cached and no screen opens.
	 */
	private void doSearchFlight() {
		if (checkSearchTicketRequest()) {
			zuZhuangRequestInfo();
		}

	}

	private void zuZhuangRequestInfo() {
		// The flag is read from gwyChooseFragment only outside endorse mode; in endorse mode it
		// stays false, so setSfgp is never applied.
		boolean isCheckGwy=false;
		if(!CacheFlightCommonData.isEndorse){
			isCheckGwy=((FlightTicketSearchActivity) getActivity()).gwyChooseFragment.getIsCheckGwy();
		}
		// Leg list that is attached to the request only for international searches.
		List<FlightSearchHdInfo> hdInfos = new ArrayList<FlightSearchHdInfo>();

		final FlightB2GSearchRequest searchticketrequest = new FlightB2GSearchRequest();
		searchticketrequest.setCfcs(departCityContent.getCityCode());
		searchticketrequest.setDdcs(arriveCityContent.getCityCode());
		searchticketrequest.setCfrq(startData);
		// A flag of "1" on a city is forwarded as setCfszmbs or setDdszmbs("1"); any other value
		// leaves the field unset.
		if ("1".equals(departCityContent.getIscitycode())) {
			searchticketrequest.setCfszmbs("1");
		}
		if ("1".equals(arriveCityContent.getIscitycode())) {
			searchticketrequest.setDdszmbs("1");
		}
		// For multi-leg searches these keys are overwritten further down with the first leg's
		// cities.
		SharedPreferencesUtils.put("DepartCityNAME", departCityContent.getCityName());
		SharedPreferencesUtils.put("ArrivelCityNAME", arriveCityContent.getCityName());

		// The global dates in CacheData are left untouched while endorsing.
		if (!CacheFlightCommonData.isEndorse) {
			CacheData.startdate = startData;
			CacheData.arrivedate = arriveData;
		}

		// 改签
		if (CacheFlightCommonData.isEndorse) {
			// Endorse mode copies the outbound cabin, discount and carrier values from the endorse
			// activity, and any cabincodescreen is then ignored.
			searchticketrequest.setYcw(((FlightOrderEndorseSearchActivity) getActivity()).gocab);
			searchticketrequest.setYcwzk(((FlightOrderEndorseSearchActivity) getActivity()).godis);
			searchticketrequest.setHkgs(((FlightOrderEndorseSearchActivity) getActivity()).gohs);
		} else if (!TextUtils.isEmpty(cabincodescreen)) {
			searchticketrequest.setCwdjsxtj(cabincodescreen);
			searchticketrequest.setCwdj(cabincodescreen);
			searchticketrequest.setSfsx("0");
		}

		// 传递国际信息
		if (isinternational) {
			// Passenger counts come from countchooseFragment and are sent as strings; setSet("1")
			// is the default, which a round trip changes to "2".
			int adultcount = ((FlightTicketSearchActivity) getActivity()).countchooseFragment.adultcount;
			int children = ((FlightTicketSearchActivity) getActivity()).countchooseFragment.childrencount;
			int babycount = ((FlightTicketSearchActivity) getActivity()).countchooseFragment.babycount;

			searchticketrequest.setSet("1");
			searchticketrequest.setCrsl(adultcount + "");
			searchticketrequest.setEtsl(children + "");
			searchticketrequest.setYesl(babycount + "");
			searchticketrequest.setCrlx("ADT");

			// First leg, mirroring the main request's route and date.
			FlightSearchHdInfo hdinfo = new FlightSearchHdInfo();
			hdinfo.setCfcs(searchticketrequest.getCfcs());
			hdinfo.setDdcs(searchticketrequest.getDdcs());
			hdinfo.setCfrq(searchticketrequest.getCfrq());
			hdInfos.add(hdinfo);
		} else {
			// 非国际:公务员选项
			if (isCheckGwy) {
				searchticketrequest.setSfgp("1");
			}
		}

		// The cache holds the same object reference, so the later changes below (set "2", return
		// date, leg list, multi-leg route) still reach the cached request.
		CacheFlightCommonData.goSearchRequest = searchticketrequest;

		// A round trip is handled in one of two ways. International trips keep a single request
		// with set "2" and a reversed second leg, so A to B on startData becomes B to A on
		// arriveData. Domestic trips build a separate return request instead.
		if (CacheFlightCommonData.flighttravle_type == 2) {
			if (isinternational) {
				searchticketrequest.setSet("2");
				searchticketrequest.setFhrq(arriveData);
				FlightSearchHdInfo hdinfo = new FlightSearchHdInfo();
				hdinfo.setCfcs(searchticketrequest.getDdcs());
				hdinfo.setDdcs(searchticketrequest.getCfcs());
				hdinfo.setCfrq(searchticketrequest.getFhrq());
				hdInfos.add(hdinfo);
			} else {
				// The return request swaps origin and destination codes, and each city-code flag
				// follows its city, so the depart city's flag now marks the arrival side.
				FlightB2GSearchRequest backsearchticketrequest = new FlightB2GSearchRequest();
				backsearchticketrequest.setCfcs(arriveCityContent.getCityCode());
				backsearchticketrequest.setDdcs(departCityContent.getCityCode());
				backsearchticketrequest.setCfrq(arriveData);
				if ("1".equals(arriveCityContent.getIscitycode())) {
					backsearchticketrequest.setCfszmbs("1");
				}
				if ("1".equals(departCityContent.getIscitycode())) {
					backsearchticketrequest.setDdszmbs("1");
				}
				if (isCheckGwy) {
					backsearchticketrequest.setSfgp("1");
				}
				// 改签
				if (CacheFlightCommonData.isEndorse) {
					backsearchticketrequest.setHkgs(((FlightOrderEndorseSearchActivity) getActivity()).backhs);
					backsearchticketrequest.setYcw(((FlightOrderEndorseSearchActivity) getActivity()).backcab);
					backsearchticketrequest.setYcwzk(((FlightOrderEndorseSearchActivity) getActivity()).backdis);
				} else if (!TextUtils.isEmpty(cabincodescreen)) {
					backsearchticketrequest.setCwdjsxtj(cabincodescreen);
					backsearchticketrequest.setCwdj(cabincodescreen);
					backsearchticketrequest.setSfsx("0");
				}
				// Assigned only on the domestic round-trip path, so every other mode leaves
				// whatever request was cached earlier.
				CacheFlightCommonData.backSearchRequest = backsearchticketrequest;
			}
		}

		// 多国际联程
		if (isinternational) {
			// Multi-leg replaces the default leg with one entry per chosen leg, in order. The
			// first leg then overrides the main request's route and date, plus the saved
			// preference keys, which requires the chosen list to be non-empty.
			if (CacheFlightCommonData.flighttravle_type == 3) {
				hdInfos.clear();
				List<InternationalMoreHcChooseInfo> chooseInfos = ((FlightTicketSearchActivity) getActivity()).hcChooseFragment
						.getChooseInfos();
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(i);
					FlightSearchHdInfo info = new FlightSearchHdInfo();
					info.setCfcs(internationalMoreHcChooseInfo.getCfcs().getCityCode());
					info.setDdcs(internationalMoreHcChooseInfo.getDdcs().getCityCode());
					info.setCfrq(internationalMoreHcChooseInfo.getCfrq());
					hdInfos.add(info);
				}
				SharedPreferencesUtils.put("DepartCityNAME", chooseInfos.get(0).getCfcs().getCityName());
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

			}
			// setHcjh is only called for international searches; domestic requests carry no leg
			// list.
			searchticketrequest.setHcjh(hdInfos);

		}

		FlightBtnSearchHistory bean = new FlightBtnSearchHistory();
		// 保存记录
		if (CacheFlightCommonData.flighttravle_type == 1
				|| CacheFlightCommonData.flighttravle_type == 2) {
			String cfcsid, cfcscode, cfcsname, cfcsgngj, cfcsiscitycode;
			String ddcsid, ddcscode, ddcsname, ddcsgngj, ddcsiscitycode;
			cfcsid = departCityContent.getCityId();
			cfcscode = departCityContent.getCityCode();
			cfcsname = departCityContent.getCityName();
			cfcsgngj = departCityContent.getGngj();
			cfcsiscitycode = TextUtils.isEmpty(departCityContent.getIscitycode()) ? "0" : departCityContent
					.getIscitycode();

			ddcsid = arriveCityContent.getCityId();
			ddcscode = arriveCityContent.getCityCode();
			ddcsname = arriveCityContent.getCityName();
			ddcsgngj = arriveCityContent.getGngj();
			ddcsiscitycode = TextUtils.isEmpty(arriveCityContent.getIscitycode()) ? "0" : arriveCityContent
					.getIscitycode();

			bean.setCfcsid(cfcsid);
			bean.setCfcscode(cfcscode);
			bean.setCfcsname(cfcsname);
			bean.setCfcsgngj(cfcsgngj);
			bean.setCfcsiscitycode(cfcsiscitycode);

			bean.setDdcsid(ddcsid);
			bean.setDdcscode(ddcscode);
			bean.setDdcsname(ddcsname);
			bean.setDdcsgngj(ddcsgngj);
			bean.setDdcsiscitycode(ddcsiscitycode);
			// Creation time is stored as epoch milliseconds in string form.
			bean.setCreatedate(String.valueOf(System.currentTimeMillis()));

			bean.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);

			// One-way stores just the start date, while a round trip stores "start,arrive", for
			// example "d1,d2".
			StringBuffer cfsj = new StringBuffer();
			if (CacheFlightCommonData.flighttravle_type == 1) {
				cfsj.append(startData);
			} else if (CacheFlightCommonData.flighttravle_type == 2) {
				cfsj.append(startData + "," + arriveData);
			}
			bean.setCfsj(cfsj.toString());
		} else {
			// Multi-leg history joins each attribute of every leg with commas, in leg order and
			// with no trailing comma. Two legs A to B and B to C give a departure code of "A,B"
			// and an arrival code of "B,C". Empty values become "" (the flag becomes "0"), so
			// positions stay aligned across fields. A null or empty list leaves every field as "".
			List<InternationalMoreHcChooseInfo> chooseInfos =((FlightTicketSearchActivity) getActivity()).hcChooseFragment.getChooseInfos();

			StringBuffer cfcfcityIdbuffer = new StringBuffer();
			StringBuffer cfcfnamedbuffer = new StringBuffer();
			StringBuffer cfcfcodedbuffer = new StringBuffer();
			StringBuffer cfcfgngjdbuffer = new StringBuffer();
			StringBuffer cfiscitycodebuffer = new StringBuffer();

			StringBuffer ddcfcityIdbuffer = new StringBuffer();
			StringBuffer ddcfnamedbuffer = new StringBuffer();
			StringBuffer ddcfcodedbuffer = new StringBuffer();
			StringBuffer ddcfgngjdbuffer = new StringBuffer();
			StringBuffer ddiscitycodebuffer = new StringBuffer();

			StringBuffer cfsjbuffer = new StringBuffer();

			if (chooseInfos != null && !chooseInfos.isEmpty()) {
				for (int i = 0; i < chooseInfos.size(); i++) {
					InternationalMoreHcChooseInfo internationalMoreHcChooseInfo = chooseInfos.get(i);

					String cfrq = TextUtils.isEmpty(internationalMoreHcChooseInfo.getCfrq()) ? "" : internationalMoreHcChooseInfo
							.getCfrq();

					CityContent cfcs = internationalMoreHcChooseInfo.getCfcs();
					CityContent ddcs = internationalMoreHcChooseInfo.getDdcs();

					String cfcsid, cfcscode, cfcsname, cfcsgngj, cfcsiscitycode;
					String ddcsid, ddcscode, ddcsname, ddcsgngj, ddcsiscitycode;

					cfcsid = TextUtils.isEmpty(cfcs.getCityId()) ? "" : cfcs.getCityId();
					cfcscode = TextUtils.isEmpty(cfcs.getCityCode()) ? "" : cfcs.getCityCode();
					cfcsname = TextUtils.isEmpty(cfcs.getCityName()) ? "" : cfcs.getCityName();
					cfcsgngj = TextUtils.isEmpty(cfcs.getGngj()) ? "" : cfcs.getGngj();
					cfcsiscitycode = TextUtils.isEmpty(cfcs.getIscitycode()) ? "0" : cfcs.getIscitycode();

					ddcsid = TextUtils.isEmpty(ddcs.getCityId()) ? "" : ddcs.getCityId();
					ddcscode = TextUtils.isEmpty(ddcs.getCityCode()) ? "" : ddcs.getCityCode();
					ddcsname = TextUtils.isEmpty(ddcs.getCityName()) ? "" : ddcs.getCityName();
					ddcsgngj = TextUtils.isEmpty(ddcs.getGngj()) ? "" : ddcs.getGngj();
					ddcsiscitycode = TextUtils.isEmpty(ddcs.getIscitycode()) ? "0" : ddcs.getIscitycode();

					if (i != (chooseInfos.size() - 1)) {
						cfcfcityIdbuffer.append(cfcsid + ",");
						cfcfnamedbuffer.append(cfcsname + ",");
						cfcfcodedbuffer.append(cfcscode + ",");
						cfcfgngjdbuffer.append(cfcsgngj + ",");
						cfiscitycodebuffer.append(cfcsiscitycode + ",");

						ddcfcityIdbuffer.append(ddcsid + ",");
						ddcfnamedbuffer.append(ddcsname + ",");
						ddcfcodedbuffer.append(ddcscode + ",");
						ddcfgngjdbuffer.append(ddcsgngj + ",");
						ddiscitycodebuffer.append(ddcsiscitycode + ",");

						cfsjbuffer.append(cfrq + ",");
					} else {
						cfcfcityIdbuffer.append(cfcsid);
						cfcfnamedbuffer.append(cfcsname);
						cfcfcodedbuffer.append(cfcscode);
						cfcfgngjdbuffer.append(cfcsgngj);
						cfiscitycodebuffer.append(cfcsiscitycode);

						ddcfcityIdbuffer.append(ddcsid);
						ddcfnamedbuffer.append(ddcsname);
						ddcfcodedbuffer.append(ddcscode);
						ddcfgngjdbuffer.append(ddcsgngj);
						ddiscitycodebuffer.append(ddcsiscitycode);

						cfsjbuffer.append(cfrq);
					}
				}
			}

			bean.setCfcsid(cfcfcityIdbuffer.toString());
			bean.setCfcscode(cfcfcodedbuffer.toString());
			bean.setCfcsname(cfcfnamedbuffer.toString());
			bean.setCfcsgngj(cfcfgngjdbuffer.toString());
			bean.setCfcsiscitycode(cfiscitycodebuffer.toString());

			bean.setDdcsid(ddcfcityIdbuffer.toString());
			bean.setDdcscode(ddcfcodedbuffer.toString());
			bean.setDdcsname(ddcfnamedbuffer.toString());
			bean.setDdcsgngj(ddcfgngjdbuffer.toString());
			bean.setDdcsiscitycode(ddiscitycodebuffer.toString());

			bean.setCreatedate(String.valueOf(System.currentTimeMillis()));
			bean.setFlighttraveltype(CacheFlightCommonData.flighttravle_type);

			bean.setCfsj(cfsjbuffer.toString());

		}
		// Saved for every mode before the listing screen opens.
		VeDbUtils.saveOrUpdateFlightSearchCityHistory(bean);

		// City data is only saved by the normal search host, and never for multi-leg trips.
		if (type == 0&&CacheFlightCommonData.flighttravle_type != 3) {
			((FlightTicketSearchActivity) getActivity()).cityFragment.saveCityData();
		}


		// No extras are passed; the listing screens must read the requests from
		// CacheFlightCommonData.
		if (isinternational) {
			Intent intent = new Intent(getActivity(), FlightTicketInternationalListingActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(getActivity(), FlightTicketListingActivity.class);
			startActivity(intent);
		}
	}

	private boolean checkSearchTicketRequest() {
		// Type 0 reads from the normal search activity, including the international flag. Any
		// other type reads from the endorse activity's cityFragment and dayfragment.
		if (type == 0) {
			departCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((FlightTicketSearchActivity) getActivity()).cityFragment.getArriveCityContent();
			startData = ((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.getStartData();
			arriveData = ((FlightTicketSearchActivity) getActivity()).startorarrivedayfragment.getArriveData();
			isinternational = ((FlightTicketSearchActivity)getActivity()).countchooseFragment.isshow;

		} else {
			departCityContent = ((FlightOrderEndorseSearchActivity) getActivity()).cityFragment.getDepartCityContent();
			arriveCityContent = ((FlightOrderEndorseSearchActivity) getActivity()).cityFragment.getArriveCityContent();
			startData = ((FlightOrderEndorseSearchActivity) getActivity()).dayfragment.getStartData();
			arriveData = ((FlightOrderEndorseSearchActivity) getActivity()).dayfragment.getArriveData();
		}

		// One-way and round trip reject identical departure and arrival codes, and a start date
		// that DateUtils.CheckDates refuses against the arrive date; each case shows a toast and
		// returns false.
		if (CacheFlightCommonData.flighttravle_type == 1
				|| CacheFlightCommonData.flighttravle_type == 2) {
			if (departCityContent.getCityCode().equals(arriveCityContent.getCityCode())) {
				ToastUtils.Toast_default("出发城市和到达城市不能相同");
				return false;
			}
			if (!DateUtils.CheckDates(startData, arriveData)) {
				ToastUtils.Toast_default("出发日期不能大于返回日期");
				return false;
			}
		} else {
			// Any other trip type delegates validation to hcChooseFragment. Whenever the fragment
			// invokes the callback, the callback builds the request itself under the current trip
			// type, and only afterwards switches the type to 1 if the result is true or to 2 if it
			// is false.
			boolean checkChooseHcData = ((FlightTicketSearchActivity)getActivity()).hcChooseFragment.checkChooseHcData(new ResultImpl() {
				
				@Override
				public void onResult(boolean result) {
					zuZhuangRequestInfo();
					if (result) {
						CacheFlightCommonData.setFlighttravle_type(1);
					}else{
						CacheFlightCommonData.setFlighttravle_type(2);
					}
					
				}
			});
			// A true return lets doSearchFlight call zuZhuangRequestInfo as well.
			if (!checkChooseHcData) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Shows the voice button only for one-way trips, which overrides the hiding done in
	 * onViewCreated for type 1.
	 */
	public void refreshViewShow() {
		if (CacheFlightCommonData.flighttravle_type == 1) {
			flight_search_voice.setVisibility(View.VISIBLE);
		}else {
			flight_search_voice.setVisibility(View.GONE);
		}
	}
}
