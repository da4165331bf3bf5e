/*
 * Runs the hotel order entry screen: it lays out the order as separate fragments (hotel info,
 * guests, arrival time, coupons, service fee, delivery, insurance, travel info, contact, bottom
 * price bar) and gathers their input into a single HotelOrderCreateRequest. State shared across
 * the flow lives in the HotelCache singleton and in the fields orderCreateRequest,
 * chooseInsuranceinsos, youhuiquandata, invoiceInfo and totoalPrice. Fragment callbacks update
 * that state and call refreshTotoaPrice, which rebuilds the price lines and the total. Submit runs
 * guest and contact checks, fills the request, and for B2G passes through the travel-info and
 * travel-standard checks. It then goes to doBudgeContral and finally hotelBook, which posts the
 * order and opens the success screen.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.Hotel_BxInfo;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.entity.b2gentity.ValideVouchRoomInfo;
import cn.fenritor.android.hotel.fragment.HotelArraveTimeFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderEditPersonFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.response.HotelOrderCreateResponse;
import cn.fenritor.android.hotel.response.ValideVouchResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PriceInfoDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.member.logic.YouhuiJineLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * 零售酒店订单页面
 * 
 */
@ContentView(R.layout.hotel_order_edit_layout)
public class HotelOrderEditActivity extends BaseActivity {

	/**
	 * Singleton holding the chosen hotel, rooms, dates and search; nearly every method reads it,
	 * and initBindFragment also declares a local Hotel named cacheData that hides this field.
	 */
	private HotelCache cacheData = HotelCache.getInstance();
	@ViewInject(R.id.hotel_order_edit_topview)
	private TopView topview;
	@ViewInject(R.id.hotel_order_edit_promot_tv)
	private TextView promot_tv;
	@Override
	public void initWidget() {
		// The submit listener set up here reads personFragment and contactFragment, which are only
		// assigned in initBindFragment; this works because the listener reads them on click, after
		// initBindFragment has run.
		formatBottomPriceInfo();
		formatOrderRequestByCache();
		initBindFragment();
		topview.setGoBackbutton(new TopView.Dobutton() {
			public void execute() {
				doBack();
			}
		});
		// With swipe-back off, both the top-view back button and the hardware back key (onKeyDown)
		// go through doBack's confirmation dialog.
		setSwipeBackEnable(false);
	}

	private HotelOrderInfoFragment hotelInfo;
	private HotelOrderEditPersonFragment personFragment;
	private CommonOrderEditInsuranceFragment insuranceFragment = new CommonOrderEditInsuranceFragment();
	/**
	 * Public and created at declaration, so timeCallBack can be attached to it inside
	 * initBindFragment before the transaction commits.
	 */
	public HotelArraveTimeFragment timeFragment = new HotelArraveTimeFragment();
	private CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();
	/**
	 * Only created in B2G mode; the B2G submit path and hotelBookB2G call it.
	 */
	private CommonOrderEditTravelinfoFragment travleFragment ;
	private ContactFragment contactFragment = new ContactFragment();
	MemberCentReceiveCouponsFragment reveivecouponsFragment = new MemberCentReceiveCouponsFragment();
	MemberCentCouponsFragment centcouponsfragment = new MemberCentCouponsFragment();
	private CommonBottomPriceFragment bottomFragment;
	/**
	 * Only created when the first chosen rate plan has a positive Fwfje; refreshTotoaPrice
	 * null-checks it for that reason.
	 */
	private CommonOrderEditServiceFragment serviceFragment;
	/**
	 * Set by the delivery callback; while non-null, refreshTotoaPrice adds a "配送费" line using its
	 * post price.
	 */
	private CommonDeliveryTypeInfo invoiceInfo;
	/**
	 * Last total worked out by refreshTotoaPrice; doBudgeContral sends it as the budget amount, so
	 * it reflects the most recent refresh.
	 */
	private double totoalPrice;

