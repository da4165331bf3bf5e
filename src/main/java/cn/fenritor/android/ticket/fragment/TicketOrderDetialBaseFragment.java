/*
 * Shows a ticket order's details by splitting one order response across five child fragments and
 * lets the user cancel the order or apply for a ticket refund. The hosting activity, which must be
 * a TicketOrderDeailsActivity, loads the data. It then either passes the data in through the
 * arguments or hands it over later through refreshChildFragment, and a pull-to-refresh asks it to
 * load again. Cancelling goes from a confirm dialog to cancelOrder. A refund goes through one of
 * two select dialogs into editOrderData, depending on whether the holders are named. Both requests
 * reload the activity's data when they succeed.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonOrderSelectPersonDialogAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.logic.ApplyRefundReasonLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.request.EditTicketOrderRequest;
import cn.fenritor.android.ticket.request.TicketCancelOrderRequest;
import cn.fenritor.android.ticket.response.EditTicketOrderReqonse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The inflated root is itself the ContentErrorLayout, which switches between the scroll view's
 * content and an error view.
 */
public class TicketOrderDetialBaseFragment extends BaseFragment{
	@ViewInject(R.id.deails_man_ticket_message_lly)
	LinearLayout deails_man_ticket_message_lly;
	@ViewInject(R.id.deails_user_date_nums_lly)
	LinearLayout deails_user_date_nums_lly;
	@ViewInject(R.id.order_deails_ticket_holder_message_lly)
	LinearLayout order_deails_ticket_holder_message_lly;
	@ViewInject(R.id.order_deails_pay_info_lly)
	LinearLayout order_deails_pay_info_lly;
	@ViewInject(R.id.order_deails_state_lly)
	LinearLayout order_deails_state_lly;
	@ViewInject(R.id.ticket_order_deails_slv)
	PullToRefreshScrollView scrollView;
	/**
	 * These point into the custom view of the most recently shown refund dialog, so the price
	 * refresh methods always write into that dialog.
	 */
	TextView return_money,needReturnMoney;
	ContentErrorLayout ticket_order_deails_error;
	/**
	 * Only initView assigns this field. The refresh methods take a parameter of the same name that
	 * shadows it, so cancel, refund and price code always read the response from the arguments.
	 */
	TicketOrderDeailsResponse response;
	CustomDialog isCancleDialog,selectPersonNumDialog,selectPersonDialog;
	CommonOrderSelectPersonDialogAdapter ticketOrderSelectPersonDialogAdapter;
	/**
	 * num is the ticket count sent with a refund. totalCount is the upper bound for the count in
	 * the unnamed-holder dialog.
	 */
	int num,totalCount;
	/**
	 * The request is created once and reused by every refund attempt. Each select dialog sets its
	 * holder list right before editOrderData fills in the remaining fields.
	 */
	EditTicketOrderRequest editOrderRequest ;
	EditTicketOrderReqonse editOrderReqonse;
	/**
	 * Set from the dialog's text field when its confirm button is pressed, and only sent if it is
	 * not blank.
	 */
	String reason;
	/**
	 * The five child instances live as long as this fragment. Arguments are set on them before
	 * they are added, and later refreshes call them directly.
	 */
	private TicketOrderDeailsStateFragment deailsStateFragment = new TicketOrderDeailsStateFragment();
	private TicketOrderDeailsTicketInfoFragment ticketMessageFragment = new TicketOrderDeailsTicketInfoFragment();
	private TicketOrderDeailsAddressAndTimeFragment deailsUserDateNumsFragment = new TicketOrderDeailsAddressAndTimeFragment();
	private TicketOrderDeailsHolderMessageFragment holderMessageFragment = new TicketOrderDeailsHolderMessageFragment();
	private CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();

