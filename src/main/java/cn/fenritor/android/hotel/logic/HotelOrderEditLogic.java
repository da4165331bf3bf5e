/*
 * Builds the booking-form data and network requests for a hotel order, reading the chosen hotel,
 * rooms, rate plans, guests and stay dates from the shared HotelCache singleton. The arrival-time
 * choices, guest-to-room grouping and price breakdown feed the edit screen. The guarantee check,
 * travel-standard recheck and order creation post XML bodies through RequestForJson inside a
 * ProgressDialog and report back through callbacks. After creation, the result list is split into
 * successes and failures, and the user is sent to the order detail or order list screen, after
 * which the cache is cleared. Several helpers dereference the cached chosen hotel without a null
 * check, so they must run only after a hotel has been chosen.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.entity.b2gentity.ValideVouchRoomInfo;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.request.AgainStandardHotelRequest;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.request.ValideVouchRequest;
import cn.fenritor.android.hotel.request.b2c.B2CValideVouchRequest;
import cn.fenritor.android.hotel.response.AgainStandardHotelResponse;
import cn.fenritor.android.hotel.response.ValideVouchResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Holds no state; every static method works only on its arguments or on HotelCache, and
 * getB2CValideVouchRequest is the one instance method.
 */
public class HotelOrderEditLogic {


	/**
	 * 获取抵店时间范围列表
	 * @return
	 */
	public static ArrayList<ArriveTime> getArriveTimeeScope(){

		ArrayList<ArriveTime> tms = new ArrayList<ArriveTime>();
		
		// The current hour decides which single evening window is offered; the three ranges below
		// do not overlap, so exactly one of them fires for any hour up to 24, e.g. at hour 19 only
		// the 18:00–20:00 window is added.
		int nowArriveTimee = Integer.parseInt(VeDate.getHour());
		
		if(nowArriveTimee <18){
			ArriveTime item = new ArriveTime();
			item.setSjsm("18点之前");
			item.setZzsj("16:00");
			item.setZwsj("18:00");
			tms.add(item);
		}
		if(nowArriveTimee >=18&&nowArriveTimee< 20){
			ArriveTime item = new ArriveTime();
			item.setSjsm("20点之前");
			item.setZzsj("18:00");
			item.setZwsj("20:00");
			tms.add(item);
		}

		if(nowArriveTimee >=20&&nowArriveTimee <= 24){
			ArriveTime item = new ArriveTime();
			item.setSjsm("24点之前");
			item.setZzsj("20:00");
			item.setZwsj("23:59");
			tms.add(item);
		}
		// An early-morning 04:00–06:00 window is added unless today is the cached check-out day;
		// e.g. at 19:00 with check-out tomorrow the list holds the 18:00–20:00 and 04:00–06:00
		// entries.
		if(!VeDate.getStringDateShort().equals(HotelCache.getInstance().getCheckOutDay())){
			ArriveTime item = new ArriveTime();
			item.setSjsm("凌晨6点之前");
			item.setZzsj("04:00");
			item.setZwsj("06:00");
			tms.add(item);
		}
		
		
		return tms;
		
	}
	/**
	 * 获取所有的违标价格计划
	 * @return
	 */
	public static ArrayList<RoomRatePlan> getViolationRatePlan(){
		// Returns an empty list when no hotel is cached or no rooms are chosen; otherwise
		// collects, across every chosen room, each selected plan whose booleanIsWeibei() is true,
		// in room order and then plan order.
		ArrayList<RoomRatePlan> violations = new ArrayList<RoomRatePlan>();
		Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
		if(hotel!=null){
			ArrayList<HotelRoom> chooseData = hotel.getChooseRms();
			if(chooseData!=null&&!chooseData.isEmpty()) {
				for (int i = 0; i < chooseData.size(); i++) {
					HotelRoom hotelRoom = chooseData.get(i);
					if(hotelRoom!=null){
						ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
						if(choosedRp!=null&&!choosedRp.isEmpty()){
							for (int j = 0; j < choosedRp.size(); j++) {
								RoomRatePlan roomRatePlan = choosedRp.get(j);
								boolean booleanIsWeibei = roomRatePlan.booleanIsWeibei();
								if(booleanIsWeibei) {
									violations.add(roomRatePlan);
								}
							}
						}
					}
					
				}
			}
		}
		return violations;
	}

