/*
 * Drives the order-entry screen for an airport service product read from AirportServiceCache.
 * initWidget places the rule, booking, visitor, contact, coupon and price fragments in the layout,
 * and adds the docking, service-cost and travel-info fragments only for certain product codes and
 * travel types. The submit button on the bottom price bar runs the fragments' input checks in
 * turn. For the B2G travel type with search type 1 it first checks travel information and then
 * runs a budget-control call whose flags are kept in fields. creatOrder then copies fragment data
 * into an AirportServiceCreateOrderRequest, sends it as XML and opens the order details screen on
 * success, while coupon changes feed refreshBottomPrice, which recomputes the total.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServicePassengerInfo;
import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.fragment.AirportServiceDockingFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceOrderInfoFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceRuleFragment;
import cn.fenritor.android.airportservice.request.AirportServiceCreateOrderRequest;
import cn.fenritor.android.airportservice.response.AirportServiceCreateOrderResponse;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopViewCommonLogic;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentCouponsFragment;
import cn.fenritor.android.member.fragment.MemberCentReceiveCouponsFragment;
import cn.fenritor.android.travel.fragment.TravelOrderEditVisitorInfoFragment;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @类描述：机场服务 填写订单
 */
@ContentView(R.layout.airport_service_order_edit_activity)
public class AirportServiceOrderEditActivity extends BaseActivity {
	
	@ViewInject(R.id.airport_service_order_edit_topview)
	TopView topView;
	
	@ViewInject(R.id.airport_service_order_edit_place_tv)
	TextView place_tv;
	
	@ViewInject(R.id.airport_service_order_edit_rule_lly)
	LinearLayout rule_lly;
	
	@ViewInject(R.id.airport_service_order_edit_place_lly)
	RelativeLayout place_lly;
	
	@ViewInject(R.id.airport_service_order_edit_book_info_lly)
	LinearLayout book_info_lly;
	
	@ViewInject(R.id.airport_service_order_edit_contact_info_lly)
	LinearLayout contact_info_lly;
	
	@ViewInject(R.id.airport_service_order_edit_docking_people_info_lly)
	LinearLayout docking_people_info_lly;
	
	@ViewInject(R.id.airport_service_order_edit_service_cost_lly)
	LinearLayout service_cost_lly;
	
	@ViewInject(R.id.airport_service_order_edit_use_people_info_lly)
	LinearLayout use_people_info_lly;
	
	@ViewInject(R.id.airport_service_order_edit_bottom_price)
	LinearLayout bottom_price;
	
	@ViewInject(R.id.airport_service_order_edit_invoice_lly)
	LinearLayout invoice_lly;		
		
	@ViewInject(R.id.airport_service_order_edit_place_img)
	ImageView place_img;
	
	@ViewInject(R.id.airport_service_order_edit_cuopons_list_layout)
	LinearLayout cuopons_list_layout;
	
	@ViewInject(R.id.airport_service_order_edit_cuoponsinfo_layout)
	LinearLayout cuoponsinfo_layout;
	
	@ViewInject(R.id.airport_service_order_edit_travel_info_lly)
	LinearLayout travel_info_lly;
	
	
	/**
	 * The fragment instances are created with the activity and reused. Each is added to a
	 * container at most once, in initWidget, and the other methods read their state directly.
	 */
	AirportServiceRuleFragment ruleFragment = new AirportServiceRuleFragment();
	AirportServiceOrderInfoFragment orderInfoFragment = new AirportServiceOrderInfoFragment();
	TravelOrderEditVisitorInfoFragment visitorInfoFragment = new TravelOrderEditVisitorInfoFragment();
	AirportServiceDockingFragment dockingFragment = new AirportServiceDockingFragment();
	CommonOrderEditServiceFragment serviceFragment = new CommonOrderEditServiceFragment();
	CommonOrderEditDistributionInfoFragment distributionInfoFragment = new CommonOrderEditDistributionInfoFragment();
	CommonOrderEditTravelinfoFragment travelinfoFragment = new CommonOrderEditTravelinfoFragment();
	ContactFragment contactFragment = new ContactFragment();
	CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
	MemberCentReceiveCouponsFragment receiveCouponsFragment = new MemberCentReceiveCouponsFragment();
	MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();

