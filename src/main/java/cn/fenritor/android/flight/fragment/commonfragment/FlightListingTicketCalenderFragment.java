/*
 * Shows a date bar above a flight listing, with previous-day, calendar and next-day controls, and
 * edits the departure dates kept in the shared static search requests of CacheFlightCommonData:
 * goSearchRequest for the outbound leg and backSearchRequest for the return leg. The click
 * listener and onActivityResult pick the leg from flighttravle_type and getSearchTravle(), check
 * the new date against the bookable window or the other leg, write it, then call
 * listingInterface.changeSearchFlightDate so the host reloads. refreshTimeShow redraws the label
 * and greys an arrow at a limit. setListingInterface has to be called before any click or calendar
 * result, because listingInterface is used without a null check.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightListingTicketCalenderFragment extends BaseFragment{

    @ViewInject(R.id.fragment_myairticketlisting_beforedayreal)
    RelativeLayout beforedayreal;
    @ViewInject(R.id.fragment_myairticketlisting_beforedaytv)
    TextView beforedaytv;
    @ViewInject(R.id.fragment_myairticketlisting_claenderviewreal)
    RelativeLayout claenderviewreal;
    @ViewInject(R.id.fragment_myairticketlisting_timenowdaytv)
    TextView timenowdaytv;
    @ViewInject(R.id.fragment_myairticketlisting_nextdayreal)
    RelativeLayout nextdayreal;
    @ViewInject(R.id.fragment_myairticketlisting_nextdaytv)
    TextView nextdaytv;
    @ViewInject(R.id.fragment_myairticketlisting_gngohbinfo)
    TextView gngohbinfo;


    private int daysflag = 1;

    private FlightTicketListingInterface listingInterface;

    /**
     * Bounds of the bookable window, read from the cache in onViewCreated; maxdays is getDays(max,
     * min), the largest allowed day offset from minDateShort, so for a 30-day window a target at
     * offset 31 is refused.
     */
    private String minDateShort;
    private String maxDateShort;
    private int maxdays;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightlistingticketcalender_fragment, container, false);
        // xUtils fills the @ViewInject fields here; onViewCreated and refreshTimeShow rely on them
        // being bound.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The bounds are loaded before initView because refreshTimeShow compares the current date
        // against minDateShort and maxdays.
        minDateShort=CacheFlightCommonData.getCanChooseMinDate();
        maxDateShort=CacheFlightCommonData.getCanChooseMaxDate();
        maxdays= (int) VeDate.getDays(maxDateShort,minDateShort);
        initView();

        // Only for a domestic search on search leg 2 does the bar show a summary of the outbound
        // flight already picked, taken from the "GO_FLIGHT_DATA" entry of travelDataMap.
        if(!CacheFlightCommonData.flightisinternational){
            if(CacheFlightCommonData.getSearchTravle()==2){
                FlightTicketOrderCache flightTicketOrderCache=CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
                FilghtTicketListingInfo gocachelistinfo=flightTicketOrderCache.getCachelistinfo();
                FlightTicketDetailResInfo gocachedetailres=flightTicketOrderCache.getCachedetailres();
                // Missing fields become empty strings so the summary never prints "null"; a
                // missing class code shows as "--".
                String cfrq=TextUtils.isEmpty(gocachelistinfo.getCfrq())?"":gocachelistinfo.getCfrq();
                String cfsj=TextUtils.isEmpty(gocachelistinfo.getCfsj())?"":gocachelistinfo.getCfsj();
                String hbh=TextUtils.isEmpty(gocachelistinfo.getHbh())?"":gocachelistinfo.getHbh();
                String cwdm=TextUtils.isEmpty(gocachedetailres.getCwdm())?"--":gocachedetailres.getCwdm();
                double xsj=gocachedetailres.getXsj();

                StringBuffer gohbinfobuffer=new StringBuffer();
                gohbinfobuffer.append("去程 ");
                if(!TextUtils.isEmpty(cfrq)){
                    try{
                        // Drops the first five characters, so a "yyyy-MM-dd" value shows as
                        // "MM-dd"; a value shorter than five characters makes substring throw, and
                        // the whole string is appended instead.
                        String substring=cfrq.substring(5,cfrq.length());
                        gohbinfobuffer.append(substring);
                    }catch (Exception e){
                            gohbinfobuffer.append(cfrq);
                    }
                }
                gohbinfobuffer.append("  "+cfsj);
                gohbinfobuffer.append("  "+hbh);
                gohbinfobuffer.append("  "+cwdm+"舱");
                SetViewUtils.setView(gngohbinfo,gohbinfobuffer.toString());
                gngohbinfo.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Extra key under which CalendarActivity returns the picked date, read in onActivityResult.
     */
    private static final String CHOOSE_DATE="CHOOSE_DATE";
    private void initView() {
        beforedayreal.setOnClickListener(viewclicklistener);
        claenderviewreal.setOnClickListener(viewclicklistener);
        nextdayreal.setOnClickListener(viewclicklistener);
        // Draws the initial label and arrow colours before any click.
        refreshTimeShow();
    }


    /**
     * One listener serves all three controls and dispatches on the view id. Each case updates at
     * most one leg's date and refreshes the display even when the move is refused.
     */
    View.OnClickListener viewclicklistener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle;
            switch (v.getId()){
                case R.id.fragment_myairticketlisting_beforedayreal:
                    // flighttravle_type 1 edits only the outbound date, bounded below by
                    // minDateShort; otherwise getSearchTravle() decides whether the outbound or
                    // the return leg is shown and edited.
                    if(CacheFlightCommonData.flighttravle_type==1){
                        String day=VeDate.getNextDay(getgoDepartDate(), "-1");
                        // getDays(a, b) is a minus b in days, so a negative result means the day
                        // before would fall before the window; for example, if the outbound date
                        // equals minDateShort, the offset is -1 and the move is refused.
                        long days_before = VeDate.getDays(day, minDateShort);
                        if (days_before <= -1) {
                            ToastUtils.Toast_default("已经最小时间了!");
                        } else {
                            setgodepartDate(day);
                            listingInterface.changeSearchFlightDate();
                        }
                    }else{
                        if(CacheFlightCommonData.getSearchTravle()==1){
                            String day=VeDate.getNextDay(getgoDepartDate(), "-1");
                            long days_before = VeDate.getDays(day, minDateShort);
                            if (days_before <= -1) {
                                ToastUtils.Toast_default("已经最小时间了!");
                            } else {
                                setgodepartDate(day);
                                listingInterface.changeSearchFlightDate();
                            }
                        }else{
                            String day=VeDate.getNextDay(getbackDepartDate(), "-1");
                            // For the return leg the lower bound is the outbound date, not the
                            // window start; an offset of 0 (same day as outbound) is still
                            // allowed.
                            long days_before = VeDate.getDays(day, getgoDepartDate());
                            if (days_before <= -1) {
                                ToastUtils.Toast_default("返程时间不能小于去程时间!");
                            } else {
                                setbackdepartDate(day);
                                listingInterface.changeSearchFlightDate();
                            }
                        }
                    }
                    refreshTimeShow();
                    break;
                case R.id.fragment_myairticketlisting_claenderviewreal:
                    Intent i = new Intent(v.getContext(), CalendarActivity.class);
                    bundle = new Bundle();
                    // DATE preselects the current leg's date, and minDate/maxDate limit the
                    // picker: the outbound date of a round trip is capped at the return date, the
                    // return date is floored at the outbound date. The request code tells
                    // onActivityResult which leg to update.
                    if(CacheFlightCommonData.flighttravle_type==1){
                        bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getCfrq());
                        bundle.putString("TITEL_VALUE", "出发日期");
                        bundle.putString("minDate",minDateShort);
                        bundle.putString("maxDate",maxDateShort);
                        bundle.putBoolean("IS_CON_END", true);
                        i.putExtras(bundle);
                        startActivityForResult(i, SINGLETICKETTIME);
                    }else{
                        if(CacheFlightCommonData.getSearchTravle()==1){
                            bundle.putString("DATE", CacheFlightCommonData.goSearchRequest.getCfrq());
                            bundle.putString("TITEL_VALUE", "出发日期");
                            bundle.putString("minDate",minDateShort);
                            bundle.putString("maxDate",CacheFlightCommonData.backSearchRequest.getCfrq());
                            bundle.putBoolean("IS_CON_END", true);
                            i.putExtras(bundle);
                            startActivityForResult(i, SINGLETICKETTIME);
                        }else{
                            bundle.putString("DATE", CacheFlightCommonData.backSearchRequest.getCfrq());
                            bundle.putString("TITEL_VALUE", "出发日期");
                            bundle.putString("minDate",CacheFlightCommonData.goSearchRequest.getCfrq());
                            bundle.putString("maxDate",maxDateShort);
                            bundle.putBoolean("IS_CON_END", true);
                            i.putExtras(bundle);
                            startActivityForResult(i, BACKTICKETTIME);
                        }
                    }
                    // Runs right after the calendar opens, before any date is picked;
                    // onActivityResult refreshes again once a date comes back.
                    refreshTimeShow();
                    break;
                case R.id.fragment_myairticketlisting_nextdayreal:
                    if(CacheFlightCommonData.flighttravle_type==1){
                        String day=VeDate.getNextDay(getgoDepartDate(), "1");
                        long days1 = VeDate.getDays(day, minDateShort);
                        // The new date's offset from minDateShort is checked against maxdays; with
                        // maxdays 30 and the current date at offset 30, the next day gives 31 and
                        // is refused.
                        if (days1 > maxdays) {
                            ToastUtils.Toast_default("超过卖票最大时间啦!");
                        } else {
                            setgodepartDate(day);
                            listingInterface.changeSearchFlightDate();
                        }
                    }else{
                        if(CacheFlightCommonData.getSearchTravle()==1){
                            String day=VeDate.getNextDay(getgoDepartDate(), "1");
                            long days1 = VeDate.getDays(day, minDateShort);
                            if (days1 > maxdays) {
                                ToastUtils.Toast_default("超过卖票最大时间啦!");
                            } else {
                                // The return date is read before the outbound date is overwritten
                                // so the two can be compared.
                                String backdepartDate=getbackDepartDate();
                                setgodepartDate(day);
                                long days_before = VeDate.getDays(day, backdepartDate);
                                // Outbound date moved past the return date: push the return two days after it
                                if (days_before >= 1) {
                                    // getgoDepartDate already returns the new outbound date; for
                                    // example, with the return on day D and the outbound moved to
                                    // D+1, the offset is 1 and the return becomes D+3.
                                    String backday=VeDate.getNextDay(getgoDepartDate(), "2");
                                    setbackdepartDate(backday);
                                }
                                listingInterface.changeSearchFlightDate();
                            }
                        }else{
                            // Moving the return leg forward checks only the window end; the
                            // outbound date cannot be crossed going forward.
                            String day=VeDate.getNextDay(getbackDepartDate(), "1");
                            long days1 = VeDate.getDays(day, minDateShort);
                            if (days1 > maxdays) {
                                ToastUtils.Toast_default("超过卖票最大时间啦!");
                            } else {
                                setbackdepartDate(day);
                                listingInterface.changeSearchFlightDate();
                            }
                        }
                    }
                    refreshTimeShow();
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result (picker cancelled) changes nothing and triggers no reload.
        if(data!=null){
            String departdate = data.getExtras().getString(CHOOSE_DATE);
            // The request code routes the picked date to a leg; any other code still refreshes and
            // reloads with unchanged dates.
            switch(requestCode){
                case SINGLETICKETTIME:
                   setgodepartDate(departdate);
                    break;
                case BACKTICKETTIME:
                    setbackdepartDate(departdate);
                    break;
            }

            refreshTimeShow();
            listingInterface.changeSearchFlightDate();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Request codes that tell the outbound (single or first leg) calendar apart from the
     * return-leg calendar.
     */
    protected static final int SINGLETICKETTIME = 0x7B;
    protected static final int BACKTICKETTIME = 0x7C;

    /**
     * Both arrows are reset to white, then greyed at a limit: on search leg 1 when the outbound
     * date is at offset 0 or at maxdays, otherwise when the return date equals the outbound date
     * or sits at maxdays. Greying is only visual, since the listener enforces the limits itself.
     * Any exception is swallowed, leaving the previous label in place.
     */
    private void refreshTimeShow() {
        beforedaytv.setTextColor(getResources().getColor(R.color.white));
        nextdaytv.setTextColor(getResources().getColor(R.color.white));
        if(CacheFlightCommonData.getSearchTravle()==1) {
            try {
                String getgoDepartDate=getgoDepartDate();
                String hotelDate =VeDate.getCalenderDate(getgoDepartDate,false);
                SetViewUtils.setView(timenowdaytv,hotelDate);

                long days = VeDate.getDays(getgoDepartDate,minDateShort);
                if (days == 0) {
                    beforedaytv.setTextColor(getResources().getColor(R.color.text_light_pale_dark_gray));
                }
                if (days == maxdays) {
                    nextdaytv.setTextColor(getResources().getColor(R.color.text_light_pale_dark_gray));
                }
            } catch (Exception e) {
            }
        }else{
            try {
                String getbackDepartDate=getbackDepartDate();
                String hotelDate =VeDate.getCalenderDate(getbackDepartDate,false);
                SetViewUtils.setView(timenowdaytv,hotelDate);

                String getgoDepartDate=getgoDepartDate();
                long days = VeDate.getDays(getbackDepartDate,getgoDepartDate);
                if (days == 0) {
                    beforedaytv.setTextColor(getResources().getColor(R.color.text_light_pale_dark_gray));
                }
                long daysone = VeDate.getDays(getbackDepartDate,minDateShort);
                if (daysone == maxdays) {
                    nextdaytv.setTextColor(getResources().getColor(R.color.text_light_pale_dark_gray));
                }
            } catch (Exception e) {
            }
        }
    }
    /**
     * These accessors read and write the shared static requests directly, so a change is seen by
     * any other code using CacheFlightCommonData; the setters do no checks, and callers bound the
     * dates first.
     */
    private String getgoDepartDate(){
        return CacheFlightCommonData.goSearchRequest.getCfrq();
    }
    private String getbackDepartDate(){
        return CacheFlightCommonData.backSearchRequest.getCfrq();
    }
    private void setgodepartDate(String departdate){
        CacheFlightCommonData.goSearchRequest.setCfrq(departdate);
    }
    private void setbackdepartDate(String departdate){
        CacheFlightCommonData.backSearchRequest.setCfrq(departdate);
    }

    /**
     * The host supplies the callback that reloads the listing after each date change.
     */
    public void setListingInterface(FlightTicketListingInterface listingInterface) {
        this.listingInterface = listingInterface;
    }
}
