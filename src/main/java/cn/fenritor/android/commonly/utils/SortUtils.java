/*
 * Sorts the app's many list types (train, flight, ticket, visa, hotel, contact, rental car, city
 * and others) in place, mostly through one shared pattern. Each public sorter builds a
 * ComparatorUtils from the caller's flag plus one or two key names, then hands it to
 * Collections.sort. The flight-child sorters use separate comparator classes that take only the
 * flag. City search results and visa countries can also be ordered by a hand-written recursive
 * swap sort on a short-name or pyjx string. sortCityContentsData runs that sort and then regroups
 * matches to the front.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.b2centity.FilghtB2CTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.utils.ComparatorFlightB2CZdl;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelDetails;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelInfo;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static methods and no state, so every sorter works on the list it is given and on
 * nothing else.
 */
public class SortUtils {
	/**
	 * 火车票按时间排序
	 */
	public static void sortTrainByTime(List<TrainCcdx> flis, int flag) {
		// Every ComparatorUtils-based sorter builds its comparator before any null check. A null
		// or empty list is then left untouched. Collections.sort reorders the caller's list in
		// place and is stable, so elements that compare equal keep their existing order.
		ComparatorUtils comparator = new ComparatorUtils(flag, "cfsj","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}

	/**
	 * 火车票按价格排序
	 */
	public static void sortTrainByPrice(List<TrainCcdx> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "pxjg","");
		if (flis != null && flis.size() > 0) {
			try {
				// Sets a process-wide system property before sorting. In the JDK this property
				// selects the legacy merge sort for Arrays.sort instead of the default one. The
				// property stays set for every later sort in the process, not just this call.
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				Collections.sort(flis, comparator);
			}catch (Exception e){
				// Any exception from sorting is swallowed, and the caller gets no sign that the
				// order is incomplete.
				return;
			}

		}
	}

	/**
	 * 火车票按用时排序
	 */
	public static void sortTrainByconsumingTime(List<TrainCcdx> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "yxsj","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 火车票列表按价格排序
	 */
	public static void sortTrainByList(List<TrainZwdx> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "cpjg","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 火车票列表按数量排序
	 */
	public static void sortTrainByticketNum(List<TrainZwdx> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "snu","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 航班动态按时间排序
	 */
	public static void sortFlightDynamic(List<FlightData> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "jhcf", "");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 火车票列表按多种关键字类型排序
	 */
	public static void sortTrainList(ArrayList<TrainCcdx> flis, int flag,String keyWord){
		try {
			// The caller chooses the key name here, and the comparator is built inside the try.
			// Any exception from construction or from sorting is printed and not rethrown.
			ComparatorUtils comparator = new ComparatorUtils(flag, keyWord, "");
			if (flis != null && flis.size() > 0) {
				Collections.sort(flis, comparator);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * 机票按价格排序
	 */
	public static void sortFlightDataByPrice(List<FilghtTicketListingInfo> flis, int flag) {
		// Passes two key names, minPrice first and cfsj second. The by-time variants below pass
		// the same pair in the opposite order.
		ComparatorUtils comparator = new ComparatorUtils(flag, "minPrice","cfsj");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * b2c机票按价格排序
	 */
	public static void sortFlightB2CDataByPrice(List<FilghtB2CTicketListingInfo> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "minPrice","cfsj");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 门票按价格排序
	 */
	public static void sortTicketDataByPrice(List<NearScenery> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "pj_jyxsj","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 门票按景区等级排序
	 */
	public static void sortSceneryLeveltDataByPrice(List<NearScenery> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "jqdj","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 门票按距离排序
	 */
	public static void sortTicketDataByDistance(List<NearScenery> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "jqjl","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 签证按价格排序
	 */
	public static void sortVisaDataByPrice(List<VisaListTopiteminfos> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "xsj","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 根据登录时间排序
	 * @param flis
	 * @param flag
	 */
	public static void sortDataByTime(List<LoginResponse> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "currentTimeMillis","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 根据优惠券金额排序
	 * @param flis
	 * @param flag
	 */
	public static void sortCouponsByPrice(List<MemberCentTicketListinfo> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "je","");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * 机票按时间排序
	 */
	public static void sortFlightDataByTime(List<FilghtTicketListingInfo> flis, int flag) {
		// Same key pair as the price sorter but with cfsj first.
		ComparatorUtils comparator = new ComparatorUtils(flag, "cfsj","minPrice");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}
	/**
	 * b2c机票按时间排序
	 */
	public static void sortFlightB2CDataByTime(List<FilghtB2CTicketListingInfo> flis, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "cfsj","minPrice");
		if (flis != null && flis.size() > 0) {
			Collections.sort(flis, comparator);
		}
	}

	/**
	 * 机票子对象排序
	 */
	public static void sortFlightDataByZdl(List<FilghtTicketListingInfo> childlistinfo, int flag) {
		// Uses a dedicated comparator that receives only the flag, with no key names.
		ComparatorFlightZdl comparator = new ComparatorFlightZdl(flag);
		if (childlistinfo != null && childlistinfo.size() > 0) {
			Collections.sort(childlistinfo, comparator);
		}
	}
	/**
	 * b2c机票子对象排序
	 */
	public static void sortFlightB2CDataByZdl(List<FilghtB2CTicketListingInfo> childlistinfo, int flag) {
		ComparatorFlightB2CZdl comparator = new ComparatorFlightB2CZdl(flag);
		if (childlistinfo != null && childlistinfo.size() > 0) {
			Collections.sort(childlistinfo, comparator);
		}
	}
	/**
	 * 航班子对象排序
	 */
	public static void sortShippingByprice(List<FlightTicketDetailResInfo> childlistinfo, int flag) {
		ComparatorUtils comparator = new ComparatorUtils( flag, "xsj", "");
		if (childlistinfo != null && childlistinfo.size() > 0) {
			Collections.sort(childlistinfo, comparator);
		}
	}
	/**
	 * 国际航班舱位子对象排序
	 */
	public static void sortInternationalShippingByprice(List<FlightTicketInternationalCabinInfo> childcabininfolist, int flag) {
		ComparatorUtils comparator = new ComparatorUtils( flag, "rjhsj", "");
		if (childcabininfolist != null && childcabininfolist.size() > 0) {
			Collections.sort(childcabininfolist, comparator);
		}
	}

	/**
	 * 审批子人群子对象排序
	 */
	public static void sorSpzjPeopleBySpzj(List<SendApproveChoosePeopleGroupInfo> childlistinfo, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "showlocation", "");
		if (childlistinfo != null && childlistinfo.size() > 0) {
			Collections.sort(childlistinfo, comparator);
		}
	}
	/**
	 * 机票父对象排序
	 */
	public static void sortShippingByPrt(ArrayList<FlightDetailParentGroudList> parentgrouplist, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "prt", "");
		if (parentgrouplist != null && parentgrouplist.size() > 0) {
			Collections.sort(parentgrouplist, comparator);
		}
	}
	/**
	 * 国际机票父对象排序
	 */
	public static void sortInternationalShippingByCwdj(ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "cwdj", "");
		if (parentgrouplist != null && parentgrouplist.size() > 0) {
			Collections.sort(parentgrouplist, comparator);
		}
	}
	/**
	 * 酒店星级排序
	 */
	public static void sortHotelStar(ArrayList<BaseDataPrice> das, int flag) {
		ComparatorUtils comparator = new ComparatorUtils( flag, "sxh", "");
		if (das != null && das.size() > 0) {
			Collections.sort(das, comparator);
		}
	}
	/**
	 * 周边游根据价格排序
	 */
	public static void sortTravelByPrice(ArrayList<ProductInfo> productInfos, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "zdjg", "");
		if (productInfos != null && productInfos.size() > 0) {
			Collections.sort(productInfos, comparator);
		}
	}

	/**
	 * 根据旅客类型排序
	 */
	public static void sortContactBytype(ArrayList<Contact> contacts, int flag) {
		ComparatorUtils comparator = new ComparatorUtils(flag, "passengertype", "");
		if (contacts != null && contacts.size() > 0) {
			Collections.sort(contacts, comparator);
		}
	}
	/**
	 * 根据index重新排序证件
	 */
	public static void sortZjShowIndex(List<CertNumberInfo> infos, int flag) {
		ComparatorUtils comparator = new ComparatorUtils( flag, "index", "");
		if (infos != null && infos.size() > 0) {
			Collections.sort(infos, comparator);
		}
	}
	/**
	 * 特价车型父对象排序
	 */
	public static void sortxzcxpxGroups(ArrayList<RentCarSpecialModelInfo> infos, int flag) {
		final ComparatorUtils comparator = new ComparatorUtils(flag, "ygje", "");
		if ((infos != null)&& (infos.size()>0)) {
			Collections.sort(infos, comparator);
		}
	}
	/**
	 * 特价车型子对象排序
	 */
	public static void sortxzcxpxChild(ArrayList<RentCarSpecialModelDetails> infos, int flag) {
		final ComparatorUtils comparator = new ComparatorUtils(flag, "ygje", "");
		if ((infos != null)&& (infos.size()>0)) {
			Collections.sort(infos, comparator);
		}
	}
	/**
	 * 国际机票按价格排序
	 */
	public static void sortFlightInternationalDataByPrice(
			List<FlightTicketListingInternationalInfo> flightTicketListingInternationalInfos, int tagprice) {
		try {
			// tagprice fills the flag role. Any exception, including one thrown while building the
			// comparator, makes the method return silently.
			ComparatorUtils comparator = new ComparatorUtils(tagprice, "minPrice","cfsj");
			if (flightTicketListingInternationalInfos != null && !flightTicketListingInternationalInfos.isEmpty()){
				Collections.sort(flightTicketListingInternationalInfos, comparator);
			}
		}catch (Exception e){
			return;
		}
	}
	/**
	 * 国际机票按时间排序
	 */
	public static void sortFlightInternationalDataByTime(
			List<FlightTicketListingInternationalInfo> flightTicketListingInternationalInfos, int tagtime,String pxzd) {
		try {
			// The caller supplies the first key name through pxzd, while minPrice is fixed as the
			// second.
			ComparatorUtils comparator = new ComparatorUtils(tagtime, pxzd,"minPrice");
			if (flightTicketListingInternationalInfos != null && !flightTicketListingInternationalInfos.isEmpty()){
				Collections.sort(flightTicketListingInternationalInfos, comparator);
			}
		}catch (Exception e){
			return;
		}

	}
	/**
	 * 签证按首字母排序
	 */
	public static void sortVisaDataByLetter(
			List<SupportVisaCountry> flightTicketListingInternationalInfos, int tagtime) {
		// Keys on firstLetter, then pyjx.
		ComparatorUtils comparator = new ComparatorUtils(tagtime, "firstLetter","pyjx");
		if (flightTicketListingInternationalInfos != null && !flightTicketListingInternationalInfos.isEmpty()){
			Collections.sort(flightTicketListingInternationalInfos, comparator);
		}
	}
	/**
	 * 机场服务按价格排序
	 */
	public static void sortAirSerDataByPrice(
			List<AirportServiceProduct> products, int tagtime) {
		ComparatorUtils comparator = new ComparatorUtils(tagtime, "dj","");
		if (products != null && !products.isEmpty()){
			Collections.sort(products, comparator);
		}
	}
	/**
	 * 城市搜索数据排序：城市代码完全匹配的排最前，其次城市名以搜索内容开头的，
	 * 再把城市（iscitycode为1）与同cityId的下属项成组提前
	 */
	public static ArrayList<CityContent> sortCityContentsData(ArrayList<CityContent> cityContentArrayList,String searchContent){
			// With an empty search text or a null or empty list, the same argument is returned
			// unchanged, including null.
			if (!TextUtils.isEmpty(searchContent)&&cityContentArrayList!=null&&!cityContentArrayList.isEmpty()){
				// Establishes a base order by short name so that the later front-moving passes
				// keep members of each group in that order.
				quickSortByList(cityContentArrayList, 0, cityContentArrayList.size() - 1);
				List<CityContent> sortcityCode = new ArrayList<CityContent>();
				CityContent temCityContent;
				// Walking from the end lets an element at index i be removed without shifting any
				// index still to be visited. Inserting each match at position 0 restores the
				// matches' original forward order.
				for (int i=cityContentArrayList.size()-1;i>=0;i--){
					temCityContent = cityContentArrayList.get(i);
					String cityCode = temCityContent.getCityCode();
					if (!TextUtils.isEmpty(cityCode)){
						// City codes are compared case-insensitively, so a search for "pek"
						// matches a code stored as "PEK".
						String cityCodeUpperCase = searchContent.toUpperCase();
						String cityCodeUpper = cityCode.toUpperCase();
						if (cityCodeUpperCase.equals(cityCodeUpper)){
							sortcityCode.add(0,temCityContent);
							cityContentArrayList.remove(temCityContent);
						}
					}
				}
				if (!sortcityCode.isEmpty()){
					cityContentArrayList.addAll(0,sortcityCode);
				}
				List<CityContent> sortcityname = new ArrayList<CityContent>();
				for (int i=cityContentArrayList.size()-1;i>=0;i--){
					temCityContent = cityContentArrayList.get(i);
					String cityName = temCityContent.getCityName();
					if (!TextUtils.isEmpty(cityName)){
						// Name matching is a case-sensitive prefix test. Because this pass runs
						// after the code pass, a code match whose name also starts with the search
						// text is pulled into this group. A code match whose name does not is left
						// behind all name matches.
						int indexOf = cityName.indexOf(searchContent);
						if (indexOf==0){
							sortcityname.add(0,temCityContent);
							cityContentArrayList.remove(temCityContent);
						}
					}
				}
				if (!sortcityname.isEmpty()){
					cityContentArrayList.addAll(0,sortcityname);
				}

				List<CityContent> sortiscity = new ArrayList<CityContent>();
				for (int i=cityContentArrayList.size()-1;i>=0;i--){
					// Any exception for one index is swallowed and the loop moves on to the next
					// index. The inner removals can take out entries below i.
					try {
						temCityContent = cityContentArrayList.get(i);
						String iscitycode = temCityContent.getIscitycode();
						String toEnglishId = temCityContent.getCityId();
						List<CityContent> sortiscitypx = new ArrayList<CityContent>();
						// An entry whose iscitycode is "1" starts a group and pulls in every
						// non-city entry sharing its cityId. For example, [A(city,id 5), B(id 5),
						// C(id 7), D(id 5)] becomes [A, B, D, C].
						if ("1".equals(iscitycode)){
							sortiscitypx.add(temCityContent);
							cityContentArrayList.remove(temCityContent);
							if (!TextUtils.isEmpty(toEnglishId)){
								for (int j=cityContentArrayList.size()-1;j>=0;j--){
									CityContent temCiyCountry = cityContentArrayList.get(j);
									String countryIscity = temCiyCountry.getIscitycode();
									String countryToEnglishId = temCiyCountry.getCityId();
									if (!"1".equals(countryIscity)&&toEnglishId.equals(countryToEnglishId)){
										// The inner scan also runs backwards, so inserting at
										// index 1 keeps the members after the city entry in their
										// forward order.
										sortiscitypx.add(1,temCiyCountry);
										cityContentArrayList.remove(temCiyCountry);
									}
								}
							}
							if (!sortiscitypx.isEmpty()){
								// The outer loop runs backwards, so prepending each group keeps
								// the groups in their original relative order.
								sortiscity.addAll(0,sortiscitypx);
							}
						}
					}catch (Exception e){

					}
				}

				if (!sortiscity.isEmpty()){
					cityContentArrayList.addAll(0,sortiscity);
				}
			}
		// The list is modified in place and returned, so the result is the same instance as the
		// argument.
		return cityContentArrayList;
	}


	/**
	 * 快速排序算法，按简称排序
	 */

	public static void quickSortByList(List<CityContent> sdestList, int i, int j) {
		// Sorts the inclusive range i..j by short name. One element, the pivot, is always at start
		// or end and is compared against the element at the other pointer. While b is true the
		// pivot is at start and end moves left; after each swap the pivot switches ends and b
		// flips. When start meets end, the pivot is in its final slot, and each side is then
		// sorted recursively.
		int start = i;
		int end = j;
		if (start < end) {
			boolean b = true;// 决定该和那端交换
			// Example with names [b, a, c] over 0..2. First b is compared with c: no swap, so end
			// becomes 1. Then b is compared with a: swap gives [a, b, c], b becomes false, and
			// start becomes 1. The loop stops, and the two one-element ranges need no work.
			while (start != end) {
				CityContent stemp;
				String string1 = null;
				try {
					string1 = sdestList.get(start).getShoteName();
					// A null or empty short name is treated as "", which sorts before any
					// non-empty name.
					if (TextUtils.isEmpty(string1))string1="";
					String string2 = sdestList.get(end).getShoteName();
					if (TextUtils.isEmpty(string2))string2="";
					// The comparison is case-insensitive. Equal names never swap, so ties leave
					// the pointers moving in the same direction.
					if (string1.toLowerCase().compareTo(string2.toLowerCase()) > 0) {
						stemp = sdestList.get(start);
						sdestList.set(start, sdestList.get(end));
						sdestList.set(end, stemp);
						if (b) {
							b = false;
						} else {
							b = true;
						}
					}

				} catch (Exception e) {

				}
				// Exactly one pointer moves per step, so start and end are guaranteed to meet and
				// the loop ends.
				if (b) {
					end--;
				} else {
					start++;
				}
			}
			// The pivot at index start is excluded from both recursive ranges.
			start--;
			end++;
			quickSortByList(sdestList, i, start);
			quickSortByList(sdestList, end, j);
		}
	}




	/**
	 * The same swap sort as quickSortByList, but keyed on getPyjx, with empty or null values
	 * treated as "".
	 */
	public static void quickVisaSortByList(List<SupportVisaCountry> sdestList, int i, int j) {
		int start = i;
		int end = j;
		if (start < end) {
			boolean b = true;// 决定该和那端交换
			while (start != end) {
				SupportVisaCountry stemp;
				String string1 = null;
				try {
					string1 = sdestList.get(start).getPyjx();
					if (TextUtils.isEmpty(string1))string1="";
					String string2 = sdestList.get(end).getPyjx();
					if (TextUtils.isEmpty(string2))string2="";
					if (string1.toLowerCase().compareTo(string2.toLowerCase()) > 0) {
						stemp = sdestList.get(start);
						sdestList.set(start, sdestList.get(end));
						sdestList.set(end, stemp);
						if (b) {
							b = false;
						} else {
							b = true;
						}
					}

				} catch (Exception e) {

				}
				if (b) {
					end--;
				} else {
					start++;
				}
			}
			start--;
			end++;
			quickVisaSortByList(sdestList, i, start);
			quickVisaSortByList(sdestList, end, j);
		}
	}

	/**
	 * 出差按出差日期进行排序
	 * @param parentgrouplist
	 */
	public static void applyTravelinfoList(List<TravelAndApprovalAddApplyTravelinfos> parentgrouplist, int flag) {
		// Keys on rcrqsort.
		ComparatorUtils comparator = new ComparatorUtils(flag, "rcrqsort", "");
		if (parentgrouplist != null && parentgrouplist.size() > 0) {
			Collections.sort(parentgrouplist, comparator);
		}
	}
}
