/*
 * Collects the basic details of a custom travel request: departure and destination city, a date
 * range, a number of days and travellers, and a budget range. City and date pickers are started
 * with startActivityForResult using request codes 102, 103 and 105. onActivityResult stores each
 * answer in a field and updates the matching text view. A child TravelProgressBarFragment is
 * placed in the price area, and refreshBudgetDataShow records the chosen budget label and index.
 * Callers are expected to run checkTravelBasicInfo before assembleRequestTravelParams, since the
 * latter reads both cities without null checks.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravleCustommadePersonalBaseinfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travel_custommade_personal_baseinfo_leavecity_layout)
    RelativeLayout leavecity_layout;

    @ViewInject(R.id.travel_custommade_personal_baseinfo_arrivecity_layout)
    RelativeLayout arrivecity_layout;

    @ViewInject(R.id.travel_custommade_personal_baseinfo_date_layout)
    RelativeLayout date_layout;

    @ViewInject(R.id.travel_custommade_personal_baseinfo_leavecity_tv)
    TextView leavecity_tv;

    @ViewInject(R.id.travel_custommade_personal_baseinfo_arrivecity_tv)
    TextView arrivecity_tv;

    @ViewInject(R.id.travel_custommade_personal_baseinfo_start_date)
    TextView start_date_tv;

    @ViewInject(R.id.travel_custommade_personal_baseinfo_end_date)
    TextView end_date_tv;

    @ViewInject(R.id.travel_custommade_personal_baseinfo_price_content_layout)
    LinearLayout content_layout;

    @ViewInject(R.id.travel_custommade_personal_baseinfo_price_layout)
    LinearLayout price_layout;

    @ViewInject(R.id.travel_custommade_personal_baseinfo_price_title)
    TextView price_title;

    /**
     * Day and traveller counters; their current numbers are sent as strings by
     * assembleRequestTravelParams.
     */
    @ViewInject(R.id.travel_custommade_travel_days_layout)
    AddAndReduceLinearLayout travel_days_layout;
    @ViewInject(R.id.travel_custommade_travel_number_layout)
    AddAndReduceLinearLayout travel_number_layout;
    /**
     * Created with the fragment and attached in onViewCreated under the price content layout, with
     * the arguments InterfaceType 4 and FragmentType 0.
     */
    TravelProgressBarFragment progressBarFragment = new TravelProgressBarFragment();
    /**
     * Set to an empty CityContent in onViewCreated, then replaced by the city list result. That
     * result is null if the extra is absent, and checkTravelBasicInfo treats null or a blank code
     * as not chosen.
     */
    public CityContent currentSetOutCity;
    /**
     * Chosen travel dates from the calendar; entry 0 is read as the start and entry 1 as the end.
     */
    ArrayList<DayData> dates;
    /**
     * Starts empty, not null, so a destination counts as missing until its city code is filled
     * from the picker result.
     */
    public CityContent currentArriveCity = new CityContent();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_custommade_personal_baseinfo_fragment, container, false);
        // Binds every @ViewInject field to this view; onViewCreated and every later method rely on
        // it having run first.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        currentSetOutCity = new CityContent();
        dates = new ArrayList<DayData>();
        leavecity_layout.setOnClickListener(this);
        arrivecity_layout.setOnClickListener(this);
        date_layout.setOnClickListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("InterfaceType", 4);
        bundle.putInt("FragmentType", 0);
        progressBarFragment.setArguments(bundle);
        // replace, not add, so recreating the view puts one progress bar fragment in the container
        // instead of stacking copies.
        getChildFragmentManager().beginTransaction().replace(R.id.travel_custommade_personal_baseinfo_price_content_layout, progressBarFragment).commit();
    }


    /**
     * Caps both counters at 999 and allows the number to be typed directly.
     */
    private void initView() {
        travel_days_layout.setMaxNumber(999);
        travel_days_layout.setBooleanEditNumber(true);
        travel_number_layout.setMaxNumber(999);
        travel_number_layout.setBooleanEditNumber(true);
    }

    /**
     * Uses the stored city name and code only if both are non-blank; otherwise it sets a fixed
     * default city. Either way, the result is also stored as TravelCache's currenCity.
     */
    private void initCurrentCity() {
        String CityName;
        String CityCode;
        currentSetOutCity = new CityContent();
        CityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        CityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        if (StringUtils.isNotBlank(CityName) && StringUtils.isNotBlank(CityCode)) {
            currentSetOutCity.setCityName(CityName);
            currentSetOutCity.setCityCode(CityCode);
        } else {
            currentSetOutCity.setCityName("武汉");
            currentSetOutCity.setCityCode("10458");
        }
        TravelCache.getInstance().currenCity = currentSetOutCity;
    }

    /**
     * Each layout launches its picker with its own request code, which is how onActivityResult
     * tells the answers apart.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travel_custommade_personal_baseinfo_leavecity_layout:
                jumpToCityList(currentSetOutCity, 102, "出发城市");
                break;
            case R.id.travel_custommade_personal_baseinfo_arrivecity_layout:
                jumpToCityList(currentArriveCity, 103, "目的城市");
                break;
            case R.id.travel_custommade_personal_baseinfo_date_layout:
                jumpToCalendarActivity();
                break;
        }
    }

    /**
     * resultCode is used as the request code. The current city is passed so the list can show it,
     * along with MODEL 2 and the given page title.
     */
    public void jumpToCityList(CityContent cityContent, int resultCode, String title) {

        Intent intent = new Intent(getActivity(), CityListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("MODEL", 2);
        bundle.putSerializable("CURRENT_CITY", cityContent);
        bundle.putString("TOPVIEW_TITLE", title);
        intent.putExtras(bundle);
        startActivityForResult(intent, resultCode);
    }

    /**
     * Proposes tomorrow and the day after as the default range: on the 10th it offers the 11th and
     * 12th.
     */
    private void jumpToCalendarActivity() {
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<Calendar> calendars = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        Calendar c2 = Calendar.getInstance();
        c2.add(Calendar.DAY_OF_MONTH, 2);
        // A range chosen earlier replaces the defaults. Two entries are read here, so a non-empty
        // list must hold both a start and an end.
        if (dates != null && dates.size() > 0) {
            DayData c1 = dates.get(0);
            DayData c_2 = dates.get(1);
            c.setTime(c1.getDate());
            c2.setTime(c_2.getDate());
        }
        calendars.add(c);
        calendars.add(c2);
        bundle.putSerializable("DATES", calendars);
        bundle.putInt("MODEL", 7);
        intent.putExtras(bundle);
        startActivityForResult(intent, 105);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, such as a picker closed without a result, leaves every field unchanged.
        if (null != data) {
            if (102 == requestCode) {
                currentSetOutCity = (CityContent) data.getSerializableExtra("cityContent");
                refreshSetOutCityData();
            } else if (103 == requestCode) {
                currentArriveCity = (CityContent) data.getSerializableExtra("cityContent");
                refreshArriveCityData();
            } else if (105 == requestCode) {
                // Clears dates before copying, so a null CHOOSE_DATES leaves the list empty. The
                // next calendar launch then falls back to the defaults, while the date texts keep
                // their old values.
                dates.clear();
                ArrayList<DayData> chooseDates = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
                if (chooseDates != null) {
                    dates.addAll(chooseDates);
                    refreshDateView();
                }
            }
        }
    }

    private void refreshSetOutCityData() {
        if (currentSetOutCity != null) {
            SetViewUtils.setView(leavecity_tv, currentSetOutCity.getCityName());
        }
    }

    private void refreshArriveCityData() {
        if (currentArriveCity != null) {
            SetViewUtils.setView(arrivecity_tv, currentArriveCity.getCityName());
        }
    }

    /**
     * Shows the first two chosen dates as start and end using VeDate.dateToStr. These texts are
     * later read back as the request's date range.
     */
    private void refreshDateView() {
        if (dates != null) {
            DayData c1 = dates.get(0);
            DayData c2 = dates.get(1);
            SetViewUtils.setView(start_date_tv, VeDate.dateToStr(c1.getDate()));
            SetViewUtils.setView(end_date_tv, VeDate.dateToStr(c2.getDate()));
        }
    }

    /**
     * 0 means no budget range is chosen. A positive value is one more than the index into the
     * cached price ranges.
     */
    private int location = 0;

    /**
     * Both the label and the index come from the caller; the index is used only when the request
     * is assembled.
     */
    public void refreshBudgetDataShow(String budgetContent, int tag) {
        SetViewUtils.setView(price_title, budgetContent);
        location = tag;
    }

    /**
     * Checks departure city, destination and start date in that order. It stops at the first
     * missing one and returns false, showing a toast only when isToast is true. The end date is
     * not checked.
     */
    public boolean checkTravelBasicInfo(boolean isToast) {
        boolean isCheck = false;
        if (currentSetOutCity == null || StringUtils.isBlank(currentSetOutCity.getCityCode())) {
            if (isToast) ToastUtils.Toast_default("请选择出发城市");
        } else if (currentArriveCity == null || StringUtils.isBlank(currentArriveCity.getCityCode())) {
            if (isToast) ToastUtils.Toast_default("请选择目的地");
        } else {
            if (StringUtils.isBlank(start_date_tv.getText().toString())) {
                if (isToast) ToastUtils.Toast_default("请选择出发日期范围");
            } else {
                isCheck = true;
            }
        }
        return isCheck;
    }


    /**
     * Copies city codes, the date texts and the counter values into the request. Both cities must
     * be non-null, which checkTravelBasicInfo guarantees when it returns true.
     */
    public void assembleRequestTravelParams(CreateCustomTravelDemandOrderRequest createCustomTravelDemandOrderRequest) {
        createCustomTravelDemandOrderRequest.setCfcs(currentSetOutCity.getCityCode());
        createCustomTravelDemandOrderRequest.setMdcs(currentArriveCity.getCityCode());
        createCustomTravelDemandOrderRequest.setCfrqs(start_date_tv.getText().toString());
        createCustomTravelDemandOrderRequest.setCfrqz(end_date_tv.getText().toString());
        createCustomTravelDemandOrderRequest.setZs(String.valueOf(travel_days_layout.getCurrentNumber()));
        createCustomTravelDemandOrderRequest.setZrs(String.valueOf(travel_number_layout.getCurrentNumber()));
        TravelGetTripBasicDataResponse tripBasicDataResponse = TravelCache.getInstance().tripBasicDataResponse;
        // Adds a budget only when one was chosen. Tag 2 reads price range entry 1, sending its
        // getZdjg as the lower value and its getZgjg as the upper value. This relies on
        // TravelCache already holding tripBasicDataResponse.
        if (location > 0) {
            createCustomTravelDemandOrderRequest.setFyyss(tripBasicDataResponse.getJgqjjh().get(location - 1).getZdjg());
            createCustomTravelDemandOrderRequest.setFyysz(tripBasicDataResponse.getJgqjjh().get(location - 1).getZgjg());
        }
    }
}
