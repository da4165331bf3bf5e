/*
 * Turns a tap on one of the extra items of a flight order screen into a jump to another screen.
 * jumpOrderdetailToOtherGn handles the order detail response and jumpOrderEndorsedetailToOtherGn
 * handles the change-order response. Each compares the item label with fixed Chinese labels and
 * builds Intent extras from the response and the segment info. They share goToHbdt and gotoZj, and
 * each has its own pickup/drop-off helper. Besides starting activities, some branches write to
 * HotelCache, TicketDataCache and SharedPreferences, which the target screens may read.
 */
package cn.fenritor.android.flight.logic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.adapter.FlightOrderDetailDialogChoosePassengerAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderCommonLogic {
	/**
	 * Lazily created shared instance. The class has no other fields, so every call behaves the
	 * same whichever instance it runs on.
	 */
	private static FlightOrderCommonLogic orderCommonLogic = null;

	/**
	 * Creates the instance on the first call and returns the same one afterwards; there is no
	 * locking around the null check.
	 */
	public static FlightOrderCommonLogic getInstance() {
		if (orderCommonLogic == null) {
			orderCommonLogic = new FlightOrderCommonLogic();
		}
		return orderCommonLogic;
	}
	/**
	 * 订单详情其他功能跳转
	 * @param itemName
	 * @param context
	 * @param response
	 * @param flightOrderDetailHbInfo
	 */
	public void jumpOrderdetailToOtherGn(String itemName,final Context context,FlightGetOrderInfoByNoResponse response,FlightOrderDetailHbInfo flightOrderDetailHbInfo){
		// An empty or null label does nothing: no cache writes, no dialog, no activity.
		if (!TextUtils.isEmpty(itemName)) {
			RentCarTravelInfo jumptravelInfo = null;
			// Travel info is built only when the app travel type is "B2G"; otherwise it stays null
			// and the branches below either skip the "travelInfo" extra or pass null.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				jumptravelInfo = new RentCarTravelInfo();
				// Exceptions are swallowed, so fields set before a failure stay set. With a null
				// getClxx(), for example, cllx is already filled while clsx and spdh stay unset.
				try {
					jumptravelInfo.setCllx(response.getJbxx().getCllx());
					jumptravelInfo.setClsx(response.getClxx().getCcsx());
					jumptravelInfo.setSpdh(response.getClxx().getQysph());
				} catch (Exception e) {
				}

			}
			// Both airport codes are resolved through the flight city cache once for all branches;
			// either may come back null when the cache has no match.
			FlightCity cfflightCity = CacheFlightCityCompose.getInstance().getFlightCity(flightOrderDetailHbInfo.getCfjc());
			FlightCity ddflightCity = CacheFlightCityCompose.getInstance().getFlightCity(flightOrderDetailHbInfo.getDdjc());
			if ("航班动态".equals(itemName)) {
				FlightData data = new FlightData();
				String dpt = flightOrderDetailHbInfo.getCfsj();
				// The date part is the text before the first space; for a value with no space,
				// split returns the whole string as element 0.
				String[] split = dpt.split(" ");
				if (split != null && split.length > 0) {
					data.setQfrq(split[0]);
				}
				data.setHbh(flightOrderDetailHbInfo.getHbh());
				try {
					data.setSjh(response.getJbxx().getLxrdh());
				} catch (Exception e) {
				}
				goToHbdt(context, data);
			}else if ("目的地酒店".equals(itemName)) {
				// The hotel cache is cleared first, and the check-in day is written to it
				// afterwards.
				HotelCache.getInstance().cleanAllData();
				if (ddflightCity != null) {
					SharedPreferencesUtils.put(
							"HOTEL_CITY_HISTORY_NAME",
							ddflightCity.getCityName());
					SharedPreferencesUtils.put(
							"HOTEL_CITY_HISTORY_CODE",
							ddflightCity.getCityCode());
				}
				//设置入住日期
				String dpt = flightOrderDetailHbInfo.getDdsj();
				String[] split = dpt.split(" ");
				if (split != null && split.length > 0) {
					// If VeDate.getTwoDay of the date part against today's short date parses to
					// zero or more, check-in is today; otherwise it is the date part itself.
					if (Integer.parseInt(VeDate.getTwoDay(split[0],
					    VeDate.getStringDateShort())) >= 0) {
						HotelCache.getInstance().setCheckInDay(
						    VeDate.getStringDateShort());
					} else {
						HotelCache.getInstance().setCheckInDay(split[0]);
					}
				}
				Intent intent = new Intent(context,HotelSearchAcitivity.class);
				CityContent citycontent = new CityContent();
				// The city is only passed when the arrival airport resolves to a cached city, as
				// with the preference writes above; otherwise the hotel search keeps its own city.
				if (ddflightCity != null) {
					citycontent.setCityId(ddflightCity.getCityCode());
					citycontent.setCityName(ddflightCity.getCityName());
					intent.putExtra("choosecitycontent",citycontent);
				}
				// jumptravelInfo is non-null only on the B2G path, so other travel types start the
				// hotel search without this extra.
				if (jumptravelInfo != null) {
					intent.putExtra("travelInfo", jumptravelInfo);
				}
				context.startActivity(intent);
			} else if ("目的地景点".equals(itemName)) {
				Intent intent = new Intent(context,TicketNearSceneryActivity.class);
				intent.putExtra("type", 0);
				FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(flightOrderDetailHbInfo.getDdjc());
				if (flightCity != null) {
					intent.putExtra("CityCode", flightCity.getCityCode());
				}
				String cityName = flightCity != null ? flightCity.getCityName() : null;
				if (!TextUtils.isEmpty(cityName)) {
					intent.putExtra("Title", cityName + "景点");
				}
				// This travel info is built for every travel type and handed over through
				// TicketDataCache, not as an Intent extra.
				RentCarTravelInfo commonTravelInfo = new RentCarTravelInfo();
				commonTravelInfo.setCllx(response.getJbxx().getCllx());
				// spdh and clsx are copied only when clxx exists and cllx equals "1"; in all other
				// cases only cllx is set.
				if (response.getClxx() != null
				    && "1".equals(response.getJbxx().getCllx())) {
					commonTravelInfo.setSpdh(response.getClxx().getQysph());
					commonTravelInfo.setClsx(response.getClxx().getCcsx());
				}
				TicketDataCache.getInstance().setCommonTravelInfo(commonTravelInfo);
				context.startActivity(intent);
			} else if ("接机".equals(itemName)) {
				// Type 2 and type 3 select which time goToJieSongji reads (ddsj or cfsj) and are
				// forwarded as the "JUMP_TO" extra.
				goToJieSongji(context, 2, flightOrderDetailHbInfo,jumptravelInfo);
			} else if ("送机".equals(itemName)) {
				goToJieSongji(context, 3, flightOrderDetailHbInfo,jumptravelInfo);
			} else if ("在线值机".equals(itemName)) {
				// Every passenger is converted to a Contact. contacts is never reassigned, which
				// is what lets the anonymous listeners below capture it.
				ArrayList<Contact> contacts = new ArrayList<Contact>();
				List<FlightOrderDetailPassengerInfo> cjrjh = response.getCjrjh();
				if (cjrjh != null) {
					for (int i = 0; i < cjrjh.size(); i++) {
						Contact contact = cjrjh.get(i).changeToContact();
						contacts.add(contact);
					}
				}
				// Exactly one passenger skips the dialog. Zero or several open the chooser; with
				// zero the list is empty and confirming just closes it.
				if (contacts.size() == 1) {
					// 直接跳转值机
					gotoZj(contacts.get(0), context,flightOrderDetailHbInfo.getHbh(),flightOrderDetailHbInfo.getCfjc());
				} else {
					final CustomDialog customDialog = new CustomDialog(context);
					View view = LayoutInflater.from(context).inflate(
							R.layout.flight_search_cabinchoose_dialog, null);
					TextView canclebutton = (TextView) view
							.findViewById(R.id.flightsearch_cabinlist_canclebutton);
					TextView verifybutton = (TextView) view
							.findViewById(R.id.flightsearch_cabinlist_verifybutton);
					TextView titlename = (TextView) view
							.findViewById(R.id.dialog_titlename);
					ListView passengerlist = (ListView) view
							.findViewById(R.id.flightsearch_cabinlist_lv);
					final FlightOrderDetailDialogChoosePassengerAdapter passengeradapter = new FlightOrderDetailDialogChoosePassengerAdapter(
							context, contacts);
					passengerlist.setAdapter(passengeradapter);
					passengerlist
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									// Single choice: every check mark is cleared before the tapped
									// row is checked. With three rows, tapping position 2 leaves
									// only index 2 checked.
									if (contacts != null && contacts.size() > 0) {
										for (int i = 0; i < contacts.size(); i++) {
											Contact flightOrderDetailPassengerInfo = contacts
													.get(i);
											if (flightOrderDetailPassengerInfo
													.isCheck()) {
												flightOrderDetailPassengerInfo
														.setCheck(false);
											}
										}
										contacts.get(position).setCheck(true);
										passengeradapter.notifyDataSetChanged();
									}
								}
							});
					SetViewUtils.setView(titlename, "请选择要值机的乘机人");
					canclebutton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									customDialog.dismiss();
								}
							});
					// 确认所选乘机人后跳转值机
					verifybutton
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The dialog is dismissed whether or not a passenger was
									// chosen; with none checked, checkChooseCheckInPassengerData
									// shows a toast and gotoZj is not called.
									if (contacts != null
											&& !contacts.isEmpty()) {
										Contact contact = checkChooseCheckInPassengerData(contacts);
										if (contact != null) {
											gotoZj(contact, context,flightOrderDetailHbInfo.getHbh(),flightOrderDetailHbInfo.getCfjc());
										}
									}
									customDialog.dismiss();
								}
							});

					customDialog.setContentView(view);
					customDialog.setType(1);
					customDialog.showDialogBottom();
				}
			} else if ("退改签说明".equals(itemName)) {
				// Only the tgqjh list is passed; the four other arguments are null.
				FlightCommonLogic.createFlightTgqPopwindow(flightOrderDetailHbInfo.getTgqjh(), null, null, null, null,
				    context);
			} else if ("再次预定".equals(itemName)) {
				// Both cached cities are converted with changeTo() and sent as start and arrival
				// city for a new search.
				Intent intent = new Intent(context,
						FlightTicketSearchActivity.class);
				intent.putExtra("choosestartcitycontent",
						cfflightCity.changeTo());
				intent.putExtra("choosearrivecitycontent",
						ddflightCity.changeTo());
				if (jumptravelInfo != null) {
					intent.putExtra("travelInfo", jumptravelInfo);
				}
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 值机的跳转
	 * 
	 * @param context
	 * @param contact
	 */
	public void gotoZj(Contact contact, Context context,String hbh,String cfjc) {
		// Builds the request that the check-in search screen receives as an extra; the request
		// itself is not sent here.
		FlightGetFlightFromAirwaysRequest airwaysRequest = new FlightGetFlightFromAirwaysRequest();
		// The two-letter prefix is taken after all '*' are removed, so "*CA1234" becomes "CA1234"
		// and then "CA".
		String hkgs = hbh;
		hkgs = hkgs.replace("*", "");
		if (!TextUtils.isEmpty(hbh)) {
			hkgs = hkgs.substring(0, 2);
		}
		airwaysRequest.setHkgs(hkgs);
		airwaysRequest.setCkmc(contact.getName());
		ArrayList<ZJDX> zjjh = contact.getZjjh();
		// Only the first ZJDX is used. Its zjlx is mapped from OrderLogic.cardCode indexes 0, 1
		// and 7 to "NI", "PP" and "ID"; any other type leaves zjlx and zjhm unset on the request.
		if (zjjh != null && !zjjh.isEmpty()) {
			ZJDX zjdx = zjjh.get(0);
			String zjlx = zjdx.getZjlx();
			if (OrderLogic.cardCode[0].equals(zjlx)) {
				airwaysRequest.setZjlx("NI");
				airwaysRequest.setZjhm(zjdx.getZjhm());
			} else if (OrderLogic.cardCode[1].equals(zjlx)) {
				airwaysRequest.setZjlx("PP");
				airwaysRequest.setZjhm(zjdx.getZjhm());
			} else if (OrderLogic.cardCode[7].equals(zjlx)) {
				airwaysRequest.setZjlx("ID");
				airwaysRequest.setZjhm(zjdx.getZjhm());
			}
		}
		airwaysRequest.setLxsj(contact.getPhone());
		airwaysRequest.setHbh(hbh);
		airwaysRequest.setCfcs(cfjc);
		Intent intent = new Intent(context,
				FlightCheckInSearchActivity.class);
		// "flag" is "0" on every call from this class; the contact is also passed whole alongside
		// the request.
		intent.putExtra("flag", "0");
		intent.putExtra("airwaysRequest", airwaysRequest);
		intent.putExtra("contact", contact);
		context.startActivity(intent);
	}

	// 去接机
	public void goToJieSongji(Context context, int type,
			FlightOrderDetailHbInfo flightOrderDetailHbInfo,RentCarTravelInfo travelInfo) {
		// The cfjc, ddjc and hbh values are copied for both types; type only changes which time
		// feeds qfrq and ycsj.
		DynamicQuickBen dynamicQuickBen = new DynamicQuickBen();
		dynamicQuickBen.setCfjc(flightOrderDetailHbInfo.getCfjc());
		dynamicQuickBen.setDdjc(flightOrderDetailHbInfo.getDdjc());
		dynamicQuickBen.setHbh(flightOrderDetailHbInfo.getHbh());
		Intent intent = new Intent(context,
				RentCarSpecialCarSearchActivity.class);
		intent.putExtra("JUMP_TO", type);
		intent.putExtra("travelInfo", travelInfo);

		// Type 2 works from ddsj. ycsj is set to ddsj only when VeDate.getTwoMin against the
		// current minute parses above zero; otherwise ycsj stays unset.
		if (type == 2) {
			String dpt = flightOrderDetailHbInfo.getDdsj();
			String[] split = dpt.split(" ");
			if (split != null && split.length > 0) {
				dynamicQuickBen.setQfrq(split[0]);
			}
			String twoMin = VeDate.getTwoMin(dpt,
					VeDate.getStringDateMinute());
			if (Integer.parseInt(twoMin) > 0) {
				dynamicQuickBen.setYcsj(dpt);
			}

		} else if (type == 3) {
			String cfsj = flightOrderDetailHbInfo.getCfsj();
			String[] split = cfsj.split(" ");
			if (split != null && split.length > 0) {
				dynamicQuickBen.setQfrq(split[0]);
			}
			String twoMin = VeDate.getTwoMin(cfsj,
					VeDate.getStringDateMinute());
			if (Integer.parseInt(twoMin) > 0) {
				// -150 minutes is two and a half hours, so ycsj is cfsj moved by that amount.
				String preTime = VeDate.getPreTime(cfsj, -150);
				String twoMin2 = VeDate.getTwoMin(cfsj,
						VeDate.getStringDateMinute());
				// The same comparison is run again with a freshly read current minute before
				// preTime is used; cfsj itself is the fallback.
				if (Integer.parseInt(twoMin2) > 0) {
					// 将预估时间。设置为离起飞时间少两个半小时
					dynamicQuickBen.setYcsj(preTime);
				} else {
					dynamicQuickBen.setYcsj(cfsj);
				}
			}
		}
		// "TYPE" is always 2, whatever the type argument; the type itself travels as "JUMP_TO".
		intent.putExtra("TYPE", 2);
		intent.putExtra("DynamicQuickBen", dynamicQuickBen);
		context.startActivity(intent);

	}

	/**
	 * Opens the flight status detail with "type" 0 and the prepared FlightData; both order screens
	 * reach the status screen through this method.
	 */
	public void goToHbdt(Context context, FlightData data) {
		Intent intent = new Intent(context,
				FlightDynamicDetailInfoActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("flightData", data);
		context.startActivity(intent);
	}
	//检查值机所选乘机人
	private Contact checkChooseCheckInPassengerData(List<Contact> contacts) {
		// Returns the first checked contact in list order; a null or empty list, or one with
		// nothing checked, shows the toast and returns null.
		if (contacts != null && contacts.size() > 0) {
			for (int i = 0; i < contacts.size(); i++) {
				Contact contact = contacts.get(i);
				if (contact.isCheck()) {
					return contact;
				}
			}
		}
		ToastUtils.Toast_default("请选择需要值机的乘机人");
		return null;
	}
	/**
	 * Same dispatch as jumpOrderdetailToOtherGn, fed by the change-order response and
	 * FlightRefundNewAndOldHbInfo. Differences: the city lookups run before the empty-label check,
	 * the hotel branch also fills the cached hotel list request, and the refund-rule branch has
	 * fallbacks.
	 */
	public void jumpOrderEndorsedetailToOtherGn(String itemName,
			final Context context,
			FlightGetChangeOrderByNumRes parseendorseorderJson,
			FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo) {
		// As in the order detail method, this is B2G only, and a failing getter leaves the fields
		// set before it in place.
		RentCarTravelInfo jumptravelInfo = null;
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			jumptravelInfo = new RentCarTravelInfo();
			try {
				jumptravelInfo.setCllx(parseendorseorderJson.getJbxx().getCllx());
				jumptravelInfo.setClsx(parseendorseorderJson.getClxx().getCcsx());
				jumptravelInfo.setSpdh(parseendorseorderJson.getClxx().getQysph());
			} catch (Exception e) {
			}

		}
		FlightCity cfflightCity = CacheFlightCityCompose.getInstance().getFlightCity(
		    flightRefundNewAndOldHbInfo.getCfjc());
		FlightCity ddflightCity = CacheFlightCityCompose.getInstance().getFlightCity(
		    flightRefundNewAndOldHbInfo.getDdjc());
		if (!TextUtils.isEmpty(itemName)) {
			if ("航班动态".equals(itemName)) {
				FlightData data = new FlightData();
				String dpt = flightRefundNewAndOldHbInfo.getCfsj();
				String[] split = dpt.split(" ");
				if (split != null && split.length > 0) {
					data.setQfrq(split[0]);
				}
				data.setHbh(flightRefundNewAndOldHbInfo.getHbh());
				try {
					data.setSjh(parseendorseorderJson.getJbxx().getLxrdh());
				} catch (Exception e) {
				}
				goToHbdt(context, data);
			} else if ("目的地酒店".equals(itemName)) {
				HotelCache.getInstance().cleanAllData();
				// The list request is fetched after cleanAllData, so the szcs set below goes to
				// whatever request the cache holds after clearing.
				GetHotelListRequest hotelListRequest = HotelCache.getInstance()
				    .getHotelListRequest();
				FlightCity flightCity = CacheFlightCityCompose.getInstance()
				    .getFlightCity(flightRefundNewAndOldHbInfo.getDdjc());
				if (flightCity != null) {
					// The city code goes to the list request and, together with the city name, to
					// the two hotel history preferences. Without a resolved city none of these are
					// written.
					hotelListRequest.setSzcs(flightCity.getCityCode());
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME",
					    flightCity.getCityName());
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE",
					    flightCity.getCityCode());
				}
				String dpt = flightRefundNewAndOldHbInfo.getDdsj();
				String[] split = dpt.split(" ");
				if (split != null && split.length > 0) {
					if (Integer.parseInt(VeDate.getTwoDay(split[0],
					    VeDate.getStringDateShort())) >= 0) {
						HotelCache.getInstance().setCheckInDay(
						    VeDate.getStringDateShort());
					} else {
						HotelCache.getInstance().setCheckInDay(split[0]);
					}
				}
				Intent intent = new Intent(context, HotelSearchAcitivity.class);
				CityContent citycontent = new CityContent();
				if (flightCity != null) {
					citycontent.setCityId(flightCity.getCityCode());
					citycontent.setCityName(flightCity.getCityName());
					intent.putExtra("choosecitycontent", citycontent);
				}
				// Unlike the order detail branch, the extra is put even when jumptravelInfo is
				// null.
				intent.putExtra("travelInfo", jumptravelInfo);
				context.startActivity(intent);
			} else if ("目的地景点".equals(itemName)) {
				Intent intent = new Intent(context,
				    TicketNearSceneryActivity.class);
				intent.putExtra("type", 0);
				FlightCity flightCity = CacheFlightCityCompose.getInstance()
				    .getFlightCity(flightRefundNewAndOldHbInfo.getDdjc());
				if (flightCity != null) {
					intent.putExtra("CityCode", flightCity.getCityCode());
				}
				String cityName = flightCity != null ? flightCity.getCityName() : null;
				if (!TextUtils.isEmpty(cityName)) {
					intent.putExtra("Title", cityName + "景点");
				}
				RentCarTravelInfo commonTravelInfo = new RentCarTravelInfo();
				// Same rule as the order detail branch: spdh and clsx are copied only when clxx
				// exists and cllx is "1".
				commonTravelInfo.setCllx(parseendorseorderJson.getJbxx().getCllx());
				if (parseendorseorderJson.getClxx() != null
				    && "1".equals(parseendorseorderJson.getJbxx().getCllx())) {
					commonTravelInfo.setSpdh(parseendorseorderJson.getClxx().getQysph());
					commonTravelInfo.setClsx(parseendorseorderJson.getClxx().getCcsx());
				}
				TicketDataCache.getInstance().setCommonTravelInfo(commonTravelInfo);
				context.startActivity(intent);
			} else if ("接机".equals(itemName)) {
				goToJieSongjiendorse(context, 2, flightRefundNewAndOldHbInfo,
				    jumptravelInfo);
			} else if ("送机".equals(itemName)) {
				goToJieSongjiendorse(context, 3, flightRefundNewAndOldHbInfo,
				    jumptravelInfo);
			} else if ("在线值机".equals(itemName)) {
				ArrayList<Contact> contacts = new ArrayList<Contact>();
				List<FlightChangeOrderPassengerInfo> cjrjh = parseendorseorderJson
				    .getCjrjh();
				if (cjrjh != null) {
					for (int i = 0; i < cjrjh.size(); i++) {
						Contact contact = cjrjh.get(i).changeToContact();
						contacts.add(contact);
					}
				}
				// One passenger goes straight to check-in; any other count opens the chooser
				// dialog below, built and wired the same way as in the order detail method.
				if (contacts.size() == 1) {
					// 直接跳转值机
					gotoZj(contacts.get(0), context, flightRefundNewAndOldHbInfo.getHbh(),
					    flightRefundNewAndOldHbInfo.getCfjc());
				} else {
					final CustomDialog customDialog = new CustomDialog(context);
					View view = LayoutInflater.from(context).inflate(
					    R.layout.flight_search_cabinchoose_dialog, null);
					TextView canclebutton = (TextView) view
					    .findViewById(R.id.flightsearch_cabinlist_canclebutton);
					TextView verifybutton = (TextView) view
					    .findViewById(R.id.flightsearch_cabinlist_verifybutton);
					TextView titlename = (TextView) view.findViewById(R.id.dialog_titlename);
					ListView passengerlist = (ListView) view
					    .findViewById(R.id.flightsearch_cabinlist_lv);
					final FlightOrderDetailDialogChoosePassengerAdapter passengeradapter = new FlightOrderDetailDialogChoosePassengerAdapter(
					    context, contacts);
					passengerlist.setAdapter(passengeradapter);
					passengerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
						    long id) {
							if (contacts != null && contacts.size() > 0) {
								for (int i = 0; i < contacts.size(); i++) {
									Contact flightOrderDetailPassengerInfo = contacts.get(i);
									if (flightOrderDetailPassengerInfo.isCheck()) {
										flightOrderDetailPassengerInfo.setCheck(false);
									}
								}
								contacts.get(position).setCheck(true);
								passengeradapter.notifyDataSetChanged();
							}
						}
					});
					SetViewUtils.setView(titlename, "请选择要值机的乘机人");
					canclebutton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							customDialog.dismiss();
						}
					});
					// 确认所选乘机人后跳转值机
					verifybutton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (contacts != null && !contacts.isEmpty()) {
								Contact contact = checkChooseCheckInPassengerData(contacts);
								if (contact != null) {
									gotoZj(contact, context, flightRefundNewAndOldHbInfo.getHbh(),
									    flightRefundNewAndOldHbInfo.getCfjc());
								}
							}
							customDialog.dismiss();
						}
					});

					customDialog.setContentView(view);
					customDialog.setType(1);
					customDialog.showDialogBottom();
				}
			} else if ("退改签说明".equals(itemName)) {
			    //国际航班退改签
				if(CacheFlightCommonData.flightisinternational){
					// For international flights, tgqsm text is shown in a notice dialog, or the
					// fixed fallback text when tgqsm is empty.
					List<FlightDialogNoticeInfo> infos = new ArrayList<FlightDialogNoticeInfo>();
					FlightDialogNoticeInfo noticeinfo = new FlightDialogNoticeInfo();
					noticeinfo.setTitle("退改签说明:");
					if(TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getTgqsm())){
						noticeinfo.setContent("以航司客规为准，详情请联系客服或航空公司");
					}else{
						noticeinfo.setContent(flightRefundNewAndOldHbInfo.getTgqsm());
					}
					infos.add(noticeinfo);
					FlightCommonLogic.createNoticeInfoDialog(context, "提示", infos);
				}else{
					// For other flights, a non-empty tgqjh list opens the rule popup; a null or
					// empty list shows the same fallback notice as the international branch.
					if(flightRefundNewAndOldHbInfo.getTgqjh()!=null&&!flightRefundNewAndOldHbInfo.getTgqjh().isEmpty()){
						FlightCommonLogic.createFlightTgqPopwindow(flightRefundNewAndOldHbInfo.getTgqjh(), 
								null, null, null, null, context);
					}else{
						List<FlightDialogNoticeInfo> infos = new ArrayList<FlightDialogNoticeInfo>();
						FlightDialogNoticeInfo noticeinfo = new FlightDialogNoticeInfo();
						noticeinfo.setTitle("退改签说明:");
						noticeinfo.setContent("以航司客规为准，详情请联系客服或航空公司");
						infos.add(noticeinfo);
						FlightCommonLogic.createNoticeInfoDialog(context, "提示", infos);
					}
				}
				
				
			} else if ("再次预定".equals(itemName)) {
				// Rebooking reads the cities looked up at the top of the method, before the label
				// check.
				Intent intent = new Intent(context, FlightTicketSearchActivity.class);
				intent.putExtra("choosestartcitycontent", cfflightCity.changeTo());
				intent.putExtra("choosearrivecitycontent", ddflightCity.changeTo());
				if (jumptravelInfo != null) {
					intent.putExtra("travelInfo", jumptravelInfo);
				}
				context.startActivity(intent);
			}
		}
	}
	// 去接机
		private void goToJieSongjiendorse(Context context, int type,
		    FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo, RentCarTravelInfo travelInfo) {
			// Unlike goToJieSongji, this sets only the date part (from ddsj for type 2, cfsj for
			// type 3). ycsj is never set, and no "TYPE" extra is added.
			DynamicQuickBen dynamicQuickBen = new DynamicQuickBen();
			dynamicQuickBen.setCfjc(flightRefundNewAndOldHbInfo.getCfjc());
			dynamicQuickBen.setDdjc(flightRefundNewAndOldHbInfo.getDdjc());
			dynamicQuickBen.setHbh(flightRefundNewAndOldHbInfo.getHbh());

			// Any type other than 2 or 3 still starts the screen, with only cfjc, ddjc and hbh
			// filled.
			if (type == 2) {
				String dpt = flightRefundNewAndOldHbInfo.getDdsj();
				String[] split = dpt.split(" ");
				if (split != null && split.length > 0) {
					dynamicQuickBen.setQfrq(split[0]);
				}

			} else if (type == 3) {
				String cfch = flightRefundNewAndOldHbInfo.getCfsj();
				String[] split = cfch.split(" ");
				if (split != null && split.length > 0) {
					dynamicQuickBen.setQfrq(split[0]);
				}

			}
			Intent intent = new Intent(context, RentCarSpecialCarSearchActivity.class);
			intent.putExtra("JUMP_TO", type);
			intent.putExtra("DynamicQuickBen", dynamicQuickBen);
			intent.putExtra("travelInfo", travelInfo);
			context.startActivity(intent);

		}
}
