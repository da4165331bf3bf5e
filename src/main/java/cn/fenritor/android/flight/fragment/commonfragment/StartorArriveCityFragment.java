/*
 * Shows a departure and an arrival city picker for several booking modes and keeps the chosen
 * cities in sync with SharedPreferences, the button tags and any registered listener. onCreateView
 * fills both buttons from stored history, platform defaults or built-in cities. onViewCreated then
 * wires the clicks, may overwrite the departure with the device's located city, and finally
 * applies cities passed in the arguments. Later changes come from CityListActivity results, from
 * restricted-city dialogs or from setTravelXckzInfo. Each change is persisted under mode-specific
 * keys and then reported through refreshCityContent. The swap button only animates the two text
 * views and exchanges the tags, and it flips noChange so that later writes land on the other
 * button.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.logic.CityListLogic;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.VipTravelLogic;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 选择出发到达城市
 * from=0 机票   from=1 火车票 from=2 酒店
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class StartorArriveCityFragment extends BaseFragment implements View.OnClickListener {
	// Its tag always holds the departure CityContent that getDepartCityContent returns. When
	// noChange is false, the departure name and code are written onto to_city instead.
	private BarButton from_city;
	// Its tag always holds the arrival CityContent. When noChange is false, the arrival name and
	// code are written onto from_city.
	private BarButton to_city;
	private ImageView backimgviewline;
	private ImageView change_city;
	//true  表示from_city放出发城市    false表示to_city放出发城市
	private boolean noChange=true;
	// Optional listener that is given the current departure and arrival tags after every city
	// change; while it is null, no notification is sent.
	private StartOrArriveCityFragmentInterface fragmentInterface;
	//当前选择的代订项
	private TravelXckzInfo xckzInfo;
	//判断历史数据中是否有出发城市
	private boolean ishascfcshistory;
	/**
	 *from=0 机票   from=1 火车票 from=2 酒店
	 */
	private int type;
	// In the B2G travel type it is asked to againGetTravelStandPrice after every departure or
	// arrival change; it is null when the no-argument constructor is used.
	private CommonFragmentInterface commonfragmentinterface;
	//从非城市列表页面跳转过来出发到达城市参数
	private CityContent jumpcfcs;
	// Read from the "choosearrivecitycontent" argument and applied in onViewCreated after the
	// cached and located cities, so it overrides them.
	private CityContent jumpddcs;
	/*
	 *对用户第一次选择出发城市操作的标志 
	 */
	private boolean isfirstsetcs=true;
	
	// Leaves type at 0, so this instance behaves as the flight mode with no
	// commonfragmentinterface.
	public StartorArriveCityFragment(){
	}
	
	/**
	 * @param type  机票 火车票  酒店
	 * @param fragmentinterface
	 */
	public StartorArriveCityFragment(int type,CommonFragmentInterface fragmentinterface) {
		super();
		this.type = type;
		this.commonfragmentinterface = fragmentinterface;
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.startorarrivecityfragment, container, false);
		from_city=(BarButton) view.findViewById(R.id.flight_search_from_city);
		to_city=(BarButton) view.findViewById(R.id.flight_search_to_city);
		backimgviewline=(ImageView) view.findViewById(R.id.flight_search_to_city_line);
		change_city=(ImageView) view.findViewById(R.id.flight_search_change_city);
		//进行当模块区分的一个操作
		if (type!=1) {
			// Mode 3 is read-only: the swap icon is hidden, neither button is clickable, and
			// onClick also ignores both city buttons.
			if (type==3) {
				change_city.setVisibility(View.INVISIBLE);
				from_city.setClickable(false);
				to_city.setClickable(false);
				// Any exception while removing the arrows is swallowed so the view is still built.
				try {
					if (type==3) {
						from_city.setRightarrow(null);
						to_city.setRightarrow(null);
					}
				} catch (Exception e) {
				}
			}else if (type==4) {
				// Mode 4 keeps both buttons clickable but removes their left images.
				from_city.setLeftImage(null);
				to_city.setLeftImage(null);
			}
		}
		//跳转传递数据
		initJumpData();
		//初始化出发到达城市的缓存数据
		initDefaultCity();
		// Both buttons already hold cached cities and tags here, before onViewCreated wires the
		// clicks and applies location and jump data.
		return view;
	}

	private void initJumpData() {
		// With no arguments, both jump cities stay null and onViewCreated skips them.
		Bundle arguments = getArguments();
		if (arguments!=null) {
			jumpcfcs=(CityContent) arguments.getSerializable("choosestartcitycontent");
			jumpddcs=(CityContent) arguments.getSerializable("choosearrivecitycontent");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceStat) {
		from_city.setOnClickListener(this);
		to_city.setOnClickListener(this);
		change_city.setOnClickListener(this);
		//设置view 一些头部显示操作
		initView();
		// 机票  或者火车票根据定位来生成相应的城市数据
		if (!(CacheFlightCommonData.isEndorse||ishascfcshistory)) {
			// Location runs only when this is not an endorsement flow and no departure history was
			// found in initDefaultCity; a stored history city therefore wins over the located one.
			doLocation();
		}
		// Jump cities are applied last so that explicit arguments win. setStartCity neither
		// persists them nor notifies the listener.
		if (jumpcfcs!=null) {
			setStartCity(jumpcfcs);
		}
		if (jumpddcs!=null) {
			setArriveCity(jumpddcs);
		}
		super.onViewCreated(view, savedInstanceStat);
	}

	//根据用户所在地区进行定位城市的查询
	private void doLocation() {
		// Only the first nearby-place entry is used; a null or empty response leaves the cached
		// cities unchanged.
		if (VeApplication.nearPlaceResponse !=null&&VeApplication.nearPlaceResponse.getDzjh() !=null&& !VeApplication.nearPlaceResponse.getDzjh().isEmpty()&&VeApplication.nearPlaceResponse.getDzjh().get(0)!=null) {
			Dzdx dzdx = VeApplication.nearPlaceResponse.getDzjh().get(0);
			//目前机票  火车票  酒店  都存在这个定位功能的代码操作
			if (type==0) {
				CacheFlightCityCompose flighCache=new CacheFlightCityCompose();
				// Flight mode looks up the place's airport code in the flight city cache; an empty
				// code or a cache miss leaves the departure unchanged.
				String acd = dzdx.getJcbm();
				if (!TextUtils.isEmpty(acd)) {
					FlightCity flightCity = flighCache.getFlightCity(acd);
					if (flightCity !=null) {
						CityContent cityContent = flightCity.changeTo();
						// The true flag marks this city as located, which allows the one-time
						// arrival collision fix in setCfcsCityContentResult.
						setCfcsCityContentResult(cityContent ,true);
					}
				}
			}else if (1==type) {
				CacheTrainCityCompose cityCompose=new CacheTrainCityCompose();
				// Train mode uses the station code and the train city cache instead.
				String tcd =dzdx.getZzbm();
				if (!TextUtils.isEmpty(tcd)) {
					TrainCity trainCity = cityCompose.getTrainCity(tcd);
					if(trainCity !=null){
						CityContent cityContent = trainCity.changeTo();
						setCfcsCityContentResult(cityContent ,true);
					}
				}
			}else if (2==type) {
				CacheHotelCityCompose hotelCache=new CacheHotelCityCompose();
				// Hotel mode uses the city number and the hotel city cache; modes 3 and 4 do
				// nothing here.
				String cid =dzdx.getCsbh();
				if (!TextUtils.isEmpty(cid)) {
					HotelCity hotelCiyt = hotelCache.getHotelCityByCode(cid);
					if(hotelCiyt !=null){
						CityContent cityContent = hotelCiyt.changeTo();
						setCfcsCityContentResult(cityContent ,true);
					}
				}
			}
		}
	}

	//设置头部控件的显示状态
	private void initView() {
		// Hotel mode has a single city, so the arrival button, its divider and the swap icon are
		// all hidden.
		if (type==2) {
			to_city.setTitle("出 发 地");
			to_city.setVisibility(View.GONE);
			backimgviewline.setVisibility(View.GONE);
			change_city.setVisibility(View.GONE);
		}
	}
	
	//处理城市列表页面返回的城市
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any result that carries data is applied.
		if (data != null) {
			switch (requestCode) {
			// Codes 100 and 101 match the request codes used by onClick for the departure and
			// arrival lists.
			case 100:
				CityContent cityContent =(CityContent) data.getSerializableExtra("cityContent");
				setCfcsCityContentResult(cityContent ,false);
				break;
			case 101:
				CityContent cityContent2 =(CityContent) data.getSerializableExtra("cityContent");
				setDdcsCityContentResult(cityContent2);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	//设置到达城市
	private void setDdcsCityContentResult(CityContent cityContent2) {
		// The arrival is persisted per mode: flight uses four flight_to* keys, train uses
		// TRAIN_ARRIVE_*, and mode 4 uses FLIGHT_NAMIC_FO_*, which setFlightDynamicHistoryCity
		// reads back into to_city. Hotel stores nothing.
		if (type==0) {
			SharedPreferencesUtils.put("flight_toCode", cityContent2.getCityCode());
			SharedPreferencesUtils.put("flight_toCity", cityContent2.getCityName());
			SharedPreferencesUtils.put("flight_toCityflag", cityContent2.getGngj());
			SharedPreferencesUtils.put("flight_toCityiscitycode", cityContent2.getIscitycode());
		}else if (type==1) {
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", cityContent2.getCityName());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", cityContent2.getCityCode());
		}else if (type==4) {
			//机票动态
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_NAME", cityContent2.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", cityContent2.getCityCode());
		}
		if (cityContent2!=null) {
			// The tag always goes on to_city, but after a swap the visible fields are written onto
			// from_city.
			to_city.setTag(cityContent2);
			if(noChange){
				to_city.setValue(cityContent2.getCityName());
				to_city.setCode(cityContent2.getCityCode());
				to_city.setIsCityCode(cityContent2.getIscitycode());
				to_city.setGngj(cityContent2.getGngj());
			}else{
				from_city.setValue(cityContent2.getCityName());
				from_city.setCode(cityContent2.getCityCode());
				from_city.setIsCityCode(cityContent2.getIscitycode());
				from_city.setGngj(cityContent2.getGngj());
			}
		}
		// A matching code only triggers a warning toast; the city is kept and the listener is
		// still notified.
		if (to_city.getCode().equals(from_city.getCode())) {
			ToastUtils.Toast_default("出发城市不能与到达城市相同");
		}
		if (fragmentInterface!=null) {
			fragmentInterface.refreshCityContent(getDepartCityContent(),getArriveCityContent());
		}
		// In B2G mode the travel standard price is refetched for the new route.
		if ("B2G".equals(VeApplication.getAppTravelType())&&commonfragmentinterface!=null) {
			commonfragmentinterface.againGetTravelStandPrice();
		}
	}

	//设置出发城市
	private void setCfcsCityContentResult(CityContent cityContent, boolean b) {
		// b is true only for a located city from doLocation. On the first such call in flight
		// mode, an arrival with the same code is replaced. PEK or BJS becomes 上海/SHA, and any
		// other code becomes 北京/BJS; for example, located SHA against arrival SHA gives 北京. Only
		// the arrival's text and tag are replaced.
		if (type==0) {
			if (isfirstsetcs &&b) {
				String cityContentcode = cityContent.getCityCode();
				if(cityContentcode.equals(to_city.getCode())){
					if (cityContentcode.equals("PEK")) {
						CityContent cc=new CityContent();
						cc.setCityName("上海");
						cc.setCityCode("SHA");
						cc.setGngj("1");
						cc.setIscitycode("1");
						to_city.setValue("上海");
						to_city.setTag(cc);
					}else if(cityContentcode.equals("BJS")){
						CityContent cc=new CityContent();
						cc.setCityName("上海");
						cc.setCityCode("SHA");
						cc.setGngj("1");
						cc.setIscitycode("1");
						to_city.setValue("上海");
						to_city.setTag(cc);
					}else{
						CityContent cc=new CityContent();
						cc.setCityName("北京");
						cc.setCityCode("BJS");
						cc.setGngj("1");
						cc.setIscitycode("1");
						to_city.setValue("北京");
						to_city.setTag(cc);
					}
				}
				// Cleared only after a located city, so later user choices never rewrite the
				// arrival this way.
				isfirstsetcs=false;
			}
			SharedPreferencesUtils.put("flight_fromCode", cityContent.getCityCode());
			SharedPreferencesUtils.put("flight_fromCity", cityContent.getCityName());
			SharedPreferencesUtils.put("flight_fromCityflag", cityContent.getGngj());
			SharedPreferencesUtils.put("flight_fromCityiscitycode", cityContent.getIscitycode());
		}else if (type==1) {
			// Train version of the same one-time fix: BJP turns the arrival into 上海/SHH, and any
			// other equal code turns it into 北京/BJP.
			if (isfirstsetcs &&b) {
				String cityContentcode = cityContent.getCityCode();
				if(cityContentcode.equals(to_city.getCode())){
					if (cityContentcode.equals("BJP")) {
						CityContent cc=new CityContent();
						cc.setCityName("上海");
						cc.setCityCode("SHH");
						cc.setGngj("1");
						to_city.setValue("上海");
						to_city.setTag(cc);
					}else{
						CityContent cc=new CityContent();
						cc.setCityName("北京");
						cc.setCityCode("BJP");
						cc.setGngj("1");
						to_city.setValue("北京");
						to_city.setTag(cc);
					}
				}
				isfirstsetcs=false;
			}
			// Stored as train history; initDefaultCity reads it back and sets ishascfcshistory,
			// which suppresses location on the next creation.
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME", cityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE", cityContent.getCityCode());
		}else if (type==2) {
			// Hotel keeps its single city as history; mode 4 stores its departure under
			// FLIGHT_NAMIC_TO_* keys.
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", cityContent.getCityName());
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", cityContent.getCityCode());
		}else if (type==4) {
			//机票动态
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_NAME", cityContent.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", cityContent.getCityCode());
		}
		// As with the arrival, the tag is fixed on from_city while the name and code follow
		// noChange.
		if (cityContent!=null) {
			from_city.setTag(cityContent);
			if(noChange){
				from_city.setValue(cityContent.getCityName());
				from_city.setCode(cityContent.getCityCode());
				from_city.setGngj(cityContent.getGngj());
				from_city.setIsCityCode(cityContent.getIscitycode());
			}else{
				to_city.setValue(cityContent.getCityName());
				to_city.setCode(cityContent.getCityCode());
				to_city.setGngj(cityContent.getGngj());
				to_city.setIsCityCode(cityContent.getIscitycode());
			}
		}
		if (fragmentInterface!=null) {
			fragmentInterface.refreshCityContent(getDepartCityContent(),getArriveCityContent());
		}
		if ("B2G".equals(VeApplication.getAppTravelType())&&commonfragmentinterface!=null) {
			commonfragmentinterface.againGetTravelStandPrice();
		}
	}
	
	// Sets only the tag, name and code. It does not persist the city, set gngj or iscitycode, or
	// notify either listener.
	public void setStartCity(CityContent cityContent){
		if(cityContent!=null){
			from_city.setTag(cityContent);
			if (noChange) {
				from_city.setValue(cityContent.getCityName());
				from_city.setCode(cityContent.getCityCode());
			}else {
				to_city.setValue(cityContent.getCityName());
				to_city.setCode(cityContent.getCityCode());
			}
		}
	}
	
	// Mirror of setStartCity for the arrival; it also does not persist or notify.
	public void setArriveCity(CityContent cityContent){
		if(cityContent!=null){
			to_city.setTag(cityContent);
			if (noChange) {
				to_city.setValue(cityContent.getCityName());
				to_city.setCode(cityContent.getCityCode());
			}else {
				from_city.setValue(cityContent.getCityName());
				from_city.setCode(cityContent.getCityCode());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.flight_search_from_city://选择出发城市
			if (type!=3) {
				// For B2G flights whose departure is restricted, the choice comes from a dialog
				// limited to the cfcs list instead of the full city list. The restriction applies
				// when cfcs is non-empty, istssqd is false, and iskzxc and isKzdz are true.
				if (type==0&&"B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&!TextUtils.isEmpty(xckzInfo.getCfcs())&&!xckzInfo.istssqd()&&xckzInfo.iskzxc()&&xckzInfo.isKzdz()) {
						String cfcs = xckzInfo.getCfcs();
						VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), cfcs, type, from_city.getCode(), new QueryCityDialogInter() {
							@Override
							public void ChooseCityContent(CityContent cityContent) {
								setCfcsCityContentResult(cityContent, false);
							}
						});
				}else if (1==type&&"B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&!TextUtils.isEmpty(xckzInfo.getCfcs())&&!xckzInfo.istssqd()&&xckzInfo.iskzxc()&&xckzInfo.isKzdz()) {
					// For train mode the cfcs list is grouped by TrainLogic.formatCity for the
					// dialog; a null choice is ignored.
					String ddcs = xckzInfo.getCfcs();
					Map<String, List<CityContent>> cityContent = TrainLogic.formatCity(ddcs);
					CommonlyLogic.ShowCityDialog(getActivity(), "选择出发站点",cityContent , from_city.getCode(), new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent2) {
							if(cityContent2!=null){
								setCfcsCityContentResult(cityContent2, false);
							}
						}
					});
				}else{
					// Otherwise the full city list opens with MODEL set to the mode, flag 0 for
					// departure and the current departure tag; the result returns under code 100.
					Intent cityintent=new Intent(v.getContext(),CityListActivity.class);
					Bundle bundle=new Bundle();
					bundle.putInt("MODEL", type);
					bundle.putInt("flag", 0);
					bundle.putSerializable("CURRENT_CITY", (CityContent)from_city.getTag());
					cityintent.putExtras(bundle);
					// Mode 4 starts the activity from the parent fragment rather than from this
					// one.
					if (type==4) {
						getParentFragment().startActivityForResult(cityintent, 100);
					}else{
						startActivityForResult(cityintent, 100);
					}
				}
			}
			break;
		case R.id.flight_search_to_city://到达城市
			if (type!=3) {
				// Mirror of the departure check using ddcs. The single & binds tighter than &&, so
				// istssqd and iskzxc are read only after the null check has passed.
				if ((type==0&&"B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&!TextUtils.isEmpty(xckzInfo.getDdcs()))&&
						(!xckzInfo.istssqd())&(xckzInfo.iskzxc())&&xckzInfo.isKzdz()) {
					String ddcs = xckzInfo.getDdcs();
					VipTravelLogic.getInstance().showCanChooseQueryCityDialog(getActivity(), ddcs, type, to_city.getCode(), new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent) {
							setDdcsCityContentResult(cityContent);
						}
					});
				}else if ((type==1&&"B2G".equals(VeApplication.getAppTravelType())&&xckzInfo!=null&&!TextUtils.isEmpty(xckzInfo.getDdcs()))&&(!xckzInfo.istssqd())&(xckzInfo.iskzxc())&&xckzInfo.isKzdz()) {
					String ddcs = xckzInfo.getDdcs();
					Map<String, List<CityContent>> cityContent = TrainLogic.formatCity(ddcs);
					CommonlyLogic.ShowCityDialog(getActivity(), "选择到达站点",cityContent,to_city.getCode(), new QueryCityDialogInter() {
						@Override
						public void ChooseCityContent(CityContent cityContent2) {
							if(cityContent2!=null){
								setDdcsCityContentResult(cityContent2);
							}
						}
					});
				}else{
					// flag 1 marks the arrival. The departure tag goes along as CF_CITY, and the
					// result returns under code 101.
					Intent cityintent=new Intent(v.getContext(),CityListActivity.class);
					Bundle bundle2=new Bundle();
					bundle2.putInt("MODEL", type);
					bundle2.putInt("flag", 1);
					bundle2.putSerializable("CURRENT_CITY", (CityContent)to_city.getTag());
					bundle2.putSerializable("CF_CITY", (CityContent)from_city.getTag());
					cityintent.putExtras(bundle2);
					if (type==4) {
						getParentFragment().startActivityForResult(cityintent, 101);
					}else{
						startActivityForResult(cityintent, 101);
					}
				}
			}
			break;
		case R.id.flight_search_change_city:
			// Only the animation and the tags are swapped; each button keeps its own code and
			// value. noChange records the flip so that later writes target the other button.
			change_person(from_city,to_city);
			CityContent temp=(CityContent) from_city.getTag();
			from_city.setTag(to_city.getTag());
			to_city.setTag(temp);
			break;
		default:
			break;
		}
		
	}
	
	//位移动画的逻辑操作
	private void change_person(BarButton v,BarButton v2) {
		// Uses translateYCity while not swapped and translateYCity2 when swapping back, each
		// moving by the button's height. Both text views move in opposite directions, and then
		// noChange toggles.
		if (noChange) {
			AnimatorUtils.translateYCity(v.getTextView(), true, v.getHeight());
			AnimatorUtils.translateYCity(v2.getTextView(), false, v2.getHeight());
		}else{
			AnimatorUtils.translateYCity2(v.getTextView(), false, v.getHeight());
			AnimatorUtils.translateYCity2(v2.getTextView(), true, v2.getHeight());
		}
		if (noChange) {
			noChange=false;
		}else {
			noChange=true;
		}
	}

	
	//根据不同选项，获取该项的出发城市与到达城市的缓存数据
	private void initDefaultCity() {
		// Flight defaults are applied first and then overridden by the last search. If both codes
		// end up equal, the arrival is reset; for example, BJS→BJS becomes BJS→上海/SHA.
		if (type==0) {
			setFlightDefaultCity();
			setFlightHistoryCity();
			if(from_city.getCode().equals(to_city.getCode())){
				if (from_city.getCode().equals("BJS")) {
					to_city.setValue("上海");
					to_city.setCode("SHA");
					to_city.setGngj("1");
					to_city.setIsCityCode("1");
				}else if(from_city.getCode().equals("PEK")){
					to_city.setValue("上海");
					to_city.setCode("SHA");
					to_city.setGngj("1");
					to_city.setIsCityCode("1");
				}else{
					to_city.setValue("北京");
					to_city.setCode("BJS");
					to_city.setGngj("1");
					to_city.setIsCityCode("1");
				}
			}
		}else if (type==1) {
			// Train departure comes from the history keys, then from TRAIN_DEPAIT_*, and finally
			// falls back to 北京/BJP. Both name and code must be non-blank.
			String historyCityName= SharedPreferencesUtils.get("TRAIN_HISTORY_CITYNAME");
			String historyCityCode= SharedPreferencesUtils.get("TRAIN_HISTORY_CITYCODE");
			if (StringUtils.isNotBlank(historyCityName)&&StringUtils.isNotBlank(historyCityCode)) {
				from_city.setCode(historyCityCode);
				from_city.setValue(historyCityName);
				// Marks that a history departure exists, so onViewCreated skips location.
				ishascfcshistory=true;
			}else{
				String cityName = SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYNAME");
				String cityCode= SharedPreferencesUtils.get("TRAIN_DEPAIT_CITYCODE");
				if (StringUtils.isNotBlank(cityName)&&StringUtils.isNotBlank(cityCode)) {
					from_city.setCode(cityCode);
					from_city.setValue(cityName);
				}else{
					from_city.setValue("北京");
					from_city.setCode("BJP");
				}
			}
			// Train arrival comes from TRAIN_ARRIVE_* or falls back to 上海/SHH, and the same-code
			// fix is then applied.
			String cityName_to = SharedPreferencesUtils.get("TRAIN_ARRIVE_CITYNAME");
			String cityCode_to= SharedPreferencesUtils.get("TRAIN_ARRIVE_CITYCODE");
			if (StringUtils.isNotBlank(cityName_to)&&StringUtils.isNotBlank(cityCode_to)) {
				to_city.setValue(cityName_to);
				to_city.setCode(cityCode_to);
			}else{
				to_city.setValue("上海");
				to_city.setCode("SHH");
			}
			if(from_city.getCode().equals(to_city.getCode())){
				if (from_city.getCode().equals("BJP")) {
					to_city.setValue("上海");
					to_city.setCode("SHH");
					to_city.setGngj("1");
				}else {
					to_city.setValue("北京");
					to_city.setCode("BJP");
					to_city.setGngj("1");
				}
			}
		}else if (type==2) {
			// Hotel city comes from history, then from HOTEL_CITY_DEFAULT_*, and finally falls
			// back to code 10621 with the name 上海.
			String checkCityName=SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
			String checkCityCode=SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
			if (StringUtils.isNotBlank(checkCityName)&&StringUtils.isNotBlank(checkCityCode)) {
				from_city.setCode(checkCityCode);
				from_city.setValue(checkCityName);
				ishascfcshistory=true;
			}else{
				String dafaultCityName=SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_NAME");
				String dafaultCityCode=SharedPreferencesUtils.get("HOTEL_CITY_DEFAULT_CODE");
				if (StringUtils.isNotBlank(dafaultCityName)&&StringUtils.isNotBlank(dafaultCityCode)) {
					from_city.setCode(dafaultCityCode);
					from_city.setValue(dafaultCityName);
				}else{
					from_city.setCode("10621");
					from_city.setValue("上海");
				}
			}
		}else if(type==4){
			//机票动态
			setFlightDefaultCity();
			// Mode 4 starts from the flight defaults and then overlays its own dynamic history
			// keys.
			setFlightDynamicHistoryCity();
		}
		// The tags are rebuilt from the buttons' fields so that getDepartCityContent and
		// getArriveCityContent reflect what was just loaded. Hotel leaves the to_city tag unset.
		CityContent cityContent=new CityContent();
		cityContent.setCityName(from_city.getValue());
		cityContent.setCityCode(from_city.getCode());
		cityContent.setGngj(from_city.getGngj());
		cityContent.setIscitycode(from_city.getIscitycode());
		from_city.setTag(cityContent);
		if (type!=2) {
			CityContent cityContent2=new CityContent();
			cityContent2.setCityName(to_city.getValue());
			cityContent2.setCityCode(to_city.getCode());
			cityContent2.setGngj(to_city.getGngj());
			cityContent2.setIscitycode(to_city.getIscitycode());
			to_city.setTag(cityContent2);
		}
		if (fragmentInterface!=null) {
			fragmentInterface.refreshCityContent(getDepartCityContent(),getArriveCityContent());
		}
	}

	/**
	 * 平台设置的默认城市
	 */
	private void setFlightDefaultCity() {
		// If either default key is blank, the departure falls back to 北京/BJS with gngj and
		// iscitycode "1". Defaults read from preferences do not set those two fields. The arrival
		// is always reset to 上海/SHA.
		String defaultCityName=SharedPreferencesUtils.get("DEFAULT_CITYNAME");
		String defaultCityCode=SharedPreferencesUtils.get("DEFAULT_CITYCODE");
		if (StringUtils.isNotBlank(defaultCityName)&&StringUtils.isNotBlank(defaultCityCode)) {
			from_city.setValue(defaultCityName);
			from_city.setCode(defaultCityCode);
		}else {
			from_city.setValue("北京");
			from_city.setCode("BJS");
			from_city.setGngj("1");
			from_city.setIsCityCode("1");
		}
		to_city.setCode("SHA");
		to_city.setValue("上海");
		to_city.setGngj("1");
		to_city.setIscitycode("1");
	}
	/**
	 * 最后一次搜索的历史城市记录
	 */
	public void setFlightHistoryCity() {
		// Each side is overridden only when both its name and code are non-empty, and only the
		// departure marks ishascfcshistory.
		String flight_fromCity=SharedPreferencesUtils.get("flight_fromCity");
		String flight_fromCode=SharedPreferencesUtils.get("flight_fromCode");
		if (!TextUtils.isEmpty(flight_fromCity)&&!TextUtils.isEmpty(flight_fromCode)) {
			from_city.setCode(SharedPreferencesUtils.get("flight_fromCode"));
			from_city.setValue(SharedPreferencesUtils.get("flight_fromCity"));
			from_city.setGngj(SharedPreferencesUtils.get("flight_fromCityflag"));
			from_city.setIsCityCode(SharedPreferencesUtils.get("flight_fromCityiscitycode"));
			ishascfcshistory=true;
		}
		String flight_toCity=SharedPreferencesUtils.get("flight_toCity");
		String flight_toCode=SharedPreferencesUtils.get("flight_toCode");
		if (!TextUtils.isEmpty(flight_toCity)&&!TextUtils.isEmpty(flight_toCode)) {
			to_city.setCode(SharedPreferencesUtils.get("flight_toCode"));
			to_city.setValue(SharedPreferencesUtils.get("flight_toCity"));
			to_city.setGngj(SharedPreferencesUtils.get("flight_toCityflag"));
			to_city.setIsCityCode(SharedPreferencesUtils.get("flight_toCityiscitycode"));
		}
	}
	
	
	
	
	/**
	 * 最后一次搜索的历史城市记录(机票动态)
	 */
	private void setFlightDynamicHistoryCity() {
		// In mode 4 the TO keys hold the departure and the FO keys hold the arrival, matching the
		// writes in setCfcsCityContentResult and setDdcsCityContentResult.
		String flight_namic_to_code=SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE");
		String flight_namic_to_name=SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_NAME");
		if (!TextUtils.isEmpty(flight_namic_to_code)&&!TextUtils.isEmpty(flight_namic_to_name)) {
			from_city.setCode(SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE"));
			from_city.setValue(SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_NAME"));
		}
		String flight_namic_fo_code=SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE");
		String flight_namic_fo_name=SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_NAME");
		if (!TextUtils.isEmpty(flight_namic_fo_code)&&!TextUtils.isEmpty(flight_namic_fo_name)) {
			to_city.setCode(SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE"));
			to_city.setValue(SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_NAME"));
		}
	}
	
	
	//机票时转换出发城市的城市编码
	public CityContent getDepartCityContent(){
		// Returns the tag object itself. In flight mode it is first passed to
		// CityListLogic.changeCityContentIsCityCode, and the return value of that call is not
		// used.
		CityContent cc=(CityContent) from_city.getTag();
		if (cc !=null&&type==0) {
			CityListLogic.changeCityContentIsCityCode(cc);
		}
		return cc;
	}
	
	//机票时转换到达城市的城市编码
	public CityContent getArriveCityContent(){
		CityContent cc=(CityContent) to_city.getTag();
		if (cc !=null&&type==0) {
			CityListLogic.changeCityContentIsCityCode(cc);
		}
		return cc;
	}
	
	//设置最后一次的历史值
	public void saveCityData(){
		// Hotel never reads an arrival. Every other mode expects both tags to be set, as
		// initDefaultCity ensures.
		CityContent departCityContent = getDepartCityContent();
		CityContent arriveCityContent=null;
		if (type!=2) {
			arriveCityContent = getArriveCityContent();
		}
		//机票 0
		if (type==0) {
			SharedPreferencesUtils.put("flight_fromCode", departCityContent.getCityCode());
			SharedPreferencesUtils.put("flight_fromCity", departCityContent.getCityName());
			SharedPreferencesUtils.put("flight_fromCityflag", departCityContent.getGngj());
			SharedPreferencesUtils.put("flight_fromCityiscitycode", departCityContent.getIscitycode());
			SharedPreferencesUtils.put("flight_toCode", arriveCityContent.getCityCode());
			SharedPreferencesUtils.put("flight_toCity", arriveCityContent.getCityName());
			SharedPreferencesUtils.put("flight_toCityflag", arriveCityContent.getGngj());
			SharedPreferencesUtils.put("flight_toCityiscitycode", arriveCityContent.getIscitycode());
		} else if (type==1) {//火车票
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYNAME", departCityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_HISTORY_CITYCODE", departCityContent.getCityCode());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", arriveCityContent.getCityName());
			SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", arriveCityContent.getCityCode());
		}else if (type==2) {//酒店
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", departCityContent.getCityName());
			SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", departCityContent.getCityCode());
		}else if (type==4) {//机票动态
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_NAME", departCityContent.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_TO_CODE", departCityContent.getCityCode());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_NAME", arriveCityContent.getCityName());
			SharedPreferencesUtils.put("FLIGHT_NAMIC_FO_CODE", arriveCityContent.getCityCode());
		}
	}
	
	// Register before the cities change; the refresh during initDefaultCity only reaches a
	// listener that is already set.
	public void setStartOrArriveCityFragmentInterface(StartOrArriveCityFragmentInterface fragmentInterface){
		this.fragmentInterface=fragmentInterface;
	}
	
	/**
	 * 定义页面更新接口
	 *
	 */
	public interface StartOrArriveCityFragmentInterface{
		/**
		 * Receives the departure and arrival tags; the arrival may be null in hotel mode.
		 */
		void refreshCityContent(CityContent departCityContent,CityContent arriveCityContent);
	}

	// Reads from_city and to_city, so it must be called after the view has been created. It stores
	// the restriction and checks the current departure and arrival against the allowed lists.
	public void setTravelXckzInfo(TravelXckzInfo xckzInfo){
		this.xckzInfo=xckzInfo;
		if (xckzInfo!=null) {
			String cfcs = xckzInfo.getCfcs();
			// Checks the departure against cfcs with flag 0; any city passed back becomes the
			// departure.
			VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), cfcs, type, from_city.getCode(), 0,new QueryCityDialogInter() {
				@Override
				public void ChooseCityContent(CityContent cityContent) {
					setCfcsCityContentResult(cityContent, false);
				}
			});
			final String ddcs = xckzInfo.getDdcs();
			// Captured after the departure check so that the arrival checks compare against the
			// departure as it stands now.
			final CityContent startContent = getDepartCityContent();
			
			// The arrival list is comma-separated; a null list becomes empty, so isfind stays
			// false.
			String[] split = ddcs==null?new String[0]:ddcs.split(",");
			boolean isfind=false;
			for (int i = 0; i < split.length; i++) {
				String cs=TextUtils.isEmpty(split[i])?"":split[i];
				if (cs.equals(to_city.getCode())) {
					isfind=true;
				}
			}
			// When the arrival is allowed but equals the departure, and the list has more than one
			// entry, the first resolvable code that differs from the departure becomes the
			// arrival. For example, with ddcs "SHA,CAN" and SHA on both sides, the arrival becomes
			// CAN.
			if (isfind&&StringUtils.isNotBlank(to_city.getCode())&&to_city.getCode().equals(startContent.getCityCode())&&split.length>1) {
				for (int idex = 0; idex < split.length; idex++) {
					if (StringUtils.isNotBlank(split[idex])&&!split[idex].equals(startContent.getCityCode())) {
						CityContent cityContent = getContent(split[idex]);
						if (cityContent!=null) {
							setDdcsCityContentResult(cityContent);
							break;
						}
					}
				}
			}
			
			
			// Checks the arrival against ddcs with flag 1. A city passed back that equals the
			// departure is swapped for the first different resolvable code when the list has more
			// than one entry; otherwise it is applied as is.
			VipTravelLogic.getInstance().booleanKzcsIsContainThisCityCode(getActivity(), ddcs, type, to_city.getCode(), 1,new QueryCityDialogInter() {
				@Override
				public void ChooseCityContent(CityContent cityContent) {
						if (startContent!=null&&cityContent!=null&&StringUtils.isNotBlank(startContent.getCityCode())&&startContent.getCityCode().equals(cityContent.getCityCode())) {
							String[] citys = ddcs==null?new String[0]:ddcs.split(",");
							if (citys.length>1) {
								for (int idex = 0; idex < citys.length; idex++) {
									if (StringUtils.isNotBlank(citys[idex])&&!citys[idex].equals(startContent.getCityCode())) {
										CityContent cityContent2 = getContent(citys[idex]);
										if (cityContent2!=null) {
											setDdcsCityContentResult(cityContent2);
											break;//找到第一个与出发城市不同的城市后即结束
										}
									}
								}
							}else{
								setDdcsCityContentResult(cityContent);
							}
						}else{
							setDdcsCityContentResult(cityContent);
						}
					}
			});
		}
	}

	// Resolves a code through the shared city cache for flight, train or hotel mode; modes 3 and
	// 4, and codes not found in the cache, give null.
	private CityContent getContent(String code) {
		CityContent cc=null;
		if (type==0) {
			FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(code);
			if(flightCity !=null){
				cc = flightCity.changeTo();
			}
		}else if (1==type) {
			TrainCity trainCity = CacheTrainCityCompose.getInstance().getTrainCity(code);
			if(trainCity !=null){
				cc = trainCity.changeTo();
			}
		}else if (2==type) {
			HotelCity hotelCityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(code);
			if(hotelCityByCode !=null){
				cc = hotelCityByCode.changeTo();
			}
		}
		return cc;
	}
}
