/*
 * Shows one hotel order's detail page and runs the actions offered on it. The order number and
 * flags come from the launching intent, and the order info is fetched through
 * HotelOrderDetailLogic. The first successful response builds the page and its base-info fragment,
 * and later responses only refresh that fragment. The bottom bar's buttons are rebuilt on every
 * successful fetch from the response, model, isShowSp and is_kzz. A single click listener
 * dispatches on each button's title. Each approval result changes isShowSp and then refetches, so
 * the button set matches the new state.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.HotelOrderDetailBaseInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.CustomEditDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelOrderDetailActivity extends OrderDetailActivity{
	private BottomPriceInfo priceInfo;
	private HotelOrderDetailBaseInfoFragment baseInfoFragment;
	private OrderCancelRequest cancelRequest;
	/**
	 * Null until the send-for-approval flow hands back its interface through
	 * refreshCommonSendApproveInterface; onActivityResult passes picked approvers only once it is
	 * set.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	//订单详情请求参数
	public HoteOrderInfoRequest infoRequest  = new HoteOrderInfoRequest();
	//订单详情返回
	private HotelOrderInfoResponse infoResponse;
	/**
	 * Read from the "MODEL" extra with a default of 1, and updated by onNewIntent;
	 * getOperationButton receives it, and a value of 3 in a new intent triggers a delayed refetch.
	 */
	private int model;
	private String orderNumber; // B2G审批需要传入的参数
	private String bpmid;//B2G审批单才传入
	private int czlx;//B2G 操作类型 1,为审批单查看我的订单  2,为其他类型的订单 进入页面
	/**
	 * Stays true until the first successful fetch; while true, onResume refetches and the success
	 * path builds the page instead of refreshing it.
	 */
	private boolean isFirstFla = true;
	/**
	 * Retry action for the error layout: its button reruns the whole fetch.
	 */
	ContentErrorLayoutInterface commonbuttonlayoutInterface =  new ContentErrorLayoutInterface() {
		@Override
		public void doButtonOnclick() {
			refreshView();
		}
	};
	//是否显示审批按钮,默认显示.用于审批操作后判断是否显示审批按钮
	private boolean isShowSp = true;
	//是否是跨账套订单  b2g 特有
	private boolean is_kzz;
	@Override
	public void initWidget() {
		// Must run first: it sets orderNumber and infoRequest, which the cancel, approval and
		// fetch paths read.
		initJumpData();
		setTitleValue("订单详情");
		baseInfoFragment = new HotelOrderDetailBaseInfoFragment();
		priceInfo = new BottomPriceInfo();
		// Every action is chosen by comparing button titles, so these strings must match exactly
		// the titles produced by getOperationButton and the next-order string resource.
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			
			@Override
			public void onClick(View v, GroupButton.ButtonConfig buttonconfig) {
				if("取消".equals(buttonconfig.getTitle())){
					// Built once with the intent's order number and a fixed reason code, then
					// reused by later cancels; only its description is replaced each time, with
					// the dialog text.
					if(cancelRequest==null){
						cancelRequest = new OrderCancelRequest();
						cancelRequest.setDdbh(orderNumber);
						cancelRequest.setQxyybh("QT");
						cancelRequest.setQxyyms("测试行程改变取消订单");
					}
					HotelLogic.callSimplePormoEditDialog(HotelOrderDetailActivity.this, "取消订单", "", "行程变更","取消", "确定", new HotelInter.SimpleDialogCallBack() {
						
						@Override
						public void execut(CustomDialog cdialog) {
							// The entered reason is used and the cancel request sent only when the
							// dialog passed back is a CustomEditDialog.
							if (cdialog instanceof CustomEditDialog) {
								CustomEditDialog ced = (CustomEditDialog) cdialog;
								cancelRequest.setQxyyms(ced.getEidtContent());
								cdialog.dismiss();
								HotelOrderDetailLogic.cancelHotelOrder(HotelOrderDetailActivity.this, cancelRequest,new ResultImpl() {
									
									@Override
									public void onResult(boolean sucess) {
										if(sucess){
											refreshView();
										}
									}
								});
							}
						}
					});
				}else if ("支付".equals(buttonconfig.getTitle())) {
					// Pay does nothing until an order response has been loaded.
					if(infoResponse!=null){
						String zflx = infoResponse.getZflx();
						// A zflx of "0" sums the order amounts and may ask for confirmation first;
						// any other value goes straight to payment.
						if ("0".equals(zflx)) {
							String sfdb = infoResponse.getSfdb();
							double tatalprice = 0;
							ArrayList<OrderInfo> orderInfos = infoResponse.getOrderInfo();
							if (orderInfos!=null&&!orderInfos.isEmpty()) {
								for(int idx = 0; idx < orderInfos.size(); idx++){
									OrderInfo orderInfo = orderInfos.get(idx);
									Double aDouble;
									String ddje;
									// Each ddje is parsed on its own, and a null or unparsable
									// amount throws and is skipped; e.g. "120.5" and "abc" give a
									// total of 120.5.
									try {
										ddje = orderInfo.getDdje();
										aDouble = Double.valueOf(ddje);
										tatalprice = Arith.add(tatalprice, aDouble);
									} catch (Exception e) {
										// 金额无法解析时跳过
									}

								}
								// A positive total asks for confirmation before paying; a total of
								// 0 (all amounts zero or unparsable) jumps to payment directly.
								if (tatalprice>0) {
									final CustomDialog dialog = new CustomDialog(HotelOrderDetailActivity.this);
									dialog.setTitle("提示");
									// An sfdb of "1" selects the guarantee-payment wording; any
									// other value says the room is paid at the front desk and only
									// other fees are paid now.
									if ("1".equals(sfdb)) {
										dialog.setMessage("您本次预订的酒店需要进行担保支付，支付金额为¥"+tatalprice+"，是否继续完成支付？");
									}else {
										dialog.setMessage("您本次预订的酒店不需要在线支付房费，请直接到酒店前台支付房费，目前仅需支付其他费用¥"+tatalprice+"，是否继续完成支付？");
									}

									dialog.setLeftButton("取消", new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									dialog.setRightButton("去支付", new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderDetailActivity.this);
										}
									});
									dialog.showDialog();
								}else {
									HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderDetailActivity.this);
								}
							}
						}else {
							HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderDetailActivity.this);
						}
					}
				}
				else if ("送审".equals(buttonconfig.getTitle())) {
					// The first callback refetches after sending; the second stores the approver
					// interface that onActivityResult later feeds with picked contacts.
					HotelOrderDetailLogic.sendAppro(HotelOrderDetailActivity.this,getDDLX(),infoResponse, new OrderDetailInterface() {
						
						@Override
						public void refreshViewRequest() {
							refreshView();
						}

						@Override
						public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
							chooseapprovepeopleinterface=approveinterface;
						}
					});
				}
				else if ("申请退款".equals(buttonconfig.getTitle())) {
					// Buttons are set only in the fetch success path, so infoResponse is loaded
					// whenever this button exists.
					Intent intent = new Intent(HotelOrderDetailActivity.this, HotelRetreatRoomApplyActivity.class);
					intent.putExtra("ORDER_NUMBER", infoResponse.getDdbh());
					intent.putExtra("ROOM_LIST", infoResponse.formatShowData());
					intent.putExtra("ROOM_NAME", infoResponse.getFxmc());
					intent.putExtra("QXGZ", infoResponse.getQxgz());
					startActivity(intent);
				}
				else if ("通过".equals(buttonconfig.getTitle())) {
					checkApprove(true);
				}
				else if ("不通过".equals(buttonconfig.getTitle())) {
					checkApprove(false);
				}
				else if ("终止审批".equals(buttonconfig.getTitle())) {
					stopApprove();
				}
				else if(getResources().getString(R.string.travelandapprovaltonextorder).equals(buttonconfig.getTitle())){//审批下一个单
					TravelLogic.toNextApproveOrder(HotelOrderDetailActivity.this,infoResponse.getDdbh());
				}
			}
		});
	}
	
	
	@Override
	public String getDDLX() {
		return "03001";
	}
	
	@Override
	public String getDDBH() {
		
		// Empty string until the first response arrives.
		return infoResponse!=null?infoResponse.getDdbh():"";
	}

	private void initJumpData(){
		// Missing extras fall back to MODEL 1, CZLX 0, and false for IS_PEND and IS_KZZ, so the
		// field's initial true for isShowSp is replaced by false unless the intent marks the order
		// as pending.
		model = getIntent().getIntExtra("MODEL", 1);
		orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
		bpmid=getIntent().getStringExtra("BPMID");
		czlx=getIntent().getIntExtra("CZLX",0);
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);
		// Every fetch reuses this request, so it always asks for the order number from the first
		// intent.
		infoRequest.setDdbh(orderNumber);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only model is read from the new intent; the order number and request stay as they were.
		model = intent.getIntExtra("MODEL", 1);
		// Model 3 refetches after a 500 ms delay; other values leave the page as it is.
		if (3==model) {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					refreshView();
				}
			}, 500);
		}
		setIntent(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume only until the first successful load, so a failed load is
		// retried when the user returns.
		if(isFirstFla)
		refreshView();
	}
	
	public void refreshView(){
		contralSuccessViewShow();
		HotelOrderDetailLogic.getHoteOrderInfo(HotelOrderDetailActivity.this,infoRequest,new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				infoResponse = PraseUtils.parseJson(result, HotelOrderInfoResponse.class);
				if (infoResponse.isSuccess()) {
					// On the first success, the response goes to the fragment as an argument
					// before initView builds the page. initView's last flag is true only for a
					// non-blank vipzt that is neither "5" nor "2"; e.g. "1" gives true, while ""
					// or "5" give false.
					if (isFirstFla) {
						isFirstFla = false;
						Bundle baseBundle = new Bundle();
						baseBundle.putSerializable("HotelOrderInfoResponse", infoResponse);
						baseInfoFragment.setArguments(baseBundle);
						initView(baseInfoFragment, "1".equals(infoResponse.getBxxz()), infoResponse.getFppsxx(), infoResponse.getTravelInfos(),StringUtils.isNotBlank(infoResponse.getVipzt())&&!"5".equals(infoResponse.getVipzt())&&!"2".equals(infoResponse.getVipzt()));
					}else {
						baseInfoFragment.refreshView(infoResponse);
					}
					// The bottom area is refreshed twice: first with the price rows derived from
					// the response, then with priceInfo carrying the total and the rebuilt
					// buttons.
					priceInfo.setPrice(infoResponse.getTotalPrice());
					refreshBootomPriceViewShow(HotelOrderDetailLogic.getOrderBootomPriceData(infoResponse));
					ArrayList<GroupButton.ButtonConfig> operationButton = HotelOrderDetailLogic.getOperationButton(infoResponse, model,isShowSp,is_kzz);
					if(1 == czlx){//审批入口过来
						GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder));
						operationButton.add(buttonConfig);
					}
					priceInfo.setButtons(operationButton);
					refreshBootomPriceViewShow(priceInfo);
				}else {
					// Uses the server's rtp message, or a default text when it is empty;
					// isFirstFla is left unchanged.
					contralFailViewShow(TextUtils.isEmpty(infoResponse.getRtp())?"订单详数据获取失败":infoResponse.getRtp(), 2,commonbuttonlayoutInterface);
					baseInfoFragment.refreshView(infoResponse);
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				// Transport failure: the callback's message is shown with the same retry action.
				contralFailViewShow(msg, 0,commonbuttonlayoutInterface);
			}
		});
	}

	/**
	 * A successful approve or reject sets isShowSp to false before refetching, so the rebuilt
	 * buttons no longer offer approval.
	 */
	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {

			@Override
			public void onResult(boolean success) {
				if (success) {
					isShowSp = false;
					refreshView();
				}
			}
		},getDDLX(), orderNumber, bpmid);
	}

	/**
	 * A successful stop sets isShowSp back to true before refetching.
	 */
	private void stopApprove() {
		TravelLogic.stopApproveOrder(getDDLX(), orderNumber, this, new ResultImpl() {

			@Override
			public void onResult(boolean success) {
				if (success) {
					isShowSp = true;
					refreshView();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only the approver-picking result; the contacts are converted and forwarded only
		// when the list is non-empty and the send flow has stored its interface.
		if(requestCode==CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE&&data!=null){
			ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
			List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
			if(changeClkMXToApproverPeople!=null&&!changeClkMXToApproverPeople.isEmpty()&&null!=chooseapprovepeopleinterface){
				chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
