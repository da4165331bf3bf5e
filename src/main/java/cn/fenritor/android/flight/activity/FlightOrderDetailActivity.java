/*
 * Shows one flight order, fetched by order number, and acts on it. A second order is fetched as
 * the return leg when more than one booking is passed in. Setup reads the intent extras, and the
 * first onResume starts the fetch. The outbound request, then the optional return request, then
 * doInSuranseRequest lead to refreshFragmentData, which builds the base-info fragment, the price
 * list and a bottom bar whose buttons come from server "1" flags. Button presses are matched by
 * title and lead to cancel, refund, endorse, payment or approval flows. State passes between
 * screens through the static fields of CacheFlightCommonData and CacheB2GData.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.flight.adapter.FlightGetAssociateOrderInfoAdapter;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightCancelTicketOrderRequest;
import cn.fenritor.android.flight.request.FlightGetAssociateOrderRequest;
import cn.fenritor.android.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.android.flight.response.FlightGetAssociateOrderResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Registers itself with the base class through setOrderDetailInsuranceInter, so insurance rows
 * loaded there come back through refreshInsuranceData and are merged into this screen's price
 * list.
 */
public class FlightOrderDetailActivity extends OrderDetailActivity implements OrderDetailInsuranceInter {

	/**
	 * Built once for the activity's lifetime. It is handed to initView on the first refresh and
	 * fed data after that; its pull-to-refresh view may still be null when a response arrives,
	 * which is why callers check it.
	 */
	FlightOrderDetailBaseInfoFragment	baseInfoFragment			= new FlightOrderDetailBaseInfoFragment()
																			;																				// 基本信息
	/**
	 * Makes onResume fetch the order only on the first resume; returning from the pay, refund or
	 * approval screens does not reload by itself.
	 */
	private boolean						isfirst						= true;							// 是否是第一次加载
	/**
	 * Chooses initView over refreshView and the 300 ms delayed fragment update over the immediate
	 * one; it is cleared at the end of the first refreshFragmentData.
	 */
	private boolean						isfirstrefreshview			= true;						// 是否是第一次刷新
	/**
	 * Set after a successful approve, reject or stop. From then on, rebuilt bottom bars leave out
	 * the 不通过, 通过 and 终止审批 buttons, even though is_pend and is_kzz keep their values.
	 */
	private boolean						isfirstshowpassorunpass		= false;						// 是否是已审批过
	/**
	 * Set to true by doInSuranseRequest before each refresh and passed to initView as the
	 * show-insurance switch.
	 */
	private boolean						isshowInsurance				= false;						// 是否显示保险

	/**
	 * Its order number is set from btks index 0 after parsing, because cancel, refund, endorse and
	 * approval read it back through getOrn.
	 */
	private FlightGetOrderInfoByNoResponse	goresponse;														// 去程订单结果
	/**
	 * Stays null for a one-way booking and is set to null when the return request fails at the
	 * network level; the price, payment and approval code check it for null.
	 */
	private FlightGetOrderInfoByNoResponse	backresponse;														// 返程订单结果
	/**
	 * Comes from the "BTKS" extra. Index 0 is the outbound order and index 1, if present, the
	 * return; the fetch reads index 0 without checking, so the list must not be empty.
	 */
	private ArrayList<FlightBookTicketInfo>	btks;															// 传输过来的返回的订票信息结果

	/**
	 * Set to null at the start of each refresh and rebuilt only when the outbound response has
	 * base info; refreshInsuranceData does nothing while it is null.
	 */
	private FlightTicketDetailPrice			goTicketDetailPrice;											// 去程的价格
	private FlightTicketDetailPrice			backTicketDetailPrice;											// 返程的价格

	/**
	 * Filled from goTicketDetailPrice on each refresh; refreshInsuranceData then updates or
	 * appends a "保险" entry in this same list.
	 */
	private ArrayList<PriceInfo>			orderDetailPriceDatas;

	/**
	 * Assigned only when delivery info exists and its method is not "无需配送"; otherwise the previous
	 * value, initially null, is passed on.
	 */
	private OrderDetailDistribution			distribution;