	private void initBindFragment() {
		// The doSubmit callback builds the price detail dialog on first use and reuses it
		// afterwards, each time filling it with fresh data from HotelOrderEditLogic.
		hotelInfo = new HotelOrderInfoFragment(1, new HotelInter.HotelInflCallBack() {
			@Override
			public void callPhone() {}
			@Override
			public void doSubmit() {
				if (roomPriceInfoDialog == null) {
					roomPriceInfoDialog = new PriceInfoDialog(HotelOrderEditActivity.this);
					roomPriceInfoDialog.setTotalTitle("合计:");
				}
				roomPriceInfoDialog.showDialog(HotelOrderEditLogic.getOrderEditBootomPriceData(true));
			}
		});
		insuranceFragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
			// Saves the selection, reprices, then counts insured units as chosen count times
			// contacts for each type. For example, counts 1 and 2 with 3 contacts each give 3 + 6
			// = 9, which the coupon fragment uses.
			public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
				chooseInsuranceinsos = insuranceinsos;
				refreshTotoaPrice();
				int insuranceNumtalcount = 0;
				if(insuranceinsos != null && !insuranceinsos.isEmpty()){
					for (int i = 0; i < insuranceinsos.size(); i++) {
						CommonInsuranceTypeInfo commonInsuranceTypeInfo = insuranceinsos.get(i);
						int insurancechooseCount = commonInsuranceTypeInfo.getInsurancechooseCount();
						List<Contact> contactList = commonInsuranceTypeInfo.getContactList();
						insuranceNumtalcount = insuranceNumtalcount + (insurancechooseCount*(contactList == null?0:contactList.size()));
					}
				}
				centcouponsfragment.refreshInsurances(insuranceNumtalcount);
			}
		});
		Bundle hotelInfoBundle = new Bundle();
		hotelInfoBundle.putInt("MODEL", 1);
		hotelInfo.setArguments(hotelInfoBundle);
		personFragment = new HotelOrderEditPersonFragment();
		bottomFragment = new CommonBottomPriceFragment();
		bottomFragment.setUserPriceInfoDialog(true);
		bottomFragment.setIsshowtotalfuzero(false);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.replace(R.id.hotel_order_edit_hotle_info_layout, hotelInfo);
		trans.replace(R.id.hotel_order_edit_data_layout, personFragment);
		trans.replace(R.id.hotel_order_edit_time_layout, timeFragment);
		timeFragment.setInterface(timeCallBack);
		// 领取优惠券
		QueryUsableCouponsRequest couponsRequest = new QueryUsableCouponsRequest();
		couponsRequest.setCpbh("0300");
		couponsRequest.setCxrq(cacheData.getCheckInDay());
		Hotel chooseHotelCache = cacheData.getChooseHotelCache();
		String desCityId = cacheData.getCacheSearch().getDesCityId();
		couponsRequest.setCs1(desCityId);
		couponsRequest.setCs3(chooseHotelCache.getXj());
		couponsRequest.setCs4(chooseHotelCache.getJdid());
		Bundle couponsRequestbundle = new Bundle();
		couponsRequestbundle.putSerializable("QueryUsableCouponsRequest", couponsRequest);
		reveivecouponsFragment.setArguments(couponsRequestbundle);
		trans.replace(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral, reveivecouponsFragment);
		// 使用优惠券
		centcouponsfragment.setArguments(couponsRequestbundle);
		trans.replace(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral, centcouponsfragment);
		// The discount passed in by the callback is not used; refreshTotoaPrice works out coupon
		// amounts again from youhuiquandata.
		centcouponsfragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
			public void refreshData(ArrayList<MemberCentTicketListinfo> data, double couponsPrice, PriceInfo priceInfo) {
				youhuiquandata = data;
				refreshTotoaPrice();
			}
		});
		Hotel cacheData = HotelCache.getInstance().getChooseHotelCache();
		if (cacheData != null) {
			ArrayList<HotelRoom> rooms = cacheData.getChooseRms();
			if (rooms != null && !rooms.isEmpty()) {
				// Only the first rate plan of the first chosen room decides whether the service
				// fee and delivery sections appear.
				RoomRatePlan plan = rooms.get(0).getChoosedRp().get(0);
				// The service section is shown when Fwfje parses to a number above zero, e.g. "15"
				// shows it and "0" hides it.
				if (plan != null && StringUtils.isNotBlank(plan.getFwfje()) && Double.parseDouble(plan.getFwfje()) > 0) {
					serviceFragment = new CommonOrderEditServiceFragment();
					SetViewUtils.setVisible(service_layout, true);
					trans.replace(R.id.hotel_order_edit_service_layout, serviceFragment);
				}else {
					SetViewUtils.setVisible(service_layout, false);
				}
				// Zflx "1" turns on the delivery fragment (TYPE 2, SCENARIOS 2, plus the B2G
				// search type); other values hide the delivery layout.
				if ("1".equals(plan.getZflx())) {
					Bundle infoBundle = new Bundle();
					infoBundle.putInt("TYPE", 2);
					infoBundle.putInt("SCENARIOS", 2);
					if ("B2G".equals(VeApplication.getAppTravelType())){
						infoBundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
					}
					distributionInfoFragment.setArguments(infoBundle);
					distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
						@Override
						public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney,
								CommonDeliveryTypeInfo deliveryTypeInfo) {
							// When checked with a delivery type, it stores the type and writes
							// Fpdx in hotel form. When unchecked, it clears both. A check that
							// arrives with a null type changes nothing and does not reprice.
							if (hascheckedjourney) {
								if (deliveryTypeInfo != null) {
									invoiceInfo = deliveryTypeInfo;
									orderCreateRequest.setFpdx(deliveryTypeInfo.changeToHotel());
									refreshTotoaPrice();
								}
							} else {
								invoiceInfo = null;
								orderCreateRequest.setFpdx(null);
								refreshTotoaPrice();
							}
						}
					});
					trans.replace(R.id.hotel_order_edit_distribution_layout, distributionInfoFragment);
				}else{
					SetViewUtils.setVisible(distribution_layout, false);
				}
			}else{
				SetViewUtils.setVisible(distribution_layout, false);
			}
		}else{
			SetViewUtils.setVisible(service_layout, false);
		}
		Bundle insuranceBundle = new Bundle();
		insuranceBundle.putInt("TYPE", 2);
		insuranceFragment.setArguments(insuranceBundle);
		trans.replace(R.id.hotel_order_edit_insurancel_layout, insuranceFragment);
		// getIsWeiBei is called while the arguments are built, and it sets violation as a side
		// effect, so the following setWeibeishixiang(violation) call receives the description of
		// the first violating rate plan.
		if ("B2G".equals(VeApplication.getAppTravelType())){// B2G 行程信息
			SetViewUtils.setVisible(travel_layout, true);
			travleFragment = new CommonOrderEditTravelinfoFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("TYPE", 2);// 1 机票 2 酒店
			arguments.putInt("SEARCHTYPE", CacheB2GData.searchType);// CacheB2GData.searchType 差旅类型
			arguments.putBoolean("ISWEIBEI", getIsWeiBei());
			travleFragment.setWeibeishixiang(violation);
			travleFragment.setArguments(arguments);
			trans.replace(R.id.hotel_order_edit_travel_layout, travleFragment);
		}else{
			SetViewUtils.setVisible(travel_layout, false);
		}
		// 联系人（添加联系人）
		trans.replace(R.id.hotel_order_edit_contact_layout, contactFragment);

		// All replace calls share one transaction, and this single commit adds every fragment
		// together.
		trans.replace(R.id.hotel_order_edit_bottom_layout, bottomFragment).commit();
	}

	@ViewInject(R.id.hotel_order_edit_travel_layout)
	private LinearLayout travel_layout;
	@ViewInject(R.id.hotel_order_edit_distribution_layout)
	private LinearLayout distribution_layout;
	@ViewInject(R.id.hotel_order_edit_service_layout)
	private LinearLayout service_layout;
	@ViewInject(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral)
	LinearLayout membercentcouponsfragmentlineral;
	@ViewInject(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral)
	LinearLayout membercentreceivecouponsfragmentlineral;
	/**
	 * Holds the bottom bar's title, submit button, click listener and formatted total;
	 * refreshTotoaPrice pushes it to bottomFragment.
	 */
	private BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
	/**
	 * Built up over the screen's life: base fields from the cache, Fpdx from delivery,
	 * time/contact/insurance on submit, violation data, Vip_tssp from budget control, and guests
	 * in hotelBook.
	 */
	private HotelOrderCreateRequest orderCreateRequest = new HotelOrderCreateRequest();

	/**
	 * Combines the chosen rate plans of all rooms into one list in room order, then asks whether a
	 * guarantee is needed for the new arrival time; a null arrival time does nothing.
	 */
	public HotelInter.HotelOrderArriveTimeCallBack timeCallBack = new HotelInter.HotelOrderArriveTimeCallBack() {
		public void refreshArrive(ArriveTime arriveTime) {
			if (arriveTime != null) {
				ArrayList<RoomRatePlan> choosedRps = new ArrayList<RoomRatePlan>();
				ArrayList<HotelRoom> chooseData = cacheData.getChooseHotelCache().getChooseRms();
				if (chooseData != null && !chooseData.isEmpty()) {
					for (int i = 0; i < chooseData.size(); i++) {
						HotelRoom hotelRoom = chooseData.get(i);
						ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
						if (choosedRp != null && !choosedRp.isEmpty()) {
							choosedRps.addAll(choosedRp);
						}
					}
				}
				HotelOrderEditLogic.doValideVouchRequest(false, HotelOrderEditActivity.this, arriveTime, new HotelInter.HotelVailCallBack() {
					// Only the B2G callback acts on the response; the B2C callback is empty.
					public void B2CExecut(boolean success, ValideVouchResponse response) {}

					@Override
					public void B2GExecut(boolean success, ValideVouchResponse response) {
						if (response != null) {
							boolean success2 = response.isSuccess();
							ArrayList<ValideVouchRoomInfo> fjjh = response.getFjjh();
							if (success2 && fjjh != null && !fjjh.isEmpty()) {
								// Response entries are matched to the combined plans by index.
								// With 3 plans and 2 entries, the get for the third plan throws,
								// and the catch marks it as needing no guarantee.
								for (int i = 0; i < choosedRps.size(); i++) {
									RoomRatePlan roomRatePlan = choosedRps.get(i);
									try {
										ValideVouchRoomInfo valideVouchRoomInfo = fjjh.get(i);
										String sfdb = valideVouchRoomInfo.getSfdb();
										// Sfdb "1" marks the plan as needing a guarantee and uses
										// Dbgz as its description; any other value clears both.
										if ("1".equals(sfdb)) {
											roomRatePlan.setIsneeddanbao(true);
											roomRatePlan.setDbsm(valideVouchRoomInfo.getDbgz());
										} else {
											roomRatePlan.setIsneeddanbao(false);
											roomRatePlan.setDbsm("");
										}
									} catch (Exception e) {
										roomRatePlan.setIsneeddanbao(false);
										roomRatePlan.setDbsm("");
									}
								}
								// Redraws the guest view only when the response succeeded with a
								// non-empty list.
								personFragment.refreshRoomAndPersonView(cacheData.getChooseHotelCache().getChooseRms());
							}
						}
					}
				});
			}
		}
	};
	/**
	 * Created on first use in hotelInfo's doSubmit callback.
	 */
	private PriceInfoDialog roomPriceInfoDialog;
	// 保险set
	private ArrayList<CommonInsuranceTypeInfo> chooseInsuranceinsos;
	public ArrayList<MemberCentTicketListinfo> youhuiquandata;

	/**
	 * Makes one Hotel_BxInfo per pair of insurance type and contact, e.g. 2 types × 3 contacts
	 * gives 6 entries, and replaces any earlier Bxjh list. Null types are skipped.
	 */
	private void formatInsuranceRequest(ArrayList<CommonInsuranceTypeInfo> insuranceinsos, HotelOrderCreateRequest orderCreateRequest) {
		ArrayList<Hotel_BxInfo> bxjh = new ArrayList<Hotel_BxInfo>();
		for (CommonInsuranceTypeInfo item : insuranceinsos) {
			if (item != null) {
				List<Contact> contacts = item.getContactList();
				for (Contact contact : contacts) {
					Hotel_BxInfo insurance = new Hotel_BxInfo();
					insurance.setBxlx(item.getBxbh());
					insurance.setBxName(item.getBxmc());
					insurance.setBxfs(String.valueOf(item.getInsurancechooseCount()));
					insurance.setCjr(contact.getName());
					insurance.setCjrid(contact.getEmpId());
					insurance.setSjrdh(contact.getPhone());
					// 性别 出生日期
					insurance.setXb(contact.getSex());
					insurance.setCsrq(contact.getBirthday());
					// ID type and number are set only when getShowZjdx returns a document;
					// otherwise they stay unset.
					ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
					if (zjdx != null) {
						insurance.setZjlx(zjdx.getZjlx());
						insurance.setZjhm(zjdx.getZjhm());
					}
					bxjh.add(insurance);
				}
			}
		}
		orderCreateRequest.setBxjh(bxjh);
	}

	private void formatBottomPriceInfo() {
		bottomPriceInfo.setTitle("订单合计");
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		buttons.add(new GroupButton.ButtonConfig("提交订单"));
		bottomPriceInfo.setButtons(buttons);
		// The click is matched by button title, so this literal must stay equal to the one given
		// to the ButtonConfig above.
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			public void onClick(View v, GroupButton.ButtonConfig config) {
				if ("提交订单".equals(config.getTitle())) {
					// Guests are checked first and then contacts; if either check fails, the
					// method returns without changing the request.
					if (personFragment.checkInput()) {// 入住人
						if(contactFragment.checkInput(true)){// 联系人
							timeFragment.formatRequestData(orderCreateRequest);//零售时间，B2G+B2C 都要显示
							LinkInfo linkInfo = contactFragment.getLinkInfo();
							// Contact fields replace the login-member values from
							// formatOrderRequestByCache only when they are non-blank.
							if (StringUtils.isNotBlank(linkInfo.getLinker())) {
								orderCreateRequest.setLxrxm(linkInfo.getLinker());
							}
							if (StringUtils.isNotBlank(linkInfo.getLinkTel())) {
								orderCreateRequest.setSj(linkInfo.getLinkTel());
							}
							if (StringUtils.isNotBlank(linkInfo.getEmail())) {
								orderCreateRequest.setEmail(linkInfo.getEmail());
							}
							if (chooseInsuranceinsos != null && !chooseInsuranceinsos.isEmpty()) {//保险
								formatInsuranceRequest(chooseInsuranceinsos, orderCreateRequest);
							}
							if ("B2G".equals(VeApplication.getAppTravelType())) {//行程信息
								ArrayList<Contact> allcontactlist = personFragment.getAllChoosePerson();
								// A null result means the travel info is complete and the flow
								// goes on to the travel-standard check. Type 0 opens the
								// supplement screen, and other types stop here.
								BookOrderTravelInfoIsCompleteResault bookOrderTravelInfoIsCompleteResault = CommonlyLogic.booleanBookOrderIsComplete(2, // 酒店
										allcontactlist, CacheB2GData.getSearchType(), travleFragment.getCurrentTravelInfo(), HotelOrderEditActivity.this, getIsWeiBei());
								if (bookOrderTravelInfoIsCompleteResault == null) {
									doCheckAgainTravelStandard();
								} else {
									int type = bookOrderTravelInfoIsCompleteResault.getType();
									if (type == 0) {
										travleFragment.toTravelInfoSupplementActivity();
									}
								}

							} else if ("B2C".equals(VeApplication.getAppTravelType())) {
								// B2C skips the travel-info and travel-standard checks.
								doBudgeContral();
							}
						}
					}

				}
			}
		});
	}

	/**
	 * Fills the fields known before any input: travel type in B2G, then hotel id, dates, Xyid and
	 * the login member's name, phone and email. With no chosen hotel, only the travel type is set.
	 */
	private void formatOrderRequestByCache() {
		Hotel hotel = cacheData.getChooseHotelCache();
		// B2G 差旅类型
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			orderCreateRequest.setCllx(String.valueOf(CacheB2GData.getSearchType()));
		}
		if (hotel != null) {
			orderCreateRequest.setJdid(hotel.getJdid());// 酒店ID
			orderCreateRequest.setRzrq(cacheData.getCheckInDay());
			orderCreateRequest.setLdrq(cacheData.getCheckOutDay());
			orderCreateRequest.setXyid(hotel.getXyid());
			LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
			if (loginResponse != null) {
				orderCreateRequest.setLxrxm(loginResponse.getXm());
				orderCreateRequest.setSj(loginResponse.getSjh());
				orderCreateRequest.setEmail(loginResponse.getEmail());
			}
		}

	}

	/**
	 * Rebuilds every price line from the base data on each call, so repeated calls do not add
	 * lines twice.
	 */
	public void refreshTotoaPrice() {//计算最终价格
		if (bottomPriceInfo != null) {
			ArrayList<PriceInfo> prices = HotelOrderEditLogic.getOrderEditBootomPriceData();
			ArrayList<PriceItem> dispatchItems = new ArrayList<PriceItem>();
			// 优惠券使用
			double cpyouhuijine = 0;
			if (prices != null && !prices.isEmpty()) {
				for (int i = 0; i < prices.size(); i++) {
					PriceInfo priceInfo = prices.get(i);
					String name = priceInfo.getName();
					// The coupon discount on the room fee uses the first "房费" line only, with
					// coupon type "1"; dispatchItems collects the coupon items used.
					if ("房费".equals(name)) {
						double totoalPrice = priceInfo.getTotoalPrice();
						cpyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, totoalPrice, "1", dispatchItems);
						break;
					}
				}
			}
			double bxyouhuijine = 0;// 保险优惠金额
			if (chooseInsuranceinsos != null && !chooseInsuranceinsos.isEmpty()) {
				boolean hasInsuran = false;
				for (CommonInsuranceTypeInfo item : chooseInsuranceinsos) {
					if (item != null) {
						// The insurance line and its type "2" discount are added only when at
						// least one type actually has a choice.
						if (item.haseChooseInsurance()) {
							hasInsuran = true;
							break;
						}
					}
				}

				if (hasInsuran) {
					PriceInfo insurancePrice = HotelOrderEditLogic.getInsurancePriceInfo(chooseInsuranceinsos);
					prices.add(insurancePrice);
					bxyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, insurancePrice.getTotoalPrice(), "2", dispatchItems);
				}

			}

			if (invoiceInfo != null) {
				PriceInfo invoicePrice = new PriceInfo();// 配送费
				invoicePrice.setName("配送费");
				invoicePrice.setTotoalPrice(invoiceInfo.getPostPrice());
				prices.add(invoicePrice);
			}

			// Both discounts make up one negative "优惠券" line. For example, 30 + 20 gives -50, with
			// the gathered coupon items attached.
			double add = Arith.add(cpyouhuijine, bxyouhuijine);// 优惠券金额计算
			if (add != 0) {
				PriceInfo priceInfo = new PriceInfo();
				priceInfo.setName("优惠券");
				priceInfo.setTotoalPrice(-add);
				priceInfo.setFjjh(dispatchItems);
				prices.add(priceInfo);
			}
			bottomFragment.refreshPriceData(prices);
			bottomPriceInfo.setIsviewheightmatch_parent(true);
			// Refreshed with each repricing so the service fee section stays current.
			if(serviceFragment!=null){
				serviceFragment.refreshServices();
			}
			//计算最后合计
			totoalPrice = 0;
			Iterator<PriceInfo> iterator = prices.iterator();
			while (iterator.hasNext()) {// 计算合计价格
				PriceInfo next = iterator.next();
				if (next != null && !"优惠券".equals(next.getName())) {
					totoalPrice = Arith.add(totoalPrice, next.getTotoalPrice());
				}
			}
			// The coupon line is left out of the sum above, so the coupon total is taken off once
			// here; the result is floored at 0. Example: room 300, coupon 50, giving a sum of 300
			// and then 250.
			if (add > 0) {
				double sub = Arith.sub(totoalPrice, add);
				if (sub > 0) {
					totoalPrice = sub;
				} else {
					totoalPrice = 0;
				}

			}
			// Clamps any negative sum to zero, including the case where no coupon applies.
			if (totoalPrice < 0) {
				totoalPrice = 0;
			}
			bottomPriceInfo.setPrice(FormatUtils.formatPrice(totoalPrice));
			bottomFragment.refreshBootomPriceViewShow(bottomPriceInfo);
		}
	}

	/**
	 * Public hook that shows the given text in the prompt TextView.
	 */
	public void refreshPromot(String pormot){
		SetViewUtils.setView(promot_tv,pormot);
	}

	/**
	 * Acts only for B2G with search type 1, when isChange is true and CacheB2GData reports the
	 * violation mark should show. It resets the guest fragment's change flags before the request
	 * goes out.
	 */
	public void refreshTravelStandar(boolean isShowDialog,boolean isChange) {
		if ("B2G".equals(apptraveltype) && 1 == CacheB2GData.getSearchType() && isChange) {
			boolean booleanIsShowWeiImg = CacheB2GData.booleanIsShowWeiImg();
			if(!booleanIsShowWeiImg){
				return;
			}
			personFragment.isChagePerson = false;
			personFragment.isChagneRoom = false;
			HotelOrderEditLogic.doCheckAgainTravelStandardRequest(HotelOrderEditActivity.this, isShowDialog, new HotelInter.CheckAgainTravelStandardCallBack() {
				@Override
				public void execut(boolean isViolation, ArrayList<AgainStandardHotel> wbjh) {
					// Saved for doCheckAgainTravelStandard at submit. The travel fragment shows
					// the first entry's Clbz when there is a violation, or an empty string
					// otherwise.
					againStandardHotels = wbjh;
					personFragment.refreshRoomAndPersonView(HotelCache.getInstance().getChooseHotelCache().getChooseRms());
					if (isViolation) {
						travleFragment.setIswebei(isViolation);
						AgainStandardHotel againStandard = wbjh.get(0);
						travleFragment.setWeibeishixiang(againStandard.getClbz());
					} else {
						travleFragment.setIswebei(isViolation);
						travleFragment.setWeibeishixiang("");
					}
				}
			});
		}

	}

	/**
	 * Null until refreshTravelStandar gets a result; null or empty lets booking go ahead without
	 * the violation prompt.
	 */
	ArrayList<AgainStandardHotel> againStandardHotels;

	protected void doCheckAgainTravelStandard() {
		if ("B2G".equals(apptraveltype) && 1 == CacheB2GData.getSearchType()) {
			if(againStandardHotels!=null && !againStandardHotels.isEmpty()){
				boolean isCanBook = true;
				StringBuilder wbsx = new StringBuilder();
				StringBuilder wbrxm = new StringBuilder();
				ArrayList<AgainStandardHotel> unBooks = new ArrayList<AgainStandardHotel>();
				for (AgainStandardHotel item : againStandardHotels) {
					if(item!=null){
						if(StringUtils.isNotBlank(item.getClbz())){
							// Each Clbz is added once; the check is by substring, so a reason
							// already contained in the text is skipped.
							if(wbsx.toString().indexOf(item.getClbz())==-1){
								wbsx.append(item.getClbz());
							}
						}
						wbrxm.append(StringUtils.isNotBlank(item.getRzrxm())?item.getRzrxm()+",":"");
						// Gkfs "2" entries block booking. For example, entries A (Gkfs "1") and B
						// (Gkfs "2") lead to a toast naming only B instead of the confirm dialog.
						if("2".equals(item.getGkfs())){
							unBooks.add(item);
						}
					}
				}
				if(unBooks.isEmpty()){
					wbsx.append("，请确认是否继续预订！");
				}
				if(!unBooks.isEmpty()){
					isCanBook = false;
					wbrxm = new StringBuilder();
					for (AgainStandardHotel item : unBooks) {
						wbrxm.append(item.getRzrxm()+",");
					}
					wbsx.append(",公司管控制度为违背差旅标准不允许预订，请重新选择房间.");
				}
				if(isCanBook){
					// When nothing blocks booking, the guest names and reasons are shown, and only
					// the confirm button goes on to hotelBookB2G.
					HotelLogic.callSimplePormoDialog(this, "违背提示", wbrxm.toString()+"本次预订违背了"+wbsx.toString(), "取消", "确定", new HotelInter.SimpleDialogCallBack() {
						@Override
						public void execut(CustomDialog dialog) {
							hotelBookB2G();
							dialog.dismiss();
						}
					});
				}else{
					ToastUtils.Toast_default(wbrxm.toString()+"本次预订违背了"+wbsx.toString());
				}
			}else{
				hotelBookB2G();
			}
		} else {
			hotelBookB2G();
		}
	}

	/**
	 * 预算控制
	 */
	private void doBudgeContral() {
		
		// The budget request is sent only for B2G with search type 1; all other cases book at
		// once.
		if ("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1) {
			CommonBudgetControlRequest contralRequest = new CommonBudgetControlRequest();
			CommonTravelInfo currentTravelInfo = travleFragment.getCurrentTravelInfo();
			if(currentTravelInfo!=null){
				contralRequest.setCcsqdh(currentTravelInfo.getApn());
				contralRequest.setXmid(currentTravelInfo.getPid());
			}
			LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
			if (vipMember != null) {
				contralRequest.setYdrid(vipMember.getClkid());
			}
			// Sends the latest total from refreshTotoaPrice through String.valueOf, e.g. 250
			// becomes "250.0".
			contralRequest.setYsje(String.valueOf(totoalPrice));
			contralRequest.setCpbh("0300");
			contralRequest.setDdlb("2");
			contralRequest.setCzly("1");
			contralRequest.setDdlx("03001");
			List<CommonBudgetControlinfo> rylist = new ArrayList<CommonBudgetControlinfo>();
			// Adds one budget entry for each chosen guest, carrying employee id, name and Cct.
			ArrayList<Contact> allChoosePerson = HotelOrderEditLogic.getAllChoosePerson();
			for (int i = 0; i < allChoosePerson.size(); i++) {
				Contact contact = allChoosePerson.get(i);
				CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
				controlinfo.setClkid(contact.getEmpId());
				controlinfo.setXm(contact.getName());
				controlinfo.setCbzxid(contact.getCct());
				ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if (showZjdx != null) {
					String zjhm = showZjdx.getZjhm();
					String zjlx = showZjdx.getZjlx();
				}
				rylist.add(controlinfo);
			}
			contralRequest.setRylist(rylist);
			CommonlyLogic.budgetControl(this, contralRequest, new CommonBudgetControlInter() {

				@Override
				public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
					// Booking continues only when yzjg is true. Vip_tssp gets a fixed code when
					// sfZzyd is true; otherwise it is "1" if sfzxzf is true and an empty string if
					// not.
					if (yzjg) {
						if (sfZzyd) {
							orderCreateRequest.setVip_tssp("31205001");
						} else {
							orderCreateRequest.setVip_tssp(sfzxzf ? "1" : "");
						}
						// 预算控制通过
						hotelBook();
					}
				}
			});
		} else {
			hotelBook();
		}
	}

	/**
	 * For search type 1, violation data from the current travel info is written to the request
	 * before budget control.
	 */
	private void hotelBookB2G() {// 差旅酒店
		if (1 == CacheB2GData.getSearchType()) {
			CommonTravelInfo currentTravelInfo = travleFragment.getCurrentTravelInfo();
			HotelOrderEditLogic.formatViolationData(orderCreateRequest, currentTravelInfo);
		}
		doBudgeContral();
	}
	/**
	 * Sends the current guest list to the insurance fragment and the guest count to the coupon
	 * fragment; a null list counts as 0.
	 */
	public void refreuInsurancePerson(){
		ArrayList<Contact> allChoosePerson = HotelOrderEditLogic.getAllChoosePerson();
		if(insuranceFragment!=null){
			insuranceFragment.refreshContacts(allChoosePerson);
		}
		if(centcouponsfragment!=null){
			centcouponsfragment.refreshContacts(allChoosePerson==null?0:allChoosePerson.size());
		}
	}
	
	/**
	 * Only written by getIsWeiBei when it finds a violating plan; otherwise it keeps its earlier
	 * value.
	 */
	private String violation;
	/**
	 * Goes through rooms and their plans in order and returns true at the first plan that
	 * violates, keeping its Wbms.
	 */
	private boolean getIsWeiBei(){
		boolean isweibei = false;
		Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
		if(hotel!=null){
			ArrayList<HotelRoom> chooseData = hotel.getChooseRms();
			if(chooseData!=null && !chooseData.isEmpty()){
				for (int i = 0; i < chooseData.size(); i++) {
					HotelRoom hotelRoom = chooseData.get(i);
					if(hotelRoom!=null){
						ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
						if(choosedRp!=null && !choosedRp.isEmpty()){
							for (int j = 0; j < choosedRp.size(); j++) {
								RoomRatePlan roomRatePlan = choosedRp.get(j);
								boolean booleanIsWeibei = roomRatePlan.booleanIsWeibei();
								if(booleanIsWeibei){
									isweibei = true;
									violation = roomRatePlan.getWbms();
									return isweibei;
								}
							}
						}
					}
				}
			}
		}
		return isweibei;
	}

	private void hotelBook() {
		// Guests and insurance are written into the request last, just before it is sent.
		personFragment.formatPersonRequestData(orderCreateRequest, chooseInsuranceinsos);
		HotelOrderEditLogic.orderCreate(this, orderCreateRequest, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {}
			@Override
			public String onSuccess(String result) {
				HotelOrderCreateResponse parseJson = PraseUtils.parseJson(result, HotelOrderCreateResponse.class);
				// Success needs a successful response, a non-empty Ddjh and a non-blank Ddbh on
				// its first entry; every other case shows Rtp as a toast and keeps the screen
				// open.
				if (parseJson.isSuccess()) {
					ArrayList<HotelOrderCreateInfo> ods = parseJson.getDdjh();
					if (ods != null && !ods.isEmpty()) {
						HotelOrderCreateInfo orderCreateInfo = ods.get(0);
						if (StringUtils.isNotBlank(orderCreateInfo.getDdbh())) {
							Intent intent = new Intent(HotelOrderEditActivity.this, HotelOrderSuccessActivity.class);
							intent.putExtra("ORDER_NUMBER", orderCreateInfo.getDdbh());
							intent.putExtra("BOOK_SUCCESS", true);
							startActivity(intent);
							// After the success screen starts, the hotel cache is cleared and the
							// order activities are closed, so a later booking starts with an empty
							// cache.
							HotelCache.getInstance().cleanAllData();
							VeApplication.clean_acitivitys(HotelOrderEditActivity.class);
							HotelOrderEditActivity.this.finish();
						} else {
							ToastUtils.Toast_default(parseJson.getRtp());
						}
					} else {
						ToastUtils.Toast_default(parseJson.getRtp());
					}
				} else {
					ToastUtils.Toast_default(parseJson.getRtp());
				}
				return null;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so leaving always goes through the confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void doBack() {
		// Confirming only closes this screen; unlike a successful booking, the hotel cache is not
		// cleared.
		HotelLogic.callSimplePormoDialog(this, "您的订单尚未完成，是否确定要离开当前页面？", "确定", new HotelInter.SimpleDialogCallBack() {
			@Override
			public void execut(CustomDialog dialog) {
				dialog.dismiss();
				HotelOrderEditActivity.this.finish();
			}
		});
	}

}
