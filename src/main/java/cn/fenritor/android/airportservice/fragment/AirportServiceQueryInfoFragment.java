/*
 * Collects the query conditions for airport services, an airport and a date, and gives them to the
 * host through getters, cache methods and checkInQueryData. onViewCreated sets the date to today,
 * wires the click handlers and starts a location lookup through HotelLogic.getNearPlace, whose
 * first result becomes currentCity. The date comes from CalendarActivity and the airport from
 * CityListActivity; onActivityResult tells their results apart by the INITIAL_DATA and
 * CITY_DEPARTURE request codes and redraws the matching label. The cache methods copy the current
 * choices into the AirportServiceCache singleton for other screens to read.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 查询条件填写Fragment
 */
public class AirportServiceQueryInfoFragment extends BaseFragment implements View.OnClickListener {
    //查询条件布局的相关控件

    /**
     * 定位城市布局
     */
    @ViewInject(R.id.airport_service_query_location_city_lly)
    LinearLayout location_city_lly;
    /**
     * 定位城市显示文本
     */
    @ViewInject(R.id.airport_service_query_location_city_content)
    TextView location_city_content;
    /**
     * 选择城市布局
     */
    @ViewInject(R.id.airport_service_query_choose_city_rly)
    RelativeLayout choose_city_rly;

    /**
     * 选择服务地点布局
     */
    @ViewInject(R.id.airport_service_query_service_place_rly)
    RelativeLayout service_place_rly;
    /**
     * 服务地点显示文本
     */
    @ViewInject(R.id.airport_service_query_service_place_content)
    TextView service_place_content;
    /**
     * 选择日期布局
     */
    @ViewInject(R.id.airport_service_query_choose_date_rly)
    RelativeLayout choose_date_rly;
    /**
     * 选择日期显示文本
     */
    @ViewInject(R.id.airport_service_query_choose_date_content)
    TextView choose_date_content;
    //所选日期
    String chooseDate;
    /**
     * Keeps the last successful near-place response; only the first entry of its Dzjh list is
     * used.
     */
    GetNearPlaceResponse nearPlaceResponse;
    /**
     * 当前的机场信息
     */
    CityContent currentCity;

    /**
     * Can be null until a location succeeds or a city is picked; a failed location leaves it null.
     */
    public CityContent getCurrentCity() {
        return currentCity;
    }

    /**
     * Starts as today's date from VeDate.getStringDateShort and is formatted with the yyyy-MM-dd
     * pattern in refreshChooseData.
     */
    public String getChooseDate() {
        return chooseDate;
    }

