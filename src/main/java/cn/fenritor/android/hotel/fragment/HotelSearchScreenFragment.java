/*
 * Search-condition panel for hotels, covering check-in date, number of nights, an early-morning
 * choice between yesterday and today, a filter summary and a room and guest count row. Check-in
 * day and night count live in the HotelCache singleton, not in the fragment: the stepper and the
 * morning radio buttons write them there and then call callBack.sysNight, and the refresh methods
 * read them back into the views. Picking a date, filters or guest counts opens another activity
 * through the parent fragment with request codes 100, 300 and 700, and results return through the
 * public refresh methods. Under B2G travel with search type 1, refreshApproveData narrows the
 * dates and night limit that the calendar and the plus button respect.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelChooseRzrCountActivity;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.inter.HotelSearchSysScreenCallBack;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class HotelSearchScreenFragment extends BaseFragment implements View.OnClickListener {
    private BarButton barbutton;
    private HotelCache dataCatch = HotelCache.getInstance();
    private TextView checkin;
    /**
     * Upper limit for the night stepper, not the current count; 15 by default and lowered by
     * refreshApproveData to the approved range.
     */
    private int nightCount = 15;
    private TextView night;
    private TextView night_date;
    private TextView night_date_week;
    private ImageView night_minus;
    private ImageView night_plus;
    private ImageView screen_arrow;
    private TextView fragment_screen;
    private HotelSearchSysScreenCallBack callBack;
    private BarButton choosecountbarbutton;
    private HotelChooseRzrCountModel countmodel;
    private View choosecount_xian;
    /**
     * Selects which base data the cache returns for filters, is sent as the ISINTERNATIONAL extra,
     * and shows or hides the guest count row.
     */
    private boolean ischoosecountshow;
    /**
     * Approved date bounds set by refreshApproveData; blank when no range applies.
     */
    private String minDate;
    private String maxDate;
    BarButton morning_bar;
    RadioButton mornint_before;
    RadioButton mornint_end;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_search_screen_fragment_layout, container, false);
        BarButton checkin_layout = (BarButton) view.findViewById(R.id.hotel_search_screen_fragment_checkin_date_layout);
        checkin = checkin_layout.getTextView();
        BarButton night_bar = (BarButton) view.findViewById(R.id.hotel_search_screen_fragment_night_layout);
        // The night stepper and the morning choice are inflated separately and placed inside their
        // BarButtons as custom value views.
        View night_view = View.inflate(getActivity(), R.layout.hotel_search_screen_fragment_night, null);
        night_bar.setCustomevalueviewShow(night_view);
        night = (TextView) night_view.findViewById(R.id.hotel_search_screen_fragment_night);
        night_date = (TextView) night_view.findViewById(R.id.hotel_search_screen_fragment_night_date);
        night_date_week = (TextView) night_view.findViewById(R.id.hotel_search_screen_fragment_night_date_week);
        night_minus = (ImageView) night_view.findViewById(R.id.hotel_search_screen_fragment_night_minus);
        night_plus = (ImageView) night_view.findViewById(R.id.hotel_search_screen_fragment_night_plus);

        morning_bar = (BarButton) view.findViewById(R.id.hotel_search_screen_fragment_morning_layout);
        View morningView = View.inflate(getActivity(), R.layout.hotel_search_morning, null);
        mornint_before = (RadioButton) morningView.findViewById(R.id.hotel_search_mornint_before);
        mornint_end = (RadioButton) morningView.findViewById(R.id.hotel_search_mornint_end);
        morning_bar.setCustomevalueviewShow(morningView);

        BarButton screen_bar = (BarButton) view.findViewById(R.id.hotel_search_screen_fragment_screen_layout);
        fragment_screen = screen_bar.getTextView();
        screen_arrow = screen_bar.getArrow();
        fragment_screen.setHint("不限");
        fragment_screen.setMaxLines(1);
        fragment_screen.setEllipsize(TextUtils.TruncateAt.END);
        // 人数房间选择框

        choosecountbarbutton = (BarButton) view.findViewById(R.id.hotel_search_screen_fragment_internationalchoosecount_date_layout);
        choosecount_xian = view.findViewById(R.id.hotel_search_screen_fragment_choosecount_xian);
        choosecountbarbutton.setOnClickListener(this);
        screen_bar.setOnClickListener(this);
        checkin_layout.setOnClickListener(this);
        night_minus.setOnClickListener(this);
        night_plus.setOnClickListener(this);
        // Tapping the arrow clears every filter in the base data and asks the host to
        // resynchronise; the cast requires the host activity to be HotelSearchAcitivity.
        screen_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataCatch.getBaseData(ischoosecountshow).cacelAllChoose();
                ((HotelSearchAcitivity) getActivity()).sysScreen();
            }
        });
        // setOnClickListener makes a view clickable, so this must come after it; the arrow stays
        // inert until doCleanShwo enables it for a set filter.
        screen_arrow.setClickable(false);
        mornint_before.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the button becoming checked acts, so the other one being unchecked triggers
                // no second update; this choice sets check-in to the day before today and moves
                // the highlight here.
                if (isChecked) {
                    dataCatch.setCheckInDay(VeDate.getNextDay(VeDate.getStringDateShort(), "-1"));
                    mornint_before.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
                    mornint_end.setTextColor(getActivity().getResources().getColor(R.color.text_pale_dark_gray6));
                    if (callBack != null) {
                        callBack.sysNight();
                    }
                }
            }

        });
        mornint_end.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Choosing this option sets check-in to today and moves the highlight to it.
                if (isChecked) {
                    dataCatch.setCheckInDay(VeDate.getStringDateShort());
                    mornint_before.setTextColor(getActivity().getResources().getColor(R.color.text_pale_dark_gray6));
                    mornint_end.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
                    if (callBack != null) {
                        callBack.sysNight();
                    }
                }
            }

        });
        // The cached guest count model seeds the row and is what the picker receives on the first
        // click.
        countmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
        refreshCountChooseShow(countmodel);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Reapplies the stored flag so the row and divider match it once the views exist.
        refreshPeopleChooseCountisShow(ischoosecountshow);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the calendar closes, so check-in,
        // morning and night views follow the cache.
        refreshCheckInShow();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_search_screen_fragment_checkin_date_layout:
                //入住日期
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("DATE", dataCatch.getCheckInDay());
                bundle.putString("UNIT_CHECKD_NAME", "入住");
                // Only under B2G with search type 1 does the calendar get the approved bounds; a
                // present maxDate also sends IS_CON_END as false.
                if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                    if (StringUtils.isNotBlank(minDate)) {
                        bundle.putString("minDate", minDate);
                    }
                    if (StringUtils.isNotBlank(maxDate)) {
                        bundle.putBoolean("IS_CON_END", false);
                        bundle.putString("maxDate", maxDate);
                    }
                }
                intent.putExtras(bundle);
                // Started from the parent fragment so the result reaches that fragment's
                // onActivityResult under code 100.
                getParentFragment().startActivityForResult(intent, 100);
                break;
            case R.id.hotel_search_screen_fragment_night_minus:
                int nightNumber = dataCatch.getNightCount();
                // The count never goes below 1; at 1 night the tap does nothing.
                if (nightNumber > 1) {
                    nightNumber--;
                    dataCatch.setNightCount(nightNumber);
                    refreshLiveNights();
                    if (callBack != null) {
                        callBack.sysNight();
                    }
                }
                break;
            case R.id.hotel_search_screen_fragment_night_plus:

                int nightnumber = dataCatch.getNightCount();
                // Capped by nightCount: with the default 15, a tap at 15 nights changes nothing.
                if (nightnumber < nightCount) {
                    nightnumber++;
                    dataCatch.setNightCount(nightnumber);
                    refreshLiveNights();
                    if (callBack != null) {
                        callBack.sysNight();
                    }
                }
                break;
            case R.id.hotel_search_screen_fragment_screen_layout:
                Intent screenIntent = new Intent(getActivity(), HotelScreenActivity.class);
                screenIntent.putExtra("ISINTERNATIONAL", ischoosecountshow ? true : false);
                getParentFragment().startActivityForResult(screenIntent, 300);
                break;

            case R.id.hotel_search_screen_fragment_internationalchoosecount_date_layout:
                //入住人数，房间数
                Intent chooseCountIntent = new Intent(getActivity(), HotelChooseRzrCountActivity.class);
                // The model last shown is passed so the picker opens on the current counts.
                chooseCountIntent.putExtra("hotelchooserzrcountmodel", countmodel);
                getParentFragment().startActivityForResult(chooseCountIntent, 700);
                break;
        }
    }

    public void setCallBack(HotelSearchSysScreenCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the count and the check-out day, which is check-in plus that many days via
     * VeDate.getNextDay; for three nights it is the day three days after check-in. Then updates
     * the stepper icons.
     */
    private void refreshLiveNights() {
        int nightnumber = dataCatch.getNightCount();
        SetViewUtils.setView(night, nightnumber + "晚");

        SetViewUtils.setView(night_date, FormatUtils.formatDateShwo(VeDate.getNextDay(dataCatch.getCheckInDay(), nightnumber + ""), false, true, true));
        SetViewUtils.setView(night_date_week, " 离店");
        refreshNightImg(nightnumber);
    }

    /**
     * Minus switches to its limit icon at 1 night and plus at nightCount; with nightCount 5 the
     * plus icon changes at 5 nights.
     */
    private void refreshNightImg(int nightnumber) {
        //减减
        if (nightnumber <= 1) {
            night_minus.setImageResource(R.mipmap.icon_reduction);
        } else {
            night_minus.setImageResource(R.mipmap.icon_reduction_2);
        }
        //加加
        if (nightnumber >= nightCount) {
            night_plus.setImageResource(R.mipmap.icon_add_2);
        } else {
            night_plus.setImageResource(R.mipmap.icon_add);
        }
        // With both bounds set, plus is disabled once check-out equals maxDate, which can come
        // before nightCount: minDate today, maxDate five days on, check-in tomorrow disables it at
        // 4 nights. Outside this mode setEnabled is not called here.
        if ("B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
            if (StringUtils.isNotBlank(maxDate) && StringUtils.isNotBlank(minDate)) {
                if (maxDate.equals(VeDate.getNextDay(dataCatch.getCheckInDay(), dataCatch.getNightCount() + ""))) {
                    night_plus.setImageResource(R.mipmap.icon_add_2);
                    night_plus.setEnabled(false);
                } else {
                    night_plus.setImageResource(R.mipmap.icon_add);
                    night_plus.setEnabled(true);
                }
            } else {
                night_plus.setEnabled(true);
            }
        }
    }

    /**
     * Applies an approved date range with rqs as start and rqz as end.
     */
    public void refreshApproveData(String rqs, String rqz) {
        // The reset branch runs only when both the start and the end date are blank.
        if (StringUtils.isBlank(rqs) && StringUtils.isBlank(rqz)) {
            minDate = "";
            maxDate = "";
            nightCount = 15;
        } else {
            // A negative gap from VeDate.getTwoDay means rqs lies before today.
            if (StringUtils.isBlank(rqs) || Integer.parseInt(VeDate.getTwoDay(rqs, VeDate.getStringDateShort())) < 0) {
                minDate = VeDate.getStringDateShort();
            } else {
                minDate = rqs;
            }
            maxDate = rqz;
            // Stays 15 when either bound is blank; equal bounds count as one night.
            int datDiv = 15;
            if (StringUtils.isNotBlank(minDate) && StringUtils.isNotBlank(maxDate)) {
                if (minDate.equals(maxDate)) {
                    datDiv = 1;
                } else {
                    datDiv = Integer.parseInt(VeDate.getTwoDay(maxDate, minDate));
                }
            }

            // Example: rqs two days ago and rqz five days from today give minDate today, datDiv 5,
            // nightCount 5, and a cached count of 7 drops to 5. A gap above 15 caps the stepper at
            // 15 while the cached count is clamped only to the full gap.
            nightCount = datDiv <= 15 ? datDiv : 15;
            if (dataCatch.getNightCount() > datDiv) {
                dataCatch.setNightCount(datDiv);
            }
            // Check-in resets to minDate, the approved start date or today when that date is
            // missing or already past.
            dataCatch.setCheckInDay(minDate);
        }
    }

    public void refreshCheckInShow() {
        // Returns early when the fragment is detached or its activity is closing, since the view
        // updates below need a live activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        SetViewUtils.setView(checkin, FormatUtils.formatDateShwoafterminute(dataCatch.getCheckInDay(), "yyyy-MM-dd", false, true, false, true));
        // Day gap from today to check-in: 0 is today, negative is before today.
        int dayDiv = Integer.parseInt(VeDate.getTwoDay(dataCatch.getCheckInDay(), VeDate.getStringDateShort()));
        // The morning row shows only while HotelLogic.isMorning() is true and check-in is not
        // after today. A setChecked that changes a button's state fires its listener above, which
        // rewrites check-in and calls sysNight.
        if (HotelLogic.isMorning() && dayDiv <= 0) {
            SetViewUtils.setVisible(morning_bar, true);
            if (dayDiv == 0) {
                mornint_end.setChecked(true);
            } else {
                mornint_before.setChecked(true);
            }
        } else {
            SetViewUtils.setVisible(morning_bar, false);
        }
        refreshLiveNights();
    }

    public void refreshScreenShow() {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (dataCatch.getBaseData(ischoosecountshow) == null)
            return;

        String screenValue = HotelSearchLogic.formatScreenChooseShowValue(dataCatch.getBaseData(ischoosecountshow));
        // A blank summary shows 不限; the arrow becomes a clear button only for a non-blank summary
        // other than 不限.
        SetViewUtils.setView(fragment_screen, StringUtils.isNotBlank(screenValue) ? screenValue : "不限");
        doCleanShwo(screen_arrow, StringUtils.isNotBlank(screenValue) && !"不限".equals(screenValue) ? true : false);
    }

    /**
     * Changes only the cache; the stepper shows it after the next refreshLiveNights, which
     * refreshCheckInShow and the stepper taps run.
     */
    public void resetNightCount() {
        dataCatch.setNightCount(1);
    }

    private void doCleanShwo(ImageView arrow, boolean isShwoClean) {
        // Clickability and the close icon change together, so the arrow clears filters only while
        // it shows that icon.
        arrow.setClickable(isShwoClean);
        if (isShwoClean) {
            arrow.setImageResource(R.mipmap.icon_close);
        } else {
            arrow.setImageResource(R.mipmap.arrow_more);
        }
    }

    public void refreshCountChooseShow(HotelChooseRzrCountModel countmodel) {
        // A null model is ignored and the previous one kept; otherwise it is stored for the next
        // picker launch and shown as counts, e.g. 1 room, 2 adults and 0 children give 房间:1 成人:2
        // 儿童:0.
        if (countmodel != null) {
            this.countmodel = countmodel;
            StringBuffer buffer = new StringBuffer();
            int roomchooseCount = countmodel.getRoomchooseCount();
            buffer.append("房间:" + roomchooseCount);
            int peoplechooseCount = countmodel.getPeoplechooseCount();
            buffer.append(" 成人:" + peoplechooseCount);
            int choosecount = countmodel.getChoosecount();
            buffer.append(" 儿童:" + choosecount);
            choosecountbarbutton.setValue(buffer.toString());
        }
    }

    public void refreshPeopleChooseCountisShow(boolean ischoosecountshow) {

        // Storing the flag also changes which base data refreshScreenShow and the clear arrow use;
        // the row and its divider are shown or hidden together.
        this.ischoosecountshow = ischoosecountshow;
        SetViewUtils.setVisible(choosecountbarbutton, ischoosecountshow);
        SetViewUtils.setVisible(choosecount_xian, ischoosecountshow);
    }
}
