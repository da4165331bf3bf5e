/*
 * Builds the booking screen's flight state from the cached outbound leg, plus the return leg when
 * CacheFlightCommonData.flighttravle_type is 2, then renders one view per leg. Everything is
 * computed once in onViewCreated: a price request with one FlightPriceRequest per leg, a fallback
 * FlightQueryStandPriceResponse with three entries per leg, the passenger cap, the selectable
 * passenger types and at most one forced or given insurance entry. The return leg can only lower
 * the cap or clear type flags. Results go to the host FlightTicketOrderEditActivity's
 * passengerinfoFragment and are read back through the getters, which hold defaults until
 * onViewCreated has run.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryStandPriceResponseInfoList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;
import cn.fenritor.android.flight.inter.FlightTicketOrderEditInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryStandPriceRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryStandPriceResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票下单 航班信息 界面
 *
 */
public class FlightOrderEditHbareaFragment extends BaseFragment {
    /**
     * Set from the outbound leg's seat value and lowered by the return leg on a round trip; it is
     * also pushed to the passenger fragment.
     */
    public int maxPassengersCount;//当前航班支持的最大预定数量
    public int currentInsuranceCount;
    public int minInsuranceCount;//最小保险购买数量
    public String serviceType;
    /**
     * These three flags start false and are set only from the sycjrlx codes, so a type that no leg
     * lists stays unselectable.
     */
    public boolean isCanChooseAdult=false;//是否可以选择成人
    public boolean isCanChooseChildren=false;//是否可以选择儿童
    public boolean isCanChooseBaby=false;//是否可以选择婴儿
    private FilghtTicketListingInfo gocachelistinfo;
    private FilghtTicketListingInfo backcachelistinfo;
    private FlightTicketDetailResInfo gocachedetailres;
    private FlightTicketDetailResInfo backcachedetailres;
    public String gosid;
    public String backsid;
    private ArrayList<ForceOrGivenInsuranceInfo> insuranceinfos;//保险信息集合
    private double goservicefee;//去程服务费
    private double backservicefee;//返程服务费
    private FlightQueryStandPriceRequest standPriceRequest;
    /**
     * Built entirely from cached leg data, with no network call in this class; its jjjh list holds
     * three entries per leg.
     */
    public FlightQueryStandPriceResponse pricefailstandresponse;
    private LinearLayout fragment_linerlayout;
    private FlightTicketOrderEditInterface ordereditinter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_linerlayout = (LinearLayout) inflater.inflate(R.layout.flightorderedithbareafragment_layout, container, false);
        return fragment_linerlayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs before the views are filled so every step below can use the shared cached state.
        serviceType= CacheB2GData.serviceType;
        standPriceRequest=new FlightQueryStandPriceRequest();
        List<FlightPriceRequest> flgihts=new ArrayList<FlightPriceRequest>();
        pricefailstandresponse=new FlightQueryStandPriceResponse();
        List<FlightQueryStandPriceResponseInfo> failpfs=new ArrayList<FlightQueryStandPriceResponseInfo>();

        // The GO_FLIGHT_DATA entry and its list and detail objects are dereferenced without null
        // checks, so they must be cached before this fragment's view is created.
        FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
        gocachelistinfo = flightTicketOrderCache.getCachelistinfo();
        gocachedetailres = flightTicketOrderCache.getCachedetailres();
        gosid = gocachelistinfo.getSid();

        // A negative jlje is written back as 0 on the cached detail object before any view is
        // built from it.
        if(gocachedetailres.getJlje()<0){
            gocachedetailres.setJlje(0);
        }
        // Creates one entry per cjrlx code "1", "2" and "3", each carrying the leg's hbh, cwdm,
        // xsj as text, jcjsf and rys.
        for (int i = 1; i < 4; i++) {
            FlightQueryStandPriceResponseInfo gostandfailresponse=new FlightQueryStandPriceResponseInfo();
            gostandfailresponse.setHbh(gocachelistinfo.getHbh());
            gostandfailresponse.setCwdm(gocachedetailres.getCwdm());
            gostandfailresponse.setCjrlx(i + "");
            gostandfailresponse.setXsj(gocachedetailres.getXsj() + "");
            gostandfailresponse.setJcjsf(gocachelistinfo.getJcjsf());
            gostandfailresponse.setRys(gocachelistinfo.getRys());
            failpfs.add(gostandfailresponse);
        }