	boolean isShown = true;
	
	/**
	 * The price bar model is built once in initBottomPrice. refreshBottomPrice changes its price
	 * and pushes it back to bottomPriceFragment, so it must exist before any coupon callback
	 * fires.
	 */
	private BottomPriceInfo bottomPriceInfo;
	
	/**
	 * Set by initData from the cache, not by initWidget, whose local variable of the same name
	 * only guards against a missing product.
	 */
	AirportServiceProduct product;
	/**
	 * Created in initWidget and filled by setCreatOrderRequest just before each send.
	 */
	AirportServiceCreateOrderRequest request;
	
	/**
	 * One request object is shared by both coupon fragments through their arguments and
	 * resetRequest. initWidget fills its fixed fields, and the booking callback later updates its
	 * time and cs1 value.
	 */
	QueryUsableCouponsRequest usableCouponsRequest = new QueryUsableCouponsRequest();
	/**
	 * The latest coupon price entry from centCouponsFragment, added to the total unchanged. It
	 * stays null until that fragment reports.
	 */
	PriceInfo couponsPriceInfo;
	/**
	 * The current order total. It starts as the unit price dj when dj is positive, is replaced by
	 * each refreshBottomPrice, and is sent as the budget amount.
	 */
	double airAllPrice;

	/**
	 * The exit confirmation dialog, built lazily by doFinish and then reused. onKeyDown also
	 * checks it so that back can dismiss it.
	 */
	CustomDialog dialog;
	/**
	 * Holds the product's cplx. The value "05000501" turns on the docking section in the layout,
	 * in validation and in the request.
	 */
	String productId;
	
	/**
	 * Flags from the latest successful budget-control result. setCreatOrderRequest maps them into
	 * vip_tssp, and sfZzyd takes precedence.
	 */
	boolean sfZzyd = false;
	boolean sfZxzf = false;

