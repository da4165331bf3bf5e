/*
 * Lets the user book a car to an airport by choosing a pickup place, a destination airport
 * terminal and a ride time, then starting a price inquiry. On view creation it pre-fills the
 * pickup place and airport from the location cached in SpecialCache, sets a default time, and
 * embeds RentCarSZRelateFragment for passenger and trip details. The pickers return through
 * onActivityResult, which updates depDzdx (pickup) and hzlBen (terminal). The inquiry button
 * checks the inputs and login state, fills the shared search request via formatRequest, and opens
 * the model list only when RentCarLogic.getDistance returns 300 or less.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 送机场
 */
public class RentcarSentAirportFragment extends BaseFragment implements View.OnClickListener {
    // 出发地点
    public static final int ADDRESS_NUM = 0x201;
    /**
     * Request code for the terminal picker; onActivityResult reads its result from the "hzldx"
     * extra.
     */
    public static final int AIRPORT_GROUND = 0x06F;
    public static final int JUMP_CHOOSE_PERSON = 400;
    public static final String CHOOSE_DATE = "CHOOSE_DATE";
    private static final int LOGIN_CHOOSE_PERSON = 18;

    public static final int NOW_DAY = 0x21F;

    // 用车时间
    @ViewInject(R.id.rentcar_sent_airport_selecttime_layout)
    LinearLayout selecttime_layout;
    @ViewInject(R.id.rentcar_sent_airport_selecttime_tv)
    TextView selecttime_tv;

    // 出发地点
    @ViewInject(R.id.rentcar_sent_airport_departrue_tv)
    TextView departrue_tv;
    // 抵达机场
    @ViewInject(R.id.rentcar_sent_airport_arrive_tv)
    TextView arrive_tv;

    // 行程信息界面
    @ViewInject(R.id.relate_layout)
    LinearLayout relate_layout;

    // 开始询价
    @ViewInject(R.id.rentcar_meetsent_sirport_btn)
    Button button;

    /**
     * Ride time as "yyyy-MM-dd HH:mm", the pattern used to display it; it is sent as the request's
     * ycsj.
     */
    private String choosehour;
    /**
     * Holds the place returned by the pickup picker, and is reset to null when the chosen terminal
     * is in a different city.
     */
    private HotelPoi arrivePoi;
    /**
     * Starts as an empty object so formatRequest and the city comparison in onActivityResult can
     * read it before any terminal is chosen.
     */
    private HzlBen hzlBen = new HzlBen();
    /**
     * Filled only in B2G mode when the button is pressed; formatRequest copies its travel items
     * into the request.
     */
    CommonTravelInfo travelInfo = null;
    SpecialCache cache = SpecialCache.getInstance();
    //被用车人
    Contact item = CacheData.getVipContact(0);

