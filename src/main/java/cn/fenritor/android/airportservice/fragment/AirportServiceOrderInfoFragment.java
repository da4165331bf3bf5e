/*
 * Lets the user enter or look up a flight number and a departure time for an airport service
 * order, and validates them. The service type comes from the AirportServiceCache product, and the
 * default time is the cache's chosen date plus the current hour and minute. The sycj argument
 * picks the mode: 1 fills the fields from the arguments, and 2 turns on click handlers that open a
 * flight search dialog and a time picker. Each change is written to current and passed on through
 * AirportServiceOrderInfoInter. A host calls checkInChooseTime before relying on getFlightNumber
 * and getCurrentChooseTime.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomHangzanlouDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceOrderInfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.airport_service_order_info_fragment_flight_number_lly)
    RelativeLayout flight_number_lly;
    @ViewInject(R.id.airport_service_order_info_fragment_flight_number_cet)
    TextView flight_number_cet;
    @ViewInject(R.id.airport_service_order_info_fragment_flight_time_tv)
    TextView flight_time_tv;
    /**
     * current holds the departure as a date and a time joined by one space, and
     * getCurrentChooseTime splits it on that space.
     */
    String current;
    String chooseday;
    DynamicQuickBen dynamic;
    private SpecailCarTimePickerView pickerView;
    /**
     * Set to true after the dialog's confirm button and to false after a search result is applied.
     * For service types outside the listed three, it decides in checkInChooseTime whether the
     * number is checked at all.
     */
    boolean isManualInput = false;
    String serviceType;
    /**
     * Defaults to 1 when no arguments or no "SYCJ" key are given, and only the value 2 enables
     * editing.
     */
    int sycj = 1;
    private AirportServiceOrderInfoInter infoInter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_order_info_fragment, container, false);
        x.view().inject(this,view);
        // serviceType stays null when the cache has no product, which gives the non-required hint
        // and the lighter checks in checkInChooseTime.
        if(AirportServiceCache.getInstance().product != null){
            serviceType = AirportServiceCache.getInstance().product.getCplx();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chooseday = AirportServiceCache.getInstance().chooseDate;
        // Falls back to today's date from VeDate when the cache holds no chosen date.
        if (StringUtils.isBlank(chooseday)) {
            chooseday = VeDate.getStringDateShort();
        }
        current = chooseday + " " + VeDate.getTimeHourMin();
        SetViewUtils.setView(flight_time_tv, current);
        if(getArguments() != null){
            sycj = getArguments().getInt("SYCJ",1);
            if(1 == sycj){
                String flightNumber = getArguments().getString("FlightNumber");
                String flightTime = getArguments().getString("FlightTime");
                refreshView(flightNumber,flightTime);
            }
        }
        // Any sycj other than 2, including 1, leaves both fields without click listeners, so they
        // are display-only.
        initchangeModel(2 == sycj ? true : false);
    }
    private void initchangeModel(boolean isEdit) {
        // For these service types the flight number is required
        if("05000501".equals(serviceType) || "05000201".equals(serviceType) || "05000301".equals(serviceType)){
            flight_number_cet.setHint("请填写所乘航班号(必填)");
        }else {
            flight_number_cet.setHint("请填写所乘航班号(非必填)");
        }
        // Outside edit mode the time hint is empty.
        flight_time_tv.setHint(isEdit ? "请选择起飞时间" : "");
        if (isEdit) {
            flight_number_lly.setOnClickListener(this);
            flight_time_tv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.airport_service_order_info_fragment_flight_number_lly:
                // The dialog is seeded with chooseday and the field's present text. The city code
                // from the cache, if there is one, is passed with setCfjc.
                final CustomHangzanlouDialog dialog = new CustomHangzanlouDialog(getActivity(), chooseday, flight_number_cet.getText().toString());

                CityContent cityContent = AirportServiceCache.getInstance().cityContent;
                if (cityContent != null) {
                    dialog.setCfjc(cityContent.getCityCode());
                }
                dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {
                    @Override
                    public void chooseBack(DynamicQuickBen dynamicBen) {
                        if (dynamicBen != null) {
                            // A picked search entry is looked up again through accurateFlightNum
                            // to get its exact departure before any field changes.
                            accurateFlightNum(dynamicBen);
                        }
                    }
                });
                dialog.setRightButtonListener("确定", new CustomHangzanlouDialog.DoRightButton() {
                    @Override
                    public void doButton(String hbh) {
                        // A typed number skips the lookup, so only the number changes and current
                        // keeps its earlier time.
                        SetViewUtils.setView(flight_number_cet, hbh);
                        isManualInput = true;
                        if(infoInter != null){
                            infoInter.refreshView(hbh,current);
                        }
                    }
                });
                dialog.showDialog();
                // showKeyboard runs 300 ms after showDialog, on the Timer's background thread. The
                // Timer is not cancelled here.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        dialog.showKeyboard();
                    }
                }, 300);
                break;
            case R.id.airport_service_order_info_fragment_flight_time_tv:
                showTimeDialog();
                break;
        }
    }

    private void accurateFlightNum(DynamicQuickBen dynamicBen) {
        // The request reuses the picked entry's hbh, cfjc and ddjc and asks for chooseday, with
        // setJqcz given "1".
        DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
        request.setGjz(dynamicBen.getHbh());
        request.setJqcz("1");
        request.setCfjc(dynamicBen.getCfjc());
        request.setDdjc(dynamicBen.getDdjc());
        request.setQfrq(chooseday);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                DynamicQuickSearchResponse response = PraseUtils.parseJson(json, DynamicQuickSearchResponse.class);
                if (response.isSuccess()) {
                    // Only the first entry of getHbjh is applied. An unsuccessful or empty
                    // response leaves every field and current as they were.
                    if (response.getHbjh() != null && response.getHbjh().size() > 0) {
                        dynamic = response.getHbjh().get(0);
                        if (dynamic != null) {
                            isManualInput = false;
                            // current is rebuilt from the entry's qfrq and jhcf joined by one
                            // space, which keeps the format that getCurrentChooseTime splits.
                            current = dynamic.getQfrq() + " " + dynamic.getJhcf();
                            refreshFlightNumAndTime();
                            if (infoInter != null) {
                                infoInter.refreshView(dynamic.getHbh(), current);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }
    private void showTimeDialog() {
        // The picker is built once and kept. Each tap calls refreshChooseTime with current before
        // show, so the picker opens on the last chosen or looked-up time.
        if(pickerView == null){
            pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), false, "起飞时间", 1, 3, "", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String date, String selectDate) {
                    // The picker's selectDate replaces current as it is, and the host receives it
                    // together with the field's present number.
                    current = selectDate;
                    SetViewUtils.setView(flight_time_tv, current);
                    if (infoInter != null) {
                        infoInter.refreshView(flight_number_cet.getText().toString(), current);
                    }
                }
            });
            pickerView.refreshChooseTime(1, 3, current);
            pickerView.show();
        }else{
            pickerView.refreshChooseTime(1, 3, current);
            pickerView.show();
        }
    }

    /**
     * Reads dynamic, so it is only called after a successful lookup has set it.
     */
    public void refreshFlightNumAndTime() {
        SetViewUtils.setView(flight_number_cet, dynamic.getHbh());
        SetViewUtils.setView(flight_time_tv, current);
    }

    public void refreshView(String flightNumber, String flightTime) {
        // A blank number hides the whole number row rather than showing an empty field.
        if (StringUtils.isNotBlank(flightNumber)) {
            SetViewUtils.setVisible(flight_number_lly, true);
            SetViewUtils.setView(flight_number_cet, flightNumber);
        } else {
            SetViewUtils.setVisible(flight_number_lly, false);
        }
        SetViewUtils.setView(flight_time_tv, flightTime);
        // A blank time still clears the text view but keeps the earlier current, so
        // getCurrentChooseTime goes on returning the old time.
        if (StringUtils.isNotBlank(flightTime)) {
            current = flightTime;
        }
    }

    /**
     * Returns the second space-separated part of current. For a current made of a date, a space
     * and 14:30, it returns 14:30.
     */
    public String getCurrentChooseTime() {
        String[] arrs = new String[2];
        if (StringUtils.isNotBlank(current)) {
            arrs = current.split(" ");
        }
        return arrs[1];
    }

    /**
     * The number the field holds: one picked from the search results or one typed in.
     */
    public String getFlightNumber() {
        return flight_number_cet.getText().toString();
    }

    /**
     * Returns true only when the number passes its checks and the time text is not blank. For the
     * three listed service types a number is always needed; for other types it is checked only if
     * it was typed in. isToast silences only the blank-number and blank-time messages.
     */
    public boolean checkInChooseTime(boolean isToast) {
        boolean result = false;
        // For these service types the flight number is required
        if("05000501".equals(serviceType) || "05000201".equals(serviceType) || "05000301".equals(serviceType)){
            if (StringUtils.isBlank(flight_number_cet.getText().toString())) {
                if(isToast)
                ToastUtils.Toast_default("请填写航班号");
                return result;
            }else{
                String hbh = flight_number_cet.getText().toString();
                // After every "*" is removed, the text needs at least five characters, a first two
                // that getAirComp maps to a non-blank name, and digits for the rest. For XY1234,
                // the prefix XY is looked up and 1234 passes the digit check, while XY12 fails on
                // length.
                if(hbh.contains("*")){
                    hbh = hbh.replace("*","");
                }
                if(hbh.length() <5){
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return result;
                }
                String hkgsmc = CacheFlightCityCompose.getInstance().getAirComp(hbh.substring(0,2));
                if(StringUtils.isBlank(hkgsmc)){
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return result;
                }
                String hbhDetails = hbh.substring(2,hbh.length());
                if(!CheckColumn.isDigit(hbhDetails)){
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return result;
                }
            }
        }else{
            // A number filled in from a search result, or an empty field, skips these checks.
            if(StringUtils.isNotBlank(flight_number_cet.getText().toString()) && isManualInput){
                String hbh = flight_number_cet.getText().toString();
                if(hbh.contains("*")){
                    hbh = hbh.replace("*","");
                }
                if(hbh.length() <5){
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return result;
                }
                String hkgsmc = CacheFlightCityCompose.getInstance().getAirComp(hbh.substring(0,2));
                if(StringUtils.isBlank(hkgsmc)){
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return result;
                }
                String hbhDetails = hbh.substring(2,hbh.length());
                if(!CheckColumn.isDigit(hbhDetails)){
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return result;
                }
            }
        }
        // The time field is checked last, so a failed number check has already returned false
        // before this point.
        if (StringUtils.isBlank(flight_time_tv.getText().toString())) {
            if(isToast)
            ToastUtils.Toast_default("请选择起飞时间");
        }else{
            result = true;
        }
        return result;
    }

    /**
     * The listener may stay null, and every place that notifies it checks for that.
     */
    public void setInfoInter(AirportServiceOrderInfoInter infoInter){
        this.infoInter = infoInter;
    }
    public interface AirportServiceOrderInfoInter{
        void refreshView(String flightNumber , String flightTime);
    }
}
