/*
 * Shows the detail of a scenic-ticket refund order and lets the viewer pass or reject it, stop its
 * approval, send it for approval or jump to the next order. While isFirstFla is true, onResume
 * calls loadRetireData. The first successful response builds the detail fragment through initView.
 * Later responses, which come from approval callbacks or retry buttons, refresh that fragment and
 * the approval fragment. refreshBottomPrice turns a response into price rows and a set of buttons
 * chosen from model and the IS_PEND, IS_KZZ and CZLX extras, and the shared oscl listener handles
 * taps by button title. goArrroval keeps the send-approve callback so that onActivityResult can
 * hand the chosen approvers back to it.
 */
package cn.fenritor.android.ticket.activity;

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
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.TicketOrderRefundDetailFragment;
import cn.fenritor.android.ticket.request.EditTicketRequest;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 类说明
 * 名称：TicketOrderRefundDetailActivity
 * 描述：退票详情
 *
 */
public class TicketOrderRefundDetailActivity extends  OrderDetailActivity{
	
	/**
	 * If the MODEL extra is missing this is 1, and back then just finishes. Any other value
	 * reopens the ticket order list on back, and 2 also switches refreshBottomPrice to its
	 * approval buttons.
	 */
	private int model;// 页面模式，1 返回时直接关闭页面
	int operationType;// 操作类型
	private String bpmid;// 审核id
	private boolean isShowSp = true;// 是否展示审批操作按钮
	private boolean isShowZz = false;// 是否展示终止审批按钮
	String retireId;// 退票单号
	TicketOrderRefundDetailFragment baseFragment = new TicketOrderRefundDetailFragment();
	/**
	 * Stays true until the first successful load. It decides whether onResume reloads and whether
	 * a load builds the fragment or refreshes it.
	 */
	private boolean isFirstFla = true;
	EditTicketResponse editResponse;
	/**
	 * Stays null until the approval view passes its callback through goArrroval. Approver results
	 * that arrive before then are dropped.
	 */
	private CommonSendApproveInterface chooseapprovepeopleinterface;
	@Override
	public void initWidget() {
		initData();
	}

