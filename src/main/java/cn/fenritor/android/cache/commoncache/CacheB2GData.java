/*
 * Keeps process-wide static settings for the B2G travel mode: employee identity, search type,
 * per-module flag strings, insurance settings and cached server responses. Every member is static,
 * so all callers share one copy, and values last until overwritten or reset. cleanData and
 * cleanB2gCommonData each reset a different subset of fields. Most flags are strings defaulting to
 * "0" or "1" and are tested by string equality, as booleanIsShowWeiImg does with tssqd.
 * getGiveInsuranceCount and booleanYgkzCxr derive their answers from these fields, the first also
 * using the app travel type from VeApplication.
 */
package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.response.B2GResponse.CompanySetResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.response.GetMemberAccountInfo;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;

public class CacheB2GData extends CacheData {

	/**
	 * Starts as "" rather than null and cleanData restores "", so getEmpId returns a non-null
	 * string unless setEmpId is given null.
	 */
	private static String empId = ""; // 用户id

	/**
	 * booleanYgkzCxr only consults kzxcInfo when this is 1; cleanData resets it to 1.
	 */
	public static int searchType = 1; // 国内1、国际2

	public static String empLv = "";

	/**
	 * Starts null, but cleanData sets it to "", so readers may see either value depending on
	 * whether a reset has happened.
	 */
	public static String minempId;

	public static String travelstandard = null;

	/**
	 * Written and read by both setMemberAccountInfo/getMemberAccountInfo and
	 * setCachecoa/getCachecoa; the two pairs share this one field.
	 */
	private static GetMemberAccountInfo cachecoa = null;

	private static CommonTravelInfo currenttravelinfo = null;

	public static String travelapproveswitch = null; // 是否开通差旅审批及开关状态

	private static TravelXckzInfo kzxcInfo = null;

	/**
	 * Read here only by booleanIsShowWeiImg; cleanData resets it to "0".
	 */
	public static String tssqd = "0";
	
	public static String isCanChooseExternalPerson = "1";
	
	public static String travelConfirm = "0";
	
	public static String ygmmcd_min="6";
	
	public static String ygmmcd_max="20";
	
	public static String mmjmfs="1";
	
	public static String flightapprove = "0";
	
	public static String flightrefundorder = "0";
	
	public static String flightendorseorder = "0";
	
	public static String flightyouhuiprice = "0";
	
	public static String hotelapprove = "0";
	
	public static String trainapprove = "0";
	
	public static String travelSwitch = "0";
	
	public static String insuranceisopen = "1";
	
	public static String isOpenAddressChoose = "1";

	/**
	 * Returned by getGiveInsuranceCount only when insurancetype is 2 and the app travel type is
	 * "B2G"; otherwise that method reports 0.
	 */
	public static int insurancecount;

	/**
	 * With the default 3, getGiveInsuranceCount yields 0 until setInsurancetype(2) is called.
	 */
	public static int insurancetype = 3;

	/**
	 * The six isjiamshwo fields are read by number through getIsjiamshwoIDandPhone(type) and reset
	 * to "0" together by cleanB2gCommonData.
	 */
	public static String isjiamshwoIDandPhone = "0";

	public static String isjiamshwoEmail = "0";

	public static MemberCard loginMemberCard;
	
	public static String isjiamshwoPassport = "0";

	public static String isjiamshwoPhone = "0";

	public static String isjiamshwoBackNum = "0";

	public static String isjiamshwoPayNum = "0";
	
	public static String isCanUpdateContactInfo = "0";
	
	public static String serviceType = "1";
	
	public static String needmeeeagevialdpay = "1";
	
	/**
	 * Created eagerly so callers can fill its fields without a null check; neither reset method
	 * replaces it.
	 */
	public static GetTripStandardRequest standardRequest = new GetTripStandardRequest();
	
	/**
	 * cleanData sets this to null, so readers must handle null after a reset.
	 */
	public static GetTripStandardResponse tripStandardResponse;
	
	public static boolean searchVipQueryTravelStandard = false;
	
	/**
	 * Starts as an empty instance, so getSetresponse returns non-null until setSetresponse(null)
	 * is called.
	 */
	private static CompanySetResponse setresponse = new CompanySetResponse();

	public static String getIsCanChooseExternalPerson() {
		return isCanChooseExternalPerson;
	}

	public static void setIsCanChooseExternalPerson(
			String isCanChooseExternalPerson) {
		CacheB2GData.isCanChooseExternalPerson = isCanChooseExternalPerson;
	}

	public static String getTravelConfirm() {
		return travelConfirm;
	}

	public static void setTravelConfirm(String travelConfirm) {
		CacheB2GData.travelConfirm = travelConfirm;
	}
	
	
	public static String getMmjmfs() {
		return mmjmfs;
	}

	public static void setMmjmfs(String mmjmfs) {
		CacheB2GData.mmjmfs = mmjmfs;
	}


	public static String getYgmmcd_min() {
		return ygmmcd_min;
	}