	/**
	 *  构建担保校验请求
	 * @return
	 */
	public static ValideVouchRequest getValideVouchRequest(ArriveTime tim){
		HotelCache cache = HotelCache.getInstance();
		ValideVouchRequest request= new ValideVouchRequest();
		// The cached chosen hotel is dereferenced without a check, so this must run after a hotel
		// is chosen.
		request.setJdid(cache.getChooseHotelCache().getJdid());
		request.setRzrq(cache.getCheckInDay());
		request.setLdrq(cache.getCheckOutDay());
		// Without an arrival window the two time fields stay unset.
		if(tim!=null){
			request.setZzddsj(tim.getZzsj());
			request.setZwddsj(tim.getZwsj());
		}
		List<ValideVouchRoomInfo> roomModels = new ArrayList<ValideVouchRoomInfo>();
		ArrayList<HotelRoom> chooseData = cache.getChooseHotelCache().getChooseRms();
		if(chooseData != null && !chooseData.isEmpty()){
			for (int i = 0; i < chooseData.size(); i++) {
				HotelRoom hotelRoom = chooseData.get(i);
				ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
				if(choosedRp != null && !choosedRp.isEmpty()){
					for (int j = 0; j < choosedRp.size(); j++) {
						// One room entry per selected rate plan; e.g. a room type with two plans
						// holding 2 and 1 check-in entries yields two entries with fjsl "2" and
						// "1".
						ValideVouchRoomInfo   requestRoomInfo = new ValideVouchRoomInfo();
						requestRoomInfo.setFxid(hotelRoom.getFxid());
						RoomRatePlan roomRatePlan = choosedRp.get(j);
						requestRoomInfo.setJgjhid(roomRatePlan.getJhid());
						requestRoomInfo.setFjsl(roomRatePlan.getChoosePassage().size()+"");
						roomModels.add(requestRoomInfo);
					}
				}
			}
		}
		request.setFjjh(roomModels);
		return  request;

	}


	public static void doValideVouchRequest(boolean isneedShowDialog, Context context, ArriveTime tim, final HotelInter.HotelVailCallBack callback){
		// The progress dialog is shown only when isneedShowDialog is true; the body is
		// getValideVouchRequest's result serialized to XML.
		ProgressDialog progressDialog = new ProgressDialog(context, isneedShowDialog);
		ValideVouchRequest request = getValideVouchRequest(tim);
		RequestForJson requestOrder = new RequestForJson(VeApplication.getAppTravelType());
		progressDialog.startNetWork(requestOrder.valideVouch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// The callback receives the guarantee flag only on a successful response. An
				// unsuccessful response reports false with the response, a network failure reports
				// false with null, and a blank body or a null parse result calls nothing.
				if(StringUtils.isNotBlank(json)){
					ValideVouchResponse response = PraseUtils.parseJson(json, ValideVouchResponse.class);
					if(response!=null){
						if (response.isSuccess()){
							callback.B2GExecut(response.booleanIsneedDanbao(),response);
						}else {
							callback.B2GExecut(false,response);
						}
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				callback.B2GExecut(false,null);

			}
		});

	}
	/**
	 * Posts the caller's already-built order request as XML and hands the raw outcome straight to
	 * the caller's callback; nothing is parsed here.
	 */
	public static void orderCreate(final Context context,BaseRequest orderrequest,ProgressDialog.HpptRequestCallBackImpl callBack){
		ProgressDialog progressDialog = new ProgressDialog(context,true,true);
		RequestForJson requestOrder = new RequestForJson(VeApplication.getAppTravelType());
		progressDialog.startNetWork(requestOrder.orderCreate(orderrequest.toXML()), callBack);

	}


	/**
	 * Unlike the B2G request, only the first chosen room and its first selected plan are sent,
	 * with the room count taken from that plan's check-in entries. When no hotel is cached, the
	 * request is returned empty; otherwise the room and plan lists must be non-empty.
	 */
	public B2CValideVouchRequest getB2CValideVouchRequest(ArriveTime time){
		B2CValideVouchRequest request = new B2CValideVouchRequest();
		Hotel ht= HotelCache.getInstance().getChooseHotelCache();
		if(ht!=null){
			request.setHotelId(ht.getJdid());
			ArrayList<HotelRoom> room=	 ht.getChooseRms();
			HotelRoom hotelRoom = room.get(0);
			if (hotelRoom!=null){
				request.setRoomId(hotelRoom.getFxid());
			}
			ArrayList<RoomRatePlan> planlist = hotelRoom.getChoosedRp();
			RoomRatePlan plan = planlist.get(0);
			if(plan!=null){
				request.setRatePlanId(plan.getJhid());
			}
			ArrayList<RoomCheckinInfo> choosePassage = plan.getChoosePassage();
			request.setRoomNum(String.valueOf(choosePassage.size()));
			request.setCheckInDate(HotelCache.getInstance().getCheckInDay());
			request.setCheckOutDate(HotelCache.getInstance().getCheckOutDay());
			if(time!=null){
				request.setEarliestArrTime(time.getZzsj());
				request.setLatestArrTime(time.getZwsj());
			}

		}
		return request;
	}