        String sen=gocachedetailres.getZws();
        String seatNumC = FlightCommonLogic.getSeatNumC(sen);
        String gobxlx=gocachedetailres.getBxlx();
        int goinu = gocachedetailres.getBxfs();
        double goinsurancemoeny = gocachedetailres.getBxje();
        String gobxcxfs = gocachedetailres.getBxcxfs();
        // An insurance entry is created only when bxlx and bxcxfs are non-empty, bxfs is non-zero
        // and bxcxfs is "1" or "2"; the type is 1 or 2 to match. With bxfs 0 nothing is added and
        // insuranceinfos stays null.
        if (!TextUtils.isEmpty(gobxlx)&&!TextUtils.isEmpty(gobxcxfs)&&goinu!=0&&("1".equals(gobxcxfs)||"2".equals(gobxcxfs))) {
            insuranceinfos=new ArrayList<>();
            ForceOrGivenInsuranceInfo insuranceinfo=new ForceOrGivenInsuranceInfo();
            insuranceinfo.setBxlx(gobxlx);
            insuranceinfo.setForceinsurancecount(goinu);
            if ("1".equals(gobxcxfs)) {
                insuranceinfo.setType(1);
            } else if ("2".equals(gobxcxfs)) {
                insuranceinfo.setType(2);
            }
            insuranceinfos.add(insuranceinfo);
        }
        // "A" and "0" both give the default cap of 9, and any other value is parsed as the cap,
        // e.g. "5" gives 5. A value that is not numeric makes Integer.parseInt throw
        // NumberFormatException.
        if("A".equals(seatNumC)){
            maxPassengersCount=9;
        }else if(!"0".equals(seatNumC)){
            maxPassengersCount=Integer.parseInt(seatNumC);
        }else{
            maxPassengersCount=9;
        }
        String gosycjrlx=gocachedetailres.getSycjrlx();
        // sycjrlx is a "/"-separated list of codes, e.g. "1/3" enables adult and baby but not
        // children; codes other than 1 to 3 are ignored.
        if(!TextUtils.isEmpty(gosycjrlx)){
            String[] skyc_arr=gosycjrlx.split("/");
            for (int i = 0; i < skyc_arr.length; i++) {
                String sy=skyc_arr[i];
                if("1".equals(sy)){
                    isCanChooseAdult=true;
                }else if("2".equals(sy)){
                    isCanChooseChildren=true;
                }else if("3".equals(sy)){
                    isCanChooseBaby=true;
                }
            }
        }
        // The outbound request is always the first element of hdjh, and the return request is
        // appended after it.
        FlightPriceRequest pricerequestgo = new FlightPriceRequest();
        pricerequestgo.setSid(gocachelistinfo.getSid());
        pricerequestgo.setZcid(gocachedetailres.getZcid());
        pricerequestgo.setHbh(gocachelistinfo.getHbh());
        pricerequestgo.setCwdm(gocachedetailres.getCwdm());
        flgihts.add(pricerequestgo);

