/*
 * Drives the order form for a scenic-spot ticket: it builds the form from fragments, keeps a
 * running price total, and submits the booking. initWidget loads the cached product, then initData
 * builds and commits every fragment in one transaction and wires their callbacks, and initView
 * applies the B2G travel mode. The fragment callbacks, onResume and refreshTravelType all end in
 * refreshPrice, which rebuilds the price breakdown from the shared fields fwf, isDelivery,
 * deliveryPrice and couponsPriceInfo. Submitting checks the input, and for travel type 1 also
 * checks travel info and the budget, then fills the shared request and posts it.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.BookOrderTravelInfoIsCompleteResault;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.inter.CommonBudgetControlInter;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonBudgetControlRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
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
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.TicketHolders;
import cn.fenritor.android.ticket.fragment.OrderFillTicketMessageFragment;
import cn.fenritor.android.ticket.fragment.TicketHolderFragment;
import cn.fenritor.android.ticket.fragment.TicketOrderBuyNumFrament;
import cn.fenritor.android.ticket.fragment.TicketOrderUseDateFragment;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.TicketOrderFillRequest;
import cn.fenritor.android.ticket.response.TicketOrderFillResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 景区门票填写订单
 *
 */
@ContentView(R.layout.order_fill_activity)
public class TicketWriteOrderActivity extends BaseActivity {
	@ViewInject(R.id.ticket_order_fill_topview)
	private TopView ticket_order_fill_topview;
	public OrderFillTicketMessageFragment ticketmessagefragment;         //门票信息
	public TicketOrderUseDateFragment orderUseDateFragment;              //选择日期和时间
	public TicketOrderBuyNumFrament datenumfragment;                     //日期和份数
	public TicketHolderFragment  ticketholderfragment;                  // 第二部分    取票人信息;信息需要
	CommonOrderEditDistributionInfoFragment invoiceFragment;             // 报销凭证信息
	public CommonOrderEditInsuranceFragment insuranceFragment;             // 保险信息
	public VipTravelFragment vipTravelFragment;           //差旅信息
	public CommonBottomPriceFragment  submitfragment;                    //底部 提交订单
	public CommonOrderEditTravelinfoFragment travelInfoFragment;          //差旅信息 补充
	CommonOrderEditServiceInfoFragment serviceFragment;           //服务费信息
	/**
	 * Created here rather than in initData so the date callback and refreshTravelType can reach
	 * both coupon fragments through these fields.
	 */
	public MemberCentReceiveCouponsFragment receiveCouponsFragment = new MemberCentReceiveCouponsFragment();
	public MemberCentCouponsFragment centCouponsFragment = new MemberCentCouponsFragment();
	/**
	 * A single request object is shared by both coupon fragments and is changed in place when the
	 * use date changes.
	 */
	public QueryUsableCouponsRequest usableCouponsRequest = new QueryUsableCouponsRequest();
	@ViewInject(R.id.man_ticket_message_lly)
	LinearLayout man_ticket_message_lly;                                 //门票信息
	@ViewInject(R.id.select_user_date_lly)
	LinearLayout select_user_date_lly;                                   //选择使用日期
	@ViewInject(R.id.user_date_nums_lly) 
	LinearLayout user_date_nums_lly;                                     //选择日期和份数
	@ViewInject(R.id.ticket_holder_message_lly)
	LinearLayout ticket_holder_message_lly;                              //取票人信息
	@ViewInject(R.id.invoice_info_lly)
	LinearLayout invoice_info_lly;                                         //发票信息
	@ViewInject(R.id.insurance_info_lly)
	LinearLayout insurance_info_lly;                                       //保险信息    
	@ViewInject(R.id.travel_price_info_lly)
	LinearLayout travel_price_info_lly;                                    //差旅信息 补充
	@ViewInject(R.id.service_info_lly)
	LinearLayout service_info_lly;                                         //服务费信息
	@ViewInject(R.id.submit_order_lly)
	LinearLayout submit_order_lly;                                          //提交订单
	@ViewInject(R.id.service_price_lly)
	LinearLayout service_price_lly;                                       //服务费信息 还有底部 服务费
	/**
	 * Set only when apptraveltype is "B2G"; it gates the travel sections, the service fee in the
	 * price and the extra checks on submit.
	 */
	boolean isTravelType;                                                //是不是差旅类型
	RentCarTravelInfo travelInfo; 
	SceneryDetailsProduct sceneryDetailsProduct;
	/**
	 * Running total that formatPriceData accumulates and refreshPrice resets; budgetControl sends
	 * whatever value the last refreshPrice left here.
	 */
	double allPrice;                                                      //所有价格
	/**
	 * Request code for the passenger edit screen that yzclxx opens through ticketholderfragment.
	 */
	private final static int traveEdit = 123;
	/**
	 * Last coupon line reported by centCouponsFragment, or null before any is chosen; it is
	 * appended to the price breakdown as is.
	 */
	PriceInfo couponsPriceInfo;
	/**
	 * Both values are written only by the invoice delivery callback; deliveryPrice is counted in
	 * the total only while isDelivery is true.
	 */
	boolean isDelivery;
	double deliveryPrice;
	
