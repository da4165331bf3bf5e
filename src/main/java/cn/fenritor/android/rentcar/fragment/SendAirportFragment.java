/*
 * Drives a screen for booking a car to an airport: it gathers a pickup place (dzdx), a destination
 * airport terminal (hzlBen), an optional flight number, a use date and time, and one passenger,
 * then validates them and fills the shared SearchCarProductListRequest kept by SpecialCache. A
 * flight number picked in CustomHangzanlouDialog is resolved by a quick-search request, and when
 * that yields nothing a station request fills the terminal instead. Whenever a terminal arrives, a
 * pickup in another city is reset so both ends stay in one city. The host activity pushes data in
 * through the public refresh methods, and results from the map, terminal list, calendar, contacts
 * and login screens come back through onActivityResult. Fields dzdx, hzlBen, dynamic,
 * isManualInput, chooseday and item are shared by these paths and read together when the search is
 * submitted.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomHangzanlouDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SendAirportFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * 上车地点 / 到达机场 显示
	 */
	TextView send_plane_select_tv;
	/**
	 * Destination airport text; its content, not hzlBen, is what the search button checks for
	 * emptiness.
	 */
	TextView send_plane_area_select_tv;
	@ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
	TextView travel_starand_tv;

	@ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
	LinearLayout travel_starand_lly;

	/**
	 * 选择使用时间 日历控件
	 */

	private TextView send_plane_rental_time_select_tv;

	/**
	 * 航班号
	 */
	TextView tv_meet_plane_select_num;
	@ViewInject(R.id.send_plane_plane_num_clear)
	ImageView plane_num_clear;
	@ViewInject(R.id.send_plane_tip)
	TextView send_plane_tip_tv;

	/**
	 * 乘车人
	 */
	@ViewInject(R.id.send_plane_query_person_icon)
	ImageView send_plane_query_person_icon;

	/**
	 * Request codes for startActivityForResult; onActivityResult tells the returning screens apart
	 * only by these values, so they must stay distinct.
	 */
	private static final int ADDRESS_SEND = 0x015d;
	private static final int CHOOSE_DATE = 0x01bf;
	private static final int AIRPORT_GROUND = 0x01c5;


	/**
	 * Public, unlike the other codes, and used here as the request code for the contact picker.
	 */
	public static final int JUMP_CHOOSE_PERSON = 0x190;
	public static final int JUMP_DATE_CALENDAR = 0x1C2;

	/**
	 * Handled outside the null-data check in onActivityResult, so the login return is processed
	 * even when no Intent comes back.
	 */
	private static final int LOGIN_CHOOSE_PERSON = 0x75;



	/**
	 * Built and committed once in onCreateView; refreshVipView opens its own transaction instead
	 * of reusing this one.
	 */
	private FragmentTransaction beginTransaction;
	@ViewInject(R.id.send_plane_query_person_layout)
	RelativeLayout query_person_layout;
	@ViewInject(R.id.send_plane_query_person_layout)
	private RelativeLayout send_plane_query_person_layout;
	@ViewInject(R.id.send_plane_query_person)
	private TextView send_plane_query_person;
	@ViewInject(R.id.send_plane_vip_layout)
	LinearLayout send_plane_vip_layout;
	@ViewInject(R.id.send_plane_plane_num_rly)
	private BarButton plane_num_rly;
	@ViewInject(R.id.send_plane_address)
	BarButton send_plane_address_lly;
	@ViewInject(R.id.send_plane_where_go)
	BarButton send_plane_where_go_lly;

	@ViewInject(R.id.send_plane_car_time)
	private BarButton send_plane_car_time_rly;
	@ViewInject(R.id.send_plane_use_car_time)
	private LinearLayout send_plane_use_car_time_lly;
	@ViewInject(R.id.send_plane_query)
	SubmitButton send_plane_query_btn;

	/**
	 * Filled from CacheB2GData only on B2G submits; formatRequest copies its travel items into the
	 * request when it is non-null.
	 */
	CommonTravelInfo travelInfo = null;
	/**
	 * True after the dialog's confirm button stores typed text, false after a quick-search or
	 * station lookup; it decides whether the flight text or dynamic is the flight-number source.
	 */
	boolean isManualInput = false;

	/**
	 * Pickup place; replaced from a chosen POI, a nearby-site push, or reset to a city-only Dzdx
	 * when the terminal's city differs.
	 */
	Dzdx dzdx = new Dzdx();

	/**
	 * Destination terminal; either replaced wholesale or updated field by field, and read by
	 * formatRequest for the destination fields.
	 */
	private HzlBen hzlBen = new HzlBen();
	/**
	 * Date only, in yyyy-MM-dd form as given to the formatter; it defaults to
	 * VeDate.getStringDateShort and is the fallback departure date for the flight search.
	 */
	private String chooseday = VeDate.getStringDateShort();

	private UseCarTimeFragment useCarTimeFragment;

	/**
	 * Flight returned by the last successful quick search; null after a failed search, and an
	 * empty DynamicQuickBen after the date changes.
	 */
	DynamicQuickBen dynamic;

	/**
	 * Pickup POI from the launching Intent or the map screen; while set, refreshNearbySite leaves
	 * dzdx alone.
	 */
	private HotelPoi goPoi;

	int type;

	/**
	 * Flight passed in the launching Intent; when jump is 3 its ycsj seeds the use date.
	 */
	DynamicQuickBen dynamicBen;

	/**
	 * Upper-cased flight number kept from a failed search; formatRequest uses it only when the
	 * text is not manual and dynamic is null.
	 */
	String flightno;

	SpecialCache cache = SpecialCache.getInstance();
	/**
	 * Exists only in B2G mode; onClick assumes it is set whenever the app travel type is B2G.
	 */
	VipTravelFragment fragment;


	/**
	 * Callback handed to VipTravelFragment; only refreshTravelType does anything, forwarding the
	 * type to the host when it is a RentCarSpecialCarSearchActivity.
	 */
	CommonFragmentInterface cfi = new CommonFragmentInterface() {

		@Override
		public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {


		}

		@Override
		public void refreshTravelType(int type) {
			if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
				((RentCarSpecialCarSearchActivity) getActivity()).sysTravleType(type);
			}

		}

		/**
		 * 重新获取 差旅标准
		 */
		@Override
		public void againGetTravelStandPrice() {
		}
	};

	/**
	 * Inflates and injects the views, then adds the time child fragment and, in B2G mode, the VIP
	 * fragment in one transaction. Reading jump and dynamicBen here lets the time fragment receive
	 * its starting DATE argument before the commit.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.send_airport_fragment, container, false);
		x.view().inject(this, view);
		// One child transaction carries both child fragments and is committed once below.
		// Anything added after the commit needs a new transaction.
		beginTransaction = getChildFragmentManager().beginTransaction();

		useCarTimeFragment = new UseCarTimeFragment(1);

		// Defaults to 2 when the Intent has no JUMP_TO extra; only the value 3 changes behaviour
		// here and in refreshArriveAirportBySite.
		jump = getActivity().getIntent().getIntExtra("JUMP_TO", 2);
		chooseday = VeDate.getStringDateShort();

		dynamicBen = (DynamicQuickBen) getActivity().getIntent().getSerializableExtra("DynamicQuickBen");

		if (3 == jump && dynamicBen != null && StringUtils.isNotBlank(dynamicBen.getYcsj())) {
			Bundle bundle = new Bundle();
			bundle.putString("DATE", dynamicBen.getYcsj());
			useCarTimeFragment.setArguments(bundle);

			// Keeps the first ten characters so chooseday stays in the yyyy-MM-dd shape; ycsj
			// shorter than ten characters would make substring throw.
			chooseday = dynamicBen.getYcsj().substring(0, 10);
		}

		useCarTimeFragment.setPromotMsg("建议您的用车时间设置在飞机起飞前3小时或更早，以免因交通堵塞给您造成不必要的损失");
		if (!useCarTimeFragment.isAdded()) {
			// Clears any views left in the container before the child fragment takes it over.
			if (send_plane_use_car_time_lly.getChildCount() > 0) {
				send_plane_use_car_time_lly.removeAllViews();
			}

			beginTransaction.replace(R.id.send_plane_use_car_time, useCarTimeFragment);

		}

		if ("B2G".equals(VeApplication.getAppTravelType())) {
			fragment = new VipTravelFragment();
			Bundle bundle = new Bundle();
			// The TYPE value 23 is read by VipTravelFragment; refreshVipView passes the same
			// value.
			bundle.putInt("TYPE", 23);
			fragment.setArguments(bundle);
			fragment.setFragmentinterface(cfi);
			beginTransaction.replace(R.id.send_plane_vip_layout, fragment);

		}

		beginTransaction.commit();

		// Only the two-argument constructor sets viewPagerForScrollView, so with the no-argument
		// constructor the pager is never told about this page.
		if (viewPagerForScrollView != null) {
			//给viewPagerForScrollView传值
			viewPagerForScrollView.setObjectForPosition(view, pos);
		}
		return view;
	}

	/**
	 * The BarButton text views are fetched first because initControl, refreshchoosedateviewShow
	 * and setClearImgShow all write to them.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		send_plane_rental_time_select_tv = send_plane_car_time_rly.getTextView();
		tv_meet_plane_select_num = plane_num_rly.getTextView();
		tv_meet_plane_select_num.setHint("请输入航班号");
		send_plane_select_tv = send_plane_address_lly.getTextView();
		send_plane_select_tv.setHint("在哪儿上车？");
		send_plane_area_select_tv = send_plane_where_go_lly.getTextView();
		send_plane_area_select_tv.setHint("请选择到达机场");


		goPoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
		// TYPE defaults to 1; when it is 3 the pickup POI is taken from the SendAirportPoi extra,
		// overriding the HotelPoi extra.
		type = getActivity().getIntent().getIntExtra("TYPE", 1);
		if (3 == type) {
			goPoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("SendAirportPoi");
		}

		// A preset POI becomes dzdx right away, which also blocks later nearby-site updates.
		if (goPoi != null) {
			dzdx = goPoi.changeToDzdx();
			SetViewUtils.setView(send_plane_select_tv, goPoi.getPnm());
		}

		initControl();

		refreshchoosedateviewShow();

		setClearImgShow();
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * 刷新 用车日期显示
	 */
	private void refreshchoosedateviewShow() {
		// Shows chooseday, parsed with the yyyy-MM-dd pattern; called on start and after each
		// calendar result.
		SetViewUtils.setView(send_plane_rental_time_select_tv, FormatUtils.formatDateShwoafterminute(chooseday, "yyyy-MM-dd", false, true, false, true));
	}

	/**
	 * 根据航班号精确查询航班信息，查询失败时按出发机场请求航站楼信息
	 *
	 * @param dynamicFirstBen
	 */

	private void accurateFlightNum(final DynamicQuickBen dynamicFirstBen) {

		// The Jqcz flag 1 goes with the flight number and both airport codes; if the chosen flight
		// has no qfrq, chooseday is sent as the date.
		DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
		request.setGjz(dynamicFirstBen.getHbh());
		request.setJqcz("1");
		request.setCfjc(dynamicFirstBen.getCfjc());
		request.setDdjc(dynamicFirstBen.getDdjc());
		if (StringUtils.isNotBlank(dynamicFirstBen.getQfrq())) {
			request.setQfrq(dynamicFirstBen.getQfrq());
		} else {
			request.setQfrq(chooseday);
		}

		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				DynamicQuickSearchResponse response = PraseUtils.parseJson(json, DynamicQuickSearchResponse.class);
				// Every unsuccessful outcome (failed response, empty list, null first entry) goes
				// to refreshHbhFailedDataShow, so a terminal lookup by departure code still runs.
				if (response.isSuccess()) {
					if (response.getHbjh() != null && response.getHbjh().size() > 0) {
						DynamicQuickBen dynamic = response.getHbjh().get(0);
						if (dynamic != null) {
							isManualInput = false;
							SendAirportFragment.this.dynamic = dynamic;

							// The jhcf value is coloured inside the shown text by formatShow.
							formatShow(
									dynamic.getHbh().toUpperCase() + "    预计" + dynamic.getJhcf() + "起飞"
									,tv_meet_plane_select_num
									,dynamic.getJhcf()
									,ContextCompat.getColor(getActivity(), R.color.price_color));

							setClearImgShow();
							// An empty string is passed to the time fragment's refreshShow after a
							// flight is resolved.
							useCarTimeFragment.refreshShow("");
							// The raw coordinates go to zdgdjd/zdgdwd and the
							// Coordtransform.GCJ02ToBD09 result to zdjd/zdwd; formatRequest sends
							// both pairs, the raw ones as destination coordinates.
							hzlBen.setZdgdjd(dynamic.getCfgdjd());
							hzlBen.setZdgdwd(dynamic.getCfgdwd());

							// Both coordinates must be non-blank before conversion; a non-numeric
							// value would make parseDouble throw inside the callback.
							if (StringUtils.isNotBlank(dynamic.getCfgdjd()) && StringUtils.isNotBlank(dynamic.getCfgdwd())) {
								Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(dynamic.getCfgdjd()), Double.parseDouble(dynamic.getCfgdwd()));
								if (loca != null && loca.length == 2) {
									hzlBen.setZdjd(String.valueOf(loca[0]));
									hzlBen.setZdwd(String.valueOf(loca[1]));
								}
							}
							hzlBen.setZdmc(dynamic.getCfzw());
							hzlBen.setCkmc(StringUtils.isNotBlank(dynamic.getCfhzl()) ? dynamic.getCfhzl() + "航站楼" : "");
							hzlBen.setZdid(dynamic.getCfjcid());
							hzlBen.setCsbh(dynamic.getCfcsbh());
							// Without cfcsmc the city name comes from CacheHotelCityCompose by the
							// city code set just above, so csbh must already be filled.
							if (StringUtils.isNotBlank(dynamic.getCfcsmc())) {
								hzlBen.setZdcs(dynamic.getCfcsmc());
							} else {
								HotelCity city = CacheHotelCityCompose.getInstance().getHotelCityByCode(hzlBen.getCsbh());
								hzlBen.setZdcs(city.getHotelName());
							}
							hzlBen.setZdbh(dynamic.getCfjc());

							// If the pickup belongs to another city, the pickup is replaced by a
							// Dzdx holding only the airport's city and its text is cleared,
							// forcing a new pickup choice.
							if (dzdx != null && StringUtils.isNotBlank(dzdx.getCsbh()) && !hzlBen.getCsbh().equals(dzdx.getCsbh())) {
								dzdx = new Dzdx();
								dzdx.setCsbh(hzlBen.getCsbh());
								dzdx.setCsmc(hzlBen.getZdcs());
								SetViewUtils.setView(send_plane_select_tv, "");
							}
							SetViewUtils.setView(send_plane_area_select_tv, hzlBen.getZdmc() + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
						} else {
							refreshHbhFailedDataShow(dynamicFirstBen);
						}

					} else {
						refreshHbhFailedDataShow(dynamicFirstBen);
					}
				} else {
					refreshHbhFailedDataShow(dynamicFirstBen);
				}
				return null;
			}

			// An HTTP failure leaves all fields and views as they were.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}

	/**
	 * 航班号查询失败之后的 航班信息
	 */
	private void refreshHbhFailedDataShow(DynamicQuickBen dynamicBen) {
		// Clears dynamic so formatRequest falls back to flightno; the flight text is still
		// highlighted as if resolved.
		isManualInput = false;
		dynamic = null;

		flightno = dynamicBen.getHbh().toUpperCase();
		formatShow(
				dynamicBen.getHbh().toUpperCase() + "    预计" + dynamicBen.getJhcf() + "到达"
				,tv_meet_plane_select_num
				,dynamicBen.getJhcf()
				,ContextCompat.getColor(getActivity(), R.color.price_color));
		setClearImgShow();
		HzlRequest request = new HzlRequest();
		// The station lookup is keyed by the departure airport code with type 1; only the first
		// station returned is used.
		request.setKey(dynamicBen.getCfjc());
		request.setType("1");
		reqeustData(request);
	}

	/**
	 * 请求航站楼信息
	 */

	public void reqeustData(final HzlRequest stationrequest) {
		// The two true flags select a ProgressDialog constructor variant; the response goes to
		// refreshDepartAirportData.
		new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(stationrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				HzlResponse response = PraseUtils.parseJson(json, HzlResponse.class);
				if (response.isSuccess()) {
					ArrayList<HzlBen> allDatas = response.getHzljh();
					if (allDatas != null && !allDatas.isEmpty()) {
						// This local hzlBen shadows the field; refreshDepartAirportData assigns it
						// to the field.
						HzlBen hzlBen = allDatas.get(0);
						refreshDepartAirportData(hzlBen);
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}
	/**
	 * 接送机航站楼与城市地址适配
	 *
	 * @param hzlBen
	 */
	private void refreshDepartAirportData(HzlBen hzlBen) {
		// The whole terminal object is replaced, then the same city check as in accurateFlightNum
		// clears a pickup from another city; hzlBen.getCsbh() must be non-null when dzdx has a
		// city code.
		this.hzlBen = hzlBen;

		if (dzdx != null && StringUtils.isNotBlank(dzdx.getCsbh()) && !hzlBen.getCsbh().equals(dzdx.getCsbh())) {
			dzdx = new Dzdx();
			dzdx.setCsbh(hzlBen.getCsbh());
			dzdx.setCsmc(hzlBen.getZdcs());
			SetViewUtils.setView(send_plane_select_tv, "");
		}
		SetViewUtils.setView(send_plane_area_select_tv, hzlBen.getZdmc() + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
	}
	/**
	 * The clear icon is visible only while the flight text is non-blank, so each write to that
	 * text is followed by this call.
	 */
	private void setClearImgShow() {
		SetViewUtils.setVisible(plane_num_clear, StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString()));
	}




	/**
	 * Colours the first occurrence of key inside text; e.g. text "AB 10:00" with key "10:00" gives
	 * i = 3, e = 8, so only "10:00" is coloured. A blank text or null view changes nothing, and a
	 * key not found leaves the text uncoloured.
	 */
	public void formatShow(String text,TextView tv,String key, int color){
		if (null!=tv && StringUtils.isNotBlank(text)){
			SpannableString spannableString = new SpannableString(text);
			if (StringUtils.isNotBlank(key)){
				int i = text.indexOf(key);
				if (i!=-1){
					int e = i+key.length();
					ForegroundColorSpan span = new ForegroundColorSpan(color);
					spannableString.setSpan(span,i,e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			tv.setText(spannableString);
		}
	}

	//隐藏 乘车人 箭头 和点击
	public void setChooseImgGone() {
		// Hides the picker arrow and removes the click listener from
		// send_plane_query_person_layout, so the passenger can no longer be changed from here.
		SetViewUtils.setVisible(send_plane_query_person_icon, false);
		send_plane_query_person_layout.setOnClickListener(null);
	}

	/**
	 * 切换类型改变一下，VIP出行类型处理
	 */
	public void refreshTravleType(int tye) {
		// setTravel is called only when the type actually differs, with true for type 1 and false
		// otherwise.
		if (fragment != null && fragment.getTravelType() != tye) {
			fragment.setTravel(1 == tye);
		}

	}

	/**
	 * 出行事项
	 */
	public void refreshTravleItems(String text) {
		// Ignored outside B2G mode, where no VIP fragment exists.
		if (fragment != null) {
			fragment.setTravelitemsText(text);
		}
	}

	/**
	 * Each B2G call builds a new VipTravelFragment and replaces the old one, so state held in the
	 * previous instance is lost.
	 */
	public void refreshVipView() {
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(send_plane_vip_layout, true);
			fragment = new VipTravelFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("TYPE", 23);
			fragment.setArguments(bundle);
			fragment.setFragmentinterface(cfi);
			// Like onCreateView, this uses the child fragment manager; it also allows state loss, so
			// it can run after state has been saved.
			getChildFragmentManager().beginTransaction().replace(R.id.send_plane_vip_layout, fragment).commitAllowingStateLoss();
		} else {
			SetViewUtils.setVisible(send_plane_vip_layout, false);
		}
	}

	/**
	 * 在 pagerview 滑动 需要使用的
	 */

	private int pos;
	/**
	 * Set by the two-argument constructor together with pos, and used in onCreateView.
	 */
	private ViewPagerForScrollView viewPagerForScrollView;

	/**
	 * Android recreates fragments through this no-argument constructor, which leaves the pager and
	 * pos unset.
	 */
	public SendAirportFragment() {
		super();
	}

	/**
	 * The lint suppression covers the non-default constructor Android cannot call when it restores
	 * the fragment.
	 */
	@SuppressLint("ValidFragment")
	public SendAirportFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
		this();
		this.viewPagerForScrollView = viewPagerForScrollView;
		this.pos = pos;
	}

	/**
	 * Applies a located site only when no POI was preset or chosen; a clone is stored so later
	 * changes to the caller's Dzdx do not reach this field.
	 */
	public void refreshNearbySite(Dzdx dzdx) {
		Dzdx locationResponse = dzdx;

		if (locationResponse != null && goPoi == null) {
			this.dzdx = locationResponse.clone();
			SetViewUtils.setView(send_plane_select_tv, locationResponse.getDbm());
		}
	}

	/**
	 * Updates the existing hzlBen in place from the jc-prefixed fields; skipped when jump is 3, so
	 * a destination set another way is kept.
	 */
	public void refreshArriveAirportBySite(Dzdx dzdx) {
		Dzdx locationResponse = dzdx;
		if (locationResponse != null && 3 != jump) {
			hzlBen.setZdgdjd(locationResponse.getJcgdjd());
			hzlBen.setZdgdwd(locationResponse.getJcgdwd());
			hzlBen.setZdjd(locationResponse.getJcjd());
			hzlBen.setZdwd(locationResponse.getJcwd());
			hzlBen.setZdid(locationResponse.getJczdid());
			hzlBen.setCsbh(locationResponse.getCsbh());
			hzlBen.setZdbh(locationResponse.getJcbm());
			hzlBen.setCkdh(locationResponse.getJcckdh());
			hzlBen.setZdmc(locationResponse.getJcmc());
			hzlBen.setCkmc(locationResponse.getJcckmc());
			hzlBen.setZdcs(locationResponse.getCsmc());

			SetViewUtils.setView(send_plane_area_select_tv, locationResponse.getJcmc() + (StringUtils.isNotBlank(locationResponse.getJcckmc()) ? locationResponse.getJcckmc() : ""));
		}
	}

	/**
	 * A null value is ignored; otherwise the terminal is replaced and blank name parts are shown
	 * as empty.
	 */
	public void refreshArriveAirportData(HzlBen hzlBen) {
		if (hzlBen != null) {
			this.hzlBen = hzlBen;
			SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
		}
	}

	/**
	 * Fills hzlBen from the cf-prefixed fields and also writes the raw coordinates, converted
	 * coordinates and city into dzdx, unlike accurateFlightNum which touches dzdx only on a city
	 * mismatch.
	 */
	public void refreshArriveSite(DynamicQuickBen dynamic) {
		if (dynamic != null) {
			hzlBen.setZdgdjd(dynamic.getCfgdjd());
			hzlBen.setZdgdwd(dynamic.getCfgdwd());
			hzlBen.setZdmc(dynamic.getCfzw());
			hzlBen.setCkmc(StringUtils.isNotBlank(dynamic.getCfhzl()) ? dynamic.getCfhzl() + "航站楼" : "");
			hzlBen.setZdid(dynamic.getCfjcid());
			hzlBen.setCsbh(dynamic.getCfcsbh());
			hzlBen.setZdcs(dynamic.getCfcsmc());
			hzlBen.setZdbh(dynamic.getCfjc());

			dzdx.setGdlon(dynamic.getCfgdjd());
			dzdx.setGdlat(dynamic.getCfgdwd());

			// Converted values are stored only when the conversion returns exactly two numbers.
			if (StringUtils.isNotBlank(dynamic.getCfgdjd()) && StringUtils.isNotBlank(dynamic.getCfgdwd())) {
				Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(dynamic.getCfgdjd()), Double.parseDouble(dynamic.getCfgdwd()));
				if (loca != null && loca.length == 2) {
					hzlBen.setZdjd(String.valueOf(loca[0]));
					hzlBen.setZdwd(String.valueOf(loca[1]));
					dzdx.setLon(String.valueOf(loca[0]));
					dzdx.setLat(String.valueOf(loca[1]));
				}
			}

			dzdx.setCsbh(dynamic.getCfcsbh());
			dzdx.setCsmc(dynamic.getCfcsmc());
			SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
		}
	}



	/**
	 * Read from the JUMP_TO extra in onCreateView; 3 is the only value tested.
	 */
	int jump;

	/**
	 * Shows the VIP area only in B2G mode and routes clicks on all the interactive views to
	 * onClick.
	 */
	public void initControl() {

		if ("B2G".equals(VeApplication.getAppTravelType())) {
			SetViewUtils.setVisible(send_plane_vip_layout, true);
		} else {
			SetViewUtils.setVisible(send_plane_vip_layout, false);
		}

		send_plane_car_time_rly.setOnClickListener(this);
		plane_num_rly.setOnClickListener(this);
		send_plane_address_lly.setOnClickListener(this);
		send_plane_query_btn.setOnClickListener(this);
		send_plane_query_person_layout.setOnClickListener(this);
		send_plane_where_go_lly.setOnClickListener(this);
		query_person_layout.setOnClickListener(this);
		plane_num_clear.setOnClickListener(this);

	}

	/**
	 * Each click opens a picker or runs the search; picker results come back through
	 * onActivityResult under the matching request code.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Clearing the text does not reset dynamic or flightno, but formatRequest skips the
			// flight number while the text is blank.
			case R.id.send_plane_plane_num_clear:
				SetViewUtils.setView(tv_meet_plane_select_num, "");
				setClearImgShow();
				break;
			case R.id.send_plane_car_time:
				//设置时间
				CalendarAtt calendarAtt = new CalendarAtt();
				// The calendar starts at chooseday and is bounded by VeDate.getNextDay offsets 0
				// and 180 from today; the pick returns under CHOOSE_DATE.
				calendarAtt.setTitel_value("选择日历");
				calendarAtt.setDate(VeDate.getStringDateShort());
				calendarAtt.setFrom("");
				calendarAtt.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
				calendarAtt.setMaxdate(VeDate.getNextDay(VeDate.getStringDateShort(), "180"));
				calendarAtt.setObj("");
				Intent i = new Intent(getActivity(), CalendarActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("DATE", chooseday);
				bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
				bundle.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "180"));
				bundle.putSerializable("ATT", calendarAtt);
				i.putExtras(bundle);
				startActivityForResult(i, CHOOSE_DATE);
				break;

			case R.id.send_plane_plane_num_rly:
				String hbh = "";
				// The dialog is prefilled with typed text when it was entered by hand, otherwise
				// with the resolved flight's number, or empty if none.
				if (isManualInput) {
					hbh = tv_meet_plane_select_num.getText().toString();
				} else {
					if (dynamic != null)
						hbh = dynamic.getHbh();
				}
				final CustomHangzanlouDialog dialog;
				dialog = new CustomHangzanlouDialog(getContext(), chooseday, hbh);

				dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {
					@Override
					public void chooseBack(DynamicQuickBen dynamic) {
						// A flight picked from the dialog's list is resolved through the quick
						// search; a null pick is ignored.
						if (dynamic != null){
							accurateFlightNum(dynamic);
						}
					}
				});

				dialog.setRightButtonListener("确定", new CustomHangzanlouDialog.DoRightButton() {

					@Override
					public void doButton(String str) {
						// Text confirmed with the right button is kept as typed and marks the
						// input as manual, so checkInUseCarTime validates it on submit.
						SetViewUtils.setView(tv_meet_plane_select_num, str);
						setClearImgShow();
						isManualInput=true;
					}
				});
				dialog.showDialog();

				// The keyboard is requested 300 ms after showDialog, from the Timer's own thread.
				Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					public void run() {
						dialog.showKeyboard();
					}
				}, 300);


				break;
			case R.id.send_plane_address:
				//上车地点
				Intent intents = new Intent(getActivity(), RentCarSpecialCarMapActivity.class);
				// The current dzdx is passed to the map screen; the chosen POI returns under
				// ADDRESS_SEND.
				intents.putExtra("NearLocationResponse", dzdx);
				startActivityForResult(intents, ADDRESS_SEND);
				break;

			// The terminal list is opened with type 1, model 2 and the same cplx value as
			// type100002; the choice returns as hzldx under AIRPORT_GROUND.
			case R.id.send_plane_where_go:
				//选择到达航站楼
				startActivityForResult(new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type", "1").putExtra("model", 2).putExtra("cplx", "100002").putExtra("tittle", "到达航站楼"), AIRPORT_GROUND);

				break;
			case R.id.send_plane_query_person_layout:
				//选择乘车人
				if (!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
					// A logged-in member whose VIP zt is 0 gets the login dialog instead of the
					// contact picker.
					if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
						MemberLoginLogic.showLoginDialog(getActivity(),null,null,null);
						return;
					}
					// MAXCOUNT 1 limits the pick to one passenger; the current SpecialCache
					// choices are passed in as preselected.
					Intent ii = new Intent(v.getContext(), SelectCommonContactsActivity.class);
					ii.putExtra("MODEL", 23);
					ii.putExtra("MAXCOUNT", 1);
					// 已选常旅
					ii.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
					startActivityForResult(ii, JUMP_CHOOSE_PERSON);
				} else {
					// A user who is not logged in goes to the login screen first; its return is
					// handled under LOGIN_CHOOSE_PERSON.
					Intent ii = new Intent(v.getContext(), VeApplication.getInitLoginClass());
					startActivityForResult(ii, LOGIN_CHOOSE_PERSON);

				}
				break;
			case R.id.send_plane_query:
				//开始搜索

				if ("B2G".equals(VeApplication.getAppTravelType())) {
					// In B2G mode an incomplete VIP form stops the search before any other check
					// runs.
					boolean booleanTravelInfoIsComplete = fragment.booleanTravelInfoIsComplete();
					if (!booleanTravelInfoIsComplete) {
						return;
					}
					fragment.getContact();
					travelInfo = CacheB2GData.getCurrenttravelinfo();
				}

				// Checks run in order (flight format, use time, pickup text, destination text,
				// chosen passenger, member status, passenger name, phone); each failure shows one
				// toast or dialog and stops.
				if (checkInUseCarTime()) {
					if (useCarTimeFragment.checkUseCarTime()) {
						if (StringUtils.isNotBlank(send_plane_select_tv.getText().toString())) {
							if (StringUtils.isNotBlank(send_plane_area_select_tv.getText().toString())) {
								if (item != null){
									if (CacheLoginMemberInfo.isLogin()&&"0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
										MemberLoginLogic.showLoginDialog(getActivity(),null,null,null);
										return;
									}
									//校验乘车人信息
									String s = CheckColumn.checkOrderEditName(SpecialCache.getInstance().getChoosesContact().get(0).getName());
									// A blank result from checkOrderEditName means the name
									// passed; otherwise the returned text is appended to the
									// toast.
									if (StringUtils.isBlank(s)){
										if (CheckColumn.checkPhone(SpecialCache.getInstance().getChoosesContact().get(0).getPhone())){
											// The shared request must be filled before checkTime
											// and the distance check, which read it back from
											// SpecialCache.
											formatRequest();
											SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
											if(request.checkTime()){
												// All four coordinates must parse as numbers; the
												// pickup uses dzdx.gdlon/gdlat and the destination
												// hzlBen.zdgdjd/zdgdwd, and a result above 300 stops
												// the search with a toast.
												if(RentCarLogic.getDistance1(Double.parseDouble(request.getCfjd()),
														Double.parseDouble(request.getCfwd()),
														Double.parseDouble(request.getMdjd()),
														Double.parseDouble(request.getMdwd()))<=300){
													RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {
														@Override
														public void callback(boolean isHas) {
															// The search continues only when no unpaid order
															// exists; flag 2 is stored in the cache first.
															if (!isHas){
																cache.setFlg(2);
															// B2G searches with search type 1 go to the host's
															// trip-standard step with type100002; all others
															// open the model list.
															if (getActivity() instanceof RentCarSpecialCarSearchActivity&&"B2G".equals(VeApplication.getAppTravelType())&& 1 == CacheB2GData.getSearchType()) {
																((RentCarSpecialCarSearchActivity)getActivity()).getTripStandard(2,type100002);
															}else{
																startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
															}
															}
														}
													});
												}else{
													ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
												}
											}
										}else{
											ToastUtils.Toast_default("乘车人手机号码格式有误");
										}
									}else{
										ToastUtils.Toast_default("乘车人"+s);
									}
								} else {
									ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
								}
							} else {
								ToastUtils.Toast_default("请选择到达机场");
							}
						} else {
							ToastUtils.Toast_default("请选择出发地点");
						}
					}

				}
				break;
		}
	}

	final String type100002 = "100002";

	/**
	 * Only manually typed, non-blank flight text is checked; otherwise true is returned. For
	 * example "AB123*" loses the asterisk to become "AB123", has length 5, "AB" must map to a
	 * carrier in CacheFlightCityCompose, and "123" must be all digits.
	 */
	private boolean checkInUseCarTime() {
		boolean result = false;
		if (StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString()) && isManualInput) {
			String hbh = tv_meet_plane_select_num.getText().toString();
			if (hbh.contains("*")) {
				hbh = hbh.replace("*", "");
			}

			if (hbh.length() < 5) {
				ToastUtils.Toast_default("您输入的航班号格式不正确");
				return result;
			}

			String hkgsmc = CacheFlightCityCompose.getInstance().getAirComp(hbh.substring(0, 2));

			if (StringUtils.isBlank(hkgsmc)) {
				ToastUtils.Toast_default("您输入的航班号格式不正确");
				return result;
			}

			String hbhDetails = hbh.substring(2, hbh.length());

			if (!CheckColumn.isDigit(hbhDetails)) {
				ToastUtils.Toast_default("您输入的航班号格式不正确");
				return result;
			}

		}

		return true;
	}

	/**
	 * cleanData empties the shared request first so nothing from an earlier search remains, then
	 * pickup fields come from dzdx and destination fields from hzlBen.
	 */
	private void formatRequest() {
		SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
		request.cleanData();
		if (travelInfo != null) {
			request.setClsx(travelInfo.getTravelitems());
		}
		request.setJslx(type100002);
		request.setYcsj(useCarTimeFragment.current);

		if (dzdx != null) {
			request.setCfjd(dzdx.getGdlon());
			request.setCfwd(dzdx.getGdlat());
			request.setCfcs(dzdx.getCsbh());
			request.setQyid(dzdx.getQybm());
			request.setJsfwsfd(dzdx.getDbm());
			request.setCfxxdz(dzdx.getDz());
			request.setCfd_bd_x(dzdx.getLon());
			request.setCfd_bd_y(dzdx.getLat());
		}

		if (hzlBen != null) {
			// A null terminal name part is written as the text "null", while the detailed address
			// at setDdxxdz replaces a blank zdmc with an empty string.
			request.setJsfwmdd(hzlBen.getZdmc() + (hzlBen.getCkmc() == null ? "" : hzlBen.getCkmc()));
			request.setMdcs(hzlBen.getCsbh());
			request.setMdjd(hzlBen.getZdgdjd());
			request.setMdwd(hzlBen.getZdgdwd());
			request.setZddh(hzlBen.getZdbh());
			request.setCzkdh(hzlBen.getCkdh());
			request.setDdxxdz(((StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (hzlBen.getCkmc() == null ? "" : hzlBen.getCkmc())));
			request.setMdd_bd_x(hzlBen.getZdjd());
			request.setMdd_bd_y(hzlBen.getZdwd());
		}

		// The passenger id comes from the first cached contact, so the contact list must be
		// non-empty here.
		request.setCkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());

		// Flight source priority: manual text, then the resolved flight's hbh, then flightno from
		// a failed search.
		if (StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString())) {
			if (isManualInput) {
				request.setHbcch(tv_meet_plane_select_num.getText().toString());
			} else {
				if (dynamic != null) {
					request.setHbcch(dynamic.getHbh());
				} else {
					if (StringUtils.isNotBlank(flightno)) {
						request.setHbcch(flightno);
					}
				}

			}

		}
	}

	/**
	 * Results without data are ignored, except the login return, which is handled even when data
	 * is null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (null != data) {
			switch (requestCode) {
				case ADDRESS_SEND:
					HotelPoi choosePoi = (HotelPoi) data.getSerializableExtra("POI");
					// A returned POI replaces both goPoi and dzdx, so later nearby-site updates
					// are ignored.
					if (choosePoi != null) {
						goPoi = choosePoi;
						dzdx = goPoi.changeToDzdx();
						SetViewUtils.setView(send_plane_select_tv, goPoi.getPnm());
					}
					break;
				case AIRPORT_GROUND:
					// The returned terminal replaces hzlBen; when its city differs from the
					// pickup's, both texts are prefixed with their city names.
					hzlBen = (HzlBen) data.getSerializableExtra("hzldx");
					if (dzdx != null && StringUtils.isNotBlank(dzdx.getCsbh()) && StringUtils.isNotBlank(hzlBen.getCsbh()) && !hzlBen.getCsbh().equals(dzdx.getCsbh())) {

						SetViewUtils.setView(send_plane_area_select_tv, hzlBen.getZdcs() + "-" + (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
						SetViewUtils.setView(send_plane_select_tv, dzdx.getCsmc() + "-" + dzdx.getDz());
					} else {
						SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
						if (dzdx != null) {
							SetViewUtils.setView(send_plane_select_tv, dzdx.getDz());
						}
					}
					break;
				case JUMP_CHOOSE_PERSON:
					// 用户信息
					List<Contact> chooses = (List<Contact>) data.getSerializableExtra("contacts");
					// The chosen contacts are cached and the host is told to sync the passenger
					// display.
					if (chooses != null) {
						SpecialCache.getInstance().setChoosesContact(chooses);
						if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
							((RentCarSpecialCarSearchActivity) getActivity()).sysChoosePerson();
						}
					}
					break;
				case CHOOSE_DATE:
					//选择日期
					String chooseDay = data.getStringExtra("CHOOSE_DATE");
					// A new date keeps the time-of-day part of current, e.g. "yyyy-MM-dd HH:mm"
					// keeps " HH:mm"; current must contain a space. The flight text is cleared and
					// dynamic emptied, since the flight no longer matches the date.
					if (!chooseday.equals(chooseDay)) {
						chooseday = chooseDay;
						if (StringUtils.isNotBlank(useCarTimeFragment.current)) {
							String[] time = useCarTimeFragment.current.split(" ");
							useCarTimeFragment.current = chooseday + " " + time[1];
							useCarTimeFragment.refreshShow(useCarTimeFragment.current);
						}
						dynamic = new DynamicQuickBen();
						SetViewUtils.setView(tv_meet_plane_select_num, "");
					}

					refreshchoosedateviewShow();
					break;
			}
		}

		switch (requestCode) {
			// The host activity is cast without a check, so this fragment must be hosted by
			// RentCarSpecialCarSearchActivity when a login result arrives.
			case LOGIN_CHOOSE_PERSON:
				//处理登录回来的数据适配
				((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();
				break;
		}
	}

	/**
	 * Makes the tip text visible; nothing here hides it again.
	 */
	public void loadData() {
		send_plane_tip_tv.setVisibility(View.VISIBLE);
	}
	/**
	 * Passenger set by refreshChoosePerson; while it is null the search stops with the
	 * empty-passenger toast.
	 */
	Contact item = null;

	/**
	 * Stores the contact for the search check and shows its name, followed by the phone as
	 * formatted by CommonlyLogic.formatPhonejiamiShow when one is present.
	 */
	public void refreshChoosePerson(Contact item) {

		if (item != null) {
			this.item = item;
			StringBuilder result = new StringBuilder();
			result.append(item.getName());
			if (StringUtils.isNotBlank(item.getPhone())) {
				result.append("  " + CommonlyLogic.formatPhonejiamiShow(item.getPhone()));
			}
			SetViewUtils.setView(send_plane_query_person, result.toString());
		}
	}

	/**
	 * 刷新差旅标准
	 */
	public void refreshTripStandardshow() {
		//差旅参数不为空的时候需要显示
		if (CacheB2GData.tripStandardResponse != null) {
			// Shows the clbz of the first gkjh entry, so that list must be non-empty whenever
			// tripStandardResponse is set.
			SetViewUtils.setVisible(travel_starand_lly, true);
			SetViewUtils.setView(travel_starand_tv, CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
		}
	}
}
