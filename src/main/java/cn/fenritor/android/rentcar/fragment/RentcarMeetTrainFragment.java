/*
 * Drives a form for booking a car from a train station, holding the use time, departure station,
 * drop-off place and passenger contact. The departure station (hzlBen) and destination (arrDzdx)
 * are first seeded from the cached location response, then replaced by results from picker
 * activities in onActivityResult. The search button checks the form in a fixed order, then
 * formatRequstData writes everything into the shared search request in SpecialCache before the
 * next screen opens. The fields hzlBen, arrDzdx, arrivePoi and choosehour are shared state between
 * the click handler, the result handler and the request builder.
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
 * 搭乘列车组件
 */
public class RentcarMeetTrainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These views are null until x.view().inject runs in onCreateView, so only touch them from
     * onViewCreated onward.
     */
    @ViewInject(R.id.rentcar_sent_airport_selecttime_layout)
    LinearLayout selecttime_layout;
    @ViewInject(R.id.rentcar_sent_airport_selecttime_tv)
    TextView selecttime_tv;//用车时间
    @ViewInject(R.id.rentcar_sent_airport_departrue_tv)
    TextView departrue_tv;//出发火车站
    @ViewInject(R.id.rentcar_sent_airport_arrive_tv)
    TextView arrive_tv;//下车地点
    @ViewInject(R.id.rentcar_meetsent_sirport_btn)
    Button button;//查车
    @ViewInject(R.id.relate_layout)
    LinearLayout relate_layout;//联系人

    /**
     * Holds a date, a space and hour:minute, formatted with the pattern "yyyy-MM-dd HH:mm" for
     * display, and sent as the request's ycsj.
     */
    private String choosehour;//选择的时间段
    private static final int LOGIN_CHOOSE_PERSON = 18;
    /**
     * Default contact handed to relateFragment; the search button refuses to continue while it is
     * null.
     */
    Contact item = CacheData.getVipContact(0);
    public static final String CHOOSE_DATE = "CHOOSE_DATE";
    public static final int JUMP_CHOOSE_PERSON = 400;
    private SpecailCarTimePickerView pickerView;

    /**
     * Set only in B2G mode when the button is pressed; its travel items become the request's clsx.
     */
    CommonTravelInfo travelInfo = null;
    /**
     * Request code for the departure station picker, matched in onActivityResult.
     */
    private static final int TRAIN_GROUND = 212;//更改上车火车站点
    /**
     * Starts empty, so a search without a cached location or a picked station finds no departure
     * text and is stopped.
     */
    private HzlBen hzlBen = new HzlBen();
    /**
     * Request code for the drop-off place picker.
     */
    public static final int ADDRESS_NUM = 513;//更改下车地点
    public static final int AIRPORT_GROUND = 111;
    /**
     * Non-null only after the user picks a drop-off place; while null, arrDzdx follows the
     * departure station, and a city change resets it.
     */
    private HotelPoi arrivePoi;

    /**
     * Shared singleton whose search request is cleared and refilled by formatRequstData.
     */
    SpecialCache cache = SpecialCache.getInstance();

    /**
     * Hosts the passenger section in relate_layout; its completeness check gates the B2G search.
     */
    RentCarSZRelateFragment relateFragment = new RentCarSZRelateFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_meet_train_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        departrue_tv.setHint("请选择出发火车站");
        initJump();
        String crenttime = VeDate.getTimeHourMin();
        choosehour = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
        // 向上取整到下一个整十分钟，再顺延一小时
        if (!crenttime.endsWith("0")) {
            // Worked example: at 14:37 the last digit 7 gives 3 minutes, moving to 14:40, and the
            // following hour shift makes 15:40; at 14:30 this step is skipped and the result is
            // 15:30.
            int num = Integer.parseInt(crenttime.substring(crenttime.length() - 1, crenttime.length()));
            choosehour = VeDate.getPreTime(choosehour, 10 - num);
        }
        choosehour = VeDate.getPreTime(choosehour, 60);
        refreshchoosedateviewShow();
        // The contact is set as the "item" argument before the fragment is added, so it is there
        // when the child fragment starts.
        Bundle bundle_rlate = new Bundle();
        bundle_rlate.putSerializable("item", item);
        relateFragment.setArguments(bundle_rlate);
        getChildFragmentManager().beginTransaction().replace(R.id.relate_layout, relateFragment).commit();


        selecttime_layout.setOnClickListener(this);
        departrue_tv.setOnClickListener(this);
        arrive_tv.setOnClickListener(this);
        relate_layout.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    private Dzdx locationResponse;
    Dzdx arrDzdx;

    /**
     * When a cached location exists, arrDzdx is the same object as locationResponse, not a copy;
     * onActivityResult checks for that before writing to arrDzdx.
     */
    private void initJump() {
        locationResponse = SpecialCache.getInstance().getLoactionResponse();
        if(locationResponse!=null){
            arrDzdx=locationResponse;
        }else {
            arrDzdx=new Dzdx();
        }
        refreshArriveAirportBySite(locationResponse);
    }


    /**
     * Copies the station (jc*) fields of the Dzdx into hzlBen and shows the station name plus any
     * exit name. A null argument leaves hzlBen and the departure text empty.
     */
    public void refreshArriveAirportBySite(Dzdx resposne) {
        if (resposne != null) {
            hzlBen.setZdgdjd(resposne.getJcgdjd());
            hzlBen.setZdgdwd(resposne.getJcgdwd());
            hzlBen.setZdid(resposne.getJczdid());
            hzlBen.setCsbh(resposne.getCsbh());
            hzlBen.setZdbh(resposne.getJcbm());
            hzlBen.setCkdh(resposne.getJcckdh());
            hzlBen.setZdmc(resposne.getJcmc());
            hzlBen.setCkmc(resposne.getJcckmc());
            hzlBen.setZdcs(resposne.getCsmc());
            SetViewUtils.setView(departrue_tv, resposne.getJcmc() + (StringUtils.isNotBlank(resposne.getJcckmc()) ? resposne.getJcckmc() : ""));
        }
    }


    private void refreshchoosedateviewShow() {
        SetViewUtils.setView(selecttime_tv, FormatUtils.formatDateShwo(choosehour, "yyyy-MM-dd HH:mm", false,true,true,true));

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.rentcar_sent_airport_selecttime_layout:
                if (pickerView == null) {
                    // The picker is built once with these arguments and reused; later opens call
                    // refreshChooseTime with the current choosehour so the wheel starts at the
                    // last choice.
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 60 * 3, 2, "愿等30分钟,更容易被接单", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String date, String dateyMd) {
                            // The picked dateyMd value replaces choosehour and is what the request
                            // later sends.
                            choosehour = dateyMd;
                            refreshchoosedateviewShow();
                        }
                    });
                    pickerView.show();
                } else {
                    pickerView.refreshChooseTime(60 * 3, 2, choosehour);
                    pickerView.show();
                }
                break;
            case R.id.rentcar_sent_airport_departrue_tv://出发
                // The picked station comes back under TRAIN_GROUND as the "hzldx" extra.
                startActivityForResult(new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type", "2").putExtra("model", 2)
                        .putExtra("tittle", "出发车站"), TRAIN_GROUND);
                break;
            case R.id.rentcar_sent_airport_arrive_tv://下车地点
                Intent intent3 = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                intent3.putExtra("title", "选择下车地点");
                // Passes the current destination: the cached location, a value built from the
                // station, or the last picked place.
                intent3.putExtra("NearLocationResponse", arrDzdx);
                startActivityForResult(intent3, ADDRESS_NUM);
                break;
            case R.id.rentcar_meetsent_sirport_btn:
                if("B2G".equals(VeApplication.getAppTravelType())){
                    // In B2G mode an incomplete passenger section stops the click with no toast
                    // here.
                    if (!relateFragment.booleanTravelInfoIsComplete()) {
                        return;
                    }
                    travelInfo = CacheB2GData.getCurrenttravelinfo();
                }
                // Checks run in order: departure text, drop-off text, contact. Each failure shows
                // its own toast and stops.
                if (StringUtils.isNotBlank(departrue_tv.getText().toString())) {
                    if (StringUtils.isNotBlank(arrive_tv.getText().toString())) {
                        if (item != null) {
                            // A logged-in member whose zt is "0" gets the login dialog instead of
                            // a search.
                            if(CacheLoginMemberInfo.isLogin()&&"0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
                                MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                            }else {
                                formatRequstData();
                                SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
                                // All four coordinate strings must parse as numbers here, or
                                // parseDouble throws. A distance above 300 by getDistance shows a
                                // toast and stops before any navigation.
                                if (RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()), Double.parseDouble(request.getCfwd()), Double.parseDouble(request.getMdjd()), Double.parseDouble(request.getMdwd())) > 300) {
                                    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                    return;
                                }
                                cache.setFlg(2);
                                // From the meet/send activity in B2G mode with search type 1, the
                                // trip standard is fetched with "100003", the same code set as
                                // jslx; every other case opens the model list.
                                if (getActivity() instanceof RentCarMeetSentAirportActivity&&"B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                                    ((RentCarMeetSentAirportActivity) getActivity()).getTripStandard(2, "100003");
                                } else {
                                    startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
                                }
                            }
                        } else {
                            ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                        }
                    } else {
                        ToastUtils.Toast_default("请输入去哪里");
                    }
                } else {
                    ToastUtils.Toast_default("请输入出发火车站");
                }
                break;

        }

    }

    /**
     * Clears the shared request and then fills it: service type, time, departure from hzlBen,
     * destination from arrDzdx, card id, and vehicle type from the search type.
     */
    private void formatRequstData() {
        SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
        request.cleanData();
        if (travelInfo != null) {
        request.setClsx(travelInfo.getTravelitems());
        }
        request.setJslx("100003");

        request.setYcsj(choosehour);

        if (hzlBen != null) {
            request.setCfjd(hzlBen.getZdgdjd());//出发经度
            request.setCfwd(hzlBen.getZdgdwd());//出发纬度
            request.setCfcs(hzlBen.getCsbh());//出发城市
            request.setZddh(hzlBen.getZdid());//终点代号
            request.setCzkdh(hzlBen.getCkdh());//出站口代号

            // A station name "X" becomes "X火车站"; names that already contain the suffix are left
            // alone. The result also serves as the detailed departure address.
            if(hzlBen.getZdmc().contains("火车站")){
                request.setJsfwsfd(hzlBen.getZdmc());
            }else{
                request.setJsfwsfd(hzlBen.getZdmc() + "火车站");//接送范围始发地
            }
            request.setCfxxdz(request.getJsfwsfd());//出发地址详细
        }
        // If no drop-off place was picked, these values come from the departure station set in
        // onActivityResult, or from the cached location.
        if (arrDzdx != null) {
            request.setJsfwmdd(arrDzdx.getDbm());//接送范围目的地
            request.setDdxxdz(arrDzdx.getDz());//到达地址
            request.setMdcs(arrDzdx.getCsbh());//目的城市
            request.setQyid(arrDzdx.getQybm());//区域代码
            request.setMdjd(arrDzdx.getGdlon());//目的经度
            request.setMdwd(arrDzdx.getGdlat());//目的纬度
        }
        request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
        // The numeric search type is turned into its string form by concatenation.
        request.setCllx("" + CacheB2GData.getSearchType());

    }

    /**
     * Delegates to the passenger section so the host activity can push a picked contact.
     */
    public void refreshChoosePerson(Contact contact) {
        relateFragment.refreshChoosePerson(contact);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent skips both cases; resultCode is not checked, so any result that
        // carries data is applied.
        if(data!=null){
            switch (requestCode){
                case TRAIN_GROUND://出发火车站点
                    HzlBen item = (HzlBen) data.getSerializableExtra("hzldx");
                    if (item != null) {
                        // A blank current city or a different city number clears the drop-off text
                        // and arrivePoi, so a place from another city is not kept.
                        if (StringUtils.isBlank(hzlBen.getCsbh()) || !item.getCsbh().equals(hzlBen.getCsbh())) {
                            SetViewUtils.setView(arrive_tv, "");//到达地点
                            arrivePoi = null;
                        }
                        hzlBen = item;

                        // With no picked drop-off place, the destination is rebuilt from the
                        // station. A new Dzdx replaces the cached location object so the cached
                        // response is not changed.
                        if (arrivePoi == null) {
                        if(arrDzdx==null || arrDzdx==locationResponse){
                            arrDzdx=new Dzdx();
                        }
                        arrDzdx.setGdlon(hzlBen.getZdgdjd());
                        arrDzdx.setGdlat(hzlBen.getZdgdwd());
                        // Station coordinates are stored as given in gdlon/gdlat and converted
                        // from GCJ-02 to BD-09 for lon/lat. The conversion runs only when both
                        // values are non-blank and is used only if it returns two numbers.
                        if(StringUtils.isNotBlank(hzlBen.getZdgdjd()) && StringUtils.isNotBlank(hzlBen.getZdgdwd())){
                            Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(hzlBen.getZdgdjd()), Double.parseDouble(hzlBen.getZdgdwd()));
                            if(null!=doubles&&doubles.length==2){
                                arrDzdx.setLon(String.valueOf(doubles[0]));
                                arrDzdx.setLat(String.valueOf(doubles[1]));
                            }
                        }
                        arrDzdx.setCsbh(hzlBen.getCsbh());
                        arrDzdx.setCsmc(hzlBen.getZdcs());
                        }

                        SetViewUtils.setView(departrue_tv, hzlBen.getZdmc() + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));//上车地点
                    }
                    break;
                case ADDRESS_NUM://下车地点
                    // A picked place replaces arrDzdx through changeToDzdx and is shown as cnm and
                    // pnm joined by a space.
                    arrivePoi = (HotelPoi) data.getSerializableExtra("HotelPoi");
                    if (arrivePoi != null) {
                        arrDzdx=arrivePoi.changeToDzdx();
                        SetViewUtils.setView(arrive_tv, arrivePoi.getCnm() + " " + arrivePoi.getPnm());
                    }
                    break;
            }
        }


        // The superclass handler runs after this fragment's own handling, whatever the request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