	public String							jumpclassname;
	/**
	 * Read from the "flag" extra. A value of 1 sets the title to 核对支付, clears other instances of
	 * this screen, hides the cancel button and makes back open PlaneOrderListActivity.
	 */
	private int								flag;
	/**
	 * Read from "IS_PEND"; when spmodel is 2 it adds the reject and approve buttons.
	 */
	private boolean							is_pend;													// 待审批
	/**
	 * Read from "IS_KZZ"; when spmodel is 2 it adds the stop-approval button.
	 */
	private boolean							is_kzz;														// 可终止
	/**
	 * Read from the "BPMID" extra and passed unchanged to TravelLogic.approveOrder.
	 */
	private String							bmpid;
	/**
	 * Captured when the approval view is shown by goArrroval; it stays null until then, so
	 * approvers picked earlier are dropped by refreshSendApproveChoosePeople.
	 */
	private CommonSendApproveInterface		chooseapprovepeopleinterface;
	/**
	 * A value of 1 adds the move-to-next-approval-order button.
	 */
	private int								czlx;														// 待审批跳转过来操作类型
	/**
	 * Read from "MODEL" with a default of 1. A value of 2 hides all order-action buttons and
	 * allows the approval buttons.
	 */
	private int								spmodel;
	/**
	 * Retry handler for the error view, which reruns the whole outbound-then-return fetch.
	 */
	ContentErrorLayoutInterface				commonbuttonlayoutInterface	= new ContentErrorLayoutInterface() {

																			@Override
																			public void doButtonOnclick() {

																				doGetOrderInfoByNoRequest();

																			}
																		};
	/**
	 * Dispatches on the button's exact title text, so these strings must stay identical to the
	 * titles created in refreshFragmentData; a title that matches no branch does nothing.
	 */
	GroupButton.OnItemsClickListener		bootombuttononclick			= new GroupButton.OnItemsClickListener() {

																			@Override
																			public void onClick(View v,
																					GroupButton.ButtonConfig config) {

																				if (config.getTitle().equals("取消")) {
																					// 取消
																					cancelOrder();
																				} else if (config.getTitle().equals(
																						"退票")) {
																					// 退票
																					ticketRefundHd();
																				} else if (config.getTitle().equals(
																						"改签")) {
																					// 改签
																					ticket_endorse_query();
																				} else if (config.getTitle().equals(
																						"送审")) {
																					// Passing false skips travel-info validation before
																					// the approval view opens.
																					goArrroval(false);
																				} else if (config.getTitle().equals(
																						"支付")) {
																					// Payment first asks the server for associated
																					// orders; only if none come back does it pay this
																					// order's own entries directly.
																					getAssociateOrder();
																				} else if (config.getTitle().equals(
																						"通过")) {
																					checkApprove(true);
																				} else if (config.getTitle().equals(
																						"不通过")) {
																					checkApprove(false);
																				} else if (config.getTitle().equals(
																						"终止审批")) {
																					stopApprove();
																				} else if (config.getTitle().equals(
																						getResources().getString(
																								R.string.travelandapprovaltonextorder))) {
																					// Uses the outbound order number, since it is the
																					// only one passed along.
																					TravelLogic.toNextApproveOrder(
																							FlightOrderDetailActivity.this,
																							goresponse.getOrn());
																				}
																			}
																		};
	/**
	 * "01001" for domestic and "02001" for international. It is reset on each load and returned by
	 * getDDLX, and used as the order type in approval calls.
	 */
	String									orderdetailOthderDdlx		= "01001";


	@Override
	public void initWidget() {
		// initView must run first because it reads the flag that the check below depends on.
		initView();
		if (flag == 1) {
			// For the checkout entry, other instances of this activity class are cleared through
			// the application.
			VeApplication.clean_acitivitys(FlightOrderDetailActivity.class);
		}
		// Swipe-back goes through goBack, so it gets the same flag-dependent navigation as the
		// back key; returning true reports that it was handled.
		setSwipeBackInterface(new SwipeBackInterface() {

			@Override
			public boolean finishActivity() {
				goBack();
				return true;
			}
		});
	}

	private void initView() {

		jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
		flag = getIntent().getIntExtra("flag", 0);
		if (1 == flag) {
			setTitleValue("核对支付");
		} else {
			setTitleValue("订单详细");
		}

		// The cast is unchecked; a missing "BTKS" extra leaves btks null and the first fetch then
		// fails.
		btks = (ArrayList<FlightBookTicketInfo>) getIntent().getSerializableExtra("BTKS");
		bmpid = (String) getIntent().getSerializableExtra("BPMID");
		is_pend = getIntent().getBooleanExtra("IS_PEND", false);
		is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);
		// Defaults to 1 when the extra is absent, which is the normal order-action mode.
		spmodel = getIntent().getIntExtra("MODEL", 1);
		czlx = getIntent().getIntExtra("CZLX", 0);