	/**
	 * Returns true only for a non-empty list where every entry's getDdbh() equals "1". The first
	 * other value returns false at once, and null or empty input also gives false.
	 */
	public static boolean   booleanAllHotelIsSuccess(ArrayList<HotelOrderCreateInfo> ods){
		boolean result = false;
		if(ods!=null&&!ods.isEmpty()){
			for (int i = 0; i < ods.size(); i++) {
				HotelOrderCreateInfo hotelOrderCreateInfo = ods.get(i);
				String odm = hotelOrderCreateInfo.getDdbh();
				if(!"1".equals(odm)){
					return  result;
				}
			}
			return true;
		}
		return result;
	}
	/**
	 * Moves every entry whose getDdbh() is not "1" out of ods, so the caller's list keeps only the
	 * others. The returned list is in reverse order, e.g. [A ok, B, C] gives [C, B] and leaves ods
	 * as [A].
	 */
	public static ArrayList<HotelOrderCreateInfo> getAllHotelIsFailOrder(ArrayList<HotelOrderCreateInfo> ods){
		ArrayList<HotelOrderCreateInfo> failods = new ArrayList<>();
		// Walks backwards so that removing from ods does not shift entries still to be visited.
		for (int i = ods.size()-1; i >= 0; i--) {
			HotelOrderCreateInfo hotelOrderCreateInfo = ods.get(i);
			String odm = hotelOrderCreateInfo.getDdbh();
			if(!"1".equals(odm)){
				failods.add(hotelOrderCreateInfo);
				ods.remove(hotelOrderCreateInfo);
			}
		}
		return failods;
	}



	public static void  bookJumpNextActivity(Activity context,ArrayList<HotelOrderCreateInfo> ods){
		// A single order goes to its detail screen with MODEL 3 and its number as ORDER_ID; any
		// other count, including zero, goes to the order list. Both paths finish this activity,
		// close the edit activities and clear HotelCache only after the next screen has been
		// started.
		if(ods.size()==1){
			HotelOrderCreateInfo hotelOrderCreateInfo = ods.get(0);
			String odn = hotelOrderCreateInfo.getDdbh();
			ToastUtils.Toast_default("订单"+odn+"下单成功");
			Intent intent = new Intent(context, HotelOrderDetailActivity.class);
			intent.putExtra("MODEL",3);
			intent.putExtra("ORDER_ID",odn);
			context.startActivity(intent);
			context.finish();
			VeApplication.clean_acitivitys(HotelOrderEditActivity.class);
			HotelCache.getInstance().cleanAllData();
		}else {

			Intent intent =  new Intent(context, HotelOrderListActivity.class);
			context.startActivity(intent);

			context.finish();
			VeApplication.clean_acitivitys(HotelOrderEditActivity.class);
			HotelCache.getInstance().cleanAllData();

		}
	}