        // Round-trip branch: it reads BACK_FLIGHT_DATA, also without null checks, and narrows the
        // outbound results rather than replacing them.
        if (CacheFlightCommonData.flighttravle_type == 2) {
            FlightTicketOrderCache backflightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
            backcachelistinfo = backflightTicketOrderCache.getCachelistinfo();
            backcachedetailres = backflightTicketOrderCache.getCachedetailres();
            backsid = backcachelistinfo.getSid();

            FlightQueryStandPriceResponseInfoList gostandfailresponselist=new FlightQueryStandPriceResponseInfoList();
            // Return-leg fallback entries are appended after the outbound three, so the final list
            // runs outbound 1 to 3, then return 1 to 3.
            for (int i = 1; i < 4; i++) {
                FlightQueryStandPriceResponseInfo backstandfailresponse=new FlightQueryStandPriceResponseInfo();
                backstandfailresponse.setHbh(backcachelistinfo.getHbh());
                backstandfailresponse.setCwdm(backcachedetailres.getCwdm());
                backstandfailresponse.setCjrlx(i + "");
                backstandfailresponse.setXsj(backcachedetailres.getXsj() + "");
                backstandfailresponse.setJcjsf(backcachelistinfo.getJcjsf());
                backstandfailresponse.setRys(backcachelistinfo.getRys());
                failpfs.add(backstandfailresponse);
            }

            String backsen=backcachedetailres.getZws();
            String backseatNumC = FlightCommonLogic.getSeatNumC(backsen);
            // The return leg can only lower the cap, e.g. an outbound cap of 9 and a return value
            // of "3" give 3. Return values "A" or "0" leave the outbound cap unchanged.
            if(!"A".equals(backseatNumC)&&!"0".equals(backseatNumC)){
                int tempSeatNum=Integer.parseInt(backseatNumC);
                if(tempSeatNum<maxPassengersCount){
                    maxPassengersCount=tempSeatNum;
                }
            }

            int backinu = backcachedetailres.getBxfs();
            String backbxlx= backcachedetailres.getBxlx();
            double backinsurancemoeny = backcachedetailres.getBxje();
            String backbxcxfs = backcachedetailres.getBxcxfs();
            if (!TextUtils.isEmpty(backbxlx)&&!TextUtils.isEmpty(backbxcxfs)&&backinu!=0&&("1".equals(backbxcxfs)||"2".equals(backbxcxfs))) {
                // The outbound insurance entry wins. A return-leg entry is added only when the
                // outbound leg produced none, so the list never holds more than one entry.
                if(insuranceinfos==null||insuranceinfos.isEmpty()){
                    insuranceinfos=new ArrayList<>();
                    ForceOrGivenInsuranceInfo insuranceinfo=new ForceOrGivenInsuranceInfo();
                    insuranceinfo.setBxlx(backbxlx);
                    insuranceinfo.setForceinsurancecount(backinu);
                    if ("1".equals(backbxcxfs)) {
                        insuranceinfo.setType(1);
                    } else if ("2".equals(backbxcxfs)) {
                        insuranceinfo.setType(2);
                    }
                    insuranceinfos.add(insuranceinfo);
                }
            }
            View get_v = FlightCommonLogic.get_v("", 1, getActivity());
            fragment_linerlayout.addView(get_v);
            String backsycjrlx=backcachedetailres.getSycjrlx();
            // Each flag ends up true only if both legs allow that type. For example, outbound
            // "1/2/3" and return "1/2" clear isCanChooseBaby. When the return sycjrlx is empty,
            // the outbound flags are kept unchanged.
            if(!TextUtils.isEmpty(backsycjrlx)){
                boolean backisCanChooseAdult=false;//是否可以选择成人
                boolean backisCanChooseChildren=false;//是否可以选择儿童
                boolean backisCanChooseBaby=false;//是否可以选择婴儿
                String[] skyc_arr=backsycjrlx.split("/");
                for (int i = 0; i < skyc_arr.length; i++) {
                    String sy=skyc_arr[i];
                    if("1".equals(sy)){
                        backisCanChooseAdult=true;
                    }else if("2".equals(sy)){
                        backisCanChooseChildren=true;
                    }else if("3".equals(sy)){
                        backisCanChooseBaby=true;
                    }
                }
                if(!backisCanChooseAdult){
                    isCanChooseAdult=backisCanChooseAdult;
                }
                if(!backisCanChooseChildren){
                    isCanChooseChildren=backisCanChooseChildren;
                }
                if(!backisCanChooseBaby){
                    isCanChooseBaby=backisCanChooseBaby;
                }
            }

            FlightPriceRequest pricerequestback = new FlightPriceRequest();
            pricerequestback.setSid(backcachelistinfo.getSid());
            pricerequestback.setZcid(backcachedetailres.getZcid());
            pricerequestback.setHbh(backcachelistinfo.getHbh());
            pricerequestback.setCwdm(backcachedetailres.getCwdm());
            flgihts.add(pricerequestback);
        }
        // Attaches the per-leg request list and the fallback entries only after both legs have
        // been processed.
        standPriceRequest.setHdjh(flgihts);
        pricefailstandresponse.setJjjh(failpfs);
        ((FlightTicketOrderEditActivity) getActivity()).passengerinfoFragment.refreshMaxCount(maxPassengersCount);
        // Rebuilds the leg views after the cap has been sent to the passenger fragment.
        refreshHbLinerViewShow();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 刷新航班信息显示
     */
    public void refreshHbLinerViewShow(){
        // Clears existing children so that repeated calls do not stack duplicate leg views.
        if(fragment_linerlayout.getChildCount()>0){
            fragment_linerlayout.removeAllViews();
        }
        // Each leg view is the sharing layout with the cabin info layout nested into its lll
        // container, then filled by FlightCommonLogic.flight_info_view with the leg's list and
        // detail data.
        View sharing = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
        LinearLayout lll = (LinearLayout) sharing.findViewById(R.id.lll);
        View cabininfo_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderedit_cabininfo_lineral_layout, null);
        lll.addView(cabininfo_lineral);
        FlightCommonLogic.flight_info_view(sharing, gocachelistinfo, gocachedetailres, getActivity(), false);
        fragment_linerlayout.addView(sharing);
        // The return leg is drawn below the outbound leg only on a round trip, and it relies on
        // backcachelistinfo and backcachedetailres set in onViewCreated.
        if (CacheFlightCommonData.flighttravle_type == 2) {
            View backsharing = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
            LinearLayout backlll = (LinearLayout) backsharing.findViewById(R.id.lll);
            View backcabininfo_lineral = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderedit_cabininfo_lineral_layout, null);
            backlll.addView(backcabininfo_lineral);
            FlightCommonLogic.flight_info_view(backsharing, backcachelistinfo, backcachedetailres, getActivity(), false);
            fragment_linerlayout.addView(backsharing);
        }
    }

    public void setInterFace(FlightTicketOrderEditInterface ordereditinter){
        this.ordereditinter=ordereditinter;
    }

    public double getGoServicePrice(){
        return goservicefee;
    }
    public double getBackServicePrice(){
        return backservicefee;
    }
    /**
     * Returns null until onViewCreated has built the request.
     */
    public FlightQueryStandPriceRequest getFlightTicketStandPriceRequest(){
        return standPriceRequest;
    }

    /**
     * The minimum and current insurance counts are set and read only through these accessors; this
     * class itself never reads them.
     */
    public int getMinInsuranceCount() {
        return minInsuranceCount;
    }

    public void setMinInsuranceCount(int minInsuranceCount) {
        this.minInsuranceCount = minInsuranceCount;
    }

    public int getCurrentInsuranceCount() {
        return currentInsuranceCount;
    }

    public void setCurrentInsuranceCount(int currentInsuranceCount) {
        this.currentInsuranceCount = currentInsuranceCount;
    }

    /**
     * Returns null when neither leg met the insurance conditions, so callers must handle that case
     * as well as a one-element list.
     */
    public ArrayList<ForceOrGivenInsuranceInfo> getInsuranceinfos() {
        return insuranceinfos;
    }

    public void setInsuranceinfos(ArrayList<ForceOrGivenInsuranceInfo> insuranceinfos) {
        this.insuranceinfos = insuranceinfos;
    }

    public int getMaxPassengersCount() {
        return maxPassengersCount;
    }

    /**
     * Overwrites the computed cap without sending the new value to the passenger fragment.
     */
    public void setMaxPassengersCount(int maxPassengersCount) {
        this.maxPassengersCount = maxPassengersCount;
    }
}