	@Override
	public void initWidget() {
		// Without a cached product nothing can be built, so the screen closes at once.
		AirportServiceProduct product = AirportServiceCache.getInstance().product;
		if (product == null) {
			finish();
			return;
		}
		request = new AirportServiceCreateOrderRequest();
		topView.setTitle("填写订单");
		topView.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				doFinish();
			}
		});
		TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(topView, this, null);
		
		// The same bundle instance goes to both orderInfoFragment and dockingFragment, so both see
		// SYCJ 2.
		Bundle bundle = new Bundle();
		bundle.putInt("SYCJ", 2);
		orderInfoFragment.setArguments(bundle );
		dockingFragment.setArguments(bundle );
		// When the booking fragment reports hbh and a time, both coupon fragments get the updated
		// shared request, so their coupon queries follow the booking choice.
		orderInfoFragment.setInfoInter(new AirportServiceOrderInfoFragment.AirportServiceOrderInfoInter() {
			
			@Override
			public void refreshView(String hbh, String time) {
				usableCouponsRequest.setCxsj(time);
				usableCouponsRequest.setCs1(hbh);
				receiveCouponsFragment.resetRequest(usableCouponsRequest );
				centCouponsFragment.resetRequest(usableCouponsRequest);
			}
		});
		Bundle bundle1 = new Bundle();
		bundle1.putInt("MODEL", 2);
		visitorInfoFragment.setArguments(bundle1 );
		
		
		Bundle bundle3=new Bundle();
		bundle3.putInt("TYPE", 3);
		// SEARCHTYPE goes into the distribution bundle only for the B2G travel type, while bundle2
		// always carries it.
		if("B2G".equals(VeApplication.getAppTravelType())){
			bundle3.putInt("SEARCHTYPE", CacheB2GData.searchType);
		}
		bundle3.putInt("SCENARIOS", 2);
		distributionInfoFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
			
			@Override
			public void refreshJourneyPrice(double journeyprice,
					boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
				
			}
		});
		distributionInfoFragment.setArguments(bundle3);
		
		Bundle bundle2=new Bundle();
		bundle2.putInt("SEARCHTYPE", CacheB2GData.searchType);
		bundle2.putInt("TYPE", 10);
		bundle2.putBoolean("ISWEIBEI", false);
		travelinfoFragment.setArguments(bundle2);
		
		// Fixed coupon query fields: product number "0500", the same number budget control sends;
		// the cached chosen date; and the product's cplx as cs2.
		usableCouponsRequest.setCpbh("0500");
		usableCouponsRequest.setCxrq(AirportServiceCache.getInstance().chooseDate);
		usableCouponsRequest.setCs2(product.getCplx());
		
		Bundle b = new Bundle();
		// Both coupon fragments receive the same request object in one bundle.
		b.putSerializable("QueryUsableCouponsRequest", usableCouponsRequest);
		receiveCouponsFragment.setArguments(b);
		centCouponsFragment.setArguments(b);
		// Each coupon change stores the fragment's price entry and recomputes the total, so the
		// price bar and the later budget amount include the discount.
		centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
			
			@Override
			public void refreshData(ArrayList<MemberCentTicketListinfo> data,
					double couponsPrice, PriceInfo priceInfo) {
				couponsPriceInfo = priceInfo;
				refreshBottomPrice();
			}
		});
		
		
		// The rule, booking, visitor, contact, price and both coupon fragments are always added.
		// The conditional fragments below join the same transaction before its single commit.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.airport_service_order_edit_rule_lly, ruleFragment)
				.add(R.id.airport_service_order_edit_book_info_lly, orderInfoFragment)
				.add(R.id.airport_service_order_edit_use_people_info_lly, visitorInfoFragment)
				.add(R.id.airport_service_order_edit_contact_info_lly, contactFragment)
				.add(R.id.airport_service_order_edit_bottom_price, bottomPriceFragment)
				.add(R.id.airport_service_order_edit_cuopons_list_layout, receiveCouponsFragment)
				.add(R.id.airport_service_order_edit_cuoponsinfo_layout, centCouponsFragment);
		productId = product.getCplx();
		// Only this product code shows and adds the docking fragment. Every other code hides the
		// container, and submission skips the docking check for them as well.
		if ("05000501".equals(productId)) {
			SetViewUtils.setVisible(docking_people_info_lly, true);
			transaction.add(R.id.airport_service_order_edit_docking_people_info_lly, dockingFragment);
		} else {
			SetViewUtils.setVisible(docking_people_info_lly, false);
		}
		// B2G shows the service-cost fragment. Travel info is added only when the search type is
		// also 1, the same condition that turns on travel validation and budget control at submit.
		if("B2G".equals(VeApplication.getAppTravelType())){
			SetViewUtils.setVisible(service_cost_lly, true);
			transaction.add(R.id.airport_service_order_edit_service_cost_lly, serviceFragment);
			if(1 == CacheB2GData.getSearchType()){
				SetViewUtils.setVisible(travel_info_lly, true);
				transaction.add(R.id.airport_service_order_edit_travel_info_lly, travelinfoFragment);
			}
		}else {
			SetViewUtils.setVisible(service_cost_lly, false);
		}
		// commit schedules the transaction instead of running it at once, which is why initData
		// delays its fragment refresh. initData must run before initBottomPrice, because it sets
		// the product field that initBottomPrice reads.
		transaction.commit();
		initData();
		initBottomPrice();
	}
	
	/**
	 * Builds the price bar with one 提交订单 button wired to oscl. A positive dj becomes both the
	 * shown price and the starting airAllPrice; otherwise no price is set and airAllPrice stays 0.
	 */
	private void initBottomPrice() {
		bottomPriceInfo = new BottomPriceInfo();
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
		GroupButton.ButtonConfig bConfig = new GroupButton.ButtonConfig("提交订单");
		buttonConfigs.add(bConfig);
		if (product.getDj()>0) {
			airAllPrice = product.getDj();
			bottomPriceInfo.setPrice(String.valueOf(product.getDj()));
		}
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setShowpopheight(50);
		bottomPriceFragment.setIsshowtotalfuzero(false);
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	
	/**
	 * 预算控制
	 */
	private void budgetControl(final CommonBudgetControlInter inter) {
		// The request is built from the travel info (apn and project bh when present), fixed
		// product and order codes, the current total, the logged-in member's clkid and the
		// converted visitor list.
		CommonBudgetControlRequest controlRequest = new CommonBudgetControlRequest();
		CommonTravelInfo commonTravelInfo = travelinfoFragment.getCurrentTravelInfo();
		if (commonTravelInfo!=null) {
			controlRequest.setCcsqdh(commonTravelInfo.getApn());
			if (commonTravelInfo.getCurrentProjectMx()!=null) {
		    	controlRequest.setXmid(commonTravelInfo.getCurrentProjectMx().getBh());
		    }
		}
		controlRequest.setCpbh("0500");//产品编号
		controlRequest.setCzly("1");
		controlRequest.setDdlb("2");
		controlRequest.setDdlx("05001");
		// The amount sent is airAllPrice, which includes the coupons and service fee after
		// refreshBottomPrice, but it is set only when dj is positive.
		if (product.getDj()>0) {
			controlRequest.setYsje(String.valueOf(airAllPrice));
		}
		if (CacheLoginMemberInfo.getVipMember()!=null) {
			controlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getClkid());
		}
		
		controlRequest.setRylist(transformationPerson());
		// The wrapper forwards the three result flags to the caller's interface and drops them
		// when inter is null.
		CommonlyLogic.budgetControl(this, controlRequest , new CommonBudgetControlInter() {

			@Override
			public void controlResult(boolean yzjg,boolean sfZzyd,boolean sfzxzf) {
				if (inter!=null) {
					inter.controlResult(yzjg,sfZzyd,sfzxzf);
				}
			}
		});
	}
	
	/**
	 * 
	 * 方法功能描述:转换出行人
	 * @return
	 */
	public List<CommonBudgetControlinfo> transformationPerson() {
		// Turns each selected visitor into a budget entry with name, cct and empId. A null or
		// empty selection yields an empty list, not null.
		List<CommonBudgetControlinfo> listTrainCkdx = new ArrayList<CommonBudgetControlinfo>();
		ArrayList<Contact> choose = visitorInfoFragment.getContacts();
		if(choose != null && !choose.isEmpty()) {
			for(int i = 0; i < choose.size(); i++) {
				Contact item = choose.get(i);
				CommonBudgetControlinfo tc = new CommonBudgetControlinfo();
				tc.setXm(item.getName());
				tc.setCbzxid(item.getCct());
				tc.setClkid(item.getEmpId());
				ZJDX showZjdx = OrderLogic.getShowZjdx(item.getZjjh());
				if(showZjdx!=null){
					String zjhm=showZjdx.getZjhm();
					String zjlx=showZjdx.getZjlx();
				}
				listTrainCkdx.add(tc);
			}
		}
		return listTrainCkdx;
	}
	
	/**
	 * 验证差旅信息的完整性
	 * 
	 * @return
	 */
	public boolean yzclxx() {
		// Returns true only when the completeness check returns null. A result of type 0 sends the
		// user to add missing travel info. Any other type opens the named passenger for editing,
		// with request code 115 and the allowed certificate types. Both of these cases return
		// false, so submission stops.
		boolean yzjg = false;
		BookOrderTravelInfoIsCompleteResault resault = CommonlyLogic.booleanBookOrderIsComplete(
				27, visitorInfoFragment.getContacts(), CacheB2GData.getSearchType(),
				travelinfoFragment.getCurrentTravelInfo(), this,false);
		if (resault != null) {
			if (resault.getType() == 0) {
			   travelinfoFragment.toTravelInfoSupplementActivity();
			} else {
				Contact wrongInfo = resault.getContact();
				if (wrongInfo != null) {
					Intent intent = new Intent(this,RegularPassengerEditActivity.class);
					intent.putExtra("YYCJ", 1);
					ArrayList<ZJDX> ZJJH=TravelLogic.canAirSerSupportCertType();//支持的证件类型
					intent.putExtra("ZJJH", ZJJH);
					intent.putExtra("TYPE", 1);
					intent.putExtra("MODEL", 1);
					intent.putExtra("Contact", wrongInfo);
					startActivityForResult(intent, 115);
				}
			}
		} else {
			yzjg = true;
		}
		return yzjg;
	}
	
	/**
	 * The submit checks short-circuit in order: chosen time, visitor info, docking contact (only
	 * for product 05000501), then contact. A failing check stops the rest. On the B2G path with
	 * search type 1, the order is created only from a budget callback with yzjg true, and its
	 * flags are saved first so setCreatOrderRequest can read them.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener(){
		@Override
		public void onClick(View sourceView, GroupButton.ButtonConfig btnConfig) {
			if (btnConfig.getTitle().equals("提交订单")) {
				if (orderInfoFragment.checkInChooseTime(true) &&visitorInfoFragment.checkInVisitorInfo()) {
					boolean isCanBook = true;
					if("05000501".equals(productId) ){
						isCanBook = dockingFragment.checkInDockingContact(true); 
					}
					if(isCanBook && contactFragment.checkInput(true)){//判断联系人
						if(("B2G".equals(VeApplication.getAppTravelType())  && 1 == CacheB2GData.getSearchType())){
							if(yzclxx()){
								budgetControl(new CommonBudgetControlInter() {
									
									@Override
									public void controlResult(boolean yzjg,boolean sfZzyd,boolean sfzxzf) {
										if(yzjg){
											// The qualified this is needed because the callback
											// parameter sfZzyd shadows the field.
											AirportServiceOrderEditActivity.this.sfZzyd = sfZzyd;
											sfZxzf = sfzxzf;
											creatOrder();
										}
									}
								});
							}
						}else{
							creatOrder();
						}
					}
				}
			}
		}
    };
    
    /**
     * The request is rebuilt from the current screen state on every attempt, then posted as XML
     * through the progress dialog.
     */
    private void creatOrder() {
    	setCreatOrderRequest();
    	RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
    	ProgressDialog dialog = new ProgressDialog(this);
    	dialog.startNetWork(requestForJson.AIRSER_B2C_createOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String responseType) {
				// On success the details screen gets the returned ddbh as OrderNumber, with MODEL
				// 3. Otherwise the server's rtp text is shown, with a generic message when rtp is
				// blank.
				AirportServiceCreateOrderResponse response = PraseUtils.parseJson(responseType, AirportServiceCreateOrderResponse.class);
				if (response.isSuccess()) {
					Intent toDetail = new Intent(AirportServiceOrderEditActivity.this,AirportServiceOrderDetailsActivity.class);
					toDetail.putExtra("OrderNumber", response.getDdbh());
					toDetail.putExtra("MODEL", 3);
					AirportServiceOrderEditActivity.this.startActivity(toDetail );
					VeApplication.clean_acitivitys(AirportServiceOrderDetailsActivity.class);
				}else {
					ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "生成订单失败");
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("网络异常,请重试");				
			}
		});
	}

	/**
	 * Copies screen state into the request: hcid; vip_tssp from the budget flags; time, date and
	 * flight number; contact fields; one passenger per visitor; the docking person for product
	 * 05000501; and travel approval data when present.
	 */
	private void setCreatOrderRequest() {
		if (product != null) {
			request.setHcid(product.getHcid());
		}
		// Example: with sfZzyd true the value is "31205001" whatever sfZxzf is. With sfZzyd false
		// and sfZxzf true it is "1", and with both false it is an empty string.
		if (sfZzyd) {
			request.setVip_tssp("31205001");
		} else {
			request.setVip_tssp(sfZxzf?"1":"");
		}
		Contact contact = contactFragment.getContact();
		request.setSysj(orderInfoFragment.getCurrentChooseTime());
		request.setSyrq(AirportServiceCache.getInstance().chooseDate);
		request.setHbcch(orderInfoFragment.getFlightNumber());
		request.setLxr(contact.getName());
		request.setLxrsj(contact.getPhone());
		request.setLxryx(contact.getEml());
		
		ArrayList<Contact> contacts = visitorInfoFragment.getContacts();
		ArrayList<AirportServicePassengerInfo> cklist = new ArrayList<AirportServicePassengerInfo>();
		for (int i = 0; i < contacts.size(); i++) {
			Contact useContact = contacts.get(i);
			AirportServicePassengerInfo passengerInfo = new AirportServicePassengerInfo();
			passengerInfo.setKhxm(useContact.getName());
			passengerInfo.setKhdh(useContact.getPhone());
			
			// The certificate type and number come from the entry OrderLogic.getShowZjdx picks. A
			// null list or no pick leaves both unset.
			if (useContact.getZjjh()!=null) {
				ZJDX zjdx = OrderLogic.getShowZjdx(useContact.getZjjh());
				if (zjdx != null) {
					passengerInfo.setZjlx(zjdx.getZjlx());
					passengerInfo.setZjh(zjdx.getZjhm());
				}
			}
			
			// The cost-centre code and name are sent per passenger only for B2G with search type
			// 1.
			if("B2G".equals(VeApplication.getAppTravelType())){
				if(1 == CacheB2GData.getSearchType()){
					passengerInfo.setVip_cbzxdh(useContact.getCct());
					passengerInfo.setVip_cbzxmc(useContact.getCmc());
				}
			}
			cklist.add(passengerInfo);
		}
		request.setKhjh(cklist);
		if ("05000501".equals(productId) ) {
			Contact dockingContact = dockingFragment.getCurrent();
			if (dockingContact != null) {
				request.setJkrxm(dockingContact.getName());
				request.setJkrdh(dockingContact.getPhone());
				// Sex M maps to "1" and F to "2"; any other value leaves jkrxb unset. The
				// certificate number is taken from the first entry in the docking contact's list.
				if("M".equals(dockingContact.getSex())){
				  request.setJkrxb("1");
				}else if("F".equals(dockingContact.getSex())){
				  request.setJkrxb("2");	
				}
				request.setJkrzjh(dockingContact.getZjjh().get(0).getZjhm());
			}
		}
		
		// When the travel fragment returns no info, clsx, spdh and the project fields stay unset.
		CommonTravelInfo travelInfo = travelinfoFragment.getCurrentTravelInfo();
	    if(travelInfo!=null){
		request.setClsx(travelInfo.getTravelitems());
		request.setSpdh(travelInfo.getApn());
		ProjectMx projectMx = travelInfo.getCurrentProjectMx();
			if(projectMx!=null){
				request.setXmdh(projectMx.getBh());
				request.setXmmc(projectMx.getMc());
			}
        }
	}
	
	/**
	 * 刷新底部价格栏显示
	 */
	public void refreshBottomPrice() {
		// Recomputes the total from scratch on each call. Example: dj 100, fwf 10, two visitors
		// and a coupon entry totalling -50 give 200 + 20 - 50 = 170. A coupon total of -300 would
		// give -80, which is clamped to 0.
		ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
		ArrayList<Contact> contacts = visitorInfoFragment.getContacts();
		double allPrice = 0;
		if(product.getDj() > 0){
			allPrice += Arith.mul(product.getDj(),contacts.size());
			
			PriceInfo ytje=new PriceInfo();
			ytje.setName("基本费用");
			ytje.setTotoalPrice(Arith.mul(product.getDj(),contacts.size()));
			ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
			PriceItem item = new PriceItem();
			item.setUnitPrice(String.valueOf(product.getDj()));
			item.setNumber(contacts.size());
			item.setName(product.getCpmc());
			itemArrayList.add(item);
			ytje.setFjjh(itemArrayList);
			dataList.add(ytje);
		}
		
		// Unlike dj, which must be positive, fwf is added whenever it is nonzero. Each fee adds a
		// breakdown entry with its unit price and visitor count.
		if(0 != product.getFwf()){
			allPrice += Arith.mul(product.getFwf(),contacts.size());
			
			PriceInfo ytje=new PriceInfo();
			ytje.setName("服务费");
			ytje.setTotoalPrice(Arith.mul(product.getFwf(), contacts.size()));
			ArrayList<PriceItem> itemArrayList = new ArrayList<PriceItem>();
			PriceItem item = new PriceItem();
			item.setUnitPrice(String.valueOf(product.getFwf()));
			item.setNumber(contacts.size());
			itemArrayList.add(item);
			ytje.setFjjh(itemArrayList);
			dataList.add(ytje);
		}
		
		// The coupon entry goes into both the sum and the breakdown list unchanged.
		if (couponsPriceInfo!=null) {
			allPrice += couponsPriceInfo.getTotoalPrice();
			dataList.add(couponsPriceInfo);
		}
		
		if (allPrice < 0) {
			allPrice = 0;
		}
		// Stored for budgetControl, which sends it as the budget amount.
		airAllPrice = allPrice;
		bottomPriceInfo.setPrice(String.valueOf(allPrice));
		bottomPriceFragment.refreshPriceData(dataList);
		bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}
	
	/**
	 * The rules list always starts with the fixed usage rule and adds a cancellation rule only
	 * when qxgz is not blank.
	 */
	private void initData() {
		product = AirportServiceCache.getInstance().product;
		
		if (product != null) {
			final ArrayList<AirportServiceRule> rules = new ArrayList<AirportServiceRule>();
			AirportServiceRule rule = new AirportServiceRule();
			rule.setGzlxmc("使用规则");
			rule.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
			rules.add(rule);
			if(StringUtils.isNotBlank(product.getQxgz())){
				rule = new AirportServiceRule();
				rule.setGzlxmc("取消规则");
				rule.setGzsm(product.getQxgz());
				rules.add(rule);				
			}
			// The 100 ms delay gives the just-committed fragment transaction time to run before
			// ruleFragment and serviceFragment are updated. The service text always shows the fee
			// for one person.
			new Handler().postDelayed(new Runnable() {				
				@Override
				public void run() {
					ruleFragment.refreshView(rules);
					String fuwu = "¥"+ product.getFwf()+"x1人";
					serviceFragment.refreshServices(fuwu);
				}
			}, 100);
		}
		// The title line joins the cached service place and the product's cpmc with "--".
		SetViewUtils.setView(place_tv, AirportServiceCache.getInstance().servicrPlace + "--" + product.getCpmc());
	}
	
	
	/**
	 * 完成页面操作
	 */
	private void doFinish() {
		// The dialog is built only once. 取消 just closes it, while 确定 closes it and then the
		// activity.
		if(dialog == null){
			dialog = new CustomDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage("您还有没完成的订单，确认退出吗？");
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
					finish();
				}
			});
			dialog.setCanceledOnTouchOutside(true);
		}
		dialog.showDialog();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 重写返回键
		// Back closes the price popup first, then an open exit dialog, and otherwise asks for exit
		// confirmation. The event is always reported as handled.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			
			if (bottomPriceFragment.booleanPopWindowIsShow()) {
				bottomPriceFragment.dissPopWindow();
			} else if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			} else {
				doFinish();
			}
			break;

		}
		return true;
	}
	
	public void setViewIsShow(boolean isShow) {
		// Shows or hides the rule container through AnimatorUtils, with no completion callback.
		AnimatorUtils.animateForVisableOrGone(rule_lly, isShow, null);
	}

}
