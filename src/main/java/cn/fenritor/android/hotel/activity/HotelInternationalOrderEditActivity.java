/*
 * Drives the order-entry screen for an international hotel booking. It lays out hotel, guest,
 * notice, booking-notes, special-request, coupon, contact, delivery and service fragments, keeps a
 * running order total, and submits the order. The HotelOrderCreateRequest is seeded from
 * HotelCache and the logged-in member during widget setup, then topped up at submit time from the
 * contact and special-request fragments. Submitting validates input, runs a budget check for B2G
 * trips with search type 1, calls a price confirmation service, and then calls hotelBook, which
 * adds guest data and creates the order. Coupon and delivery callbacks call refreshTotoaPrice,
 * whose total feeds the bottom bar, the budget amount and the price comparison.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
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
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.CGxdqrfxlbJgjhinfo;
import cn.fenritor.android.hotel.entity.CGxdqrfxlbinfo;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.Hotel_BxInfo;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.fragment.HotelOrderEditTsYqFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderInternationalEditPersonFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderInternationalInfoFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderInternationalNoticeInfoFragment;
import cn.fenritor.android.hotel.fragment.HotelYdxzInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderEditLogic;
import cn.fenritor.android.hotel.request.CGxdqrRequest;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.response.CGxdqrResponse;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.hotel.response.HotelOrderCreateResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PriceInfoDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.member.logic.YouhuiJineLogic;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen whose layout comes from the xUtils ContentView annotation; the ViewInject fields are
 * bound from that layout, and the fragments share state with this screen through callbacks and the
 * HotelCache singleton.
 */
@ContentView(R.layout.hotel_order_internationaledit_layout)
public class HotelInternationalOrderEditActivity extends BaseActivity {

	/**
	 * 顶部标题栏
	 */
	@ViewInject(R.id.hotel_order_edit_topview)
	private TopView				topview;
	/**
	 * 酒店信息Fragment
	 */
	private HotelOrderInternationalInfoFragment hotelInfo;
	/**
	 * 入住人信息Fragment
	 */
	private HotelOrderInternationalEditPersonFragment personFragment;

	/**
	 * 合计价格界面Fragment
	 */
	private CommonBottomPriceFragment		bottomFragment;

	/**
	 * bottomView配置实例
	 */
	private BottomPriceInfo					bottomPriceInfo	= new BottomPriceInfo();

	/**
	 * 订单创建请求
	 */
	private HotelOrderCreateRequest			orderCreateRequest	= new HotelOrderCreateRequest();

	/**
	 * 配送信息
	 */
	private CommonDeliveryTypeInfo invoiceInfo;
	/**
	 * Created with the field but added to the page only when the chosen rate plan's zflx is "1";
	 * its callback is the only code here that sets invoiceInfo and the request's fpdx.
	 */
	private CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();	
	/**
	 * 订单编辑服务Fragment
	 */
	private CommonOrderEditServiceFragment serviceFragment;
	/**
	 * 下单价格对话框
	 */
	private PriceInfoDialog roomPriceInfoDialog;
	
	
	/**
	 * Insurance selections. When non-empty, submit turns them into bxjh entries, and
	 * refreshTotoaPrice adds an insurance price line if any item reports a chosen insurance.
	 */
	private ArrayList<CommonInsuranceTypeInfo> chooseInsuranceinsos;
	
	/**
	 * 合计
	 */
	private double totoalPrice;
	
	/**
	 * 联系人
	 */
	private ContactFragment	contactFragment	= new ContactFragment();


	/**
	 * 违背规定
	 */
	private String violation;
	/**
	 * Hotels that break travel standards, read by doCheckAgainTravelStandard to build its warning;
	 * entries whose gkfs is "2" block the booking.
	 */
	ArrayList<AgainStandardHotel> againStandardHotels;
	
	
	
	/**
	 * 酒店数据缓存类
	 */
	private HotelCache				cacheData		= HotelCache.getInstance();

	/**
	 * 酒店预定须知
	 */
	private HotelYdxzInfoFragment ydxzInfoFragment = new HotelYdxzInfoFragment();
	/**
	 * Container for the booking-notes fragment, which initBindFragment fills with titled notice
	 * entries.
	 */
	@ViewInject(R.id.hotel_order_edit_ydxz)
	LinearLayout edit_ydxzlineral;
	/**
	 * 特殊要求
	 */
	private HotelOrderEditTsYqFragment tsYqFragment = new HotelOrderEditTsYqFragment();
	/**
	 * 配送提示Layout
	 */
	@ViewInject(R.id.hotel_order_edit_distribution_layout)
	private LinearLayout distribution_layout;
	/**
	 * 服务
	 */
	@ViewInject(R.id.hotel_order_edit_service_layout)
	private LinearLayout service_layout;
	/**
	 * 差旅提示
	 */
	@ViewInject(R.id.hotel_order_edit_travel_layout)
	private LinearLayout travel_layout;