	public TicketOrderDetialBaseFragment() {
		editOrderRequest = new EditTicketOrderRequest();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflating with attachToRoot false returns the layout's root, which is cast to
		// ContentErrorLayout and returned from onCreateView.
		ticket_order_deails_error = (ContentErrorLayout) inflater.inflate(R.layout.ticket_order_detial_base_fragment, container,false);
		// Injection must run before initView, which uses scrollView and the container layouts
		// filled in by the ViewInject annotations.
		x.view().inject(this, ticket_order_deails_error);
		initView();
		return ticket_order_deails_error;
	}
	public void initView() {
		ticket_order_deails_error.init(scrollView, 1);
		if (getArguments()!=null) {
			// The response arrives as a Serializable under the same key that the children's
			// bundles use below.
			response = (TicketOrderDeailsResponse) getArguments().getSerializable("TicketOrderDeailsResponse");
		}
		// When the data was already loaded before this page opened, the children get it through
		// their arguments before the transaction below. Otherwise, when a response was passed,
		// refreshChildFragment shows the error or success state right away.
		if (response!=null && response.isSuccess()) {  // 切到该页面时已经成功

			Bundle deailsState = new Bundle();
			deailsState.putInt("TYPE", 0);  //订单状态fragment
			deailsState.putSerializable("TicketOrderDeailsResponse", response);
			deailsStateFragment.setArguments(deailsState);

			Bundle ticketMessage = new Bundle();
			ticketMessage.putInt("TYPE", 0); // 门票信息fragment
			ticketMessage.putSerializable("TicketOrderDeailsResponse", response);
			ticketMessageFragment.setArguments(ticketMessage);

			Bundle deailsUserDate = new Bundle();
			deailsUserDate.putSerializable("TicketOrderDeailsResponse", response); // 配送地址和联系人、手机
			deailsUserDateNumsFragment.setArguments(deailsUserDate);

			Bundle holderMessage = new Bundle();
			holderMessage.putInt("TYPE", 0); //取票人
			// The holder fragment gets only the holder list and the Sfxyzj flag, not the whole
			// response.
			holderMessage.putSerializable("OrderDetailsTicketHolders", response.getQprjh());
			holderMessage.putString("SFXYZJ", response.getSfxyzj());
			holderMessageFragment.setArguments(holderMessage);
			// Comparing with "1".equals lets a null Sfzf count as unpaid without throwing. The
			// payment section is shown only when there is a non-empty Syxxjh list as well.
			if ("1".equals(response.getSfzf()) && response.getSyxxjh() != null && !response.getSyxxjh().isEmpty()) { // 已支付
				SetViewUtils.setVisible(order_deails_pay_info_lly, true);
				Bundle payBundle = new Bundle();
				payBundle.putInt("TYPE", 0);//支付信息
				payBundle.putSerializable("CommonOrderDetailPayInfos", response.formatPayInfo());
				paymentInformationFragment.setArguments(payBundle);
			} else {
				SetViewUtils.setVisible(order_deails_pay_info_lly, false);
			}
			((TicketOrderDeailsActivity)this.getActivity()).refreshBottomView(response);
		}else if (response!=null){//切到该页面时还未拿到数据
			// With no arguments response is null, and the page waits for the activity to call
			// refreshChildFragment once the data arrives.
			refreshChildFragment(response);
		}
		// This runs whichever branch was taken above, even when response is null. It puts each
		// child into its container through the activity's fragment manager, and commit does not
		// run the transaction immediately.
		this.getActivity()
				.getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.order_deails_state_lly, deailsStateFragment)
				.replace(R.id.deails_man_ticket_message_lly, ticketMessageFragment)
				.replace(R.id.deails_user_date_nums_lly, deailsUserDateNumsFragment)
				.replace(R.id.order_deails_ticket_holder_message_lly, holderMessageFragment)
				.replace(R.id.order_deails_pay_info_lly, paymentInformationFragment)
				.commit();

		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Builds an abbreviated date and time label for the pull header, then asks the
				// activity to reload.
				String label = android.text.format.DateUtils.formatDateTime(
						getActivity().getApplicationContext(), System.currentTimeMillis(),
						android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:"
						+ label);
				((TicketOrderDeailsActivity)TicketOrderDetialBaseFragment.this.getActivity()).loadData();
			}
		});
	}
	/**
	 * 刷新fragment
	 */
	public void refreshFragment(TicketOrderDeailsResponse response){
		if (response!=null) {
			// Ends the pull indicator. This is reached only when a non-null response is delivered.
			scrollView.onRefreshComplete();
			String spxx = null;
			if(response.getSpdx()!=null){
				spxx = response.getSpdx().getSpztmc();
			}
			// The leading 0 matches the TYPE value put into the children's arguments in initView.
			deailsStateFragment.setValue(0,response.getDdbh(), response.getCj_datetime(),
					response.getDdztmc(), response.getCllx(), spxx);
			// 门票信息fragment
			ticketMessageFragment.refreshView(0, response.getCpmc(),
					response.getLyrq(), "¥" + response.getDddj() + "x"
							+ response.getMpsl() + "张", response.getRyfs(), response.getTgsm(), response.getYtpsl(),response.getTpzsl()
					);
			// 取票人
			holderMessageFragment.resrefhView(0, response.getQprjh(),response.getSfxyzj());
			// This child gets the whole response, the same as through its arguments.
			deailsUserDateNumsFragment.refreshview(response);//配送地址和联系人、手机
			// The same paid check as in initView is repeated so that a refreshed order can show or
			// hide the payment section.
			if ("1".equals(response.getSfzf()) && response.getSyxxjh() != null && !response.getSyxxjh().isEmpty()) { // 已支付
				SetViewUtils.setVisible(order_deails_pay_info_lly, true);
				paymentInformationFragment.refreshView(0,response.formatPayInfo());
			} else {
				SetViewUtils.setVisible(order_deails_pay_info_lly, false);
			}
		}
	}
	/**
	 * The response must be non-null, because isSuccess is called on it without a check. A failed
	 * response shows the error view with its Rtp text.
	 */
	public void refreshChildFragment(TicketOrderDeailsResponse response){
		if (response.isSuccess()) {
			ticket_order_deails_error.setSuccessViewShow();
			refreshFragment(response);
			((TicketOrderDeailsActivity)this.getActivity()).refreshBottomView(response);
		}else{
			ticket_order_deails_error.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror), response.getRtp());
		}
	}
	/**
	 * 购票订单取消订单接口执行
	 */
	private void cancelOrder(){
		// The order number and version come from the response field, so this needs initView to
		// have received a response.
		TicketCancelOrderRequest ticketCancelOrderRequest = new TicketCancelOrderRequest();
		ticketCancelOrderRequest.setDdbh(this.response.getDdbh());
		ticketCancelOrderRequest.setVersion(this.response.getVersion());
		ProgressDialog pd = new ProgressDialog(getActivity(), true, true);
		ProgressDialog.HpptRequestCallBackImpl hc = new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String responseInfo) {
				// The body is parsed as a plain BaseResponse. A success reloads the whole page
				// through the activity, and a failure toasts the raw response text.
				BaseResponse ticketCancelOrderResponse = PraseUtils.parseJson(
						responseInfo, BaseResponse.class);
				if(ticketCancelOrderResponse.isSuccess()){//取消成功
					((TicketOrderDeailsActivity) (getActivity())).loadData();
				}else{//取消失败
					ToastUtils.Toast_default(responseInfo);
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg,ProgressDialog dialog) {
				ToastUtils.Toast_default(msg);
			}
		};
		// The XML form of the request goes to the cancel endpoint, and the progress dialog runs
		// the call with the callback above.
		pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				  .SCENERY_B2C_cancelOrder(ticketCancelOrderRequest.toXML()),hc);
	}
	/**
	 * Sends the refund request. num, reason and the holder list must be set first by one of the
	 * select dialogs.
	 */
	public void editOrderData(){
		// num and reason were set by the dialog that called this method. The order number and
		// version are read from the response field.
		editOrderRequest.setTpyy(reason);
		editOrderRequest.setTpsl(String.valueOf(num));
		editOrderRequest.setDdbh(response.getDdbh());
		editOrderRequest.setVersion(response.getVersion());
		ProgressDialog pd = new ProgressDialog(
				getActivity(), true, true);
		ProgressDialog.HpptRequestCallBackImpl hcc = new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String responseInfo) {
				// The raw response is shown and logged before it is parsed. A success then reloads
				// the order and opens the reminder dialog.
				ToastUtils.Toast_default(responseInfo);
				Log.e("response",responseInfo);
				editOrderReqonse = PraseUtils
						.parseJson(responseInfo,EditTicketOrderReqonse.class);
				if (editOrderReqonse.isSuccess()) {
					((TicketOrderDeailsActivity) (getActivity()))
							.loadData();
					reminderTicket();
				} else {
					ToastUtils.Toast_default(responseInfo);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error,
					String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default(msg);
			}
		};
		pd.startNetWork(new RequestForJson(
				VeApplication.getAppTravelType()).SCENERY_B2C_applyRefund(editOrderRequest.toXML()), hcc);
	}
	/**
	 * 取消订单Dialog
	 */
	public void isCancleDialog(){
		// The dialog is created once and reused. Its title, message and listeners are set again on
		// every call.
		if(isCancleDialog==null){
			isCancleDialog = new CustomDialog(getActivity());
		}
		isCancleDialog.setTitle("提示");
		isCancleDialog.setMessage("您确定取消该订单？");
		isCancleDialog.setLeftButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCancleDialog.dismiss();
			}
		});
		isCancleDialog.setRightButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel request is started before the dialog closes, and the request's own
				// progress dialog takes over.
				cancelOrder();
				isCancleDialog.dismiss();
			}
		});
		isCancleDialog.setCanceledOnTouchOutside(true);
		isCancleDialog.show();
	}
	/**
	 * 选择退票人——不需要实名制
	 */
	public void selectPersonNum(){
		Button sure_btn, cancle_btn;
		// The dialog object is reused, but setCustomView inflates a new layout each time, so every
		// view below is new.
		if(selectPersonNumDialog==null){
			selectPersonNumDialog = new CustomDialog(getActivity());
		}
		selectPersonNumDialog.setTitleGone();
		View view = selectPersonNumDialog.setCustomView(R.layout.ticket_order_select_person_num_dialog);
		TextView return_rule = (TextView) view.findViewById(R.id.ticket_order_select_person_num_dialog_return_rule);
		EditText cancle_ticket_reason_et = (EditText) view.findViewById(R.id.ticket_order_select_person_num_dialog_cancle_ticket_reason);
		AddAndReduceLinearLayout buy_num_data_et = (AddAndReduceLinearLayout) view.findViewById(R.id.ticket_order_select_person_num_dialog_buy_num_data_add_btn);
		needReturnMoney = (TextView) view.findViewById(R.id.ticket_order_select_person_num_dialog_return_money);
		cancle_btn = (Button) view.findViewById(R.id.ticket_order_select_person_num_dialog_cancle_btn);
		sure_btn = (Button) view.findViewById(R.id.ticket_order_select_person_num_dialog_sure_btn);

		SetViewUtils.setView(return_rule, "退改规则:"+response.getTgsm());
		// The count is limited to 1..totalCount, the order's refundable ticket count.
		totalCount = response.getKtpsl();
		buy_num_data_et.setMaxNumber(totalCount);
		buy_num_data_et.setMinNumber(1);
		// num starts at whatever count the widget shows before any button is pressed, so the
		// request is valid even if the user never changes it.
		num = buy_num_data_et.getCurrentNumber();
		refreshNotRealNamePrice(num);
		// The reduce and add callbacks both keep num and the shown refund amount in step with the
		// widget.
		buy_num_data_et.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {
			@Override
			public void execute(int number) {
				num = number;
				refreshNotRealNamePrice(number);
			}
		});
		buy_num_data_et.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {
			@Override
			public void execute(int number) {
				num = number;
				refreshNotRealNamePrice(number);
			}
		});
		// The listeners are attached after show, which works because the buttons were found in the
		// view that was just set.
		selectPersonNumDialog.show();
		cancle_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectPersonNumDialog.dismiss();
			}
		});
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reason = cancle_ticket_reason_et.getText().toString();
				// isNotBlank rejects null, empty and whitespace-only text. In that case nothing is
				// sent and the dialog stays open.
				if (StringUtils.isNotBlank(reason)) {
					// Without named holders, the order's whole holder list is sent, and num says
					// how many tickets to refund.
					editOrderRequest.setTpjh(response.getQprjh());
					editOrderData();//退票修改订单接口
					selectPersonNumDialog.dismiss();
				} else {
					ToastUtils.Toast_default("请输入退票原因");
				}
			}
		});
	}
	/**
	 * Recomputes the amount for the unnamed-holder dialog through getPrice. For example, type "2"
	 * with Dddj "50", Sxf "5" and 2 tickets shows "¥95.0".
	 */
	public void refreshNotRealNamePrice(int number) {
		String returnPrice = getPrice(number);
		SetViewUtils.setView(needReturnMoney,"¥"+returnPrice);
	}
	/**
	 * 选择退票人——需要实名制
	 */
	public void selectPerson(){
		Button sure_btn,cancle_btn;
		if(selectPersonDialog==null){
			selectPersonDialog = new CustomDialog(getActivity());
		}
		selectPersonDialog.setTitleGone();
		View view = selectPersonDialog.setCustomView(R.layout.ticket_order_select_person_dialog);
		GridView gridView = (GridView) view.findViewById(R.id.return_ticket_person);
		TextView return_rule = (TextView) view.findViewById(R.id.return_ticket_person_return_rule);
		EditText cancle_ticket_reason2 = (EditText) view.findViewById(R.id.cancle_ticket_reason2);
		return_money = (TextView) view.findViewById(R.id.return_ticket_person_return_money);
		cancle_btn = (Button) view.findViewById(R.id.return_ticket_person_cancle_btn);
		sure_btn = (Button) view.findViewById(R.id.return_ticket_person_sure_btn);
		// A new adapter is built on each call from the order's holder list, converted into the
		// common holder type, so any earlier selection is dropped.
		ticketOrderSelectPersonDialogAdapter = new CommonOrderSelectPersonDialogAdapter(getActivity());
		gridView.setAdapter(ticketOrderSelectPersonDialogAdapter);
		ticketOrderSelectPersonDialogAdapter.refreshCommonOrderSelectPersonDialogAdapter((ArrayList<CommonOrderDetailInfo>) ApplyRefundReasonLogic.formatTicketToCommon(response.getQprjh()));
		selectPersonDialog.show();
		return_rule.setText("退改规则："+response.getTgsm());
		// The amount starts at ¥0.0 because no holder is chosen yet.
		refreshRealNamePrice(0);
		cancle_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectPersonDialog.dismiss();
			}
		});
		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reason = cancle_ticket_reason2.getText().toString();
				if (StringUtils.isNotBlank(reason)) {
					// The adapter is notified before its chosen holders are read.
					ticketOrderSelectPersonDialogAdapter.notifyDataSetChanged();
					if (ticketOrderSelectPersonDialogAdapter.getAllChooseData()
							.size() == 0) {
						ToastUtils.Toast_default("请选择退票人");
					} else {
						// The refund count is the number of chosen holders, and those holders are
						// converted back into the ticket holder type for the request.
						num = ticketOrderSelectPersonDialogAdapter.getAllChooseData().size();
						editOrderRequest.setTpjh(ApplyRefundReasonLogic.formatCommonToTicket(ticketOrderSelectPersonDialogAdapter.getAllChooseData()));
						editOrderData();
						selectPersonDialog.dismiss();
					}
				} else {
					ToastUtils.Toast_default("请输入退票原因");
				}
			}
		});
	}
	/**
	 * A count of 0 returns "0.0" without calling getPrice, so no response fields are parsed. Any
	 * other count goes through getPrice.
	 */
	public void refreshRealNamePrice(int number) {
		String returnPrice;
		if(number == 0)
			returnPrice = "0.0";
		else
			returnPrice = getPrice(number);
		SetViewUtils.setView(return_money,"¥"+returnPrice);
	}

	/**
	 * Computes the refund amount from the fee type Sxflx. Sxflx must be non-null for the switch,
	 * and the fields each case uses must parse as doubles. Types "4", "5" and any unknown value
	 * leave the result at 0, which gives "0.0".
	 */
	private String getPrice(int number){
		double result = 0;
		String returnPrice;
		switch (response.getSxflx()){
			case "1"://按照手续费计算
				// Type "1" takes the fee off each ticket and rounds to 3 places through the
				// double's decimal string. For example, 2 × (50 − 5) = 90.0 gives "90.0".
				double dodd = number * (Double.parseDouble(response.getDddj()) - Double.parseDouble(response.getSxf()));
				result = new BigDecimal(Double.toString(dodd)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				break;
			case "2":
				// Type "2" takes the fee off once from the total and rounds the exact binary value
				// to 2 places. For example, 2 × 50 − 5 = 95.0 gives "95.0".
				result = new BigDecimal(number * Double.parseDouble(response.getDddj()) - Double.parseDouble(response.getSxf())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				break;
			case "3":
				// Type "3" takes Ddjgjh × Sxf off each ticket. For example, Dddj "50", Ddjgjh
				// "50", Sxf "0.1" and 2 tickets give 2 × (50 − 5) = 90.0.
				result = new BigDecimal(number * (Double.parseDouble(response.getDddj()) - Double.parseDouble(response.getDdjgjh()) * Double.parseDouble(response.getSxf()))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				break;
			case "4":
				break;
			case "5":
			default:
				break;
		}
		// String.valueOf on a double always keeps at least one decimal place, so a whole amount
		// reads like "90.0".
		returnPrice = String.valueOf(result);
		return returnPrice;
	}
	public void reminderTicket(){
		// A new dialog is built on every call. It is final so that the button listener can dismiss
		// it.
		final CustomDialog dialog = new CustomDialog(getActivity());
		View view = dialog.setCustomView(R.layout.reminder_ticket_dialog);
		dialog.setTitleGone();
		dialog.show();
		Button sure_but = (Button) view.findViewById(R.id.ticket_to_retire_dialog_sure_btn);
		sure_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
