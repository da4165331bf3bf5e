/*
 * Lets a user book a car pickup from a train station: they pick a departure station, a
 * destination, a use time and one passenger, and the fragment then builds a car-product search
 * request. onCreateView and onViewCreated inflate and inject the views, read the launching
 * intent's extras and, in B2G mode, embed a VipTravelFragment for travel-policy input. Clicks open
 * pickers or other activities, and onActivityResult stores what they return in hzldx (departure
 * station), arrDzdx and arrivePoi (destination). The host activity pushes data in through the
 * public refresh methods. On query, the request held in the SpecialCache singleton is reset and
 * filled by formatRequstData before the model list opens.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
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
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Builds no request of its own; it writes the shared SearchCarProductListRequest in SpecialCache,
 * which later screens read after the query click.
 */
public class MeetTrainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Destination point. It can come from the intent, from refreshArrivePlace (only while still
     * null) or from the ADDRESS result, and it is cleared when a station in another city is
     * picked.
     */
    private HotelPoi arrivePoi;
    /**
     * Child transaction opened in every onCreateView but committed only in B2G mode.
     */
    private FragmentTransaction beginTransaction;
    /**
     * Chosen use time in "yyyy-MM-dd HH:mm" form, set by initView or the time picker and copied
     * into the request as ycsj.
     */
    private String chooseday;
    @ViewInject(R.id.meet_train_car_vip_layout)
    private LinearLayout meet_train_car_vip_layout;
    /**
     * Created lazily on the first time click and reused afterwards, with its time reset to
     * chooseday.
     */
    private SpecailCarTimePickerView pickerView;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
    TextView travel_starand_tv;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
    LinearLayout travel_starand_lly;
    /**
     * Request code for the destination search screen, handled in onActivityResult.
     */
    private final static int ADDRESS = 678;
    @ViewInject(R.id.meet_train_query_person)
    private TextView meet_train_query_person;


    @ViewInject(R.id.meet_train_address)
    BarButton meet_train_address_lly;
    @ViewInject(R.id.meet_train_car_time_hh_mm)
    BarButton car_time_hh_mm;
    @ViewInject(R.id.meet_train_where_go)
    BarButton meet_train_where_go_tv;
    @ViewInject(R.id.meet_train_tip)
    TextView meet_train_tip_tv;
    @ViewInject(R.id.meet_train_query)
    SubmitButton meet_train_query_tv;
    @ViewInject(R.id.meet_train_query_person_layout)
    private RelativeLayout meet_train_query_person_layout;
    @ViewInject(R.id.meet_train_query_person_icon)
    ImageView meet_train_query_person_icon;
    /**
     * Filled from CacheB2GData on a B2G query click; its travel items become the request's clsx.
     */
    CommonTravelInfo travelInfo = null;
    /**
     * The label views below belong to the bar buttons and are taken from them in onViewCreated.
     */
    TextView meet_train_select_tv;
    TextView meet_train_area_select_tv;
    TextView meet_train_rental_time_select_hh_mm;
    /**
     * Singleton that holds the search request shared with the following screens.
     */
    SpecialCache cache = SpecialCache.getInstance();
    /**
     * Fallback location passed to the destination search when neither arrivePoi nor arrDzdx is
     * set; replaced in refreshNearbySite.
     */
    Dzdx locationResponse = new Dzdx();
    /**
     * Departure station. It starts as an empty object, so null checks pass, and either has its
     * fields overwritten by refreshNearbySite or is replaced by a chosen station.
     */
    private HzlBen hzldx = new HzlBen();
    private CacheTrainCityCompose cacheTrainCity = new CacheTrainCityCompose();
    /**
     * Exists only in B2G mode; the query click dereferences it only under the same B2G check.
     */
    VipTravelFragment fragment;
    /**
     * Of the three callbacks, only refreshTravelType does anything: it forwards the position to
     * the host when that host is a RentCarSpecialCarSearchActivity.
     */
    CommonFragmentInterface cfi = new CommonFragmentInterface() {
        @Override
        public void againGetTravelStandPrice() {

        }

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo txi) {
        }

        @Override
        public void refreshTravelType(int postion) {
            if (getActivity() instanceof RentCarSpecialCarSearchActivity)
                ((RentCarSpecialCarSearchActivity) getActivity()).sysTravleType(postion);
        }
    };
    /**
     * Must be non-null for a query to proceed, but the name and phone that get validated are read
     * from the first contact in SpecialCache, not from this field.
     */
    Contact item = null;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are injected into root here, so the @ViewInject fields can be used only after this
        // point.
        View root = inflater.inflate(R.layout.meet_train_fragment, container, false);
        x.view().inject(this, root);
        beginTransaction = getChildFragmentManager().beginTransaction();
        // In B2G mode the travel-policy fragment is placed into the VIP container with TYPE 23,
        // and cfi is given to it for callbacks.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            fragment = new VipTravelFragment();

            Bundle b = new Bundle();
            b.putInt("TYPE", 23);
            fragment.setArguments(b);
            fragment.setFragmentinterface(cfi);
            beginTransaction.replace(R.id.meet_train_car_vip_layout, fragment);
            beginTransaction.commit();
        }

        // Registers this page's root with the pager at index pos; the pager is null when the
        // no-arg constructor was used.
        if (viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(root, pos);
        }

        return root;
    }
    /**
     * Request code for the departure station list.
     */
    private static final int TRAIN_GROUND = 212;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bar buttons' inner text views are cached here so the refresh methods can write to
        // them directly.
        meet_train_rental_time_select_hh_mm = car_time_hh_mm.getTextView();
        meet_train_select_tv = meet_train_address_lly.getTextView();
        meet_train_select_tv.setHint("请选择出发火车站");
        meet_train_area_select_tv = meet_train_where_go_tv.getTextView();
        meet_train_area_select_tv.setHint("您要去哪儿");
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(meet_train_car_vip_layout, true);
        } else {
            SetViewUtils.setVisible(meet_train_car_vip_layout, false);
        }

        // jump must be read before initView, which uses the preset DATE only when jump is 4; the
        // default is 2.
        jump = getActivity().getIntent().getIntExtra("JUMP_TO", 2);

        // With TYPE 3 the destination comes from the "MeetTrainPoi" extra, and for any other value
        // (default 1) from "HotelPoi".
        int type = getActivity().getIntent().getIntExtra("TYPE", 1);
        if (3 == type) {
            arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("MeetTrainPoi");
        } else {
            arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
        }
        if (arrivePoi != null)
            SetViewUtils.setView(meet_train_area_select_tv, arrivePoi.getPnm());
        initView();
        initControl();
    }

    /**
     * Rebuilds the embedded fragment on every call in B2G mode; commitAllowingStateLoss lets the
     * host call this after state is saved without the commit throwing.
     */
    public void refreshVipView() {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(meet_train_car_vip_layout, true);
            fragment = new VipTravelFragment();
            Bundle b = new Bundle();
            b.putInt("TYPE", 23);
            fragment.setArguments(b);
            fragment.setFragmentinterface(cfi);
            getChildFragmentManager().beginTransaction().replace(R.id.meet_train_car_vip_layout, fragment).commitAllowingStateLoss();
        } else {
            SetViewUtils.setVisible(meet_train_car_vip_layout, false);
        }
    }

    /**
     * Only pushes a change when the position differs; position 1 maps to true and any other value
     * to false.
     */
    public void refreshTravleType(int position) {
        if (fragment != null && fragment.getTravelType() != position) {
            fragment.setTravel(1 == position ? true : false);
        }
    }

    public void refreshTravleItems(String items) {
        if (fragment != null)
            fragment.setTravelitemsText(items);
    }

    /**
     * Hides the chooser icon and removes the click listener, so the passenger can no longer be
     * changed; a later initControl call would re-attach it.
     */
    public void setChooseImgGone() {
        SetViewUtils.setVisible(meet_train_query_person_icon, false);
        meet_train_query_person_layout.setOnClickListener(null);
    }

    /**
     * Picks the initial use time: the intent's DATE when jump is 4 and it is not blank, otherwise
     * a time derived from now.
     */
    private void initView() {
        String cfsj = "";
        if (4 == jump) {
            cfsj = getActivity().getIntent().getStringExtra("DATE");
        }
        if (StringUtils.isNotBlank(cfsj)) {
            chooseday = cfsj;
        } else {
            String currentHourMin = VeDate.getTimeHourMin();
            /**
             * 用车时间为当前时间向上取整到10分钟后再延后60分钟 例如当前时间为6:18分，用车时间为7:20
             */
            chooseday = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
            // Rounds up to the next ten minutes from the last digit of the minute. For example, at
            // 6:18 the digit 8 adds 10-8=2 minutes to give 6:20, then 60 more gives 7:20; at 6:20
            // only the 60 minutes are added, giving 7:20.
            if (!currentHourMin.endsWith("0")) {
                int min = Integer.parseInt(currentHourMin.substring(currentHourMin.length() - 1, currentHourMin.length()));
                chooseday = VeDate.getPreTime(chooseday, 10 - min);
            }
            chooseday = VeDate.getPreTime(chooseday, 60);
        }
        refreshchoosedateviewShow();
    }

    /**
     * Takes a station-like location from the host, keeps it as the destination fallback, and
     * copies its coordinates (both pairs), station id, city code, station code and names into
     * hzldx; a null argument changes nothing.
     */
    public void refreshNearbySite(Dzdx dx) {
        if (dx != null) {
            locationResponse = dx;
            hzldx.setZdgdjd(dx.getCzgdjd());
            hzldx.setZdgdwd(dx.getCzgdwd());
            hzldx.setZdjd(dx.getCzjd());
            hzldx.setZdwd(dx.getCzwd());
            hzldx.setZdid(dx.getCzzdid());
            hzldx.setCsbh(dx.getCsbh());
            hzldx.setZdbh(dx.getZzbm());
            hzldx.setZdmc(dx.getZzmc());
            hzldx.setZdcs(dx.getCsmc());
            refreshTrainInfo(dx.getZzmc());
        }
    }

    /**
     * Location built from the departure station. It is passed to the destination search as
     * "cfddx", and as "ZDDX" when no arrivePoi exists.
     */
    Dzdx arrDzdx;

    /**
     * Only fills the destination when none is set, so a user choice is not overwritten; it works
     * on a clone of dx rather than the caller's object.
     */
    public void refreshArrivePlace(Dzdx dx) {
        if (dx != null && arrivePoi == null) {
            arrDzdx = dx.clone();
            arrivePoi = arrDzdx.changeTo();
            SetViewUtils.setView(meet_train_area_select_tv, dx.getDbm());
        }
    }


    /**
     * Adds the station suffix unless it is already present, e.g. "北京" becomes "北京火车站" while
     * "北京西火车站" stays as is; name must be non-null.
     */
    public void refreshTrainInfo(String name) {
        if (!name.contains("火车站")) {
            name += "火车站";
        }
        SetViewUtils.setView(meet_train_select_tv, name);
    }

    /**
     * Same steps as the TRAIN_GROUND result: the station's GCJ-02 pair goes into arrDzdx's gd
     * fields, and its BD-09 conversion goes into lon/lat only when both values are non-blank and
     * two numbers come back; otherwise lon/lat keep their earlier values.
     */
    public void refreshDepartTrainData(HzlBen bdx) {
        if (bdx != null) {
            hzldx = bdx;
            if (arrDzdx == null) {
                arrDzdx = new Dzdx();
            }
            arrDzdx.setGdlon(hzldx.getZdgdjd());
            arrDzdx.setGdlat(hzldx.getZdgdwd());
            if (StringUtils.isNotBlank(hzldx.getZdgdjd()) && StringUtils.isNotBlank(hzldx.getZdgdwd())) {
                Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(hzldx.getZdgdjd()), Double.parseDouble(hzldx.getZdgdwd()));
                if (loca != null && loca.length == 2) {
                    arrDzdx.setLon(String.valueOf(loca[0]));
                    arrDzdx.setLat(String.valueOf(loca[1]));
                }
            }
            arrDzdx.setCsbh(hzldx.getCsbh());
            arrDzdx.setCsmc(hzldx.getZdcs());
            refreshTrainInfo(hzldx.getZdmc());
        }
    }

    private void refreshchoosedateviewShow() {
        // Parses chooseday with the "yyyy-MM-dd HH:mm" pattern, so every writer of chooseday must
        // keep that format.
        String mDate = FormatUtils.formatDateShwo(chooseday, "yyyy-MM-dd HH:mm", false, true, true, true);
        SetViewUtils.setView(meet_train_rental_time_select_hh_mm, mDate);
    }

    int jump;
    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;

    /**
     * Used when the fragment lives in a pager page; pos is the index passed back to the pager in
     * onCreateView.
     */
    public MeetTrainFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        this();
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;
    }

    /**
     * Android re-creates fragments through the public no-arg constructor; such instances have no
     * pager and pos stays 0.
     */
    public MeetTrainFragment() {
        super();
    }


    public void initControl() {
        car_time_hh_mm.setOnClickListener(this);
        meet_train_address_lly.setOnClickListener(this);
        meet_train_where_go_tv.setOnClickListener(this);
        meet_train_query_tv.setOnClickListener(this);
        meet_train_query_person_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.meet_train_car_time_hh_mm:
                // The number from TrainLogic is parsed on each click and passed to the picker on
                // both its first showing and later refreshes.
                int rqxz = Integer.parseInt(TrainLogic.getYdrq());
                if (pickerView == null) {
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择",
                            rqxz, 2, "",
                            false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(String timeString, String timeString1) {
                                    // The second string from the picker becomes chooseday and is
                                    // then shown in formatted form.
                                    chooseday = timeString1;
                                    refreshchoosedateviewShow();
                                }
                            });
                    pickerView.show();
                } else {
                    pickerView.refreshChooseTime(rqxz, 2, chooseday);
                    pickerView.show();
                }
                break;
            case R.id.meet_train_address:
                // The station list returns its choice under "hzldx" with request code
                // TRAIN_GROUND.
                startActivityForResult(new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type","2").putExtra("cplx", "100003").putExtra("model", 2).putExtra("tittle","出发车站"), TRAIN_GROUND);
                break;
            case R.id.meet_train_where_go:
                Intent intents = new Intent(getActivity(), RentCarSearchActivity.class);
                // The destination screen gets "ZDDX" by preference: arrivePoi converted, then
                // arrDzdx, then locationResponse.
                if (arrivePoi != null) {
                    intents.putExtra("ZDDX", arrivePoi.changeToDzdx());
                } else {
                    if (arrDzdx != null) {
                        intents.putExtra("ZDDX", arrDzdx);
                    } else
                        intents.putExtra("ZDDX", locationResponse);
                }
                if (arrDzdx != null) {
                    intents.putExtra("cfddx", arrDzdx);
                } else
                    intents.putExtra("cfddx", locationResponse);
                startActivityForResult(intents, ADDRESS);
                break;
            case R.id.meet_train_query_person_layout:
                // A logged-in member whose status is "0" gets the login dialog; other logged-in
                // members open the contact selector limited to one person and seeded with the
                // current choice; guests go to the login screen.
                if ((!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN))) {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                        break;
                    } else {
                        i = new Intent(v.getContext(), SelectCommonContactsActivity.class);
                        i.putExtra("MODEL", 23);
                        i.putExtra("MAXCOUNT", 1);
                        i.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
                        startActivityForResult(i, JUMP_CHOOSE_PERSON);
                    }
                } else {
                    i = new Intent(v.getContext(), VeApplication.getInitLoginClass());
                    startActivityForResult(i, LOGIN_CHOOSE_PERSON);
                }
                break;
            case R.id.meet_train_query:
                // In B2G mode an incomplete travel form ends the click with no toast from this
                // code.
                if ("B2G".equals(VeApplication.getAppTravelType())) {// B2G类型判断
                    if (fragment.booleanTravelInfoIsComplete()) {
                        fragment.getContact();
                        travelInfo = CacheB2GData.getCurrenttravelinfo();
                    } else {
                        return;
                    }
                }
                // Checks run in order: departure text, destination text, passenger, member status,
                // passenger name and phone, request time, then distance; the first failure shows a
                // toast and stops.
                if (StringUtils.isNotBlank(meet_train_select_tv.getText().toString())) {
                    if (StringUtils.isNotBlank(meet_train_area_select_tv.getText().toString())) {
                        if (item != null) {
                            if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                            } else {
                                // 校验乘车人姓名
                                String chengkeName = (CheckColumn.checkOrderEditName(SpecialCache.getInstance().getChoosesContact()
                                        .get(0).getName()));
                                if (StringUtils.isNotBlank(chengkeName)) {
                                    ToastUtils.Toast_default("乘车人" + chengkeName);
                                    return;
                                }

                                boolean b = CheckColumn.checkPhone(SpecialCache.getInstance().getChoosesContact()
                                        .get(0).getPhone());
                                if (!b) {
                                    ToastUtils.Toast_default("乘车人手机号码格式有误");
                                    return;
                                }

                                // Must run before the request is read, because it resets the
                                // shared request and fills it from the current fields.
                                formatRequstData();
                                SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
                                if (request.checkTime()) {
                                    // Both coordinate pairs are the departure station's gd values
                                    // and the destination's lon/lat, as set by formatRequstData.
                                    double distance = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()),
                                            Double.parseDouble(request.getCfwd()),
                                            Double.parseDouble(request.getMdjd()),
                                            Double.parseDouble(request.getMdwd()));
                                    if (distance <= 300.0) {
                                        // Proceeds only when the server reports no unpaid order;
                                        // it then sets the cache flag to 2 before leaving this
                                        // screen.
                                        RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {

                                            @Override
                                            public void callback(boolean isHas) {
                                                if (!isHas) {
                                                    cache.setFlg(2);
                                                    // In B2G mode with search type 1 on the special-car
                                                    // host, the host first fetches the trip standard for
                                                    // product "100003"; in every other case the model
                                                    // list opens directly.
                                                    if (getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals(VeApplication
                                                            .getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                                                        ((RentCarSpecialCarSearchActivity)getActivity()).getTripStandard(2, "100003");

                                                    } else {
                                                        startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                    }
                                }

                            }
                        } else {
                            ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                        }
                    } else {
                        ToastUtils.Toast_default("请选择到达地点");
                    }
                } else {
                    ToastUtils.Toast_default("请选择出发车站");
                }
                break;
        }
    }

    /**
     * Request codes for the contact selector and the login screen.
     */
    private static final int JUMP_CHOOSE_PERSON = 400;
    private static final int LOGIN_CHOOSE_PERSON = 119;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every case in the switch needs a result intent; the login callback below runs even
        // without one and assumes the host is a RentCarSpecialCarSearchActivity.
        if (data != null)
            switch (requestCode) {
                case JUMP_CHOOSE_PERSON:
                    // The chosen list replaces the cached contacts, and the host is told so it can
                    // refresh the passenger display.
                    List<Contact> chooses = (List<Contact>) data.getSerializableExtra("contacts");
                    if (chooses != null) {
                        SpecialCache.getInstance().setChoosesContact(chooses);
                        if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                            ((RentCarSpecialCarSearchActivity) getActivity()).sysChoosePerson();
                        }
                    }
                    break;
                case TRAIN_GROUND:
                    HzlBen bdx = (HzlBen) data.getSerializableExtra("hzldx");
                    if (bdx != null) {
                        // A station in a different city, or a first pick with no city code yet,
                        // clears the destination. For example, old code "A" and new code "B"
                        // clears it, while the same code keeps it.
                        if (StringUtils.isBlank(hzldx.getCsbh()) || !hzldx.getCsbh().equals(bdx.getCsbh())) {
                            SetViewUtils.setView(meet_train_area_select_tv, "");
                            arrivePoi = null;
                        }
                        hzldx = bdx;
                        if (arrDzdx == null) {
                            arrDzdx = new Dzdx();
                        }
                        arrDzdx.setGdlon(hzldx.getZdgdjd());
                        arrDzdx.setGdlat(hzldx.getZdgdwd());
                        if (StringUtils.isNotBlank(hzldx.getZdgdjd()) && StringUtils.isNotBlank(hzldx.getZdgdwd())) {
                            Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(hzldx.getZdgdjd()), Double.parseDouble(hzldx.getZdgdwd()));
                            if (loca != null && loca.length == 2) {
                                arrDzdx.setLon(String.valueOf(loca[0]));
                                arrDzdx.setLat(String.valueOf(loca[1]));
                            }
                        }
                        arrDzdx.setCsbh(hzldx.getCsbh());
                        arrDzdx.setCsmc(hzldx.getZdcs());
                        refreshTrainInfo(hzldx.getZdmc());
                    }

                    break;
                case ADDRESS:
                    // The destination search returns a HotelPoi under "POI"; a null value leaves
                    // everything unchanged.
                    HotelPoi poi = (HotelPoi) data.getSerializableExtra("POI");
                    if (poi != null) {
                        arrivePoi = poi;
                        // When both city codes are known and differ, the departure label is
                        // prefixed with the station's city name; otherwise the plain station name
                        // is shown, provided a city code exists.
                        if (hzldx != null && StringUtils.isNotBlank(hzldx.getCsbh()) && StringUtils.isNotBlank(arrivePoi.getCsbh()) && !arrivePoi.getCsbh().equals(hzldx.getCsbh())) {
                            SetViewUtils.setView(meet_train_area_select_tv, arrivePoi.getCnm() + "-" + arrivePoi.getPnm());
                            refreshTrainInfo(hzldx.getZdcs() + "-" + hzldx.getZdmc());
                        } else {
                            SetViewUtils.setView(meet_train_area_select_tv, arrivePoi.getPnm());
                            if (hzldx != null && StringUtils.isNotBlank(hzldx.getCsbh())) {
                                refreshTrainInfo(hzldx.getZdmc());
                            }
                        }
                        SetViewUtils.setView(meet_train_area_select_tv, arrivePoi.getPnm());
                    }
                    break;
            }
        if (LOGIN_CHOOSE_PERSON == requestCode) {
            ((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();
        }
    }


    /**
     * Called by the host to reveal the tip text.
     */
    public void loadData() {
        meet_train_tip_tv.setVisibility(View.VISIBLE);
    }


    /**
     * cleanData runs first so that no field from an earlier search survives; jslx "100003" is the
     * same product code used for the station list and the trip standard.
     */
    private void formatRequstData() {
        SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
        request.cleanData();
        if (travelInfo != null) {
            request.setClsx(travelInfo.getTravelitems());
        }
        request.setJslx("100003");
        request.setYcsj(chooseday);
        if (hzldx != null) {
            // The gd pair feeds cfjd/cfwd (used by the distance check), while the raw zdjd/zdwd
            // pair feeds the bd fields.
            request.setCfjd(hzldx.getZdgdjd());
            request.setCfwd(hzldx.getZdgdwd());
            request.setCfd_bd_x(hzldx.getZdjd());
            request.setCfd_bd_y(hzldx.getZdwd());
            request.setCfcs(hzldx.getCsbh());
            request.setZddh(hzldx.getZdid());
            request.setCzkdh(hzldx.getCkdh());
            if (hzldx.getZdmc().contains("火车站")) {
                request.setJsfwsfd(hzldx.getZdmc());
            } else {
                request.setJsfwsfd(hzldx.getZdmc() + "火车站");
            }
            // The detailed departure address is the same suffixed station name as jsfwsfd.
            request.setCfxxdz(request.getJsfwsfd());
        }

        if (arrivePoi != null) {
            request.setJsfwmdd(arrivePoi.getPnm());
            request.setDdxxdz(arrivePoi.getDz());
            request.setMdcs(arrivePoi.getCsbh());
            request.setQyid(arrivePoi.getQybm());
            request.setMdjd(arrivePoi.getLon());
            request.setMdwd(arrivePoi.getLat());
            request.setMdd_bd_x(arrivePoi.getBdjd());
            request.setMdd_bd_y(arrivePoi.getBdwd());
        }

        // Reads the first cached contact, so at least one passenger must have been chosen before
        // this runs.
        request.setCkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
    }

    /**
     * Shows the name, then two spaces and the phone masked by CommonlyLogic when a phone exists; a
     * null item keeps the current display.
     */
    public void refreshChoosePerson(Contact item) {
        if (item != null) {
            this.item = item;
            StringBuilder result = new StringBuilder();
            result.append(item.getName());
            if (StringUtils.isNotBlank(item.getPhone())) {
                result.append("  " + CommonlyLogic.formatPhonejiamiShow(item.getPhone()));
            }
            SetViewUtils.setView(meet_train_query_person, result.toString());
        }
    }

    /**
     * 刷新差标显示
     */
    public void refreshTripStandardshow() {
        // Shows the clbz of the first gkjh entry when a response is cached; otherwise the
        // section's visibility is left unchanged.
        if (CacheB2GData.tripStandardResponse != null) {
            SetViewUtils.setVisible(travel_starand_lly, true);
            SetViewUtils.setView(travel_starand_tv,  CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
        }
    }
}