	/**
	 * 优惠文本
	 */
	@ViewInject(R.id.hotel_order_edit_promot_tv)
	private TextView				promot_tv;
	/**
	 * Container that receives the noticehotelInfo fragment.
	 */
	@ViewInject(R.id.hotel_order_edit_hotle_noticeinfo_layout)
	LinearLayout noticeinfo_layout;
	/**
	 * 酒店通知信息Fragment
	 */
	private HotelOrderInternationalNoticeInfoFragment noticehotelInfo;
	/**
	 * Sets up the bottom bar and seeds the order request from the cache before the fragments are
	 * added. The title shows the chosen hotel's jdzwmc and keeps its default when no hotel is
	 * cached.
	 */
	@Override
	public void initWidget() {
		formatBottomPriceInfo();
		formatOrderRequestByCache();		
		initBindFragment();

		Hotel data = cacheData.getChooseHotelCache();
		if (data != null) {
			topview.setTitle(data.getJdzwmc());
		}

		// The top bar's back button and the hardware back key (onKeyDown) both go through doBack,
		// which asks for confirmation before finishing.
		topview.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				doBack();
			}
		});

		// Swipe-back is turned off, so the page is left only through the back paths that show the
		// confirmation.
		setSwipeBackEnable(false);
	}



	/**
	 * Creates the fragments and queues each replace on one FragmentTransaction that is committed
	 * only at the end. Which optional sections appear depends on the first chosen room's first
	 * rate plan.
	 */
	private void initBindFragment() {

		// The submit callback creates a single PriceInfoDialog on first use and reuses it, each
		// time showing the price breakdown from HotelOrderEditLogic.
		hotelInfo = new HotelOrderInternationalInfoFragment(1, new HotelInter.HotelInflCallBack() {

			@Override
			public void doSubmit() {
				if (roomPriceInfoDialog == null) {
					roomPriceInfoDialog = new PriceInfoDialog(HotelInternationalOrderEditActivity.this);
					roomPriceInfoDialog.setTotalTitle("合计:");
				}
				roomPriceInfoDialog.showDialog(HotelOrderEditLogic.getOrderEditBootomPriceData(true));
			}
			@Override
			public void callPhone() {
			}

		});

		// Mode 1 goes to the hotel fragment twice: as the constructor argument and as the MODEL
		// bundle argument.
		Bundle hotelInfoBundle = new Bundle();
		hotelInfoBundle.putInt("MODEL", 1);
		hotelInfo.setArguments(hotelInfoBundle);
		personFragment = new HotelOrderInternationalEditPersonFragment();
		bottomFragment = new CommonBottomPriceFragment();
		bottomFragment.setUserPriceInfoDialog(true);
		bottomFragment.setIsshowtotalfuzero(false);
		noticehotelInfo = new HotelOrderInternationalNoticeInfoFragment();
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		beginTransaction.replace(R.id.hotel_order_edit_hotle_info_layout, hotelInfo);
		beginTransaction.replace(R.id.hotel_order_edit_hotle_noticeinfo_layout, noticehotelInfo);
		beginTransaction.replace(R.id.hotel_order_edit_data_layout, personFragment);
		beginTransaction.replace(R.id.hotel_order_edit_ydxz, ydxzInfoFragment);
		beginTransaction.replace(R.id.hotel_order_edit_tsyq_layout, tsYqFragment);
		//优惠券查询条件
		QueryUsableCouponsRequest couponsRequest = new QueryUsableCouponsRequest();
		// Coupons are queried with product code 0300 (the same code the budget request sends) for
		// the check-in date and destination city, plus the hotel's xj and jdid when a hotel is
		// cached.
		couponsRequest.setCpbh("0300");
		couponsRequest.setCxrq(cacheData.getCheckInDay());
		Hotel hotel = cacheData.getChooseHotelCache();
		String desCityId = cacheData.getCacheSearch().getDesCityId();
		couponsRequest.setCs1(desCityId);
		if(hotel != null){
			couponsRequest.setCs3(hotel.getXj());
			couponsRequest.setCs4(hotel.getJdid());
		}
		// Both coupon fragments receive the same Bundle, so they query with identical conditions.
		Bundle couponsRequestbundle = new Bundle();
		couponsRequestbundle.putSerializable("QueryUsableCouponsRequest", couponsRequest);
		reveivecouponsFragment.setArguments(couponsRequestbundle);
		beginTransaction.replace(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral, reveivecouponsFragment);
		centcouponsfragment.setArguments(couponsRequestbundle);
		beginTransaction.replace(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral, centcouponsfragment);
		// Choosing coupons stores the list in youhuiquandata and recomputes the total. The
		// discount is then derived again by YouhuiJineLogic rather than taken from couponsPrice.
		centcouponsfragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
			
			@Override
			public void refreshData(ArrayList<MemberCentTicketListinfo> data, double couponsPrice, PriceInfo couponsPriceInfo) {
				youhuiquandata = data;
				refreshTotoaPrice();
			}
		});
		// This local cacheData shadows the HotelCache field of the same name for the rest of the
		// method, so later cacheData calls here act on the chosen Hotel.
		Hotel cacheData = HotelCache.getInstance().getChooseHotelCache();
		if(cacheData != null){
			ArrayList<HotelRoom> choosedata = cacheData.getChooseRms();
			if(choosedata != null && !choosedata.isEmpty()){
				HotelRoom hotelRoom = choosedata.get(0);
				RoomRatePlan chooseRatePlan = hotelRoom.getChoosedRp().get(0);
				// The service section appears only when the plan's fwfje parses to a positive
				// number: "15" shows it, while "0" or blank hides it. serviceFragment then stays
				// null, which refreshTotoaPrice checks.
				if(chooseRatePlan != null && StringUtils.isNotBlank(chooseRatePlan.getFwfje()) && Double.parseDouble(chooseRatePlan.getFwfje())>0){
					serviceFragment = new CommonOrderEditServiceFragment();
					SetViewUtils.setVisible(service_layout, true);
					beginTransaction.replace(R.id.hotel_order_edit_service_layout, serviceFragment);
				}else{
					SetViewUtils.setVisible(service_layout, false);
				}

				// The delivery section appears only for zflx "1"; B2G builds also pass the current
				// search type to it.
				if("1".equals(chooseRatePlan.getZflx())){
					Bundle infoBundle = new Bundle();
					infoBundle.putInt("TYPE", 2);
					infoBundle.putInt("SCENARIOS", 2);
					if("B2G".equals(VeApplication.getAppTravelType())){
						infoBundle.putInt("SEARCHTYPE",CacheB2GData.searchType);
					}
					distributionInfoFragment.setArguments(infoBundle);
					CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface commonDeliverinfoInterface = new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
						
						@Override
						public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney,
								CommonDeliveryTypeInfo deliveryTypeInfo) {
							// Checking delivery stores the chosen type and its hotel form as fpdx,
							// and unchecking clears both. Each change re-runs the total so the
							// delivery fee line appears or disappears; a checked state with a null
							// type changes nothing.
							if(hascheckedjourney){
								if(deliveryTypeInfo != null){
									invoiceInfo = deliveryTypeInfo;
									orderCreateRequest.setFpdx(deliveryTypeInfo.changeToHotel());
									refreshTotoaPrice();
								}
							}else{
								invoiceInfo = null;
								orderCreateRequest.setFpdx(null);
								refreshTotoaPrice();
							}
						}
					};
					distributionInfoFragment.setCommonDeliverinfoInterface(commonDeliverinfoInterface);
					beginTransaction.replace(R.id.hotel_order_edit_distribution_layout, distributionInfoFragment);
				}else{
					SetViewUtils.setVisible(distribution_layout, false);
				}
				// Booking notes follow a fixed order. The fixed tips entry always comes first,
				// then cancellation rules, child policy, guest notes, breakfast notes and offers,
				// each added only when its text is non-empty.
				List<FlightDialogNoticeInfo> ydxzInfos = new ArrayList<FlightDialogNoticeInfo>();

				FlightDialogNoticeInfo wxtsinfo = new FlightDialogNoticeInfo();
				wxtsinfo.setTitle("温馨提示");
				wxtsinfo.setContent("1、请于页面展示酒店最晚入住时间前办理入住，无展示规定最晚入住时间时，请于首晚22点前办理入住如无法按规定时间入住，请提前告知，否则酒店有可能按照no show取消订单，服务商将不作退款及赔偿\n2、订单价格已含房费及一般税费，不包含城市税（欧洲）、度假村费、设施费（北美）、市政费（迪拜）、旅游税（马来西亚）等酒店向客人另行征收的费用；客人在酒店产生的额外消费、增项服务费、违规罚款等一切费用，需客人跟酒店另行结算\n3、少数酒店不允许儿童/未成年人入住，或需加收费用如您有未成年人同行，请自己关注酒店的儿童政策");
				ydxzInfos.add(wxtsinfo);
				String qxgz = chooseRatePlan.getQxgz();//取消规则
				if(!TextUtils.isEmpty(qxgz)){
					FlightDialogNoticeInfo qxgzinfo = new FlightDialogNoticeInfo();
					qxgzinfo.setTitle("取消规则说明");
					qxgzinfo.setContent(qxgz);
					ydxzInfos.add(qxgzinfo);
				}
				// Child policy comes from the cached hotel-info response rather than the rate
				// plan, and it is skipped when that response is absent.
				HotelInfoResponse hotelinfo = cacheData.getHotelinforesonse();
				if(hotelinfo != null){
					String etzczw = hotelinfo.getEtzczw();
					if(!TextUtils.isEmpty(etzczw)){
						FlightDialogNoticeInfo etzczwinfo = new FlightDialogNoticeInfo();
						etzczwinfo.setTitle("儿童政策");
						etzczwinfo.setContent(etzczw);
						ydxzInfos.add(etzczwinfo);
					}
				}

				String rzrssm = chooseRatePlan.getRzrssm();
				if(!TextUtils.isEmpty(rzrssm)){
					FlightDialogNoticeInfo rzrinfo = new FlightDialogNoticeInfo();
					rzrinfo.setTitle("入住人说明");
					rzrinfo.setContent(rzrssm);
					ydxzInfos.add(rzrinfo);
				}


				String zcsm = chooseRatePlan.getZcsm();
				if(!TextUtils.isEmpty(zcsm)){
					FlightDialogNoticeInfo zcsminfo = new FlightDialogNoticeInfo();
					zcsminfo.setTitle("早餐说明");
					zcsminfo.setContent(zcsm);
					ydxzInfos.add(zcsminfo);
				}
				String yhxx = chooseRatePlan.getYhxx();
				if(!TextUtils.isEmpty(yhxx)){
					FlightDialogNoticeInfo yhxxinfo = new FlightDialogNoticeInfo();
					yhxxinfo.setTitle("优惠信息");
					yhxxinfo.setContent(yhxx);
					ydxzInfos.add(yhxxinfo);
				}
				ydxzInfoFragment.refreshViewShow(ydxzInfos);

			}else{
				// With no chosen rooms only the delivery section is hidden; with no cached hotel
				// only the service section is hidden.
				SetViewUtils.setVisible(distribution_layout, false);
			}
		}else{
			SetViewUtils.setVisible(service_layout, false);
		}

		Bundle insuranceBundle = new Bundle();
		insuranceBundle.putInt("TYPE", 2);

		// The travel-standard section is always hidden on this screen.
		SetViewUtils.setVisible(travel_layout, false);
		beginTransaction.replace(R.id.hotel_order_edit_contact_layout, contactFragment);
		// Contact and bottom fragments are queued last, and this commit applies every replacement
		// queued above in one step.
		beginTransaction.replace(R.id.hotel_order_edit_bottom_layout, bottomFragment).commit();
	}



	/**
	 * Produces one Hotel_BxInfo per contact per non-null insurance type, so two types covering
	 * three people give six entries. bxfs holds the item's chosen count as text, and ID type and
	 * number are filled only when getShowZjdx returns a document. The list replaces the request's
	 * bxjh.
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
					insurance.setBxfs(item.getInsurancechooseCount() + "");
					insurance.setCjr(contact.getName());
					insurance.setCjrid(contact.getEmpId());
					insurance.setSjrdh(contact.getPhone());
					insurance.setXb(contact.getSex());
					insurance.setCsrq(contact.getBirthday());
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



	/**
	 * Gives the bottom bar a single submit button. The click handler matches on the button title,
	 * so changing the label means changing both strings.
	 */
	private void formatBottomPriceInfo() {
		bottomPriceInfo.setTitle("订单合计");

		ArrayList<GroupButton.ButtonConfig> list = new ArrayList<GroupButton.ButtonConfig>();
		list.add(new GroupButton.ButtonConfig("提交订单"));
		bottomPriceInfo.setButtons(list);

		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {

				if ("提交订单".equals(config.getTitle())) {
					// Validation checks guest data first, then contact data; if either check
					// fails, the handler returns before the request is touched.
					if (!personFragment.checkInput()) {
						return;
					} else {
						if (!contactFragment.checkInput(true)) {
							return;
						}
						// Contact values overwrite the member defaults from
						// formatOrderRequestByCache only when non-blank, so a blank email keeps
						// the member's email.
						LinkInfo linkInfo = contactFragment.getLinkInfo();
						if(StringUtils.isNotBlank(linkInfo.getLinker())){
							orderCreateRequest.setLxrxm(linkInfo.getLinker());
						}
						if(StringUtils.isNotBlank(linkInfo.getLinkTel())){
							orderCreateRequest.setSj(linkInfo.getLinkTel());
						}
						if(StringUtils.isNotBlank(linkInfo.getEmail())){
							orderCreateRequest.setEmail(linkInfo.getEmail());
						}
						// Special requests are copied into tsyq only while that section is open;
						// otherwise the field is not written.
						boolean isopen = tsYqFragment.isopen;
						if(isopen){
							ClearEditText layout_edittext = tsYqFragment.layout_edittext;
							orderCreateRequest.setTsyq(layout_edittext.getTextTrim());
						}
						
						if (chooseInsuranceinsos != null && !chooseInsuranceinsos.isEmpty()) {//如果含有保险，那么添加保险导入数据
							formatInsuranceRequest(chooseInsuranceinsos, orderCreateRequest);
						}
						// Submission continues in doBudgeContral and can end in doCGxdqRequest and
						// then hotelBook.
						doBudgeContral();
					}
				}
			}
		});

	}

	/**
	 * The budget check runs only for the inherited apptraveltype "B2G" with search type 1; every
	 * other case goes straight to price confirmation.
	 */
	private void doBudgeContral() {

		//公务旅行 并且选择公务
		if("B2G".equals(apptraveltype) && CacheB2GData.searchType == 1){
			CommonBudgetControlRequest contralRequest  =new CommonBudgetControlRequest();
			//预订人
			LoginResponse member = CacheLoginMemberInfo.getVipMember();
			if (member != null) {
				contralRequest.setYdrid(member.getClkid());
			}
			// The budget amount is the current totoalPrice, so it reflects coupons and fees only
			// as of the last refreshTotoaPrice call.
			contralRequest.setYsje(totoalPrice+"");
			contralRequest.setCpbh("0300");//产品编号
			contralRequest.setDdlb("2");//订单类别
			contralRequest.setCzly("1");//操作来源
			contralRequest.setDdlx("03001");//订单类型

			List<CommonBudgetControlinfo> rylist = new ArrayList<CommonBudgetControlinfo>();
			// One budget entry per chosen guest, carrying empId as clkid, the name as xm and cct
			// as cbzxid.
			ArrayList<Contact> allChoosePerson = HotelOrderEditLogic.getAllChoosePerson();
			for(int i =0;i< allChoosePerson.size();i++){
				Contact contact = allChoosePerson.get(i);
				CommonBudgetControlinfo controlinfo = new CommonBudgetControlinfo();
				controlinfo.setClkid(contact.getEmpId());
				controlinfo.setXm(contact.getName());
				controlinfo.setCbzxid(contact.getCct());
				
				ZJDX showZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
				if(showZjdx != null){
					showZjdx.getZjhm();
					showZjdx.getZjlx();
				}

				rylist.add(controlinfo);
			}
			contralRequest.setRylist(rylist);
			CommonlyLogic.budgetControl(this, contralRequest, new CommonBudgetControlInter() {

				@Override
				public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
					// When yzjg is false nothing further runs and no order is created. Otherwise
					// vip_tssp gets the fixed code when sfZzyd is true, "1" when only sfzxzf is
					// true, and an empty string when neither is.
					if(yzjg){
						if(sfZzyd){
							orderCreateRequest.setVip_tssp("31205001");
						}else{
							String tsspbz = sfzxzf == true ? "1": "";
							orderCreateRequest.setVip_tssp(tsspbz);
						}
						doCGxdqRequest();
					}
				}
			});
		}else{
			doCGxdqRequest();
		}
	}



	/**
	 * 下单前确认价格
	 */
	private void doCGxdqRequest(){
		// The confirmation request mirrors the order with the same hotel, dates and occupancy.
		// gngj is "0" for international searches and "1" otherwise, and rzrgj is fixed to CN.
		Hotel hotel = cacheData.getChooseHotelCache();
		CGxdqrRequest dqrrequest = new CGxdqrRequest();
		dqrrequest.setJdid(hotel.getJdid());
		boolean isinternationa = HotelCache.getInstance().getCacheSearch().isinternationa();
		dqrrequest.setGngj((isinternationa?"0":"1"));
		dqrrequest.setRzrq(cacheData.getCheckInDay());
		dqrrequest.setLdrq(cacheData.getCheckOutDay());
		dqrrequest.setRzrgj("CN");

		// Only the first room with a non-empty rate plan list is sent, using that list's first
		// plan. gyshbh is set only when the plan's cgly is non-blank.
		ArrayList<HotelRoom> data = cacheData.getChooseHotelCache().getChooseRms();
		if(data != null && !data.isEmpty()){
			for(HotelRoom room :data){
				if(room != null){
					ArrayList<RoomRatePlan> rps = room.getChoosedRp();
					if(rps != null && !rps.isEmpty()){
						RoomRatePlan roomRatePlan = rps.get(0);
						dqrrequest.setFxid(room.getFxid());
						dqrrequest.setRpid(roomRatePlan.getJhid());
						if(StringUtils.isNotBlank(roomRatePlan.getCgly())){
							dqrrequest.setGyshbh(roomRatePlan.getCgly());
						}
						break;
					}
				}
			}
		}

		// Occupancy is sent as adult count, child count, joined child ages and room count. When no
		// count model is cached, none of these fields is set.
		HotelChooseRzrCountModel rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
		if(rzrscountmodel != null){
			int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
			int roomchooseCount = rzrscountmodel.getRoomchooseCount();
			int choosecount = rzrscountmodel.getChoosecount();
			ArrayList<ChildrenChooseAge> childrenChooseAges = rzrscountmodel.getChildrenChooseAges();
			dqrrequest.setAdult(String.valueOf(peoplechooseCount));
			dqrrequest.setChild(String.valueOf(choosecount));
			// Child ages are joined by ",", e.g. values "5" and "12" give "5,12"; blank values are
			// skipped, so the string can hold fewer than choosecount entries.
			if(choosecount>0 && childrenChooseAges != null && !childrenChooseAges.isEmpty()){
				StringBuffer buffer = new StringBuffer();
				for(int i = 0;i< childrenChooseAges.size();i++){
					ChildrenChooseAge childrenChooseAge = childrenChooseAges.get(i);
					String value = childrenChooseAge.getValue();
					if(!TextUtils.isEmpty(value)){
						buffer.append(buffer.length() > 0 ? "," : "").append(value);
					}
				}
				dqrrequest.setAge(buffer.toString());
			}
			// The room count is set whether or not there are children.
			dqrrequest.setFjs(String.valueOf(roomchooseCount));
		}

		// 进行网络请求
		RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
		ProgressDialog dialog = new ProgressDialog(this, true, true);
		// The reply is compared using the first room's first price plan zfj. Each branch that
		// shows no dialog calls hotelBook directly, including an unsuccessful reply and a network
		// failure, so the confirmation step does not stop an order on its own.
		dialog.startNetWork(requestForJson.HOTEL_B2C_CGxdqr(dqrrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				CGxdqrResponse cGxdqrResponse = PraseUtils.parseJson(json, CGxdqrResponse.class);
				if (cGxdqrResponse.isSuccess()) {
					// 如果真正的价格和当前价格不同，给予提示
					List<CGxdqrfxlbinfo> fxlb = cGxdqrResponse.getFxlb();
					if(fxlb != null && !fxlb.isEmpty()){
						CGxdqrfxlbinfo cGxdqrfxlbinfo = fxlb.get(0);
						List<CGxdqrfxlbJgjhinfo> jgjhlb = cGxdqrfxlbinfo.getJgjhlb();
						if(jgjhlb != null && !jgjhlb.isEmpty()){
							CGxdqrfxlbJgjhinfo cGxdqrfxlbJgjhinfo = jgjhlb.get(0);
							String zfj=cGxdqrfxlbJgjhinfo.getZfj();
							Double aDouble = Double.valueOf(zfj);
							// totoalPrice is a primitive, so aDouble is unboxed and compared by
							// value. For a total of 790 and zfj "820", the dialog appears: cancel
							// closes it without ordering, and confirm calls hotelBook with the
							// unchanged request.
							if(aDouble != totoalPrice){

								final CustomDialog dialog = new CustomDialog(HotelInternationalOrderEditActivity.this);
								dialog.setTitle("提示");
								StringBuffer buffer = new StringBuffer();
								buffer.append("原订单金额\u00a5"+totoalPrice+"发生变化,请确认更新后订单金额 \u00a5"+aDouble+", "+"您可以继续预定.");
								dialog.setMessage(buffer.toString());

								dialog.setLeftButton("取消", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});

								dialog.setRightButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
										hotelBook();
									}
								});
								dialog.showDialog();
							}else{
								hotelBook();
							}
						}else{
							hotelBook();
						}
					}else{
						hotelBook();
					}
					return null;
				} else {
					hotelBook();
					return null;
				}
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				hotelBook();
			}
		});
	}

	/**
	 * 根据缓存组装下单请求
	 */
	private void formatOrderRequestByCache() {
		// Hotel fields and member contact defaults are skipped when no hotel is cached. The
		// domestic/international flag and the occupancy are set regardless.
		Hotel hotel = cacheData.getChooseHotelCache();
		// cllx carries the B2G search type as text, for example "1", and is left unset in other
		// builds.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			orderCreateRequest.setCllx(String.valueOf(CacheB2GData.getSearchType()));
		}
		if (hotel != null) {			
			orderCreateRequest.setJdid(hotel.getJdid());
			orderCreateRequest.setRzrq(cacheData.getCheckInDay());
			orderCreateRequest.setLdrq(cacheData.getCheckOutDay());
			orderCreateRequest.setXyid(hotel.getXyid());
			// The member's name, phone and email act only as defaults; submit replaces each one
			// that the contact fragment supplies as non-blank.
			LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
			if(loginResponse != null){
				orderCreateRequest.setLxrxm(loginResponse.getXm());
				orderCreateRequest.setSj(loginResponse.getSjh());
				orderCreateRequest.setEmail(loginResponse.getEmail());
			}
		
		}

		// International orders get gngj "0" plus both gj and GJ set to CN; domestic ones only get
		// gngj "1".
		boolean isinternationa = HotelCache.getInstance().getCacheSearch().isinternationa();
		if(isinternationa){
			orderCreateRequest.setGngj("0");
			orderCreateRequest.setGj("CN");
			orderCreateRequest.setGJ("CN");
		}else{
			orderCreateRequest.setGngj("1");
		}

		HotelChooseRzrCountModel rzrscountmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
		if(rzrscountmodel != null){
			int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
			rzrscountmodel.getRoomchooseCount();
			int choosecount = rzrscountmodel.getChoosecount();
			ArrayList<ChildrenChooseAge> childrenChooseAges = rzrscountmodel.getChildrenChooseAges();
			orderCreateRequest.setAdult(String.valueOf(peoplechooseCount));
			orderCreateRequest.setChild(String.valueOf(choosecount));
			// Child ages are joined by "," as in the price confirmation request.
			if(choosecount>0 && childrenChooseAges != null && !childrenChooseAges.isEmpty()){
				StringBuffer buffer = new StringBuffer();
				for(int i = 0;i< childrenChooseAges.size();i++){
					ChildrenChooseAge childrenChooseAge = childrenChooseAges.get(i);
					String value = childrenChooseAge.getValue();
					if(!TextUtils.isEmpty(value)){
						buffer.append(buffer.length() > 0 ? "," : "").append(value);
					}
				}
				orderCreateRequest.setChildage(buffer.toString());
			}
		}

	
	}


	/**
	 * The coupon fragments are created with the field, so they already exist when initBindFragment
	 * sets their arguments and callback.
	 */
	MemberCentReceiveCouponsFragment reveivecouponsFragment = new MemberCentReceiveCouponsFragment();
	MemberCentCouponsFragment centcouponsfragment = new MemberCentCouponsFragment();
	@ViewInject(R.id.flight_ticketorderwrite_membercentcouponsfragmentlineral)
	LinearLayout membercentcouponsfragmentlineral;
	@ViewInject(R.id.flight_ticketorderwrite_membercentreceivecouponsfragmentlineral)
	LinearLayout membercentreceivecouponsfragmentlineral;
	/**
	 * Coupons last chosen in centcouponsfragment, read by refreshTotoaPrice; null until the first
	 * choice arrives.
	 */
	public ArrayList<MemberCentTicketListinfo> youhuiquandata;
	
	/**
	 * Rebuilds the price lines and the total. The room-fee discount uses coupon type "1" and
	 * insurance uses type "2"; both calls add to fjjh, which is attached to a single negative
	 * coupon line. Example: if the base list holds only a room fee of 800 with a 50 coupon, plus
	 * insurance 30 and delivery 10, the lines are 800, 30, 10 and -50, so totoalPrice is 790.
	 */
	public void refreshTotoaPrice(){
		if (bottomPriceInfo != null) {
			ArrayList<PriceInfo> prices = HotelOrderEditLogic.getOrderEditBootomPriceData();
			ArrayList<PriceItem> fjjh =new ArrayList<PriceItem>();
			double cpyouhuijine =0;
			if(prices != null && !prices.isEmpty()){
				for(int i =0;i<prices.size();i++){
					PriceInfo priceInfo = prices.get(i);
					String name = priceInfo.getName();
					// Only the line named 房费 (room fee) is used for the coupon, and the search
					// stops at the first match.
					if("房费".equals(name)){
						double totoalPrice = priceInfo.getTotoalPrice();
						cpyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, totoalPrice, "1",fjjh);//计算出优惠卷的可用的金额
						break;
					}
				}
			}

			double bxyouhuijine =0;
			
			
			
			// The insurance line is added only if at least one non-null item reports a chosen
			// insurance.
			if (chooseInsuranceinsos != null && !chooseInsuranceinsos.isEmpty()) {
				boolean isChoose = false;
				for (CommonInsuranceTypeInfo item : chooseInsuranceinsos) {
					if (item != null) {
						//如果含有选中的保险
						if(item.haseChooseInsurance()){
							isChoose = true;
							break;
						}
					}
				}
				if(isChoose){
					PriceInfo insurancePrice = HotelOrderEditLogic.getInsurancePriceInfo(chooseInsuranceinsos);
					prices.add(insurancePrice);
					bxyouhuijine = YouhuiJineLogic.getInstance().getYouhuijine(youhuiquandata, insurancePrice.getTotoalPrice(), "2",fjjh);//计算出优惠卷的可用的金额
				}
			}
			
			//收邮费
			if(invoiceInfo != null){
				PriceInfo newInstance = new PriceInfo();
				newInstance.setName("配送费");
				newInstance.setTotoalPrice(invoiceInfo.getPostPrice());
				prices.add(newInstance);
			}
			
			
			
			
			// The room and insurance discounts are combined with Arith.add; a zero result adds no
			// coupon line.
			cpyouhuijine = Arith.add(cpyouhuijine, bxyouhuijine);

			if(cpyouhuijine != 0){
				PriceInfo youhuiquanpriceinfo = new PriceInfo();
				youhuiquanpriceinfo.setName("优惠券");
				youhuiquanpriceinfo.setTotoalPrice(-cpyouhuijine);
				youhuiquanpriceinfo.setFjjh(fjjh);
				prices.add(youhuiquanpriceinfo);
			}

			// The bottom fragment receives the full line list before the total is computed, and
			// the service fragment refreshes too when it exists.
			bottomFragment.refreshPriceData(prices);
			bottomPriceInfo.setIsviewheightmatch_parent(true);
			if (serviceFragment != null) {
				serviceFragment.refreshServices();
			}
			// The total is summed with Arith.add over all non-null lines, including the negative
			// coupon line.
			totoalPrice = 0;
			for (PriceInfo item : prices) {
				if (item != null) {
					totoalPrice = Arith.add(totoalPrice, item.getTotoalPrice());
				}
			}
			//如果有优惠  合计已含负的优惠券行，此处只保证不小于0
			if(cpyouhuijine > 0){
				double subnum = this.totoalPrice;
				if(subnum>0){
					this.totoalPrice = subnum;
				}else{
					this.totoalPrice = 0;
				}
			}
			
			// The total shown and later sent never drops below zero: lines of 40 and -50 give 0.
			if(totoalPrice<0){
				this.totoalPrice = 0;
			}
			
			// The formatted total goes into bottomPriceInfo, and then the bottom view is redrawn
			// from it.
			bottomPriceInfo.setPrice(FormatUtils.formatPrice(totoalPrice));
			bottomFragment.refreshBootomPriceViewShow(bottomPriceInfo);
		}
	}
	/**
	 * Puts lbData into the promotion text view.
	 */
	public void refreshPromot(String lbData) {
		SetViewUtils.setView(promot_tv, lbData);
	}
	
	
	
	public void refreshTravelStandar(boolean isShowDialog, boolean isChange) {
	}

	
	

	/**
	 * Applies only to B2G with search type 1 when violating hotels exist; in all other cases it
	 * goes straight to hotelBookB2G. If no entry has gkfs "2", the user is asked to confirm and
	 * continuing runs hotelBookB2G. Otherwise the names are rebuilt from the blocked entries
	 * alone, and a toast explains that the booking is not allowed.
	 */
	protected void doCheckAgainTravelStandard() {

		if ("B2G".equals(apptraveltype) && 1 == CacheB2GData.getSearchType() && againStandardHotels != null && !againStandardHotels.isEmpty()) {

			StringBuilder wbsxSB = new StringBuilder();
			StringBuilder wbrxmSB = new StringBuilder();
			boolean isCanBook = true;
			ArrayList<AgainStandardHotel> unBooks = new ArrayList<AgainStandardHotel>();
			for (AgainStandardHotel item : againStandardHotels) {
				if (item != null) {
					// A clbz already contained in the text is not appended again, so two guests
					// breaking the same standard show it once.
					if (StringUtils.isNotBlank(item.getClbz()) && wbsxSB.toString().indexOf(item.getClbz()) == -1) {
						wbsxSB.append(item.getClbz());
					}
					wbrxmSB.append(StringUtils.isNotBlank(item.getRzrxm()) ? item.getRzrxm() + "," : "");
					if ("2".equals(item.getGkfs())) {
						unBooks.add(item);
					}
				}
			}
			if (unBooks.isEmpty()) {
				wbsxSB.append("，请确认是否继续预订！");
			}

			if (!unBooks.isEmpty()) {
				isCanBook = false;
				wbrxmSB = new StringBuilder();

				wbsxSB.append(",公司管控制度为违背差旅标准不允许预订，请重新选择房间.");

				for (AgainStandardHotel item : unBooks) {
					wbrxmSB.append(item.getRzrxm() + ",");
				}

			}

			if (isCanBook) {

				HotelLogic.callSimplePormoDialog(this, "违背提示", wbrxmSB.toString() + "本次预订违背了" + wbsxSB.toString(), "取消", "确定", new HotelInter.SimpleDialogCallBack() {

					@Override
					public void execut(CustomDialog dialog) {
						hotelBookB2G();
						dialog.dismiss();
					}
				});
			} else {
				ToastUtils.Toast_default(wbrxmSB.toString() + "本次预订违背了" + wbsxSB.toString());
			}
		} else {
			hotelBookB2G();
		}

	}
	/**
	 * Leads into the same budget-check path as the submit button.
	 */
	private void hotelBookB2G() {
		doBudgeContral();
	}
	/**
	 * Tells the coupon fragment how many guests are chosen, or 0 when the list is null.
	 */
	public void refreuInsurancePerson() {
		ArrayList<Contact> allChoosePerson = HotelOrderEditLogic.getAllChoosePerson();
		if(centcouponsfragment != null){
			centcouponsfragment.refreshContacts(allChoosePerson==null?0:allChoosePerson.size());
		}
	}
	
	
	/**
	 * Scans every chosen room's rate plans and returns true at the first plan that reports a
	 * violation, storing that plan's wbms in violation as it does. Returns false when nothing is
	 * cached or no plan violates.
	 */
	private boolean getIsWeiBei() {
		Hotel cacheData = HotelCache.getInstance().getChooseHotelCache();
		if(cacheData != null){
			ArrayList<HotelRoom> chooseData = cacheData.getChooseRms();
			if(chooseData != null && !chooseData.isEmpty()){
				for(int i =0;i<chooseData.size();i++){
					HotelRoom hotelRoom = chooseData.get(i);
					if(hotelRoom != null){
						ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
						if(choosedRp != null && !choosedRp.isEmpty()){
							for(int j = 0;j<choosedRp.size();j++){
								RoomRatePlan roomRatePlan = choosedRp.get(j);
								boolean booleanIsWeibei = roomRatePlan.booleanIsWeibei();
								if(booleanIsWeibei){
									violation = roomRatePlan.getWbms();
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	/**
	 * 预定
	 */
	private void hotelBook() {
		// Guest and insurance person data are written into the request only here, after the
		// checks, so each path that reaches order creation includes them.
		personFragment.formatPersonRequestData(orderCreateRequest,chooseInsuranceinsos);
		HotelOrderEditLogic.orderCreate(this, orderCreateRequest, new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}

			@Override
			public String onSuccess(String json) {
				HotelOrderCreateResponse response = PraseUtils.parseJson(json, HotelOrderCreateResponse.class);
				// Success needs both a successful response and an order number in the first ddjh
				// entry; otherwise rtp is shown as a toast and the page stays open.
				if (response.isSuccess()) {
					ArrayList<HotelOrderCreateInfo> ods = response.getDdjh();
					if (ods != null && !ods.isEmpty()) {
						HotelOrderCreateInfo orderCreateInfo = ods.get(0);
						if(StringUtils.isNotBlank(orderCreateInfo.getDdbh())){
							// The success screen receives the order number, a success flag and the
							// hotel fragment's check-in notice. The hotel cache is then cleaned
							// and this screen finishes.
							Intent intent = new Intent(HotelInternationalOrderEditActivity.this, HotelInternationalOrderSuccessActivity.class);
							intent.putExtra("ORDER_NUMBER", orderCreateInfo.getDdbh());
							intent.putExtra("BOOK_SUCCESS", true);
							intent.putExtra("RZLDNOTICE", hotelInfo.getrzldnotice());
							startActivity(intent);

							// 预定成功
							HotelCache.getInstance().cleanAllData();
							VeApplication.clean_acitivitys(HotelInternationalOrderEditActivity.class);
							finish();
						}else{
							ToastUtils.Toast_default(response.getRtp());
						}
					}else{
						ToastUtils.Toast_default(response.getRtp());
					}
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
		});
	}

	/***
	 * 返回监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so the confirmation dialog takes the place of the default
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回
	 */
	private void doBack() {
		// The screen finishes only from the dialog's confirm callback.
		HotelLogic.callSimplePormoDialog(this, "您的订单尚未完成，是否确定要离开当前页面？", "确定", new HotelInter.SimpleDialogCallBack() {

			@Override
			public void execut(CustomDialog dialog) {
				dialog.dismiss();
				finish();
			}
		});
	}

}