	@Override
	public void initWidget() {
		ticket_order_fill_topview.setTitle("订单填写");
		TopViewCommonLogic.getInstance().setTopviewRightButtonBackToHome(ticket_order_fill_topview, this, null);
		sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Uses the cached search type, not the fragment's current value, so the fee row follows
		// CacheB2GData.searchType.
		refreshFwf(CacheB2GData.searchType);
		refreshPrice();
	}

	/**
	 * Every fragment is placed with replace in one transaction that is committed once near the
	 * end; each container's existing child views are removed first, so a container shows only its
	 * fragment.
	 */
	private void initData() {
		if ("B2G".equals(apptraveltype)) {
			isTravelType = true;
			// Travel info is read only in B2G mode; otherwise travelInfo stays null and is passed
			// to vipTravelFragment as null.
			travelInfo = TicketDataCache.getInstance().getCommonTravelInfo();
		}
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		ticketmessagefragment = new OrderFillTicketMessageFragment();
		if (!ticketmessagefragment.isAdded()) {
			if (man_ticket_message_lly.getChildCount() > 0)
				man_ticket_message_lly.removeAllViews();
			beginTransaction.replace(R.id.man_ticket_message_lly, ticketmessagefragment);
		}
		orderUseDateFragment = new TicketOrderUseDateFragment();
		// When a use date is chosen, the date string becomes the coupon query's cxrq and both
		// coupon lists reload with the updated request.
		orderUseDateFragment.setCallBack(new DataCallBack() {
			@Override
			public void execute(String data) {
				usableCouponsRequest.setCxrq(data);
				receiveCouponsFragment.resetRequest(usableCouponsRequest);
				centCouponsFragment.resetRequest(usableCouponsRequest);
			}
		});
		if (!orderUseDateFragment.isAdded()) {
			if (select_user_date_lly.getChildCount() > 0)
				select_user_date_lly.removeAllViews();
			beginTransaction.replace(R.id.select_user_date_lly, orderUseDateFragment);
		}
		datenumfragment = new TicketOrderBuyNumFrament();
		if (!datenumfragment.isAdded()) {
			if (user_date_nums_lly.getChildCount() > 0)
				user_date_nums_lly.removeAllViews();
			beginTransaction.replace(R.id.user_date_nums_lly, datenumfragment);
		}
		ticketholderfragment = new TicketHolderFragment();
		if (!ticketholderfragment.isAdded()) {
			if (ticket_holder_message_lly.getChildCount() > 0)
				ticket_holder_message_lly.removeAllViews();
			beginTransaction.replace(R.id.ticket_holder_message_lly, ticketholderfragment);
		}
		
		// 优惠券
		usableCouponsRequest.setCpbh("0800");
		// The coupon query is scoped by the city and the scenic-spot id from the cached detail
		// response, so SceneryDetailsCacheUtils.response must already be set.
		usableCouponsRequest.setCs1(SceneryDetailsCacheUtils.response.getSscs());
		usableCouponsRequest.setCs2(SceneryDetailsCacheUtils.response.getJqid());
		Bundle receiveCoupons = new Bundle();
		receiveCoupons.putSerializable("QueryUsableCouponsRequest", usableCouponsRequest);
		// Both coupon fragments get the same Bundle, and so the same request object.
		receiveCouponsFragment.setArguments(receiveCoupons);
		centCouponsFragment.setArguments(receiveCoupons);
		centCouponsFragment.setCouponsOrderWriteInter(new MemberCentCouponsFragment.CommonMemberCentCouponsOrderWriteInter() {
			@Override
			public void refreshData(ArrayList<MemberCentTicketListinfo> datas, double totalPrice, PriceInfo priceInfo) {
				couponsPriceInfo = priceInfo;
				refreshPrice();
			}
		});
		beginTransaction.replace(R.id.ticket_get_coupons_message_lly, receiveCouponsFragment);
		beginTransaction.replace(R.id.service_coupon_choose_lly, centCouponsFragment);
		
		
		invoiceFragment = new CommonOrderEditDistributionInfoFragment();
		Bundle distributionInfobundle = new Bundle();
		// The invoice fragment receives form type 4 and the current search type; refreshTravelType
		// updates the search type later through setSearchtype.
		distributionInfobundle.putInt("TYPE", 4);
		distributionInfobundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
		invoiceFragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
			@Override
			public void refreshJourneyPrice(double journeyprice, boolean hascheckedjourney, CommonDeliveryTypeInfo deliveryTypeInfo) {
				// The delivery fee is always recorded. isDelivery follows the checked state, and the
				// invoice delivery detail is written into the request only while delivery is checked.
				TicketWriteOrderActivity.this.deliveryPrice = journeyprice;
				// sfxyfp is "1" when delivery is checked and "0" when it is not, so the request
				// always carries the latest checked state.
				request.setSfxyfp(hascheckedjourney ? "1": "0");
				TicketWriteOrderActivity.this.isDelivery = hascheckedjourney;
				if(hascheckedjourney) {
					request.setFpdx(TicketLogic.formatDistribution(deliveryTypeInfo));
				} else {
					request.setFpdx(null);
				}
				refreshPrice();
			}
		});
		invoiceFragment.setArguments(distributionInfobundle);
		if (!invoiceFragment.isAdded()) {
			if (invoice_info_lly.getChildCount() > 0)
				invoice_info_lly.removeAllViews();
			beginTransaction.replace(R.id.invoice_info_lly, invoiceFragment);
		}
		
		/*****
		 * 差旅信息 补充
		 * *******/
		travelInfoFragment = new CommonOrderEditTravelinfoFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("TYPE", 4);
		arguments.putInt("SEARCHTYPE", CacheB2GData.searchType);
		// Passed as false, so the travel info fragment is built without the extra material
		// section.
		arguments.putBoolean("ISWEIBEI", false);  //尾备材料
		travelInfoFragment.setArguments(arguments);
		if (!travelInfoFragment.isAdded()) {
			if (travel_price_info_lly.getChildCount() > 0)
				travel_price_info_lly.removeAllViews();
			beginTransaction.replace(R.id.travel_price_info_lly, travelInfoFragment);
		}
		
		// 差旅类型选择
		vipTravelFragment = new VipTravelFragment();
		Bundle bundle = new Bundle();
		// Type 10 is also the scene code that yzclxx passes to booleanBookOrderIsComplete.
		bundle.putInt("TYPE", 10);
		bundle.putSerializable("jumptravelinfo", travelInfo);
		vipTravelFragment.setArguments(bundle);
		vipTravelFragment.setFragmentinterface(new CommonFragmentInterface() {
			@Override
			public void refreshTravelType(int travelType) {
				travelInfoFragment.setSearchType(travelType);
				travelInfoFragment.refreshViewShow();
				ticketholderfragment.refreshCostCenterView();
				datenumfragment.refreshButtonView(travelType);
				receiveCouponsFragment.refreshTravelType(travelType);
				centCouponsFragment.refreshTravelType(travelType);
				invoiceFragment.setSearchtype(travelType);
				refreshFwf(travelType);
				refreshPrice();
			}
			@Override
			public void againGetTravelStandPrice() {
			}
			@Override
			public void refreshTravelXckzInfo(TravelXckzInfo travelInfo) {
			}
		});
		if (!vipTravelFragment.isAdded()) {
			if (service_info_lly.getChildCount() > 0)
				service_info_lly.removeAllViews();
			beginTransaction.replace(R.id.service_info_lly, vipTravelFragment);
		}
		
		//服务费信息
		serviceFragment = new CommonOrderEditServiceInfoFragment();
		if(!serviceFragment.isAdded()){
			if(service_price_lly.getChildCount() >0) 
				service_price_lly.removeAllViews();
			beginTransaction.replace(R.id.service_price_lly, serviceFragment);
		}
		
		//底部订单提交按钮
		submitfragment = new CommonBottomPriceFragment();
		if(!submitfragment.isAdded()){
			if(submit_order_lly.getChildCount() >0) 
				submit_order_lly.removeAllViews();
			beginTransaction.replace(R.id.submit_order_lly, submitfragment);
		}
		// commit schedules the transaction, so the fragments may not yet have views when this
		// method returns; initView delays its fragment calls for this reason.
		beginTransaction.commit();
		// 顶部退回按钮
		ticket_order_fill_topview.setGoBackbutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				// Back first closes the price popup, then an open confirmation dialog, and only
				// then asks before leaving; onKeyDown repeats the same order.
				if (submitfragment.booleanPopWindowIsShow()) {
					submitfragment.dissPopWindow();
				} else {
					if(dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					} else {
						ticketNoFinish();
					}
				}
			}
		});
	}

	private void initView() {
		if(isTravelType) {
			// 差旅戳进来
			if(travelInfo != null) {
			// Runs 500 ms later on the main thread, so the committed fragments have time to attach
			// before they are called. parseInt throws if cllx is not numeric.
			new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						int travelType = Integer.parseInt(travelInfo.getCllx());
						travelInfoFragment.setSearchType(travelType);
						// Stores the formatted entry travel info in the shared cache before the
						// travel fragment refreshes, so the refresh can see the current trip.
						CacheB2GData.setCurrenttravelinfo(travelInfo.formatTravelInfo());
						travelInfoFragment.refreshViewShow();
						ticketholderfragment.refreshCostCenterView();
						datenumfragment.refreshButtonView(travelType);
						refreshFwf(travelType);
						receiveCouponsFragment.refreshTravelType(travelType);
						centCouponsFragment.refreshTravelType(travelType);
						refreshPrice();
					}
				}, 500);
			}
			// All three travel sections are shown in B2G mode and hidden otherwise; refreshFwf may
			// hide service_price_lly again when there is no fee.
			SetViewUtils.setVisible(service_price_lly, true);
			SetViewUtils.setVisible(service_info_lly, true);
			SetViewUtils.setVisible(travel_price_info_lly, true);
		} else {
			SetViewUtils.setVisible(service_info_lly, false);
			SetViewUtils.setVisible(travel_price_info_lly, false);
			SetViewUtils.setVisible(service_price_lly, false);
		}
	}

	public void refreshPrice() {
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		// allPrice must start at zero, because formatPriceData only adds to it.
		allPrice = 0.0d;
		ArrayList<PriceInfo> priceInfos = formatPriceData();
		submitfragment.refreshPriceData(priceInfos);
		// A sum below zero is shown as zero. For example, lines summing to 20 plus a coupon line
		// of -30 give -10, which displays as zero.
		if(allPrice < 0) {
			allPrice = 0;
		}
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(allPrice));
		ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<>();
		// The button title must stay "提交", because oscl matches the click on this exact title.
		GroupButton.ButtonConfig config = new GroupButton.ButtonConfig("提交");
		buttonConfigs.add(config);
		bottomPriceInfo.setButtons(buttonConfigs);
		bottomPriceInfo.setOscl(oscl);
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		submitfragment.setIsshowtotalfuzero(false);
		submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Builds the lines shown in the bottom price popup and adds each line's amount to allPrice.
	 * Amounts are added through BigDecimal made from their string forms, so a sum such as 0.1 +
	 * 0.2 gives 0.3.
	 */
	private ArrayList<PriceInfo> formatPriceData() {
		ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<>();
		List<TicketHolders> listContact = ticketholderfragment.getTicketHolders();
		// The ticket line appears only after at least one ticket holder exists; with no holders
		// the ticket price is not counted.
		if(listContact != null && !listContact.isEmpty()) {  
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("票价");
			priceInfo.setTotoalPrice(datenumfragment.orderAllPrice());
			ArrayList<PriceItem> itemArrayList = new ArrayList<>();
			PriceItem item = new PriceItem();
			item.setName(sceneryDetailsProduct.getCpmc());
			item.setUnitPrice(datenumfragment.getPrice());
			item.setNumber(datenumfragment.buyNum);
			itemArrayList.add(item);
			priceInfo.setFjjh(itemArrayList);
			priceInfoArrayList.add(priceInfo);
			allPrice += datenumfragment.orderAllPrice();
		}
		// The service fee applies only in travel mode with a nonzero fwf. Example: fwf "5" and
		// buyNum 3 give a fee line of 15 and add 15 to allPrice; parseDouble throws if fwf is not
		// numeric.
		if (isTravelType && StringUtils.isNotBlank(fwf) && 0.0 != Double.parseDouble(fwf)) {
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("服务费");
			servicePriceInfo.setTotoalPrice(Double.parseDouble(fwf) * datenumfragment.buyNum);
			ArrayList<PriceItem> itemArrayList = new ArrayList<>();
			PriceItem item = new PriceItem();
			item.setName("每人收取");
			item.setUnitPrice(String.valueOf(Double.parseDouble(fwf)));
			itemArrayList.add(item);
			servicePriceInfo.setFjjh(itemArrayList);
			priceInfoArrayList.add(servicePriceInfo);
			allPrice = new BigDecimal(String.valueOf(allPrice))
					.add(new BigDecimal(String.valueOf(Arith.mul(Double.parseDouble(fwf), datenumfragment.buyNum)))).doubleValue();
		}
		// The delivery fee line has a total but no items.
		if(isDelivery){
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("配送费");
			servicePriceInfo.setTotoalPrice(deliveryPrice);
			priceInfoArrayList.add(servicePriceInfo);
			allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(deliveryPrice))).doubleValue();
		}
		// The coupon line's total is added as given, so a negative total lowers allPrice.
		if(couponsPriceInfo != null) {
			priceInfoArrayList.add(couponsPriceInfo);
			allPrice = new BigDecimal(String.valueOf(allPrice)).add(new BigDecimal(String.valueOf(couponsPriceInfo.getTotoalPrice()))).doubleValue();
		}
		return priceInfoArrayList;
	}

	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {
		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			LogUtils.e("config_id", config.getViewId());
			// Only the "提交" button submits, and it first closes the price popup.
			if(config.getTitle().equals("提交")) {
				submitfragment.dissPopWindow();
				// Submission needs valid input from both the date fragment and the holder
				// fragment. Only travel type 1 also needs complete travel info and a passed budget
				// check; other types and non-travel orders submit at once.
				if (orderUseDateFragment.checkInput() && ticketholderfragment.checkInput()) {
					if(isTravelType) {
						// 因公出行需校验差旅信息和预算
						if (1 == travelInfoFragment.getSearchType()) {
							if (yzclxx()) {
								budgetControl(new CommonBudgetControlInter() {
									@Override
									public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
										// If the budget check fails, nothing is sent. If it
										// passes, the sfZzyd branch sets a fixed vip_tssp code;
										// otherwise vip_tssp and vip_zxzf are both "1" when sfzxzf
										// is true, or both empty.
										if(yzjg) {
											if(sfZzyd) {
												TicketWriteOrderActivity.this.request.setVip_tssp("31205001");
											} else {
												TicketWriteOrderActivity.this.request.setVip_tssp(sfzxzf ? "1":"");
												TicketWriteOrderActivity.this.request.setVip_zxzf(sfzxzf ? "1":"");
											}
											requestNet();
										}
									}
								});
							}
						} else {
							requestNet();
						}
					} else {
						requestNet();
					}
				}
			}
		}
	};
	
	/**
	 * One request object lives as long as the activity: the invoice callback, the budget callback
	 * and requestNet all write into it, and fields set for one submit stay set for the next.
	 */
	TicketOrderFillRequest request = new TicketOrderFillRequest();
	
	/**
	 * Fills the request from the cached product, the chosen date and count, and the holders, then
	 * posts it as XML behind a progress dialog.
	 */
	public void requestNet() {
		request.setJqid(SceneryDetailsCacheUtils.response.getJqid());
		request.setCpid(sceneryDetailsProduct.getCpid());
		request.setLyrq(orderUseDateFragment.getChooseDate());
		request.setMpsl(String.valueOf(datenumfragment.buyNum));
		request.setGy_shbh(sceneryDetailsProduct.getGy_shbh());
		request.setQprjh(ticketholderfragment.getTicketHolders());
		// The session id, start time and end time are sent only when the product's sfzccc is "1";
		// getChooseSession() is then expected to return a session.
		if("1".equals(sceneryDetailsProduct.getSfzccc())) {
			request.setSfzccc(sceneryDetailsProduct.getSfzccc());
			request.setCcid(orderUseDateFragment.getChooseSession().getCcid());
			request.setCcjssj(orderUseDateFragment.getChooseSession().getCcjssj());
			request.setCckssj(orderUseDateFragment.getChooseSession().getCckssj());
		}
		 // 差旅填写
		if(isTravelType) {
			request.setCllx(String.valueOf(vipTravelFragment.getTravelType()));
			// The travel type comes from vipTravelFragment here, while the submit check reads
			// travelInfoFragment.getSearchType(); travel-detail fields are filled only for type 1
			// and only when current travel info exists.
			if(1 == vipTravelFragment.getTravelType()) {
				CommonTravelInfo commonTravelInfo = travelInfoFragment.getCurrentTravelInfo();
				if(commonTravelInfo != null) {
					request.setCcsxsm(commonTravelInfo.getTravelitems());
					request.setSpdh(commonTravelInfo.getApn());
					if(commonTravelInfo.getCurrentProjectMx() != null) {
						request.setXmbd(commonTravelInfo.getCurrentProjectMx().getBh());
						request.setXmmc(commonTravelInfo.getCurrentProjectMx().getMc());
					}
				}
			}
		}
		new ProgressDialog(TicketWriteOrderActivity.this, true, true)
		.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_bookScenery(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				TicketOrderFillResponse response = PraseUtils.parseJson(result, TicketOrderFillResponse.class);
				// On success the order number goes to the success screen, this screen closes, and
				// clean_acitivitys is called with this class. On failure the response's rtp text
				// is shown and the user stays on the form.
				if (response.isSuccess()) {
					Intent intent = new Intent(TicketWriteOrderActivity.this, TicketOrderSuccessActivity.class);
					intent.putExtra("OrderId", response.getDdbh());
					startActivity(intent);
					finish();
					VeApplication.clean_acitivitys(TicketWriteOrderActivity.class);
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog dialog) {
				// Network failures show only the message string that the dialog passes in.
				ToastUtils.Toast_default(arg1);
			}
		});
	};
	/**
	 * Per-person service fee text for the current travel type, set by refreshFwf; null when that
	 * type has no nonzero fee.
	 */
	String fwf;
	
	/**
	 * 设置服务费的显示状态
	 */
	private void refreshFwf(int searchType) {
		// fwf is cleared first, so any type other than 1 or 2, or a product without a fee, leaves
		// it null.
		fwf = null;
		if (1 == searchType) {
			// Type 1 uses the product's YgFwf and type 2 uses YsFwf. A fee is shown and stored
			// only when it is non-blank and not zero; a non-numeric fee makes parseDouble throw
			// here, outside the try below.
			if (sceneryDetailsProduct!=null && StringUtils.isNotBlank(sceneryDetailsProduct.getYgFwf()) && 0.0 != Double.parseDouble(sceneryDetailsProduct.getYgFwf())) {
				serviceFragment.refreshServiceInfoViewShow("¥" + sceneryDetailsProduct.getYgFwf() + "/人", null);
				fwf = sceneryDetailsProduct.getYgFwf();
			}
		} else if (2 == searchType){
			if (sceneryDetailsProduct!=null && StringUtils.isNotBlank(sceneryDetailsProduct.getYsFwf()) && 0.0 != Double.parseDouble(sceneryDetailsProduct.getYsFwf())) {
				serviceFragment.refreshServiceInfoViewShow("¥" + sceneryDetailsProduct.getYsFwf() + "/人", null);
				fwf = sceneryDetailsProduct.getYsFwf();
			}
		}
		// fwf is null when this travel type has no fee, and Double.parseDouble then throws. Any
		// parse failure hides the fee row instead of crashing.
		try {
			if (Double.parseDouble(fwf) > 0) {
				SetViewUtils.setVisible(service_price_lly, true);
			} else {
				SetViewUtils.setVisible(service_price_lly, false);
			}
		} catch (Exception e) {
			SetViewUtils.setVisible(service_price_lly, false);
		}
		// The service fragment's notice is hidden on every refresh, whatever the fee.
		serviceFragment.isVisibleNotice(false);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (submitfragment.booleanPopWindowIsShow()) {
				submitfragment.dissPopWindow();
			} else {
				if(dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				} else {
					ticketNoFinish();
				}
			}
			break;
		}
		return true;
	}
	
	/**
	 * Confirmation dialog created on first use and reused afterwards, so the back handlers can
	 * test whether it is showing.
	 */
	CustomDialog dialog;
	
	private void ticketNoFinish() {
		// The dialog is built only once; later calls just show it again.
		if(dialog == null) {
			dialog = new CustomDialog(this);
			dialog.setTitle("提示");
			dialog.setMessage("您的订单尚未完成，是否确定要离开当前页面？");
			dialog.setLeftButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setRightButton("确定", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming leaving clears the cached price calendar before the screen
					// closes; cancelling only dismisses the dialog.
					dialog.dismiss();
					TicketDataCache.cleanPriceCalendar();
					finish();
				}
			});
			dialog.setCanceledOnTouchOutside(true);
		}
		dialog.showDialog();
	}
	
	
	/**
	 * Builds the budget-control request from the current travel info, the fixed product and order
	 * codes, allPrice as the amount, the logged-in VIP member and the converted holders. It then
	 * passes the result on to inter, or drops it if inter is null.
	 */
	private void budgetControl(final CommonBudgetControlInter inter) {
		CommonBudgetControlRequest controlRequest = new CommonBudgetControlRequest();
		CommonTravelInfo commonTravelInfo = travelInfoFragment.getCurrentTravelInfo();
		if(commonTravelInfo != null) {
			controlRequest.setCcsqdh(commonTravelInfo.getApn());
			if(commonTravelInfo.getCurrentProjectMx() != null) {
				controlRequest.setXmid(commonTravelInfo.getCurrentProjectMx().getBh());
			}
		}
		controlRequest.setCpbh("0800");  // 产品编号
		controlRequest.setCzly("1");
		controlRequest.setDdlb("2"); // 订单类别
		controlRequest.setDdlx("08001"); // 订单类型		
		// Reads allPrice as last computed, so the amount checked matches the total on screen only
		// if refreshPrice ran after the last change.
		controlRequest.setYsje(String.valueOf(allPrice));
		if(CacheLoginMemberInfo.getVipMember() != null) {
			controlRequest.setYdrid(CacheLoginMemberInfo.getVipMember().getClkid());
		}
		controlRequest.setRylist(ticketholderfragment.transformationPerson());
		
		CommonlyLogic.budgetControl(this, controlRequest, new CommonBudgetControlInter() {
			@Override
			public void controlResult(boolean yzjg, boolean sfZzyd, boolean sfzxzf) {
				if(inter != null) {
					inter.controlResult(yzjg, sfZzyd, sfzxzf);
				}
			}
		});
	}
	
	/**
	 * Returns true only when booleanBookOrderIsComplete returns null. Otherwise it opens the
	 * screen that fixes the gap and returns false, so the caller stops, and the user must submit
	 * again after editing.
	 */
	public boolean yzclxx() {
		boolean yzclxx = false;
		BookOrderTravelInfoIsCompleteResault bookOrderTravelInfoIsCompleteResault = 
				CommonlyLogic.booleanBookOrderIsComplete(10, ticketholderfragment.getChoose(), travelInfoFragment.getSearchType(),travelInfoFragment.getCurrentTravelInfo(), TicketWriteOrderActivity.this, false);
		if(bookOrderTravelInfoIsCompleteResault != null) {
			// Type 0 means the travel info itself is incomplete, so the supplement screen opens.
			// Any other type points at a holder contact to edit, or does nothing if the contact is
			// null.
			if(bookOrderTravelInfoIsCompleteResault.getType() == 0) {
				travelInfoFragment.toTravelInfoSupplementActivity();
			} else {
				Contact contact = bookOrderTravelInfoIsCompleteResault.getContact();
				Intent intent = new Intent();
				if(contact != null) {
					intent.setClass(TicketWriteOrderActivity.this, RegularPassengerEditActivity.class);
					intent.putExtra("YYCJ", 10);
					intent.putExtra("TYPE", 1);
					intent.putExtra("ZJJH",TicketLogic.getTicketNeedZJJH());
					intent.putExtra("Contact",contact);
					intent.putExtra("MODEL", 1);
					// The holder's index is stored before the edit screen starts, so the holder
					// fragment can tell which holder the returned result is for; the fragment, not
					// this activity, receives that result.
					ticketholderfragment.editCurrent = bookOrderTravelInfoIsCompleteResault.getIndex();
					ticketholderfragment.startActivityForResult(intent, traveEdit);
				}
			}
		} else {
			yzclxx = true;
		}
		return yzclxx;
	}
	

	
}
