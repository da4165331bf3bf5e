/*
 * Collects an airport pickup order (a departure terminal, a destination, a flight number with its
 * arrival time, and a passenger) and then starts the car search. State comes in from the host
 * intent in onViewCreated, from public refresh methods the host activity calls, from flight and
 * station searches, and from onActivityResult of the pickers that onClick opens. cchzl holds the
 * terminal, arrivePoi and arrDzdx the destination side, chooseday and choosehour the time, and
 * dynamic, flightno and isManualInput the flight. On query, onClick validates these,
 * formatRequstData writes them into the cached SearchCarProductListRequest, and the next step runs
 * only when no unpaid order exists.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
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

public class MeetAirportFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the destination search screen, whose POI comes back in onActivityResult;
     * every request code here must stay distinct because one switch dispatches on them.
     */
    public static final int ADDRESS_NUM = 0X201;
    /**
     * Request code for the calendar screen; the picked date returns under the CHOOSE_DATE extra
     * key.
     */
    public static final int NOW_DAY = 0X21f;
    public static final String CHOOSE_DATE = "CHOOSE_DATE";
    private TextView time_img_hh_mml;
    private TextView meet_airport_rental_time_select_tv;
    TextView meet_plane_select_tv;
    TextView meet_plane_area_select_tv;
    TextView tv_meet_plane_select_num;
    /**
     * Request code for the terminal list screen, whose result is a HzlBen under the "hzldx" extra.
     */
    public static final int AIRPORT_GROUND = 0X6f;
    private HotelPoi arrivePoi;
    /**
     * Read from the TYPE extra, default 1; 3 selects the MeetAirportPoi extra and keeps the
     * destination when refreshDepartAirportData sees a city change, and 2 together with jump 3
     * hands flight results to the activity's transfer fragment.
     */
    int type;
    /**
     * Pickup date as yyyy-MM-dd, meant to match the date part of choosehour, which holds
     * yyyy-MM-dd HH:mm.
     */
    private String chooseday = VeDate.getStringDateShort();
    private String choosehour;
    /**
     * Flight chosen by the last successful exact search; set to null when the search finds nothing
     * and to an empty bean when the date changes, and used as the flight number source when the
     * number was not typed.
     */
    DynamicQuickBen dynamic;
    /**
     * Set to true only by the flight dialog's confirm button and back to false whenever a search
     * fills the flight field; checkInUseCarTime validates the text only while it is true.
     */
    boolean isManualInput = false;//是否手动输入航班号
    private boolean isShowGround = true;
    private boolean isShowNum = false;
    /**
     * Currently chosen terminal, either replaced by a picked or fetched HzlBen or filled field by
     * field from a location or flight; its Csbh is compared to detect a city change.
     */
    private HzlBen cchzl = new HzlBen();
    DynamicQuickBen dynamicBen;//上一界面传递过来的航班
    /**
     * Shared singleton holding the search request and the chosen contacts that the rent-car
     * screens read.
     */
    SpecialCache cache = SpecialCache.getInstance();
    /**
     * Created on the first tap of the time row and reused afterwards through refreshChooseTime,
     * which is given the current choosehour.
     */
    private SpecailCarTimePickerView pickerView;
    private static final int LOGIN_CHOOSE_PERSON = 0X12;
    public static final int JUMP_CHOOSE_PERSON = 0X190;
    @ViewInject(R.id.meet_airport_rental_search_time_layout)
    private LinearLayout search_time_layout;
    @ViewInject(R.id.meet_airport_rental_search_flightno_layout)
    private LinearLayout search_flightno_layout;

    /**
     * Point built from the chosen terminal or flight; sent to the address search as cfddx, and as
     * ZDDX when arrivePoi is null.
     */
    Dzdx arrDzdx;
    /**
     * Read from the JUMP_TO extra, default 2; with a passed flight, 2 keys the station lookup by
     * its Ddjc and uses its Ycsj, 3 keys it by its Cfjc.
     */
    int jump;
    /**
     * Last location given to refreshNearbySite, used by the address search when arrDzdx is null;
     * it starts as an empty Dzdx so that extra is never null.
     */
    Dzdx locationResponse = new Dzdx();
    @ViewInject(R.id.meet_plane_query)
    SubmitButton meet_plane_query_btn;
    /**
     * Handed to the child VipTravelFragment; only travel-type changes are acted on, passed to the
     * host when it is a RentCarSpecialCarSearchActivity.
     */
    CommonFragmentInterface cfi = new CommonFragmentInterface() {

	@Override
	public void refreshTravelType(int type) {
	    if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
		((RentCarSpecialCarSearchActivity) getActivity()).sysTravleType(type);
	    }
	}

	@Override
	public void refreshTravelXckzInfo(TravelXckzInfo xckzInfo) {

	}

	@Override
	public void againGetTravelStandPrice() {

	}

    };
    /**
     * Child travel fragment, created only in the B2G branches, so it stays null otherwise; the
     * query path reads it only under the same B2G check.
     */
    VipTravelFragment fragment;
    /**
     * Snapshot of CacheB2GData's current travel info taken when the query runs in B2G mode;
     * formatRequstData copies its travel items into the request.
     */
    CommonTravelInfo travelInfo = null;
    @ViewInject(R.id.meet_airport_car_vip_layout)
    private LinearLayout meet_airport_car_vip_layout;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
    LinearLayout travel_starand_lly;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
    TextView travel_starand_tv;
    /**
     * Passenger set by refreshChoosePerson; the query stops while it is null, though the name and
     * phone it checks come from SpecialCache's chosen contacts.
     */
    Contact item = null;

    /**
     * When supplied through the two-argument constructor, onCreateView registers the inflated root
     * with this pager at pos.
     */
    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;
    @ViewInject(R.id.meet_airport_car_time)
    private BarButton meet_airport_car_time_rly;
    @ViewInject(R.id.meet_airport_car_time_hh_mm)
    private BarButton car_time_hh_mm;
    @ViewInject(R.id.plane_ground_rly)
    private BarButton plane_ground_rly;
    @ViewInject(R.id.plane_num_rly)
    private BarButton plane_num_rly;
    @ViewInject(R.id.meet_plane_where_you_go)
    BarButton meet_plane_where_you_go_lly;
    @ViewInject(R.id.meet_airport_car_time_xian)
    private View meet_airport_car_time_xian;
    @ViewInject(R.id.meet_airport_flightno_xian)
    private View meet_airport_flightno_xian;
    @ViewInject(R.id.meet_airport_rental_search_flightno_tv)
    private TextView search_flightno_tv;
    @ViewInject(R.id.meet_airport_rental_search_time_tv)
    private TextView search_time_tv;
    @ViewInject(R.id.meet_airport_rental_search_flightno_box)
    private CheckBox search_flightno_box;
    @ViewInject(R.id.meet_airport_rental_search_time_box)
    private CheckBox search_time_box;

    @ViewInject(R.id.meet_plane_query_person)
    private TextView meet_plane_query_person;
    @ViewInject(R.id.meet_plane_query_person_icon)
    ImageView meet_plane_query_person_icon;
    @ViewInject(R.id.meet_plane_query_person_layout)
    private RelativeLayout meet_plane_query_person_layout;
    @ViewInject(R.id.plane_num_clear)
    ImageView plane_num_clear;

    /**
     * Upper-cased flight number kept by refreshHbhFailedDataShow, so formatRequstData can still
     * send it while dynamic is null.
     */
    String flightno;

    /**
     * The pager and position are held only in fields, not in the arguments Bundle, so an instance
     * built by the empty constructor has no pager and onCreateView skips registering with it.
     */
    @SuppressLint("ValidFragment")
    public MeetAirportFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
	this();
	this.viewPagerForScrollView = viewPagerForScrollView;
	this.pos = pos;
    }

    /**
     * Empty public constructor, which Android needs to recreate a fragment.
     */
    public MeetAirportFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
	View viewContext = inflater.inflate(R.layout.meet_airport_fragment, container, false);
	// Binding has to happen here, before onViewCreated, initView and initControl touch any
	// annotated view.
	x.view().inject(this, viewContext);
	if (viewPagerForScrollView != null) {
	    viewPagerForScrollView.setObjectForPosition(viewContext, pos);
	}
	// The transaction is begun in every mode but committed only in B2G mode, the only case with
	// something to add.
	FragmentTransaction ft = getChildFragmentManager().beginTransaction();
	if ("B2G".equals(VeApplication.getAppTravelType())) {
	    fragment = new VipTravelFragment();
	    Bundle bundle = new Bundle();
	    bundle.putInt("TYPE", 23);
	    fragment.setArguments(bundle);
	    fragment.setFragmentinterface(cfi);
	    ft.replace(R.id.meet_airport_car_vip_layout, fragment);
	    ft.commit();
	}
	return viewContext;
    }

    /**
     * Rebuilds the child travel fragment when the host may have switched travel type;
     * commitAllowingStateLoss does not throw if called after state was saved, and the new instance
     * replaces the old one, so entries in the old one are not carried over.
     */
    public void refreshVipView() {
	if ("B2G".equals(VeApplication.getAppTravelType())) {
	    SetViewUtils.setVisible(meet_airport_car_vip_layout, true);
	    MeetAirportFragment.this.fragment = new VipTravelFragment();
	    Bundle bundle = new Bundle();
	    bundle.putInt("TYPE", 23);
	    fragment.setArguments(bundle);
	    fragment.setFragmentinterface(MeetAirportFragment.this.cfi);
	    MeetAirportFragment.this.getChildFragmentManager().beginTransaction().replace(R.id.meet_airport_car_vip_layout, fragment).commitAllowingStateLoss();
	} else {
	    SetViewUtils.setVisible(meet_airport_car_vip_layout, false);
	}
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
	super.onViewCreated(view, savedInstanceState);
	time_img_hh_mml = car_time_hh_mm.getTextView();

	meet_plane_select_tv = plane_ground_rly.getTextView();

	meet_plane_select_tv.setHint("请选择出发机场");
	meet_plane_area_select_tv = meet_plane_where_you_go_lly.getTextView();
	meet_plane_area_select_tv.setHint("您要去哪儿");
	meet_plane_area_select_tv.setLines(2);
	meet_plane_area_select_tv.setGravity(Gravity.CENTER_VERTICAL);
	meet_airport_rental_time_select_tv = meet_airport_car_time_rly.getTextView();
	tv_meet_plane_select_num = plane_num_rly.getTextView();
	tv_meet_plane_select_num.setHint("请输入航班号");
	// TYPE falls back to 1 when the intent lacks it.
	type = getActivity().getIntent().getIntExtra("TYPE", 1);
	//实现前一次界面的数据传输
	if (3 == type) {
	    // Either extra may be absent, leaving arrivePoi null until a location or destination pick
	    // fills it.
	    arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("MeetAirportPoi");
	} else {
	    arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
	}
	// JUMP_TO falls back to 2 when absent.
	jump = getActivity().getIntent().getIntExtra("JUMP_TO", 2);
	if (arrivePoi != null) {
	    SetViewUtils.setView(meet_plane_area_select_tv, arrivePoi.getPnm());
	}
	dynamicBen = (DynamicQuickBen) getActivity().getIntent().getSerializableExtra("DynamicQuickBen");
	// A flight passed from the previous screen triggers an exact search at once.
	if (dynamicBen != null) {
	    accurateFlightNum(dynamicBen);
	}
	initView();
	initControl();
    }

    /**
     * Hides the passenger arrow and removes the row's listener so the passenger cannot be changed
     * here; a later initControl call would attach it again.
     */
    public void setChooseImgGone() {
	SetViewUtils.setVisible(meet_plane_query_person_icon, false);
	meet_plane_query_person_layout.setOnClickListener(null);
    }

    /**
     * Sets the initial pickup time: with jump 2 and a passed flight carrying Ycsj, that value is
     * used unchanged; otherwise it is now rounded up to the next ten-minute mark plus one hour.
     * Example: at 14:37 the units digit 7 adds 3 minutes to reach 14:40, then 60 more give 15:40;
     * at 14:40 only the hour is added.
     */
    private void initView() {
	String ycsj = "";
	if (2 == jump) {

	    if (dynamicBen != null) {
		ycsj = dynamicBen.getYcsj();
	    }
	}
	// Any jump other than 2, or a blank Ycsj, falls through to the computed default.
	if (StringUtils.isNotBlank(ycsj)) {
	    choosehour = ycsj;
	} else {
	    chooseday = VeDate.getStringDateShort();
	    String currentHourMin = VeDate.getTimeHourMin();
	    choosehour = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
	    //不是0结尾，则前进到10分钟
	    if (!currentHourMin.endsWith("0")) {
		// The last character of the hour-minute string is read as the minute's units digit.
		int min = Integer.parseInt(currentHourMin.substring(currentHourMin.length() - 1, currentHourMin.length()));
		choosehour = VeDate.getPreTime(choosehour, 10 - min);
	    }
	    // The hour is added after rounding, so the default lies 61 to 69 minutes ahead, or exactly
	    // 60 when the minute ends in 0.
	    choosehour = VeDate.getPreTime(choosehour, 60);
	}

	refreshchoosedateviewShow();

	// Container visibility follows the travel type; refreshVipView does the same and also rebuilds
	// the child fragment.
	if ("B2G".equals(VeApplication.getAppTravelType())) {
	    SetViewUtils.setVisible(meet_airport_car_vip_layout, true);
	} else {
	    SetViewUtils.setVisible(meet_airport_car_vip_layout, false);
	}

    }

    //刷新当前位置信息
    public void refreshNearbySite(Dzdx locationResponse) {
	if (locationResponse != null) {
	    if (dynamicBen == null || 2 != jump) {
		this.locationResponse = locationResponse;
		cchzl.setZdgdjd(locationResponse.getJcgdjd());
		cchzl.setZdgdwd(locationResponse.getJcgdwd());
		cchzl.setZdjd(locationResponse.getJcjd());
		cchzl.setZdwd(locationResponse.getJcwd());
		cchzl.setZdid(locationResponse.getJczdid());
		cchzl.setCsbh(locationResponse.getCsbh());
		cchzl.setZdbh(locationResponse.getJcbm());
		cchzl.setCkdh(locationResponse.getJcckdh());
		cchzl.setZdmc(locationResponse.getJcmc());
		cchzl.setCkmc(locationResponse.getJcckmc());
		cchzl.setZdcs(locationResponse.getCsmc());
		// The second part is appended only when non-blank, so a null value does not print as the
		// text "null".
		SetViewUtils.setView(meet_plane_select_tv, locationResponse.getJcmc() + (StringUtils.isNotBlank(locationResponse.getJcckmc()) ? locationResponse.getJcckmc() : ""));
	    }
	}
    }

    /**
     * 设置第一次的目的地，只在没有航班信息且未选择目的地时生效
     * @param locationResponse
     */
    public void refreshArrivePlace(Dzdx locationResponse) {
	if (locationResponse != null) {
	    // Once arrivePoi is set here, later calls do nothing, so only the first location result
	    // becomes the destination.
	    if (dynamicBen == null && arrivePoi == null) {
		//深拷贝
		arrDzdx = locationResponse.clone();
		arrivePoi = arrDzdx.changeTo();
		SetViewUtils.setView(meet_plane_area_select_tv, locationResponse.getDbm());
	    }
	}
    }

    /**
     * 处理查询的机场。
     * 如果选择的机场与之前的不是同一个城市，那么目的地清除。
     * @param hzlBen
     */
    public void refreshDepartAirportData(HzlBen hzlBen) {
	if (hzlBen != null) {
	    // A blank current city also counts as a change, so the first terminal chosen clears the
	    // destination too; type 3 keeps its passed destination in both cases.
	    if (StringUtils.isBlank(cchzl.getCsbh()) || !hzlBen.getCsbh().equals(cchzl.getCsbh())) {
		if (3 != type) {
		    SetViewUtils.setView(meet_plane_area_select_tv, "");
		    arrivePoi = null;
		}
	    }
	    cchzl = hzlBen;
	    // arrDzdx is created lazily and only some fields are overwritten, so the rest keep values
	    // from an earlier clone or flight.
	    if (arrDzdx == null) {
		arrDzdx = new Dzdx();
	    }
	    arrDzdx.setGdlon(cchzl.getZdgdjd());
	    arrDzdx.setGdlat(cchzl.getZdgdwd());
	    // Lon and Lat are replaced only when both source strings are non-blank and the converter
	    // returns exactly two values; otherwise the previous pair stays.
	    if (StringUtils.isNotBlank(cchzl.getZdgdjd()) && StringUtils.isNotBlank(cchzl.getZdgdwd())) {
		Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(cchzl.getZdgdjd()), Double.parseDouble(cchzl.getZdgdwd()));
		if (loca != null && loca.length == 2) {
		    arrDzdx.setLon(String.valueOf(loca[0]));
		    arrDzdx.setLat(String.valueOf(loca[1]));
		}
	    }
	    arrDzdx.setCsbh(cchzl.getCsbh());
	    arrDzdx.setCsmc(cchzl.getZdcs());
	    SetViewUtils.setView(meet_plane_select_tv, (StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "") + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
	}
    }

    /**
     * 刷新UI上的接机时间
     */
    private void refreshchoosedateviewShow() {

	// Both labels are plain fields, so this has to be called after any change to chooseday or
	// choosehour for the screen to match.
	SetViewUtils.setView(meet_airport_rental_time_select_tv, FormatUtils.formatDateShwoafterminute(chooseday, "yyyy-MM-dd", false, true, false, true));
	SetViewUtils.setView(time_img_hh_mml, FormatUtils.formatDateShwo(choosehour, "yyyy-MM-dd HH:mm", false, true, true, true));
    }

    /**
     * Forwards a travel type to the child fragment only when it differs from its current one; 1
     * becomes setTravel(true) and any other value false, and nothing happens while no B2G fragment
     * exists.
     */
    public void refreshTravleType(int type) {
	if (fragment != null) {
	    //只有在不一样的情况下才能更新
	    if (fragment.getTravelType() != type) {
		fragment.setTravel(1 == type ? true : false);
	    }
	}
    }

    public void refreshTravleItems(String clsx) {
	// Passes travel items on only when a child travel fragment exists.
	if (fragment != null) {
	    fragment.setTravelitemsText(clsx);
	}
    }

    /**
     * The clear icon shows only while the flight field holds non-blank text, so this runs after
     * every change to that field.
     */
    private void setClearImgShow() {
	SetViewUtils.setVisible(plane_num_clear, StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString()));
    }

    /**
     * Sends each clickable row to onClick, then matches the clear icon to any flight text set
     * earlier.
     */
    private void initControl() {
	search_time_layout.setOnClickListener(this);
	search_flightno_layout.setOnClickListener(this);
	meet_airport_car_time_rly.setOnClickListener(this);
	car_time_hh_mm.setOnClickListener(this);
	plane_ground_rly.setOnClickListener(this);
	plane_num_rly.setOnClickListener(this);
	meet_plane_query_btn.setOnClickListener(this);
	meet_plane_where_you_go_lly.setOnClickListener(this);
	meet_plane_query_person_layout.setOnClickListener(this);
	plane_num_clear.setOnClickListener(this);

	setClearImgShow();
    }

    //精确搜索航班号
    private void accurateFlightNum(final DynamicQuickBen dynamicFirstBen) {
	//提前设置 出发/到达/日期 的搜索条件
	DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
	request.setGjz(dynamicFirstBen.getHbh());
	request.setJqcz("1");
	request.setCfjc(dynamicFirstBen.getCfjc());
	request.setDdjc(dynamicFirstBen.getDdjc());
	// chooseday stands in when the flight has no Qfrq; the request's date is reused below to build
	// choosehour.
	if (StringUtils.isNotBlank(dynamicFirstBen.getQfrq())) {
	    request.setQfrq(dynamicFirstBen.getQfrq());
	} else {
	    request.setQfrq(chooseday);
	}
	new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

	    @Override
	    public String onSuccess(String json) {
		DynamicQuickSearchResponse response = PraseUtils.parseJson(json, DynamicQuickSearchResponse.class);
		if (response.isSuccess()) {
		    if (response.getHbjh() != null && response.getHbjh().size() > 0) {
			DynamicQuickBen dynamic = response.getHbjh().get(0);
			if (dynamic != null) {
			    isManualInput = false;
			    // With type 2 and jump 3 the result goes to the activity's transfer fragment and
			    // this fragment's own fields stay unchanged.
			    if (2 == type && 3 == jump) {
				((RentCarSpecialCarSearchActivity) getActivity()).transferServiceFragment.saf.refreshArriveSite(dynamic);
			    } else {
				MeetAirportFragment.this.dynamic = dynamic;
				//全称航班号+预计时间显示
				formatShow(dynamic.getHbh().toUpperCase() + "    预计" + dynamic.getJhdd() + "到达", tv_meet_plane_select_num, dynamic.getJhdd(), ContextCompat.getColor(getActivity(), R.color.price_color));
				setClearImgShow();
				//刷新文体和时间日期
				chooseday = dynamic.getDdrq();

				// With Ddrq present, choosehour is that date plus Jhdd; otherwise the date comes
				// from the request's Qfrq and chooseday is then taken back from choosehour so the
				// two agree.
				if (StringUtils.isNotBlank(dynamic.getDdrq())) {
				    choosehour = dynamic.getDdrq() + " " + dynamic.getJhdd();
				} else {
				    if (VeDate.getMinutesFromTwoHour(dynamic.getJhdd(), dynamic.getJhcf()) > 0) {
					//表示到达时间比出发时间早，比如起飞23:00，到达:01:00到达
					choosehour = VeDate.getNextDay(request.getQfrq(), "1") + " " + dynamic.getJhdd();
				    } else {
					choosehour = request.getQfrq() + " " + dynamic.getJhdd();
				    }
				    chooseday = choosehour.split(" ")[0];
				}
				// A past arrival is pushed forward before the labels are redrawn.
				checkFlightArriveTime();
				refreshchoosedateviewShow();

				//刷新始发机场数据
				if (StringUtils.isBlank(cchzl.getCsbh()) || !cchzl.getCsbh().equals(dynamic.getDdcsbh())) {
				    SetViewUtils.setView(meet_plane_area_select_tv, "");
				    arrivePoi = null;
				}
				cchzl.setZdgdjd(dynamic.getDdgdjd());
				cchzl.setZdgdwd(dynamic.getDdgdwd());
				cchzl.setZdmc(dynamic.getDdzw());
				// A non-blank Ddhzl gets a fixed suffix, and a blank one gives an empty string, so
				// the label never carries a bare suffix.
				cchzl.setCkmc(StringUtils.isNotBlank(dynamic.getDdhzl()) ? (dynamic.getDdhzl() + "航站楼") : "");
				cchzl.setZdid(dynamic.getDdjcid());
				cchzl.setCsbh(dynamic.getDdcsbh());
				// When the flight gives no city name, it is looked up in the hotel city cache by
				// the Csbh just stored.
				if (StringUtils.isNotBlank(dynamic.getDdcsmc())) {
				    cchzl.setZdcs(dynamic.getDdcsmc());
				} else {
				    HotelCity city = CacheHotelCityCompose.getInstance().getHotelCityByCode(cchzl.getCsbh());
				    cchzl.setZdcs(city.getHotelName());
				}
				cchzl.setZdbh(dynamic.getDdjc());

				if (arrDzdx == null) {
				    arrDzdx = new Dzdx();
				}
				arrDzdx.setGdlon(dynamic.getDdgdjd());
				arrDzdx.setGdlat(dynamic.getDdgdwd());
				// The converted pair goes to both cchzl's Zdjd/Zdwd and arrDzdx's Lon/Lat;
				// formatRequstData later sends cchzl's pair as the Baidu coordinates.
				if (StringUtils.isNotBlank(dynamic.getDdgdjd()) && StringUtils.isNotBlank(dynamic.getDdgdwd())) {
				    Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(dynamic.getDdgdjd()), Double.parseDouble(dynamic.getDdgdwd()));
				    if (loca != null && loca.length == 2) {
					cchzl.setZdjd(String.valueOf(loca[0]));
					cchzl.setZdwd(String.valueOf(loca[1]));
					arrDzdx.setLon(String.valueOf(loca[0]));
					arrDzdx.setLat(String.valueOf(loca[1]));
				    }
				}
				arrDzdx.setCsbh(dynamic.getDdcsbh());
				arrDzdx.setCsmc(cchzl.getZdcs());
				SetViewUtils.setView(meet_plane_select_tv, (StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "") + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));

			    }
			} else {
			    // A null first element is handled like an empty result.
			    if (dynamicBen != null) {
				refreshHbhDataShow();
			    } else {
				refreshHbhFailedDataShow(dynamicFirstBen);
			    }
			}
		    } else {
			if (dynamicBen != null) {
			    refreshHbhDataShow();
			} else {
			    refreshHbhFailedDataShow(dynamicFirstBen);
			}
		    }
		} else {
		    if (dynamicBen != null) {
			refreshHbhDataShow();
		    } else {
			refreshHbhFailedDataShow(dynamicFirstBen);
		    }
		}
		return null;
	    }

	    @Override
	    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
	    }
	});
    }

    /**
     * Fallback when the exact search for a passed-in flight fails. The activity's transfer
     * fragment looks up stations keyed by Ddjc for jump 2 or Cfjc for jump 3, and any other jump
     * leaves the key unset. With jump 2 and a Ycsj value, the flight text and times come straight
     * from that flight.
     */
    private void refreshHbhDataShow() {
	HzlRequest request = new HzlRequest();
	if (2 == jump) {
	    request.setKey(dynamicBen.getDdjc());
	} else if (3 == jump) {
	    request.setKey(dynamicBen.getCfjc());
	}
	request.setType("1");
	((RentCarSpecialCarSearchActivity) getActivity()).transferServiceFragment.reqeustData(request);
	if (2 == jump) {
	    if (StringUtils.isNotBlank(dynamicBen.getYcsj())) {
		// Ycsj must contain a space-separated time part, because element 1 is read as the time;
		// chooseday takes Qfrq rather than Ycsj's own date.
		String[] ycsjArr = dynamicBen.getYcsj().split(" ");
		isManualInput = false;
		formatShow(dynamicBen.getHbh().toUpperCase() + "    预计" + ycsjArr[1] + "到达", tv_meet_plane_select_num, ycsjArr[1], ContextCompat.getColor(getActivity(), R.color.price_color));
		setClearImgShow();
		choosehour = dynamicBen.getYcsj();
		chooseday = dynamicBen.getQfrq();
		// Only the date label is redrawn here; the time label keeps its previous text.
		SetViewUtils.setView(meet_airport_rental_time_select_tv, FormatUtils.formatDateShwoafterminute(chooseday, "yyyy-MM-dd", false, true, false, true));
	    }
	}
    }

    /**
     * Keeps choosehour out of the past: getTwoMin compares it with the current minute, and a
     * negative result resets it to now rounded up to the next ten minutes plus 60. Example: now
     * 09:05 and choosehour 08:30 gives a negative result, so 09:05 becomes 09:10 and then 10:10; a
     * time at or after now is kept.
     */
    public void checkFlightArriveTime() {
	String currentTime = VeDate.getStringDateMinute();
	int time = Integer.parseInt(VeDate.getTwoMin(choosehour, currentTime));
	if (time < 0) {
	    //到达时间早于当前时间，重新设置为当前时间凑整到10分钟后再加60分钟
	    if (!currentTime.endsWith("0")) {
		int min = Integer.parseInt(currentTime.substring(currentTime.length() - 1, currentTime.length()));
		currentTime = VeDate.getPreTime(currentTime, 10 - min);
	    }
	    choosehour = VeDate.getPreTime(currentTime, 60);
	}
    }

    /**
     * Used when the exact search finds nothing for a flight picked in this screen; the parameter
     * shadows the dynamicBen field and only the argument is read. The flight is kept as text only:
     * dynamic is cleared and flightno holds the number for the request. The time is Ddrq or
     * chooseday plus Jhdd, a station lookup keyed by Ddjc then sets the terminal through
     * reqeustData.
     */
    private void refreshHbhFailedDataShow(DynamicQuickBen dynamicBen) {
	isManualInput = false;
	dynamic = null;
	flightno = dynamicBen.getHbh().toUpperCase();
	formatShow(dynamicBen.getHbh().toUpperCase() + "    预计" + dynamicBen.getJhdd() + "到达", tv_meet_plane_select_num, dynamicBen.getJhdd(), ContextCompat.getColor(getActivity(), R.color.price_color));
	setClearImgShow();

	if (StringUtils.isNotBlank(dynamicBen.getDdrq())) {
	    choosehour = dynamicBen.getDdrq() + " " + dynamicBen.getJhdd();
	} else {
	    choosehour = chooseday + " " + dynamicBen.getJhdd();
	}
	checkFlightArriveTime();
	// Unlike accurateFlightNum, chooseday is derived after checkFlightArriveTime, so a
	// pushed-forward time also moves the date.
	chooseday = choosehour.split(" ")[0];
	refreshchoosedateviewShow();

	HzlRequest request = new HzlRequest();
	request.setKey(dynamicBen.getDdjc());
	request.setType("1");
	reqeustData(request);
    }

    /**
     * Looks up stations through CAR_B2C_getStation and passes the first returned HzlBen to
     * refreshDepartAirportData; an empty list, an unsuccessful reply or a failure changes nothing.
     */
    public void reqeustData(HzlRequest stationrequest) {
	new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(stationrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

	    @SuppressWarnings("unchecked")
	    @Override
	    public String onSuccess(String json) {
		HzlResponse hzlbj = PraseUtils.parseJson(json, HzlResponse.class);
		if (hzlbj.isSuccess()) {
		    ArrayList<HzlBen> allDatas = hzlbj.getHzljh();
		    if (allDatas != null && !allDatas.isEmpty()) {
			HzlBen hzlBen = allDatas.get(0);
			refreshDepartAirportData(hzlBen);
		    }

		}
		return null;
	    }

	    @Override
	    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

	    }
	});
    }

    /**
     * Sets text on tv and colours the first occurrence of key. Example: "AB1234    预计10:30到达" with
     * key "10:30" finds it at index 12 and colours 12 up to 17; a blank text or null tv leaves the
     * view untouched, and a key not found leaves the text uncoloured.
     */
    public void formatShow(String text, TextView tv, String key, int color) {
	if (tv != null && StringUtils.isNotBlank(text)) {
	    SpannableString spannableString = new SpannableString(text);
	    if (StringUtils.isNotBlank(key)) {
		int startIndex = text.indexOf(key);
		if (startIndex != -1) {
		    int endIndex = startIndex + key.length();
		    ForegroundColorSpan span = new ForegroundColorSpan(color);
		    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span
		    // uncoloured.
		    spannableString.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	    }
	    tv.setText(spannableString);
	}
    }

    @Override
    public void onClick(View v) {

	switch (v.getId()) {
	// The two mode rows act like radio buttons, so tapping the checked one does nothing; time mode
	// shows only the hour picker, while flight mode shows the date row, flight row and their
	// dividers and hides the hour picker.
	case R.id.meet_airport_rental_search_time_layout:
	    if (!search_time_box.isChecked()) {
		//通过时间
		search_flightno_box.setChecked(false);
		search_time_box.setChecked(true);
		SetViewUtils.setVisible(car_time_hh_mm, true);
		search_time_tv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
		search_flightno_tv.setTextColor(getActivity().getResources().getColor(R.color.toolbuttom_text_color));
		SetViewUtils.setVisible(meet_airport_car_time_rly, false);
		SetViewUtils.setVisible(plane_num_rly, false);
		SetViewUtils.setVisible(meet_airport_flightno_xian, false);
		SetViewUtils.setVisible(meet_airport_car_time_xian, false);
	    }
	    break;
	case R.id.meet_airport_rental_search_flightno_layout:
	    if (!search_flightno_box.isChecked()) {
		//通过航班号搜索
		search_flightno_box.setChecked(true);
		search_time_box.setChecked(false);
		SetViewUtils.setVisible(car_time_hh_mm, false);
		search_flightno_tv.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
		search_time_tv.setTextColor(getActivity().getResources().getColor(R.color.toolbuttom_text_color));
		SetViewUtils.setVisible(meet_airport_car_time_rly, true);
		SetViewUtils.setVisible(plane_num_rly, true);
		SetViewUtils.setVisible(meet_airport_flightno_xian, true);
		SetViewUtils.setVisible(meet_airport_car_time_xian, true);
	    }
	    break;
	case R.id.meet_airport_car_time:
	    // The calendar allows today through 180 days ahead and opens on chooseday; the pick
	    // returns under NOW_DAY.
	    CalendarAtt calendarAtt = new CalendarAtt();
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
	    startActivityForResult(i, NOW_DAY);
	    break;
	case R.id.plane_num_rly:
	    // The dialog is prefilled with the typed text when manual, else the current flight's Hbh,
	    // else nothing; picking a suggestion runs the exact search, while confirming typed text
	    // only stores it and marks it manual.
	    String hbh = "";
	    if (isManualInput) {
		hbh = tv_meet_plane_select_num.getText().toString();
	    } else if (dynamic != null) {
		hbh = dynamic.getHbh();
	    }
	    final CustomHangzanlouDialog dialog = new CustomHangzanlouDialog(getContext(), chooseday, hbh);
	    dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {

		@Override
		public void chooseBack(DynamicQuickBen dynamic) {
		    if (dynamic != null) {
			accurateFlightNum(dynamic);
		    }
		}
	    });
	    dialog.setRightButtonListener("确定", new CustomHangzanlouDialog.DoRightButton() {

		@Override
		public void doButton(String text) {
		    SetViewUtils.setView(tv_meet_plane_select_num, text);
		    setClearImgShow();
		    isManualInput = true;
		}
	    });
	    dialog.showDialog();
	    // The keyboard is requested 300 ms after the dialog is shown, from the Timer's own
	    // background thread.
	    Timer timer = new Timer();//实例化Timer类
	    timer.schedule(new TimerTask() {
		public void run() {
		    dialog.showKeyboard();
		}
	    }, 300);//延时300毫秒

	    break;
	// Clearing empties only the text; dynamic, flightno and isManualInput keep their values, but
	// formatRequstData sends no flight number while the field is blank.
	case R.id.plane_num_clear:
	    SetViewUtils.setView(tv_meet_plane_select_num, "");
	    setClearImgShow();
	    break;
	case R.id.meet_airport_car_time_hh_mm:
	    if (pickerView == null) {
		// The picker's code value becomes choosehour unchanged; chooseday is not touched here.
		pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 180, 2, "", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
		    @Override
		    public void onTimeSelect(String value, String code) {
			choosehour = code;
			refreshchoosedateviewShow();
		    }
		});
		pickerView.show();
	    } else {
		pickerView.refreshChooseTime(180, 2, choosehour);
		pickerView.show();
	    }
	    break;
	case R.id.plane_ground_rly:
	    // Opens the terminal list with fixed extras; the chosen HzlBen returns under
	    // AIRPORT_GROUND.
	    Intent intent = new Intent(getActivity(), CityHzlListViewActivity.class);
	    intent.putExtra("type", "1");
	    intent.putExtra("model", 2);
	    intent.putExtra("cplx", "100001");
	    intent.putExtra("tittle", "出发航站楼");
	    startActivityForResult(intent, AIRPORT_GROUND);
	    break;
	case R.id.meet_plane_where_you_go:
	    // ZDDX is the current destination, taken from arrivePoi, else arrDzdx, else the location;
	    // cfddx is arrDzdx or, while that is null, the location.
	    Intent intents = new Intent(getActivity(), RentCarSearchActivity.class);
	    if (arrivePoi != null) {
		intents.putExtra("ZDDX", arrivePoi.changeToDzdx());
	    } else {
		if (arrDzdx == null) {
		    intents.putExtra("ZDDX", locationResponse);
		} else {
		    intents.putExtra("ZDDX", arrDzdx);
		}
	    }
	    if (arrDzdx == null) {
		intents.putExtra("cfddx", locationResponse);
	    } else {
		intents.putExtra("cfddx", arrDzdx);
	    }
	    startActivityForResult(intents, ADDRESS_NUM);

	    break;
	case R.id.meet_plane_query_person_layout:

	    // Not logged in opens the login screen, whose result is handled under LOGIN_CHOOSE_PERSON;
	    // logged in with member Zt "0" shows the login dialog; otherwise the contact picker allows
	    // one passenger, preloaded with the cached chosen contacts.
	    if (!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
		if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
		    MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
		} else {
		    //跳转到乘车人界面
		    Intent i1 = new Intent(v.getContext(), SelectCommonContactsActivity.class);
		    i1.putExtra("MODEL", 0X17);
		    i1.putExtra("MAXCOUNT", 1);
		    i1.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
		    startActivityForResult(i1, JUMP_CHOOSE_PERSON);
		}

	    } else {
		//跳转到登录页面
		Intent i1 = new Intent(v.getContext(), VeApplication.getInitLoginClass());
		startActivityForResult(i1, LOGIN_CHOOSE_PERSON);
	    }
	    break;
	// Checks run in order and stop at the first failure, usually with a toast: flight number
	// format, departure label, destination label, passenger, member state, passenger name,
	// passenger phone, request time, distance; only then is the server asked about unpaid orders.
	case R.id.meet_plane_query:
	    //差旅信息不完整时不执行后续操作
	    if ("B2G".equals(VeApplication.getAppTravelType())) {
		// In B2G mode an incomplete travel form ends the click with no toast; otherwise the child
		// fragment's getContact runs and the current travel info is cached in travelInfo.
		if (!fragment.booleanTravelInfoIsComplete()) {
		    return;
		}
		fragment.getContact();
		travelInfo = CacheB2GData.getCurrenttravelinfo();
	    }

	    if (checkInUseCarTime()) {
		if (StringUtils.isNotBlank(meet_plane_select_tv.getText().toString())) {
		    if (StringUtils.isNotBlank(meet_plane_area_select_tv.getText().toString())) {
			//乘车人已经选择
			if (item != null) {
			    //已登录但会员状态为0时，不能预定
			    if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
				MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
				return;
			    }
			    // Name and phone are checked on the first cached chosen contact, not on item; the
			    // name check returns a message, and a blank message means the name passed.
			    String toast = CheckColumn.checkOrderEditName(SpecialCache.getInstance().getChoosesContact().get(0).getName());
			    if (StringUtils.isBlank(toast)) {
				if (CheckColumn.checkPhone(SpecialCache.getInstance().getChoosesContact().get(0).getPhone())) {
				    // The cached request has to be filled before checkTime, which reads that same
				    // object.
				    formatRequstData();
				    SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
				    if (request.checkTime()) {
					// Any blank coordinate, or a RentCarLogic.getDistance result above 300, blocks
					// the search with a toast.
					if (StringUtils.isBlank(request.getCfjd()) || StringUtils.isBlank(request.getCfwd()) || StringUtils.isBlank(request.getMdjd()) || StringUtils.isBlank(request.getMdwd()) || RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()), Double.parseDouble(request.getMdjd()), Double.parseDouble(request.getMdwd())) > 300) {
					    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
					} else {
					    RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {

						@Override
						public void callback(boolean isHas) {
						    if (!isHas) {
							// Flag 2 is stored first; in B2G mode with search type 1 the activity
							// fetches the trip standard for code 100001 instead of opening the
							// model list directly.
							cache.setFlg(2);
							if (getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
							    //获取用车标准
							    ((RentCarSpecialCarSearchActivity) getActivity()).getTripStandard(2, "100001");

							} else {
							    startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
							}
						    }
						}
					    });

					}

				    }

				} else {
				    ToastUtils.Toast_default("乘车人手机号码格式有误");
				}

			    } else {
				ToastUtils.Toast_default("乘车人" + toast);
			    }

			} else {
			    ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
			}
		    } else {
			ToastUtils.Toast_default("请选择到达地点");
		    }
		} else {
		    ToastUtils.Toast_default("请选择出发机场");
		}
	    }
	    break;
	}
    }

    /**
     * Validates only a typed flight number; numbers from search results and an empty field pass.
     * After asterisks are stripped it needs at least 5 characters, an airline code known to the
     * flight city cache in the first two, and digits after them. Example: "AB123" passes if AB is
     * known, "AB12" is too short, and "AB12C" fails the digit check.
     */
    private boolean checkInUseCarTime() {
	//手动输入了航班号，那么对航班号进行验证
	if (StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString()) && isManualInput) {
	    String hbh = tv_meet_plane_select_num.getText().toString();
	    if (hbh.contains("*")) {
		hbh = hbh.replace("*", "");
	    }
	    if (hbh.length() < 5) {
		ToastUtils.Toast_default("您输入的航班号格式不正确");
		return false;
	    }
	    //先验证两位航空公司
	    String hkgsmc = CacheFlightCityCompose.getInstance().getAirComp(hbh.substring(0, 2));
	    if (StringUtils.isBlank(hkgsmc)) {
		ToastUtils.Toast_default("您输入的航班号格式不正确");
		return false;
	    }
	    //后面验证为数字
	    String hbhDetails = hbh.substring(2, hbh.length());
	    if (!CheckColumn.isDigit(hbhDetails)) {
		ToastUtils.Toast_default("您输入的航班号格式不正确");
		return false;
	    }
	}
	return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (data != null) {
	    switch (requestCode) {
	    case AIRPORT_GROUND:
		HzlBen hzldx = (HzlBen) data.getSerializableExtra("hzldx");
		if (hzldx != null) {
		    // Same steps as refreshDepartAirportData, except that a city change clears the
		    // destination for every type.
		    if (StringUtils.isBlank(cchzl.getCsbh()) || !hzldx.getCsbh().equals(cchzl.getCsbh())) {
			SetViewUtils.setView(meet_plane_area_select_tv, "");
			arrivePoi = null;
		    }
		    cchzl = hzldx;
		    if (arrDzdx == null) {
			arrDzdx = new Dzdx();
		    }
		    arrDzdx.setGdlon(cchzl.getZdgdjd());
		    arrDzdx.setGdlat(cchzl.getZdgdwd());
		    if (StringUtils.isNotBlank(cchzl.getZdgdjd()) && StringUtils.isNotBlank(cchzl.getZdgdwd())) {
			Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(cchzl.getZdgdjd()), Double.parseDouble(cchzl.getZdgdwd()));
			if (loca != null && loca.length == 2) {
			    arrDzdx.setLon(String.valueOf(loca[0]));
			    arrDzdx.setLat(String.valueOf(loca[1]));
			}
		    }
		    arrDzdx.setCsbh(cchzl.getCsbh());
		    arrDzdx.setCsmc(cchzl.getZdcs());
		    SetViewUtils.setView(meet_plane_select_tv, cchzl.getZdmc() + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
		}
		break;
	    case ADDRESS_NUM:
		// The POI is stored both here and in the shared cache; when both city codes are known and
		// differ, each label gets a city prefix, from Cnm and from Zdcs.
		HotelPoi poi = (HotelPoi) data.getSerializableExtra("POI");
		if (poi != null) {
		    arrivePoi = poi;
		    cache.setHotelPoi(poi);
		    if (cchzl != null && StringUtils.isNotBlank(cchzl.getCsbh()) && StringUtils.isNotBlank(arrivePoi.getCsbh())) {
			if (!arrivePoi.getCsbh().equals(cchzl.getCsbh())) {
			    SetViewUtils.setView(meet_plane_area_select_tv, arrivePoi.getCnm() + "-" + arrivePoi.getPnm());
			    SetViewUtils.setView(meet_plane_select_tv, cchzl.getZdcs() + "-" + (StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "") + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
			    // Leaves the switch early, skipping the plain labels below.
			    break;
			}

		    }

		    SetViewUtils.setView(meet_plane_area_select_tv, arrivePoi.getPnm());
		    if (cchzl != null && StringUtils.isNotBlank(cchzl.getCsbh())) {
			SetViewUtils.setView(meet_plane_select_tv, (StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "") + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
		    }

		}
		break;
	    case NOW_DAY:
		String chooseDay = data.getStringExtra(CHOOSE_DATE);
		// A new date replaces the date part of choosehour while keeping its time, and drops the
		// flight; picking the same date only redraws.
		if (!chooseday.equals(chooseDay)) {
		    //日期改变，需要清除上次搜索出来的其他信息
		    chooseday = chooseDay;
		    //同时改变小时内的数据
		    if (StringUtils.isNotBlank(choosehour)) {
			String[] time = choosehour.split(" ");
			// choosehour must contain a space here, since element 1 is read as the time.
			choosehour = chooseday + " " + time[1];
		    }
		    // dynamic becomes an empty bean rather than null, and the flight text is cleared with
		    // it.
		    dynamic = new DynamicQuickBen();
		    SetViewUtils.setView(tv_meet_plane_select_num, "");

		}
		refreshchoosedateviewShow();
		break;
	    case JUMP_CHOOSE_PERSON:
		// The picked contacts replace the shared list, and the host activity is told so it can
		// sync the passenger shown.
		List<Contact> chooses = (List<Contact>) data.getSerializableExtra("contacts");
		if (chooses != null) {
		    SpecialCache.getInstance().setChoosesContact(chooses);
		    if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
			((RentCarSpecialCarSearchActivity) getActivity()).sysChoosePerson();
		    }
		}
		break;
	    }
	}
	// The login result is forwarded to the activity's loginedRequ whether or not data came back.
	if (LOGIN_CHOOSE_PERSON == requestCode) {
	    ((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();
	}
	super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears the cached request and refills it from screen state: Jslx 100001, the departure from
     * cchzl, the destination from arrivePoi, the flight number and the pickup time. The flight
     * number is the typed text when manual, else dynamic's Hbh, else flightno, and none while the
     * field is blank. The passenger id comes from the first cached chosen contact, so that list
     * must not be empty.
     */
    private void formatRequstData() {
	SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
	request.cleanData();
	if (travelInfo != null) {
	    request.setClsx(travelInfo.getTravelitems());
	}

	//jslx ，出发地址
	request.setJslx("100001");
	if (cchzl != null) {
	    request.setCfjd(cchzl.getZdgdjd());
	    request.setCfwd(cchzl.getZdgdwd());
	    request.setCfcs(cchzl.getCsbh());
	    request.setZddh(cchzl.getZdbh());
	    request.setCzkdh(cchzl.getCkdh());
	    // Cfxxdz appends Ckmc only when it is non-null, while Jsfwsfd also drops a blank Zdmc.
	    request.setCfxxdz(cchzl.getZdmc() + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));
	    request.setJsfwsfd((StringUtils.isNotBlank(cchzl.getZdmc()) ? cchzl.getZdmc() : "") + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));
	    //百度坐标
	    request.setCfd_bd_x(cchzl.getZdjd());
	    request.setCfd_bd_y(cchzl.getZdwd());
	}
	if (arrivePoi != null) {
	    request.setJsfwmdd(arrivePoi.getPnm());
	    request.setDdxxdz(arrivePoi.getDz());
	    request.setMdcs(arrivePoi.getCsbh());
	    request.setQyid(arrivePoi.getQybm());
	    request.setMdjd(arrivePoi.getLon());
	    request.setMdwd(arrivePoi.getLat());
	    //百度坐标
	    request.setMdd_bd_x(arrivePoi.getBdjd());
	    request.setMdd_bd_y(arrivePoi.getBdwd());
	}
	if (StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString())) {
	    if (isManualInput) {
		request.setHbcch(tv_meet_plane_select_num.getText().toString());
	    } else {
		if (dynamic != null) {
		    request.setHbcch(dynamic.getHbh());
		} else if (StringUtils.isNotBlank(flightno)) {
		    request.setHbcch(flightno);
		}
	    }
	}

	// choosehour is sent as it is, and chooseday is not sent separately.
	request.setYcsj(choosehour);
	request.setCkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
    }

    /**
     * Stores the passenger that the query checks for and shows the name, plus the phone formatted
     * by CommonlyLogic.formatPhonejiamiShow when present; a null item keeps the previous one.
     */
    public void refreshChoosePerson(Contact item) {
	if (item != null) {
	    this.item = item;
	    StringBuilder result = new StringBuilder();
	    result.append(item.getName());
	    if (StringUtils.isNotBlank(item.getPhone())) {
		result.append("  " + CommonlyLogic.formatPhonejiamiShow(item.getPhone()));
	    }
	    SetViewUtils.setView(meet_plane_query_person, result.toString());
	}
    }

    /**
     * Shows the Clbz of the first entry of the cached trip standard; with no cached response
     * nothing changes, so a value shown earlier stays visible.
     */
    public void refreshTripStandardshow() {
	if (CacheB2GData.tripStandardResponse != null) {
	    SetViewUtils.setVisible(travel_starand_lly, true);
	    SetViewUtils.setView(travel_starand_tv, CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
	}
    }
}
