/*
 * Shows the details of a train ticket change order and runs the actions a user can take on it.
 * initWidget reads the intent extras. onResume then fetches the detail by change order number
 * until a first load succeeds. That first success builds the screen around
 * TrainChangeOrderDetailsFragment; later successes only refresh the fragment and the approval
 * section. refreshBottomView turns a response into the price breakdown and a set of bottom buttons
 * chosen by mode and order flags. oscl dispatches button clicks by title, and most actions that
 * succeed call request() again so the screen reloads.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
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
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainGqDetailRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainChangeOrderDetailsFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.TrainEndorseConfirmRequest;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TrainEndorseOrderDetailsActivity extends OrderDetailActivity {

	/**
	 * Mode from the "MODEL" extra, default 1: 2 shows the approval buttons in refreshBottomView, 3
	 * makes back navigation open the order list, and any other value shows the my-order buttons.
	 */
	private int model;
	private String bpmid;
	/**
	 * The initial true is always overwritten by initData from "IS_PEND", whose default is false.
	 * It is cleared after a successful approve or reject.
	 */
	private boolean isShowSp = true;
	/**
	 * Controls the terminate-approval button in mode 2; cleared after a successful stop.
	 */
	private boolean isShowZz;
	private String orderId;
	/**
	 * From "CZLX", default 0; the value 1 adds the next-order approval button in mode 2.
	 */
	int czlx;

	@Override
	public void initWidget() {
		setTitleValue("改签详情");
		// The top-bar back button goes through onFinish, so mode 3 returns to the order list
		// instead of only closing.
		setDoBack(new TopView.Dobutton() {

			@SuppressWarnings("deprecation")
			@Override
			public void execute() {
				onFinish();
			}
		});
		// Must run before the first onResume, because request() sends getDDBH(), which returns
		// orderId.
		initData();
	}

	private void initData() {
		// Extras are read once; each missing extra falls back to the default given here.
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		orderId = getIntent().getStringExtra("Orderid");
		czlx = getIntent().getIntExtra("CZLX", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isFirstFla stays true until a load succeeds, so each return to the screen retries a
		// failed first load; after that, only actions and the retry button reload.
		if (isFirstFla) {
			request();
		}
	}

	/**
	 * Cleared in request's success callback once the views have been built.
	 */
	private boolean isFirstFla = true;
	SearchTrainGqDetailResponse response;
	/**
	 * Created once: the first load passes the response to it as an argument, and later loads hand
	 * it fresh data through refreshFragmentData.
	 */
	TrainChangeOrderDetailsFragment baseFragment = new TrainChangeOrderDetailsFragment();

	/**
	 * Fetches the change detail for the change order number under a progress dialog, then builds
	 * or refreshes the views.
	 */
	public void request() {
		SearchTrainGqDetailRequest request = new SearchTrainGqDetailRequest();
		request.setGqdh(getDDBH());
		new ProgressDialog(TrainEndorseOrderDetailsActivity.this, true).startNetWork(new RequestForJson(apptraveltype)
				.searchTrainGqDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				// Kept in the field because checkApprove, goArrroval and the button handlers read
				// it later.
				response = PraseUtils.parseJson(result, SearchTrainGqDetailResponse.class);
				if (response.isSuccess()) {
					contralSuccessViewShow();
					if (isFirstFla) {
						isFirstFla = false;
						Bundle baseBundle = new Bundle();
						baseBundle.putSerializable("SearchTrainGqDetailResponse", response);
						baseFragment.setArguments(baseBundle);
						// The second argument is true when the insurance list is non-empty. The
						// last is true only when clxx exists, its cllx is "1" and the order's spzt
						// is not "5"; ddxx must then be non-null.
						initView(baseFragment, response.getBxjh() != null && !response.getBxjh().isEmpty(), null,
								response.formatTrainTravelInfo(), response.getClxx() != null
										&& "1".equals(response.getClxx().getCllx()) && !"5".equals(response.getDdxx().getSpzt())? true
										: false);
					} else {
						// On reloads the existing fragment and approval section are updated in
						// place instead of rebuilding the screen.
						baseFragment.refreshFragmentData(response);
						refreshApprovalFragment();
					}

				} else {
					// A server-reported failure shows the error layout with the rtp message; its
					// button retries the whole request.
					contralFailViewShow(response.getRtp(), 2,
							new ContentErrorLayoutInterface() {

								@Override
								public void doButtonOnclick() {
									request();
								}
							});
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog progressdialog) {
				// A network failure shows arg1 in the error layout, with a retry button.
				contralFailViewShow(arg1, 0, new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						request();
					}
				});
			}
		});
	}

	/**
	 * 刷新底部view 布局及 显示数据
	 */
	public void refreshBottomView(SearchTrainGqDetailResponse response) {
		// Stores the response so that later button clicks act on the data now shown.
		this.response = response;
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		// The price breakdown is shown first; the total and buttons follow in a second refresh at
		// the end.
		ArrayList<PriceInfo> data = formatPriceData(response);
		refreshBootomPriceViewShow(data);
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		// All buttons go into one list, and setButtons is passed that same list each time, so
		// every button added ends up shown. If nothing is added, setButtons is never called.
		// Example: isShowSp true and czlx 1 give 不通过, 通过 and the next-order button.
		if (2 == model) {// 待办订单
			if (isShowSp) {
				buttons.add(new GroupButton.ButtonConfig("不通过"));
				buttons.add(new GroupButton.ButtonConfig("通过"));
				bottomPriceInfo.setButtons(buttons);
			}
			if (isShowZz) {
				buttons.add(new GroupButton.ButtonConfig("终止审批"));
				bottomPriceInfo.setButtons(buttons);
			}
			if(czlx==1){
				buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
				bottomPriceInfo.setButtons(buttons);
			}
		} else {// 我的订单
			// Each ddxx flag equal to "1" adds one button, in this order: cancel, send for
			// approval, pay, confirm change, refund.
			if ("1".equals(response.getDdxx().getSfqx())) {
				GroupButton.ButtonConfig cancle = new GroupButton.ButtonConfig("取消");
				buttons.add(cancle);
				bottomPriceInfo.setButtons(buttons);
			}
			if ("1".equals(response.getDdxx().getSfss())) {
				GroupButton.ButtonConfig cancle = new GroupButton.ButtonConfig("送审");
				buttons.add(cancle);
				bottomPriceInfo.setButtons(buttons);
			}
			if ("1".equals(response.getDdxx().getSfzf())) {
				GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig("支付");
				buttons.add(pay);
				bottomPriceInfo.setButtons(buttons);
			}
			if ("1".equals(response.getDdxx().getSfqr())) {
				GroupButton.ButtonConfig sp = new GroupButton.ButtonConfig("确定改签");
				buttons.add(sp);
				bottomPriceInfo.setButtons(buttons);
			}
			if ("1".equals(response.getDdxx().getSfkt())) {
				GroupButton.ButtonConfig sp = new GroupButton.ButtonConfig("退票");
				buttons.add(sp);
				bottomPriceInfo.setButtons(buttons);
			}
		}
		// oscl tells the buttons apart by their titles.
		bottomPriceInfo.setOscl(oscl);
		// The total is the change sum gqhj, shown as "--" when blank.
		if (StringUtils.isNotBlank(response.getJgxx().getGqhj())) {
			bottomPriceInfo.setPrice(response.getJgxx().getGqhj());
		} else {
			bottomPriceInfo.setPrice("--");
		}
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * 将返回对象的对数据进行格式化
	 */
	private ArrayList<PriceInfo> formatPriceData(SearchTrainGqDetailResponse response) {
		ArrayList<PriceInfo> priceInfoArrayList = new ArrayList<>();
		PriceInfo priceInfo = new PriceInfo();
		priceInfo.setName("改签差价");
		// A blank gqcj leaves the row's total unset, but the row is still added.
		if (StringUtils.isNotBlank(response.getJgxx().getGqcj())) {
			priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getGqcj()));
		}
		priceInfoArrayList.add(priceInfo);
		ArrayList<PriceItem> itemList = new ArrayList<>();
		// Each passenger's item is the new price xpj minus the old ypj, e.g. "120.5" - "100" gives
		// "20.5". A parse failure leaves the unit price unset, but the item is still added. ckjh
		// must be non-null.
		for (int i = 0; i < response.getCkjh().size(); i++) {
			PriceItem item = new PriceItem();

			item.setType(3);
			item.setName(response.getCkjh().get(i).getCkmc());

			try {
				double gqcj = Double.parseDouble(response.getCkjh().get(i).getXpj())
						- Double.parseDouble(response.getCkjh().get(i).getYpj());
				item.setUnitPrice(String.valueOf(gqcj));
			} catch (Exception e) {
				e.printStackTrace();
			}

			itemList.add(item);
		}
		priceInfo.setFjjh(itemList);
		// A non-blank value that is not numeric throws NumberFormatException here, because these
		// parses are not caught.
		if (StringUtils.isNotBlank(response.getJgxx().getSxf())
				&& 0 != Double.parseDouble(response.getJgxx().getSxf())) {
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("12306手续费");
			servicePriceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getSxf()));
			priceInfoArrayList.add(servicePriceInfo);
		}
		if (StringUtils.isNotBlank(response.getJgxx().getFwf()) && 0 != Double.parseDouble(response.getJgxx().getFwf())) {
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("服务费");
			servicePriceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getFwf()));
			priceInfoArrayList.add(servicePriceInfo);
		}
		if (response.getBxjh() != null && !response.getBxjh().isEmpty()) {
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("保险费");
			// The total is the sum of each policy's zbxf, e.g. two policies at "20" give 40.0.
			double allInsurance = 0.0;
			ArrayList<PriceItem> priceItems = new ArrayList<>();
			for (TrainInsuranceInfo item : response.getBxjh()) {
				PriceItem priceItem = new PriceItem();
				priceItem.setType(3);
				priceItem.setName(item.getBxmc());
				priceItem.setUnitPrice(item.getZbxf());
				allInsurance += Double.parseDouble(item.getZbxf());
				priceItems.add(priceItem);
			}
			servicePriceInfo.setTotoalPrice(allInsurance);
			servicePriceInfo.setFjjh(priceItems);
			priceInfoArrayList.add(servicePriceInfo);
		}
		if (StringUtils.isNotBlank(response.getJgxx().getQtf()) && 0 != Double.parseDouble(response.getJgxx().getQtf())) {
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("其他");
			servicePriceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getQtf()));
			priceInfoArrayList.add(servicePriceInfo);
		}
		return priceInfoArrayList;
	}

	@Override
	public String getDDLX() {
		// The type code is looked up through OrderLogic from the change-order label.
		return OrderLogic.getOrderDetailOrderTypeCode("火车票改签单");
	}

	@Override
	public String getDDBH() {
		// orderId from the "Orderid" extra serves as the change order number in every request.
		return orderId;
	}

	/**
	 * Approves or rejects with type code "06003", the loaded gqdh and bpmid, so response must
	 * already be loaded. On success it reloads and clears isShowSp, so later button builds leave
	 * out the approve/reject pair.
	 */
	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {

			@Override
			public void onResult(boolean isSuccess) {
				if (isSuccess) {
					request();
					isShowSp = false;
				}
			}
		}, "06003", response.getDdxx().getGqdh(), bpmid);
	}

	/**
	 * 确定改签
	 */
	private void sureGqRequest() {
		// Confirms the change. Success reloads the detail; a server failure toasts rtp, a network
		// failure toasts arg1.
		TrainEndorseConfirmRequest request = new TrainEndorseConfirmRequest();
		request.setGqdh(getDDBH());
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).getTrainEndorseConfirm(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
						if (response.isSuccess()) {
							request();
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException arg0, String arg1, ProgressDialog progressdialog) {
						ToastUtils.Toast_default(arg1);
					}
				});
	}

	/**
	 * 取消改签
	 */
	private void cancelGqRequest() {
		// Cancels the change. Success reloads the detail; a server-reported failure toasts the
		// whole response text.
		TrainEndorseConfirmRequest request = new TrainEndorseConfirmRequest();
		request.setGqdh(getDDBH());
		new ProgressDialog(this, true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).getTrainCancelEndorse(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
						if (response.isSuccess()) {
							request();
						} else {
							ToastUtils.Toast_default(result);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException arg0, String arg1, ProgressDialog progressdialog) {
						ToastUtils.Toast_default(arg1);
					}
				});
	}

	/**
	 * Titles must match exactly the ones set in refreshBottomView. Cancel and confirm ask through
	 * a dialog before sending their request.
	 */
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View view, GroupButton.ButtonConfig buttonConfig) {
			if ("取消".equals(buttonConfig.getTitle())) {
				TrainLogic.TextDialog(TrainEndorseOrderDetailsActivity.this, "温馨提示", "确定取消改签？",
						new DialogInterface() {
							@Override
							public void execute() {
								cancelGqRequest();
							}
						});
			}
			if ("通过".equals(buttonConfig.getTitle())) {
				checkApprove(true);
			}
			if ("不通过".equals(buttonConfig.getTitle())) {
				checkApprove(false);
			}
			if ("送审".equals(buttonConfig.getTitle())) {
				goArrroval();
			}
			if ("支付".equals(buttonConfig.getTitle())) {
				// Payment gets the loaded response.
				TrainOrderLogic.payEndorseJump(response, TrainEndorseOrderDetailsActivity.this);
			}
			if ("退票".equals(buttonConfig.getTitle())) {
				// Refund opens TrainReturnAndEndorseActivity with TYPE 2 and the loaded response.
				Intent intent = new Intent(TrainEndorseOrderDetailsActivity.this, TrainReturnAndEndorseActivity.class);
				intent.putExtra("TYPE", 2);
				intent.putExtra("SearchTrainGqDetailResponse", response);
				startActivity(intent);
			}
			if ("确定改签".equals(buttonConfig.getTitle())) {
				TrainLogic.TextDialog(TrainEndorseOrderDetailsActivity.this, "温馨提示", "确定改签？", new DialogInterface() {
					@Override
					public void execute() {
						sureGqRequest();
					}
				});

			}
			// Stops the approval for this order type and number; on success it reloads and clears
			// isShowZz.
			if (buttonConfig.getTitle().equals("终止审批")) {
				TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), TrainEndorseOrderDetailsActivity.this,
						new ResultImpl() {

							@Override
							public void onResult(boolean isSuccess) {
								if (isSuccess) {
									request();
									isShowZz = false;
								}
							}
						});
			}
			// Compared against the same string resource used to create the button.
			if (buttonConfig.getTitle().equals(
					TrainEndorseOrderDetailsActivity.this.getResources().getString(R.string.travelandapprovaltonextorder))) {
				TravelLogic.toNextApproveOrder(TrainEndorseOrderDetailsActivity.this, getDDBH());
			}
		}
	};
	/**
	 * Set by the approval view's callback in goArrroval and used when the contact picker returns.
	 * Picker results arriving before it is set are dropped.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;

	@SuppressWarnings("deprecation")
	private void onFinish() {
		// Mode 3 opens the order list on page 2 and clears the activity stack through
		// VeApplication; other modes just finish.
		if (3 == model) {
			Intent intent = new Intent(TrainEndorseOrderDetailsActivity.this, TrainOrderListActivity.class);
			intent.putExtra("CurrentPage", 2);
			startActivity(intent);
			VeApplication.cleanAcitivitysFromStack(this);
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts, but true is returned for every key, so all key events
		// are consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onFinish();
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker results are converted to approvers and passed to the approval view only when
		// non-empty. WRITETRAVELINFOCOMPLETE with result 101 reopens the send-for-approval view.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
			if (data != null) {
				ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic
						.changeClkMXToApproverPeople(clmmx);
				if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()) {
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		} else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
			if (resultCode == 101) {
				goArrroval();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void goArrroval() {
		// The related order list holds one change-order entry when response, jgxx and ddxx are all
		// loaded, and is empty otherwise.
		List<RelatedOrderInfo> roc = new ArrayList<>();
		if (response != null && response.getJgxx() != null && response.getDdxx() != null) {
			RelatedOrderInfo ri = new RelatedOrderInfo();
			ri.setFee(response.getJgxx().getFwf());
			ri.setOtp("06003");//改签
			ri.setOno(response.getDdxx().getGqdh());
			ri.setPri(response.getJgxx().getGqhj());
			roc.add(ri);
		}
		// The approval view's refresh callback reloads the detail, and its second callback hands
		// back the interface kept for picker results.
		CommonlyLogic.showApprovalViewShow(this, "3", "1", false, roc, null,null,new OrderDetailInterface() {

			@Override
			public void refreshViewRequest() {
				request();

			}

			@Override
			public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
				chooseapprovepeopleinterface = approveinterface;

			}
		});
	}

	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
		if (chooseapprovepeopleinterface != null) {
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}
}