    /**
     * Request codes that let onActivityResult tell the city picker's result from the calendar's.
     */
    private static final int CITY_DEPARTURE = 154;
    private final int INITIAL_DATA = 103;
    /**
     * Location lookup request; onViewCreated creates it with Ywlx "1".
     */
    GetNearPlaceRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_query_info_fragment, container, false);
        // xUtils fills the @ViewInject fields from this view, and onViewCreated needs them in
        // place before it attaches click listeners.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The date defaults to today so the date label has a value before any choice is made.
        chooseDate = VeDate.getStringDateShort();
        choose_date_rly.setOnClickListener(this);
        location_city_lly.setOnClickListener(this);
        service_place_rly.setOnClickListener(this);
        choose_city_rly.setOnClickListener(this);

        request = new GetNearPlaceRequest();
        request.setYwlx("1");
        //定位
        getLocalCity();
        //默认的日期显示
        refreshChooseData();

    }

    /**
     * 刷新当前机场的显示
     */
    private void refreshCurrentCityData() {
        // Also reached when the city picker returns an Intent without cityContent, because
        // getSerializableExtra then gives null.
        if (currentCity == null) {
            currentCity = new CityContent();
            //机场信息默认武汉的
            currentCity.setCityCode("WUH");
            currentCity.setCityName("武汉");
            currentCity.setCityId("10458");
        }

        // The airport is looked up in the cached flight-city data by city code, and its airport
        // name is shown, or the city name if that is blank.
        FlightCity flightCity=CacheFlightCityCompose.getInstance().getFlightCity(currentCity.getCityCode());

        SetViewUtils.setView(location_city_content, StringUtils.isNotBlank(flightCity.getAirportName())?flightCity.getAirportName():flightCity.getCityName());
    }

    /**
     * 设置选好的数据显示
     */
    private void refreshChooseData() {
        // A blank date, for example when the calendar returned no CHOOSE_DATE, leaves the label as
        // it was.
        if (StringUtils.isNotBlank(chooseDate)) {
            SetViewUtils.setView(choose_date_content, FormatUtils.formatDateShwoafterminute(chooseDate, "yyyy-MM-dd", false, true, false, true));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.airport_service_query_choose_date_rly://日期选择
                // The calendar preselects chooseDate, or today when it is blank, and limits the
                // choice to today through twelve months ahead.
                Intent calIntent = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                if (StringUtils.isNotBlank(chooseDate)) {
                    bundle.putString("DATE", chooseDate);
                } else {
                    bundle.putString("DATE", VeDate.getStringDateShort());
                }
                bundle.putString("minDate", VeDate.getStringDateShort());
                bundle.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
                calIntent.putExtras(bundle);
                startActivityForResult(calIntent, INITIAL_DATA);
                break;
            case R.id.airport_service_query_choose_city_rly://选择可以使用的机场
            {
                // The city list opens in MODEL 0 with domestic cities only, and gets the current
                // city, when there is one, so it can mark it.
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                Bundle chooseBundle = new Bundle();
                chooseBundle.putInt("MODEL", 0);
                chooseBundle.putString("TOPVIEW_TITLE", "选择机场");
                chooseBundle.putBoolean("ISHASINTERNATIONAL", false);
                if (currentCity != null) {
                    chooseBundle.putSerializable("CURRENT_CITY", currentCity);
                }
                intent.putExtras(chooseBundle);
                startActivityForResult(intent, CITY_DEPARTURE);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when a picker closes without a result, leaves both choices alone;
        // resultCode is not checked.
        if (data != null) {
            if (INITIAL_DATA == requestCode) {
                // A result without CHOOSE_DATE sets chooseDate to null, which checkInQueryData
                // does not catch.
                chooseDate = data.getStringExtra("CHOOSE_DATE");
                refreshChooseData();
            } else if (CITY_DEPARTURE == requestCode) {
                currentCity = (CityContent) data.getSerializableExtra("cityContent");
                refreshCurrentCityData();
            }
        }
    }

    /**
     * 获取定位城市
     */
    private void getLocalCity() {
        HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {
                SetViewUtils.setView(location_city_content, "定位中...");
            }

            @Override
            public void requestSuccess(BaseResponse response) {
                if (response != null && response.isSuccess()) {
                    nearPlaceResponse = (GetNearPlaceResponse) response;
                    // An empty Dzjh list counts the same as no location, so the code falls through
                    // to the default city.
                    Dzdx dzdx = nearPlaceResponse.getDzjh().isEmpty() ? null : nearPlaceResponse.getDzjh().get(0);
                    if (dzdx != null) {
                        currentCity = new CityContent();
                        currentCity.setCityName(dzdx.getCsmc());//城市名称
                        currentCity.setCityId(dzdx.getCsbh());
                        // Jcbm becomes the city code, which refreshCurrentCityData uses to find
                        // the airport name.
                        currentCity.setCityCode(dzdx.getJcbm());//城市代码
                        //刷新
                        refreshCurrentCityData();
                    } else {
                        // If no city was found, refreshCurrentCityData keeps a city that is
                        // already set and only builds the default when currentCity is null.
                        refreshCurrentCityData();
                    }


                } else {
                    refreshCurrentCityData();
                }
            }

            @Override
            public void requestFail() {
                // Failure changes only the label and leaves currentCity as it was, possibly null.
                SetViewUtils.setView(location_city_content, "定位失败!");
            }
        });
    }

    /**
     * 缓存选择好的出发机场
     */
    public void cacheChooseProductServicePlace() {
        // The value is the city name, "--", then the cached airport for the city code; with no
        // city it stays an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (currentCity != null) {
            stringBuffer.append(currentCity.getCityName());
            stringBuffer.append("--");
            stringBuffer.append(CacheFlightCityCompose.getInstance().getAirport(currentCity.getCityCode()));

        }
        AirportServiceCache.getInstance().servicrPlace = stringBuffer.toString();
    }

    /**
     * 缓存已经选好的日期
     */
    public void cacheChooseDate() {
        // Copies chooseDate as it is, including null if the calendar returned no date.
        AirportServiceCache.getInstance().chooseDate = chooseDate;
    }

    /**
     * 检查查询条件
     */
    public boolean checkInQueryData(boolean isToast) {
        // Only the airport is checked; the date is not. isToast false lets the host check without
        // showing a message.
        if (currentCity == null) {
            if (isToast) {
                ToastUtils.Toast_default("请选择使用机场");
            }
            return false;
        }
            return true;

    }
}
