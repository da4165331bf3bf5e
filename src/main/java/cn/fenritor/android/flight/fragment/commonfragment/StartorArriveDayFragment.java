/*
 * Holds the departure and return dates for a search form and lets the user change either one
 * through CalendarActivity. type picks the behaviour: 0 reads and writes the shared CacheData
 * dates, 1 clamps a cached start date to the train booking range, 3 takes calendar limits from a
 * travel request, and 4 shows only the departure date and sends calendar results through the
 * parent fragment. Dates come in through initDay at view creation, onActivityResult, the public
 * setters and setTravelXckzInfo. Changes made through the setters, calendar results and
 * setTravelXckzInfo then pass through upFromAndToDate, which moves the return date to the day
 * after departure when DateUtils.CheckDates rejects the pair. The host reads the result with
 * getStartData and getArriveData.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.LundarAndSolar;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

/**
 * 起飞△返程时期
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class StartorArriveDayFragment extends BaseFragment implements View.OnClickListener {
    // Set only by the two-argument constructor, so the no-argument constructor leaves it at 0.
    private int type;
    private BarButton from_date;//出发时间
    private BarButton to_date;
    private ImageView search_to_date_line;
    private ImageView from_date_line;
    private CommonFragmentInterface fragmentinterface;
    // Date strings in the format of VeDate.getStringDateShort. Both stay null until initDay runs
    // in onViewCreated.
    private String startDate, arriveDate;//计算后的出发时期和返程时期
    // Date recorded at view creation. onResume compares it with the current date to decide whether
    // to rebuild the defaults.
    private String initdateshort;

    // Empty means no upper limit is passed to either calendar. It is set through setMaxDate.
    private String MaxDate = "";
    // travelListInfo limits the departure calendar in type 3. xckzInfo limits both calendars in
    // types 0 and 1 and drives the clamping in setTravelXckzInfo.
    private TravelListInfo travelListInfo;
    private TravelXckzInfo xckzInfo;

    public StartorArriveDayFragment() {
    }

    public StartorArriveDayFragment(int type, CommonFragmentInterface fragmentinterface) {
        this.type = type;
        this.fragmentinterface = fragmentinterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightstartorarrivedayfragment,
                container, false);
        from_date = (BarButton) view.findViewById(R.id.flight_search_from_date);
        to_date = (BarButton) view.findViewById(R.id.flight_search_to_date);
        search_to_date_line = (ImageView) view.findViewById(R.id.flight_search_to_date_line);
        from_date_line = (ImageView) view.findViewById(R.id.flight_search_from_date_line);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initdateshort = VeDate.getStringDateShort();
        initDay();
        from_date.setOnClickListener(this);
        to_date.setOnClickListener(this);

        // Type 4 keeps only the departure button and drops its icon. Type 1 keeps both buttons but
        // hides the divider lines. This runs after initDay, so a hidden return button still holds
        // a value.
        if (type == 4) {
            to_date.setVisibility(View.GONE);
            search_to_date_line.setVisibility(View.GONE);
            from_date_line.setVisibility(View.GONE);
            from_date.setLeftImage(null);
            to_date.setLeftImage(null);
        } else if (1 == type) {
            search_to_date_line.setVisibility(View.GONE);
            from_date_line.setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Rebuilds the defaults only when DateUtils.CheckDates rejects (today, creation date) and
        // accepts (startDate, today). Otherwise the chosen dates are kept.
        String stringDateShort = VeDate.getStringDateShort();
        boolean checkDates = DateUtils.CheckDates(stringDateShort, initdateshort);
        if (!checkDates) {
            boolean checkDates1 = DateUtils.CheckDates(startDate, stringDateShort);
            if (checkDates1) {
                initdateshort = stringDateShort;
                initDateData();
                from_date.setValue(VeDate
                        .getHotelDate(startDate, false));
                to_date.setValue(VeDate
                        .getHotelDate(arriveDate, false));
            }
        }


        super.onResume();
    }

    /**
     * 出发日期
     **/
    private void initDay() {
        // Type 0 with a cached start date reuses both cached dates, and type 1 with a cached start
        // date clamps it as below. Every other case, including a null cache, computes fresh
        // defaults.
        if (CacheData.startdate != null && type == 0) {
            startDate = CacheData.startdate;
            arriveDate = CacheData.arrivedate;
        } else if (CacheData.startdate != null && type == 1) {

            try {
                // A cached start date later than the maximum allowed date falls back to the
                // minimum date. A date that cannot be parsed falls back the same way. In this
                // branch arriveDate becomes the day after startDate.
                if (Integer.parseInt(VeDate.getTwoDay(CacheData.startdate, TrainBookLogic.getCanChooseMaxDate())) > 0) {
                    startDate = TrainBookLogic.getCanChooseMinDate();
                } else {
                    startDate = CacheData.startdate;
                }
            } catch (Exception e) {
                startDate = TrainBookLogic.getCanChooseMinDate();
                e.printStackTrace();
            }
            arriveDate = VeDate.getNextDay(startDate, "1");

        } else {
            initDateData();
        }


        // Both buttons are filled here, even in modes that hide the return button.
        from_date.setValue(VeDate
                .getHotelDate(startDate, false));
        to_date.setValue(VeDate
                .getHotelDate(arriveDate, false));
    }

    /**
     * 初始化默认的出发日期和返程日期
     */
    private void initDateData() {
        // Departure defaults to today in type 4 and to tomorrow otherwise.
        if (type == 4) {
            startDate = VeDate.getNextDay(VeDate.getStringDateShort(),
                    "0");
        } else {
            startDate = VeDate.getNextDay(VeDate.getStringDateShort(),
                    "1");
        }

        // Inside the spring travel window, the return date is three days after today whatever the
        // departure is. Outside it, the return date is the day after departure: today plus 1 for
        // departure gives today plus 2 for return.
        if (check_data_Spring_Festival()) {
            arriveDate = VeDate.getNextDay(VeDate.getStringDateShort(),
                    "3");
        } else {
            arriveDate = VeDate.getNextDay(startDate, "1");
        }
        // 当把当前时间设置为开始日期，缓存中开始日期也设置一样
        if (type == 0) {
            // Only type 0 shares its defaults through CacheData, matching initDay, which reads
            // both cached dates only for type 0.
            CacheData.startdate = startDate;
            CacheData.arrivedate = arriveDate;
        }
    }

    /**
     * 根据单程、往返状态改变显示
     */
    public void refreshControldayshow() {
        // Only types 0 and 3 react to one-way mode (flighttravle_type 1). Other types show the
        // return button after this call, including type 4, which hid it in onViewCreated.
        if (CacheFlightCommonData.flighttravle_type == 1
                && (type == 0 || type == 3)) {// 如果是单程隐藏返程时期
            to_date.setVisibility(View.GONE);
            search_to_date_line.setVisibility(View.GONE);
        } else {
            to_date.setVisibility(View.VISIBLE);
            search_to_date_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置出发日期
     */
    public void setstartdate(String startdate) {

        // Empty input is ignored. A new start date may push the return date forward through
        // upFromAndToDate.
        if (!TextUtils.isEmpty(startdate)) {
            startDate = startdate;
            from_date.setValue(VeDate
                    .getHotelDate(startDate, false));
            upFromAndToDate(false);
        }

    }

    public void setArriveDate(String arrivedate) {

        // The new return date is checked against the start date and replaced by the day after the
        // start if DateUtils.CheckDates rejects the pair.
        if (!TextUtils.isEmpty(arrivedate)) {
            arriveDate = arrivedate;
            to_date.setValue(VeDate
                    .getHotelDate(arriveDate, false));
            upFromAndToDate(true);
        }
    }

    /**
     * 是否是春运期
     *
     * @return boolean 返回类型
     */
    private boolean check_data_Spring_Festival() {
        // Takes the year from the first dash-separated part of today's date and finds the solar
        // date of that year's lunar new year. It then checks whether today falls between 16 days
        // before that date and 24 days after it.
        String nowDate = VeDate.getStringDateShort();
        String[] split = nowDate.split("-");
        int year = Integer.parseInt(split[0]);
        String solarDate = LundarAndSolar.sCalendarLundarToSolar(year, 1, 1);
        String fastSolarDate = VeDate.getNextDay(solarDate, "-16");
        String lastSolarDate = VeDate.getNextDay(solarDate, "24");

        return VeDate.checkDateInScope(fastSolarDate, lastSolarDate, nowDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any returned Intent with a non-blank CHOOSE_DATE is
        // applied. Code 102 sets the departure and 103 sets the return, matching the codes used in
        // onClick.
        if (data != null) {
            switch (requestCode) {
                case 102:
                    String back_date = data.getStringExtra("CHOOSE_DATE");
                    if (StringUtils.isNotBlank(back_date)) {
                        startDate = back_date;
                        from_date.setValue(VeDate
                                .getHotelDate(startDate, false));
                        upFromAndToDate(false);
                    }
                    break;
                case 103:
                    String back_date2 = data.getStringExtra("CHOOSE_DATE");
                    if (StringUtils.isNotBlank(back_date2)) {
                        arriveDate = back_date2;
                        to_date.setValue(VeDate
                                .getHotelDate(arriveDate, false));
                        upFromAndToDate(true);
                    }
                    break;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // Only the return date moves. When CheckDates(startDate, arriveDate) is false, it becomes
    // startDate plus one day and the button is refreshed.
    public void upFromAndToDate(boolean b) {
        if (!DateUtils.CheckDates(startDate, arriveDate)) {
            arriveDate = VeDate.getNextDay(startDate, "1");
            to_date.setValue(VeDate
                    .getHotelDate(arriveDate, false));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_search_from_date:
                // A later put overwrites an earlier one for the same key, so a travel-request
                // range replaces the MaxDate cap.
                Intent i = new Intent(v.getContext(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("DATE", startDate);
                bundle.putString("TITEL_VALUE", "出发日期");
                bundle.putBoolean("IS_CON_END", true);
                // Type 4 lets the user go back 30 days from today.
                if (type == 4) {
                    bundle.putString("minDate", VeDate
                            .getNextDay(VeDate.getStringDateShort(), "-30"));
                }
                if (!TextUtils.isEmpty(MaxDate)) {
                    bundle.putString("maxDate", MaxDate);
                }
                if ((type == 0 || type == 1)) {
                    // In B2G mode, a travel request that is not tssqd and has both kzxc and kzrq
                    // set limits the calendar to its rqs to rqz range.
                    if ("B2G".equals(apptraveltype)) {
                        if (xckzInfo != null && !xckzInfo.istssqd()) {
                            if (xckzInfo.iskzxc() && xckzInfo.isKzrq()) {
                                bundle.putString("minDate", xckzInfo.getRqs());
                                bundle.putString("maxDate", xckzInfo.getRqz());
                            }
                        }
                    }
                }
                if (type == 3) {
                    if ("B2G".equals(apptraveltype)) {
                        if (travelListInfo != null) {
                            // Type 3 applies the request's xcrqs and xcrqz limits only when tssqd
                            // is "0" and both xckz and xcrqkz are "1". Each end is set only if it
                            // is present.
                            if ("0".equals(travelListInfo.getTssqd())) {
                                if ("1".equals(travelListInfo.getXckz())) {
                                    if ("1".equals(travelListInfo.getXcrqkz())) {
                                        if (travelListInfo.getXcrqs() != null) {
                                            bundle.putString("minDate", travelListInfo.getXcrqs());
                                        }
                                        if (travelListInfo.getXcrqz() != null) {
                                            bundle.putString("maxDate", travelListInfo.getXcrqz());
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                i.putExtras(bundle);
                // Type 4 starts the calendar from the parent fragment, so results 102 and 103 go
                // to the parent's onActivityResult rather than directly to this one.
                if (type == 4) {
                    getParentFragment().startActivityForResult(i,
                            102);
                } else {
                    startActivityForResult(i, 102);
                }

                break;
            case R.id.flight_search_to_date:
                Intent ii = new Intent(v.getContext(), CalendarActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("DATE", arriveDate);
                bundle2.putString("TITEL_VALUE", "返回日期");
                // The return calendar starts at the current departure date unless a travel-request
                // range below overrides it.
                bundle2.putString("minDate", startDate);
                bundle2.putBoolean("IS_CON_END", true);

                if (!TextUtils.isEmpty(MaxDate)) {
                    bundle2.putString("maxDate", MaxDate);
                }

                if ((type == 0 || type == 1)) {
                    if ("B2G".equals(apptraveltype)) {
                        if (xckzInfo != null && !xckzInfo.istssqd()) {
                            if (xckzInfo.iskzxc() && xckzInfo.isKzrq()) {
                                bundle2.putString("minDate", xckzInfo.getRqs());
                                bundle2.putString("maxDate", xckzInfo.getRqz());
                            }
                        }
                    }
                }

                ii.putExtras(bundle2);
                if (type == 4) {
                    getParentFragment().startActivityForResult(ii,
                            103);
                } else {
                    startActivityForResult(ii, 103);
                }
                break;
        }
    }

    // Returns null before the view has been created.
    public String getStartData() {
        return startDate;
    }

    public String getArriveData() {
        return arriveDate;
    }

    // Applied to both calendars the next time they open. Dates already chosen are not rechecked.
    public void setMaxDate(String maxDate) {
        MaxDate = maxDate;
    }

    // Read only when the departure calendar opens in type 3.
    public void setTravelSqdInfo(TravelListInfo trLst) {
        this.travelListInfo = trLst;
    }

    // Needs the views to exist, since it writes to both buttons. A start date outside rqs to rqz
    // is replaced by sqdrq. When the return button is on screen, a return date outside the range
    // is replaced by rqz. Each replacement then goes through upFromAndToDate.
    public void setTravelXckzInfo(TravelXckzInfo xckzInfo) {
        this.xckzInfo = xckzInfo;
        if (xckzInfo != null) {
            Boolean aBoolean = VeDate.checkDateInScope(xckzInfo.getRqs(), xckzInfo.getRqz(), startDate, 1);
            if (!aBoolean) {
                //选择处理
                startDate = xckzInfo.getSqdrq();
                from_date.setValue(VeDate
                        .getHotelDate(xckzInfo.getSqdrq(), false));
                upFromAndToDate(false);
            }
            if (to_date.isShown()) {
                Boolean aBoolean2 = VeDate.checkDateInScope(xckzInfo.getRqs(), xckzInfo.getRqz(), arriveDate, 1);
                if (!aBoolean2) {
                    //选择处理
                    arriveDate = xckzInfo.getRqz();
                    to_date.setValue(VeDate
                            .getHotelDate(xckzInfo.getRqz(), false));
                    upFromAndToDate(false);
                }
            }
        }
    }

    /**
     * 改变国际日期视图
     *
     * @param worldflightinfo
     */
    public void refreshInternationalDateViewShow(int worldflightinfo) {
        // Only code 31 acts, pushing the return date to at least five days after departure. With
        // departure on day D and return on D+2 the gap is 2, so the return becomes D+5; a gap of 5
        // or more keeps the return date. If the gap cannot be parsed, nothing changes.
        if (worldflightinfo == 31) {
            String twoDay = VeDate.getTwoDay(arriveDate, startDate);
            try {
                if (Integer.parseInt(twoDay) < 5) {
                    arriveDate = VeDate.getNextDay(startDate, "5");
                }
                to_date.setValue(VeDate
                        .getHotelDate(arriveDate, false));
                upFromAndToDate(true);
            } catch (Exception e) {

            }


        }
    }
}
