/*
 * Screen that loads and shows one hotel refund order and lets the user act on its approval. The
 * refund number comes in through the launching Intent and is stored in a request object.
 * refreshView fetches the order and fills a detail fragment, which is set up on the first
 * successful load and updated on later ones. It also rebuilds the bottom bar's total and buttons.
 * Each approval action calls back into refreshView on success, after changing the flags that
 * decide which buttons appear.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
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
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.HotelRetreatOrderDetailBaseFragment;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.request.HoteRefundOrderInfoRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * The isShowSp and is_kzz flags begin with the Intent's values and are cleared only after a
 * successful approve or stop. They are passed to HotelOrderDetailLogic.getOperationButton on every
 * refresh.
 */
public class HotelRetreatOrderDetailAcitivity extends OrderDetailActivity {
	private BottomPriceInfo priceInfo;
	HoteRefundOrderInfoRequest orderInfoRequest = new HoteRefundOrderInfoRequest();
	private HotelRetreatOrderDetailBaseFragment baseFragment;
	HoteRefundOrderInfoResponse response;
	private int model = 0;
	private String bpmid;
	private String orderNumber;
	private boolean isShowSp = true;
	private boolean isFirstFlag = true;
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	private String jump_flag;
	private int czlx;
	private boolean is_kzz;