	/**
	 * 格式化违标原因
	 * @param createrequest
	 * @param currentTravelInfo
	 */
	public static void   formatViolationData(HotelOrderCreateRequest createrequest,CommonTravelInfo currentTravelInfo){
		// Does nothing for a null travel info. The reason and the current travel list item are
		// each optional, while the travel items are always copied when the info is present.
		if(currentTravelInfo!=null){
			createrequest.setQysph(currentTravelInfo.getApn());
			createrequest.setXm(currentTravelInfo.getPid());
			Reason reason = currentTravelInfo.getReason();
			if(reason!=null){
				createrequest.setWbyybh(reason.getBh());
				createrequest.setWbyysm(reason.getYy());
			}

			TravelListInfo travelitem = currentTravelInfo.getCurrentlistinfo();
			if(travelitem!=null){
				createrequest.setCcsqdh(travelitem.getSqdh());
			}
			createrequest.setClsx(currentTravelInfo.getTravelitems());
		}
	}
	public static ArrayList<RoomCheckinInfo> getHotelRoomList(ArrayList<Contact> conList,double checkNumber){
		ArrayList<RoomCheckinInfo> rseult = new ArrayList<>();
		if(conList!=null&&!conList.isEmpty()){
			ArrayList<Contact> mcts = new ArrayList<>();
			ArrayList<Contact> fcts = new ArrayList<>();
			for (Contact item:conList) {
				if(item!=null){
					// Null contacts are dropped; only sex "F" goes to the women's group, and any
					// other value, null included, goes to the men's group.
					if("F".equals(item.getSex())){
						fcts.add(item);
					}else {
						mcts.add(item);
					}
				}
			}
			// Men and women are roomed separately, men's rooms first: with checkNumber 2, three
			// men and one woman give rooms [M1, M2], [M3], [F1].
			if(!mcts.isEmpty()){
				rseult.addAll(formatHotelRoom(mcts,checkNumber));
			}
			if(!fcts.isEmpty()){
				rseult.addAll(formatHotelRoom(fcts,checkNumber));
			}
		}
		return rseult;
	}

	/**
	 * Cuts the list into consecutive chunks of checkNumber guests, one RoomCheckinInfo each,
	 * holding the contacts and their converted guest records in the same order.
	 */
	private static ArrayList<RoomCheckinInfo>  formatHotelRoom(ArrayList<Contact> conList,double checkNumber){
		ArrayList<RoomCheckinInfo> result = new ArrayList<>();
		// The compound i += checkNumber narrows the double sum back to int. Example with
		// checkNumber 2 and five contacts: i takes 0, 2 and 4, giving chunks of indices 0–1, 2–3
		// and 4.
		for (int i = 0; i <conList.size() ; i+=checkNumber) {
			ArrayList<HotelPsgInfo> psgs  = new ArrayList<>();
			RoomCheckinInfo rci = new RoomCheckinInfo();
				ArrayList<Contact> ccts = new ArrayList<>();
				// When i is 0, both arms of the bound equal checkNumber, so each chunk ends at i +
				// checkNumber or at the list end; a null contact still uses a slot, leaving that
				// chunk one short.
				for (int j = i; j <conList.size()&&j<(i>0?i+checkNumber:checkNumber); j++) {
					Contact cont = conList.get(j);
					if(cont!=null){
						ccts.add(cont);
						psgs.add(cont.changeToHotelOrder());
					}
				}
				rci.setCtts(ccts);
				rci.setRzrjh(psgs);
				result.add(rci);
		}
		return result;
	}


	public static ArrayList<PriceInfo>getOrderEditBootomPriceData(){
		// Full breakdown: room charges multiplied by each plan's room count, plus the service fee.
		return  getOrderEditBootomPriceData(false);
	}