		// Clears flight search data kept in the static cache.
		CacheFlightCommonData.clearn_Searchdata();
		// The top bar's back button also goes through goBack.
		setDoBack(new TopView.Dobutton() {

			@Override
			public void execute() {
				goBack();
			}
		});
		// Without this registration the base class would have no callback for insurance data.
		setOrderDetailInsuranceInter(this);

	}

	/**
	 * Replaces the PriceInfo's total and items with insurance figures. Example: one product whose
	 * entries are (price "30", shares "1") and (price "30", shares "2") gives a total of 30×1 +
	 * 30×2 = 90 and one row with unit price 30 and explain "/3份".
	 */
	void setNewInsuranceInfo(ArrayList<OrderDetailInsurance> insurances, PriceInfo priceInfo) {
		double insurancetotalprice = 0;
		int adultCount = goTicketDetailPrice.getAdultCount();
		int childrenCount = goTicketDetailPrice.getChildrenCount();
		int badyCount = goTicketDetailPrice.getBadyCount();
		int i = adultCount + childrenCount + badyCount;

		ArrayList<PriceItem> bxfjjh = new ArrayList<PriceItem>();
		for (int j = 0; j < insurances.size(); j++) {
			OrderDetailInsurance orderDetailInsurance = insurances.get(j);
			double orderbxjgjb = 0;
			int orderbxfsjb = 0;
			// Each insured entry adds its price times its share count to the total. The
			// row's unit price is the last entry's price, and its share count is the sum over
			// entries.
			for (int k = 0; k < orderDetailInsurance.getBbrjh().size(); k++) {
				OrderDetailInsuranceBBRinfos insuranceBBRinfos = orderDetailInsurance.getBbrjh().get(k);
				String bxjg = insuranceBBRinfos.getBxjg();
				String bxfs = insuranceBBRinfos.getBxfs();

				double bxjgjb = 0;
				int bxfsjb = 0;
				try {
					// A null or non-numeric price leaves 0, so that entry adds nothing to the
					// total but its shares are still counted.
					bxjgjb = Double.valueOf(bxjg);

				} catch (Exception e) {
				}
				// Overwritten on each pass, so the row shows the price of the last entry in bbrjh.
				orderbxjgjb = bxjgjb;
				try {
					// If formatting or parsing fails, this entry adds no shares and its product
					// with the price is 0.
					String formatPrice = FormatUtils.formatPrice(bxfs);
					bxfsjb = Integer.parseInt(formatPrice);
					orderbxfsjb += bxfsjb;
				} catch (Exception e) {
				}
				// Arith is used for the multiply and add so the sum goes through the same decimal
				// helpers as the other prices.
				double bxzj = Arith.mul(bxjgjb, bxfsjb);

				insurancetotalprice = Arith.add(insurancetotalprice, bxzj);
			}

			PriceItem item = new PriceItem();
			item.setType(1);
			item.setName(orderDetailInsurance.getBxmc());
			item.setUnitPrice(FormatUtils.formatPrice(orderbxjgjb));
			item.setExplain("/" + orderbxfsjb + "份");

			bxfjjh.add(item);

		}

		// The incoming total is replaced, not added to.
		priceInfo.setTotoalPrice(insurancetotalprice);
		priceInfo.setFjjh(bxfjjh);
	}

	/**
	 * Back is consumed and sent to goBack; every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean value;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			goBack();
			value = true;

		} else
			value = super.onKeyDown(keyCode, event);

		return value;

	}

	/**
	 * The checkout entry returns to the order list. Any other entry finishes with result code 200
	 * for the screen that started it.
	 */
	protected void goBack() {
		if (flag == 1) {
			Intent intent = new Intent(FlightOrderDetailActivity.this, PlaneOrderListActivity.class);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("", "");
			FlightOrderDetailActivity.this.setResult(200, intent);
			finish();
		}
	}

	@Override
	protected void onResume() {

		// The flag is cleared before the request, so a later resume does not start a second fetch.
		if (isfirst) {
			isfirst = false;
			doGetOrderInfoByNoRequest();
		}
		super.onResume();
	}

	/**
	 * 根据订单号查询机票订单详细信息
	 * 
	 */
	public void doGetOrderInfoByNoRequest() {

		// Switches back to the content view first, so a retry from the error view clears the error
		// display.
		contralSuccessViewShow();
		// The outbound order is always index 0; an empty btks throws here.
		final FlightBookTicketInfo flightBookTicketInfo = btks.get(0);
		FlightGetOrderInfoByNoRequest requestone = new FlightGetOrderInfoByNoRequest();
		requestone.setDdbh(flightBookTicketInfo.getDdbh());
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.getOrderInfoByNo(requestone.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {

				if (FlightOrderDetailActivity.this == null || isFinishing()) {
					return null;
				}

				// Ends the pull-to-refresh animation if the fragment's view has been created.
				if (baseInfoFragment.pulltorefreshscrollView != null) {

					baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
				}
				// Parsed first, then tagged with the order number it was fetched for, because the
				// response's own fields are not used for that.
				goresponse = PraseUtils.parseJson(json, FlightGetOrderInfoByNoResponse.class);
				goresponse.setOrn(flightBookTicketInfo.getDdbh());
				if (goresponse.isSuccess()) {
					// The return leg is requested only after the outbound leg succeeds. As a
					// result, a return-leg error never blocks the outbound display.
					if (btks.size() > 1) {
						final FlightBookTicketInfo backflightBookTicketInfo = btks.get(1);
						FlightGetOrderInfoByNoRequest backbyNoRequest = new FlightGetOrderInfoByNoRequest();
						backbyNoRequest.setDdbh(backflightBookTicketInfo.getDdbh());
						new ProgressDialog(FlightOrderDetailActivity.this, false, true)
								.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
										.getOrderInfoByNo(backbyNoRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

									@Override
									public String onSuccess(String json) {
										// Parsed and tagged the same way as the outbound response,
										// using btks index 1.
										backresponse = PraseUtils.parseJson(json, FlightGetOrderInfoByNoResponse.class);
										backresponse.setOrn(backflightBookTicketInfo.getDdbh());
										if (backresponse.isSuccess()) {
											doInSuranseRequest();

										} else {
											doInSuranseRequest();
											backresponse = null;
										}
										return null;
									}

									// A network failure on the return leg clears backresponse
									// and refreshes with the outbound order only.
									@Override
									public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
										backresponse = null;
										doInSuranseRequest();
									}
								});
					} else {
						// 刷新单程的界面
						doInSuranseRequest();
					}
				} else {
					// Shows the server's rtp message, or a fixed fallback when it is empty, with
					// the retry handler attached.
					contralFailViewShow(
							TextUtils.isEmpty(goresponse.getRtp()) ? "订单详数据获取失败" : goresponse.getRtp(), 2,
							commonbuttonlayoutInterface);

				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

				// Network failure shows the transport message with the same retry handler.
				contralFailViewShow(msg, 0, commonbuttonlayoutInterface);
				if (baseInfoFragment.pulltorefreshscrollView != null) {

					baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * Sets the static international flag and the order type before refreshing, so code run during
	 * the refresh sees the current leg type.
	 */
	private void doInSuranseRequest() {

		FlightGetOrderBaseInfo gojbxx = goresponse.getJbxx();
		if (gojbxx != null) {
			String ddlx = gojbxx.getDdlx();
			// A ddlx of "0" marks an international order; any other value, including null, is
			// treated as domestic.
			CacheFlightCommonData.flightisinternational = "0".equals(ddlx);
			if (CacheFlightCommonData.flightisinternational) {
				orderdetailOthderDdlx = "02001";
			} else {
				orderdetailOthderDdlx = "01001";
			}
		}
		isshowInsurance = true;
		refreshFragmentData(true);
	}

	/**
	 * With false this does nothing; callers in the shown code always pass true.
	 */
	protected void refreshFragmentData(boolean refresh) {
		if (refresh) {

			// Cleared so that a response without base info leaves both prices null rather than
			// showing old values.
			goTicketDetailPrice = null;
			backTicketDetailPrice = null;

			// 设置配送信息
			FlightOrderDeliveryAndInvoiceInfo fppsxx = goresponse.getFppsxx();
			// Delivery info is read from the outbound response only.
			String psfs = fppsxx != null ? fppsxx.getPsfs() : null;
			if (fppsxx != null && !"无需配送".equals(psfs)) {
				distribution = new OrderDetailDistribution();
				distribution.setFptt(fppsxx.getFptt());
				distribution.setFplx(fppsxx.getFplx());
				distribution.setFpmx(fppsxx.getFpmx());
				distribution.setNsrsbh(fppsxx.getNsrsb());
				distribution.setSjr(fppsxx.getSjr());
				distribution.setSjdz(fppsxx.getSjdz());
				distribution.setSjrdh(fppsxx.getSjrdh());
				distribution.setPsfs(fppsxx.getPsfs());
				distribution.setKd(fppsxx.getKd());
				distribution.setYjpsf(fppsxx.getYjpsf());
			}

			// 底部总价视图
			FlightGetOrderBaseInfo gojbxx = goresponse.getJbxx();
			// The bottom price bar and its buttons are built only when base info is present.
			if (gojbxx != null) {
				BottomPriceInfo bootompriceInfo = new BottomPriceInfo();
				String hclx = gojbxx.getHclx();
				// hclx values "1", "2" and "3" are copied to the static trip type; any other value
				// keeps whatever the cache already held.
				if ("1".equals(hclx)) {
					CacheFlightCommonData.orderdetailflighttravle_type = 1;
				} else if ("2".equals(hclx)) {
					CacheFlightCommonData.orderdetailflighttravle_type = 2;
				} else if ("3".equals(hclx)) {
					CacheFlightCommonData.orderdetailflighttravle_type = 3;
				}
				// Example: ddje "1200" and yfje "1150" show 1150 and a rebate of 1200 − 1150 = 50.
				// If yfje is "0", 1200 is shown with a rebate of 0. If either value fails to
				// parse, no price is set and the rebate stays 0.
				String yfje = gojbxx.getYfje();
				double fandianje = 0;
				String ddje = gojbxx.getDdje();
				goTicketDetailPrice = new FlightTicketDetailPrice();
				try {
					double ddjed = Double.valueOf(ddje);
					double yfjed = Double.valueOf(yfje);
					if (yfjed != 0) {
						bootompriceInfo.setPrice(FormatUtils.formatPrice(yfje));
						fandianje = Arith.sub(ddjed, yfjed);
					} else {
						bootompriceInfo.setPrice(FormatUtils.formatPrice(ddjed));
					}

				} catch (Exception e) {
				}
				goTicketDetailPrice.setFandianPriceTal(fandianje);
				// Fills the rest of the outbound price breakdown from the response.
				FlightCommonLogic.initDetailPriceInfo(goTicketDetailPrice, goresponse);
				// The return price exists only with a return response, so PriceDetailedLayout
				// receives null for one-way orders.
				if (backresponse != null) {
					backTicketDetailPrice = new FlightTicketDetailPrice();
					FlightCommonLogic.initDetailPriceInfo(backTicketDetailPrice, backresponse);
				}
				ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
				// Outside approval mode, each action appears only when its server flag is exactly
				// "1". The order added here is the order the buttons appear in.
				if (spmodel != 2) {
					String sfkzf = gojbxx.getSfkzf();
					String sfkqx = gojbxx.getSfkqx();
					// Cancel is never offered on the checkout entry.
					if ("1".equals(sfkqx) && flag != 1) {
						GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
						config.setTitle("取消");
						buttons.add(config);
					}
					if ("1".equals(sfkzf)) {
						GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
						config.setTitle("支付");
						buttons.add(config);
					}

					String sfktp = gojbxx.getSfktp();
					if ("1".equals(sfktp)) {
						GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
						config.setTitle("退票");
						buttons.add(config);
					}

					String sfkgq = gojbxx.getSfkgq();
					if ("1".equals(sfkgq)) {
						GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
						config.setTitle("改签");
						buttons.add(config);
					}
					String sfkss = gojbxx.getSfkss();
					if ("1".equals(sfkss)) {
						GroupButton.ButtonConfig config = new GroupButton.ButtonConfig();
						config.setTitle("送审");
						buttons.add(config);
					}

				}
				// Approval buttons need approval mode, the matching intent flag and no approval
				// action already done on this screen.
				if (spmodel == 2 && is_pend && !isfirstshowpassorunpass) {
					buttons.add(new GroupButton.ButtonConfig("不通过"));
					buttons.add(new GroupButton.ButtonConfig("通过"));
				}
				if (spmodel == 2 && is_kzz && !isfirstshowpassorunpass) {
					buttons.add(new GroupButton.ButtonConfig("终止审批"));
				}
				// The title comes from a string resource, the same one bootombuttononclick
				// compares against.
				if (czlx == 1) {
					buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
				}

				bootompriceInfo.setButtons(buttons);
				// The detail layout receives both leg prices and the trip type from the static
				// cache set just above.
				PriceDetailedLayout detailview = new PriceDetailedLayout(this, 0, goTicketDetailPrice,
						backTicketDetailPrice, CacheFlightCommonData.orderdetailflighttravle_type, true);
				bootompriceInfo.setView(detailview);
				bootompriceInfo.setIsviewheightmatch_parent(true);
				// Tapping the detail view closes the price popup if it is showing.
				detailview.setOnClickListener(new PriceDetailedLayout.OnClickListener() {

					@Override
					public void Event() {
						if (booleanPopWindowIsShow()) {
							dissPopWindow();
						}
					}
				});
				// All bottom buttons share one listener that dispatches on title.
				bootompriceInfo.setOscl(bootombuttononclick);
				refreshBootomPriceViewShow(bootompriceInfo);
			}

			// 刷新基本信息界面
			String ddlx = gojbxx != null ? gojbxx.getDdlx() : null;
			// Repeats the ddlx check so the flag and order type are current even when this runs
			// without doInSuranseRequest; null base info counts as domestic.
			CacheFlightCommonData.flightisinternational = "0".equals(ddlx);
			if (CacheFlightCommonData.flightisinternational) {
				orderdetailOthderDdlx = "02001";
			} else {
				orderdetailOthderDdlx = "01001";
			}
			// Only B2G shows a travel section, built from clxx and the passenger list; for travel
			// types other than B2G and B2C the fragment is neither set up nor refreshed here.
			if ("B2G".equals(VeApplication.getAppTravelType())) {
				OrderDetailTravel detailtravel = new OrderDetailTravel();
				FlightOrderDetailTravelInfo clxx = goresponse.getClxx();
				if (clxx != null) {
					detailtravel.setClsx(clxx.getCcsx());
					detailtravel.setQysph(clxx.getQysph());
					detailtravel.setXmmc(clxx.getXmmc());
					detailtravel.setWbyy(clxx.getWbyysm());
					ArrayList<Contact> contacts = new ArrayList<Contact>();
					List<FlightOrderDetailPassengerInfo> cjrjh = goresponse.getCjrjh();
					if (cjrjh != null && !cjrjh.isEmpty()) {
						// Each passenger becomes one Contact holding a single ID document.
						for (int i = 0; i < cjrjh.size(); i++) {
							FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = cjrjh.get(i);
							Contact contact = new Contact();
							contact.setName(flightOrderDetailPassengerInfo.getCjrxm());
							contact.setEmpId(flightOrderDetailPassengerInfo.getCjrid());
							contact.setPassengertype(flightOrderDetailPassengerInfo.getCjrlx());
							ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
							ZJDX zjdx = new ZJDX();
							zjdx.setZjlx(flightOrderDetailPassengerInfo.getZjlx());
							zjdx.setZjhm(flightOrderDetailPassengerInfo.getZjhm());
							zjjh.add(zjdx);
							contact.setZjjh(zjjh);
							contact.setPhone(flightOrderDetailPassengerInfo.getCjrsj());
							contact.setWbsx(flightOrderDetailPassengerInfo.getWbsxdm());
							contact.setWbsxmc(flightOrderDetailPassengerInfo.getWbsxsm());
							contact.setCct(flightOrderDetailPassengerInfo.getCbzxdm());
							contact.setCmc(flightOrderDetailPassengerInfo.getCbzxmc());
							contacts.add(contact);
						}
					}
					detailtravel.setDatas(contacts);
				}
				// Defaults to "2" and switches to "1" only when base info says "1"; the static
				// search type is kept in step with it.
				String cllx = "2";
				CacheB2GData.searchType = 2;
				if (gojbxx != null) {
					if ("1".equals(gojbxx.getCllx())) {
						cllx = "1";
						CacheB2GData.searchType = 1;
					}
				}
				// Only cllx "1" passes the travel details and true to the view, otherwise null and
				// false.
				if (isfirstrefreshview) {
					if ("1".equals(cllx)) {
						initView(baseInfoFragment, isshowInsurance, distribution, detailtravel, true);

					} else {
						initView(baseInfoFragment, isshowInsurance, distribution, null, false);
					}
				} else {
					if ("1".equals(cllx)) {
						refreshView(distribution, detailtravel);
					} else {
						refreshView(distribution, null);
					}
				}
			} else if ("B2C".equals(VeApplication.getAppTravelType())) {
				// B2C never passes travel details.
				if (isfirstrefreshview) {
					initView(baseInfoFragment, isshowInsurance, distribution, null, false);
				} else {
					refreshView(distribution, null);
				}

			}
			// On the first pass, fragment data is posted 300 ms later on this thread's looper.
			// After that it is applied at once.
			if (isfirstrefreshview) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						baseInfoFragment.refreshFragmentData(goresponse, backresponse);

					}
				}, 300);
			} else {
				baseInfoFragment.refreshFragmentData(goresponse, backresponse);
			}


			// Built from the outbound price and the trip type in the static cache; insurance is
			// merged in later by refreshInsuranceData.
			orderDetailPriceDatas = FlightCommonLogic.getOrderDetailPriceDatas(this, 0, goTicketDetailPrice,
					CacheFlightCommonData.orderdetailflighttravle_type);
			priceFragment.refreshPriceData(orderDetailPriceDatas);
			priceFragment.setUserPriceInfoDialog(true);
			priceFragment.setisShowZero(false);

			// From here on, later loads take the refreshView path.
			if (isfirstrefreshview) {
				isfirstrefreshview = false;
			}
		}
	}

	/**
	 * 获取是否有关联订单
	 */
	private void getAssociateOrder() {
		// Asks for orders linked to the booked order numbers, with business type "01".
		FlightGetAssociateOrderRequest orderrequest = new FlightGetAssociateOrderRequest();
		if (btks != null && !btks.isEmpty()) {
			for (int i = 0; i < btks.size(); i++) {
				FlightBookTicketInfo flightBookTicketInfo = btks.get(i);
				orderrequest.setDdbh(flightBookTicketInfo.getDdbh());
			}
		}
		orderrequest.setYwlx("01");
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.getAssociateOrder(orderrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {

				if (FlightOrderDetailActivity.this == null || isFinishing()) {
					return null;
				}
				FlightGetAssociateOrderResponse orderResponse = PraseUtils.parseJson(json,
						FlightGetAssociateOrderResponse.class);
				// A failed or empty result falls through to paying only this order's own payment
				// entries.
				if (orderResponse.isSuccess()) {
					List<FlightGetAssociateOrderInfo> glddjh = orderResponse.getGlddjh();
					if (glddjh != null && !glddjh.isEmpty()) {
						final CustomDialog dialog = new CustomDialog(FlightOrderDetailActivity.this);
						View view = LayoutInflater.from(FlightOrderDetailActivity.this).inflate(
								R.layout.flightgetassociateorder_layout, null);
						ListView layout_lv = (ListView) view.findViewById(R.id.flightgetassociateorder_layout_lv);
						TextView layou_payorder = (TextView) view
								.findViewById(R.id.flightgetassociateorder_layou_payorder);
						final FlightGetAssociateOrderInfoAdapter orderInfoAdapter = new FlightGetAssociateOrderInfoAdapter(
								FlightOrderDetailActivity.this, glddjh);
						layout_lv.setAdapter(orderInfoAdapter);
						// Each row is measured so the list's fixed height fits its content.
						// Example: 3 rows of 100 px each with a 2 px divider give 300 + 2×2 = 304;
						// on a 1920 px screen the cap is 1920×3/4 = 1440, so 304 is used.
						int totalHeight = 0;
						for (int i = 0; i < orderInfoAdapter.getCount(); i++) {
							View listItem = orderInfoAdapter.getView(i, null, layout_lv);
							listItem.measure(0, 0);
							totalHeight += listItem.getMeasuredHeight();
						}
						int count = orderInfoAdapter.getCount();
						ViewGroup.LayoutParams params = layout_lv.getLayoutParams();
						int lvtalheight = totalHeight + (layout_lv.getDividerHeight() * (count - 1));
						int screenHeight = ScreenUtils.getScreenHeight(FlightOrderDetailActivity.this);
						// Integer arithmetic; above the cap, the list scrolls inside the dialog.
						if (lvtalheight > screenHeight * 3 / 4) {
							params.height = screenHeight * 3 / 4;
						} else {
							params.height = lvtalheight;
						}

						layout_lv.setLayoutParams(params);
						layou_payorder.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// Pays only the orders ticked in the adapter, then closes the
								// dialog.
								ArrayList<OrderInfo> choosedOrderInfos = orderInfoAdapter.getChoosedOrderInfos();
								payOrder(choosedOrderInfos);
								dialog.dismiss();
							}
						});

						dialog.setTitle("存在以下关联订单");
						dialog.setCustomView(view);
						dialog.showDialog();

					} else {
						noRelatedOrderPay();
					}
				} else {
					noRelatedOrderPay();
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

			}
		});
	}

	/**
	 * 无关联订单的支付
	 */
	private void noRelatedOrderPay() {
		// Gathers the payment entries of the outbound leg and then the return leg, skipping any
		// leg that has no response or no entries.
		ArrayList<OrderInfo> orderInfoList = new ArrayList<OrderInfo>();
		if (goresponse != null) {
			List<FlightPayInfo> gojgzcjh = goresponse.getJgzcjh();
			if (gojgzcjh != null && !gojgzcjh.isEmpty()) {
				for (int i = 0; i < gojgzcjh.size(); i++) {
					FlightPayInfo flightPayInfo = gojgzcjh.get(i);
					OrderInfo orderInfo = flightPayInfo.changeToOrderInfo();
					orderInfoList.add(orderInfo);
				}
			}
		}
		if (backresponse != null) {
			List<FlightPayInfo> backjgzcjh = backresponse.getJgzcjh();
			if (backjgzcjh != null && !backjgzcjh.isEmpty()) {
				for (int i = 0; i < backjgzcjh.size(); i++) {
					FlightPayInfo flightPayInfo = backjgzcjh.get(i);
					OrderInfo orderInfo = flightPayInfo.changeToOrderInfo();
					orderInfoList.add(orderInfo);
				}
			}
		}
		payOrder(orderInfoList);
	}

	/**
	 * Scene type "31" and the international label are used when the static international flag is
	 * set, otherwise "1". CLLX is "1" only when the outbound base info says "1" and "2" in every
	 * other case.
	 */
	private void payOrder(ArrayList<OrderInfo> payinfos) {
		String sceneType = "1";
		String Introduce = "机票订单";
		if (CacheFlightCommonData.flightisinternational) {
			sceneType = "31";
			Introduce = "国际机票订单";
		}
		Intent intent = new Intent(FlightOrderDetailActivity.this, WXPayEntryActivity.class);
		intent.putExtra("SceneType", sceneType);
		intent.putExtra("Introduce", Introduce);
		intent.putExtra("OrderInfos", payinfos);
		if(goresponse!=null){
			FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
			if(jbxx!=null){
				String clx = jbxx.getCllx();
				if("1".equals(clx)){
					intent.putExtra("CLLX", "1");
				}else{
					intent.putExtra("CLLX", "2");
				}
			}else{
				intent.putExtra("CLLX", "2");
			}
		}else{
			intent.putExtra("CLLX", "2");
		}
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Approvers returned by the picker are converted and passed to the open approval view; an
		// empty conversion is ignored.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				Bundle extras = data.getExtras();
				ArrayList<Contact> clmmx = (ArrayList<Contact>) extras.getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()) {

					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		} else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
            // 发送审批请求
            goArrroval(false);
        }
		// The base class still gets every result after this handling.
		super.onActivityResult(requestCode, resultCode, data);

	}



	@Override
	public String getDDLX() {

		// Current order type, set during load and initially "01001".
		return orderdetailOthderDdlx;
	}

	@Override
	public String getDDBH() {

		// The loop returns on its first pass, so this gives the first booking's order number, or
		// null when there are no bookings.
		if (btks != null && !btks.isEmpty()) {
			for (int i = 0; i < btks.size(); i++) {
				FlightBookTicketInfo flightBookTicketInfo = btks.get(i);
				return flightBookTicketInfo.getDdbh();
			}
		}
		return null;
	}

	/**
	 * A confirmation dialog comes first; only confirm sends the cancel request, using the outbound
	 * order number.
	 */
	private void cancelOrder() {
		FlightCommonLogic.showNoticeInfoDialog(this, "提示",
				getResources().getString(R.string.flight_orderdetail_canclenotile), new FlightNoticeDialogInterface() {

					@Override
					public void confirm() {
						FlightCancelTicketOrderRequest orderRequest = new FlightCancelTicketOrderRequest();
						orderRequest.setDdbh(goresponse.getOrn());
						new ProgressDialog(FlightOrderDetailActivity.this, true, true)
								.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
										.cancelTicketOrder(orderRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

									@Override
									public String onSuccess(String json) {

										if (FlightOrderDetailActivity.this == null || isFinishing()) {
											return null;
										}
										BaseResponse parseJson = PraseUtils.parseJson(json, BaseResponse.class);
										// A successful cancel reloads the order so the buttons
										// reflect its new state.
										if (parseJson.isSuccess()) {
											doGetOrderInfoByNoRequest();
										} else {
											// The returned string is the callback's result: the
											// server message, or a fixed text when it is null.
											return parseJson.getRtp() == null ? "订单取消失败!" : parseJson.getRtp();
										}
										return null;
									}

									@Override
									public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

									}
								});
					}

					@Override
					public void cancel() {
					}
				});
	}

	/**
	 * 退票
	 */
	protected void ticketRefundHd() {
		// The target screen reads the order from the static cache, so it must be set before the
		// activity starts.
		CacheFlightCommonData.flightgetorderinfobynoresponse = goresponse;
		Intent intent = new Intent(FlightOrderDetailActivity.this, FlightOrderRefundChooseActivity.class);
		intent.putExtra("ORN", goresponse.getOrn());
		startActivity(intent);
	}

	/**
	 * 改签
	 */
	protected void ticket_endorse_query() {
		// Endorsement always starts with the "自愿改签" reason and an empty reason code.
		FlightRefundOrEndorseReasonInfo reason = new FlightRefundOrEndorseReasonInfo();
		reason.setYysm("自愿改签");
		reason.setYybh("");
		CacheFlightCommonData.flightgetorderinfobynoresponse = goresponse;
		Intent intent = new Intent(FlightOrderDetailActivity.this, FlightOrderEndorseChooseActivity.class);
		intent.putExtra("ORN", goresponse.getOrn());
		intent.putExtra("refundreason", reason);
		startActivity(intent);
	}

	public void goArrroval(boolean isneedvalidateTravel) {

		// One related-order entry is added per loaded leg; both legs use the same order type.
		List<RelatedOrderInfo> orderinfolist = new ArrayList<RelatedOrderInfo>();

		if (goresponse != null) {
			RelatedOrderInfo orderInfo2 = new RelatedOrderInfo();
			orderInfo2.setOtp(orderdetailOthderDdlx);
			orderInfo2.setOno(goresponse.getOrn());
			orderinfolist.add(orderInfo2);
		}
		if (backresponse != null) {
			RelatedOrderInfo orderInfo2 = new RelatedOrderInfo();
			orderInfo2.setOtp(orderdetailOthderDdlx);
			orderInfo2.setOno(backresponse.getOrn());
			orderinfolist.add(orderInfo2);
		}
		// Scene "31" for international and "1" for domestic, matching payOrder; the callback
		// reloads after submission and stores the approver interface.
		CommonlyLogic.showApprovalViewShow(FlightOrderDetailActivity.this,
				CacheFlightCommonData.flightisinternational ? "31" : "1", "1", isneedvalidateTravel, orderinfolist,
				null, null, new OrderDetailInterface() {

					@Override
					public void refreshViewRequest() {

						if (FlightOrderDetailActivity.this == null || isFinishing()) {
							return;
						}
						doGetOrderInfoByNoRequest();
					}

					@Override
					public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
						chooseapprovepeopleinterface = approveinterface;
					}
				});
	}

	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {

		// Does nothing if the approval view has not supplied its interface yet.
		if (chooseapprovepeopleinterface != null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}

	}

	/**
	 * 审批通过或不通过操作
	 * 
	 * @param b 是否通过
	 */
	protected void checkApprove(boolean b) {
		// Approves or rejects the outbound order with the BPMID from the intent.
		TravelLogic.approveOrder(this, b, new ResultImpl() {

			@Override
			public void onResult(boolean ok) {

				if (FlightOrderDetailActivity.this == null || isFinishing()) {
					return;
				}
				if (ok) {
					// The flag is set before reloading so the rebuilt bottom bar drops the
					// approval buttons.
					isfirstshowpassorunpass = true;
					doGetOrderInfoByNoRequest();
					refreshApprovalFragment();
				}
			}
		}, orderdetailOthderDdlx, goresponse.getOrn(), bmpid);
	}

	private void stopApprove() {
		// Stops approval for the outbound order only.
		TravelLogic.stopApproveOrder(orderdetailOthderDdlx, goresponse.getOrn(), this, new ResultImpl() {

			@Override
			public void onResult(boolean ok) {

				if (FlightOrderDetailActivity.this == null || isFinishing()) {
					return;
				}
				if (ok) {
					// Same follow-up as approve or reject: hide the approval buttons, reload, then
					// refresh the approval fragment.
					isfirstshowpassorunpass = true;
					doGetOrderInfoByNoRequest();
					refreshApprovalFragment();
				}
			}
		});
	}

	@Override
	public void refreshInsuranceData(ArrayList<OrderDetailInsurance> insurances) {
		if (insurances != null && !insurances.isEmpty()) {
			// Runs only after a refresh has built the price list and the outbound price; earlier
			// calls are dropped.
			if (orderDetailPriceDatas != null && !orderDetailPriceDatas.isEmpty() && goTicketDetailPrice != null) {
				boolean isfind = false;
				for (int i = 0; i < orderDetailPriceDatas.size(); i++) {
					PriceInfo priceInfo = orderDetailPriceDatas.get(i);
					String name = priceInfo.getName();
					// The first entry named "保险" is rewritten in place, so repeated calls update
					// that entry rather than adding more.
					if ("保险".equals(name)) {
						isfind = true;
						setNewInsuranceInfo(insurances, priceInfo);
						priceFragment.refreshPriceData(orderDetailPriceDatas);
						break;
					}
				}
				// With no existing entry, a new "保险" entry is appended after the flight price
				// entries.
				if (!isfind) {
					PriceInfo newinfo = new PriceInfo();
					newinfo.setName("保险");
					setNewInsuranceInfo(insurances, newinfo);
					orderDetailPriceDatas.add(newinfo);
					priceFragment.refreshPriceData(orderDetailPriceDatas);
				}
			}
		}
	}
}
