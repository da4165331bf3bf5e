/*
 * Lets the user choose a departure point, a destination and a pickup time for a special-car
 * search, and shows them in three bar buttons. The departure can come from a location result
 * passed to refreshLocationShow, from a map screen, from launch extras or from
 * refreshDestinationData. The destination can come from a search screen, from extras or from
 * refreshDestinationData. The chosen points live in departurePoi, arrivePoi and locationResponse,
 * and refreshDepartuerAddress and refreshArriveAddress rebuild the labels from them. checkChoose
 * validates by reading the labels, and setRequestParameter copies both points into the shared
 * request; the swap button and the time picker write only some request fields themselves.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.lang.reflect.Field;

import org.apache.commons.lang.StringUtils;

/**
 * 条件选择
 * 
 */
public class SpecailCarSearchConditionFragment extends BaseFragment implements View.OnClickListener {
    View rootView;

    BarButton departure_layout, arrive_layout;
    ImageView change_img;
    private SpecailCarTimePickerView pickerView;

    private TextView special_car_search_condition_departure, special_car_search_condition_arrive;
    /**
     * Request codes that onActivityResult switches on: 200 for the departure map screen, 300 for
     * the destination search screen.
     */
    private final int JUMP_DEPART_CODE = 200, JUMP_ARRIVE_CODE = 300;

    /**
     * Chosen departure; it stays null until a location result, a map pick, a launch extra or
     * refreshDestinationData sets it. While it is null, the raw locationResponse is used in its
     * place when the pickers are launched.
     */
    public HotelPoi departurePoi;
    private HotelPoi arrivePoi;
    /**
     * Location result adopted by refreshLocationShow; it is stored only while no departure is set.
     */
    private Dzdx locationResponse;
    /**
     * Launch mode from the "model" extra: 3 prefills both points, 2 prefills the destination and
     * possibly the time, and any other value prefills nothing.
     */
    int model;

