/*
 * Books a car to a train station: the screen collects a pickup place, an arrival station, a
 * passenger and a use time, then fills the shared search request in SpecialCache and opens the car
 * model list. Pickup state is held in loactionResponse and goPoi, the station in
 * selectedTrainStation, and the passenger in item plus the SpecialCache contact list. The host
 * activity pushes data in through the public refresh methods, while the map, station list, contact
 * picker and login screens return data through onActivityResult. onCreateView embeds a use-time
 * child fragment and, for the B2G travel type, a travel-standard child fragment; the query click
 * validates the inputs, calls formatRequstData, checks the distance and any unpaid order, and then
 * moves on.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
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
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SendTrainFargment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult, so they must
     * stay distinct from each other.
     */
    private static final int ADDRESS = 0x283;// 上车地点
    private static final int TRAIN_GROUND = 18;// 火车站
    private static final int LOGIN_CHOOSE_PERSON = 0xa6;// 上下车登录
    private static final int JUMP_CHOOSE_PERSON = 400;// 上下车普通选人

    @ViewInject(R.id.send_train_query_person)
    private TextView send_train_query_person; // 选择乘车人
    /**
     * Child fragment that owns the chosen use time; formatRequstData copies its current field into
     * the request.
     */
    private UseCarTimeFragment useCarTimeFragment;
    /**
     * Arrival station, set from the station list result, refreshArriveTrainData or
     * refreshNearTrainbySite; it supplies every destination field of the request.
     */
    private HzlBen selectedTrainStation;
    /**
     * Pickup POI from the intent or the map screen; once non-null, refreshNearbySite stops
     * overwriting the pickup and refreshArriveTrainData leaves the pickup coordinates alone.
     */
    private HotelPoi goPoi;
    /**
     * Opened and committed once in onCreateView, so it carries both child fragments in a single
     * commit.
     */
    private FragmentTransaction beginTransaction;
    /**
     * Filled from CacheB2GData on query in B2G mode only; formatRequstData takes the travel items
     * from it when it is non-null.
     */
    CommonTravelInfo travelInfo = null;
    private CacheTrainCityCompose compose = new CacheTrainCityCompose();
    /**
     * 选择上车地点 - 城市
     */
    TextView send_train_select_tv;
    /**
     * 选择到达火车站
     */
    TextView send_train_area_select_tv;
    @ViewInject(R.id.send_train_address)
    BarButton send_train_address_lly;
    @ViewInject(R.id.send_train_where_go)
    BarButton send_train_where_go_lly;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
    LinearLayout travel_starand_lly;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
    TextView travel_starand_tv;

    VipTravelFragment fragment;
    @ViewInject(R.id.send_train_vip_layout)
    LinearLayout send_train_vip_layout;
    @ViewInject(R.id.send_train_query)
    SubmitButton send_train_query_btn;
    /**
     * loactionResponse starts as the cached location at construction, so a pickup exists before
     * the user picks anything; a POI or a nearby-site refresh replaces it later.
     */
    SpecialCache cache = SpecialCache.getInstance();
    Dzdx loactionResponse = cache.getLoactionResponse();

    @ViewInject(R.id.send_train_use_car_time)
    private LinearLayout send_train_use_car_time_lly;

    @ViewInject(R.id.send_train_tip)
    TextView send_train_tip_tv;

    private CacheTrainCityCompose cacheTrainCity = new CacheTrainCityCompose();
    /**
     * Handed to the travel-standard child fragment; only a travel type change is forwarded, and
     * only when the host is RentCarSpecialCarSearchActivity.
     */
    CommonFragmentInterface travelFragmentCallback = new CommonFragmentInterface() {

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo mTravelXckzInfo) {

        }

        @Override
        public void refreshTravelType(int position) {
            if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                ((RentCarSpecialCarSearchActivity) getActivity())
                        .sysTravleType(position);
            }

        }

        @Override
        public void againGetTravelStandPrice() {

        }

    };

    /**
     * Read from the JUMP_TO extra with default 2; when it is 5, the DATE extra is passed to the
     * time fragment and both automatic nearby refreshes are skipped.
     */
    int jump;
    String chooseTime;

    @ViewInject(R.id.send_train_query_person_layout)
    private RelativeLayout send_train_query_person_layout;

    @ViewInject(R.id.send_train_query_person_icon)
    ImageView send_train_query_person_icon;

    private boolean isFirst = true;


    public SendTrainFargment() {

    }

    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;

    /**
     * Stores the pager and page index so onCreateView can register the inflated view for that
     * page; a fragment recreated through the no-argument constructor has a null pager, which is
     * why onCreateView checks it.
     */
    @SuppressLint("ValidFragment")
    public SendTrainFargment(ViewPagerForScrollView viewpage, int pos) {
        this();
        viewPagerForScrollView = viewpage;
        this.pos = pos;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_train_fargment, container, false);
        // Injection must run before initControl and before the container check below, because
        // every @ViewInject field is null until then.
        x.view().inject(this, view);

        jump = getActivity().getIntent().getIntExtra("JUMP_TO", 2);
        if (5 == jump) {
            chooseTime = getActivity().getIntent().getStringExtra("DATE");
        }
        beginTransaction = getChildFragmentManager().beginTransaction();
        //时间
        useCarTimeFragment = new UseCarTimeFragment(2);
        // The time fragment receives jump and DATE so it can take a preset date when jump is 5;
        // otherwise DATE is null.
        Bundle bundle = new Bundle();
        bundle.putInt("jump",jump);
        bundle.putString("DATE",chooseTime);
        useCarTimeFragment.setArguments(bundle);
        // The fragment was just created, so it is never added yet; any views already in the
        // container are cleared before the replace.
        if(!useCarTimeFragment.isAdded()) {
            if(send_train_use_car_time_lly.getChildCount()>0) {
                send_train_use_car_time_lly.removeAllViews();
            }
            beginTransaction.replace(R.id.send_train_use_car_time, useCarTimeFragment);
        }
        // The travel-standard fragment is created only for B2G; type 23 and the callback match the
        // values refreshVipView uses when it rebuilds it.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            fragment = new VipTravelFragment();
            Bundle argums = new Bundle();
            argums.putInt("TYPE", 23);
            fragment.setArguments(argums);
            fragment.setFragmentinterface(travelFragmentCallback);
            beginTransaction.replace(R.id.send_train_vip_layout, fragment);
        }
        beginTransaction.commit();
        initControl();
        if(viewPagerForScrollView!=null){
            viewPagerForScrollView.setObjectForPosition(view,pos);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text fields are taken from the BarButtons here, so the refresh methods that write to
        // them need onViewCreated to have run first.
        send_train_select_tv = send_train_address_lly.getTextView();
        send_train_select_tv.setHint("在哪儿上车");

        send_train_area_select_tv = send_train_where_go_lly.getTextView();
        send_train_area_select_tv.setHint("请选择到达火车站");
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(send_train_vip_layout, true);
        } else {
            SetViewUtils.setVisible(send_train_vip_layout, false);
        }
        // With a TYPE extra of 3 the POI is read from SendTrainPoi, otherwise from HotelPoi; a POI
        // found either way becomes the pickup and shows its name.
        int type = getActivity().getIntent().getIntExtra("TYPE", 1);
        if (3 == type) {
            goPoi = (HotelPoi) getActivity().getIntent().getSerializableExtra(
                    "SendTrainPoi");
        } else {
            goPoi = (HotelPoi) getActivity().getIntent().getSerializableExtra(
                    "HotelPoi");
        }
        if (goPoi != null) {
            loactionResponse = goPoi.changeToDzdx();
            SetViewUtils.setView(send_train_select_tv, goPoi.getPnm());
        }
    }

    /**
     * Hides the passenger icon and removes the row's listener, so the passenger can no longer be
     * changed from this screen.
     */
    public void setChooseImgGone() {

        SetViewUtils.setVisible(send_train_query_person_icon, false);
        send_train_query_person_layout.setOnClickListener(null);

    }

    /**
     * Rebuilds the travel-standard fragment on each call; commitAllowingStateLoss lets this run
     * even after the host's state has been saved.
     */
    public void refreshVipView() {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(send_train_vip_layout, true);
            fragment = new VipTravelFragment();
            Bundle argums = new Bundle();
            argums.putInt("TYPE", 23);
            fragment.setArguments(argums);
            fragment.setFragmentinterface(travelFragmentCallback);
            getChildFragmentManager().beginTransaction().replace(R.id.send_train_vip_layout, fragment)
                    .commitAllowingStateLoss();
        } else {
            SetViewUtils.setVisible(send_train_vip_layout, false);
        }
    }

    /**
     * Only acts when the child reports a different type; position 1 is passed on as true and any
     * other value as false.
     */
    public void refreshTravleType(int position) {
        if (fragment != null) {
            if (fragment.getTravelType() != position) {
                fragment.setTravel(1 == position);
            }
        }
    }

    public void refreshTravleItems(String travelitemsText) {
        if (fragment != null) {
            fragment.setTravelitemsText(travelitemsText);
        }
    }

    /**
     * Applies a located pickup only when no POI was chosen and jump is not 5, and shows the
     * location's getDbm text as the pickup.
     */
    public void refreshNearbySite(Dzdx locationResponse) {

        if (null != locationResponse && null == goPoi && 5 != jump) {
            loactionResponse = locationResponse.clone();
            SetViewUtils.setView(send_train_select_tv, locationResponse.getDbm());
        }
    }



    /**
     * Copies the nearby station fields from a Dzdx into the HzlBen, for example Czgdjd into Zdgdjd
     * and Zzmc into Zdmc; an existing station object is reused and overwritten rather than
     * replaced.
     */
    public void refreshNearTrainbySite(Dzdx locationResponse) {
        //火车站
        if (null != locationResponse && 5 != jump) {
            if (null == selectedTrainStation) {
                selectedTrainStation = new HzlBen();
            }
            selectedTrainStation.setZdgdjd(locationResponse.getCzgdjd());
            selectedTrainStation.setZdgdwd(locationResponse.getCzgdwd());
            selectedTrainStation.setZdjd(locationResponse.getCzjd());
            selectedTrainStation.setZdwd(locationResponse.getCzwd());
            selectedTrainStation.setZdid(locationResponse.getCzzdid());
            selectedTrainStation.setCsbh(locationResponse.getCsbh());
            selectedTrainStation.setZdbh(locationResponse.getZzbm());
            selectedTrainStation.setZdmc(locationResponse.getZzmc());
            selectedTrainStation.setZdcs(locationResponse.getCsmc());
            refreshTrainInfo(locationResponse.getZzmc());
        }
    }

    /**
     * Appends the station suffix only when it is missing: "X" becomes "X火车站", while "X火车站" stays
     * as it is; trainInfo must not be null.
     */
    public void refreshTrainInfo(String trainInfo) {
        if (!trainInfo.contains("火车站")) {
            trainInfo += "火车站";
        }
        SetViewUtils.setView(send_train_area_select_tv, trainInfo);
    }

    /**
     * Takes a station chosen elsewhere; the pickup text is cleared when the station's city code
     * differs from the pickup's, so a pickup from another city is not kept on screen.
     */
    public void refreshArriveTrainData(HzlBen hzl) {
        if (null != hzl) {
            selectedTrainStation = hzl;
            if (null == loactionResponse) {
                loactionResponse = new Dzdx();
            }
            if (null == loactionResponse || !selectedTrainStation.getCsbh().equals(loactionResponse.getCsbh())) {
                SetViewUtils.setView(send_train_select_tv, "");
            }
            // Without a user-chosen POI, the pickup is moved onto the station: its GCJ-02 (Gaode)
            // coordinates are stored as they are, and a BD-09 (Baidu) pair is derived for lon and
            // lat.
            if (null == goPoi) {
                loactionResponse.setGdlon(selectedTrainStation.getZdgdjd());
                loactionResponse.setGdlat(selectedTrainStation.getZdgdwd());
                // 高德坐标转换为百度坐标
                if (StringUtils.isNotBlank(selectedTrainStation.getZdgdjd()) && StringUtils.isNotBlank(selectedTrainStation.getZdgdwd())) {
                    // The conversion runs only when both strings are non-blank; parseDouble throws
                    // on text that is not a number.
                    Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(selectedTrainStation.getZdgdjd()), Double.parseDouble(selectedTrainStation.getZdgdwd()));
                    if (null != loca && loca.length == 2) {
                        loactionResponse.setLon(String.valueOf(loca[0]));
                        loactionResponse.setLat(String.valueOf(loca[1]));
                    }
                }
                loactionResponse.setCsbh(selectedTrainStation.getCsbh());
                loactionResponse.setCsmc(selectedTrainStation.getZdcs());
            }
            refreshTrainInfo(selectedTrainStation.getZdmc());
        }

    }

    /**
     * Called from onCreateView after injection; this one fragment handles all four clicks in
     * onClick.
     */
    public void initControl() {
        //选择上车地点
        send_train_address_lly.setOnClickListener(this);
        //选择火车站
        send_train_where_go_lly.setOnClickListener(this);

        send_train_query_btn.setOnClickListener(this);

        send_train_query_person_layout.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 上车地点点击事件
            case R.id.send_train_address:
                // The map screen receives the current pickup, and its chosen POI comes back under
                // ADDRESS.
                Intent intents = new Intent(getActivity(), RentCarSpecialCarMapActivity.class);
                intents.putExtra("NearLocationResponse", loactionResponse);
                startActivityForResult(intents, ADDRESS);
                break;

            // 车辆去向点击事件
            case R.id.send_train_where_go:
                // The station list result comes back under TRAIN_GROUND with the station in the
                // hzldx extra; 100004 is the same product code that formatRequstData sets as jslx.
                startActivityForResult(
                        new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type", "2").putExtra("cplx", "100004")
                                .putExtra("model", 2).putExtra("tittle", "到达车站"), TRAIN_GROUND);
                break;

            case R.id.send_train_query_person_layout:
                // A logged-in member whose status is "0" gets the login dialog instead of the
                // picker; others pick exactly one contact, with the current choice preselected.
                if (!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                        return;
                    }
                    Intent ii = new Intent(v.getContext(), SelectCommonContactsActivity.class);
                    ii.putExtra("MODEL", 23);
                    ii.putExtra("MAXCOUNT", 1);
                    ii.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());
                    startActivityForResult(ii, JUMP_CHOOSE_PERSON);
                } else {
                    // A visitor who is not logged in is sent to the login screen; its return is
                    // handled by the LOGIN_CHOOSE_PERSON branch of onActivityResult.
                    Intent ii = new Intent(v.getContext(), VeApplication.getInitLoginClass());
                    startActivityForResult(ii, LOGIN_CHOOSE_PERSON);
                }

                break;
            case R.id.send_train_query:
                // In B2G mode the query stops without a toast when the travel info is incomplete;
                // otherwise the travel info is read from CacheB2GData after getContact.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    if (!fragment.booleanTravelInfoIsComplete()) {
                        return;
                    }
                    fragment.getContact();
                    travelInfo = CacheB2GData.getCurrenttravelinfo();
                }

                // The checks run in order: pickup text, station text, passenger, member status,
                // passenger name, then phone; only the first check that fails shows its toast.
                if (StringUtils.isNotBlank(send_train_select_tv.getText().toString())) {
                    if (StringUtils.isNotBlank(send_train_area_select_tv.getText().toString())) {
                        if (item != null) {
                            if (CacheLoginMemberInfo.isLogin()
                                    && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                                return;
                            }

                            // Reads the first cached contact, so that list must be non-empty
                            // whenever item is set; a blank result from the name check means the
                            // name passed, and any other text is the error shown.
                            String checkPerson = CheckColumn.checkOrderEditName(SpecialCache.getInstance()
                                    .getChoosesContact().get(0).getName());
                            if (StringUtils.isBlank(checkPerson)) {
                                String checkPhone = SpecialCache.getInstance()
                                        .getChoosesContact().get(0).getPhone();

                                boolean isOpen = CheckColumn.checkPhone(checkPhone);
                                if (isOpen) {
                                    // formatRequstData writes into the cached request, and the
                                    // same object is then read back for the checks that follow.
                                    formatRequstData();
                                    final SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
                                    if (request.checkTime()) {
                                        // The distance runs from the origin's Gaode coordinates to
                                        // the station's; a result of 300.0 or less proceeds, and
                                        // anything larger only shows the warning toast.
                                        double distance = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()), Double.parseDouble(request.getMdjd()), Double.parseDouble(request.getMdwd()));
                                        if (distance <= 300.0) {
                                            // The unpaid-order check answers asynchronously; only
                                            // with no unpaid order does it set flag 2 and go on to
                                            // either the trip-standard request or the model list.
                                            RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {
                                                @Override
                                                public void callback(boolean isHas) {
                                                    if (!isHas) {
                                                        cache.setFlg(2);
                                                        // The trip-standard step replaces the model list
                                                        // only for a search activity host in B2G mode with
                                                        // search type 1.
                                                        if (getActivity() instanceof RentCarSpecialCarSearchActivity
                                                                && "B2G".equals(VeApplication.getAppTravelType())
                                                                && CacheB2GData.getSearchType() == 1) {
                                                            ((RentCarSpecialCarSearchActivity) getActivity()).getTripStandard(2, "100004");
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
                                } else {
                                    ToastUtils.Toast_default("乘车人手机号码格式有误");
                                }

                            } else {
                                ToastUtils.Toast_default("乘车人" + checkPerson);
                            }
                        } else {
                            ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                        }
                    } else {
                        ToastUtils.Toast_default("请选择到达车站");
                    }
                } else {
                    ToastUtils.Toast_default("请选择出发地点");
                }
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent skips the whole switch, but the login branch below still runs.
        if (data != null) {
            switch (requestCode) {
                case ADDRESS:
                    // A returned POI replaces both goPoi and loactionResponse, so from then on the
                    // nearby-site refresh no longer changes the pickup.
                    HotelPoi choosePoi = (HotelPoi) data.getSerializableExtra(
                            "POI");
                    if (null != choosePoi) {
                        goPoi = choosePoi;
                        loactionResponse = goPoi.changeToDzdx();
                        SetViewUtils.setView(send_train_select_tv, goPoi.getPnm());
                    }

                    break;
                case TRAIN_GROUND:
                    // 目的地车站返回数据
                    selectedTrainStation = (HzlBen) data.getSerializableExtra("hzldx");
                    // When both city codes are known and differ, the pickup text becomes
                    // "city-address"; otherwise it shows the address alone, and only when the
                    // pickup city is known.
                    if (null != loactionResponse && StringUtils.isNotBlank(loactionResponse.getCsbh())
                            && StringUtils.isNotBlank(selectedTrainStation.getCsbh())
                            && !selectedTrainStation.getCsbh().equals(loactionResponse.getCsbh())) {
                        refreshTrainInfo(selectedTrainStation.getZdcs() + "-" + selectedTrainStation.getZdmc());
                        SetViewUtils.setView(send_train_select_tv, loactionResponse.getCsmc() + "-" + loactionResponse.getDz());
                    } else {
                        refreshTrainInfo(selectedTrainStation.getZdmc());
                        if (null != loactionResponse && StringUtils.isNotBlank(loactionResponse.getCsbh())) {
                            SetViewUtils.setView(send_train_select_tv, loactionResponse.getDz());
                        }
                    }

                    refreshTrainInfo(selectedTrainStation.getZdmc());
                    break;
                case JUMP_CHOOSE_PERSON:
                    //选择联系人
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

        // Runs on any login return, whatever the result code or data; the host must be
        // RentCarSpecialCarSearchActivity, or the cast throws ClassCastException.
        if (LOGIN_CHOOSE_PERSON == requestCode) {

            ((RentCarSpecialCarSearchActivity) getActivity()).loginedRequ();

        }

    }

    /**
     * 显示提示
     */
    public void loadData() {
        // Only ever shows the tip; nothing in this class hides it again.
        send_train_tip_tv.setVisibility(View.VISIBLE);
    }

    private void formatRequstData() {
        // cleanData runs first so that fields from an earlier search cannot carry over into this
        // one.
        SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
        request.cleanData();
        if (null != travelInfo) {
            request.setClsx(travelInfo.getTravelitems());
        }
        // The origin comes from loactionResponse's Gaode coordinates, which the query's distance
        // check parses as numbers.
        request.setJslx("100004");
        if (null != loactionResponse) {
            request.setCfjd(loactionResponse.getGdlon());
            request.setCfwd(loactionResponse.getGdlat());
            request.setCfcs(loactionResponse.getCsbh());
            request.setQyid(loactionResponse.getQybm());
            request.setJsfwsfd(loactionResponse.getDbm());
            request.setCfxxdz(loactionResponse.getDz());
            request.setCfd_bd_x(loactionResponse.getLon());
            request.setCfd_bd_x(loactionResponse.getLon());
        }
        // The station name gets the same suffix rule as refreshTrainInfo, and ddxxdz copies that
        // final name; the Gaode coordinates fill mdjd and mdwd, and the Baidu ones fill mdd_bd_x
        // and mdd_bd_y.
        if (null != selectedTrainStation) {
            if (selectedTrainStation.getZdmc().contains("火车站")) {
                request.setJsfwmdd(selectedTrainStation.getZdmc());
            } else {
                request.setJsfwmdd(selectedTrainStation.getZdmc() + "火车站");
            }
            request.setMdcs(selectedTrainStation.getCsbh());
            request.setMdjd(selectedTrainStation.getZdgdjd());
            request.setMdwd(selectedTrainStation.getZdgdwd());
            request.setZddh(selectedTrainStation.getZdid());
            request.setCzkdh(selectedTrainStation.getCkdh());
            request.setDdxxdz(request.getJsfwmdd());
            request.setMdd_bd_x(selectedTrainStation.getZdjd());
            request.setMdd_bd_y(selectedTrainStation.getZdwd());
        }
        // Needs at least one cached contact; the use time is copied from the child fragment's
        // current field.
        request.setCkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
        request.setYcsj(useCarTimeFragment.current);
    }

    /**
     * Passenger set by refreshChoosePerson; the query refuses to continue while it is null.
     */
    Contact item = null;

    /**
     * Shows the name, followed by two spaces and the masked phone when a phone exists; for example
     * a contact with a blank phone shows the name alone. A null contact leaves both the view and
     * item unchanged.
     */
    public void refreshChoosePerson(Contact contact){
        if (contact != null) {
            this.item = contact;
            StringBuilder result = new StringBuilder();
            result.append(contact.getName());
            if (StringUtils.isNotBlank(contact.getPhone())) {
                result.append("  " + CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
            }
            SetViewUtils.setView(send_train_query_person, result.toString());
        }
    }

    /**
     * Shows clbz from the first gkjh entry when a trip-standard response is cached, so that list
     * must be non-empty; with no response the row is left as it is.
     */
    public void refreshTripStandardshow() {
        if (CacheB2GData.tripStandardResponse != null) {
            SetViewUtils.setVisible(travel_starand_lly, true);
            SetViewUtils.setView(travel_starand_tv, CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
        }
    }
}