    /**
     * Child fragment shown in relate_layout; in B2G mode its completeness check must pass before
     * an inquiry is built.
     */
    RentCarSZRelateFragment relateFragment = new RentCarSZRelateFragment();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_sent_airport_fragment, container, false);
        // Fields annotated with ViewInject are null until this injection runs, so it must come
        // before onViewCreated touches them.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arrive_tv.setHint("请选择到达机场");
        // Pre-fills pickup and airport from the cached location before the default time is set.
        initJump();

        // 默认用车时间：当前时间向上取整到10分钟后再加一小时
        String currentHourMin = VeDate.getTimeHourMin();
        // Example: at 14:23 the last digit is 3, so 7 minutes are added to reach 14:30, and the
        // extra hour gives 15:30; at 14:20 only the hour is added, giving 15:20.
        choosehour = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
        if (!currentHourMin.endsWith("0")) {
            int min = Integer.parseInt(currentHourMin.substring(currentHourMin.length() - 1, currentHourMin.length()));
            choosehour = VeDate.getPreTime(choosehour, 10 - min);
        }
        choosehour = VeDate.getPreTime(choosehour, 60);
        refreshchoosedateviewShow();
        Bundle bundle = new Bundle();
        // The passenger is passed under the "item" key and the arguments are set before the
        // transaction attaches the child fragment.
        bundle.putSerializable("item", item);
        relateFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.relate_layout, relateFragment).commit();

        selecttime_layout.setOnClickListener(this);//选择用车时间
        departrue_tv.setOnClickListener(this);//上车地点
        arrive_tv.setOnClickListener(this);//机场
        relate_layout.setOnClickListener(this);//行程单
        button.setOnClickListener(this);
    }

    /**
     * Redisplays choosehour in the short date format; call it after each change to choosehour.
     */
    private void refreshchoosedateviewShow() {
        SetViewUtils.setView(selecttime_tv, FormatUtils.formatDateShwo(choosehour, "yyyy-MM-dd HH:mm", false, true, true, true));
    }

    /**
     * Created on the first tap on the time row and reused afterwards.
     */
    private SpecailCarTimePickerView pickerView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rentcar_sent_airport_selecttime_layout:
                if (pickerView == null) {
                    // The listener stores the selected text as the new ride time and redisplays
                    // it.
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 180, 2, "愿等30分钟,更容易被接单", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String id, String text) {
                            choosehour = text;
                            refreshchoosedateviewShow();
                        }
                    });
                    pickerView.show();
                } else {
                    // A reopened picker is reset to the current choosehour, so it shows the last
                    // chosen time.
                    pickerView.refreshChooseTime(180, 2, choosehour);
                    pickerView.show();
                }
                break;
            case R.id.rentcar_sent_airport_departrue_tv:
                Intent intent3 = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                intent3.putExtra("title", "选择上车地点");
                // The current pickup place is handed to the picker; the result comes back as a
                // HotelPoi under ADDRESS_NUM.
                intent3.putExtra("NearLocationResponse", depDzdx);
                startActivityForResult(intent3, ADDRESS_NUM);
                break;
            case R.id.rentcar_sent_airport_arrive_tv:
                // 跳转到选择机场界面
                Intent intent1 = new Intent(getActivity(), CityHzlListViewActivity.class);
                intent1.putExtra("type", "1");
                intent1.putExtra("model", 2);
                intent1.putExtra("tittle", "到达航站楼");
                startActivityForResult(intent1, AIRPORT_GROUND);
                break;
            case R.id.rentcar_meetsent_sirport_btn:
                // In B2G mode the click stops silently when the child fragment reports incomplete
                // trip info; otherwise the current travel info is taken for formatRequest.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    if (!relateFragment.booleanTravelInfoIsComplete()) {
                        break;
                    }
                    travelInfo = CacheB2GData.getCurrenttravelinfo();
                }

                // Checks run in this order: pickup text, airport text, passenger. Each failure
                // shows its own toast and builds no request.
                if(StringUtils.isNotBlank(departrue_tv.getText().toString())) {
                    if(StringUtils.isNotBlank(arrive_tv.getText().toString())) {
                        if (item != null) {
                            // A logged-in member whose status is "0" gets the login dialog instead
                            // of an inquiry.
                            if (CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                            } else {
                                // formatRequest must run first because the coordinates read below
                                // are written into the shared request there; each must be a
                                // numeric string or parseDouble throws.
                                formatRequest();
                                SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
                                double distance = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()), Double.parseDouble(request.getMdjd()), Double.parseDouble(request.getMdwd()));
                                if (distance <= 300) {
                                    // The flag is set on the shared cache before leaving this
                                    // screen.
                                    cache.setFlg(2);
                                    // For B2G search type 1 inside RentCarMeetSentAirportActivity,
                                    // the activity's trip-standard check runs with the same
                                    // "100002" code that formatRequest writes as jslx; in every
                                    // other case the model list opens directly.
                                    if (getActivity() instanceof RentCarMeetSentAirportActivity
                                            && "B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                                        ((RentCarMeetSentAirportActivity) getActivity()).getTripStandard(2, "100002");
                                    } else {
                                        startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
                                    }
                                } else {
                                    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                }
                            }
                        } else {
                            ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                        }
                    } else {
                        ToastUtils.Toast_default("请选择到达机场");
                    }
                } else {
                    ToastUtils.Toast_default("请选择在哪儿上车");
                }
                break;
        }
    }

    private Dzdx locationResponse;

    /**
     * When no cached location exists, depDzdx becomes an empty Dzdx, so the pickup picker gets an
     * object rather than null, and both views keep their current text.
     */
    private void initJump() {
        locationResponse = SpecialCache.getInstance().getLoactionResponse();
        if (locationResponse != null) {
            depDzdx = locationResponse;
        } else {
            depDzdx = new Dzdx();
        }
        refreshArriveAirportBySite(locationResponse);
        refreshNearbySite(locationResponse);
    }

    /**
     * Shows the place name as the pickup text; a null argument leaves the view unchanged.
     */
    public void refreshNearbySite(Dzdx NearLocationResponse) {
        if (NearLocationResponse != null) {
            SetViewUtils.setView(departrue_tv, NearLocationResponse.getDbm());
        }
    }

    /**
     * Copies the airport fields of the cached location into hzlBen, so the default terminal
     * belongs to the same city as the default pickup. The label is the airport name plus the
     * terminal name when that is not blank.
     */
    public void refreshArriveAirportBySite(Dzdx NearLocationResponse) {
        if (NearLocationResponse != null) {
            hzlBen.setZdgdjd(NearLocationResponse.getJcgdjd());
            hzlBen.setZdgdwd(NearLocationResponse.getJcgdwd());
            hzlBen.setZdid(NearLocationResponse.getJczdid());
            hzlBen.setCsbh(NearLocationResponse.getCsbh());
            hzlBen.setZdbh(NearLocationResponse.getJcbm());
            hzlBen.setCkdh(NearLocationResponse.getJcckdh());
            hzlBen.setZdmc(NearLocationResponse.getJcmc());
            hzlBen.setCkmc(NearLocationResponse.getJcckmc());
            hzlBen.setZdcs(NearLocationResponse.getCsmc());
            SetViewUtils.setView(arrive_tv, NearLocationResponse.getJcmc() + (StringUtils.isNotBlank(NearLocationResponse.getJcckmc()) ? NearLocationResponse.getJcckmc() : ""));
        }
    }

    /**
     * 组装询价请求
     */
    private void formatRequest() {
        // The request is a shared object held by SpecialCache; cleanData clears the previous
        // search before it is refilled.
        SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
        request.cleanData();
        if (travelInfo != null) {
            request.setClsx(travelInfo.getTravelitems());
        }
        // 继续生成请求信息
        request.setJslx("100002");
        request.setYcsj(choosehour);

        // 接送访问出发地信息
        if(depDzdx != null) {
            // The pickup coordinates go into cfjd and cfwd, which onClick reads back for the
            // distance check.
            request.setCfjd(depDzdx.getGdlon());
            request.setCfwd(depDzdx.getGdlat());
            request.setCfcs(depDzdx.getCsbh());
            request.setQyid(depDzdx.getQybm());
            request.setJsfwsfd(depDzdx.getDbm());
            request.setCfxxdz(depDzdx.getDz());
        }

        // 到达访问目的地信息
        if(hzlBen != null) {
            // The destination name is the station name followed by the ck name, or the station
            // name alone when the ck name is null.
            request.setJsfwmdd(hzlBen.getZdmc() + (hzlBen.getCkmc() == null ? "" : hzlBen.getCkmc()));
            request.setMdcs(hzlBen.getCsbh());
            request.setMdjd(hzlBen.getZdgdjd());
            request.setMdwd(hzlBen.getZdgdwd());
            request.setZddh(hzlBen.getZdbh());// 终点代号
            request.setCzkdh(hzlBen.getCkdh());
            // 目的到达地址
            request.setDdxxdz(hzlBen.getZdmc() + (hzlBen.getCkmc() == null ? "" : hzlBen.getCkmc()));
        }

        // 乘客id
        request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
        // The search type is sent as a string, for example 1 becomes "1".
        request.setCllx("" + CacheB2GData.getSearchType());
    }

    // 乘坐人
    public void refreshChoosePerson(Contact item) {
        // Passes the chosen passenger on to the child fragment, which holds the passenger display.
        relateFragment.refreshChoosePerson(item);
    }

    /**
     * depDzdx is the pickup used by formatRequest; arrDzdx is created on the first terminal choice
     * and refreshed on each later one.
     */
    Dzdx depDzdx, arrDzdx;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is handled whenever data is non-null, whatever the resultCode.
        if (data != null) {
            switch (requestCode) {
                case AIRPORT_GROUND:
                    HzlBen hzldx = (HzlBen) data.getSerializableExtra("hzldx");
                    if (hzldx != null) {
                        // When the stored terminal has no city code or the new one is in another
                        // city, the pickup text and arrivePoi are cleared. After initJump has
                        // filled hzlBen, a terminal in the same city keeps the pickup.
                        if (StringUtils.isBlank(hzlBen.getCsbh()) || !hzldx.getCsbh().equals(hzlBen.getCsbh())) {
                            SetViewUtils.setView(departrue_tv, "");
                            arrivePoi = null;
                        }
                        hzlBen = hzldx;

                        if(arrDzdx == null) {
                            arrDzdx = new Dzdx();
                        }
                        arrDzdx.setGdlon(hzlBen.getZdgdjd());
                        arrDzdx.setGdlat(hzlBen.getZdgdwd());
                        // The BD-09 coordinates are computed only when both GCJ-02 values are
                        // non-blank, and they are stored only when the conversion returns exactly
                        // two values.
                        if (StringUtils.isNotBlank(hzlBen.getZdgdjd()) && StringUtils.isNotBlank(hzlBen.getZdgdwd())) {
                            Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(hzlBen.getZdgdjd()), Double.parseDouble(hzlBen.getZdgdwd()));
                            if (loca != null && loca.length == 2) {
                                arrDzdx.setLon(String.valueOf(loca[0]));
                                arrDzdx.setLat(String.valueOf(loca[1]));
                            }
                        }
                        arrDzdx.setCsbh(hzlBen.getCsbh());
                        arrDzdx.setCsmc(hzlBen.getZdcs());
                        SetViewUtils.setView(arrive_tv, hzlBen.getZdmc() + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
                    }
                    break;
                case ADDRESS_NUM:
                    // The chosen place replaces depDzdx, and its two name parts are shown
                    // separated by a space.
                    arrivePoi = (HotelPoi) data.getSerializableExtra("HotelPoi");
                    if (arrivePoi != null) {
                        depDzdx = arrivePoi.changeToDzdx();
                        SetViewUtils.setView(departrue_tv, arrivePoi.getCnm() + " " + arrivePoi.getPnm());
                    }
                    break;
            }
        }
        // The superclass result handling runs after this fragment has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