	private void initData() {
		model = getIntent().getIntExtra("MODEL", 1);
		bpmid = getIntent().getStringExtra("BPMID");
		// The field starts as true, but this overwrites it with false whenever the IS_PEND extra
		// is absent.
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
		retireId = getIntent().getStringExtra("RetireId");
		// A CZLX of 1 adds the next-order button in approval mode.
		operationType = getIntent().getIntExtra("CZLX",0);
		setTitleValue("退票详情");
		setDoBack(new TopView.Dobutton() {
					@Override
					public void execute() {
						onFinish();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After the first success, coming back to the screen does not reload it. Fresh data then
		// comes only from approval callbacks and retry buttons.
		if(isFirstFla){
			loadRetireData();
		}
	}

	/**
	 * 描述：加载退票详情
	 *
	 */
	public void loadRetireData() {
		EditTicketRequest editRequest = new EditTicketRequest();
		// The refund number (retireId) is the lookup key.
		editRequest.setTpdh(getDDBH());
		new ProgressDialog(this).startNetWork(new RequestForJson(
				VeApplication.getAppTravelType())
				.SCENERY_B2C_queryRefundOrderDetail(editRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						editResponse = PraseUtils.parseJson(json,
								EditTicketResponse.class);
						// The parsed response is stored in the field before this check, so
						// checkApprove and goArrroval always read the latest parsed reply.
						if (editResponse.isSuccess()) {
							contralSuccessViewShow();
							// On the first success the response is attached to the fragment as a
							// Serializable argument. Each later success pushes the new response
							// into the existing fragment instead.
							if (isFirstFla) {
								isFirstFla = false;
								Bundle baseBundle = new Bundle();
								baseBundle.putSerializable("EditTicketResponse", editResponse);
								baseFragment.setArguments(baseBundle);
								// 订单信息
								initView(baseFragment, false, null, null, false);
							}else{
								// 刷新订单的信息
								baseFragment.refreshFragment(editResponse);
								refreshApprovalFragment();
							}

						} else {
							// A server-side failure shows the response tip with mode 2, while a
							// network failure shows the HTTP message with mode 0. In both cases
							// the retry button calls loadRetireData again.
							contralFailViewShow(editResponse.getRtp(),2, new ContentErrorLayoutInterface() {
										@Override
										public void doButtonOnclick() {
											loadRetireData();
										}
									});
						}
						
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						contralFailViewShow(msg,0, new ContentErrorLayoutInterface() {
									@Override
									public void doButtonOnclick() {
										loadRetireData();
									}
								});
					}
				});
	}

	/**
	 * 描述：刷新下面的按钮
	 *
	 */
	public void refreshBottomPrice(EditTicketResponse editResponse) {
		// Only in B2G with cllx "2" are the approval and travel fragments removed. B2C, cllx "1"
		// and any other value leave them in place.
		if (!"B2C".equals(apptraveltype)) {
			if ("B2G".equals(apptraveltype)) {
				if (!"1".equals(editResponse.getCllx())) {
					if ("2".equals(editResponse.getCllx())) {
						removeFragment(getApprovalFragment());
						removeFragment(getTravelFragment());
					}
				}
			}
		}
		BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
		ArrayList<PriceInfo> data = formatPriceData(editResponse);
		ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
		if (2 == model) {
			if (isShowSp) {
				buttons.add(new GroupButton.ButtonConfig("不通过"));
				buttons.add(new GroupButton.ButtonConfig("通过"));
			}
			if (isShowZz) {
				buttons.add(new GroupButton.ButtonConfig("终止审批"));
			}
			if(operationType == 1){
				buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
				bottomPriceInfo.setButtons(buttons);
			}
		} else {
			if (editResponse.getSpdx() != null
					&& "1".equals(editResponse.getSpdx().getSfxysp())) {
				buttons.add(new GroupButton.ButtonConfig("送审"));
			}
		}
		bottomPriceInfo.setButtons(buttons);
		bottomPriceInfo.setOscl(oscl);
		// This overload shows the fee rows. The second call further down shows the bar with its
		// buttons and total.
		refreshBootomPriceViewShow(data);
		// The bar's total is ytje taken as given, not the sum of the rows.
		bottomPriceInfo.setPrice(editResponse.getYtje());
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		refreshBootomPriceViewShow(bottomPriceInfo);
	}

	// 处理底部点击事件
	GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			// Buttons are matched by their title text, so these strings must match the labels
			// added in refreshBottomPrice. The last branch compares against the same string
			// resource.
			if ("通过".equals(config.getTitle())) {
				// 通过
				checkApprove(true);
			} else if ("不通过".equals(config.getTitle())) {
				// 不通过
				checkApprove(false);
			} else if ("终止审批".equals(config.getTitle())) {
				TravelLogic.stopApproveOrder(getDDLX(), getDDBH(),
						TicketOrderRefundDetailActivity.this,
						new ResultImpl() {

							@Override
							public void onResult(boolean object) {
								if (object) {
									// 刷新界面
									loadRetireData();
									// Clearing the flag means the stop button is no longer offered
									// when the bar is rebuilt.
									isShowZz = false;
								}
							}
						});
			}else if("送审".equals(config.getTitle())){
				goArrroval();
			}else if(config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))){
				TravelLogic.toNextApproveOrder(TicketOrderRefundDetailActivity.this, getDDBH());
			}
		}
	};

	/**
	 * 描述：审核
	 *
	 * @param sftg
	 */
	protected void checkApprove(boolean sftg) {
		// Sends order type "08002" with the ddbh of the loaded response and bpmid. On success it
		// reloads and hides the pass and reject buttons.
		TravelLogic.approveOrder(TicketOrderRefundDetailActivity.this, sftg,
				new ResultImpl() {
					@Override
					public void onResult(boolean object) {
						if (object) {
							// 刷新界面
							loadRetireData();
							isShowSp = false;
						}
					}
				}, "08002", editResponse.getDdbh(), bpmid);
	}

	/**
	 * 描述：费用信息赋值
	 *
	 * @param response
	 * @return
	 */
	private ArrayList<PriceInfo> formatPriceData(EditTicketResponse response) {
		// This also replaces the activity's editResponse with the argument.
		editResponse = response;
		ArrayList<PriceInfo> priceInfoArrayList=new ArrayList<PriceInfo>();
		// Integer.parseInt throws on a null or non-numeric tpsl. A count of 0 leaves out the
		// ticket row.
		int personNumber = Integer.parseInt(response.getTpsl());
		if(personNumber != 0){
			
			//显示费用信息
			double allTicketPrice = Arith.mul(personNumber, Double.parseDouble(response.getDddj()));
			PriceInfo priceInfo=new PriceInfo();
			priceInfo.setName("票价");
			priceInfo.setTotoalPrice(allTicketPrice);
			ArrayList<PriceItem>itemArrayList=new ArrayList<PriceItem>();
			PriceItem item=new PriceItem();
			item.setName(response.getCpmc());
			item.setUnitPrice(response.getDddj());
			item.setNumber(personNumber);
			itemArrayList.add(item);
			priceInfo.setFjjh(itemArrayList);
			priceInfoArrayList.add(priceInfo);
		}
		
		// The fee row is added only when tpsxf is non-blank and non-zero. It goes in as a negative
		// total, so "5" becomes -5.0.
		if(StringUtils.isNotBlank(response.getTpsxf()) && 0 != Double.parseDouble(response.getTpsxf())){
			//退票手续费
			PriceInfo servicePriceInfo = new PriceInfo();
			servicePriceInfo.setName("退票手续费");
			servicePriceInfo.setTotoalPrice(-Double.parseDouble(response.getTpsxf()));
			priceInfoArrayList.add(servicePriceInfo);
		}
		return priceInfoArrayList;
	}

	@Override
	public String getDDLX() {
		// The order type code is looked up by the Chinese label for a ticket refund.
		String result = OrderLogic.getOrderDetailOrderTypeCode("门票退单");
		return result;
	}

	@Override
	public String getDDBH() {
		return retireId;
	}

	/**
	 * For model 1 this just closes. Otherwise it opens the ticket order list at page 1, finishes
	 * this screen and asks the application to clear activities of this class.
	 */
	private void onFinish() {
		if (1 == model) {
			finish();
		} else {
			// 跳转到门票订单列表
			Intent intent = new Intent(this, TicketOrderListActivity.class);
			intent.putExtra("CurrentPage", 1);
			startActivity(intent);
			finish();
			VeApplication.clean_acitivitys(TicketOrderRefundDetailActivity.class);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// Back goes through onFinish. The method returns true for every key code, so no key ever
		// reaches the base handler.
		case KeyEvent.KEYCODE_BACK:
			onFinish();
			break;
		default:
			break;

		}
		return true;
	}
	
	public void goArrroval() {
		// If no response has loaded, the related-order list is passed empty.
		List<RelatedOrderInfo>roc=new ArrayList<RelatedOrderInfo>();
		if(editResponse!=null){
			RelatedOrderInfo ri=new RelatedOrderInfo();
			ri.setFee(String.valueOf(editResponse.getFwf()));
			ri.setOtp("08002");
			ri.setOno(editResponse.getDdbh());
			ri.setPri(editResponse.getYtje());
			roc.add(ri);
		}
 		// Once the approval has been sent, the callback reloads the detail. It also keeps the
 		// send-approve interface so that approver choices can be passed back to it later.
 		CommonlyLogic.showApprovalViewShow(this, "10", "1", false, roc, null,  null, new OrderDetailInterface() {
			
			@Override
			public void refreshViewRequest() {
				loadRetireData();
			}

			@Override
			public void refreshCommonSendApproveInterface(
					CommonSendApproveInterface approveinterface) {
				chooseapprovepeopleinterface = approveinterface;
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The approver picker returns contacts, which are converted into approvers. Only a
		// non-empty list is forwarded, and null data is ignored.
		if(requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE){
			if(data!=null){
				ArrayList<Contact> clmmx=(ArrayList<Contact>) data.getExtras().getSerializable("contacts");
				List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
				if(changeClkMXToApproverPeople!=null&&!changeClkMXToApproverPeople.isEmpty()){
					refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
				}
			}
		}else if(requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE&&resultCode == 101){
			// A travel-info result of 101 reopens the send-for-approval flow. The super call runs
			// after every branch.
			goArrroval();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
		if(chooseapprovepeopleinterface!=null){
			chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
		}
	}
}
