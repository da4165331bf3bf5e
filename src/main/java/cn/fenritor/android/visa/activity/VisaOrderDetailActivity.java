/*
 * Shows the detail screen of one visa order on top of the shared order-detail base activity.
 * initWidget reads ddbh and the approval-mode flags from the launching Intent. doRequest loads the
 * detail on the first onStart and again after each action that changes the order; its success path
 * fills the base-info, distribution and travel sections from the parsed response. setBottomData
 * turns a response into a price breakdown and a row of action buttons. Their click handler
 * dispatches on the button title to payment, refund, cancel, send-for-approval, material shipping,
 * visa receipt or approval actions. Replies from the child screens return through
 * onActivityResult, which either reloads or continues the approval flow.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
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
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.visa.adapter.VisaOrderCancelDialogAdapter;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.fragment.VisaOrderDetailBaseinfoFragment;
import cn.fenritor.android.visa.inter.OrderRecieveVisaImpl;
import cn.fenritor.android.visa.logic.VisaOrderLogic;
import cn.fenritor.android.visa.request.VisaApplyRefundRequest;
import cn.fenritor.android.visa.request.VisaCancelOrderRequest;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaCancelOrderResponse;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class VisaOrderDetailActivity extends OrderDetailActivity {
	/**
	 * Read from the "ddbh" Intent extra in initWidget. It is sent with the detail, cancel, refund
	 * and receipt requests and is returned by getDDBH.
	 */
	public String ddbh;
	/**
	 * Parsed detail reply, replaced on each successful doRequest callback and null until the first
	 * one arrives. goApprvoal checks it for null, but checkApprove, formatePriceData,
	 * createDialog2 and doCancelRequest dereference it directly, so they must not run before a
	 * detail has loaded.
	 */
	public VisaOrderDetailResponse responses;
	/**
	 * Filled by setBottomData and then read by formatePriceData, so each must be assigned before
	 * formatePriceData runs. A totalFwf of -1 marks a reply with no fwf value.
	 */
	double visaPrice, visaTotalPrice, totalFwf, visaDispatch, fwf, dispatchPrice, invoiceDispatch;
	/**
	 * Created once per activity. Both doRequest callbacks complete its pull-to-refresh, and its
	 * version field is sent with the cancel, receipt and refund requests.
	 */
	VisaOrderDetailBaseinfoFragment baseinfoFragment = new VisaOrderDetailBaseinfoFragment();
	/**
	 * 是否显示审批
	 */
	private boolean isShowSp = true;
	/**
	 *是否显示终止审批 
	 */
	private boolean isShowZz; 
	/**
	 * Taken from the "BPMID" Intent extra and passed only to TravelLogic.approveOrder in
	 * checkApprove.
	 */
	private String bpmid;
	/**
	 *送审界面 
	 */
	private int model;

	/**
	 * These two objects are reused across loads. changeDistribution and assembleData overwrite
	 * them in place instead of creating new ones.
	 */
	OrderDetailDistribution orderDetailDistribution = new OrderDetailDistribution();
	OrderDetailTravel orderDetailTravel = new OrderDetailTravel();
	/**
	 * number is the visa count parsed from qzrs in setBottomData. czlx comes from the "CZLX"
	 * extra, and a value of 1 adds the next-order button in approval mode.
	 */
	int number, czlx;
	/**
	 * 取消人数
	 */
	int qxrs; 
	TextView content;
	boolean check;
	GridView gridView;
	/**
	 * Handed over by the approval view through refreshCommonSendApproveInterface after goApprvoal
	 * opens it. Until then it stays null, and refreshSendApproveChoosePeople does nothing.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	/**
	 * Limits the automatic request in onStart to the first start. Later reloads come only from
	 * explicit doRequest calls, so returning to this screen does not refetch by itself.
	 */
	boolean isFirst = true;

	@Override
	public void initWidget() {
		// The Intent extras must be read first, so that ddbh and the flags are set before the
		// first request in onStart.
		initJumpData();
		setTitleValue("订单详情");
		setDoBack(new TopView.Dobutton() {
			@Override
			public void execute() {
				doBack();
			}
		});
		refreshView();
	}

	/**
	 * B2C builds the sections without a travel object. B2G also passes an OrderDetailTravel and
	 * true. Any other apptraveltype leaves the view as it is here.
	 */
	public void refreshView() {
		if("B2C".equals(apptraveltype)){
			initView(baseinfoFragment, false, new OrderDetailDistribution(), null, false);
		}else if("B2G".equals(apptraveltype)){
			initView(baseinfoFragment, false, new OrderDetailDistribution(), new OrderDetailTravel(), true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (isFirst) {
			doRequest();
			isFirst = false;
		}
	}

	private void doBack() {
		Intent intent = new Intent();
		// Result code 200 with an empty Intent goes back to the caller before the screen closes.
		setResult(200, intent);
		finish();
	}


	@Override
	public void onBackPressed() {
		doBack();
		super.onBackPressed();
	}

	/**
	 * 获取订单详情
	 */
	public void doRequest() {
		// The request carries only ddbh, serialized to XML. It is sent through a RequestForJson
		// built for the application's current travel type.
		VisaOrderDetailRequest request = new VisaOrderDetailRequest();
		request.setDdbh(ddbh);
		String requestXML = request.toXML();
		ProgressDialog progressDialog = new ProgressDialog(this, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryOrderDetail(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// The success view is shown and the pull indicator is stopped before parsing, so
				// both happen even when the reply reports a failure.
				contralSuccessViewShow();
				baseinfoFragment.pullToRefreshScrollView.onRefreshComplete();
				responses = PraseUtils.parseJson(json, VisaOrderDetailResponse.class);
				if (responses.isSuccess()) {
					// Sections are filled only when the detail includes a qzrjh list. Otherwise
					// the empty state "暂无数据！" is shown with code 1 and no retry action.
					if (responses != null && responses.getQzrjh() != null) {
						// changeDistribution and assembleData both return the activity's shared
						// objects after overwriting them, so the fragments receive the same
						// instances on every load.
						refreshView(changeDistribution(responses.getFpdx()), assembleData(responses));
						baseinfoFragment.refreshData(responses);
						// Delivery method "11" hides the invoice part, as does an order without
						// invoice data.
						if (responses.getFpdx() == null || "11".equals(responses.getFpdx().getFppsfs())) {
							distributionFragment.setInvoiceVisibleOrGone(false);
						} else {
							distributionFragment.setInvoiceVisibleOrGone(true);
						}
						// An spzt of "5" removes the approval section, and a cllx of "2" removes
						// the travel section. Any other value, or null, keeps them.
						if (responses.getSpzt() != null && responses.getSpzt().equals("5")) {
							removeFragment(getApprovalFragment());
						}
						if("2".equals(responses.getCllx())){
							removeFragment(getTravelFragment());
						}
						// The invoice visibility is set above; these two calls pass the shipping
						// and distribution fields to the distribution section.
						distributionFragment.setEditVisibleOrGone(true, responses.getJskdmc(),
								responses.getJskddh(), responses.getGysdz());
						distributionFragment.setBackVisibleOrGone(true, responses.getPsdx(),
								responses.getDdzt());
					} else {
						contralFailViewShow("暂无数据！", 1, null);
					}
				} else {
					// A reply that parses but is unsuccessful shows its rtp text, or a default
					// message, with code 2 and a retry button that calls doRequest again.
					contralFailViewShow(responses.getRtp() == null ? "未获取到订单详请信息！" : responses.getRtp(), 2, new ContentErrorLayoutInterface() {
						public void doButtonOnclick() {
							doRequest();
						}
					});
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				// A transport failure shows the library's message with code 0. Its retry also
				// re-enters doRequest.
				baseinfoFragment.pullToRefreshScrollView.onRefreshComplete();
				contralFailViewShow(msg, 0, new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						doRequest();
					}
				});
			}
		});
	}

	/**
	 * Copies the invoice fields of fpdx into the shared distribution object. When fpdx is null,
	 * the object is returned unchanged: empty on the first load, and holding the previous load's
	 * values after that.
	 */
	private OrderDetailDistribution changeDistribution(VisaOrderDetailfpinfos fpdx) {
		if (fpdx != null) {
			orderDetailDistribution.setFplx(fpdx.getFplxmc());
			orderDetailDistribution.setFpmx(fpdx.getFpmx());
			orderDetailDistribution.setFptt(fpdx.getFptt());
			orderDetailDistribution.setKd(fpdx.getKdgs());
			orderDetailDistribution.setNsrsbh(fpdx.getNsrsbh());
			orderDetailDistribution.setPsfs(fpdx.getPsfs());
			orderDetailDistribution.setSjdz(fpdx.getSjrdz());
			orderDetailDistribution.setSjr(fpdx.getSjrxm());
			orderDetailDistribution.setSjrdh(fpdx.getSjrdh());
			orderDetailDistribution.setYjpsf(fpdx.getFppsf());
		}
		return orderDetailDistribution;
	}

	/**
	 * Builds one Contact per qzrjh entry, taking the name from lkxm. When an entry's getCbzxdx()
	 * is null, its Contact gets only the name. The caller has already checked that qzrjh is not
	 * null.
	 */
	private OrderDetailTravel assembleData(VisaOrderDetailResponse responses) {
		orderDetailTravel.setClsx(responses.getCcsx());
		ArrayList<Contact> datas = new ArrayList<Contact>();
		for (int i = 0; i < responses.getQzrjh().size(); i++) {
			Contact contact = new Contact();
			contact.setName(responses.getQzrjh().get(i).getLkxm());
			if (responses.getQzrjh().get(i).getCbzxdx() != null) {
				contact.setCmc(responses.getQzrjh().get(i).getCbzxdx().getCbzxmc());
				contact.setCct(responses.getQzrjh().get(i).getCbzxdx().getCbzxdh());
			}
			datas.add(contact);
		}
		orderDetailTravel.setDatas(datas);
		orderDetailTravel.setQysph(responses.getSpdh());
		orderDetailTravel.setXmmc(responses.getCcxmmc());
		return orderDetailTravel;
	}

	private void initJumpData() {
		// Defaults apply when an extra is missing: MODEL 1, IS_PEND false, IS_KZZ false and CZLX
		// 0. The field initializer true for isShowSp is therefore always overwritten here.
		ddbh = getIntent().getStringExtra("ddbh");
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		czlx = getIntent().getIntExtra("CZLX", 0);
	}

	/**
	 * 刷新底部界面数据
	 * @param response
	 */
	public void setBottomData(final VisaOrderDetailResponse response) {
		// Builds the buttons and the price data from one reply. It pushes the breakdown first and
		// then the button bar, both through refreshBootomPriceViewShow.
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		GroupButton.ButtonConfig buttonConfig;
		ArrayList<GroupButton.ButtonConfig> buttonconfigs = new ArrayList<GroupButton.ButtonConfig>();
		// A model of 2 shows only the approval buttons, added in this order: reject and approve
		// when isShowSp is set, stop when isShowZz is set, and next-order when czlx is 1. Any
		// other model shows the order actions below instead.
		if (2==model) {
			if (isShowSp) {
				buttonConfig = new GroupButton.ButtonConfig("不通过");
				buttonconfigs.add(buttonConfig);
				buttonConfig = new GroupButton.ButtonConfig("通过");
				buttonconfigs.add(buttonConfig);
			}
			if (isShowZz) {
				buttonConfig = new GroupButton.ButtonConfig("终止审批");
				buttonconfigs.add(buttonConfig);
			}	
			if(czlx==1){
				buttonConfig=new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder));
				buttonconfigs.add(buttonConfig);
			}
		} else {
			// Each order action appears only when its reply flag equals "1". A null or any other
			// value hides it, and the add order fixes the order of the buttons.
			if (response.getKqx() != null && response.getKqx().equals("1")) {
				buttonConfig = new GroupButton.ButtonConfig("取消");
				buttonconfigs.add(buttonConfig);
			}
			if (response.getSfkt() != null && response.getSfkt().equals("1")) {
				buttonConfig = new GroupButton.ButtonConfig("申请退款");
				buttonconfigs.add(buttonConfig);
			}
			if (response.getKzf() != null && response.getKzf().equals("1")) {
				buttonConfig = new GroupButton.ButtonConfig("支付");
				buttonconfigs.add(buttonConfig);
			}
			if (response.getSfkss() != null && response.getSfkss().equals("1")) {
				buttonConfig = new GroupButton.ButtonConfig("送审");
				buttonconfigs.add(buttonConfig);
			}
			if (response.getSfkjs() != null && response.getSfkjs().equals("1")) {
				buttonConfig = new GroupButton.ButtonConfig("寄送材料");
				buttonconfigs.add(buttonConfig);
			}
			if (response.getSfksj() != null && response.getSfksj().equals("1")) {
				buttonConfig = new GroupButton.ButtonConfig("收到签证");
				buttonconfigs.add(buttonConfig);
			}
		}

		bottomPriceInfo.setButtons(buttonconfigs);
		bottomPriceInfo.setShowpopheight(50);
		// ttf and qzrs must hold numeric text, because they are parsed without checks. For
		// example, ttf "350.5" and qzrs "2" give visaTotalPrice = 701.0.
		visaPrice = Double.parseDouble(response.getTtf());//签证单价
		number = Integer.parseInt(response.getQzrs());
		visaTotalPrice = Arith.mul(visaPrice, number);
		String formatePrice = FormatUtils.formatPrice(visaTotalPrice).toString();//总金额
		// When the formatted total has more than two digits after the point, the extra digits are
		// cut off, not rounded. A text of "701.456" would become 701.45.
		if (formatePrice.contains(".")) {
			String beforeStr = formatePrice.substring(0, formatePrice.indexOf("."));
			String afterStr = formatePrice.substring(formatePrice.indexOf(".") + 1);
			if (afterStr.length() > 2) {
				visaTotalPrice = Double.parseDouble(beforeStr + formatePrice.substring(formatePrice.indexOf("."), formatePrice.indexOf(".") + 3));
			} else {
				visaTotalPrice = Double.parseDouble(formatePrice);
			}
		} else {
			bottomPriceInfo.setPrice(formatePrice);
		}	
		//服务费
		if (response.getFwf() != null) {
			// The per-person fee is the total divided by the visa count. For example, fwf "60"
			// with 3 visas gives fwf = 20.0.
			totalFwf = Double.parseDouble(response.getFwf());//总服务费
			fwf = Arith.div(totalFwf, number);//单服务费
		} else {
			// -1 tells formatePriceData to leave out the service-fee group.
			totalFwf =-1;
		}
		// getPsdx() must not be null, because it is dereferenced before its fee is checked. A
		// missing psf counts as 0.
		if (response.getPsdx().getPsf() != null) {
			visaDispatch = Double.parseDouble(response.getPsdx().getPsf());//配送费 签证费用
		} else {
			visaDispatch = 0;
		}
		// The invoice delivery fee is 0 when the order has no fpdx or the fpdx has no fppsf.
		if (response.getFpdx() != null && response.getFpdx().getFppsf() != null) {
			invoiceDispatch = Double.parseDouble(response.getFpdx().getFppsf());//配送费 发票费用
		} else {
			invoiceDispatch = 0;
		}
		// pszj becomes the delivery group's total as given. It is not summed from the two item
		// fees computed above, and it must be numeric.
		dispatchPrice = Double.parseDouble(response.getPszj());//总配送费
		// Must come after every field above is assigned, because formatePriceData reads them all.
		refreshBootomPriceViewShow(formatePriceData());
		// The bottom total shown is the reply's ddje, not the visaTotalPrice computed above.
		bottomPriceInfo.setPrice(FormatUtils.formatPrice(response.getDdje()));//总金额
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

			@Override
			public void onClick(View v, GroupButton.ButtonConfig buttonConfig) {
				// Dispatch compares titles, so each string here must match the one given to its
				// ButtonConfig exactly. The next-order case compares against the same string
				// resource.
				if (buttonConfig.getTitle().equals("取消")) {
					createDialog1();
				} else if (buttonConfig.getTitle().equals("支付")) {
					// Starts payment with fixed scene and pay-type codes, the reply's cllx, and a
					// single OrderInfo holding the order's ddbh and ddje. No result is awaited.
					Intent intent = new Intent(VisaOrderDetailActivity
                            .this, WXPayEntryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("SceneType", "11");
					bundle.putString("PAY_TYPE", "81053405");
					if (response != null) {
						String clx = response.getCllx();
						bundle.putString("CLLX", clx);
					}
					ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setDdbh(response.getDdbh());
					orderInfo.setCpbh("0900");
					orderInfo.setDdlx("09001");
					orderInfo.setDdje(response.getDdje());
					orderInfos.add(orderInfo);
					bundle.putSerializable("OrderInfos", orderInfos);
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (buttonConfig.getTitle().equals("申请退款")) {
					// Passes TYPE 3 and the whole reply. Request code 200 reloads the detail in
					// onActivityResult only when the child returns data.
					Intent intent = new Intent(VisaOrderDetailActivity.this, CommonRefundReasonActivity.class);
					intent.putExtra("TYPE", 3);
					intent.putExtra("VisaOrderDetailResponse", response);
					startActivityForResult(intent, 200);

				} else if (buttonConfig.getTitle().equals("送审")) {
					goApprvoal();

				} else if (buttonConfig.getTitle().equals("寄送材料")) {
					// Request code 100 reloads the detail in onActivityResult whatever result the
					// shipping screen returns.
					Intent intent = new Intent(VisaOrderDetailActivity.this, VisaDistributionActivity.class);
					intent.putExtra("ddbh", response.getDdbh());
					intent.putExtra("gysid", response.getGy_shbh());
					startActivityForResult(intent, 100);
				} else if (buttonConfig.getTitle().equals("收到签证")) {
					// The receipt call reuses VisaCancelOrderRequest, carrying ddbh and the
					// fragment's version.
					VisaCancelOrderRequest request = new VisaCancelOrderRequest();
					request.setDdbh(ddbh);
					request.setVersion(baseinfoFragment.version);
					VisaOrderLogic.doReceiveVisaRequest(VisaOrderDetailActivity.this, request, new OrderRecieveVisaImpl() {
						@Override
						public void isSuccess(boolean isSuccess) {
							// On success, a dialog that cannot be dismissed by touching outside is
							// shown. The detail reloads only when its button is pressed, not when
							// the call returns.
							if (isSuccess) {
								final CustomDialog dialog = new CustomDialog(VisaOrderDetailActivity.this);
								dialog.setTitle("提示");
								dialog.setMessage("系统已成功为您办理完成签证服务，祝您旅途愉快");
								dialog.setRightButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										doRequest();
										dialog.dismiss();
									}
								});
								dialog.setCanceledOnTouchOutside(false);
								dialog.showDialog();

							}
						}
					});
				} else if (buttonConfig.getTitle().equals("通过")) {
					checkApprove(true);
				} else if (buttonConfig.getTitle().equals("不通过")) {
					checkApprove(false);
				} else if (buttonConfig.getTitle().equals("终止审批")) {
					// On success it reloads and clears isShowZz. The reload is asynchronous, so
					// any later setBottomData call already sees false and leaves out the stop
					// button.
					TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), VisaOrderDetailActivity.this, new ResultImpl() {

						@Override
						public void onResult(boolean isSuccess) {
							if (isSuccess) {
								doRequest();
								isShowZz = false;
							}
						}
					});
				}else if(buttonConfig.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))){
					TravelLogic.toNextApproveOrder(VisaOrderDetailActivity.this, getDDBH());
				}
			}
		});
		// This second refresh carries the buttons and the ddje total. It follows the breakdown
		// pushed earlier in this method.
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	private void goApprvoal() {
		// The list holds one related order when a detail has loaded, and is empty otherwise. Its
		// type code matches getDDLX.
		List<RelatedOrderInfo> orders = new ArrayList<RelatedOrderInfo>();
		if (responses != null) {
			RelatedOrderInfo orderInfo1 = new RelatedOrderInfo();
			orderInfo1.setOno(responses.getDdbh());
			orderInfo1.setOtp("09001");
			orders.add(orderInfo1);
		}
		// Of the approval view's callbacks, refreshViewRequest reloads the detail, and the other
		// stores the send-approve interface for refreshSendApproveChoosePeople.
		CommonlyLogic.showApprovalViewShow(this, "11", "1", false, orders, null, null, new OrderDetailInterface() {
			@Override
			public void refreshViewRequest() {
				doRequest();
			}
			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface sendApproveInterface) {
				chooseapprovepeopleinterface = sendApproveInterface;
			}
		});
	}
	/**
	 * 刷新送审人
	 * @param approverPeoples
	 */
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> approverPeoples) {
		if (chooseapprovepeopleinterface != null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approverPeoples);
		}

	}

	/**
	 * 格式化价格数据
	 * @return
	 */
	private ArrayList<PriceInfo> formatePriceData() {
		// Builds up to three groups. The visa fee group holds one item with qzmc, unit price and
		// count. The optional service-fee group has an explanation, e.g. fwf 20.0 gives "¥20.0每人",
		// since a double is concatenated as is. The delivery group holds two items: the visa and
		// invoice delivery fees.
		ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
		PriceInfo priceinfo = new PriceInfo();
		priceinfo.setName("签证费");
		priceinfo.setTotoalPrice(visaTotalPrice);//设置签证费总价
		ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
		PriceItem priceItem = new PriceItem();
		priceItem.setName(responses.getQzmc());
		priceItem.setUnitPrice(FormatUtils.formatPrice(visaPrice));//签证费单价
		priceItem.setNumber(number);//签证费总数
		priceItems.add(priceItem);
		priceinfo.setFjjh(priceItems);
		priceInfos.add(priceinfo);
		if (totalFwf != -1) {
			PriceInfo priceinfo2 = new PriceInfo();
			priceinfo2.setName("服务费");
			priceinfo2.setTotoalPrice(totalFwf);//总服务费
			priceinfo2.setExplain("¥" + fwf + "每人");
			priceInfos.add(priceinfo2);
		}
		PriceInfo priceinfo1 = new PriceInfo();
		priceinfo1.setName("配送费");
		priceinfo1.setTotoalPrice(dispatchPrice);//配送费总数
		ArrayList<PriceItem> priceItems2 = new ArrayList<PriceItem>();
		PriceItem priceItem1 = new PriceItem();
		priceItem1.setName("签证配送费");
		priceItem1.setUnitPrice(FormatUtils.formatPrice(visaDispatch));//签证配送费用
		priceItems2.add(priceItem1);
		PriceItem priceItem2 = new PriceItem();
		priceItem2.setName("发票配送费");
		priceItem2.setUnitPrice(FormatUtils.formatPrice(invoiceDispatch));//发票配送费用
		priceItems2.add(priceItem2);
		priceinfo1.setFjjh(priceItems2);
		priceInfos.add(priceinfo1);
		return priceInfos;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Code 200 reloads only when the refund screen returned data, while code 100 always
		// reloads.
		if (200==requestCode) {//申请退款
			if (data != null) {	
				doRequest();			
			}
		} else if (100==requestCode) {//寄送材料
			doRequest();	
		} else if (requestCode== CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				@SuppressWarnings("unchecked")
				ArrayList<Contact> clmmx = (ArrayList<Contact>) bundle.getSerializable("contacts");
				List<ApproverPeopleInfo> approverPeoples = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if (approverPeoples != null && !approverPeoples.isEmpty()) {
					refreshSendApproveChoosePeople(approverPeoples);
				}
			}
		} else if (requestCode== CommonlyLogic.WRITETRAVELINFOCOMPLETE ) {
			// Result 101 from the travel-info screen reopens the send-for-approval view.
			if (resultCode==101) {
				goApprvoal();
			}
		}
	}

	/**
	 * istg true approves and false rejects. It needs a loaded responses for the order's ddbh. On
	 * success it reloads and clears isShowSp, so later button rows omit both approval buttons.
	 */
	protected void checkApprove(boolean istg) {
		TravelLogic.approveOrder(this, istg, new ResultImpl() {

			@Override
			public void onResult(boolean isSuccess) {
				if (isSuccess) {
					doRequest();
					isShowSp = false;
				}
			}
		}, "09001", responses.getDdbh(), bpmid);
	}


	/** 
	 * 取消确认dialog 
	 */
	private void createDialog1() {
		// Asks for confirmation. Either button closes the dialog, and only the confirm button then
		// calls doCancelRequest.
		View view = View.inflate(this, R.layout.visa_order_cancel_dialog, null);
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setContentView(view);
		dialog.setType(0);
		dialog.show();
		TextView visa_order_cancer_nobtn = (TextView) view.findViewById(R.id.visa_order_cancer_nobtn);
		TextView visa_order_cancer_okbtn = (TextView) view.findViewById(R.id.visa_order_cancer_okbtn);
		content = (TextView) view.findViewById(R.id.visa_dialog_cancel_tv);
		content.setText("是否确定取消该订单？");
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		visa_order_cancer_nobtn.setOnClickListener(listener);
		visa_order_cancer_okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				doCancelRequest();
			}
		});
	}


	/**
	 * 取消已选人 dialog
	 */
	private void createDialog2() {
		View view1 = View.inflate(this, R.layout.visa_order_cancel_sure_dialog, null);
		final CustomDialog dialog1 = new CustomDialog(this);
		dialog1.setContentView(view1);
		dialog1.show();
		gridView = (GridView) view1.findViewById(R.id.visa_order_cancer_sure_gridview);
		// Reads qzrjh from the loaded reply, so a detail must have loaded first.
		final List<VisaOrderDetailInfo> list = responses.getQzrjh();
		final VisaOrderCancelDialogAdapter adapter = new VisaOrderCancelDialogAdapter(this, (ArrayList<VisaOrderDetailInfo>) list);
		gridView.setAdapter(adapter);
		for (int i = 0; i < list.size(); i++) {
			VisaOrderDetailInfo visaOrderDetailInfo = list.get(0);
			VisaOrderDetailInfo visaOrderDetailInfo1 = list.get(i);
			visaOrderDetailInfo.setCheck(false);
			if (i != adapter.getItemId(0)) {
				visaOrderDetailInfo1.setCheck(true);
			}
		}
		// A tap flips the tapped entry's check flag and hands the whole list back to the adapter
		// to redraw.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
				VisaOrderDetailInfo visaOrderDetailInfo = list.get(position);// 初始化当前item被点击对象
				 check = visaOrderDetailInfo.isCheck();
				if (check) {
					visaOrderDetailInfo.setCheck(false);
				} else {
					visaOrderDetailInfo.setCheck(true);
				}
				adapter.updateData(list);
			}
		});
		for (int j = 0; j < list.size(); j++) {			
			if (check) {
				qxrs++;
			}
		}
		Button visa_order_cancer_nobtn = (Button) view1.findViewById(R.id.visa_order_cancer_sure_nobtn);
		Button visa_order_cancer_okbtn = (Button) view1.findViewById(R.id.visa_order_cancer_sure_okbtn);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		};
		visa_order_cancer_nobtn.setOnClickListener(listener);
		visa_order_cancer_okbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});
	}

	/**
	 * 申请退款请求
	 */
	private void doRefundRequest() {
		// Sends ddbh, the fragment's version and qxrs as text. On success it reloads and shows a
		// toast. An unsuccessful reply returns its rtp, or an empty string, to ProgressDialog
		// instead of null.
		VisaApplyRefundRequest request = new VisaApplyRefundRequest();
		request.setDdbh(ddbh);
		request.setVersion(baseinfoFragment.version);
		request.setQxrs(String.valueOf(qxrs));
		String requestXML = request.toXML();
		ProgressDialog progress = new ProgressDialog(VisaOrderDetailActivity.this, true);
		progress.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefund(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				VisaOrderRefundDetailResponse response1 = PraseUtils.parseJson(json, VisaOrderRefundDetailResponse.class);
				if (response1.isSuccess()) {
					doRequest();
					ToastUtils.Toast_default("申请退票成功");
				} else {
					return response1.getRtp() == null ? "" : response1.getRtp();
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				ToastUtils.Toast_default("网络异常请重试！");
			}
		});
	}

	/**
	 * 取消订单请求
	 */
	private void doCancelRequest() {
		// On success it reloads the detail and calls onResume on VisaOrderListActivity's static
		// normalFragment. An unsuccessful reply returns its rtp, or a default text, to
		// ProgressDialog.
		VisaCancelOrderRequest request = new VisaCancelOrderRequest();
		request.setDdbh(ddbh);
		request.setVersion(baseinfoFragment.version);
		String requestXML = request.toXML();
		ProgressDialog progress = new ProgressDialog(VisaOrderDetailActivity.this, true);
		progress.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelOrder(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				VisaCancelOrderResponse response1 = PraseUtils.parseJson(json, VisaCancelOrderResponse.class);
				if (response1.isSuccess()) {
					doRequest();
					VisaOrderListActivity.normalFragment.onResume();
					ToastUtils.Toast_default("取消成功");
				} else {
					return response1.getRtp() == null ? "取消失败！" : response1.getRtp();
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				Toast.makeText(VisaOrderDetailActivity.this, "网络异常请重试！", Toast.LENGTH_SHORT).show();
			}
		});
		// Runs as soon as the request is started, not after its reply, so it passes the qzrjh list
		// from the last loaded detail.
		baseinfoFragment.custominfoFragment.refreshAdapter(responses.getQzrjh());
	}

	/**
	 * 获取 申请退款理由
	 */
	public void doApplyReason() {
		BaseRequest request = new BaseRequest();
		String requestXML = request.toXML();
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefundReason(requestXML), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
				if (response.isSuccess()) {
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
			}
		});
	}

	@Override
	public String getDDLX() {
		return "09001";
	}

	@Override
	public String getDDBH() {
		return ddbh;
	}
}