	@Override
	public void initWidget() {
		initJumpData();
		setTitleValue("退款详情");
		// When the screen was opened straight after submitting a refund ("first_apply"), back goes
		// to the hotel order list instead of returning to the submit screen, which has already
		// finished itself.
		setDoBack(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				if("first_apply".equals(jump_flag)){
					startActivity(new Intent(HotelRetreatOrderDetailAcitivity.this, HotelOrderListActivity.class));
					finish();
				}else{
					finish();
				}
			}
		});

		priceInfo = new BottomPriceInfo();
		priceInfo.setTitle("应退合计");
		refreshBootomPriceViewShow(priceInfo);
		// The fragment's arguments are attached only in the first successful refreshView, before
		// initView places it.
		baseFragment = new HotelRetreatOrderDetailBaseFragment();
		// Actions are routed by comparing the clicked button's title with the same strings that
		// build the buttons. Renaming a title on either side breaks the match silently.
		priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
			@Override
			public void onClick(View v, GroupButton.ButtonConfig config) {
				if ("通过".equals(config.getTitle())) {
					checkApprove(true);
				} else if ("不通过".equals(config.getTitle())) {
					checkApprove(false);
				} else if ("送审".equals(config.getTitle())) {
					// The approver-selection interface handed back here is kept so
					// onActivityResult can pass it the people picked in the contact chooser.
					HotelOrderDetailLogic.sendAppro(
							HotelRetreatOrderDetailAcitivity.this, getDDLX(),
							response, new OrderDetailInterface() {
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
				} else if ("中止审批".equals(config.getTitle())) {
					stopApprove();
				} else if (getResources().getString(
						R.string.travelandapprovaltonextorder).equals(config
						.getTitle())) {
					TravelLogic.toNextApproveOrder(
							HotelRetreatOrderDetailAcitivity.this,
							response.getDdbh());
				}

			}
		});
	}

	private void stopApprove() {
		TravelLogic.stopApproveOrder(getDDLX(), response.getTddh(), this,
				new ResultImpl() {

					@Override
					public void onResult(boolean ok) {
						if (ok) {
							// Clearing is_kzz before the refresh changes the flag passed to
							// getOperationButton, so the rebuilt bar reflects the stopped
							// approval.
							is_kzz = false;
							refreshView();
						}
					}

				});
	}

	protected void checkApprove(boolean sftg) {
		TravelLogic.approveOrder(this, sftg, new ResultImpl() {

			@Override
			public void onResult(boolean ok) {
				if (ok) {
					// Clearing isShowSp before refreshing makes the rebuilt button set leave out
					// the approval actions already used.
					isShowSp = false;
					refreshView();
				}
			}
		}, getDDLX(), response.getTddh(), bpmid);
	}

	private void initJumpData() {
		// These defaults replace the field initialisers: model becomes 1 and isShowSp becomes
		// false when the extras are missing.
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
		jump_flag = getIntent().getStringExtra("jump_flag");
		czlx = getIntent().getIntExtra("CZLX", 0);
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);

		orderInfoRequest.setTddh(orderNumber);
	}

	@Override
	public String getDDLX() {
		return "03002";
	}

	@Override
	public String getDDBH() {
		return getIntent().getStringExtra("ORDER_NUMBER");
	}

	@Override
	public void onResume() {
		super.onResume();
		// This loads only until the first successful response clears isFirstFlag. After a failed
		// first load, every resume tries again. Later reloads come from approval callbacks or the
		// retry button.
		if (isFirstFlag)
			refreshView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the approver-chooser result with data is handled. An empty or unconvertible contact
		// list, or no stored interface, is ignored. super is always called.
		if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE
				&& data != null) {
			ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras()
					.getSerializable("contacts");
			List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic
					.changeClkMXToApproverPeople(clmmx);
			if (changeClkMXToApproverPeople != null
					&& !changeClkMXToApproverPeople.isEmpty()
					&& chooseapprovepeopleinterface != null) {
				chooseapprovepeopleinterface
						.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void refreshView() {
		// The success layout is shown before the request, so a retry from the error view switches
		// back first. The error view is shown again if the request fails.
		contralSuccessViewShow();
		new ProgressDialog(this)
				.startNetWork(new RequestForJson(VeApplication
						.getAppTravelType()).getHoteRefundOrderInfo(orderInfoRequest.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String json) {
								response = PraseUtils.parseJson(json,
										HoteRefundOrderInfoResponse.class);
								if (response.isSuccess()) {
									// The first success fills the fragment through its arguments
									// and initView. Later successes call baseFragment.refreshView
									// directly.
									if (isFirstFlag) {
										isFirstFlag = false;
										Bundle baseBundle = new Bundle();
										baseBundle.putSerializable(
												"HoteRefundOrderInfoResponse",
												response);
										baseFragment
												.setArguments(baseBundle);
										// The last flag is true only for a non-blank vipzt other
										// than "5" and "2". For example, "3" gives true, while "",
										// "5" and "2" give false.
										initView(
												baseFragment,
												false,
												null,
												null,
												StringUtils.isNotBlank(response
														.getVipzt()) && !"5".equals(response.getVipzt()) && !"2".equals(response.getVipzt()));
									} else {
										baseFragment.refreshView(response);
									}
									// A blank refund amount shows a notice in place of the price.
									if (StringUtils.isNotBlank(response.getYtje())) {
										priceInfo.setPrice(response.getYtje());
									} else {
										priceInfo.setPricenotice("具体金额以实际审核为准");
									}

									ArrayList<GroupButton.ButtonConfig> operationButton = HotelOrderDetailLogic
											.getOperationButton(
													response,
													model,
													isShowSp,
													is_kzz);
									// A czlx of 1 appends the next-order button after the
									// logic-built set. Its click is handled by the last branch of
									// the listener.
									if (1 == czlx) {
										GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig(
												getResources()
														.getString(
																R.string.travelandapprovaltonextorder));
										operationButton.add(buttonConfig);
									}
									priceInfo.setButtons(operationButton);

									refreshBootomPriceViewShow(priceInfo);

								} else {
									// A reply that is not a success uses its rtp text, or a
									// default message when that is empty, with mode 2 and a retry
									// handler. The fragment still gets the response.
									contralFailViewShow(
											TextUtils.isEmpty(response.getRtp()) ? "订单详数据获取失败"
													: response.getRtp(),
											2,
											commonbuttonlayoutInterface);
									baseFragment.refreshView(response);
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
								// A transport failure shows the library message with mode 0 and
								// the same retry handler.
								contralFailViewShow(msg, 0,
										commonbuttonlayoutInterface);
							}
						});
	}

	/**
	 * The error view's button simply reruns refreshView.
	 */
	ContentErrorLayoutInterface commonbuttonlayoutInterface = new ContentErrorLayoutInterface() {

		@Override
		public void doButtonOnclick() {
			refreshView();
		}
	};
}
