/*
 * Runs a flight-status search by departure city, arrival city and date. It hosts a date picker, a
 * city picker and a car-order fragment as children, and turns the pickers' current values into a
 * schedule request that opens the listing activity. A search starts from the submit button, or
 * from a voice dialog that first writes the recognised cities and date into the pickers and then
 * follows the same path. checkBaseInfo fills the cached fields that dosubmitOrderSearch reads, so
 * it always runs first. Activity results with request codes 100 to 103 are passed on to the child
 * picker that asked for them.
 */
package cn.fenritor.android.flightdynamic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicListingActivity;
import cn.fenritor.android.flightdynamic.request.GetB2GFlightScheduleRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightDepartArriveCityQueryFragment extends BaseFragment implements
        View.OnClickListener {
    @ViewInject(R.id.flightdepartarrivecityqueryfragment_layout_startdate_lineral)
    LinearLayout startdate_lineral;
    @ViewInject(R.id.flightdepartarrivecityqueryfragment_layout_startorarrivecity_lineral)
    LinearLayout startorarrivecity_lineral;
    @ViewInject(R.id.flightdepartarrivecityqueryfragment_layout_submit)
    SubmitButton submitButton;
    /**
     * Child pickers are created in onViewCreated and stay null before it runs, so onClick,
     * checkBaseInfo and onActivityResult rely on the view having been created.
     */
    public StartorArriveDayFragment startorarrivedayfragment;
    public StartorArriveCityFragment cityFragment;
    FlightDynamicOrderCarFragment orderCarFragment;
    /**
     * These five fields are written only by checkBaseInfo and read by dosubmitOrderSearch. They
     * keep their last values between searches.
     */
    private String startData;
    private String startcityCode;
    private String arrivecityCode;
    private String startcityName;
    private String arrivecityName;
    @ViewInject(R.id.flightdepartarrivecityqueryfragment_layout_search_voice)
    LinearLayout search_voice;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View allview = inflater.inflate(
                R.layout.flightdepartarrivecityqueryfragment_layout, container,
                false);
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both pickers get the constant 4 and the shared no-op callback declared below. That field
        // initializer has already run by the time onViewCreated is called.
        startorarrivedayfragment = new StartorArriveDayFragment(
                4, fragmentinterface);
        cityFragment = new StartorArriveCityFragment(
                4, fragmentinterface);
        // One transaction puts both pickers into their containers, so they are added together.
        getChildFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.flightdepartarrivecityqueryfragment_layout_startdate_lineral,
                        startorarrivedayfragment)
                .replace(
                        R.id.flightdepartarrivecityqueryfragment_layout_startorarrivecity_lineral,
                        cityFragment).commit();
        submitButton.setOnClickListener(this);
        search_voice.setOnClickListener(this);

        // Caps the start date at the value VeDate.getNextDay derives from today's short date
        // string and an offset of "30".
        String nextDay = VeDate.getNextDay(VeDate.getStringDateShort(), "30");
        startorarrivedayfragment.setMaxDate(nextDay);
        initBindFragment();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The car fragment goes through the child fragment manager, so it lives and is restored
     * together with this fragment's view in the order-car container.
     */
    private void initBindFragment() {
        orderCarFragment = new FlightDynamicOrderCarFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.flightdepartarrivecityqueryfragment_layout_order_car_layout, orderCarFragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flightdepartarrivecityqueryfragment_layout_submit:
                dosubmitOrderSearch();
                break;
            case R.id.flightdepartarrivecityqueryfragment_layout_search_voice://语音视图
                // The dialog is opened in mode 1. A null or empty result list does nothing, and
                // only the first recognised entry is used.
                new cn.fenritor.android.libary.customview.voice.VoiceDialog(getActivity(), 1, new VoiceDialog.VoiceResultListener<VoiceResult>() {
                    @Override
                    public void onSuccess(VoiceResult response) {
                        ArrayList<VoiceData> voiceDatas = response.getVoiceDatas();
                        if (voiceDatas != null && voiceDatas.size() > 0) {
                            VoiceData voiceData = voiceDatas.get(0);
                            String depName = voiceData.getDepName();
                            String depCode = voiceData.getDepCode();
                            String arrName = voiceData.getArrName();
                            String arrCode = voiceData.getArrCode();
                            String date = voiceData.getDate();

                            CityContent depcityContent = new CityContent();
                            depcityContent.setCityName(depName);
                            depcityContent.setCityCode(depCode);
                            CityContent arriveContent = new CityContent();
                            arriveContent.setCityName(arrName);
                            arriveContent.setCityCode(arrCode);

                            // If any of the five voice fields is empty, a toast is shown and the
                            // pickers are left unchanged. The CityContent objects built above are
                            // then thrown away.
                            if (TextUtils.isEmpty(depName) || TextUtils.isEmpty(depCode)
                                    || TextUtils.isEmpty(arrName) || TextUtils.isEmpty(arrCode)
                                    || TextUtils.isEmpty(date)) {
                                ToastUtils.Toast_default("语音信息有误,请重新输入!");
                                return;
                            } else {
                                startorarrivedayfragment.setstartdate(date);
                                cityFragment.setStartCity(depcityContent);
                                cityFragment.setArriveCity(arriveContent);
                            }
                            // The submit goes through checkBaseInfo again, so a voice result with
                            // the same code for both cities is still rejected with the same-city
                            // toast.
                            dosubmitOrderSearch();
                        }

                    }
                }).showVoiceDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Only when validation passes does it build the request: start date, departure code and
     * arrival code go into the request, and both city names go as separate extras for the listing
     * screen.
     */
    private void dosubmitOrderSearch() {
        if (checkBaseInfo()) {
            GetB2GFlightScheduleRequest b2cFlightScheduleRequest = new GetB2GFlightScheduleRequest();
            b2cFlightScheduleRequest.setQfrq(startData);
            b2cFlightScheduleRequest.setCfcs(startcityCode);
            b2cFlightScheduleRequest.setDdcs(arrivecityCode);
            Intent intent = new Intent(getActivity(),
                    FlightDynamicListingActivity.class);
            intent.putExtra("startcityName", startcityName);
            intent.putExtra("arrivecityName", arrivecityName);
            intent.putExtra("flightdynamiclistingrequest",
                    b2cFlightScheduleRequest);
            startActivity(intent);
        }
    }

    /**
     * The pickers require a callback, but this screen ignores travel-type, price and restriction
     * updates, so every method is empty.
     */
    CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {
        @Override
        public void refreshTravelType(int traveltype) {
        }

        @Override
        public void againGetTravelStandPrice() {
        }

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo xckzinfo) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are not forwarded to any child. Codes 100 and 101 go to the city
        // picker and 102 and 103 go to the date picker. Every result, including other codes, still
        // reaches super.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    cityFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 101:
                    cityFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 102:
                    startorarrivedayfragment.onActivityResult(requestCode,
                            resultCode, data);
                    break;
                case 103:
                    startorarrivedayfragment.onActivityResult(requestCode,
                            resultCode, data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in a fixed order and show at most one toast. The departure city is checked first,
     * the arrival city is read only if the departure city is valid, and equal codes are checked
     * last. For example, departure code "A" with arrival code "A" shows the same-city toast and
     * returns false. Departure "A" with arrival "B" returns true.
     */
    private boolean checkBaseInfo() {
        boolean isCanDo = false;
        // The start date is cached without any check here, so an empty date still reaches the
        // request.
        startData = startorarrivedayfragment.getStartData();

        CityContent departCityContent = cityFragment.getDepartCityContent();
        CityContent arriveCityContent = cityFragment.getArriveCityContent();

        if (departCityContent != null) {
            startcityName = departCityContent.getCityName();
            startcityCode = departCityContent.getCityCode();
        }

        if (!TextUtils.isEmpty(startcityName)
                && !TextUtils.isEmpty(startcityCode)) {
            if (arriveCityContent != null) {
                arrivecityName = arriveCityContent.getCityName();
                arrivecityCode = arriveCityContent.getCityCode();
            }
            if (!TextUtils.isEmpty(arrivecityName)
                    && !TextUtils.isEmpty(arrivecityCode)) {
                if (startcityCode.equals(arrivecityCode)) {
                    ToastUtils.Toast_default("出发城市到达城市不能相同!");
                } else {
                    isCanDo = true;
                }
            } else {
                ToastUtils.Toast_default("到达城市信息有误,请重新选择");
            }
        } else {
            ToastUtils.Toast_default("出发城市信息有误,请重新选择");
        }
        return isCanDo;
    }
}
