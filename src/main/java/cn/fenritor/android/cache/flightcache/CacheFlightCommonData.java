/*
 * Static, process-wide cache for flight booking. It holds outbound and return search requests and
 * screening state, international listings and cabin info, booking-control responses, endorse
 * selections, and official-card bank data. Screens share it by reading and assigning the fields
 * directly. The clean methods each reset a different subset, so callers pick the one that fits the
 * flow being left. Date limits combine today's date with B2G trip-control info from CacheB2GData,
 * and the verification-type lists come from two index-aligned arrays.
 */
package cn.fenritor.android.cache.flightcache;

import android.text.TextUtils;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.GwyBankInfo;
import cn.fenritor.android.commonly.entity.GwyLxInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GwyBankBaseDataInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegChangeFliBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderIsEndorseLegPassengerBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.flight.response.FlightInternationalBookControlResponse;
import cn.fenritor.android.flight.response.GwyBankBaseDataResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CacheFlightCommonData {
    public static final String GWYBANKS = "GWYBANKS";
    /**
     * Keyed by GO_FLIGHT_DATA or BACK_FLIGHT_DATA; getSearchTravle checks for the outbound entry.
     */
    public static HashMap<String, FlightTicketOrderCache> travelDataMap = new HashMap<>();
    public static int flight_type;
    /**
     * Index-aligned with gwyyzfscode: name i belongs to code i, so both arrays must keep the same
     * length and order.
     */
    public static String[] gwyyzfsname = { "公务卡验证", "预算单位验证" };
    public static String[] gwyyzfscode = { "1", "0" };
    private static FlightTicketInternationalCabinInfo flightinternationaldetailparentgroupinfo = null;// 国际机票的舱位信息
    private static FlightBookControlResponse controlResponse = new FlightBookControlResponse();
    private static FlightInternationalBookControlResponse internationalControlResponse = new FlightInternationalBookControlResponse();

    /**
     * Resets the endorse flag and the chosen reason, but keeps the chosen flights and passengers;
     * clean_endorseCacheData clears those.
     */
    public static void clean_endorseData() {
        isEndorse = false;
        endorseChoosedReason = null;
    }

    /**
     * Both lists must be assigned before this is called, because they start null and are cleared
     * in place.
     */
    public static void clean_endorseCacheData() {
        endorseChoosedFlightHb.clear();
        endorseChoosedFlightPassengers.clear();
    }
    /**
     * Clears the search requests, screening strings and data, the trip map, bank data, flight type
     * and both international results. goSearchRequest and backSearchRequest stay null afterwards
     * until they are reassigned.
     */
    public static void clearn_data() {
        goSearchRequest = null;
        backSearchRequest = null;
        golastScreenResaultList = null;
        gonowScreenResaultList = null;
        backlastScreenResaultList = null;
        backnowScreenResaultList = null;
        screenData = null;
        backscreenData = null;
        travelDataMap.clear();
        gwyBankBaseDataRespon = null;
        flight_type = 0;
        flightticketlistinginternationalinfo = null;
        flightinternationaldetailparentgroupinfo = null;
    }

    /**
     * Resets cabin screening, the shared contacts, the international flag, bank data and flight
     * type, and sets both trip-type values back to 1. Unlike clearn_data, it leaves the search
     * requests and travelDataMap intact.
     */
    public static void clearn_Searchdata() {
        initscreenCabinList = null;
        screenCabinList = null;
        CacheData.Contacts.clear();
        flightisinternational = false;
        flighttravle_type = 1;
        orderdetailflighttravle_type = 1;
        gwyBankBaseDataRespon = null;
        flight_type = 0;
    }

    /**
     * Returns the stored booking-control response, which is the initial empty object until
     * setControlResponse replaces it.
     */
    public static FlightBookControlResponse getControlResponse() {
        return controlResponse;
    }

    public static void setControlResponse(FlightBookControlResponse controlResponse) {
        CacheFlightCommonData.controlResponse = controlResponse;
    }

    public static FlightInternationalBookControlResponse getInternationalControlResponse() {
        return internationalControlResponse;
    }

    public static void setInternationalControlResponse(FlightInternationalBookControlResponse internationalControlResponse) {
        CacheFlightCommonData.internationalControlResponse = internationalControlResponse;
    }

    public static int getFlight_type() {
        return flight_type;
    }

    public static void setFlight_type(int flight_type) {
        CacheFlightCommonData.flight_type = flight_type;
    }

    /**
     * Defaults to the date getNextMonthShort gives for today and 12. A B2G search with searchType
     * 1 uses the trip-control end date rqz instead, but only when the control info exists, istssqd
     * is false, isKzrq is true and rqz is non-empty.
     */
    public static String getCanChooseMaxDate() {
        String nextMonthShort = VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12);
        String rqz;
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();

            if (kzxcInfo != null && !kzxcInfo.istssqd()) {
                boolean kzrq = kzxcInfo.isKzrq();
                if (kzrq) {
                    rqz = kzxcInfo.getRqz();
                    if (!TextUtils.isEmpty(rqz)) {
                        return rqz;
                    }
                }
            }
        }
        return nextMonthShort;
    }

    /**
     * Mirrors getCanChooseMaxDate, with today's date as the default and rqs as the override, under
     * the same four conditions.
     */
    public static String getCanChooseMinDate() {
        String stringDateShort = VeDate.getStringDateShort();
        String rqs;
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            TravelXckzInfo kzxcInfo = CacheB2GData.getKzxcInfo();

            if (kzxcInfo != null && !kzxcInfo.istssqd()) {
                boolean kzrq = kzxcInfo.isKzrq();
                if (kzrq) {
                    rqs = kzxcInfo.getRqs();
                    if (!TextUtils.isEmpty(rqs)) {
                        return rqs;
                    }
                }
            }
        }
        return stringDateShort;
    }


    /**
     * Maps a verification code to its name; for example, "1" gives "公务卡验证". An empty, null or
     * unknown code is returned unchanged.
     */
    public static String getGwyNameByCode(String gwylx) {
        if (!TextUtils.isEmpty(gwylx)) {
            String fscode;
            for (int i = 0; i < gwyyzfscode.length; i++) {
                fscode = gwyyzfscode[i];
                if (gwylx.equals(fscode)) {
                    gwylx = gwyyzfsname[i];
                    break;
                }
            }
        }
        return gwylx;
    }

    /**
     * Builds a fresh list on each call, one entry per code, in array order.
     */
    public static List<GwyLxInfo> getGwyLxs() {
        List<GwyLxInfo> infos = new ArrayList<GwyLxInfo>();
        for (int i = 0; i < gwyyzfscode.length; i++) {
            GwyLxInfo info = new GwyLxInfo();
            info.setCode(gwyyzfscode[i]);
            info.setName(gwyyzfsname[i]);
            infos.add(info);
        }
        return infos;
    }

    /**
     * Returns null rather than an empty list when no bank response is stored, when the response
     * reports failure, or when its list is null or empty.
     */
    public static List<GwyBankInfo> getGwybanks() {
        List<GwyBankInfo> infos = null;
        if (gwyBankBaseDataRespon != null && gwyBankBaseDataRespon.isSuccess()) {
            List<GwyBankBaseDataInfo> lbjh = gwyBankBaseDataRespon.getLbjh();
            if (lbjh != null && !lbjh.isEmpty()) {
                infos = new ArrayList<GwyBankInfo>();
                for (int i = 0; i < lbjh.size(); i++) {
                    GwyBankBaseDataInfo gwyBankBaseDataInfo = lbjh.get(i);
                    GwyBankInfo gwyBankInfo = gwyBankBaseDataInfo.changeTo();
                    infos.add(gwyBankInfo);
                }
            }
        }
        return infos;
    }
    // 公务卡验证银行
    public static GwyBankBaseDataResponse gwyBankBaseDataRespon;

    /**
     * Replaces the bank data read by getGwybanks; clearn_data and clearn_Searchdata both set it
     * back to null.
     */
    public static void setGwyBankBaseData(GwyBankBaseDataResponse gwyBankBaseDataResponse) {
        CacheFlightCommonData.gwyBankBaseDataRespon = gwyBankBaseDataResponse;
    }

    public static ArrayList<FlightTicketOrderCache> orderHbListCaches;

    public static ArrayList<FlightTicketOrderCache> getOrderHbListCaches() {
        return orderHbListCaches;
    }

    public static void setOrderHbListCaches(ArrayList<FlightTicketOrderCache> orderHbListCaches) {
        CacheFlightCommonData.orderHbListCaches = orderHbListCaches;
    }
    // 国际机票-国际航班检索结果
    public static FlightTicketListingInternationalInfo flightticketlistinginternationalinfo = null;

    public static void setFlightTicketListingInternationalInfo(FlightTicketListingInternationalInfo fightticketinfo) {
        CacheFlightCommonData.flightticketlistinginternationalinfo = fightticketinfo;
    }

    public static void setFlightTicketInternationalCabinInfo(FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
        CacheFlightCommonData.flightinternationaldetailparentgroupinfo = flightInternationalDetailParentGroupInfo;
    }

    public static FlightTicketListingInternationalInfo getFlightticketlistinginternationalinfo() {
        return flightticketlistinginternationalinfo;
    }

    /**
     * Only clearn_data resets this cabin info.
     */
    public static FlightTicketInternationalCabinInfo getFlightinternationaldetailparentgroupinfo() {
        return flightinternationaldetailparentgroupinfo;
    }
    /**
     * Cleared together with endorseChoosedReason by clean_endorseData.
     */
    public static boolean isEndorse=false;
    public static int typeFlag;
    public static final String GO_FLIGHT_DATA = "GO_FLIGHT_DATA"; // 如果是往返
    public static final String BACK_FLIGHT_DATA = "BACK_FLIGHT_DATA"; // 如果是往返
    // 往返标志
    public static int flighttravle_type=1;
    /**
     * Separate trip-type value for order details; only clearn_Searchdata resets it to 1.
     */
    public static int orderdetailflighttravle_type=1;
    public static boolean flightisinternational=false;
    public static FlightGetOrderInfoByNoResponse flightgetorderinfobynoresponse;
    /**
     * Returns 2 only when flighttravle_type is 2 and travelDataMap holds a non-null outbound
     * entry. For example, type 2 before the outbound flight is stored still gives 1.
     */
    public static int getSearchTravle() {
        return ((2 == flighttravle_type)&&null!=travelDataMap.get(GO_FLIGHT_DATA))?2:1;
    }
    public static String endorsereasonedit="";
    public static int getFlighttravle_type() {
		return flighttravle_type;
	}

	public static void setFlighttravle_type(int flighttravle_type) {
		CacheFlightCommonData.flighttravle_type = flighttravle_type;
	}
	public static FlightRefundOrEndorseReasonInfo endorseChoosedReason;
    public static List<FlightOrderIsEndorseLegChangeFliBean> endorseChoosedFlightHb;
    public static List<FlightOrderIsEndorseLegPassengerBean> endorseChoosedFlightPassengers;
    /**
     * Starts as a new request, but clearn_data sets it to null.
     */
    public static FlightB2GSearchRequest goSearchRequest=new FlightB2GSearchRequest();
    public static String golastScreenResaultList;// 上次筛选去程结果
    public static String gonowScreenResaultList;
    public static ArrayList<SCreenGroupItem> screenData;// 最初的航班返回数据
    /**
     * Both cabin lists are nulled by clearn_Searchdata, not by clearn_data.
     */
    public static List<ScreenInfo> screenCabinList;
    public static List<ScreenInfo> initscreenCabinList;// 保留国际机票最初获取的类型
    /**
     * Starts as a new request and, like goSearchRequest, is nulled by clearn_data.
     */
    public static FlightB2GSearchRequest backSearchRequest=new FlightB2GSearchRequest();
    public static String backlastScreenResaultList;// 上次筛选回程结果
    public static String backnowScreenResaultList;
    public static ArrayList<SCreenGroupItem> backscreenData;// 最初的航班返回数据
    //hb 航班的动态筛选
    public static ArrayList<SCreenGroupItem> hbdynamicscreenData;

}
