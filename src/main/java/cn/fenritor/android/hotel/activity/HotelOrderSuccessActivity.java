/*
 * Shows the result screen after a hotel booking. It reads the order number and booking outcome
 * from the launching Intent and fetches the order details. The first fetch happens on the first
 * resume; later ones follow a pull-to-refresh, a successful cancel or an approval callback. Each
 * fetch feeds the parsed response into the room and notice fragments, the bottom price bar, the
 * status block and the title. The bottom bar's buttons are dispatched by their title text to
 * payment, approval submission, cancellation or rebooking. The approval flow hands back a callback
 * that is stored so onActivityResult can deliver the approvers picked on another screen.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseOrderSuccessActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.HotelOrderRoomInternationalFragment;
import cn.fenritor.android.hotel.fragment.HotelYdxzInfoFragment;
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
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.pay.entity.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class HotelOrderSuccessActivity extends BaseOrderSuccessActivity{
	HotelOrderRoomInternationalFragment roomFragment = new HotelOrderRoomInternationalFragment();
	HotelYdxzInfoFragment informationalFragment = new HotelYdxzInfoFragment();
	HoteOrderInfoRequest infoRequest = new HoteOrderInfoRequest();
	/**
	 * Null until the first detail fetch returns. The pay and guarantee branch does nothing while
	 * it is null, and each refresh replaces it.
	 */
	HotelOrderInfoResponse infoResponse;
	BottomPriceInfo priceInfo = new BottomPriceInfo();
	/**
	 * Makes onResume start the detail fetch only once; later resumes keep the shown data until the
	 * user pulls to refresh or an action reloads it.
	 */
	boolean isFirstFlag = true;
	private String orderNumber;
	private boolean bookResult;
	/**
	 * Keeps the coupon dialog request to at most one per activity instance, even though
	 * refreshView may run many times.
	 */
	private boolean isrequestyouhuijuan = true;
	@Override
	public boolean isBoorSuccess() {
		return bookResult;
	}



	@Override
	public boolean isHotelInternational() {
		return false;
	}



	@Override
	public int orderType() {
		return 1;
	}



	@Override
	public String orderNumber() {
		return orderNumber;
	}


	@Override
	public void goBack() {
		// Back goes to the hotel order list rather than the previous screen, and finish removes
		// this screen from the stack.
		startActivity(new Intent(this, HotelOrderListActivity.class));
		finish();
	}
	
	@Override
	public void initWidget() {
		// initJumpData runs first so infoRequest carries the order number before any fetch, and
		// both fragments are handed over before super.initWidget runs.
		initJumpData();
		Bundle roombundle = new Bundle();
		roombundle.putInt("MODEL", 1);
		roomFragment.setArguments(roombundle);
		initInformationFragment(roomFragment);
		Bundle informationBundle = new Bundle();
		informationBundle.putInt("MODEL", 2);
		initInformationNoticeFragment(informationalFragment);
		super.initWidget();
		//底部按钮点击事件
		priceInfo.setOscl(new GroupButton.OnItemsClickListener(){

			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				// The pay and guarantee buttons share one path. When zflx is "0", the sub-order
				// amounts are summed and the user goes to payment, after a confirmation dialog if
				// the total is positive. Any other zflx jumps straight to payment. With zflx "0"
				// but a null or empty sub-order list, the click does nothing.
				if("去支付".equals(config.getTitle())||"去担保".equals(config.getTitle())){
					if(infoResponse != null){
						String zflx = infoResponse.getZflx();
						if("0".equals(zflx)){
							final String sfdb = infoResponse.getSfdb();
							ArrayList<OrderInfo> orderInfos = infoResponse.getOrderInfo();
							double tatalprice=0;
							if(orderInfos!=null && !orderInfos.isEmpty()){//循环子订单，累加订单金额
								for(int i=0; i<orderInfos.size(); i++){
									OrderInfo orderInfo1 = orderInfos.get(i);
									if(orderInfo1!=null){
										// Null or non-numeric amounts throw here and are skipped
										// silently, so amounts "120.5", "abc" and "30" add up to
										// 150.5.
										try {
											String ddje = orderInfo1.getDdje();//获取单个订单的订单金额
											Double aDouble = Double.valueOf(ddje);
											tatalprice = Arith.add(tatalprice, aDouble);//相加
										} catch (Exception e) {
										}
									}
								}
								// A total of zero, from zero or unparsable amounts, skips the
								// dialog and goes to payment directly.
								if(tatalprice>0){
									final CustomDialog dialog= new CustomDialog(HotelOrderSuccessActivity.this);
									dialog.setTitle("提示");
									// An sfdb of "1" picks the guarantee-payment wording; any
									// other value says the room is paid at the front desk and only
									// other fees are paid now.
									if("1".equals(sfdb))
										dialog.setMessage("您本次预订的酒店需要进行担保支付，支付金额为"+
												"\u00A5"+tatalprice+"，是否继续完成支付？");
									else
										dialog.setMessage("您本次预订的酒店不需要在线支付房费，请直接到酒店前台支付房费，目前仅需支付其他费用"+
												"\u00A5"+tatalprice+"，是否继续完成支付？");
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
											HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderSuccessActivity.this);
										}
									});
									dialog.showDialog();
								}else{
									HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderSuccessActivity.this);
								}
							}
						}
						else{
							HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderSuccessActivity.this);
						}
					}
				}else if("送审".equals(config.getTitle())){
					// Submits the order for approval. The callback reloads this page when asked
					// and stores the approver-selection interface that onActivityResult later
					// feeds.
					HotelOrderDetailLogic.sendAppro(HotelOrderSuccessActivity.this,"03001",infoResponse, new OrderDetailInterface(){
						
						@Override
						public void refreshViewRequest() {
							refreshView();
						}
						
						@Override
						public void refreshCommonSendApproveInterface(
								CommonSendApproveInterface approveinterface) {
							chooseapprovepeopleinterface = approveinterface;
						}
					});
				}else if("取消".equals(config.getTitle())){
					
					// The request is built before the dialog opens, with a default reason code and
					// text; the text is replaced by what the user types once checkInput passes.
					final OrderCancelRequest cancelRequest = new OrderCancelRequest();
					cancelRequest.setDdbh(orderNumber);
					cancelRequest.setQxyybh("QT");
					cancelRequest.setQxyyms("测试行程改变取消订单");
					HotelLogic.callSimplePormoEditDialog(HotelOrderSuccessActivity.this, "取消订单", "", "","取消","确定", new HotelInter.SimpleDialogCallBack() {
						
						@Override
						public void execut(CustomDialog dialog) {
							// Only an edit dialog proceeds. It closes only after its input passes
							// checkInput, and the page reloads only when the cancel call reports
							// success.
							if(dialog instanceof CustomEditDialog){
								final CustomEditDialog editDialog = (CustomEditDialog) dialog;
								if(editDialog.checkInput()){
									cancelRequest.setQxyyms(editDialog.getEidtContent());
									dialog.dismiss();
									HotelOrderDetailLogic.cancelHotelOrder(HotelOrderSuccessActivity.this, cancelRequest, new ResultImpl() {
										
										@Override
										public void onResult(boolean booleanResult) {
											if(booleanResult)
												refreshView();
										}
									});
								}
							}
						}
					});
				}else if("再次预订".equals(config.getTitle())){
					// Rebooking opens hotel search and closes this screen.
					startActivity(new Intent(HotelOrderSuccessActivity.this, HotelSearchAcitivity.class));
					finish();
				}
			}
			
		});
	}
	
	private void initJumpData() {
		// A missing BOOK_SUCCESS extra defaults to false, so the title and status show the failure
		// text.
		this.orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
		this.bookResult = getIntent().getBooleanExtra("BOOK_SUCCESS", false);
		infoRequest.setDdbh(orderNumber);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isFirstFlag){
			isFirstFlag = false;
			refreshView();
		}
	}



	private void refreshView() {
		// On success the response drives both fragments, the bottom bar, the status block and the
		// title. Failures are ignored and leave the previous display in place.
		HotelOrderDetailLogic.getHoteOrderInfo(this,infoRequest, new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String t) {
				infoResponse = PraseUtils.parseJson(t, HotelOrderInfoResponse.class);
				// infoResponse is assigned before the success check, so even an unsuccessful
				// result replaces the one the pay button reads.
				if(infoResponse.isSuccess()){
					
					roomFragment.refreshView(infoResponse);
					informationalFragment.refreshViewShow(infoResponse.getYdxzNoticeInfos());
					
					//设置底部信息
						if("1".equals(infoResponse.getSfdb()))
							priceInfo.setPrice(infoResponse.getTotalPrice());
						else 
							priceInfo.setPrice(infoResponse.getTotalPrice());
					
					// HotelOrderDetailLogic derives the button set from the response; the button
					// titles are what the click listener in initWidget matches on.
					priceInfo.setButtons(HotelOrderDetailLogic.getOperationButton(infoResponse, 0, false, false, true));
					refreshBootomPriceViewShow(priceInfo, HotelOrderDetailLogic.getOrderBootomPriceData(infoResponse));
	
					refreshOrderStaue(
							"1".equals(infoResponse.getSfdb()),
							infoResponse.getShowDDZW(), 
							bookResult?"下单成功":"下单失败",
									infoResponse.fromatHint(),
									infoResponse.getYdsj(),
									infoResponse.getZflx());
					setTopTitle(bookResult?"下单成功":"下单失败");
					
					//请求优惠券对话框的数据
					if(isrequestyouhuijuan && "0".equals(infoResponse.getZflx())){
						isrequestyouhuijuan = false;//只请求一次优惠券
						boolean isShowCouponsDialog = getIntent().getBooleanExtra("isShowCouponsDialog", true);
						if(isShowCouponsDialog){
							CommonlyLogic.getCouponseDialogDatas(HotelOrderSuccessActivity.this, false, true, "", "0300", "3", null);
						}
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dpd) {
			}});
	}
	
	@Override
	public void pullTorefreshView(PullToRefreshScrollView refreshView) {
		if(refreshView != null){
			// Ends the pull gesture at once and starts a fresh fetch; a null view skips both
			// steps.
			refreshView.onRefreshComplete();
			refreshView();
		}
	}
	/**
	 * Set by the approval callback, and null until an approval has been started.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only approver-picker results that carry data are handled, whatever the resultCode. The
		// contacts are converted and passed on only if the list is non-empty and a callback is
		// stored, and super is called in every case.
		if(requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE
				&& data!=null){
			@SuppressWarnings("unchecked")
			ArrayList<Contact>clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
			List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
			if(changeClkMXToApproverPeople!=null && !changeClkMXToApproverPeople.isEmpty() && chooseapprovepeopleinterface!=null){
				chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