	/**
	 *获取价格明细
	 * @return
	 */
	public static ArrayList<PriceInfo>getOrderEditBootomPriceData(boolean isOnlyRoomPrice){

		ArrayList<PriceInfo> bootompriceinfolist =  new ArrayList<PriceInfo>();
		// Requires a cached hotel with a non-null chosen-room list; the night count from the cache
		// is used only for the service fee.
		ArrayList<HotelRoom> chooseData = HotelCache.getInstance().getChooseHotelCache().getChooseRms();
		int night = HotelCache.getInstance().getNightCount();
		int roomNum = 0;
		String servicesPrice ="";
		String servicesfs = "";
		// One "房费" entry per selected rate plan across all rooms. roomNum sums each plan's
		// check-in count, and servicesPrice and servicesfs end up holding the values of the last
		// plan visited.
		for (int i = 0; i < chooseData.size(); i++) {
			HotelRoom hotelRoom = chooseData.get(i);
			ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
			if(choosedRp==null||choosedRp.isEmpty()){continue;}
			for (int j = 0; j < choosedRp.size(); j++) {
				PriceInfo priceInfo = new PriceInfo();
				priceInfo.setName("房费");
				RoomRatePlan roomRatePlan = choosedRp.get(j);
				servicesPrice = roomRatePlan.getFwfje();
				servicesfs = roomRatePlan.getFwffs();
				int rpNumber = roomRatePlan.getChoosePassage().size();
				roomNum +=rpNumber;
				ArrayList<RatePrice> mrfjjh = roomRatePlan.getMrfjlb();
				if(mrfjjh!=null){
					ArrayList<PriceItem> fjjh = new ArrayList<>();
					double rateTalPrice =0;
					// Each nightly rate's xsj is multiplied by the plan's room count, or by 1 in
					// room-only mode: nightly prices 300 and 320 with two rooms give 1240, and
					// room-only mode gives 620.
					for (RatePrice rate:mrfjjh) {
						if(fjjh!=null){
							if(isOnlyRoomPrice){
								rateTalPrice = Arith.add(rateTalPrice,Arith.mul(rate.getXsj(),1.0));
								fjjh.add(rate.changeToPriceOnlyRoom());
							}else {
								rateTalPrice = Arith.add(rateTalPrice,Arith.mul(rate.getXsj(),rpNumber));
							fjjh.add(rate.changeToPrice(rpNumber));
							}
						}
					}
					priceInfo.setFjjh(fjjh);
					priceInfo.setTotoalPrice(rateTalPrice);
				}

				// This replaces the item list built in the loop above with the plan's own
				// getPriceInfos, so only that loop's total is kept.
				if(isOnlyRoomPrice){
					priceInfo.setFjjh(roomRatePlan.getPriceInfos(1));
				}else {
					priceInfo.setFjjh(roomRatePlan.getPriceInfos(rpNumber));
				}

				bootompriceinfolist.add(priceInfo);
			}


		}
		// A service fee is added only in full mode, with a positive amount and a non-blank mode.
		// Mode "0" charges per room-night, mode "1" charges once per order, and any other mode
		// adds an entry carrying only its name.
		if(!isOnlyRoomPrice){
		if(StringUtils.isNotBlank(servicesPrice)&&Double.parseDouble(servicesPrice)>0
			&&StringUtils.isNotBlank(servicesfs)){
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("服务费");
			try {
				if("0".equals(servicesfs)){
					double   service = Double.parseDouble(servicesPrice);
					// Example: 30 per room-night, 2 rooms and 3 nights give 180 and the item text
					// "x6/间夜".
					double totalprice = 	Arith.mul(Arith.mul(service,roomNum),night);
					servicePriceInfo.setTotoalPrice(totalprice);
					servicePriceInfo.setExplain("¥"+FormatUtils.formatPrice(service)+"每间/夜");
					servicePriceInfo.setShowExplain(false);
					ArrayList<PriceItem> fjjh = new ArrayList<>();
					PriceItem priceItem = new PriceItem();
					priceItem.setUnitPrice(FormatUtils.formatPrice(service));
					priceItem.setExplain("x"+roomNum*night+"/间夜");
					fjjh.add(priceItem);
					servicePriceInfo.setFjjh(fjjh);
				}else if("1".equals(servicesfs)){
					double   service = Double.parseDouble(servicesPrice);
					servicePriceInfo.setTotoalPrice(service);
					servicePriceInfo.setExplain("¥"+FormatUtils.formatPrice(service)+"每单");
					servicePriceInfo.setShowExplain(false);
					ArrayList<PriceItem> fjjh = new ArrayList<>();
					PriceItem priceItem = new PriceItem();
					priceItem.setUnitPrice(FormatUtils.formatPrice(service));
					priceItem.setExplain("x1单");
					fjjh.add(priceItem);
					servicePriceInfo.setFjjh(fjjh);
				}


			} catch (Exception e) {
				e.printStackTrace();
			}

		bootompriceinfolist.add(servicePriceInfo);
	}
	}
		return bootompriceinfolist;
	}

	/**
	 * Sums price × insured persons × chosen count over each chosen insurance, e.g. 20 × 3 persons
	 * × 2 = 120. A chosen insurance with a null contact list still adds an empty item and nothing
	 * to the total, and a blank price adds nothing to the total.
	 */
	public static PriceInfo getInsurancePriceInfo(ArrayList<CommonInsuranceTypeInfo> chooseInsuranceinsos){
		PriceInfo insurancePrice = new PriceInfo();
		insurancePrice.setName("保险");
		ArrayList<PriceItem> fjjh = new ArrayList<>();
		double insuranceTotalPrice = 0;
		for (CommonInsuranceTypeInfo insurance : chooseInsuranceinsos) {
			if (insurance.haseChooseInsurance()) {
				PriceItem item = new PriceItem();
				if (insurance.getContactList()!= null) {
					item.setPersionNum(insurance.getContactList().size());
					item.setNumber(insurance.getInsurancechooseCount());
					if(StringUtils.isNotBlank(insurance.getBxjg())){
						insuranceTotalPrice = Arith.add(insuranceTotalPrice, Arith.mul(Double.parseDouble(insurance.getBxjg()),insurance.getContactList().size()*insurance.getInsurancechooseCount()));
					}
					item.setName( insurance.getBxmc());
					item.setUnitPrice(insurance.getBxjg());
					item.setOrderInsurance(insurance.isOrderInsurance());
					item.setType(2);
				}
				fjjh.add(item);
			}
		}
		insurancePrice.setFjjh(fjjh);
		insurancePrice.setTotoalPrice(insuranceTotalPrice);
		return insurancePrice;
	}

