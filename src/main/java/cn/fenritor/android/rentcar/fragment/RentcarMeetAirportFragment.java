/*
 * Builds the airport pickup search form and submits it. The form holds a departure terminal,
 * filled from the cached location or picked from a terminal list, plus a drop-off place, an
 * optional flight and a ride time. onViewCreated fills the default terminal and time and attaches
 * the contact child fragment. onClick opens pickers for results, and onActivityResult stores their
 * answers in cchzl, arrDzdx, arrivePoi and dynamicBen. On search, formatRequstData copies these
 * into the cached SearchCarProductListRequest before the distance check reads its coordinates
 * back, so that call must come first.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import cn.fenritor.android.rentcar.activity.RentcarChooseFlightDynamicActicity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 接送机
 */
public class RentcarMeetAirportFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the drop-off place picker; onActivityResult reads a HotelPoi from the
     * "HotelPoi" extra for it.
     */
    public static final int ADDRESS_NUM = 0x201;//目的地地址

    /**
     * Request code for the terminal list; its result carries an HzlBen under the "hzldx" extra.
     */
    public static final int AIRPORT_GROUND = 0x6f;//出发机场

    public static final int NOW_DAY = 0x21f;//当前时间

    public static final int JUMP_CHOOSE_PERSON = 0x190;//选择联系人

    public static final String CHOOSE_DATE = "CHOOSE_DATE";

    private static final int LOGIN_CHOOSE_PERSON = 18;//登录后选择联系人

    @ViewInject(R.id.rentcar_meetsent_sirport_btn)
    Button button;//搜索
    @ViewInject(R.id.relate_layout)
    LinearLayout relate_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_departrue_tv)
    TextView departrue_tv;//开始
    @ViewInject(R.id.rentcar_meetsent_airport_fightnum_layout)
    LinearLayout fightnum_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_fightnum_tv)
    TextView fightnum_tv;
    @ViewInject(R.id.rentcar_meetsent_airport_fighttime_layout)
    LinearLayout fighttime_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_fighttime_tv)
    TextView fighttime_tv;
    @ViewInject(R.id.rentcar_meetsent_airport_fighttime_delete_img)
    ImageView delete_img;
    @ViewInject(R.id.rentcar_meetsent_airport_selecttime_edit_layout)
    LinearLayout selecttime_edit_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_selecttime_layout)
    LinearLayout selecttime_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_selecttime_tv)
    TextView selecttime_tv;
    @ViewInject(R.id.rentcar_meetsent_airport_arrive_tv)
    TextView arrive_tv;

    /**
     * Departure terminal. It starts empty, and refreshNearbySite fills it field by field from the
     * location, or onActivityResult replaces it whole with a picked terminal. formatRequstData
     * copies its coordinates, codes and names into the request.
     */
    private HzlBen cchzl = new HzlBen();

    /**
     * Set only in B2G mode, after the contact fragment reports complete travel info; its travel
     * items go into the request.
     */
    CommonTravelInfo travelInfo = null;

    private Dzdx locationResponse;//定位数据
    /**
     * Passed to the drop-off picker as "NearLocationResponse". After a terminal pick it holds that
     * terminal's raw coordinates, converted coordinates and city.
     */
    Dzdx arrDzdx;//目的地数据
    /**
     * Reset to null when the terminal moves to another city, so a place from the old city is not
     * submitted.
     */
    private HotelPoi arrivePoi;//下车地点数据
    SpecialCache cache = SpecialCache.getInstance();
    /**
     * Contact child fragment; created once with this fragment and placed into relate_layout in
     * onViewCreated.
     */
    RentCarSZRelateFragment relateFragment = new RentCarSZRelateFragment();

    /**
     * Ride time, parsed with the pattern "yyyy-MM-dd HH:mm" for display and sent as Ycsj.
     */
    private String choosehour;
    /**
     * Contact read once when the fragment is built; the search stops with a toast while it is
     * null.
     */
    Contact item = CacheData.getVipContact(0);
    /**
     * Selected flight; while it is set, refreshNearbySite no longer overwrites the terminal from
     * the location.
     */
    DynamicQuickBen dynamicBen; //飞机信息

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_meetsent_airport_fragment, container, false);
        // Injection runs after inflating, so the @ViewInject fields are usable only from
        // onViewCreated on.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        departrue_tv.setHint("请选择到达机场");
        // Runs before the time setup so departrue_tv shows the located airport when one is cached.
        initJump();
        //初始化时间
        String mHour = VeDate.getTimeHourMin();
        String mDate = VeDate.getStringDateShort();
        // The default time rounds the current minute up to the next multiple of ten, then adds
        // sixty. For example, 14:37 has last digit 7, so 3 minutes give 14:40 and then 15:40;
        // 14:30 skips the rounding and becomes 15:30.
        choosehour = mDate + " " + VeDate.getTimeHourMin();
        //向上取整再加60
        if (!mHour.endsWith("0")) {
            // Reads the last digit of the minute text, so mHour must end in a digit.
            int last = Integer.parseInt(mHour.substring(mHour.length() - 1, mHour.length()));
            choosehour = VeDate.getPreTime(choosehour, 10 - last);
        }
        choosehour = VeDate.getPreTime(choosehour, 60);
        refreshchoosedateviewShow();
        //联系人
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);
        relateFragment.setArguments(bundle);
        // Uses replace rather than add, so a recreated view does not stack a second contact
        // fragment in relate_layout.
        getChildFragmentManager().beginTransaction().replace(R.id.relate_layout, relateFragment).commit();
        fightnum_layout.setOnClickListener(this);
        selecttime_layout.setOnClickListener(this);
        departrue_tv.setOnClickListener(this);
        arrive_tv.setOnClickListener(this);
        delete_img.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    private void initJump() {
        // When a location exists, arrDzdx starts as the same object as the cached location. A
        // chosen departure terminal replaces it with a separate object.
        locationResponse = SpecialCache.getInstance().getLoactionResponse();
        if (locationResponse != null) {
            arrDzdx = locationResponse;
        } else {
            arrDzdx = new Dzdx();
        }
        // A null location leaves cchzl empty and departrue_tv showing only its hint, so the user
        // must pick a terminal.
        refreshNearbySite(locationResponse);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rentcar_meetsent_sirport_btn://搜索
                // In B2G mode, incomplete travel info from the contact fragment ends the search
                // here with no toast from this class.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    if (relateFragment.booleanTravelInfoIsComplete()) {
                        travelInfo = CacheB2GData.getCurrenttravelinfo();
                    } else {
                        return;
                    }
                }
                // Checks the displayed labels, not the stored objects, in a fixed order:
                // departure, then destination, then passenger, and only the first failure is
                // reported.
                if (StringUtils.isNotBlank(departrue_tv.getText().toString())) {
                    if (StringUtils.isNotBlank(arrive_tv.getText().toString())) {
                        if (item != null) {
                            // A logged-in member whose Zt is "0" gets the login dialog instead of
                            // a search.
                            if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                            } else {
                                formatRequstData();
                                SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
                                // Only the departure coordinates are checked for blank, and a
                                // blank pair gets the same message as a trip that is too long.
                                if (StringUtils.isNotBlank(request.getCfjd()) && StringUtils.isNotBlank(request.getCfwd())) {
                                    double distance = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()), Double.parseDouble(request.getMdjd()), Double.parseDouble(request.getMdwd()));
                                    // Continues only when the value from RentCarLogic.getDistance
                                    // is at most 300.
                                    if (distance <= 300) {
                                        cache.setFlg(2);
                                        // In the meet/send activity, B2G with search type 1 goes
                                        // through the activity's getTripStandard, using the same
                                        // "100001" code written as Jslx. Every other case opens
                                        // the model list directly.
                                        if (getActivity() instanceof RentCarMeetSentAirportActivity && "B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                                            ((RentCarMeetSentAirportActivity) getActivity()).getTripStandard(2, "100001");
                                        } else {
                                            startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
                                        }
                                    } else {
                                        ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                    }
                                } else {
                                    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                }
                            }
                        } else {
                            ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                        }
                    } else {
                        ToastUtils.Toast_default("请输入去哪里");
                    }
                } else {
                    ToastUtils.Toast_default("请输入出发机场");
                }
                break;
            case R.id.rentcar_meetsent_airport_fightnum_layout://点击航班号
                Intent intent = new Intent(getActivity(), RentcarChooseFlightDynamicActicity.class);
                // Request code 0x64 is matched in onActivityResult, which reads the flight from
                // the "hbjh" extra.
                startActivityForResult(intent, 0x64);
                break;
            case R.id.rentcar_meetsent_airport_fighttime_delete_img://撤销航班信息
                refreshInitView();
                break;
            case R.id.rentcar_meetsent_airport_selecttime_layout://选择时间
                // The picker is built once and reused. Later opens refresh it with the same 180
                // and 2 arguments and the current choosehour, so it reopens on the last choice.
                if (pickerView == null) {
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 180, 2, "愿等30分钟,更容易被接单", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String s, String time) {
                            // The callback's second argument becomes the ride time, and the label
                            // is redrawn from it.
                            choosehour = time;
                            refreshchoosedateviewShow();
                        }
                    });
                    pickerView.show();
                } else {
                    pickerView.refreshChooseTime(180, 2, choosehour);
                    pickerView.show();
                }
                break;
            case R.id.rentcar_meetsent_airport_departrue_tv://选择机场
                Intent autoIntentStart = new Intent(getActivity(), CityHzlListViewActivity.class);
                autoIntentStart.putExtra("type", "1");
                autoIntentStart.putExtra("model", 2);
                autoIntentStart.putExtra("tittle", "出发航站楼");
                startActivityForResult(autoIntentStart, AIRPORT_GROUND);
                break;
            case R.id.rentcar_meetsent_airport_arrive_tv://选择目的地
                Intent autoIntentArrive = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                autoIntentArrive.putExtra("title", "选择下车地点");
                // Sends arrDzdx, which after a terminal pick holds that terminal's coordinates and
                // city rather than the raw location.
                autoIntentArrive.putExtra("NearLocationResponse", arrDzdx);
                startActivityForResult(autoIntentArrive, ADDRESS_NUM);
                break;
        }
    }

    /**
     * Runs right before the distance check, which reads the coordinates back through the same
     * cache getter; cleanData is called before any field is set.
     */
    private void formatRequstData() {
        SearchCarProductListRequest resquest = cache.getSearchCarProductListRequest();
        resquest.cleanData();
        if (travelInfo != null)
            resquest.setClsx(travelInfo.getTravelitems());
        resquest.setJslx("100001");
        // 出发地经纬度
        if (cchzl != null) {
            resquest.setCfjd(cchzl.getZdgdjd()); //首站固定经度
            resquest.setCfwd(cchzl.getZdgdwd()); //首站固定纬度
            resquest.setCfcs(cchzl.getCsbh());    //城市编码
            resquest.setZddh(cchzl.getZdbh());       //站点编号
            resquest.setCzkdh(cchzl.getCkdh());      //所在候车室点号
            // A null Ckmc appends nothing, so a terminal named "A" with no Ckmc gives "A"; the
            // same text is used for the service location.
            resquest.setCfxxdz(cchzl.getZdmc() + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));
            resquest.setJsfwsfd(cchzl.getZdmc() + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));   //服务地点
        }
        // With no drop-off place chosen, the destination fields are left as they were after
        // cleanData.
        if (arrivePoi != null) {
            resquest.setJsfwmdd(arrivePoi.getPnm());
            resquest.setDdxxdz(arrivePoi.getDz());
            resquest.setMdcs(arrivePoi.getCsbh());
            resquest.setQyid(arrivePoi.getQybm());
            resquest.setMdjd(arrivePoi.getLon());
            resquest.setMdwd(arrivePoi.getLat());
        }
        // The flight number comes from the label, so after a delete blanks that label no flight is
        // sent.
        if (StringUtils.isNotBlank(fightnum_tv.getText().toString())) {
            resquest.setHbcch(fightnum_tv.getText().toString());
        }
        resquest.setYcsj(choosehour);
        resquest.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
        // The search type is appended to "" to send it as a string.
        resquest.setCllx(CacheB2GData.getSearchType() + "");//车辆类型
    }

    /**
     * Hides the flight and time rows and blanks the flight and destination labels. It then resets
     * the time and reapplies the located terminal.
     */
    private void refreshInitView() {
        //不显示航班信息
        SetViewUtils.setVisible(fighttime_layout, false);
        //不显示时间
        SetViewUtils.setVisible(selecttime_edit_layout, false);
        SetViewUtils.setView(fightnum_tv, "");
        //初始化时间
        String mDate = VeDate.getStringDateShort();
        // Resets to the current time without the rounding and sixty-minute offset used in
        // onViewCreated.
        choosehour = mDate + " " + VeDate.getTimeHourMin();
        refreshchoosedateviewShow();
        // refreshNearbySite reapplies the location only while dynamicBen is null, and this method
        // does not reset dynamicBen.
        refreshNearbySite(locationResponse);

        SetViewUtils.setView(arrive_tv, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent are ignored, and resultCode is not checked.
        if (data != null) {
            switch (requestCode) {
                case AIRPORT_GROUND://出发机场
                    HzlBen hzl = (HzlBen) data.getSerializableExtra("hzldx");
                    if (hzl != null) {
                        // Keeps the drop-off only when the old terminal had a city code equal to
                        // the new one. A blank old code, as when no location was cached, always
                        // clears it.
                        if (StringUtils.isBlank(cchzl.getCsbh()) || !hzl.getCsbh().equals(cchzl.getCsbh())) {
                            SetViewUtils.setView(arrive_tv, "");
                            arrivePoi = null;
                        }
                        cchzl = hzl;
                        // Replaces the shared location object before the writes below, so the
                        // cached location stays untouched; a previous terminal's object is reused.
                        if (arrDzdx == null || arrDzdx == locationResponse) {
                            arrDzdx = new Dzdx();
                        }
                        arrDzdx.setGdlon(cchzl.getZdgdjd());
                        arrDzdx.setGdlat(cchzl.getZdgdwd());
                        if (StringUtils.isNotBlank(cchzl.getZdgdjd()) && StringUtils.isNotBlank(cchzl.getZdgdwd())) {
                            // The converted pair is written only when both coordinates are present
                            // and two values come back; otherwise Lon/Lat keep their earlier
                            // values.
                            Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(cchzl.getZdgdjd()), Double.parseDouble(cchzl.getZdgdwd()));
                            if (loca != null && loca.length == 2) {
                                arrDzdx.setLon(String.valueOf(loca[0]));
                                arrDzdx.setLat(String.valueOf(loca[1]));
                            }
                        }
                        arrDzdx.setCsbh(cchzl.getCsbh());
                        arrDzdx.setCsmc(cchzl.getZdcs());
                        SetViewUtils.setView(departrue_tv, cchzl.getZdmc() + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
                    }
                    break;
                case 0x64://选择航班
                    dynamicBen = (DynamicQuickBen) data.getSerializableExtra("hbjh");
                    if (dynamicBen != null) {
                        SetViewUtils.setVisible(fighttime_layout, true);
                        SetViewUtils.setView(fightnum_tv, dynamicBen.getHbh());
                        // Builds the arrival text from the flight's arrival date and planned
                        // arrival time.
                        SetViewUtils.setView(fighttime_tv, "预计" + VeDate.getRentcarHotelDate(dynamicBen.getDdrq(), false) + dynamicBen.getJhdd() + "到达");
                        // The pickup hint replaces the formatted time in selecttime_tv and shows
                        // the time edit row.
                        formatShow("航班到达后 30分钟 上车", selecttime_tv, "30分钟", R.color.dark_yellow_text);
                        SetViewUtils.setVisible(selecttime_edit_layout, true);
                    }
                    break;
                case ADDRESS_NUM:
                    arrivePoi = (HotelPoi) data.getSerializableExtra("HotelPoi");
                    if (arrivePoi != null) {
                        // The chosen place is also stored in the shared cache, besides arrivePoi.
                        cache.setHotelPoi(arrivePoi);
                        SetViewUtils.setView(arrive_tv, arrivePoi.getCnm() + " " + arrivePoi.getPnm());
                    }
                    break;
            }
        }
        // The parent call runs after every case, whether or not data was null.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards only to the child fragment; the item field checked on search keeps the contact read
     * at creation.
     */
    public void refreshChoosePerson(Contact item) {
        relateFragment.refreshChoosePerson(item);
    }

    /**
     * Created lazily on the first time click in onClick, then reused.
     */
    private SpecailCarTimePickerView pickerView;

    private void refreshchoosedateviewShow() {
        // Parses choosehour with "yyyy-MM-dd HH:mm", so a differently shaped time string cannot be
        // shown here.
        SetViewUtils.setView(selecttime_tv, FormatUtils.formatDateShwo(choosehour, "yyyy-MM-dd HH:mm", false, true, true, true));
    }

    /**
     * Copies the located airport's fields into cchzl and the label only while no flight is chosen.
     * A null argument leaves everything unchanged.
     */
    public void refreshNearbySite(Dzdx locationResponse) {
        if (locationResponse != null && dynamicBen == null) {
            this.locationResponse = locationResponse;
            cchzl.setZdgdjd(locationResponse.getJcgdjd());
            cchzl.setZdgdwd(locationResponse.getJcgdwd());
            cchzl.setZdid(locationResponse.getJczdid());
            cchzl.setCsbh(locationResponse.getCsbh());
            cchzl.setZdbh(locationResponse.getJcbm());
            cchzl.setCkdh(locationResponse.getJcckdh());
            cchzl.setZdmc(locationResponse.getJcmc());
            cchzl.setCkmc(locationResponse.getJcckmc());
            cchzl.setZdcs(locationResponse.getCsmc());
            SetViewUtils.setView(departrue_tv, locationResponse.getJcmc() + (StringUtils.isNotBlank(locationResponse.getJcckmc()) ? locationResponse.getJcckmc() : ""));
        }
    }

    //文本不同颜色展示
    public void formatShow(String total, TextView tv, String keyWord, int resid) {
        // Returns without changing the view on a null view or blank text.
        if (tv == null || StringUtils.isBlank(total)) {
            return;
        }
        SpannableString style = new SpannableString(total);
        if (StringUtils.isNotBlank(keyWord)) {
            // Only the first match is colored. For "航班到达后 30分钟 上车" and "30分钟", start is 6 and end
            // is 10.
            int start = total.indexOf(keyWord);
            if (start != -1) {
                int end = start + keyWord.length();
                ForegroundColorSpan span = new ForegroundColorSpan(resid);
                style.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(style);
    }
}
