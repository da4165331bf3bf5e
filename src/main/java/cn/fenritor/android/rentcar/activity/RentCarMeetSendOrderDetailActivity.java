/*
 * Shows one rental-car order's details: it loads them from the server by order id and turns the
 * loaded response into a price summary and a row of action buttons at the bottom of the screen.
 * initWidget reads the launch extras and starts refreshOrderDetail. The first successful load
 * builds the detail fragment and schedules initcommitlayout; later loads go through refreshView,
 * which also ends in initcommitlayout. The response field holds the latest load and is read by
 * every price, button and payment method. Button clicks are dispatched by title to cancel, refund,
 * pay, confirm and approval flows, and most of these reload the order when they finish.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.MeetSendPrice;
import cn.fenritor.android.rentcar.fragment.RentCarMeetSendOrderDetailBasicFragment;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.RentCarApplyRefundRequest;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.request.RentCargetRefundPriceRequest;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Extends OrderDetailActivity and calls its initView, contralSuccessViewShow, contralFailViewShow
 * and refreshBootomPriceViewShow. It overrides getDDLX and getDDBH, which it also passes to the
 * approval calls.
 */
public class RentCarMeetSendOrderDetailActivity extends OrderDetailActivity {
	/**
	 * Request code for the cancel-reason screen; onActivityResult reloads only when that screen
	 * returns CANCEL_RESULT true. The refund flow uses the literal 115 instead.
	 */
	private static final int JUMP_CANCEL_REASON = 100;
	/**
	 * Read from the CZLX extra, default 0, and only consulted in model 2, where 1 adds the button
	 * that calls TravelLogic.toNextApproveOrder.
	 */
	int czlx;
	private String Orid;
	/**
	 * The value 2 selects approval mode: initWidget then reads the approval extras, setButtons
	 * offers approval buttons instead of order actions, and onFinish skips opening the order list.
	 */
	int model = 0;
	/**
	 * Controls the stop-approval button in model 2; read from IS_KZZ and cleared after
	 * stopApproveOrder succeeds.
	 */
	private boolean isShowZz;
	/**
	 * Controls the pass and fail buttons. It starts true, but in model 2 it is overwritten from
	 * IS_PEND (default false), and checkApprove clears it after a successful decision so that the
	 * reloaded page drops those buttons.
	 */
	private boolean isShowSp=true;
	RentCarMeetSendOrderDetailBasicFragment basicFragment = new RentCarMeetSendOrderDetailBasicFragment();
	/**
	 * One object reused on every refresh. initcommitlayout sets its title, price, buttons and
	 * listener in place, so a title or price that no branch sets keeps the value from an earlier
	 * refresh.
	 */
	BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();

	/**
	 * Latest order-detail reply; later methods read ddxx, jgxx and ycxx from it without null
	 * checks.
	 */
	CAR_B2C_getOrderDetailResponse response;
	/**
	 * Rebuilt each time a cancel or refund starts, so each reason screen gets a fresh request with
	 * the current order number and cached version.
	 */
	CARB2CCancelSpecialOrderRequest cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
	boolean isFirst = true;
	/**
	 * Decides whether a successful load builds the page or only refreshes its views. It is cleared
	 * inside the success branch, so a failed first load still builds the page on the next
	 * successful retry.
	 */
	boolean isFirstRequest = true;
	RentCarApplyRefundRequest applyRefundRequest = new RentCarApplyRefundRequest();
	/**
	 * Approval process id from the BPMID extra; only set in model 2 and passed to
	 * TravelLogic.approveOrder.
	 */
	String bpmId;