	public static void setYgmmcd_min(String ygmmcd_min) {
		CacheB2GData.ygmmcd_min = ygmmcd_min;
	}

	public static String getYgmmcd_max() {
		return ygmmcd_max;
	}

	public static void setYgmmcd_max(String ygmmcd_max) {
		CacheB2GData.ygmmcd_max = ygmmcd_max;
	}

	public static void setIsjiamshwoEmail(String isjiamshwoEmail) {
		CacheB2GData.isjiamshwoEmail = isjiamshwoEmail;
	}

	public static void setIsjiamshwoBackNum(String isjiamshwoBackNum) {
		CacheB2GData.isjiamshwoBackNum = isjiamshwoBackNum;
	}

	public static void setIsjiamshwoPayNum(String isjiamshwoPayNum) {
		CacheB2GData.isjiamshwoPayNum = isjiamshwoPayNum;
	}

	public static void setIsjiamshwoPassport(String isjiamshwoPassport) {
		CacheB2GData.isjiamshwoPassport = isjiamshwoPassport;
	}

	public static String getTravelstandard() {
		return travelstandard;
	}

	public static void setTravelstandard(String travelstandard) {
		CacheB2GData.travelstandard = travelstandard;
	}

	public static String getFlightapprove() {
		return flightapprove;
	}
	

	public static void setFlightapprove(String flightapprove) {
		CacheB2GData.flightapprove = flightapprove;
	}

	public static String getFlightrefundorder() {
		return flightrefundorder;
	}

	public static void setFlightrefundorder(String flightrefundorder) {
		CacheB2GData.flightrefundorder = flightrefundorder;
	}

	public static String getFlightendorseorder() {
		return flightendorseorder;
	}

	public static void setFlightendorseorder(String flightendorseorder) {
		CacheB2GData.flightendorseorder = flightendorseorder;
	}

	public static String getFlightyouhuiprice() {
		return flightyouhuiprice;
	}

	public static void setFlightyouhuiprice(String flightyouhuiprice) {
		CacheB2GData.flightyouhuiprice = flightyouhuiprice;
	}

	public static String getIsCanUpdateContactInfo() {
		return isCanUpdateContactInfo;
	}

	public static void setIsCanUpdateContactInfo(String isCanUpdateContactInfo) {
		CacheB2GData.isCanUpdateContactInfo = isCanUpdateContactInfo;
	}

	public static String getHotelapprove() {
		return hotelapprove;
	}

	public static void setHotelapprove(String hotelapprove) {
		CacheB2GData.hotelapprove = hotelapprove;
	}

	public static String getTrainapprove() {
		return trainapprove;
	}

	public static void setTrainapprove(String trainapprove) {
		CacheB2GData.trainapprove = trainapprove;
	}

	public static String getTravelapproveswitch() {
		return travelapproveswitch;
	}

	public static void setTravelapproveswitch(String travelapproveswitch) {
		CacheB2GData.travelapproveswitch = travelapproveswitch;
	}

	public static String getTravelSwitch() {
		return travelSwitch;
	}

	public static void setTravelSwitch(String travelSwitch) {
		CacheB2GData.travelSwitch = travelSwitch;
	}

	public static void setMemberAccountInfo(GetMemberAccountInfo coa) {
		cachecoa = coa;
	}

	public static GetMemberAccountInfo getMemberAccountInfo() {
		return cachecoa;

	}

	/**
	 * Selects one of six flag fields by number: 1 isjiamshwoIDandPhone, 2 isjiamshwoEmail, 3
	 * isjiamshwoPassport, 4 isjiamshwoPhone, 5 isjiamshwoBackNum, 6 isjiamshwoPayNum. Any other
	 * number, such as 0 or 7, gets "0". For example, after setIsjiamshwoPassport("1"), type 3
	 * returns "1".
	 */
	public static String getIsjiamshwoIDandPhone(int type) {
		if (1 == type) {
			return isjiamshwoIDandPhone;
		} else if (2 == type) {
			return isjiamshwoEmail;
		} else if (3 == type) {
			return isjiamshwoPassport;
		} else if (4 == type) {
			return isjiamshwoPhone;
		} else if (5 == type) {
			return isjiamshwoBackNum;
		} else if (6 == type) {
			return isjiamshwoPayNum;
		} else {
			return "0";
		}

	}

	public static void setIsjiamshwoIDandPhone(String isjiamshwoIDandPhone) {
		CacheB2GData.isjiamshwoIDandPhone = isjiamshwoIDandPhone;
	}

	public static void setIsjiamshwoPhone(String isjiamshwoPhone) {
		CacheB2GData.isjiamshwoPhone = isjiamshwoPhone;
	}

	public static String getServiceType() {
		return serviceType;
	}

	public static void setServiceType(String serviceType) {
		CacheB2GData.serviceType = serviceType;
	}

	public static String getEmpLv() {
		return empLv;
	}

	public static void setEmpLv(String empLv) {
		CacheB2GData.empLv = empLv;
	}

