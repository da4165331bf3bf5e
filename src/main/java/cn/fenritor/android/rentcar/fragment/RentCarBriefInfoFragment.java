/*
 * Shows a short summary of a car trip: start and end place, use time, flight or train number,
 * optional detailed addresses, actual start and end times and a trip note. The data comes either
 * from a cached search request or from an order or refund-order detail response. onViewCreated
 * reads the fragment arguments, picks the source by MODEL and TYPE, and hands it to the overloaded
 * refreshView methods. Each response overload calls the four-text setter, the trip-note setter,
 * refreshDetailsAddress and the two-time setter in turn. The shown response is kept in a field and
 * interfaceType is set, and onClick later reads both to build the next screen's data, so a
 * refreshView call has to run before the buttons do anything.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.Distance;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarBriefInfoFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rent_car_brief_info_fragment_start_tv)
    TextView start_tv;// 出车地/接车机/

    /**
     * Despite its suffix this is a TextView; refreshView writes the end place into it.
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_destination_lly)
    TextView destination_lly;// 送达地/送达机场

    /**
     * Receives the formatted use time, or the text "现在用车" when a cached special-car request has a
     * blank use time.
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_use_time_tv)
    TextView use_time_tv;// 用车时间

    /**
     * Label beside the use time; in order-detail mode (MODEL 2) its text is replaced with
     * "预约用车时间".
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_use_time)
    TextView use_time;// 用车时间

    /**
     * Receives the flight or train number; sources without one pass an empty string.
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_flightno_tv)
    TextView flightno_tv;// 航班/车次

    /**
     * 用车行程说明
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_travel_details)
    TextView travel_details;

    /**
     * 行程时间下的起点地址
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_start_address_tv)
    TextView start_address_tv;

    /**
     * 行程时间下的终点地址
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_destination_address_lly)
    TextView destination_address_lly;

    /**
     * 行程下的--起点开始时间
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_start_time_tv)
    TextView start_time_tv;

    /**
     * 行程下的--终点开始时间
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_destination_time_tv)
    TextView destination_time_tv;

    /**
     * R.id.car_order_details_carinfo_go_again = 再去一程
     */
    @ViewInject(R.id.car_order_details_carinfo_go_again)
    TextView go_again;

    /**
     * R.id.car_order_details_carinfo_back_again = 返程
     */
    @ViewInject(R.id.car_order_details_carinfo_back_again)
    TextView back_again;

    /**
     * R.id.car_order_details_carinfo_search_hotel = 周边酒店
     */
    @ViewInject(R.id.car_order_details_carinfo_search_hotel)
    TextView search_hotel;

    /**
     * R.id.car_order_details_carinfo_serach_scenic = 周边景点
     */
    @ViewInject(R.id.car_order_details_carinfo_serach_scenic)
    TextView serach_scenic;

    /**
     * R.id.car_order_details_carinfo_service = 酒店 服务
     */
    @ViewInject(R.id.car_order_details_carinfo_service)
    LinearLayout carinfo_service;

    /**
     * 分割线
     */
    @ViewInject(R.id.car_order_details_carinfo_service_splite_line)
    View splite_line;

    /**
     * 显示模式（1：查询条件，2：订单详情）
     */
    int model = 1;

    /**
     * B2C 订单详情
     */
    CAR_B2C_getOrderDetailResponse response;

    /**
     * B2C 退票单详情
     */
    RentCarRefundOrderDetailResponse refundResponse;

    /**
     * Set only by refreshView(RentCarOrderDetailResponse), together with interfaceType 1; onClick
     * reads its coordinates, place and city names, city codes, vehicle type and use time when
     * interfaceType is 1.
     */
    RentCarOrderDetailResponse specialResponse;

    /**
     * Set by refreshView(RentCarRefundOrderDetailResponse) along with interfaceType 3.
     */
    RentCarRefundOrderDetailResponse specialRefundResponse;

    /**
     * Starts at 0 and is overwritten by whichever source is shown last, and onClick only acts on 1
     * and 2. Example with both order extras in MODEL 2: it is set to 2, then to 4 before the
     * refund overload runs, and that overload sets 3, so the final value is 3.
     */
    int interfaceType;// 1.特殊车辆订单详情 2.B2C订单详情 3、4.退票单详情

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_brief_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * Picks the data source from the arguments: MODEL 2 reads serialized order responses from the
     * arguments, and MODEL 1 reads a search request from SpecialCache, chosen by TYPE.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is filled in, model stays 1 and no button gets a listener.
        if (null != getArguments()) {
            // A missing MODEL key falls back to 1, the search-condition mode.
            model = getArguments().getInt("MODEL", 1);
            if (2 == model) {
                // Must run before the refresh calls only in that it changes a label; the value
                // views are written by the overloads below.
                SetViewUtils.setView(use_time, "预约用车时间");
                // getSerializable returns null when the key is absent, and the null check then
                // skips this source.
                response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
                if (null != response) {
                    interfaceType = 2;
                    refreshView(response);
                }
                // Read after the order response, so when both extras are present both are rendered
                // and the refund values win on every shared view.
                refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
                if (null != refundResponse) {
                    interfaceType = 4;
                    refreshView(refundResponse);
                }

                // The hotel and scenic service row stays hidden unless the caller passes true, but
                // the button listeners are attached either way.
                boolean isShowService = getArguments().getBoolean("isShowService", false);
                initView(isShowService);
            } else if (1 == model) {
                // A missing TYPE key yields 0, which matches neither branch and leaves the views
                // as inflated.
                int type = getArguments().getInt("TYPE");
                if (1 == type) {
                    // The cached request is used directly, so it has to be in SpecialCache before
                    // this fragment is shown.
                    SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();
                    // A blank use time shows "现在用车" in place of a formatted date, and the flight
                    // number is always empty for this type.
                    refreshView(request.cfdmc, request.mddmc,
                            StringUtils.isBlank(request.getYcsj()) ? "现在用车" : FormatUtils.formatDateShwo(request.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true), "");
                    // The two-argument variant applies no trip-type filter, so both detailed
                    // addresses show whenever they are non-blank.
                    refreshDetailsAddress(request.getCfxxdz(), request.getDdxxdz());
                } else if (2 == type) {
                    // This request carries a flight or train number and a trip type, unlike the
                    // TYPE 1 request.
                    SearchCarProductListRequest requests = SpecialCache.getInstance().getSearchCarProductListRequest();
                    refreshView(requests.getJsfwsfd(), requests.getJsfwmdd(),
                            FormatUtils.formatDateShwo(requests.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true), requests.getHbcch());
                    // Passing the trip type lets refreshDetailsAddress hide the start address for
                    // meet trips and the end address for send trips.
                    refreshDetailsAddress(requests.getCfxxdz(), requests.getDdxxdz(), requests.getJslx());
                }
            }
        }
    }

    /**
     * Only MODEL 2 reaches this; the row and its divider share one visibility so the divider never
     * shows alone.
     */
    private void initView(boolean isShowService) {
        SetViewUtils.setVisible(carinfo_service, isShowService);
        SetViewUtils.setVisible(splite_line, isShowService);
        // All four buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        go_again.setOnClickListener(this);
        back_again.setOnClickListener(this);
        search_hotel.setOnClickListener(this);
        serach_scenic.setOnClickListener(this);

    }

    /**
     * Delegates with "100005", a value that contains none of the four codes tested in the
     * three-argument version, so neither address is filtered by trip type.
     */
    public void refreshDetailsAddress(String cfxxdz, String ddxxdz) {
        refreshDetailsAddress(cfxxdz, ddxxdz, "100005");
    }

    /**
     * Each address is made visible only when it is non-blank and the trip type does not exclude
     * it, and nothing here ever hides a view. A later call with a blank address therefore leaves
     * earlier text in place. Example: for jslx "100002" the start address is shown while the end
     * address is left untouched. The checks use contains, so jslx must be non-null.
     */
    public void refreshDetailsAddress(String cfxxdz, String ddxxdz, String jslx) {
        // 接机、接站不显示起点地址
        if (!jslx.contains("100001") && !jslx.contains("100003") && StringUtils.isNotBlank(cfxxdz)) {
            SetViewUtils.setVisible(start_address_tv, true);
            SetViewUtils.setView(start_address_tv, cfxxdz);
        }
        // 送机、送站不显示终点地址
        if (!jslx.contains("100002") && !jslx.contains("100004") && StringUtils.isNotBlank(ddxxdz)) {
            SetViewUtils.setVisible(destination_address_lly, true);
            SetViewUtils.setView(destination_address_lly, ddxxdz);
        }
    }

    /**
     * 显示行程时间
     *
     * @param startAddress
     * @param endAddress
     * @param useTime
     * @param flightno
     */
    public void refreshView(String startAddress, String endAddress, String useTime, String flightno) {
        // SetViewUtils.setView writes the values as given and leaves visibility alone, so empty
        // strings simply show as empty.
        SetViewUtils.setView(start_tv, startAddress);
        SetViewUtils.setView(destination_lly, endAddress);
        SetViewUtils.setView(use_time_tv, useTime);
        SetViewUtils.setView(flightno_tv, flightno);
    }

    /**
     * 旅行详情(当此值有时才显示)
     *
     * @param xcsm
     */
    public void refreshView(String xcsm) {

        // Unlike the address method this one also hides the view, so a later blank note clears an
        // earlier one from sight.
        if (StringUtils.isNotBlank(xcsm)) {
            SetViewUtils.setVisible(travel_details, true);
            SetViewUtils.setView(travel_details, xcsm);
        } else {
            SetViewUtils.setVisible(travel_details, false);
        }
    }

    /**
     * 订单详情
     *
     * @param response
     */
    public void refreshView(RentCarOrderDetailResponse response) {

        // Stores the response and marks interfaceType 1 so that the special-car branches in
        // onClick can rebuild the trip from it. It writes to injected views, so onCreateView has
        // to have run first.
        specialResponse = response;
        interfaceType = 1;
        // The use time is formatted with the "yyyy-MM-dd HH:mm" pattern and flags shared by every
        // overload, and the flight number is left empty.
        refreshView(response.getCfdmc(), response.getMddmc(),
                FormatUtils.formatDateShwo(response.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true), "");
        // For this response type the trip note shown comes from getXcjl.
        refreshView(response.getXcjl());
        // Uses the unfiltered two-argument variant, so both detailed addresses can appear.
        refreshDetailsAddress(response.getCfxxdz(), response.getDdxxdz());
        // Actual start and end times come last, and they share a visibility rule given by the
        // method below.
        refreshView(response.getScsj(), response.getXcsj());
    }

    /**
     * 显示出发时间和到达时间
     *
     * @param startTime
     * @param endTime
     */
    public void refreshView(String startTime, String endTime) {
        // Both views are hidden only when both times are blank. If just one is present both are
        // shown. Example: start "08:00" with end "" shows both views, with the end view empty.
        if (StringUtils.isBlank(startTime) && StringUtils.isBlank(endTime)) {
            SetViewUtils.setVisible(start_time_tv, false);
            SetViewUtils.setVisible(destination_time_tv, false);
        } else {
            SetViewUtils.setVisible(start_time_tv, true);
            SetViewUtils.setVisible(destination_time_tv, true);
            SetViewUtils.setView(start_time_tv, startTime);
            SetViewUtils.setView(destination_time_tv, endTime);
        }
    }

    /**
     * B2C 订单详情
     *
     * @param response
     */
    public void refreshView(CAR_B2C_getOrderDetailResponse response) {
        // Assumes getYcxx and getDdxx are non-null. It neither stores the response nor sets
        // interfaceType; onViewCreated does both on its own path before calling this.
        MeetSendCar rentcar = response.getYcxx();
        // Start and end come from getCfcszw and getMdcszw, and the flight or train number from
        // getHbcch.
        refreshView(rentcar.getCfcszw(), rentcar.getMdcszw(),
                FormatUtils.formatDateShwo(rentcar.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true), rentcar.getHbcch());
        refreshView(rentcar.getXcsm());
        // The trip type comes from the use-car part (Ycxx), while the addresses come from the
        // order part (Ddxx).
        refreshDetailsAddress(response.getDdxx().getCfxxdz(), response.getDdxx().getDdxxdz(), response.getYcxx().getJslx());
        refreshView(response.getDdxx().getScsj(), response.getDdxx().getXcsj());

    }

    /**
     * 这是B2C 退票单的详情
     *
     * @param response
     */
    public void refreshView(RentCarRefundOrderDetailResponse response) {

        // Sets interfaceType to 3, which replaces the 4 that onViewCreated set just before calling
        // this overload.
        specialRefundResponse = response;
        interfaceType = 3;
        // Reads the same shape of data as the B2C order overload, through
        // RentCaroOrderDetailUseCarInfos in place of MeetSendCar.
        RentCaroOrderDetailUseCarInfos rentcar = response.getYcxx();
        refreshView(rentcar.getCfcszw(), rentcar.getMdcszw(),
                FormatUtils.formatDateShwo(rentcar.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true), rentcar.getHbcch());
        refreshView(rentcar.getXcsm());
        refreshDetailsAddress(response.getDdxx().getCfxxdz(), response.getDdxx().getDdxxdz(), response.getYcxx().getJslx());
        refreshView(response.getDdxx().getScsj(), response.getDdxx().getXcsj());
    }

    /**
     * Renders like the special-order overload but keeps no reference and leaves interfaceType
     * alone, so the buttons do not act on this response.
     */
    public void refreshView(CARB2CgetSpecialOrderDetailResponse response) {
        refreshView(response.getCfdmc(), response.getMddmc(),
                FormatUtils.formatDateShwo(response.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true), "");
        refreshView(response.getXcjl());
        refreshDetailsAddress(response.getCfxxdz(), response.getDdxxdz());
        refreshView(response.getScsj(), response.getXcsj());
    }

    /**
     * Each case acts only when interfaceType is 1 or 2, and in every other state a click does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 再去一程
            case R.id.car_order_details_carinfo_go_again:

                // "Go again" repeats the trip in the same direction: depart is built from the
                // order's start fields and arrive from its destination fields.
                if (1 == interfaceType) {
                    HotelPoi departPoi = new HotelPoi();
                    departPoi.setDz(specialResponse.getCfxxdz());
                    departPoi.setPnm(specialResponse.getCfdmc());
                    departPoi.setCsbh(specialResponse.getCfcs());
                    departPoi.setCnm(specialResponse.getCfcsmc());
                    departPoi.setLon(specialResponse.getCfjd());
                    departPoi.setLat(specialResponse.getCfwd());
                    // Prefers the cfd_bd_x/cfd_bd_y pair when both are non-blank and parse above
                    // zero. Otherwise it feeds cfjd/cfwd to Coordtransform.GCJ02ToBD09 and keeps
                    // the result only if it is a two-element array. Example: bd_x "0" fails the
                    // above-zero test, so the converted pair is used. If neither pair is usable,
                    // bdjd/bdwd stay unset. A non-numeric, non-blank string makes parseDouble
                    // throw.
                    if (StringUtils.isNotBlank(specialResponse.getCfd_bd_x()) && StringUtils.isNotBlank(specialResponse.getCfd_bd_y()) && Double.parseDouble(specialResponse.getCfd_bd_x()) > 0
                            && Double.parseDouble(specialResponse.getCfd_bd_y()) > 0) {
                        // Parsing and re-printing normalises the text, so "116.40" is stored as
                        // "116.4".
                        departPoi.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getCfd_bd_x())));
                        departPoi.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getCfd_bd_y())));
                    } else if (StringUtils.isNotBlank(specialResponse.getCfjd()) && StringUtils.isNotBlank(specialResponse.getCfwd())) {
                        // Element 0 goes to bdjd and element 1 to bdwd, the same order used by
                        // every conversion in this method.
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getCfjd()), Double.parseDouble(specialResponse.getCfwd()));
                        if (loca != null && loca.length == 2) {
                            departPoi.setBdjd(String.valueOf(loca[0]));
                            departPoi.setBdwd(String.valueOf(loca[1]));
                        }
                    }

                    // The arrive point uses the same coordinate preference rule, applied to the
                    // destination fields.
                    HotelPoi arrivePoi = new HotelPoi();
                    arrivePoi.setDz(specialResponse.getDdxxdz());
                    arrivePoi.setPnm(specialResponse.getMddmc());
                    arrivePoi.setCsbh(specialResponse.getMdcs());
                    arrivePoi.setCnm(specialResponse.getMdcsmc());
                    arrivePoi.setLon(specialResponse.getMdjd());
                    arrivePoi.setLat(specialResponse.getMdwd());
                    if (StringUtils.isNotBlank(specialResponse.getMdd_bd_x()) && StringUtils.isNotBlank(specialResponse.getMdd_bd_y()) && Double.parseDouble(specialResponse.getMdd_bd_x()) > 0
                            && Double.parseDouble(specialResponse.getMdd_bd_y()) > 0) {
                        arrivePoi.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_x())));
                        arrivePoi.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_y())));
                    } else if (StringUtils.isNotBlank(specialResponse.getMdjd()) && StringUtils.isNotBlank(specialResponse.getMdwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getMdjd()), Double.parseDouble(specialResponse.getMdwd()));
                        if (loca != null && loca.length == 2) {
                            arrivePoi.setBdjd(String.valueOf(loca[0]));
                            arrivePoi.setBdwd(String.valueOf(loca[1]));
                        }
                    }

                    // Only the vehicle type is carried into the new search for a special-car
                    // order.
                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(specialResponse.getCllx());

                    // The points and travel info are sent as extras, together with model 3 for the
                    // search screen.
                    Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("departPoi", departPoi);
                    intent.putExtra("arrivePoi", arrivePoi);
                    intent.putExtra("travelInfo", travelInfo);
                    intent.putExtra("model", 3);
                    startActivity(intent);
                } else if (2 == interfaceType) {
                    // B2C meet and send orders go to the same search screen with TYPE 3, and the
                    // trip type picks the JUMP_TO target below.
                    Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("TYPE", 3);
                    MeetSendCar meetSendCar = response.getYcxx();
                    MeetSendOrderInfo meetSendOrderInfo = response.getDdxx();
                    // Must be non-null, because the contains checks below would otherwise throw.
                    String jslx = meetSendCar.getJslx();

                    // Unlike the special-car points, B2C points also carry qybm and take their
                    // detailed address from the order part (Ddxx).
                    HotelPoi arrivePoi = new HotelPoi();
                    arrivePoi.setDz(meetSendOrderInfo.getDdxxdz());
                    arrivePoi.setPnm(meetSendCar.getMdcszw());
                    arrivePoi.setCsbh(meetSendCar.getMdcs());
                    arrivePoi.setCnm(meetSendCar.getMdcsmc());
                    arrivePoi.setLon(meetSendCar.getMdjd());
                    arrivePoi.setLat(meetSendCar.getMdwd());
                    arrivePoi.setQybm(meetSendCar.getQybm());
                    if (StringUtils.isNotBlank(meetSendCar.getMdd_bd_x()) && StringUtils.isNotBlank(meetSendCar.getMdd_bd_y()) && Double.parseDouble(meetSendCar.getMdd_bd_x()) > 0
                            && Double.parseDouble(meetSendCar.getMdd_bd_y()) > 0) {
                        arrivePoi.setBdjd(String.valueOf(Double.parseDouble(meetSendCar.getMdd_bd_x())));
                        arrivePoi.setBdwd(String.valueOf(Double.parseDouble(meetSendCar.getMdd_bd_y())));
                    } else if (StringUtils.isNotBlank(meetSendCar.getMdjd()) && StringUtils.isNotBlank(meetSendCar.getMdwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(meetSendCar.getMdjd()), Double.parseDouble(meetSendCar.getMdwd()));
                        if (loca != null && loca.length == 2) {
                            arrivePoi.setBdjd(String.valueOf(loca[0]));
                            arrivePoi.setBdwd(String.valueOf(loca[1]));
                        }
                    }

                    HotelPoi departPoi = new HotelPoi();
                    departPoi.setDz(meetSendOrderInfo.getCfxxdz());
                    departPoi.setPnm(meetSendCar.getCfcszw());
                    departPoi.setCsbh(meetSendCar.getCfcs());
                    departPoi.setCnm(meetSendCar.getCfcsmc());
                    departPoi.setLon(meetSendCar.getCfjd());
                    departPoi.setLat(meetSendCar.getCfwd());
                    departPoi.setQybm(meetSendCar.getQybm());
                    if (StringUtils.isNotBlank(meetSendCar.getCfd_bd_x()) && StringUtils.isNotBlank(meetSendCar.getCfd_bd_y()) && Double.parseDouble(meetSendCar.getCfd_bd_x()) > 0
                            && Double.parseDouble(meetSendCar.getCfd_bd_y()) > 0) {
                        departPoi.setBdjd(String.valueOf(Double.parseDouble(meetSendCar.getCfd_bd_x())));
                        departPoi.setBdwd(String.valueOf(Double.parseDouble(meetSendCar.getCfd_bd_y())));
                    } else if (StringUtils.isNotBlank(meetSendCar.getCfjd()) && StringUtils.isNotBlank(meetSendCar.getCfwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(meetSendCar.getCfjd()), Double.parseDouble(meetSendCar.getCfwd()));
                        if (loca != null && loca.length == 2) {
                            departPoi.setBdjd(String.valueOf(loca[0]));
                            departPoi.setBdwd(String.valueOf(loca[1]));
                        }
                    }

                    // Carries both vehicle type and cllx-related clsx from the order part into the
                    // new search.
                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(response.getDdxx().getCllx());
                    travelInfo.setClsx(response.getDdxx().getClsx());
                    intent.putExtra("travelInfo", travelInfo);
                    // Codes are tested in the order 100001 to 100004 and the first match wins.
                    // Airport trips send zddh as "jcszm" and train trips as "zdbm". A jslx that
                    // contains none of the codes starts nothing.
                    if (jslx.contains("100001")) {// 接机
                        intent.putExtra("JUMP_TO", 2);
                        intent.putExtra("jcszm", meetSendCar.getZddh());
                        intent.putExtra("MeetAirportPoi", arrivePoi);
                        startActivity(intent);
                    } else if (jslx.contains("100002")) {// 送机
                        intent.putExtra("JUMP_TO", 3);
                        intent.putExtra("jcszm", meetSendCar.getZddh());
                        intent.putExtra("SendAirportPoi", departPoi);
                        startActivity(intent);

                    } else if (jslx.contains("100003")) { // 接站

                        intent.putExtra("JUMP_TO", 4);
                        intent.putExtra("zdbm", meetSendCar.getZddh());
                        intent.putExtra("MeetTrainPoi", arrivePoi);
                        startActivity(intent);
                    } else if (jslx.contains("100004")) { // 送站
                        intent.putExtra("JUMP_TO", 5);
                        intent.putExtra("zdbm", meetSendCar.getZddh());
                        intent.putExtra("SendTrainPoi", departPoi);
                        startActivity(intent);
                    }
                }
                // The buttons are independent, so each case ends with break.
                break;
            // 返回一程
            case R.id.car_order_details_carinfo_back_again:

                // "Back again" builds the reverse trip: arrive now takes the order's start fields
                // and depart takes its destination fields, with the same coordinate rule.
                if (1 == interfaceType) {
                    HotelPoi arrivePoi = new HotelPoi();
                    arrivePoi.setDz(specialResponse.getCfxxdz());
                    arrivePoi.setPnm(specialResponse.getCfdmc());
                    arrivePoi.setCsbh(specialResponse.getCfcs());
                    arrivePoi.setCnm(specialResponse.getCfcsmc());
                    arrivePoi.setLon(specialResponse.getCfjd());
                    arrivePoi.setLat(specialResponse.getCfwd());
                    if (StringUtils.isNotBlank(specialResponse.getCfd_bd_x()) && StringUtils.isNotBlank(specialResponse.getCfd_bd_y()) && Double.parseDouble(specialResponse.getCfd_bd_x()) > 0
                            && Double.parseDouble(specialResponse.getCfd_bd_y()) > 0) {
                        arrivePoi.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getCfd_bd_x())));
                        arrivePoi.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getCfd_bd_y())));
                    } else if (StringUtils.isNotBlank(specialResponse.getCfjd()) && StringUtils.isNotBlank(specialResponse.getCfwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getCfjd()), Double.parseDouble(specialResponse.getCfwd()));
                        if (loca != null && loca.length == 2) {
                            arrivePoi.setBdjd(String.valueOf(loca[0]));
                            arrivePoi.setBdwd(String.valueOf(loca[1]));
                        }
                    }

                    HotelPoi departPoi = new HotelPoi();
                    departPoi.setDz(specialResponse.getDdxxdz());
                    departPoi.setPnm(specialResponse.getMddmc());
                    departPoi.setCsbh(specialResponse.getMdcs());
                    departPoi.setCnm(specialResponse.getMdcsmc());
                    departPoi.setLon(specialResponse.getMdjd());
                    departPoi.setLat(specialResponse.getMdwd());
                    if (StringUtils.isNotBlank(specialResponse.getMdd_bd_x()) && StringUtils.isNotBlank(specialResponse.getMdd_bd_y()) && Double.parseDouble(specialResponse.getMdd_bd_x()) > 0
                            && Double.parseDouble(specialResponse.getMdd_bd_y()) > 0) {
                        departPoi.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_x())));
                        departPoi.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_y())));
                    } else if (StringUtils.isNotBlank(specialResponse.getMdjd()) && StringUtils.isNotBlank(specialResponse.getMdwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getMdjd()), Double.parseDouble(specialResponse.getMdwd()));
                        if (loca != null && loca.length == 2) {
                            departPoi.setBdjd(String.valueOf(loca[0]));
                            departPoi.setBdwd(String.valueOf(loca[1]));
                        }
                    }

                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(specialResponse.getCllx());

                    // Same extras and model 3 as "go again"; only the roles of the two points are
                    // swapped.
                    Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("departPoi", departPoi);
                    intent.putExtra("arrivePoi", arrivePoi);
                    intent.putExtra("travelInfo", travelInfo);
                    intent.putExtra("model", 3);
                    startActivity(intent);
                } else if (2 == interfaceType) {

                    // For B2C orders the points are built exactly as in "go again", and the
                    // reversal happens in the JUMP_TO mapping below.
                    Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("TYPE", 3);
                    MeetSendCar meetSendCar = response.getYcxx();
                    MeetSendOrderInfo meetSendOrderInfo = response.getDdxx();
                    String jslx = meetSendCar.getJslx();

                    HotelPoi arrivePoi = new HotelPoi();
                    arrivePoi.setDz(meetSendOrderInfo.getDdxxdz());
                    arrivePoi.setPnm(meetSendCar.getMdcszw());
                    arrivePoi.setCsbh(meetSendCar.getMdcs());
                    arrivePoi.setCnm(meetSendCar.getMdcsmc());
                    arrivePoi.setLon(meetSendCar.getMdjd());
                    arrivePoi.setLat(meetSendCar.getMdwd());
                    arrivePoi.setQybm(meetSendCar.getQybm());
                    if (StringUtils.isNotBlank(meetSendCar.getMdd_bd_x()) && StringUtils.isNotBlank(meetSendCar.getMdd_bd_y()) && Double.parseDouble(meetSendCar.getMdd_bd_x()) > 0
                            && Double.parseDouble(meetSendCar.getMdd_bd_y()) > 0) {
                        arrivePoi.setBdjd(String.valueOf(Double.parseDouble(meetSendCar.getMdd_bd_x())));
                        arrivePoi.setBdwd(String.valueOf(Double.parseDouble(meetSendCar.getMdd_bd_y())));
                    } else if (StringUtils.isNotBlank(meetSendCar.getMdjd()) && StringUtils.isNotBlank(meetSendCar.getMdwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(meetSendCar.getMdjd()), Double.parseDouble(meetSendCar.getMdwd()));
                        if (loca != null && loca.length == 2) {
                            arrivePoi.setBdjd(String.valueOf(loca[0]));
                            arrivePoi.setBdwd(String.valueOf(loca[1]));

                        }
                    }

                    HotelPoi departPoi = new HotelPoi();
                    departPoi.setDz(meetSendOrderInfo.getCfxxdz());
                    departPoi.setPnm(meetSendCar.getCfcszw());
                    departPoi.setCsbh(meetSendCar.getCfcs());
                    departPoi.setCnm(meetSendCar.getCfcsmc());
                    departPoi.setLon(meetSendCar.getCfjd());
                    departPoi.setLat(meetSendCar.getCfwd());
                    departPoi.setQybm(meetSendCar.getQybm());
                    if (StringUtils.isNotBlank(meetSendCar.getCfd_bd_x()) && StringUtils.isNotBlank(meetSendCar.getCfd_bd_y()) && Double.parseDouble(meetSendCar.getCfd_bd_x()) > 0
                            && Double.parseDouble(meetSendCar.getCfd_bd_y()) > 0) {
                        departPoi.setBdjd(String.valueOf(Double.parseDouble(meetSendCar.getCfd_bd_x())));
                        departPoi.setBdwd(String.valueOf(Double.parseDouble(meetSendCar.getCfd_bd_y())));
                    } else if (StringUtils.isNotBlank(meetSendCar.getCfjd()) && StringUtils.isNotBlank(meetSendCar.getCfwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(meetSendCar.getCfjd()), Double.parseDouble(meetSendCar.getCfwd()));
                        if (loca != null && loca.length == 2) {
                            departPoi.setBdjd(String.valueOf(loca[0]));
                            departPoi.setBdwd(String.valueOf(loca[1]));
                        }
                    }

                    RentCarTravelInfo travelInfo = new RentCarTravelInfo();
                    travelInfo.setCllx(response.getDdxx().getCllx());
                    travelInfo.setClsx(response.getDdxx().getClsx());
                    intent.putExtra("travelInfo", travelInfo);
                    // Each trip type maps to its opposite target. A 100001 order opens JUMP_TO 3
                    // with the arrive point as SendAirportPoi, where "go again" would open JUMP_TO
                    // 2. 100002 gives 2, 100003 gives 5 and 100004 gives 4.
                    if (jslx.contains("100001")) {// 接机
                        intent.putExtra("JUMP_TO", 3);
                        intent.putExtra("jcszm", meetSendCar.getZddh());
                        intent.putExtra("SendAirportPoi", arrivePoi);
                        startActivity(intent);

                    } else if (jslx.contains("100002")) {// 送机
                        intent.putExtra("JUMP_TO", 2);
                        intent.putExtra("jcszm", meetSendCar.getZddh());
                        intent.putExtra("MeetAirportPoi", departPoi);
                        startActivity(intent);

                    } else if (jslx.contains("100003")) { // 接站

                        intent.putExtra("JUMP_TO", 5);
                        intent.putExtra("zdbm", meetSendCar.getZddh());
                        intent.putExtra("SendTrainPoi", arrivePoi);
                        startActivity(intent);
                    } else if (jslx.contains("100004")) { // 送站

                        intent.putExtra("JUMP_TO", 4);
                        intent.putExtra("zdbm", meetSendCar.getZddh());
                        intent.putExtra("MeetTrainPoi", departPoi);
                        startActivity(intent);
                    }
                }
                break;
            // 周边酒店
            case R.id.car_order_details_carinfo_search_hotel:
                // Clears HotelCache and CacheData.Contacts before building a new request. The
                // request reaches HotelListActivity through the HotelCache singleton and not
                // through the intent, so it must be stored before the activity starts.
                if (1 == interfaceType) {
                    HotelCache.getInstance().cleanAllData();
                    CacheData.Contacts.clear();
                    HotelCache cacheData = HotelCache.getInstance();
                    GetHotelListRequest request = new GetHotelListRequest();
                    request.setLx("4");
                    request.setJdzwmc("");

                    // The hotel search is centred on the trip's destination, using the same
                    // coordinate preference as the trip points.
                    if (StringUtils.isNotBlank(specialResponse.getMdd_bd_x()) && StringUtils.isNotBlank(specialResponse.getMdd_bd_y()) && Double.parseDouble(specialResponse.getMdd_bd_x()) > 0
                            && Double.parseDouble(specialResponse.getMdd_bd_y()) > 0) {
                        request.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_x())));
                        request.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_y())));
                    } else if (StringUtils.isNotBlank(specialResponse.getMdjd()) && StringUtils.isNotBlank(specialResponse.getMdwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getMdjd()), Double.parseDouble(specialResponse.getMdwd()));
                        if (loca != null && loca.length == 2) {
                            request.setBdjd(String.valueOf(loca[0]));
                            request.setBdwd(String.valueOf(loca[1]));
                        }
                    }

                    // Takes the first 10 characters of the use time as the date part, so a null or
                    // shorter string throws here. When VeDate.getDays(ycrq, dqrq) is negative,
                    // today's date is used as check-in; otherwise the use date is used.
                    String ycrq = specialResponse.getYcsj().substring(0, 10);
                    String dqrq = VeDate.getStringDateShort();
                    if (VeDate.getDays(ycrq, dqrq) < 0) {
                        request.setRzrq(dqrq);
                    } else {
                        request.setRzrq(ycrq);
                    }
                    // Check-out is derived from the check-in just set, through VeDate.getNextDay
                    // with "1".
                    request.setLdrq(VeDate.getNextDay(request.getRzrq(), "1"));
                    request.setCllx("2");
                    // Stored in the cache only after every field is filled, since the list screen
                    // gets nothing else.
                    cacheData.setHotelListRequest(request);
                    startActivity(new Intent(getActivity(), HotelListActivity.class));
                } else if (2 == interfaceType) {

                    // Same flow as the special-car branch, reading the destination and the use
                    // time from the B2C use-car part (Ycxx).
                    HotelCache.getInstance().cleanAllData();
                    CacheData.Contacts.clear();
                    MeetSendCar meetSendCar = response.getYcxx();
                    HotelCache cacheData = HotelCache.getInstance();
                    GetHotelListRequest request = new GetHotelListRequest();
                    request.setLx("4");
                    request.setJdzwmc("");

                    if (StringUtils.isNotBlank(meetSendCar.getMdd_bd_x()) && StringUtils.isNotBlank(meetSendCar.getMdd_bd_y()) && Double.parseDouble(meetSendCar.getMdd_bd_x()) > 0
                            && Double.parseDouble(meetSendCar.getMdd_bd_y()) > 0) {
                        request.setBdjd(String.valueOf(Double.parseDouble(meetSendCar.getMdd_bd_x())));
                        request.setBdwd(String.valueOf(Double.parseDouble(meetSendCar.getMdd_bd_y())));
                    } else if (StringUtils.isNotBlank(meetSendCar.getMdjd()) && StringUtils.isNotBlank(meetSendCar.getMdwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(meetSendCar.getMdjd()), Double.parseDouble(meetSendCar.getMdwd()));
                        if (loca != null && loca.length == 2) {
                            request.setBdjd(String.valueOf(loca[0]));
                            request.setBdwd(String.valueOf(loca[1]));
                        }
                    }
                    // The same 10-character date rule applies, so getYcsj must hold at least a
                    // full date.
                    String ycrq = meetSendCar.getYcsj().substring(0, 10);
                    String dqrq = VeDate.getStringDateShort();
                    if (VeDate.getDays(ycrq, dqrq) < 0) {
                        request.setRzrq(dqrq);
                    } else {
                        request.setRzrq(ycrq);
                    }
                    request.setLdrq(VeDate.getNextDay(request.getRzrq(), "1"));
                    request.setCllx("2");
                    cacheData.setHotelListRequest(request);
                    startActivity(new Intent(getActivity(), HotelListActivity.class));
                }

                break;
            // 周边景点
            case R.id.car_order_details_carinfo_serach_scenic:
                // The scenic search uses the same destination coordinate preference as the other
                // buttons.
                if (1 == interfaceType) {
                    Distance distance = new Distance();
                    if (StringUtils.isNotBlank(specialResponse.getMdd_bd_x()) && StringUtils.isNotBlank(specialResponse.getMdd_bd_y()) && Double.parseDouble(specialResponse.getMdd_bd_x()) > 0
                            && Double.parseDouble(specialResponse.getMdd_bd_y()) > 0) {
                        distance.setJd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_x())));
                        distance.setWd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_y())));
                    } else if (StringUtils.isNotBlank(specialResponse.getMdjd()) && StringUtils.isNotBlank(specialResponse.getMdwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getMdjd()), Double.parseDouble(specialResponse.getMdwd()));
                        if (loca != null && loca.length == 2) {
                            distance.setJd(String.valueOf(loca[0]));
                            distance.setWd(String.valueOf(loca[1]));
                        }
                    }
                    // Opens the nearby-scenery list with a fixed title, type 0 and the destination
                    // city code mdcs.
                    startActivity(new Intent(getActivity(), TicketNearSceneryActivity.class).putExtra("Title", "周边景点").putExtra("type", 0).putExtra("CityCode", specialResponse.getMdcs()));
                } else if (2 == interfaceType) {
                    MeetSendCar meetSendCar = response.getYcxx();
                    Distance distance = new Distance();
                    if (StringUtils.isNotBlank(meetSendCar.getMdd_bd_x()) && StringUtils.isNotBlank(meetSendCar.getMdd_bd_y()) && Double.parseDouble(meetSendCar.getMdd_bd_x()) > 0
                            && Double.parseDouble(meetSendCar.getMdd_bd_y()) > 0) {
                        distance.setJd(String.valueOf(Double.parseDouble(meetSendCar.getMdd_bd_x())));
                        distance.setWd(String.valueOf(Double.parseDouble(meetSendCar.getMdd_bd_y())));
                    } else if (StringUtils.isNotBlank(meetSendCar.getMdjd()) && StringUtils.isNotBlank(meetSendCar.getMdwd())) {
                        Double[] loca = Coordtransform.GCJ02ToBD09(Double.parseDouble(meetSendCar.getMdjd()), Double.parseDouble(meetSendCar.getMdwd()));
                        if (loca != null && loca.length == 2) {
                            distance.setJd(String.valueOf(loca[0]));
                            distance.setWd(String.valueOf(loca[1]));
                        }
                    }
                    // The B2C case passes the destination city code from the use-car part (Ycxx).
                    startActivity(new Intent(getActivity(), TicketNearSceneryActivity.class).putExtra("Title", "周边景点").putExtra("type", 0).putExtra("CityCode", meetSendCar.getMdcs()));
                }
                break;
            // Clicks from any other view are ignored.
            default:
                break;
        }

    }
}