	/**
	 * Captured from the approval view's callback in goArrroval; onActivityResult hands chosen
	 * approvers to it and does nothing while it is null.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;

	/**
	 * Reads the launch extras, wires the top bar's back button to onFinish, then starts the first
	 * load.
	 */
	@Override
	public void initWidget() {
		czlx = getIntent().getIntExtra("CZLX", 0);
		model = getIntent().getIntExtra("MODEL", 0);
		if (2 == model) {
		     bpmId = getIntent().getStringExtra("BPMID");
		     isShowSp=getIntent().getBooleanExtra("IS_PEND",false);
			 isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		}
		Orid = getIntent().getStringExtra("OrderId");
		setTitleValue("订单详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				onFinish();
			}
		});
		// Runs last because the request sends Orid, which must already be read from the OrderId
		// extra.
		refreshOrderDetail();
	}

	/**
	 * Posts the order number as XML through a progress dialog. The callback calls
	 * basicFragment.onRefreshComplete on both success and failure, stores the reply, and either
	 * builds or refreshes the page. It is called again after cancel, refund, approval, confirm and
	 * the error view's retry.
	 */
	public void refreshOrderDetail() {
		RentCarOrderDetailRequest request = new RentCarOrderDetailRequest();
		request.setDdbh(Orid);
		String requestXml = request.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.CAR_B2C_getOrderDetail(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				isFirst = false;
				// Assigned before isSuccess is checked, so even a failed reply replaces the
				// previous response.
				response = PraseUtils.parseJson(json, CAR_B2C_getOrderDetailResponse.class);
				basicFragment.onRefreshComplete();
				if (response.isSuccess()) {
					contralSuccessViewShow();
					if (isFirstRequest) {
						isFirstRequest = false;
						OrderDetailTravel orderDetailTravel = null;
						// For cllx "1", the passenger from ckxx becomes the single contact of an
						// OrderDetailTravel, with clsx, xmmc and sqdh copied in; for any other
						// cllx, initView receives null.
						if("1".equals(response.getDdxx().getCllx())){
							orderDetailTravel = new OrderDetailTravel();
							ArrayList<Contact> contacts = new ArrayList<>();
							Contact contact = new Contact();
							contact.setName(response.getCkxx().getCkxm());
							contact.setPhone(response.getCkxx().getCksj());
							contacts.add(contact);
							orderDetailTravel.setDatas(contacts);
							orderDetailTravel.setClsx(response.getDdxx().getClsx());
							orderDetailTravel.setXmmc(response.getDdxx().getXmmc());
							orderDetailTravel.setQysph(response.getDdxx().getSqdh());
						}
						Bundle bundle = new Bundle();
						bundle.putSerializable("CAR_B2C_getOrderDetailResponse", response);
						bundle.putSerializable("isSuccess", response.isSuccess());
						basicFragment.setArguments(bundle);
						boolean isShowAppor = false;
						// The approval section shows only when the app type is B2G, cllx is "1"
						// and vip_ddzt is not "5"; all three must hold.
						if ("B2G".equals(VeApplication.getAppTravelType())&&"1".equals(response.getDdxx().getCllx())&&!"5".equals(response.getDdxx().getVip_ddzt())) {
							isShowAppor = true;
						}
						initView(basicFragment,false,null,orderDetailTravel,isShowAppor);
						// Posted 200 ms later instead of called here, so initcommitlayout runs
						// after initView has returned, on a later pass of the main thread's
						// message queue.
						new Handler().postDelayed(new Runnable(){
							@Override
							public void run() {
								initcommitlayout();
							}
						}, 200);
					} else {
						// Later successes reuse the built fragment and only rewrite its views;
						// refreshView ends by rebuilding the bottom bar.
						refreshView();
					}
					// Caches the server version so that a later cancel or refund request can send
					// it.
					CacheRentCat.getInstance().setVesion(response.getVersion());
				} else {
					// A failed reply passes code 2 with a retry handler that reruns this load; a
					// network failure below passes 0 and no handler.
					contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {
						@Override
						public void doButtonOnclick() {
							refreshOrderDetail();
						}
					});
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				basicFragment.onRefreshComplete();
				contralFailViewShow(msg, 0, null);
			}
		});
	}

	/**
	 * Shows the fragment's own error layout. With a network connection it shows a system-error
	 * image with refresh text; without one it shows a no-network image plus a settings button that
	 * calls CommonlyLogic.jumpActivity.
	 */
	private void setFailShow(String msg) {
		if (CommonlyLogic.isNetworkConnected(this)) {
			basicFragment.content_layout.setFailViewShowMesage(R.mipmap.system_exception,
					R.string.refresh_data, msg);
		} else {
			basicFragment.content_layout.setFailViewShowMesage(R.mipmap.no_net, msg);
			basicFragment.content_layout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					CommonlyLogic.jumpActivity(RentCarMeetSendOrderDetailActivity.this);
				}
			});
		}
	}

	/**
	 * Rewrites every section of the already built fragment from the current response, then
	 * rebuilds the bottom bar. ddxx and ycxx must be present; a null ckxx or sjxx only skips or
	 * hides its section.
	 */
	private void refreshView() {
		MeetSendOrderInfo orderInfo = response.getDdxx();
		if (StringUtils.isNotBlank(orderInfo.getTsxq())) {// 特殊需求不为空，则显示
			SetViewUtils.setVisible(basicFragment.special_need_lly, true);
			SetViewUtils.setView(basicFragment.special_need_tv, orderInfo.getTsxq());
		} else {
			SetViewUtils.setVisible(basicFragment.special_need_lly, false);
		}
		if (StringUtils.isNotBlank(orderInfo.getQxyy())) {// 取消原因不为空，则显示
			SetViewUtils.setVisible(basicFragment.cancle_reason_lly, true);
			SetViewUtils.setView(basicFragment.cancle_reason_tv, orderInfo.getQxyy());
		} else {
			SetViewUtils.setVisible(basicFragment.cancle_reason_lly, false);
		}
		MeetSendCar rentcar = response.getYcxx();
		// The price hint is hidden when sfykj is "1" (already pre-deducted) or the status is "105"
		// (pending use) or "106"; in every other case it is shown.
		if ("1".equals(rentcar.getSfykj()) || ("105".equals(orderInfo.getDdzt())) || ("106".equals(orderInfo.getDdzt()))) {
			SetViewUtils.setVisible(basicFragment.price_promot_tv, false);
		} else {
			SetViewUtils.setVisible(basicFragment.price_promot_tv, true);
		}
		// 刷新订单状态
		basicFragment.rentCarOrderDetailstateFragmnt.refreshView(orderInfo.getYdrq(), orderInfo.getDdztzw(),
				orderInfo.getDdbh(), orderInfo.getCllx(), orderInfo.getVip_ddztmc());
		// 刷新基本信息
		basicFragment.briefInfoFragment.refreshView(response);
		// 刷新取车规则
		basicFragment.rentCarOrderDetailRuleFragment.refreshView(rentcar);
		// 刷新取车人信息
		MeetSendOrderPsg psg = response.getCkxx();
		// Passenger and contact sections keep their old content when ckxx is null.
		if (psg != null) {
			basicFragment.rentCarOrderDetailCarManFragment.refreshView(psg.getCkxm(), psg.getCksj(), orderInfo.getCbzxmc());
			basicFragment.contactInfoFragment.refreshView(psg.getLxr(), psg.getLxrsj());
		}
		MeetSendOrderDriv driver = response.getSjxx();
		// The driver section shows only when sjxx exists and has a non-blank driver name; the
		// plate and the car model name from ycxx go along with it.
		if (driver != null && StringUtils.isNotBlank(driver.getSjxm())) {
			setDrivelInfoViewShow(true);
			basicFragment.rentCarOrderDetailDriverFragment.refreshView(driver.getSjxm(), driver.getSjdh(), driver.getCph(), response
					.getYcxx().getCxmc());
		} else {
			setDrivelInfoViewShow(false);
		}
		// The insurance layout is always hidden here.
		basicFragment.insurance_layout.setVisibility(View.GONE);
		// Payment info appears only when zfzt is "1" (paid), filled from response.formatPayInfo.
		if ("1".equals(orderInfo.getZfzt())) {
			SetViewUtils.setVisible(basicFragment.payinfo_layout, true);
			basicFragment.payInfoFragment.refreshView(0);
			basicFragment.payInfoFragment.refreshView(0, response.formatPayInfo());
		} else {
			SetViewUtils.setVisible(basicFragment.payinfo_layout, false);
		}
		initcommitlayout();
	}

	// 显示隐藏司机信息
	public void setDrivelInfoViewShow(boolean isShow) {
		SetViewUtils.setVisible(basicFragment.driver_layout, isShow);
	}

	/**
	 * Both back paths end here. Unless Interface_type is 1 or model is 2, the order list is
	 * started before this screen finishes, so the user lands on the list.
	 */
	private void onFinish() {
		int Interface_type = getIntent().getIntExtra("Interface_type", 0);
		if (1 != Interface_type&&2!=model) {
			Intent intent = new Intent(this, RentCarOrderListActivity.class);
			startActivity(intent);
		}
		finish();
	}

	/**
	 * Returns true for every key, so no key event reaches the superclass; only back does anything,
	 * by calling onFinish.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onFinish();
			break;
		}
		return true;
	}

	/**
	 * Builds the bottom bar from the current response: headline title and price, the breakdown
	 * list, the buttons and the click listener, then shows it. It must only run after a successful
	 * load, since it reads ddxx, jgxx and ycxx unchecked.
	 */
	public void initcommitlayout() {
		MeetSendPrice price = response.getJgxx();

		// Status "106" shows sxf as the paid amount. ffgz "0" picks the amount by paid state and
		// status. Any other ffgz lets sfykj choose between sfje, ygje and dbje.
		if ("106".equals(response.getDdxx().getDdzt())) {
			bottomPriceInfo.setTitle("实付金额:");
			bottomPriceInfo.setPrice(price.getSxf());
		} else if ("0".equals(response.getDdxx().getFfgz())) {
			if ("1".equals(response.getDdxx().getZfzt())) { // 支付状态是已支付
				// Paid with ffgz "0": a headline is set only when sfje is a positive number. For
				// example, sfje "0" sets nothing and the earlier headline stays. Status "113" then
				// shows wyje instead of sfje.
				if (StringUtils.isNotBlank(price.getSfje()) && Double.parseDouble(price.getSfje()) > 0) {
					bottomPriceInfo.setTitle("实付金额:");
					if ("113".equals(response.getDdxx().getDdzt())) {
						bottomPriceInfo.setPrice(price.getWyje());
					} else {
						bottomPriceInfo.setPrice(price.getSfje());
					}
				}
			} else {
				if ("105".equals(response.getDdxx().getDdzt())) {// 待使用
					if (StringUtils.isNotBlank(price.getSfje()) && Double.parseDouble(price.getSfje()) > 0) {
						bottomPriceInfo.setTitle("应付金额:");
						bottomPriceInfo.setPrice(price.getSfje());
					}
				} else if ("113".equals(response.getDdxx().getDdzt()))// 违约
				{
					if (StringUtils.isNotBlank(price.getSfje()) && Double.parseDouble(price.getSfje()) > 0) {
						bottomPriceInfo.setTitle("应付金额:");
						bottomPriceInfo.setPrice(price.getWyje());
					}
				} else {
					if (StringUtils.isNotBlank(price.getYgje()) && Double.parseDouble(price.getYgje()) > 0) {
						bottomPriceInfo.setTitle("预估金额:");
						bottomPriceInfo.setPrice(price.getYgje());
					}
				}
			}
		} else {
			if ("1".equals(response.getYcxx().getSfykj())) {
				// 已预扣
				if ("1".equals(response.getDdxx().getZfzt())) {// 已支付
					bottomPriceInfo.setTitle("实付金额:");
					bottomPriceInfo.setPrice(price.getSfje());
				} else {
					bottomPriceInfo.setTitle("应付金额:");
					bottomPriceInfo.setPrice(price.getYgje());
				}// 未支付
			} else {
				// Not pre-deducted but paid: status "105" shows sfje as paid, and any other status
				// shows dbje, the guarantee price, under a generic payment title.
				if ("1".equals(response.getDdxx().getZfzt())) {// 已支付
					if("105".equals(response.getDdxx().getDdzt())){
					bottomPriceInfo.setTitle("实付金额:");
					bottomPriceInfo.setPrice(price.getSfje());
				}else{
					bottomPriceInfo.setTitle("支付金额:");
					bottomPriceInfo.setPrice(price.getDbje());
				}
				} else {
					bottomPriceInfo.setTitle("预估金额:");
					bottomPriceInfo.setPrice(price.getYgje());
				}// 未支付
			}
		}
		ArrayList<PriceInfo> dataList = new ArrayList<PriceInfo>();
		// Status "106" lists the paid amount and the refund as a negative line, but only when sxf
		// is set and the order is paid. For example, paid 100 with sxf 20 gives a refund line of
		// -80. Otherwise the breakdown is cleared with an empty title.
		if ("106".equals(response.getDdxx().getDdzt())) {
			if (StringUtils.isNotBlank(price.getSxf()) && "1".equals(response.getDdxx().getZfzt())) {
				PriceInfo zfje = new PriceInfo();
				zfje.setName("支付金额");
				double zfje_d = 0;
				// sfje or dbje is parsed without a blank check, so whichever one is chosen must
				// hold a number.
				if("1".equals(response.getYcxx().getSfykj())){
					zfje_d = Double.parseDouble(price.getSfje());// 实付价
				}else{
					zfje_d = Double.parseDouble(price.getDbje());// 担保价
				}
				zfje.setTotoalPrice(zfje_d);
				dataList.add(zfje);
				PriceInfo thje = new PriceInfo();
				if ("1".equals(response.getDdxx().getTkzt())) {// 已退款
					thje.setName("已退金额");
				} else {
					thje.setName("应退金额");
				}
				thje.setTotoalPrice(-(zfje_d - Double.parseDouble(price.getSxf())));
				dataList.add(thje);
				refreshBootomPriceViewShow(dataList, "实付金额:");
			} else {
				refreshBootomPriceViewShow(null, "");
			}
		} else {
			// The car-fee line appears only when ycf is a positive number; its name, total and
			// sub-items depend on ffgz, zfzt and status.
			if (StringUtils.isNotBlank(price.getYcf()) && Double.parseDouble(price.getYcf()) > 0) {
				PriceInfo ycf = new PriceInfo();
				ycf.setName("用车费");
				ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
				// ffgz 为1时 SFYKJ 才有效
				if ("0".equals(response.getDdxx().getFfgz())) {
					// Paid with ffgz "0": status "105" totals sfje with the items from
					// changeToPriceItems, and "113" renames the line to the penalty and uses wyje.
					// Any other status leaves the total unset.
					if ("1".equals(response.getDdxx().getZfzt())) {
						if ("105".equals(response.getDdxx().getDdzt())) {// 待使用
							ycf.setTotoalPrice(Double.parseDouble(price.getSfje()));
							ycf.setFjjh(response.changeToPriceItems());
						}// 已违约
						else if ("113".equals(response.getDdxx().getDdzt())) {
							ycf.setName("违约金");
							ycf.setTotoalPrice(Double.parseDouble(price.getWyje()));
						}
					} else {
						if ("113".equals(response.getDdxx().getDdzt())) {
							ycf.setName("违约金");
							ycf.setTotoalPrice(Double.parseDouble(price.getWyje()));
						} else {
							ycf.setName("用车费");
							ycf.setTotoalPrice(Double.parseDouble(price.getYcf()));
						}
					}
				} else {
					// When paid with cfbl above 1, ycf is a unit price times cfbl. For example,
					// ycf 50 and cfbl 3 give one item of 3 × 50 and a total of 150. A cfbl of 1, a
					// blank cfbl or an unpaid order uses ycf once.
					if ("1".equals(response.getDdxx().getZfzt())
							&& StringUtils.isNotBlank(price.getCfbl()) && (Integer.parseInt(price.getCfbl()) > 1)) {
						PriceItem ycfmx = new PriceItem();
						ycfmx.setNumber(Integer.parseInt(price.getCfbl()));
						ycfmx.setUnitPrice(price.getYcf());
						priceItems.add(ycfmx);
						ycf.setFjjh(priceItems);
						ycf.setTotoalPrice(Double.parseDouble(price.getYcf()) * Integer.parseInt(price.getCfbl()));
					} else {
						ycf.setTotoalPrice(Double.parseDouble(price.getYcf()));
						if ("105".equals(response.getDdxx().getDdzt())) {
							ycf.setFjjh(response.changeToPriceItems());
						}
					}
				}
				dataList.add(ycf);
			}
			// Insurance and service fees follow the car fee in that order, each added only when
			// positive.
			if (StringUtils.isNotBlank(price.getBxf()) && Double.parseDouble(price.getBxf()) > 0) {
				PriceInfo bxf = new PriceInfo();
				bxf.setName("保险费");
				bxf.setTotoalPrice(Double.parseDouble(price.getBxf()));
				dataList.add(bxf);
			}
			if (StringUtils.isNotBlank(price.getFwf()) && Double.parseDouble(price.getFwf()) > 0) {
				PriceInfo fwf = new PriceInfo();
				fwf.setName("服务费");
				fwf.setTotoalPrice(Double.parseDouble(price.getFwf()));
				dataList.add(fwf);
			}
			// Every breakdown other than status "106" is titled as a total.
			refreshBootomPriceViewShow(dataList, "合计:");
		}

		// Buttons are built before the listener is attached. The listener matches them by title
		// text, so a title changed in setButtons must be changed here too.
		setButtons();
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// Cancel with ffgz "0" opens the reason screen in MODEL 3 with force false; any
				// other ffgz uses MODEL 2. The result returns under JUMP_CANCEL_REASON.
				if (config.getTitle().equals("取消")) {
					Intent intent = new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarSelectReasonActivity.class);
					cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
					cancelSpecialOrderRequest.setDdbh(Orid);
					cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
					intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
					if ("0".equals(response.getDdxx().getFfgz())) {
						intent.putExtra("MODEL", 3);
						// Set after putExtra but before startActivityForResult; the intent holds
						// this same object until it is sent, so the flag still travels.
						cancelSpecialOrderRequest.setForce("false");
					} else {
						intent.putExtra("MODEL", 2);
					}
					intent.putExtra("ffgz", response.getDdxx().getFfgz());
					if ("B2G".equals(VeApplication.getAppTravelType())) {
						intent.putExtra("cllx", response.getDdxx().getCllx());
					}
					startActivityForResult(intent, JUMP_CANCEL_REASON);
				} else if (config.getTitle().equals("退款")) {
					// 最终退款
					Intent intent = new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarSelectReasonActivity.class);
					// Refund always uses MODEL 3 with force false and returns under request code
					// 115, which reloads the page whatever the result.
					cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
					cancelSpecialOrderRequest.setDdbh(Orid);
					cancelSpecialOrderRequest.setForce("false");
					cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
					intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
					intent.putExtra("MODEL", 3);
					intent.putExtra("ffgz", response.getDdxx().getFfgz());
					if ("B2G".equals(VeApplication.getAppTravelType())) {
						intent.putExtra("cllx", response.getDdxx().getCllx());
					}
					startActivityForResult(intent, 115);// 退款完成后直接刷新页面
				} else if (config.getTitle().equals("确认完成")) {
					// 最终确认
					showsurecancledialog(2);
				} else if (config.getTitle().equals("支付")) {
					createOrder();
				} else if ("通过".equals(config.getTitle())) {
					checkApprove(true);
				} else if ("不通过".equals(config.getTitle())) {
					checkApprove(false);
				} else if ("送审".equals(config.getTitle())) {
					/**出行及审批*/
					goArrroval();
				} else if (config.getTitle().equals("查看退款单")) {
					Intent intent = new Intent(RentCarMeetSendOrderDetailActivity.this,
							RentCarMeetSendRefundOrderDetailActivity.class);
					intent.putExtra("tgorder", response.getDdxx().getTgdh());
					intent.putExtra("Interface_type", 1);
					startActivity(intent);
				} else if (config.getTitle().equals("终止审批")) {
					// A successful stop rebuilds the views from the current response rather than
					// reloading the order.
					TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), RentCarMeetSendOrderDetailActivity.this, new ResultImpl() {

						@Override
						public void onResult(boolean ok) {
							if (ok) {
								// Clearing the flag before refreshView rebuilds the buttons hides
								// the stop-approval button.
								isShowZz = false;
								refreshView();
							}
						}
					});
				}else if (config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
					/**出行及审批*/
					TravelLogic.toNextApproveOrder(RentCarMeetSendOrderDetailActivity.this, Orid);
				}

			}

		});
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * 跳转去送审窗口
	 */
	public void goArrroval() {
		// Builds one related-order entry of type "10001", the value getDDLX returns. Its amount is
		// ygje when sfykj is "1", otherwise ygje plus ycf, so 200 and 50 give 250. When response
		// is null the list stays empty.
		List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
		if(response!=null){
			RelatedOrderInfo ri = new RelatedOrderInfo();
			ri.setOtp("10001");
			ri.setOno(response.getDdxx().getDdbh());
			double ddje = 0.0;
			if("1".equals(response.getYcxx().getSfykj())){
				ddje = Double.parseDouble(response.getJgxx().getYgje());
			}else{
				// 预估金额再加一次用车费
				ddje = Arith.add(Double.parseDouble(response.getJgxx().getYgje()),Double.parseDouble(response.getJgxx().getYcf()));
			}
			ri.setPri(String.valueOf(ddje));
			roc.add(ri);
		}
		// The approval view can call back to reload the order or to hand over its approver
		// callback, which is kept for onActivityResult.
		CommonlyLogic.showApprovalViewShow(this, "23",
				"1", false, roc, null, null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				refreshOrderDetail();
			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
				chooseapprovepeopleinterface = approveinterface;
			}
		});
	}

	/**
	 * Picks the amount from the same fields as the headline. With ffgz "0" it records ffgz in
	 * PayCache and pays sfje for "105", wyje for "113" and ygje otherwise; for any other ffgz,
	 * pre-deducted orders pay ygje.
	 */
	private void createOrder() { // 支付
		if ("0".equals(response.getDdxx().getFfgz())) {
			PayCache.getInstance().ffgz=response.getDdxx().getFfgz();
			if ("105".equals(response.getDdxx().getDdzt()))
		    {
			jumpToPayActivity(response.getJgxx().getSfje());
		    } else if ("113".equals(response.getDdxx().getDdzt())) {// 违约去支付
			jumpToPayActivity(response.getJgxx().getWyje());
		    } else {
			jumpToPayActivity(response.getJgxx().getYgje());
		    }
		} else {
			MeetSendPrice price = response.getJgxx();
			if ("1".equals(response.getYcxx().getSfykj())) {
				jumpToPayActivity(price.getYgje());
			} else {
				CustomDialog dialog = new CustomDialog(this);
				double ddje = 0.0;
				// 服务费加两倍用车费
				ddje = Arith.add(StringUtils.isNotBlank(price.getFwf())?Double.parseDouble(price.getFwf()):0,Arith.mul(Double.parseDouble(price.getYcf()),2));
				// fwf 10 and ycf 50 give 110.0, passed as the double's String form. A blank fwf
				// counts as 0, but ycf must be numeric.
				jumpToPayActivity(String.valueOf(ddje));
			}
		}
	}

	/**
	 * Wraps the amount in a single OrderInfo with this order's number and type "10001" and opens
	 * WXPayEntryActivity with scene "23", the same scene passed to the approval view. In B2G mode,
	 * cllx is added as CLLX.
	 */
	private void jumpToPayActivity(String yfje) {
		Intent intent = new Intent();
		ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpbh("1000");
		orderInfo.setDdbh(response.getDdxx().getDdbh());
		orderInfo.setDdlx("10001");
		orderInfo.setDdje(yfje);
		orderInfos.add(orderInfo);
		Bundle bundle = new Bundle();
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			bundle.putString("CLLX", response.getDdxx().getCllx());
		}
		bundle.putSerializable("OrderInfos", orderInfos);
		intent.setClass(this, WXPayEntryActivity.class);
		bundle.putString("SceneType", "23");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Rebuilds the list from scratch on each call. Model 2 offers fail, pass, stop and next-order
	 * buttons from the flags. Otherwise each "1" flag in ddxx adds its action in a fixed order:
	 * cancel, pay, send for approval, refund, confirm, then view refund order when ffgz is not "0"
	 * and tgdh is set.
	 */
	private void setButtons() {
		ArrayList<GroupButton.ButtonConfig> buttonConfigs_list=new ArrayList<GroupButton.ButtonConfig>();
		MeetSendOrderInfo orderInfo=response.getDdxx();
		GroupButton.ButtonConfig buttonConfig=new GroupButton.ButtonConfig();
		if(2 == model){
			if(isShowSp){
				buttonConfigs_list.add(new GroupButton.ButtonConfig("不通过"));
				buttonConfigs_list.add(new GroupButton.ButtonConfig("通过"));
			}
			if(isShowZz){
				buttonConfigs_list.add(new GroupButton.ButtonConfig("终止审批"));
			}
			if(czlx == 1){
				buttonConfigs_list.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
			}
		}else{
			if("1".equals(orderInfo.getSfqx())){
				// 取消
				buttonConfig.setTitle("取消");
				buttonConfigs_list.add(buttonConfig);
			}
			GroupButton.ButtonConfig buttonConfig2=new GroupButton.ButtonConfig();
			if("1".equals(orderInfo.getSfzf())){
				// 支付
				buttonConfig2.setTitle("支付");
				buttonConfigs_list.add(buttonConfig2);
			}
			GroupButton.ButtonConfig buttonConfig5=new GroupButton.ButtonConfig();
			if ("1".equals(orderInfo.getSfkyss())) {
				buttonConfig5.setTitle("送审");
				buttonConfigs_list.add(buttonConfig5);
			}
			GroupButton.ButtonConfig buttonConfig3=new GroupButton.ButtonConfig();
			if("1".equals(orderInfo.getSftd())){
				// 退款
				buttonConfig3.setTitle("退款");
				buttonConfigs_list.add(buttonConfig3);
			}
			GroupButton.ButtonConfig buttonconfig4=new GroupButton.ButtonConfig();
			if("1".equals(orderInfo.getSfqr())){
				// 确认完成
				buttonconfig4.setTitle("确认完成");
				buttonConfigs_list.add(buttonconfig4);
			}
			if(!"0".equals(orderInfo.getFfgz())&&StringUtils.isNotBlank(orderInfo.getTgdh())){
				GroupButton.ButtonConfig buttonconfig5=new GroupButton.ButtonConfig();
				buttonconfig5.setTitle("查看退款单");
				buttonConfigs_list.add(buttonconfig5);
			}
		}
		bottomPriceInfo.setButtons(buttonConfigs_list);
	}

	/**
	 * Sends the pass or fail decision with order type, order number and bpmId. On success it hides
	 * the decision buttons and reloads so the page shows the new state.
	 */
	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {
			@Override
			public void onResult(boolean ok) {
				if (ok) {
					isShowSp = false;
					refreshOrderDetail();
				}
			}
		}, getDDLX(), Orid, bpmId);

	}

	/**
	 * Type 0 asks to cancel and opens the reason screen in MODEL 2; type 2 asks to confirm
	 * completion and sends the confirm request. Any other type shows an empty message and only
	 * closes the dialog.
	 */
	private void showsurecancledialog(final int type) {
		String msg = "";
		if (type == 0) {
			msg = "是否确定取消该订单？";
		} else if (type == 2) {
			msg = "是否确认完成服务？";
		}
		HotelInter.SimpleDialogCallBack cancledialogcallback = new HotelInter.SimpleDialogCallBack() {
			@Override
			public void execut(CustomDialog dialog) {
				if (type == 0) {
					Intent intent = new Intent(RentCarMeetSendOrderDetailActivity.this, RentCarSelectReasonActivity.class);
					cancelSpecialOrderRequest = new CARB2CCancelSpecialOrderRequest();
					cancelSpecialOrderRequest.setDdbh(Orid);
					cancelSpecialOrderRequest.setVersion(CacheRentCat.getInstance().getVesion());
					intent.putExtra("CARB2CCancelSpecialOrderRequest", cancelSpecialOrderRequest);
					intent.putExtra("MODEL", 2);
					startActivityForResult(intent, JUMP_CANCEL_REASON);
				} else if (type == 2) {
					// 确认完成订单
					doConfirmFinishRequest();
				}
				dialog.dismiss();
			}
		};
		HotelLogic.callSimplePormoDialog(this, msg, "确定", cancledialogcallback);
	}

	/**
	 * 确认完成订单请求
	 */
	private void doConfirmFinishRequest() {
		// Sends the order number and the loaded response's version to car_confirmServiceFinish.
		// Success reloads the page; a failed reply or a network error shows a retry toast.
		RentCargetRefundPriceRequest request = new RentCargetRefundPriceRequest();
		request.setDdbh(Orid);
		request.setVersion(response.getVersion());
		String requestXml = request.toXML();
		new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.car_confirmServiceFinish(requestXml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				// This local response shadows the field, which keeps the old order until the
				// reload replaces it.
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
					// 刷新页面
					refreshOrderDetail();
				} else {
					ToastUtils.Toast_default("确认服务完成失败，请重试！");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default("确认服务完成失败，请重试！");
			}
		});
	}
    
	public void showConfirmCancleDialog(String cost) {
    }

	/**
	 * Shows a centered dialog from the cancel layout whose submit button only closes it.
	 */
	public void showcancledialog2() {
		final CustomDialog dialog = new CustomDialog(this);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.rentcar_orderdetail_cancle_dialog_layout, null);
		dialog.setContentView(dialogView);
		dialog.setType(0);
		dialog.setGravity(Gravity.CENTER);
		Button sure_btn = (Button) dialogView.findViewById(R.id.orderdetail_dialog_submit_btn);
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}

	/**
	 * Routes results by request code. Cancel reloads only when CANCEL_RESULT is true, and refund
	 * (115) always reloads. Approver selection passes on a non-empty converted list. Travel-info
	 * completion with result 101 reopens send-for-approval.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == JUMP_CANCEL_REASON) {
			if (data != null) {
				boolean cancelRsult = data.getBooleanExtra("CANCEL_RESULT", false);
				if (cancelRsult) {
					refreshOrderDetail();
                }
			}
		} else if (115 == requestCode) {// 退款成功
			refreshOrderDetail();
		}else if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				// Reads the contacts extra directly from getExtras, so the returned intent must
				// carry extras.
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()) {
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		} else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
			goArrroval();
		}
	}

	/**
	 * Forwards chosen approvers to the approval view's callback; it is ignored until goArrroval
	 * has captured one.
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
		if (chooseapprovepeopleinterface != null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}
	/**
	 * Order type shared with the related-order and payment entries, which hard-code the same
	 * "10001".
	 */
	@Override
	public String getDDLX() {
		return "10001";
	}

	/**
	 * Order number taken from the OrderId extra in initWidget.
	 */
	@Override
	public String getDDBH() {
		return Orid;
	}
}
