/*
 * Builds the check-in search form where the user picks an airline and a departure city and, for
 * some airlines, types a flight number. onViewCreated either fills the form from the host
 * activity's airwaysRequest or starts a rotating icon and asks the location service for the
 * nearest airport. The airline picker works only after refreshHkGsData has supplied the airline
 * list. The city picker works only after an airline is chosen: it fetches that airline's cities,
 * opens CityListActivity, and receives the pick in onActivityResult. The public getters and
 * checkFlightNumber expose the current choices to callers.
 */
package cn.fenritor.android.checkin.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.adapter.FlightGetCheckinAirwaysAdapter;
import cn.fenritor.android.checkin.entity.FlightCheckinCitysDataInfo;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetCheckinCitysRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.FlightGetCheckinCitysResponse;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.b2gentity.FlightCheckinAirwaysDataInfo;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetCheckinAirwaysResponse;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightCheckinSearchHksAndStartcityFragment extends BaseFragment implements View.OnClickListener{
	
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral)
	LinearLayout citys_lineral;
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_citys_tv)
	TextView citys_tv;
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral)
	LinearLayout hkgs_lineral;
	@ViewInject(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_tv)
	TextView hkgs_tv;
	@ViewInject(R.id.city_list_location_load)
	ImageView location_load;
	
	//单选  航空公司的实体类
	private FlightCheckinAirwaysDataInfo hkgscurreninfo; 
	/**
	 * Stays -1 until a row is tapped in the airline popup, so the first tap never matches it and
	 * always clears the old checked flags.
	 */
	private int hkgscurrentindex = -1;
	//出发城市实体类
	private CityContent flightCheckinCitysDataInfo;
	/**
	 * Despite its name this holds the airline list, set only through refreshHkGsData; while it is
	 * null, tapping the airline row shows a toast instead of the popup.
	 */
	private FlightGetCheckinAirwaysResponse citysresponse;
	/**
	 * Request code 0x72 (114) links the CityListActivity launch to the branch in onActivityResult.
	 */
	private static final int CiTYREQUESTCODE = 0X72;
	// 属性动画对象
	private ObjectAnimator ob;
	@ViewInject(R.id.flight_number_lly)
	public LinearLayout flight_number_lly;//航班号布局
	@ViewInject(R.id.flight_number_clearedit)
	ClearEditText flight_number_clearedit;//航班号
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewall = inflater.inflate(R.layout.flightcheckinsearchhksandstartcityfragment, container , false);
		// Binds every @ViewInject field from the inflated view; onViewCreated uses these fields,
		// so this must run first.
		x.view().inject(FlightCheckinSearchHksAndStartcityFragment.this, viewall);
		return viewall;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		//有上个页面带过来的查询条件时直接填入，否则定位出发城市
		FlightGetFlightFromAirwaysRequest airwaysRequest = ((FlightCheckInSearchActivity)getActivity()).airwaysRequest;
		if(airwaysRequest!=null) {
			// The city name comes from the local flight-city cache keyed by the request's cfcs
			// code, and the lookup result is used without a null check.
			String cityName = (CacheFlightCityCompose.getInstance()).getFlightCity(airwaysRequest.getCfcs()).getCityName();
			CityContent cityContent = new CityContent();
			cityContent.setCityName(cityName);
			cityContent.setCityCode(airwaysRequest.getCfcs());
			flightCheckinCitysDataInfo = cityContent;
			
			FlightCheckinAirwaysDataInfo airwaysDataInfo = new FlightCheckinAirwaysDataInfo();
			String airCompany = (CacheFlightCityCompose.getInstance()).getAirComp(airwaysRequest.getHkgs());
			airwaysDataInfo.setHkgs(airwaysRequest.getHkgs());
			airwaysDataInfo.setHkgszw(airCompany);
			// The prefilled airline is marked checked, and refreHkgsViewShow below uses its code
			// to decide whether the flight-number row is shown before that row is filled.
			airwaysDataInfo.setIschecked(true);
			hkgscurreninfo = airwaysDataInfo;
			refreHkgsViewShow();
			SetViewUtils.setView(flight_number_clearedit, airwaysRequest.getHbh());
		} else {
			//默认显示‘定位中...’
			SetViewUtils.setView(citys_tv, "正在定位...");
			// 准备要操作实例的属性名为 rotation和属性值 0、360
			ob = ObjectAnimator.ofFloat(location_load, "rotation",0f, 360f);
			// 重复次数
			ob.setRepeatCount(ValueAnimator.INFINITE);
			// 动画的匀速插补器
			ob.setInterpolator(new LinearInterpolator());
			// 动画的持续时间，执行多久
			ob.setDuration(500);
			// 动画开始
			ob.start();
			// 开始定位
			getLocalCity();
		}
		// Runs on both paths; on the location path the city is normally still null here, so the
		// locating text and spinner stay until a result arrives.
		refreshCitysViewShow();
		hkgs_lineral.setOnClickListener(this);
		citys_lineral.setOnClickListener(this);
		flight_number_clearedit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Removing the watcher before setText matters because setText fires
				// afterTextChanged again and would recurse; it is re-added afterwards. For
				// example, "3u1234" becomes "3U1234" with the cursor at the end.
				flight_number_clearedit.removeTextChangedListener(this);
				flight_number_clearedit.setText(s.toString().toUpperCase());
				flight_number_clearedit.setSelection(s.length());
				flight_number_clearedit.addTextChangedListener(this);
			}
		});
	}
	
	/***
	 * 获取用户输入的航班号
	 * @return
	 */
	public String getFlightNumber() {
		String hbh = "";
		// When the row is hidden (any airline except 3U, EU or QW) the result is an empty string.
		if(flight_number_lly.isShown()) hbh = flight_number_clearedit.getTextTrim();
		return hbh;
	}
	/**
	 * 定位机票的出发城市
	 */
	protected void getLocalCity() {
		GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
		nearPlaceRequest.setYwlx("1");
		HotelLogic.getNearPlace(getActivity(), nearPlaceRequest,new HotelInter.LocationCallBack() {
					@Override
					public void loading() {
					}
					@Override
					public void requestSuccess(BaseResponse baseResponse) {
						if(baseResponse instanceof GetNearPlaceResponse) {
							GetNearPlaceResponse nearplaceresponse = (GetNearPlaceResponse) baseResponse;
							List<Dzdx> nearPlaceList = nearplaceresponse.getDzjh();
							// Only the first nearby place is used. An empty list, or a code
							// missing from the cache, leaves the locating text and spinner
							// unchanged; only an empty airport code switches to the failure text.
							if(nearPlaceList!=null && !nearPlaceList.isEmpty()){
								final Dzdx dzdx = nearPlaceList.get(0);
								CacheFlightCityCompose flighCache=new CacheFlightCityCompose();
								final String acd = dzdx.getJcbm();
								if (!TextUtils.isEmpty(acd)) {
									FlightCity flightCity=flighCache.getFlightCity(acd);
									if (flightCity!=null) {
										flightCheckinCitysDataInfo= flightCity.changeTo();
										refreshCitysViewShow();
									}
								}else
									initLocalFailViewShow();
							}
						}
					}
					@Override
					public void requestFail() {
						initLocalFailViewShow();
					}
				});
	}
	/**
	 * 定位失败时，更新布局文件里面与定位相关的显示控件
	 */
	protected void initLocalFailViewShow() {
		// 结束动画
		if(ob!=null) ob.cancel();
		location_load.setVisibility(View.GONE);
		SetViewUtils.setView(citys_tv, "定位失败!");
	}
	/**
	 * Keeps the airline response for showHkgsPopWindow; until this is called, the airline row only
	 * shows a toast.
	 */
	public void refreshHkGsData(FlightGetCheckinAirwaysResponse citysresponse){
		this.citysresponse = citysresponse;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral://航空公司
			if(citysresponse==null) {
				ToastUtils.Toast_default("航空公司数据接收失败!");
				return;
			}
			showHkgsPopWindow();
			break;
		case R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral://出发城市
			// The city request is filtered by airline code, so an airline must be chosen before
			// the city list can load.
			if(hkgscurreninfo==null) {
				ToastUtils.Toast_default("请先选择航空公司!");
				return;
			}
			getRequestCityData();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 验证航班号
	 * @return
	 */
	public boolean checkFlightNumber() {
		// With the row hidden no number is needed and the method returns true.
		if(flight_number_lly.isShown()) {
			if (StringUtils.isBlank(flight_number_clearedit.getText().toString())) {//判断航班号是否为空
				ToastUtils.Toast_default("请输入航班号");
				return false;
			}
			String hbh = flight_number_clearedit.getText().toString();
			// Asterisks are removed before the checks, so "3U*8888" is tested as "3U8888".
			if(hbh.contains("*")) hbh = hbh.replace("*", "");
			// At least two airline letters plus three digits are required; "3U12" has length 4 and
			// is rejected.
			if(hbh.length()<5) {
				ToastUtils.Toast_default("您输入的航班号格式不正确");
				return false;
			}
			// The first two characters must map to an airline name in the cache, and the rest must
			// be digits. For "3U8888", "3U" is looked up and "8888" passes the digit check.
			String hkgsmc = CacheFlightCityCompose.getInstance().getAirComp(hbh.substring(0, 2));
			if(StringUtils.isBlank(hkgsmc)){
				ToastUtils.Toast_default("您输入的航班号格式不正确");
				return false;
			}
			String hbhDetails = hbh.substring(2, hbh.length());
			if(!CheckColumn.isDigit(hbhDetails)){
				ToastUtils.Toast_default("您输入的航班号格式不正确");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 获取城市列表数据
	 */
	private void getRequestCityData() {
		FlightGetCheckinCitysRequest checkinCitysRequest = new FlightGetCheckinCitysRequest();
		// Only cities served by the selected airline's code are requested.
		checkinCitysRequest.setHkgs(hkgscurreninfo.getHkgs());
		new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).getCheckinCitys(checkinCitysRequest.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {
							@Override
							public String onSuccess(String json) {
								FlightGetCheckinCitysResponse parseJson = PraseUtils.parseJson(json, FlightGetCheckinCitysResponse.class);
								// Only a successful response leads to the city list; onFailure is
								// empty, so a failed request changes nothing here.
								if(parseJson.isSuccess()) jumpToCityActivity(parseJson);
								return null;
							}
							@Override
							public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
							}
						});
	}
	
	/**
	 * 跳转到城市列表页面
	 * @param parseJson
	 */
	private void jumpToCityActivity(FlightGetCheckinCitysResponse parseJson) {
		List<FlightCheckinCitysDataInfo> cityList = parseJson.getCsjh(); 
		
		// A null or empty city list means no navigation happens.
		if (cityList != null&&cityList.size()>0) {
			Intent intent = new Intent(getActivity(),CityListActivity.class);
			ArrayList<CityContent> checkinCityContents = new ArrayList<>();
			for (int i = 0; i < cityList.size(); i++) {
				FlightCheckinCitysDataInfo cityInfo = cityList.get(i);
				CityContent cityContent = new CityContent();
				String cnm = cityInfo.getCsmc();
				// Null fields are replaced by "" so the city list never receives null name,
				// short-name, English or code values.
				cnm = cnm == null ? "" : cnm;
				cityContent.setCityName(cnm);
				String snm = cityInfo.getJcjp();
				snm = snm == null ? "" : snm;
				cityContent.setCityJanpin(snm);
				String jcyw = cityInfo.getJcyw();
				jcyw = jcyw == null ? "" : jcyw;
				cityContent.setCityEName(jcyw);
				// The index letter is the first character of the short name, for example "BJ"
				// gives "B". When the short name is empty, the first pinyin letter of the city
				// name is used instead.
				String firstLetter = TextUtils.isEmpty(snm) ? "" : snm.substring(0, 1);
				if (!TextUtils.isEmpty(firstLetter)) {
					firstLetter = firstLetter == null ? "" : firstLetter;
					cityContent.setFirstLetter(firstLetter);
				} else {
					
					firstLetter = PinYinUtil.getPinYin(cityInfo.getCsmc()).substring(0, 1);
					firstLetter = firstLetter == null ? "" : firstLetter;
					cityContent.setFirstLetter(firstLetter);
				}
				String ccd = cityInfo.getJcbm();
				ccd = ccd == null ? "" : ccd;
				cityContent.setCityCode(ccd);
				cityContent.setGngj("");
				cityContent.setAirport(cityInfo.getJczw());
				checkinCityContents.add(cityContent);
			}
			Bundle bundle = new Bundle();
			// Passes mode 3, the currently chosen city (which may still be null), and the
			// converted list to the picker.
			bundle.putInt("MODEL", 3);
			bundle.putSerializable("CURRENT_CITY", flightCheckinCitysDataInfo);
			bundle.putSerializable("CHECK_IN_CITY_DATA", checkinCityContents);
			intent.putExtras(bundle);
			startActivityForResult(intent,CiTYREQUESTCODE);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// data is null when the picker closes without a result, which keeps the previous city;
		// resultCode is not checked.
		if (data != null) {
			switch (requestCode) {
			case CiTYREQUESTCODE:
				flightCheckinCitysDataInfo = (CityContent) data.getSerializableExtra("cityContent");
				// The picked city is also saved to shared preferences under the key
				// "flightCheckinCitysDataInfo".
				SharedPreferencesUtils.putObject("flightCheckinCitysDataInfo",flightCheckinCitysDataInfo);
				refreshCitysViewShow();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 刷新布局，更新选择的城市
	 */
	private void refreshCitysViewShow() {
		// With no city yet, the locating text and spinner are left as they are; once a city
		// exists, the spinner stops and hides.
		if (flightCheckinCitysDataInfo != null) {
			SetViewUtils.setView(citys_tv, flightCheckinCitysDataInfo.getCityName());
			// 结束动画
			if(ob!=null) ob.cancel();
			location_load.setVisibility(View.GONE);
		}
	}
	
	private void showHkgsPopWindow() { 
		// The checked flags are changed directly on the response's list objects, so reopening the
		// popup shows the last choice still checked.
		final List<FlightCheckinAirwaysDataInfo> airs = citysresponse.getHkgsjh();
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightcheckinsearchairwaysdata_pop, null);
		ListView pop_lv = (ListView) view.findViewById(R.id.flightcheckinsearchairwaysdata_pop_lv);
		final FlightGetCheckinAirwaysAdapter citysAdapter = new FlightGetCheckinAirwaysAdapter(getActivity(), airs);
		pop_lv.setAdapter(citysAdapter);
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setContentView(view);
		pop_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Tapping a different row clears every checked flag; tapping the same row
						// skips the loop and simply sets its flag again.
						if (hkgscurrentindex != position) {
							for (int i = 0; i < airs.size(); i++) {
								FlightCheckinAirwaysDataInfo flightCheckinAirwaysDataInfo = airs.get(i);
								if (flightCheckinAirwaysDataInfo.isIschecked()) flightCheckinAirwaysDataInfo.setIschecked(false);
							}
						}
						hkgscurrentindex = position;
						hkgscurreninfo = airs.get(position);
						hkgscurreninfo.setIschecked(true);
						citysAdapter.notifyDataSetChanged();
						dialog.dismiss();
						refreHkgsViewShow();
					}
				});
		dialog.setType(1);
		dialog.showDialogBottom();
	}
	
	/**
	 * 刷新布局，更新选择的航空公司
	 */
	@SuppressLint("NewApi")
	protected void refreHkgsViewShow() {
		if (hkgscurreninfo != null) {
			// A null code becomes "", and the lowercase code forms the drawable name, for example
			// "3U" gives "air_line_3u".
			String twozima = hkgscurreninfo.getHkgs()==null? "":hkgscurreninfo.getHkgs();
			String xiaoxie = twozima.toLowerCase();
			String flighticonname = "air_line_"+xiaoxie;
			// If the icon lookup or loading fails, the exception is swallowed, so the label below
			// is still set, just without an icon.
			try {
				int resourceName = SetViewUtils.getResourceName(flighticonname);
				Drawable da = getActivity().getResources().getDrawable(resourceName);
				da.setBounds(0, 0 ,da.getMinimumWidth(), da.getMinimumHeight()); 
				hkgs_tv.setCompoundDrawablePadding(14);
				hkgs_tv.setCompoundDrawables(da, null, null, null);
			} catch (Exception e) {
				
			}
			// The label joins the two-letter code and the Chinese airline name.
			SetViewUtils.setView(hkgs_tv, twozima + hkgscurreninfo.getHkgszw());
			//当选择的航空公司为3U,EU,QW时显示航班号输入栏
			if("3U".equals(hkgscurreninfo.getHkgs())||"EU".equals(hkgscurreninfo.getHkgs())||"QW".equals(hkgscurreninfo.getHkgs())){
				// Showing or hiding this row also controls whether getFlightNumber and
				// checkFlightNumber look at the flight-number field at all.
				SetViewUtils.setVisible(flight_number_lly, true);
			}else{
				SetViewUtils.setVisible(flight_number_lly, false);
			}
		}
	}

	/**
	 * 获取提交给服务器的航空公司信息
	 * @return
	 */
	public FlightCheckinAirwaysDataInfo getSubmitAirInfo(){
		// Null until an airline is prefilled or picked.
		return hkgscurreninfo;
	}
	
	/**
	 * 获取提交给服务器的城市信息
	 * @return
	 */
	public CityContent getSubmitCityInfo(){
		// Null until the location lookup, the prefill or the city picker supplies a city.
		return flightCheckinCitysDataInfo;
	}
}