	public static AgainStandardHotelRequest  getAgainStandarRequest(){
		AgainStandardHotelRequest request = new AgainStandardHotelRequest();
		HotelCache cacheData = HotelCache.getInstance();
		// The hotel list request must already be cached, since its city field is read without a
		// check.
		request.setSzcs(cacheData.getHotelListRequest().getSzcs());
		request.setRzrq(cacheData.getCheckInDay());
		Hotel chooseHotelCache = cacheData.getChooseHotelCache();
		if(chooseHotelCache!=null){
			ArrayList<HotelRoom> chooseData = chooseHotelCache.getChooseRms();
			if(chooseData!=null&&!chooseData.isEmpty()) {
				ArrayList<HotelPsgInfo> allPsg = new ArrayList<>();
				for (int i = 0; i < chooseData.size(); i++) {
					HotelRoom hotelRoom = chooseData.get(i);
					ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
					if(choosedRp!=null&&!choosedRp.isEmpty()) {
						for (int j = 0; j < choosedRp.size(); j++) {
							RoomRatePlan roomRatePlan = choosedRp.get(j);
							// Set once per plan, so the request carries the value of the last plan
							// visited.
							request.setSrfj(String.valueOf(roomRatePlan.getSrjsg()));
							ArrayList<RoomCheckinInfo> checkinInfos = roomRatePlan.getChoosePassage();
							if(checkinInfos!=null){
								for (RoomCheckinInfo item:checkinInfos) {
									HotelPsgInfo info = new HotelPsgInfo();
									// Each check-in entry becomes one guest record keyed by its
									// getRoomClkID.
									info.setRzrid(item.getRoomClkID());
									allPsg.add(info);
								}
							}
						}
						// The guest list gathers the guests of every room that has plans.
						request.setRzrjh(allPsg);
					}
				}
			}
		}
		return request;
	}

	public static void doCheckAgainTravelStandardRequest(final Context context,boolean isShowDialog ,final HotelInter.CheckAgainTravelStandardCallBack callBack){

		// The progress dialog is shown only when isShowDialog is true; the body is
		// getAgainStandarRequest's result serialized to XML.
		ProgressDialog progressDialog = new ProgressDialog(context, isShowDialog);
		AgainStandardHotelRequest request  = getAgainStandarRequest();
		RequestForJson requestOrder = new RequestForJson(VeApplication.getAppTravelType());
		progressDialog.startNetWork(requestOrder.againStandardHotelTicket(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				AgainStandardHotelResponse parseJson = PraseUtils.parseJson(json, AgainStandardHotelResponse.class);
				// Only a successful response reaches the callback, with true when the returned
				// list is non-empty; an unsuccessful response or a network failure calls nothing.
				if (parseJson.isSuccess()) {
					ArrayList<AgainStandardHotel>  ass = parseJson.getWb();
					// The list is passed through fromatChoosePsg before the callback sees it.
					parseJson.fromatChoosePsg(ass);

					callBack.execut(!ass.isEmpty(),ass);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});


	}


	/**
	 * 获取入住人
	 * @return
	 */
	public static ArrayList<Contact> getAllChoosePerson(){
		ArrayList<Contact> allChoose = new ArrayList<>();
		// Requires a cached hotel; flattens getAllContact() of every selected plan of every chosen
		// room, in room order and then plan order, skipping null or empty lists.
		ArrayList<HotelRoom> chooseData = HotelCache.getInstance().getChooseHotelCache().getChooseRms();
		if(chooseData!=null) {
			for (HotelRoom room : chooseData) {
				ArrayList<RoomRatePlan> plans = room.getChoosedRp();
				if (plans != null) {
					for (RoomRatePlan plan : plans) {
						ArrayList<Contact> checkinInfos = plan.getAllContact();
						if (checkinInfos != null && !checkinInfos.isEmpty()) {
							allChoose.addAll(checkinInfos);
						}
					}
				}
			}
		}
		return allChoose;
	}




}