    /**
     * Request object returned by SpecialCache when the fragment is constructed; the time picker,
     * the swap button and setRequestParameter all write into it.
     */
    SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
    /**
     * Pickup time code from the picker or from the "ycsj" extra; a blank code is shown as the
     * "now" text.
     */
    private String timeCode;
    private TextView special_car_search_condition_time;
    /**
     * Day count passed to the time picker; 3 by default, raised to 30 when the fragment is
     * launched in model 2 with a non-blank "ycsj" extra.
     */
    int dayNumber = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the inner TextView of each bar button. The departure label starts as the locating
        // placeholder, which checkChoose treats as no departure until a location result or a pick
        // replaces it.
        rootView = inflater.inflate(R.layout.specail_car_search_condition_fragment, container, false);
        BarButton time_layout = (BarButton) rootView.findViewById(R.id.special_car_search_condition_time_layout);
        special_car_search_condition_time = time_layout.getTextView();
        special_car_search_condition_time.setText("现在用车");
        departure_layout = (BarButton) rootView.findViewById(R.id.special_car_search_condition_departure_layout);
        special_car_search_condition_departure = departure_layout.getTextView();
        // One line with an end ellipsis, so long labels such as the Cnm-Pnm form stay on a single
        // row.
        special_car_search_condition_departure.setLines(1);
        special_car_search_condition_departure.setEllipsize(TextUtils.TruncateAt.END);
        special_car_search_condition_departure.setText("定位中...");
        special_car_search_condition_departure.setHint("请选择出发地点");
        arrive_layout = (BarButton) rootView.findViewById(R.id.special_car_search_condition_arrive_layout);
        special_car_search_condition_arrive = arrive_layout.getTextView();
        special_car_search_condition_arrive.setLines(1);
        special_car_search_condition_arrive.setEllipsize(TextUtils.TruncateAt.END);
        special_car_search_condition_arrive.setHint("您要去哪儿");
        change_img = (ImageView) rootView.findViewById(R.id.special_car_search_condition_change_img);
        time_layout.setOnClickListener(this);
        departure_layout.setOnClickListener(this);
        arrive_layout.setOnClickListener(this);
        change_img.setOnClickListener(this);
        return rootView;
    }

	@Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The prefill reads the hosting activity's intent and runs after onCreateView, so every
        // view that initShow writes already exists.
        Intent intent = getActivity().getIntent();
        if (intent != null)
            initShow(intent);
    }
	private void initShow(Intent intent) {
        model = intent.getIntExtra("model", 0);
        if ((3 == model)) {
            departurePoi = (HotelPoi) intent.getSerializableExtra("departPoi");
            arrivePoi = (HotelPoi) intent.getSerializableExtra("arrivePoi");
            refreshDepartuerAddress();
            refreshArriveAddress();
        } else if (2 == model){
            // Model 2 reads the destination from the "HotelPoi" extra and leaves the departure to
            // the location result.
            arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
            String ycsj= getActivity().getIntent().getStringExtra("ycsj");
            if(StringUtils.isNotBlank(ycsj)){
                timeCode=ycsj;
                request.setYcsj(timeCode);
                SetViewUtils.setView(special_car_search_condition_time, FormatUtils.formatDateShwo(timeCode,"yyyy-MM-dd HH:mm",false,true,true,true));
                dayNumber=30;
            }
            // Also rewrites the departure label if a departure is already set, or blanks it if
            // not.
            refreshArriveAddress();
        }
    }
    /**
     * A non-blank msg is shown as the departure text as it stands. Otherwise a non-null response
     * may become the departure, and a null response shows the failure text.
     */
    public void refreshLocationShow(Dzdx response, String msg) {
        if (StringUtils.isNotBlank(msg)) {
            SetViewUtils.setView(special_car_search_condition_departure,msg);
        } else if (response != null) {
            // Only a location result that arrives while no departure exists is adopted; once a
            // departure is set from any source, later results leave both the point and its label
            // untouched.
            if(departurePoi==null){
                locationResponse = response;
                departurePoi = locationResponse.changeTo();
                StringBuilder sb_add = new StringBuilder();
                if (StringUtils.isNotBlank(locationResponse.getDz())) {
                    sb_add.append(locationResponse.getDbm());
                }
                SetViewUtils.setView(special_car_search_condition_departure, sb_add.toString());
            }
        } else {
            SetViewUtils.setView(special_car_search_condition_departure, "定位失败,请重试!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.special_car_search_condition_time_layout:// 用车时间
                // The picker is built once. Later clicks reuse it and first reseed it with
                // dayNumber and the current timeCode, so it reopens on the last choice.
                if (pickerView == null) {
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(),
                        "用车时间选择",dayNumber,1,"愿等30分钟,更容易被接单",false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(String value,String code) {
                                timeCode = code;
                                // A blank code means the immediate option: the label shows the
                                // "now" text and standardRequest gets today's short date.
                                if (StringUtils.isBlank(timeCode)) {
                                    SetViewUtils.setView(special_car_search_condition_time, "现在用车");
                                    CacheB2GData.standardRequest.setYcrq(VeDate.getStringDateShort());
                                } else {
                                    CacheB2GData.standardRequest.setYcrq(VeDate.format(timeCode));
                                    SetViewUtils.setView(special_car_search_condition_time, FormatUtils.formatDateShwo(code,"yyyy-MM-dd HH:mm",false,true,true,true));
                                }
                                // This runs in both branches, so choosing "now" stores the blank
                                // code in ycsj, and ycsjzw gets the picker's display value.
                                request.setYcsj(timeCode);
                                request.ycsjzw = value;
                            }
                    });
                    // On the first open in model 2, the time from the launch extra is preselected.
                    if((2==model)&& StringUtils.isNotBlank(timeCode))
                        pickerView.refreshChooseTime(dayNumber,1,timeCode);
                    pickerView.show();
                }else{
                    pickerView.refreshChooseTime(dayNumber,1,timeCode);
                    pickerView.show();
                }

                break;
            case R.id.special_car_search_condition_departure_layout:// 出发地点
                Intent intent = new Intent(getActivity(), RentCarSpecialCarMapActivity.class);
                // With no departure yet, the raw location result seeds the map screen; it is null
                // if no location has arrived.
                if(departurePoi==null){
                    intent.putExtra("NearLocationResponse", locationResponse);
                }else{
                    intent.putExtra("NearLocationResponse", departurePoi.changeToDzdx());
                }
                startActivityForResult(intent, JUMP_DEPART_CODE);

                break;
            case R.id.special_car_search_condition_arrive_layout:// 到达地点
                Intent intent2 = new Intent(getActivity(), RentCarSearchActivity.class);
                // ZDDX seeds the search screen with the current destination, falling back to the
                // departure and then to the raw location.
                if (arrivePoi != null) {
                    intent2.putExtra("ZDDX", arrivePoi.changeToDzdx());
                } else {
                    if (departurePoi==null) {
                        intent2.putExtra("ZDDX", locationResponse);//起始位置赋值
                    } else {
                        intent2.putExtra("ZDDX", departurePoi.changeToDzdx());
                    }
                }
                if (departurePoi==null) {
                    intent2.putExtra("cfddx", locationResponse);
                } else {
                    intent2.putExtra("cfddx", departurePoi.changeToDzdx());
                }
                // Started from the parent fragment, so the result is delivered to the parent's
                // onActivityResult rather than directly to this fragment.
                getParentFragment().startActivityForResult(intent2, JUMP_ARRIVE_CODE);
                break;
            case R.id.special_car_search_condition_change_img:// 切换出发目的地
                // Animates the two labels past each other and then swaps the points; either side
                // may be null. For example, swapping with no destination leaves the departure null
                // and its label blank.
                change_person(departure_layout, arrive_layout);
                HotelPoi temp = new HotelPoi();
                temp = departurePoi;
                departurePoi = arrivePoi;
                arrivePoi = temp;
                if(departurePoi!=null){// 切换
                    SetViewUtils.setView(special_car_search_condition_departure, departurePoi.getPnm());
                    // Only the departure's request fields are written here; the destination's
                    // fields wait for setRequestParameter.
                    request.setCfcs(departurePoi.getCsbh());
                    // If the new departure has a lon or lat that is missing or not numeric, the
                    // earlier coordinates are kept.
                    try {
                        double cfjd = Double.parseDouble(departurePoi.getLon());
                        double cfwd = Double.parseDouble(departurePoi.getLat());
                        request.setCfjd(cfjd);
                        request.setCfwd(cfwd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    request.cfdmc = departurePoi.getPnm();
                    request.setCfxxdz(departurePoi.getDz());
                }else{
                    SetViewUtils.setView(special_car_search_condition_departure, "");
                }
                // Redraws the destination label and, through refreshArriveAddress, the departure
                // label as well, in either the Cnm-Pnm form or the plain form.
                refreshArriveAddress();
                break;
        }
    }

    /**
     * Each label gets two animations: translateYCity and translateYCity2 with opposite flags, each
     * given its button's current height as the distance.
     */
    private void change_person(final BarButton from, final BarButton to) {
        AnimatorUtils.translateYCity(from.getTextView(), true, from.getHeight());
        AnimatorUtils.translateYCity(to.getTextView(), false, to.getHeight());
        AnimatorUtils.translateYCity2(from.getTextView(), false, from.getHeight());
        AnimatorUtils.translateYCity2(to.getTextView(), true, to.getHeight());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled; a pick that returns no intent changes nothing.
        if (data != null) {
            switch (requestCode) {
                case JUMP_DEPART_CODE:// 出发点
                    HotelPoi poi1 = (HotelPoi) data.getSerializableExtra("POI");
                    if (poi1 != null) {
                        // The previous departure's csbh, or the location's csbh when no departure
                        // was chosen, decides whether the destination is cleared. A different
                        // non-blank value clears it: previous "A" and new "B" clears it, while a
                        // blank previous value keeps it.
                        if (departurePoi==null) {
                            if (locationResponse != null
                                && StringUtils.isNotBlank(locationResponse.getCsbh())
                                && !locationResponse.getCsbh().equals(poi1.getCsbh())) {
                                // 如果坐标位置改变则清空到达地
                                SetViewUtils.setView(special_car_search_condition_arrive, "");
                                arrivePoi = null;
                            }
                        } else {
                            // The previous departure's csbh is compared when it is not blank.
                            if (StringUtils.isNotBlank(departurePoi.getCsbh())
                                && !departurePoi.getCsbh().equals(poi1.getCsbh())) {
                                // 如果坐标位置改变则清空到达地
                                SetViewUtils.setView(special_car_search_condition_arrive, "");
                                arrivePoi = null;
                            }
                        }
                        departurePoi = poi1;
                        // Only the plain name is shown here; the Cnm-Pnm form appears the next
                        // time refreshArriveAddress runs.
                        SetViewUtils.setView(special_car_search_condition_departure, departurePoi.getPnm());
                    }
                    break;
                case JUMP_ARRIVE_CODE:// 目的地
                    HotelPoi po2 = (HotelPoi) data.getSerializableExtra("POI");
                    if (po2 != null) {
                        arrivePoi = po2;
                        refreshArriveAddress();
                    }
                    break;
            }
        }
    }

    private void refreshDepartuerAddress() {
        if (departurePoi != null) {
            SetViewUtils.setView(special_car_search_condition_departure, departurePoi.getPnm());
        }
    }

    /**
     * When both points have non-blank, different csbh values, each label reads Cnm-Pnm; for
     * example, csbh "A" and "B" give "CityA-Place". Otherwise each label reads its plain Pnm, and
     * a null departure blanks the departure label. A null destination blanks only the destination
     * label.
     */
    private void refreshArriveAddress() {
        if (arrivePoi != null) {
            if ((departurePoi != null && StringUtils.isNotBlank(arrivePoi.getCsbh())
                    && StringUtils.isNotBlank(departurePoi.getCsbh()) && !arrivePoi.getCsbh().equals(departurePoi.getCsbh()))
                    ) {
                SetViewUtils.setView(special_car_search_condition_arrive, arrivePoi.getCnm() + "-" + arrivePoi.getPnm());
                SetViewUtils.setView(special_car_search_condition_departure, departurePoi.getCnm() + "-" + departurePoi.getPnm());
            } else {
                SetViewUtils.setView(special_car_search_condition_arrive, arrivePoi.getPnm());
                if(departurePoi!=null)
                    SetViewUtils.setView(special_car_search_condition_departure, departurePoi.getPnm());
                else
                    SetViewUtils.setView(special_car_search_condition_departure, "");
            }
        } else {
            SetViewUtils.setView(special_car_search_condition_arrive, "");
        }
    }

    /**
     * Checks the displayed text, not the point fields. The departure fails when its label is empty
     * or shows one of the locating or failure texts; the destination fails when its label is
     * blank. The departure is checked first, so a failure shows exactly one toast and returns
     * false.
     */
    public boolean checkChoose() {
        boolean result = false;
        if (!"定位失败,请重试!".equals(special_car_search_condition_departure.getText().toString())
                && !"定位中...".equals(special_car_search_condition_departure.getText().toString()) && !"".equals(special_car_search_condition_departure.getText().toString())
                && !"定位失败".equals(special_car_search_condition_departure.getText().toString())) {
            if (StringUtils.isBlank(special_car_search_condition_arrive.getText().toString())) {
                ToastUtils.Toast_default("请选择下车地点");
                result = false;
            } else {
                result = true;
            }
        } else {
            ToastUtils.Toast_default("请选择出发地点");
            result = false;
        }
        return result;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, clears the support Fragment's private mChildFragmentManager field by
        // reflection. If the field is absent or inaccessible, the error is rethrown unchecked from
        // onDetach.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies whichever points are set into the shared request; a null side leaves its request
     * fields as they were.
     */
    public void setRequestParameter() {
        if(departurePoi!=null) {
            // The bd values are set before parsing, so they survive a null or non-numeric lon or
            // lat, while cfjd and cfwd keep earlier values (cfjd may already be updated if only
            // lat fails). The name, address and csbh are copied in any case.
            try {
                request.setCfd_bd_x(departurePoi.getBdjd());
                request.setCfd_bd_y(departurePoi.getBdwd());
                request.setCfjd(Double.parseDouble(departurePoi.getLon()));
                request.setCfwd(Double.parseDouble(departurePoi.getLat()));
            } catch (Exception e) {
               e.printStackTrace();
            }
            request.cfdmc = departurePoi.getPnm();
            request.setCfxxdz(departurePoi.getDz());
            request.setCfcs(departurePoi.getCsbh());
        }
        if(arrivePoi!=null){
            try {
                request.setMdd_bd_x(arrivePoi.getBdjd());
                request.setMdd_bd_y(arrivePoi.getBdwd());
                request.setMdjd(Double.parseDouble(arrivePoi.getLon()));
                request.setMdwd(Double.parseDouble(arrivePoi.getLat()));
            } catch (Exception e) {
                request.setMdjd(0);
                request.setMdwd(0);
                e.printStackTrace();
            }
            request.mddmc = arrivePoi.getPnm();
            request.setMdcs(arrivePoi.getCsbh());
            request.setDdxxdz(arrivePoi.getDz());
        }
    }

    /**
     * jump picks the side and the label form: 2 and 4 fill the departure, 3 and 5 the destination,
     * and any other value does nothing. 2 and 3 join zdmc and ckmc, treating blank parts as empty
     * (zdmc "X" with a blank ckmc gives "X"), while 4 and 5 use zdmc alone. An existing point is
     * updated in place, so fields not set here keep their earlier values.
     */
    public void refreshDestinationData(HzlBen hzlBen, int jump) {
        if (2 == jump || 4 == jump) {
            if (departurePoi == null)
                departurePoi = new HotelPoi();
            if (2 == jump)
            {
                departurePoi.setPnm((StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc()
                        : ""));
                departurePoi.setDz((StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc()
                        : ""));
            }
            else {
                departurePoi.setPnm(hzlBen.getZdmc());
                departurePoi.setDz(hzlBen.getZdmc());
            }
            // zdgdjd and zdgdwd go to lon and lat, which setRequestParameter parses; zdjd and zdwd
            // go to bdjd and bdwd.
            departurePoi.setLon(hzlBen.getZdgdjd());
            departurePoi.setLat(hzlBen.getZdgdwd());
            departurePoi.setBdjd(hzlBen.getZdjd());
            departurePoi.setBdwd(hzlBen.getZdwd());
            departurePoi.setCsbh(hzlBen.getCsbh());
            departurePoi.setCnm(hzlBen.getZdcs());
            // The departure refresh shows only Pnm; the destination branch goes through
            // refreshArriveAddress, which may rewrite both labels.
            refreshDepartuerAddress();
        } else if (3 == jump || 5 == jump) {
            if (arrivePoi == null)
                arrivePoi = new HotelPoi();
            if (3 == jump){
                arrivePoi.setPnm((StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc()
                        : ""));
                arrivePoi.setDz((StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc()
                        : ""));
            }
            else {
                arrivePoi.setPnm(hzlBen.getZdmc());
                arrivePoi.setDz(hzlBen.getZdmc());
            }
            arrivePoi.setLon(hzlBen.getZdgdjd());
            arrivePoi.setLat(hzlBen.getZdgdwd());
            arrivePoi.setBdjd(hzlBen.getZdjd());
            arrivePoi.setBdwd(hzlBen.getZdwd());
            arrivePoi.setCsbh(hzlBen.getCsbh());
            arrivePoi.setCnm(hzlBen.getZdcs());
            refreshArriveAddress();
        }
    }
}
