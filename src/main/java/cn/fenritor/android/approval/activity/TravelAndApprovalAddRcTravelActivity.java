/*
 * Builds one itinerary entry for a travel approval from a chosen type (flight, train, lodging,
 * hospitality, allowance or other), the places or stations, times, a hotel, a budget and a note,
 * then returns it to the caller. initWidget reads MODEL, TYPE, DATE and TravelDX from the intent
 * and shows the panels for the type with refreshView. For model 0 it seeds defaults with initData;
 * for any other model it refills the fields from the passed entry with setData. The city list,
 * traveller list, live city and room count are shared through the ApprovalCache singleton, so
 * dialogs, the hotel flow and assembleData all read and write the same objects. The live-fare
 * image opens a flight, train or hotel list under request codes 101 to 103, and request 100 opens
 * a calendar for the checkout date; onActivityResult copies what was picked back into the fields.
 * Confirming validates with chaeckData and sends the object from assembleData as the "Result"
 * extra with result code 101.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.AddTypeDialogAdapter;
import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyCcbzinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTreatinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_addrctravel_layout)
public class TravelAndApprovalAddRcTravelActivity extends BaseActivity implements View.OnClickListener { 
	@ViewInject(R.id.addrctravel_travel_topview)
	TopView topview;
	@ViewInject(R.id.addrctravel_travel_type_tv)
	TextView type_tv;
	@ViewInject(R.id.addrctravel_travel_date_tv)
	TextView date_tv;
	@ViewInject(R.id.addrctravel_travel_livecity_tv)
	TextView livecity_tv;
	@ViewInject(R.id.addrctravel_travel_departrue_tv)
	TextView departrue_tv;
	@ViewInject(R.id.addrctravel_travel_arrive_tv)
	TextView arrive_tv;
	@ViewInject(R.id.addrctravel_travel_departrue_title_tv)
	TextView departrue_title_tv;
	@ViewInject(R.id.addrctravel_travel_arrive_title_tv)
	TextView arrive_title_tv;

	@ViewInject(R.id.addrctravel_travel_departrue_layout)
	LinearLayout departrue_layout;
	@ViewInject(R.id.addrctravel_travel_arrive_layout)
	LinearLayout arrive_layout;
	@ViewInject(R.id.addrctravel_travel_departruearrive_layout)
	LinearLayout departruearrive_layout;
	@ViewInject(R.id.addrctravel_travel_livecity_layout)
	RelativeLayout livecity_layout;
	@ViewInject(R.id.travelandapproval_addrctravle_live_layout)
	LinearLayout live_layout;
	@ViewInject(R.id.travelandapproval_addrctravle_traffic_layout)
	LinearLayout traffic_layout;
	@ViewInject(R.id.addrctravel_travel_budgetprice_tv)
	ClearEditText budgetprice_tv;
	/**
	 * Opens the flight, train or hotel search for the current type; refreshView hides it for types
	 * 4 to 6, which have nothing to search.
	 */
	@ViewInject(R.id.addrctravel_travel_budgetprice_img)
	ImageView rightnow_img;
	//交通
	@ViewInject(R.id.travelandapproval_addrctravle_traffic_starttime_tv)
	TextView starttime_tv;
	@ViewInject(R.id.travelandapproval_addrctravle_traffic_starttime_layout)
	LinearLayout starttime_layout;
	@ViewInject(R.id.travelandapproval_addrctravle_traffic_endtime_tv)
	TextView endtime_tv;
	@ViewInject(R.id.travelandapproval_addrctravle_traffic_endtime_layout)
	LinearLayout endtime_layout;
	@ViewInject(R.id.addrctravel_travel_flightnum_title_tv)
	TextView flightnum_title_tv;
	@ViewInject(R.id.addrctravel_travel_flightnum_edit)
	ClearEditText flightnum_edit;
	@ViewInject(R.id.addrctravel_travel_seattype_tv)
	TextView seattype_tv;
	@ViewInject(R.id.addrctravel_travel_seattype_title_tv)
	TextView seattype_title_tv;
	
	//选择酒店
	@ViewInject(R.id.addrctravel_travel_holtelname_edit)
	ClearEditText holtelname_edit;
	@ViewInject(R.id.addrctravel_travel_roomtype_tv)
	TextView roomtype_tv;
	@ViewInject(R.id.addrctravel_travel_roomnum_tv)
	TextView roomnum_tv;
	/**
	 * Despite the name this is a TextView; refreshLiveNights shows the room count here with the 间
	 * suffix, while roomnum_tv holds the bare number.
	 */
	@ViewInject(R.id.addrctravel_travel_roomnum_edit)
	TextView roomnum_edit;
	/**
	 * Shows rooms times nights, recomputed by refreshLiveNights and filled once by setData when
	 * editing.
	 */
	@ViewInject(R.id.addrctravel_travel_roomnight_tv)
	TextView roomnight_tv;
	@ViewInject(R.id.addrctravel_travel_reducenum_img)
	ImageView reducenum_img;
	@ViewInject(R.id.addrctravel_travel_addnum_img)
	ImageView addnum_img;
	//备注信息
	@ViewInject(R.id.addrctravel_travel_pricenote_edit)
	EditText pricenote_edit;
	//确定
	@ViewInject(R.id.addrctravel_travel_sure_button)
	Button sure_button;
	
	/**
	 * Every branch in refreshView, initData, onClick, chaeckData and assembleData keys on this
	 * value; assembleData sends any value other than 1 to 5 to the other-expense entity.
	 */
	int type;//行程类型(1飞机 2火车 3住宿 4招待费 5差补 6其他)
	/**
	 * Trip date from the intent; for lodging it is also the check-in date, and it is the lower end
	 * of the night count in refreshLiveNights.
	 */
	String date;//页面日期
	
	//选择工具
	CustomDialog jtdialog;//交通城市
	CustomDialog cabindialog;//舱位
	CustomDialog roomdialog;//房型
	CustomDialog citydialog;//入住城市
	
	/**
	 * Read once when the activity is created and shared with ApprovalCache; it feeds the default
	 * departure, the city and station dialogs, and the flag count in assembleData.
	 */
	List<CityContent> citys = ApprovalCache.getInstance().citys;
	//选择的城市
	CityContent startCity=new CityContent();
	CityContent arriveCity=new CityContent();
	
	//统计酒店数据
	private ApprovalCache dataCatch = ApprovalCache.getInstance();
	/**
	 * Upper bound for the room plus button, equal to the number of applicant contacts when the
	 * activity is created; with zero contacts the count can never rise.
	 */
	private int maxRoomNum =  ApprovalCache.getInstance().getApplyContacts().size();
	List<TravelAndApprovalAddApplyPeopleinfos> cxrjh = ApprovalCache.getInstance().getCxrjh();
	/**
	 * Kept for the activity's lifetime so the hotel and room ids set by setData or by the hotel
	 * result are still present when assembleData fills in the rest.
	 */
	TravelAndApprovalAddApplyLiveinfos hoteltravel = new TravelAndApprovalAddApplyLiveinfos();
	/**
	 * Per-night rate from the first rate plan of the picked room; it stays 0 until a hotel comes
	 * back from request 103.
	 */
	double price;
	
	//传递的修改对象
	TravelAndApprovalTravelDisplayInfos travelDx;
	/**
	 * Station lists keyed by city name, rebuilt by setTrainData each time a train station dialog
	 * opens.
	 */
	Map<String, List<CityContent>> map;
	/**
	 * Checkout date; initData makes it the day after the trip date, and it is the earliest date
	 * the checkout calendar allows.
	 */
	String leaveDate;

	/**
	 * 0 means a new entry and anything else an edit of TravelDX; the value is echoed back with the
	 * result so the caller can tell which happened.
	 */
	int model;
	@Override
	public void initWidget() {
		topview.setTitle("添加行程明细");
		model = getIntent().getIntExtra("MODEL", 0);
		// Missing TYPE defaults to 1, so the page opens as a flight entry.
		type = getIntent().getIntExtra("TYPE", 1);
		date = getIntent().getStringExtra("DATE");
		travelDx =(TravelAndApprovalTravelDisplayInfos) getIntent().getSerializableExtra("TravelDX");
		map = new HashMap<String, List<CityContent>>();
		// Panels and labels must match the type before initData or setData write values into them.
		refreshView();
		// In edit mode setData rewrites this label from the entry's own type code, while the type
		// field keeps the intent value that drives the branches.
		SetViewUtils.setView(type_tv, getNameByCode(type));
		SetViewUtils.setView(date_tv, date);
		
		// Any non-zero model takes the edit path, which does nothing if TravelDX was not passed.
		if(model == 0){
			initData();
		}else{
			setData();
		}
		
		type_tv.setOnClickListener(this);
		livecity_tv.setOnClickListener(this);
		departrue_layout.setOnClickListener(this);
		arrive_layout.setOnClickListener(this);
		rightnow_img.setOnClickListener(this);
		starttime_layout.setOnClickListener(this);
		endtime_layout.setOnClickListener(this);
		seattype_tv.setOnClickListener(this);
		roomtype_tv.setOnClickListener(this);
		reducenum_img.setOnClickListener(this);
		addnum_img.setOnClickListener(this);
		sure_button.setOnClickListener(this);
	}
	/**
	 * Seeds defaults for the current type and is also rerun after the type dialog. For flights it
	 * copies the first itinerary city into the existing startCity. For trains it takes the first
	 * station found for that city. For lodging it sets checkout to the next day and the live city.
	 * Types 4 to 6 need no defaults.
	 */
	private void initData(){
		//第一个城市默认为出发城市
		if(type==1){
			if(citys !=null&&!citys.isEmpty()){
				SetViewUtils.setView(departrue_tv, citys.get(0).getCityName());
				startCity.setCityCode(citys.get(0).getCityCode());
				startCity.setCityName(citys.get(0).getCityName());
			}
		}else if(type==2){
			if(citys !=null&&!citys.isEmpty()){
				// Stations are found by the itinerary city's code; if none are found the departure
				// stays blank and startCity is unchanged.
				List<CityContent> traincitys = VeDbUtils.searchAllTrainCityByHotelCode(citys.get(0).getCityCode());
				if(traincitys!=null&&!traincitys.isEmpty()){
					SetViewUtils.setView(departrue_tv, traincitys.get(0).getCityName());
					startCity = traincitys.get(0);
				}
			}
		}else if(type==3){
			leaveDate = VeDate.getNextDay(date,"1");
			// In lodging mode the departure slot shows the check-in date rather than a city.
			SetViewUtils.setView(departrue_tv, date);
			// This line assumes citys is non-empty, unlike the flight and train branches, which
			// guard it. newliveCity is a copy of the first city, so later edits in
			// ShowLiveCityDialog leave that list entry as it is.
			SetViewUtils.setView(livecity_tv, citys.get(0).getCityName());
			dataCatch.newliveCity = citys.get(0).clone();
		}
	}
	/**
	 * Copies a saved entry back into the views and working objects so assembleData can rebuild it;
	 * Integer.parseInt on the stored type throws if that value is not numeric.
	 */
	private void setData(){
		if(travelDx!=null){
			SetViewUtils.setView(type_tv, getNameByCode(Integer.parseInt(travelDx.getCplx())));
			SetViewUtils.setView(date_tv, travelDx.getCfrq());
			SetViewUtils.setView(budgetprice_tv, travelDx.getFyhj());
			SetViewUtils.setView(pricenote_edit, travelDx.getFysm());
			
			if(type == 1||type == 2){
				SetViewUtils.setView(departrue_tv, travelDx.getXccfd());
				SetViewUtils.setView(arrive_tv, travelDx.getXcddd());
				SetViewUtils.setView(starttime_tv, StringUtils.isNotBlank(travelDx.getCfsj())?travelDx.getCfsj():"");
				SetViewUtils.setView(endtime_tv, StringUtils.isNotBlank(travelDx.getDdsj())?travelDx.getDdsj():"");
				SetViewUtils.setView(flightnum_edit, StringUtils.isNotBlank(travelDx.getHbh())?travelDx.getHbh():"");
				SetViewUtils.setView(seattype_tv, StringUtils.isNotBlank(travelDx.getCw())?travelDx.getCw():"");
				// Rebuilding both cities from the stored names and codes means an unchanged edit
				// writes back the same codes.
				startCity.setCityName(travelDx.getXccfd());
				startCity.setCityCode(travelDx.getXccfdszm());
				arriveCity.setCityName(travelDx.getXcddd());
				arriveCity.setCityCode(travelDx.getXcdddszm());
			}else if(type == 3){
				SetViewUtils.setView(livecity_tv, travelDx.getXccfd());
				// A fresh object replaces the cached live city, so ShowLiveCityDialog later edits
				// this copy rather than any list entry.
				dataCatch.newliveCity = new CityContent();
				dataCatch.newliveCity.setCityName(travelDx.getXccfd());
				dataCatch.newliveCity.setCityCode(travelDx.getXccfdszm());
				leaveDate = travelDx.getLdrq();
				// Hotel and room ids are only held on hoteltravel, never shown, so they must be
				// restored here to survive into the result.
				hoteltravel.setJdbh(travelDx.getJdbh());
				hoteltravel.setRoomid(travelDx.getRoomid());
				SetViewUtils.setView(departrue_tv, travelDx.getCfrq());
				SetViewUtils.setView(arrive_tv, travelDx.getLdrq());
				SetViewUtils.setView(holtelname_edit, StringUtils.isNotBlank(travelDx.getJdmc())?travelDx.getJdmc():"");
				SetViewUtils.setView(roomtype_tv, StringUtils.isNotBlank(travelDx.getRoommc())?travelDx.getRoommc():"");
				SetViewUtils.setView(roomnum_edit, StringUtils.isNotBlank(travelDx.getFjs())?travelDx.getFjs():"");
				SetViewUtils.setView(roomnum_tv, StringUtils.isNotBlank(travelDx.getFjs())?travelDx.getFjs():"");
				// fjsl is the room count and jys the room-nights; both fall back to 1 when the
				// count is blank or the dates give no positive span.
				int fjsl = 1;
				int jys = 1;
				if(StringUtils.isNotBlank(travelDx.getFjs())){
					if(StringUtils.isNotBlank(travelDx.getFjs())){
						fjsl = Integer.parseInt(travelDx.getFjs());
					}else{
						fjsl = 1;
					}
				}
				dataCatch.setNightCount(fjsl);
				if(StringUtils.isNotBlank(travelDx.getCfrq())&&StringUtils.isNotBlank(travelDx.getLdrq())){
					// Nights are checkout minus check-in; for example 2 rooms with checkout 3 days
					// after check-in gives jys = 3 * 2 = 6.
					int days = Long.valueOf(VeDate.getDays(travelDx.getLdrq(),travelDx.getCfrq())).intValue();
					if(days>0){
						jys = days*fjsl;
					}
				}
				SetViewUtils.setView(roomnight_tv, jys+"");
			}
		}
		
	}
	//根据行程类型显示隐藏控件
	private void refreshView(){
		// Only the visible panels and labels change here; values already in hidden fields are left
		// for clearContent to reset.
		if(type ==1){
			SetViewUtils.setVisible(departruearrive_layout, true);
			SetViewUtils.setVisible(livecity_layout, false);
			SetViewUtils.setVisible(live_layout, false);
			SetViewUtils.setVisible(traffic_layout, true);
			SetViewUtils.setVisible(rightnow_img, true);
			SetViewUtils.setView(departrue_title_tv, "出发城市");
			SetViewUtils.setView(arrive_title_tv, "到达城市");
			arrive_tv.setHint("城市");
			flightnum_edit.setHint("您的航班号");
			SetViewUtils.setView(flightnum_title_tv, "航班号");
			SetViewUtils.setView(seattype_title_tv, "舱位");
		}else if(type==2){
			SetViewUtils.setVisible(departruearrive_layout, true);
			SetViewUtils.setVisible(livecity_layout, false);
			SetViewUtils.setVisible(live_layout, false);
			SetViewUtils.setVisible(traffic_layout, true);
			SetViewUtils.setVisible(rightnow_img, true);
			SetViewUtils.setView(departrue_title_tv, "出发站点");
			SetViewUtils.setView(arrive_title_tv, "到达站点");
			arrive_tv.setHint("站点");
			flightnum_edit.setHint("您的车次");
			SetViewUtils.setView(flightnum_title_tv, "车次");
			SetViewUtils.setView(seattype_title_tv, "席别");
		}else if(type == 3){
			SetViewUtils.setVisible(departruearrive_layout, true);
			SetViewUtils.setVisible(livecity_layout, true);
			SetViewUtils.setVisible(live_layout, true);
			SetViewUtils.setVisible(traffic_layout, false);
			SetViewUtils.setVisible(rightnow_img, true);
			SetViewUtils.setView(departrue_title_tv, "入住日期");
			SetViewUtils.setView(arrive_title_tv, "离店日期");
			arrive_tv.setHint("yyyy-mm-dd");
		}else if(type == 4||(type == 5)||(type == 6)){
			SetViewUtils.setVisible(livecity_layout, false);
			SetViewUtils.setVisible(live_layout, false);
			SetViewUtils.setVisible(traffic_layout, false);
			SetViewUtils.setVisible(rightnow_img, false);
			SetViewUtils.setVisible(departruearrive_layout, false);
 		}
	}

	@Override
	public void onClick(View v) {
		// Each case opens a dialog, picker or list for one field, or finishes with the assembled
		// result.
		switch (v.getId()) {
		//修改类型
		case R.id.addrctravel_travel_type_tv:
			//弹出dialog选择
			showAddTypeDialog();
			break;
		//选择入住城市	
		case R.id.addrctravel_travel_livecity_tv:
			//弹出选择城市dialog
			ShowLiveCityDialog();
			break;
		//出发城市	
		case R.id.addrctravel_travel_departrue_layout:
			//出发城市选择城市
			if(type == 1){
				ShowCityDialog(false);
			}else if(type==2){
				setTrainData(1);
				//弹出选择火车站dialog
				CommonlyLogic.ShowCityDialog(TravelAndApprovalAddRcTravelActivity.this, "选择出发站点", map,startCity!=null?startCity.getCityCode():"" , new QueryCityDialogInter() {
					
					@Override
					public void ChooseCityContent(CityContent city) {
						if(city!=null){
								SetViewUtils.setView(departrue_tv, city.getCityName());
								// The picked station object replaces startCity, so its code is
								// what assembleData and the train query send.
								startCity = city;
						}
					}
				});
			}else if(type==3){
				//出发时间
			}
			break;
		//到达城市	
		case R.id.addrctravel_travel_arrive_layout:
			//到达城市选择城市
			if(type == 1){
				ShowCityDialog(true);
			}else if(type==2){
				setTrainData(2);
				//弹出选择火车站dialog
				CommonlyLogic.ShowCityDialog(TravelAndApprovalAddRcTravelActivity.this, "选择到达站点", map,arriveCity!=null?arriveCity.getCityCode():"" , new QueryCityDialogInter() {
					
					@Override
					public void ChooseCityContent(CityContent city) {
						if(city!=null){
								SetViewUtils.setView(arrive_tv, city.getCityName());
								arriveCity = city;
						}
					}
				});
			}else if(type==3){
				// Checkout may range from leaveDate up to the day after the cached end date of the
				// whole trip; the pick returns under request 100.
				Intent intent  = new Intent(this,CalendarActivity.class);
				intent.putExtra("TITEL_VALUE","选择离店日期");
				intent.putExtra("minDate",leaveDate);
				intent.putExtra("maxDate",VeDate.getNextDay(dataCatch.dayEndDate,"1"));
				intent.putExtra("DATE",leaveDate);
				intent.putExtra("MODEL",1);
				startActivityForResult(intent, 100);
			}
			break;
		//选择实时(交通，酒店)	
		case R.id.addrctravel_travel_budgetprice_img:
			//判断点击时间是否小于今天
			if(type == 1){
				// checkSelect rejects past dates and missing cities before any search starts.
				if(checkSelect()){
					FlightTicketListingQueryInfo flightListQueryInfo = getFlightListQueryInfo(); 
					Intent intentflight = new Intent(this,FlightTicketListingActivity.class);
					intentflight.putExtra("ListingQueryInfo", flightListQueryInfo);
					startActivityForResult(intentflight, 101);
				}
				
			}else if(type==2){
				if(checkSelect()){
					// The train search uses the chosen station codes, the trip date and the cached
					// traveller ids.
					TrainQueryRequst trainQueryRequst = new TrainQueryRequst();
					trainQueryRequst.setCfzd(startCity.getCityCode());
					trainQueryRequst.setDdzd(arriveCity.getCityCode());
					trainQueryRequst.setCcrq(date);
					trainQueryRequst.setCllx("1");
					trainQueryRequst.setCxryid(ApprovalCache.getInstance().cxridStr);
					trainQueryRequst.setCxlx("0");
	        		Intent in = new Intent(this, TrainListActivity.class);
					in.putExtra("TrainQueryRequst", trainQueryRequst);
					in.putExtra("MODEL", 1);
					in.putExtra("JUMP_CLASS", TravelAndApprovalAddTravelDetailActivity.class.getSimpleName());
					startActivityForResult(in, 102);
				}
				
			}else if(type==3){
				if(checkSelect()){
					// The hotel cache is cleared before its request object is fetched and filled
					// for this stay.
					HotelCache.getInstance().cleanAllData();
					GetHotelListRequest hotelListRequest = HotelCache.getInstance().getHotelListRequest();
					hotelListRequest.setSzcs(ApprovalCache.getInstance().newliveCity.getCityCode());
					hotelListRequest.setRzrq(date);
					hotelListRequest.setLdrq(leaveDate);
					// Travellers are copied into Contact objects and left in the static
					// CacheData.Contacts for the hotel list to read.
					ArrayList<Contact> contacts = new ArrayList<Contact>();
					if(cxrjh != null&&!cxrjh.isEmpty()){
						for(int i = 0;i<cxrjh.size();i++){
							TravelAndApprovalAddApplyPeopleinfos applyPeopleinfos = cxrjh.get(i);
							Contact contact = new Contact();
							contact.setEmpId(applyPeopleinfos.getCxrid());
							contact.setName(applyPeopleinfos.getCxrxm());
							contact.setCct(applyPeopleinfos.getCbzxid());
							contact.setCmc(applyPeopleinfos.getCbzxmc());
							contact.setDpm(applyPeopleinfos.getBmmc());
							contacts.add(contact);
						}
					}
					CacheData.Contacts = contacts;
					startActivityForResult(new Intent(TravelAndApprovalAddRcTravelActivity.this,HotelListActivity.class).putExtra("MODEL", 3),103);
				}
			}
			break;
		//出发时间	
		case R.id.travelandapproval_addrctravle_traffic_starttime_layout:
			// Only hour and minute are kept, as "HH:mm"-style text built from the picker's parts.
			SetViewUtils.showDateChooseDialog(TravelAndApprovalAddRcTravelActivity.this,TimePickerView.Type.HOURS_MINS,"出发时间选择",VeDate.getStringDate(), 2,true,new TimePickerView.OnTimeSelectListener() {
				
				@Override
				public void onTimeSelect(String year, String month, String day,String hour, String minus) {
					starttime_tv.setText(hour+":"+minus);
				}
			});
			break;
		//到达时间	
		case R.id.travelandapproval_addrctravle_traffic_endtime_layout:
			SetViewUtils.showDateChooseDialog(TravelAndApprovalAddRcTravelActivity.this,TimePickerView.Type.HOURS_MINS,"到达时间选择",VeDate.getStringDate(), 2,true,new TimePickerView.OnTimeSelectListener() {
				
				@Override
				public void onTimeSelect(String year, String month, String day,String hour, String minus) {
					endtime_tv.setText(hour+":"+minus);
				}
			});
			break;
		//舱位	
		case R.id.addrctravel_travel_seattype_tv:
			showCabinDialog();
			break;
		//房型	
		case R.id.addrctravel_travel_roomtype_tv:
			showRoomDialog();
			break;
		//入住间数减少	
		case R.id.addrctravel_travel_reducenum_img:
			// The room count never drops below 1.
			int roomnumber2 = dataCatch.getNightCount();
			if (roomnumber2 > 1) {
				roomnumber2--;
				dataCatch.setNightCount(roomnumber2);
				refreshLiveNights();
			}
			break;
		//入住间数增加
		case R.id.addrctravel_travel_addnum_img:
			int roomnumber = dataCatch.getNightCount();
			// The room count never rises above maxRoomNum; both bounds match the icon states in
			// refreshNightImg.
			if (roomnumber < maxRoomNum) {
				roomnumber++;
				dataCatch.setNightCount(roomnumber);
				refreshLiveNights();
			}
			break;
		//确定添加
		case R.id.addrctravel_travel_sure_button:
			// The result code is 101 whatever request code opened this page, and the payload type
			// depends on the type field.
			if(chaeckData()){
				//返回添加数据
				Intent intent = new Intent();
				intent.putExtra("Result", (Serializable)assembleData());
				intent.putExtra("MODEL", model);
				setResult(101, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
	//组装添加出行数据缓存对象
	private Object assembleData(){
		Object typeresult;
		if(type == 1){
			TravelAndApprovalAddApplyTrafficinfos flightinfos = new TravelAndApprovalAddApplyTrafficinfos();
			flightinfos.setXxfyhj(budgetprice_tv.getTextTrim());
			//设置交通以国内国际的大标识为准
			int n = 0; //gngj为"0"的城市数
			for(int i=0;i<citys.size();i++){
				if(citys.get(i).getGngj()!=null&&citys.get(i).getGngj().equals("0")){
					n++;
				}
			}
			if(n == 0){
				flightinfos.setJtcplx("1");
			}else{
				flightinfos.setJtcplx("4");
			}
			flightinfos.setJtcplxmc(type_tv.getText().toString());
			flightinfos.setXccfd(startCity.getCityName());
			flightinfos.setXccfdszm(startCity.getCityCode());
			flightinfos.setXcddd(arriveCity.getCityName());
			flightinfos.setXcdddszm(arriveCity.getCityCode());
			flightinfos.setCfrq(date);
			// Optional fields are only set when the views hold text, so empty times, numbers or
			// seats stay unset on the entity.
			if(!TextUtils.isEmpty(starttime_tv.getText())){
				flightinfos.setCfsj(starttime_tv.getText().toString());
			}
			if(!TextUtils.isEmpty(endtime_tv.getText())){
				flightinfos.setDdsj(endtime_tv.getText().toString());
			}
			if(!TextUtils.isEmpty(flightnum_edit.getTextTrim())){
				flightinfos.setHbh(flightnum_edit.getTextTrim());
			}
			if(!TextUtils.isEmpty(seattype_tv.getText())){
				flightinfos.setCw(seattype_tv.getText().toString());
			}
			flightinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
			flightinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
			flightinfos.setFylb("31201160401");
			flightinfos.setFysm(pricenote_edit.getText().toString().trim());
			flightinfos.setCzlx("1");
			typeresult = flightinfos;
		}else if(type==2){
			TravelAndApprovalAddApplyTrafficinfos traininfos = new TravelAndApprovalAddApplyTrafficinfos();
			traininfos.setXxfyhj(budgetprice_tv.getTextTrim());
			traininfos.setJtcplx("2");
			if(startCity!=null){
				traininfos.setXccfd(startCity.getCityName());
				traininfos.setXccfdszm(startCity.getCityCode());
			}
			if(arriveCity!=null){
				traininfos.setXcddd(arriveCity.getCityName());
				traininfos.setXcdddszm(arriveCity.getCityCode());
			}
			traininfos.setCfrq(date);
			if(!TextUtils.isEmpty(starttime_tv.getText())){
				traininfos.setCfsj(starttime_tv.getText().toString());
			}
			if(!TextUtils.isEmpty(endtime_tv.getText())){
				traininfos.setDdsj(endtime_tv.getText().toString());
			}
			if(!TextUtils.isEmpty(flightnum_edit.getTextTrim())){
				traininfos.setHbh(flightnum_edit.getTextTrim());
			}
			if(!TextUtils.isEmpty(seattype_tv.getText())){
				traininfos.setCw(seattype_tv.getText().toString());
			}
			traininfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
			traininfos.setCxrid(ApprovalCache.getInstance().cxridStr);
			traininfos.setFylb("31201160405");
			traininfos.setFysm(pricenote_edit.getText().toString().trim());
			traininfos.setCzlx("1");
			typeresult = traininfos;
		}else if(type == 3){
			// Lodging reuses hoteltravel so ids set earlier survive, and takes the city from the
			// cached live city rather than the itinerary list.
			hoteltravel.setXccfd(ApprovalCache.getInstance().newliveCity.getCityName());
			hoteltravel.setXccfdszm(ApprovalCache.getInstance().newliveCity.getCityCode());
			// The room count comes from the shared cache, the same value the plus and minus
			// buttons change.
			hoteltravel.setFjs(String.valueOf(dataCatch.getNightCount()));
			hoteltravel.setJdmc(holtelname_edit.getTextTrim());
			hoteltravel.setRoommc(roomtype_tv.getText().toString());
			hoteltravel.setCfrq(date);
			hoteltravel.setLdrq(leaveDate);
			hoteltravel.setXxfyhj(budgetprice_tv.getTextTrim());
			hoteltravel.setCxrxm(ApprovalCache.getInstance().cxrStr);
			hoteltravel.setCxrid(ApprovalCache.getInstance().cxridStr);
			hoteltravel.setFylb("31201160402");
			hoteltravel.setFysm(pricenote_edit.getText().toString().trim());
			hoteltravel.setCzlx("1");
			typeresult = hoteltravel;
			
		}else if(type == 4){
			TravelAndApprovalAddApplyTreatinfos treatinfos = new TravelAndApprovalAddApplyTreatinfos();
			treatinfos.setCfrq(date);
			treatinfos.setZdfhj(budgetprice_tv.getTextTrim());
			treatinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
			treatinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
			treatinfos.setFylb("31201160403");
			treatinfos.setFysm(pricenote_edit.getText().toString().trim());
			treatinfos.setCzlx("1");
			typeresult = treatinfos;
		}else if(type == 5){
			TravelAndApprovalAddApplyCcbzinfos ccbzinfos = new TravelAndApprovalAddApplyCcbzinfos();
			ccbzinfos.setCfrq(date);
			ccbzinfos.setQtfyhj(budgetprice_tv.getTextTrim());
			ccbzinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
			ccbzinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
			ccbzinfos.setFylb("31201160406");
			ccbzinfos.setFysm(pricenote_edit.getText().toString().trim());
			ccbzinfos.setCzlx("1");
			typeresult = ccbzinfos;
		}else{
			TravelAndApprovalAddApplyOtherinfos otherinfos = new TravelAndApprovalAddApplyOtherinfos();
			otherinfos.setCfrq(date);
			otherinfos.setQtfyhj(budgetprice_tv.getTextTrim());
			otherinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
			otherinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
			otherinfos.setFylb("31201160404");
			otherinfos.setFysm(pricenote_edit.getText().toString().trim());
			otherinfos.setCzlx("1");
			typeresult = otherinfos;
		}
		return typeresult;
	}
	/**
	 * Types 1 to 3 need the arrival slot filled, which holds the arrival city, arrival station or
	 * checkout date; every type needs a budget. The first gap shows a toast and returns false.
	 */
	private boolean chaeckData(){
		//是否为空
		boolean f =false;
		if(type == 1){
			if(TextUtils.isEmpty(arrive_tv.getText())){
				ToastUtils.Toast_default("请选择到达城市");
				return f;
			}
		}else if(type==2){
			if(TextUtils.isEmpty(arrive_tv.getText())){
				ToastUtils.Toast_default("请选择到达站点");
				return f;
			}
		}else if(type == 3){
			if(TextUtils.isEmpty(arrive_tv.getText())){
				ToastUtils.Toast_default("请选择离店日期");
				return f;
			}
		}
		if(TextUtils.isEmpty(budgetprice_tv.getText())){
			ToastUtils.Toast_default("请填写费用预算");
			return f;
		}
		return true;
	}
	
	/**
	 * 拼装机票订单查询的请求参数.
	 *
	 * @return the listing query info
	 */
	private FlightTicketListingQueryInfo getFlightListQueryInfo(){
		FlightTicketListingQueryInfo flightqueryinfo = new FlightTicketListingQueryInfo();
		
		//国内航班
		flightqueryinfo.setFlight_type(1);
		
		// 出发城市对象
		CityContent flightCity = new CityContent();
		CityContent flightCity2 = new CityContent();
		// Two specific hotel city codes are mapped to fixed flight city entries; any other code is
		// looked up in the local database by hotel code, replacing the empty object.
		if("10119".equals(startCity.getCityCode())){
			flightCity.setCityCode("PEK");
			flightCity.setCityName("北京");
		}else if("10621".equals(startCity.getCityCode())){
			flightCity.setCityCode("SHA");
			flightCity.setCityName("上海");
		}else{
			flightCity = VeDbUtils.searchFlightCityByHotelCode(startCity.getCityCode());
		}
		// 目的城市对象
		if("10119".equals(arriveCity.getCityCode())){
			flightCity2.setCityCode("PEK");
			flightCity2.setCityName("北京");
		}else if("10621".equals(arriveCity.getCityCode())){
			flightCity2.setCityCode("SHA");
			flightCity2.setCityName("上海");
		}else{
			flightCity2 = VeDbUtils.searchFlightCityByHotelCode(arriveCity.getCityCode());
		}
		flightqueryinfo.setCfcityContent(flightCity);			//出发城市
		flightqueryinfo.setDdcityContent(flightCity2);		//目的城市
		flightqueryinfo.setCfrq(date);           			//出发日期
		flightqueryinfo.setCllx(1);
		// The same traveller-to-Contact copy as the hotel search, here set on the query itself.
		List<Contact> contacts = new ArrayList<Contact>();
		if(cxrjh != null&&!cxrjh.isEmpty()){
			for(int i = 0;i<cxrjh.size();i++){
				TravelAndApprovalAddApplyPeopleinfos applyPeopleinfos = cxrjh.get(i);
				Contact contact = new Contact();
				contact.setEmpId(applyPeopleinfos.getCxrid());
				contact.setName(applyPeopleinfos.getCxrxm());
				contact.setCct(applyPeopleinfos.getCbzxid());
				contact.setCmc(applyPeopleinfos.getCbzxmc());
				contact.setDpm(applyPeopleinfos.getBmmc());
				contacts.add(contact);
			}
		}
		flightqueryinfo.setCxrjh(contacts);
		return flightqueryinfo;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes match those given to startActivityForResult in onClick; resultCode is not
		// checked for any of them.
		switch (requestCode) {
		//离店日期选择
		case 100:
			// With no returned intent the checkout date and night totals stay as they were.
			if(data !=null){
				leaveDate = data.getStringExtra("CHOOSE_DATE");
				arrive_tv.setText(leaveDate);
				refreshLiveNights();
			}
			break;
		
		//航班选择
		case 101:
			// Flight picks normally arrive in the yudinghblinfo extra; with no intent the first
			// cached order list from CacheFlightCommonData is used instead. Only the first order's
			// listing fills the fields.
			if(data!=null){
				@SuppressWarnings("unchecked")
				ArrayList<FlightTicketOrderCache> orderCaches = (ArrayList<FlightTicketOrderCache>) data.getSerializableExtra("yudinghblinfo");
				if(orderCaches!=null&&!orderCaches.isEmpty()){
					FlightTicketOrderCache flightTicketOrderCache = orderCaches.get(0);
					FilghtTicketListingInfo info = flightTicketOrderCache.getCachelistinfo();
					if (info != null) {
						SetViewUtils.setView(flightnum_edit, info.getHbh());
						SetViewUtils.setView(starttime_tv, info.getCfsj());
						SetViewUtils.setView(endtime_tv, info.getDdsj());
						FlightTicketDetailResInfo cabinInfo = info.getCwdx();
						if (cabinInfo != null) {
							SetViewUtils.setView(seattype_tv, cabinInfo.getCwmc());
							// The budget becomes the cabin's sale price formatted by FormatUtils.
							SetViewUtils.setView(budgetprice_tv, FormatUtils.formatPrice(cabinInfo.getXsj()));
						}
					// The note reads like "start-arrive(number seat time出发)", built from the
					// fields just filled.
					pricenote_edit.setText(startCity.getCityName()+"-"+arriveCity.getCityName()+"("+flightnum_edit.getTextTrim()
							+" "+seattype_tv.getText()+" "+starttime_tv.getText()+"出发)");
					}
				}
			}else{
				ArrayList<FlightTicketOrderCache> orderCaches = CacheFlightCommonData.getOrderHbListCaches();
				if(orderCaches!=null&&!orderCaches.isEmpty()){
					FlightTicketOrderCache flightTicketOrderCache = orderCaches.get(0);
					FilghtTicketListingInfo info = flightTicketOrderCache.getCachelistinfo();
					if (info != null) {
						SetViewUtils.setView(flightnum_edit, info.getHbh());
						SetViewUtils.setView(starttime_tv, info.getCfsj());
						SetViewUtils.setView(endtime_tv, info.getDdsj());
						FlightTicketDetailResInfo cabinInfo = info.getCwdx();
						if (cabinInfo != null) {
							SetViewUtils.setView(seattype_tv, cabinInfo.getCwmc());
							SetViewUtils.setView(budgetprice_tv, FormatUtils.formatPrice(cabinInfo.getXsj()));
						}
					pricenote_edit.setText(startCity.getCityName()+"-"+arriveCity.getCityName()+"("+flightnum_edit.getTextTrim()
							+" "+seattype_tv.getText()+" "+starttime_tv.getText()+"出发)");
					}
				}
				
			}
			break;
		//车次选择
		case 102:
			// The train pick is read from the train cache singleton, not from the intent, so it
			// runs even when the list returned nothing.
			TrainCcdx trainCcdx = CacheTrainB2GData.getInstance().getTrainCcdx();
			if(trainCcdx!=null){
				//车次时间
				SetViewUtils.setView(starttime_tv, trainCcdx.getCfsj());
				SetViewUtils.setView(endtime_tv, trainCcdx.getDdsj());
				SetViewUtils.setView(flightnum_edit, trainCcdx.getCch());
				List<TrainZwdx> zwdxes = trainCcdx.getZwjh();
				if(zwdxes!=null&&!zwdxes.isEmpty()){
					// Seat name and fare are only copied when the train has seats and one is held
					// in the cache.
					TrainZwdx zwdx = CacheTrainB2GData.getInstance().getTrainZwdx();
					if(zwdx!=null){
						SetViewUtils.setView(seattype_tv,  zwdx.getZwmc());
						SetViewUtils.setView(budgetprice_tv, zwdx.getCpjg());
					}
				}
				pricenote_edit.setText(startCity.getCityName()+"-"+arriveCity.getCityName()+"("+flightnum_edit.getTextTrim()
						+" "+seattype_tv.getText()+" "+starttime_tv.getText()+"出发)");
			}
			break;
		//酒店选择
		case 103:
			// The hotel pick comes from HotelCache; only the first chosen room and its first rate
			// plan are used.
			Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
			if(hotel!=null){
				//设置提交的参数
				hoteltravel.setJdbh(hotel.getJddh());
				
				hoteltravel.setJdbh(hotel.getJddh());
				ArrayList<HotelRoom> rooms = hotel.getChooseRms();
				if(rooms!=null&&!rooms.isEmpty()){
					holtelname_edit.setText(hotel.getJdzwmc());
					HotelRoom room = rooms.get(0);
					if(room!=null){
						//设置提交的参数
						hoteltravel.setRoomid(room.getFxid());
						roomtype_tv.setText(room.getFxmc());
						//价格
						ArrayList<RoomRatePlan> plens = room.getChoosedRp();
						if(plens!=null&&!plens.isEmpty()){
							RoomRatePlan plan = plens.get(0);
							price = plan.getSrxsj();
							// This shows the single rate first; refreshLiveNights below replaces
							// it with rate times room-nights.
							SetViewUtils.setView(budgetprice_tv, FormatUtils.formatPrice(price));
						}
						pricenote_edit.setText(holtelname_edit.getTextTrim()+" "+roomtype_tv.getText());
					}
				}
				refreshLiveNights();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Redraws the room count, the room-nights and, once a hotel rate is known, the budget total.
	 * Nights are leaveDate minus date, so 2 rooms for 3 nights shows "2间" and "6间夜".
	 */
	private void refreshLiveNights() {
		int roomnumber = dataCatch.getNightCount();
		SetViewUtils.setView(roomnum_tv,""+roomnumber);
		SetViewUtils.setView(roomnum_edit,""+roomnumber+"间");
		//住几天
		int days = (int) VeDate.getDays(leaveDate,date);
		int dayNights = roomnumber * days;
		SetViewUtils.setView(roomnight_tv, String.valueOf(dayNights) +"间夜");

		if (price > 0 && !TextUtils.isEmpty(budgetprice_tv.getTextTrim())) {
			// The total is the stored per-night price times room-nights, so a 300 rate with 4
			// room-nights becomes 1200. It is only recomputed when the budget field is non-empty,
			// so a budget the user cleared is never refilled here. When no hotel has been picked,
			// price stays 0 and the budget typed is kept.
			double allprice = price * dayNights;
			SetViewUtils.setView(budgetprice_tv, FormatUtils.formatPrice(allprice));
		}
		refreshNightImg(roomnumber);
	}
	/**
	 * A count at or below 1 greys the minus icon and a count at or above maxRoomNum greys the plus
	 * icon, matching the bounds checked in onClick.
	 */
	private void refreshNightImg(int roomnumber){
		if (roomnumber <= 1) {
			reducenum_img.setImageResource(R.mipmap.icon_addtravel_reduce);
		} else {
			reducenum_img.setImageResource(R.mipmap.icon_addtravel_reduce_h);
		}
		if (roomnumber >= maxRoomNum) {
			addnum_img.setImageResource(R.mipmap.icon_addtravel_plus);
		} else {
			addnum_img.setImageResource(R.mipmap.icon_addtravel_plus_h);
		}
	}
	//显示舱位dialog
	String[] cabins;
	/**
	 * A new dialog is built per click; the options are held in a field that the click listener
	 * reads when an item is tapped.
	 */
	private void showCabinDialog(){
		cabindialog = new CustomDialog(this);
		if(type == 1){
			cabindialog.setTitle("选择舱位");
			cabins = new String[]{"不限","经济舱","明珠舱","公务舱","头等舱"};
		}else if(type == 2){
			cabindialog.setTitle("选择座位");
			cabins = new String[]{"不限","硬座","软卧","二等座","一等座","商务座"};
		}
		cabindialog.setType(1);
		cabindialog.setDialogHeight(2, 3);
		// The first option is pre-selected, and a pick only sets the seat text; nothing else on
		// the page changes.
		cabindialog.setSingleItems(cabins, 0, true, new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				seattype_tv.setText(cabins[position]);
				cabindialog.dismiss();
			}
		});
		cabindialog.setCanceledOnTouchOutside(true);
		cabindialog.showDialogBottom();
		
	}
	//显示房型dialog
	String[] roomarrs;
	/**
	 * Picking a room type here only changes the label; the room id from a hotel pick stays on
	 * hoteltravel.
	 */
	private void showRoomDialog(){
		roomdialog = new CustomDialog(this);
		roomdialog.setTitle("选择房型");
		roomarrs = new String[]{"不限","标准间","大床房","豪华套间"};
		roomdialog.setType(1);
		roomdialog.setDialogHeight(2, 3);
		roomdialog.setSingleItems(roomarrs, 0, true, new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				roomtype_tv.setText(roomarrs[position]);
				roomdialog.dismiss();
			}
		});
		roomdialog.setCanceledOnTouchOutside(true);
		roomdialog.showDialogBottom();
		
	}
	//显示城市选择dialog
	private void ShowLiveCityDialog(){
		citydialog = new CustomDialog(this);
		citydialog.setTitle("选择入住城市");
		citydialog.setType(1);
		final String[] items = new String[citys.size()];
		final String[] iditems = new String[citys.size()];
		for(int i=0;i<citys.size();i++){
			items[i] = citys.get(i).getCityName();
			iditems[i] = citys.get(i).getCityCode();
		}
		citydialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				livecity_tv.setText(items[position]);
				// When no live city is cached, only the label changes.
				if(ApprovalCache.getInstance().newliveCity!=null){
					ApprovalCache.getInstance().newliveCity.setCityCode(iditems[position]);
					ApprovalCache.getInstance().newliveCity.setCityName(items[position]);
				}
				citydialog.dismiss();
			}
		});
		citydialog.setCanceledOnTouchOutside(true);
		citydialog.showDialogBottom();
		
	}
	//获取出行对象名称
	private String  getNameByCode(int type){
		return (type==1?"飞机":type==2?"火车":type==3?"住宿":type==4?"招待费":type==5?"差补":"其他");
	}
	
	String[] cityarrs = null;
	String[] idcityarrs = null;
	/**
	 * Offers the itinerary cities minus the one chosen at the other end and pre-selects the
	 * current pick. For example, with cities A, B and C and departure B, the arrival list is A and
	 * C; chooseIndex stays -1 when nothing matches.
	 */
	private void ShowCityDialog(final boolean isArrive){
		jtdialog = new CustomDialog(this);
		
		if(citys!=null&&!citys.isEmpty()){
			jtdialog.setTitle("选择城市");
			jtdialog.setType(1);
			int chooseIndex = -1;
			List<CityContent> citys2 = new ArrayList<CityContent>();
			for(int i =0;i<citys.size();i++){
				if(isArrive){//到达城市
					if(!TextUtils.isEmpty(departrue_tv.getText())){
						// The other end is only excluded once its label holds text, so an unset
						// end removes nothing.
						if(!citys.get(i).getCityCode().equals(startCity.getCityCode())){
							citys2.add(citys.get(i));
						}
					}else{
						citys2.add(citys.get(i));
					}
				}else{//出发城市
					if(!TextUtils.isEmpty(arrive_tv.getText())){
						if(!citys.get(i).getCityCode().equals(arriveCity.getCityCode())){
							citys2.add(citys.get(i));
						}
					}else{
						citys2.add(citys.get(i));
					}
				}
			}
			if(citys2!=null&&!citys2.isEmpty()){
				cityarrs = new String[citys2.size()];
				idcityarrs = new String[citys2.size()];
				for(int i=0;i<citys2.size();i++){
					cityarrs[i] = citys2.get(i).getCityName();
					idcityarrs[i] = citys2.get(i).getCityCode();
					if(isArrive){
						if(idcityarrs[i].equals(arriveCity.getCityCode())){
							chooseIndex = i;
						}
					}else{
						if(idcityarrs[i].equals(startCity.getCityCode())){
							chooseIndex = i;
						}
					}
				}
			}
			if(cityarrs!=null&&cityarrs.length>0){
				// The listener reads the field arrays, which match the list just built, and copies
				// the pick into the existing city object.
				jtdialog.setSingleItems(cityarrs, chooseIndex, true, new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						if(!isArrive){
							departrue_tv.setText(cityarrs[position]);
							startCity.setCityCode(idcityarrs[position]);
							startCity.setCityName(cityarrs[position]);
						}else{
							arrive_tv.setText(cityarrs[position]);
							arriveCity.setCityCode(idcityarrs[position]);
							arriveCity.setCityName(cityarrs[position]);
						}
						jtdialog.dismiss();
					}
				});
			}
			// Nothing is shown when the itinerary has no cities.
			jtdialog.setCanceledOnTouchOutside(true);
			jtdialog.showDialogBottom();
		}
	
	}
	//读取出发站点(jumpType=1)或到达站点(jumpType=2)的可选火车站
	private void setTrainData(int jumpType){
		if(citys!=null&&!citys.isEmpty()){
			for(int i=0;i<citys.size();i++){
				//根据城市编码获取该城市的火车站
				List<CityContent> traincitys = VeDbUtils.searchAllTrainCityByHotelCode(citys.get(i).getCityCode());
				List<CityContent> traincitys2 = new ArrayList<CityContent>();
				//遍历属于当前城市的所有站
				for(int j=0;j<traincitys.size();j++){
					if(jumpType == 1){
						if(!TextUtils.isEmpty(arrive_tv.getText())){
							//不能是当前的到达站
							if(!arriveCity.getCityCode().equals(traincitys.get(j).getCityCode())){
								traincitys2.add(traincitys.get(j));
							}
						}else{
							traincitys2.add(traincitys.get(j));
						}
					}else{
						if(!TextUtils.isEmpty(departrue_tv.getText())){
							//不能是当前的出发站 
							if(!startCity.getCityCode().equals(traincitys.get(j).getCityCode())){
								traincitys2.add(traincitys.get(j));
							}
						}else{
							traincitys2.add(traincitys.get(j));
						}
					}
				}
				// Keys are city names, so two itinerary cities with the same name leave only the
				// later list.
				map.put(citys.get(i).getCityName(),traincitys2);
			}
		}
	}
	
	//显示添加行程框
	CustomDialog typedialog;
	/**
	 * Offers the six types in code order; a pick sets type to position + 1, so the list order must
	 * stay in step with the codes used across the class.
	 */
	private void showAddTypeDialog() {
		typedialog = new CustomDialog(this);
		View view = View.inflate(this, R.layout.newaddexpense_addtype_dialog, null);
		TextView title_tv = (TextView) view.findViewById(R.id.newaddexpense_addtype_title_tv);
		ListView order_layout = (ListView) view.findViewById(R.id.newaddexpense_addtype_listview);
		title_tv.setText("行程类别");
		List<AddTypeDialogListinos> list = new ArrayList<AddTypeDialogListinos>();
		list.add(new AddTypeDialogListinos(1 + "", "飞机",R.mipmap.icon_addtravel_plane));
		list.add(new AddTypeDialogListinos(2 + "", "火车",R.mipmap.icon_addtravel_train));
		list.add(new AddTypeDialogListinos(3 + "", "住宿",R.mipmap.icon_addtravel_hotel));
		list.add(new AddTypeDialogListinos(4 + "", "招待费",R.mipmap.icon_addtravel_loan));
		list.add(new AddTypeDialogListinos(5 + "", "差补",R.mipmap.icon_addtravel_busi));
		list.add(new AddTypeDialogListinos(6 + "", "其他",R.mipmap.icon_addtravel_other));
		AddTypeDialogAdapter adapter = new AddTypeDialogAdapter(this, list);
		order_layout.setAdapter(adapter);
		order_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				typedialog.dismiss();
				 type = position+1;
				SetViewUtils.setView(type_tv, list.get(position).getName());
				// Clearing comes before initData so the fresh defaults, such as the lodging live
				// city, are not wiped out.
				clearContent();
				refreshView();
				initData();
			}
		});
		typedialog.setContentView(view);
		typedialog.setType(1);
		typedialog.setCanceledOnTouchOutside(true);
		typedialog.showDialogBottom();
	}
	//根据日期判断点击日期
	private boolean checkSelect(){
		boolean f = false;
		if(type == 1||type==2){
			String nowdate = VeDate.getStringDateShort();
			if(VeDate.CheckDates(nowdate,date)){
				f = true;
			}else{
				ToastUtils.Toast_default("出行日期不能小于今天");
				return f;
			}
			if(TextUtils.isEmpty(departrue_tv.getText())){
				ToastUtils.Toast_default("请选择出发城市");
				return false;
			}
			if(TextUtils.isEmpty(arrive_tv.getText())){
				ToastUtils.Toast_default("请选择目的城市");
				return false;
			}
			return true;
		}else if(type == 3){
			String nowdate = VeDate.getStringDateShort();
			if(VeDate.CheckDates(nowdate,date)){
				f = true;
			}else{
				return f;
			}
		}
		return true;
	}
	/**
	 *	清空界面元素
	 */
	private void clearContent(){
		SetViewUtils.setView(arrive_tv,"");
		SetViewUtils.setView(budgetprice_tv, "");
		SetViewUtils.setView(livecity_tv, "");
		SetViewUtils.setView(starttime_tv, "");
		SetViewUtils.setView(endtime_tv, "");
		SetViewUtils.setView(flightnum_edit, "");
		SetViewUtils.setView(seattype_tv, "");
		SetViewUtils.setView(holtelname_edit, "");
		SetViewUtils.setView(roomtype_tv, "");
		SetViewUtils.setView(roomnum_tv, 1+"");
		SetViewUtils.setView(roomnum_edit, 1+"间");
		SetViewUtils.setView(roomnight_tv, 1+"间夜");
		SetViewUtils.setView(pricenote_edit, "");
	}
}