	public static String getEmpId() {
		return empId;
	}

	public static void setEmpId(String empId) {
		CacheB2GData.empId = empId;
	}

	public static int getSearchType() {
		return searchType;
	}

	public static void setSearchType(int searchType) {
		CacheB2GData.searchType = searchType;
	}

	/**
	 * Both conditions must hold. With insurancetype 2, travel type "B2G" and insurancecount 1, it
	 * returns 1. With the default insurancetype 3, or under any other travel type, it returns 0
	 * whatever insurancecount holds.
	 */
	public static int getGiveInsuranceCount() {
		if (2 == insurancetype
				&& "B2G".equals(VeApplication.getAppTravelType())) {
			return insurancecount;
		} else {
			return 0;
		}
	}

	/**
	 * Resets employee and trip state: search type, employee ids and level, current travel info,
	 * trip standard response, tssqd and kzxcInfo. It leaves the module flag strings, insurance
	 * settings, cachecoa, setresponse and standardRequest as they are.
	 */
	public static void cleanData() {
		searchType = 1;
		empId = "";
		empLv = "";
		minempId = "";
		currenttravelinfo = null;
		tripStandardResponse = null;
		tssqd = "0";
		kzxcInfo = null;
	}

	public static String getMinempId() {
		return minempId;
	}

	public static void setMinempId(String minempId) {
		CacheB2GData.minempId = minempId;
	}

	/**
	 * Writes the same flightapprove field as setFlightapprove.
	 */
	public static void setFlightApprove(String prv) {
		flightapprove = prv;
	}

	public static int getInsurancecount() {
		return insurancecount;
	}

	public static void setInsurancecount(int insurancecount) {
		CacheB2GData.insurancecount = insurancecount;
	}

	public static int getInsurancetype() {
		return insurancetype;
	}

	public static void setInsurancetype(int insurancetype) {
		CacheB2GData.insurancetype = insurancetype;
	}
	
	public static String getIsOpenAddressChoose() {
		return isOpenAddressChoose;
	}

	public static void setIsOpenAddressChoose(String isOpenAddressChoose) {
		CacheB2GData.isOpenAddressChoose = isOpenAddressChoose;
	}

	public static String getInsuranceisopen() {
		return insuranceisopen;
	}

	public static void setInsuranceisopen(String insuranceisopen) {
		CacheB2GData.insuranceisopen = insuranceisopen;
	}

	public static CompanySetResponse getSetresponse() {
		return setresponse;
	}

	public static void setSetresponse(CompanySetResponse setresponse) {
		CacheB2GData.setresponse = setresponse;
	}

	public static boolean isSearchVipQueryTravelStandard() {
		return searchVipQueryTravelStandard;
	}

	public static void setSearchVipQueryTravelStandard(
			boolean searchVipQueryTravelStandard) {
		CacheB2GData.searchVipQueryTravelStandard = searchVipQueryTravelStandard;
	}

	public static GetMemberAccountInfo getCachecoa() {
		return cachecoa;
	}

	public static void setCachecoa(GetMemberAccountInfo cachecoa) {
		CacheB2GData.cachecoa = cachecoa;
	}

	public static CommonTravelInfo getCurrenttravelinfo() {
		return currenttravelinfo;
	}

	public static void setCurrenttravelinfo(CommonTravelInfo currenttravelinfo) {
		CacheB2GData.currenttravelinfo = currenttravelinfo;
	}

	public static TravelXckzInfo getKzxcInfo() {
		return kzxcInfo;
	}

	public static void setKzxcInfo(TravelXckzInfo kzxcInfo) {
		CacheB2GData.kzxcInfo = kzxcInfo;
	}

	/**
	 * Returns false only when tssqd equals "1"; any other value, including the default "0" or
	 * null, gives true, because equals is called on the literal.
	 */
	public static boolean booleanIsShowWeiImg() {
		// 0 -关闭 1-代表开启超标允许授权后才可预订 2-代表开启超标提醒后即可预订
		if ("1".equals(tssqd)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns kzxcInfo.isKzcxr() only when searchType is 1 and kzxcInfo has been set; otherwise,
	 * including right after cleanData, it returns false.
	 */
	public static boolean booleanYgkzCxr() {
		if (1 == searchType) {
			if (kzxcInfo != null) {
				return kzxcInfo.isKzcxr();
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public static void setNeedMeeeageVialdPay(String prv){
		needmeeeagevialdpay = prv;
	}
	
	public static String getNeedmeeeagevialdpay() {
		return needmeeeagevialdpay;
	}
/**
 * Resets travelConfirm and all six isjiamshwo flags to "0". Unlike cleanData, it keeps employee
 * and trip data.
 */
public static void cleanB2gCommonData(){
	travelConfirm = "0";
	isjiamshwoIDandPhone = "0";
	isjiamshwoEmail = "0";
	isjiamshwoPassport = "0";
	isjiamshwoPhone = "0";
	isjiamshwoBackNum = "0";
	isjiamshwoPayNum = "0";
}
}
