/*
 * Collects cardholder details for a saved bank card (holder name, ID type, ID number, reserved
 * phone), prefilled from the BankHistory record in the host activity's intent, and submits them as
 * a card payment. onCreateView reads the PayRequest and BankHistory extras, seeds zjdx with the
 * card's ID type and number, and fills the form. On submit, check_input gates the flow, the
 * request is filled, the card history is saved and PayLogic.createPayment runs. The reply either
 * completes at once or opens an SMS-code dialog whose verification decides success. Success and
 * most failures hand off to PayActivity and finish the host, which the casts require to be a
 * PayCardEditActivity.
 */
package cn.fenritor.android.pay.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatTextWatcher;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.VerifyCodeReceiveRequest;
import cn.fenritor.android.pay.request.VerifyCodeRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class PayCashCardFragment extends BaseFragment implements View.OnClickListener {
	private PayRequest request;
	private BankHistory choosed;
	private TextView bank_name, bank_number, card_type;
	private ClearEditText account_name, card_number, phone;
	private CustomDialog cartTypeDialog;
	/**
	 * Index into both OrderLogic.cardName and OrderLogic.cardCode; it picks the highlighted dialog
	 * item and the ID-type code sent on submit.
	 */
	int cardTypePos;
	/**
	 * Holds the ID type as a display name from cardName, not as a code, plus the ID number from
	 * the card record.
	 */
	private ZJDX zjdx = new ZJDX();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Submit and payFailed use request without a null check, so the launching intent must
		// carry a PayRequest extra.
		request = (PayRequest) getActivity().getIntent().getSerializableExtra("PayRequest");
		choosed = (BankHistory) getActivity().getIntent().getSerializableExtra("BankHistory");
		// choosed is dereferenced here before the null check in initShowValue, so the launching
		// intent must carry a "BankHistory" extra. When the card holds no ID type, the display
		// name for code "1003401" is used.
		zjdx.setZjlx(StringUtils.isNotBlank(choosed.getCkrzjlx()) ? choosed.getCkrzjlx()
				: OrderLogic.cardName[OrderLogic.getOrderTypPosByCode(OrderLogic.cardCode, "1003401")]);
		zjdx.setZjhm(choosed.getCkrzjhm());
		View view = inflater.inflate(R.layout.pay_cash_card_fragment, container, false);
		bank_name = (TextView) view.findViewById(R.id.pay_cash_card_fragment_bank_name);
		bank_number = (TextView) view.findViewById(R.id.pay_cash_card_fragment_bank_number);
		account_name = (ClearEditText) view.findViewById(R.id.pay_cash_card_fragment_account_name);
		card_number = (ClearEditText) view.findViewById(R.id.pay_cash_card_fragment_card_number);
		phone = (ClearEditText) view.findViewById(R.id.pay_cash_card_fragment_phone_et);
		SubmitButton submit = (SubmitButton) view.findViewById(R.id.pay_cash_card_fragment_submit);
		RelativeLayout type_layout = (RelativeLayout) view
				.findViewById(R.id.pay_cash_card_fragment_card_type_layout);
		card_type = (TextView) view.findViewById(R.id.pay_cash_card_fragment_card_type);
		card_number.addTextChangedListener(new FormatTextWatcher(card_number, 6, 15));
		phone.addTextChangedListener(new FormatTextWatcher(phone, 3, 8));
		type_layout.setOnClickListener(this);
		submit.setOnClickListener(this);
		// Runs only after every view field is found; setting values earlier would hit null views.
		initShowValue();
		return view;
	}

	/**
	 * 初始化支付界面基础显示数据
	 */
	private void initShowValue() {
		if (choosed != null) {
			SetViewUtils.setView(bank_name, choosed.getYhkmc());
			// Shows the bank card number through PayLogic.formatCardNumberShow rather than raw;
			// the raw number is only sent in the request.
			SetViewUtils.setView(bank_number, PayLogic.formatCardNumberShow(choosed.getYhkh()));
			SetViewUtils.setView(account_name, choosed.getCkrxm());
			// The card_number field holds the holder's ID number (getCkrzjhm), not the bank card
			// number, as its validation message also shows.
			SetViewUtils.setView(card_number, choosed.getCkrzjhm());
			SetViewUtils.setView(phone, choosed.getCkrsj());
			// Finds the position by display name, which is valid for cardCode only while cardName
			// and cardCode stay in the same order.
			cardTypePos = OrderLogic.getOrderTypPosByCode(OrderLogic.cardName, zjdx.getZjlx());
			SetViewUtils.setView(card_type, zjdx.getZjlx());
		}
	}

	/**
	 * Checks name, ID number, phone presence, then phone format, and toasts only the first
	 * failure; returns true only when all pass. ID type is not checked because it always has a
	 * value.
	 */
	public boolean check_input() {
		boolean con = false;
		if (StringUtils.isBlank(account_name.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人姓名");
		} else if (StringUtils.isBlank(card_number.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人证件号码");
		} else if (StringUtils.isBlank(phone.getText().toString())) {
			ToastUtils.Toast_default("请填写银行预留手机号码");
		} else if (!CheckColumn.checkPhone(phone.getTextTrim())) {
			ToastUtils.Toast_default("手机号码格式有误");
		} else {
			con = true;
		}
		return con;
	}

	/**
	 * Hands off to PayActivity with PAY_RESULT 0 and finishes the host so Back does not return to
	 * the filled form.
	 */
	private void paySuccess() {
		Intent intent = new Intent(getActivity(), PayActivity.class);
		PayLogic.saveCardHistory(choosed.chageTo(), choosed.getYhkh(), account_name.getTextTrim(),
				zjdx.getZjlx(), card_number.getTextTrim(), phone.getTextTrim());
		intent.putExtra("PAY_TYPE", "ALIPAY");
		// 正常支付成功
		intent.putExtra("PAY_RESULT", 0);
		intent.putExtra("OrderId", request.getOrderNumber());
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_cash_card_fragment_card_type_layout:// 证件类型
			// The dialog is built once; cardTypePos at that moment sets its initial checked item,
			// and later openings reuse it.
			if (cartTypeDialog == null) {
				cartTypeDialog = new CustomDialog(getActivity());
				cartTypeDialog.setType(1);
				cartTypeDialog.setTitle("选择证件类型");
				cartTypeDialog.setSingleItems(OrderLogic.cardName, cardTypePos,
						new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Keeps the index, zjdx and the visible label in step so submit sends the
						// code matching what the user sees.
						cardTypePos = position;
						zjdx.setZjlx(OrderLogic.cardName[position]);
						SetViewUtils.setView(card_type, OrderLogic.cardName[position]);
						cartTypeDialog.dismiss();
					}
				});
			}
			cartTypeDialog.showDialogBottom();
			break;

		case R.id.pay_cash_card_fragment_submit: {
			if (check_input()) {
				// 订单信息加入请求实体中
				request.setKh(choosed.getYhkh());
				request.setLb(choosed.getKlx());
				// Sends the code, not the name: picking position 2 sends cardCode[2] while
				// cardName[2] is shown and saved in history.
				request.setZjlx(OrderLogic.cardCode[cardTypePos]);
				request.setZjhm(card_number.getTextTrim());
				request.setSjh(phone.getTextTrim());
				// History is saved before the network call, so it is stored whatever the payment
				// outcome.
				PayLogic.saveCardHistory(choosed.chageTo(), choosed.getYhkh(), account_name.getTextTrim(),
						zjdx.getZjlx(), card_number.getTextTrim(), phone.getTextTrim());
				// The casts throw ClassCastException unless the host activity is a
				// PayCardEditActivity.
				PayLogic.createPayment(getActivity(), ((PayCardEditActivity) getActivity()).mkbh,
						((PayCardEditActivity) getActivity()).gnbh, request, new DataCallBack() {
					@Override
					public void execute(String Result) {
						final PayResponse payResponse = PraseUtils.parseJson(Result, PayResponse.class);
						if (payResponse.isSuccess()) {
							// A blank or "0" xyyzm means no SMS check is needed and success
							// follows at once; any other value opens the code dialog.
							if (StringUtils.isNotBlank(payResponse.getXyyzm())
									&& !"0".equals(payResponse.getXyyzm())) {
								final CustomDialog dialog = new CustomDialog(getActivity());
								dialog.setCancelable(false);
								dialog.showCloseIcon();
								View custom = dialog.setCustomView(R.layout.yzm_dialog);
								final ClearEditText et = (ClearEditText) custom.findViewById(R.id.yzm_dialog_et);
								VerificationView verification = (VerificationView) custom
										.findViewById(R.id.yzm_dialog_submit);
								verification.setPhoneView(et, "", "COMM-0063");
								verification.setValidateMethod(new VerificationView.ValidateMethod() {
									@Override
									public void execute(Context context) {
										// This local request shadows the field; its serial number
										// comes from the host's payRequest and is set only when
										// the host is a PayCardEditActivity.
										VerifyCodeReceiveRequest request = new VerifyCodeReceiveRequest();
										if (getActivity() instanceof PayCardEditActivity) {
											request.setJylsh(((PayCardEditActivity) getActivity()).payRequest.getJylsh());
										}
										ProgressDialog progress = new ProgressDialog(getActivity());
										progress.startNetWork(
												new RequestForJson(VeApplication.getAppTravelType())
												.verifyCodeReceive(
														request.toXML(), PayBaseActivity.mkbh,
														PayBaseActivity.gnbh),
												new ProgressDialog.HpptRequestCallBackImpl() {
											@Override
											public String onSuccess(String json) {
												BaseResponse res = PraseUtils.parseJson(json,
														BaseResponse.class);
												if (res.isSuccess()) {
													ToastUtils.Toast_default("短信发送成功，请注意查收");
												} else {
													ToastUtils.Toast_default(res.getRtp());
												}
												return null;
											}

											@Override
											public void onFailure(HttpException error, String msg,
													ProgressDialog dialog) {
											}
										});
									}
								});
								// The send button is visible only when xyyzm is "1". For other
								// nonzero values it is hidden.
								SetViewUtils.setVisible(verification, "1".equals(payResponse.getXyyzm()));
								// Fires the view's click listener once without a tap, even when
								// the view is hidden, so a code request can start as soon as the
								// dialog opens.
								verification.callOnClick();
								dialog.showCloseIcon();
								dialog.setMessage("为了保证您的安全支付，支付银行需要您的验证您的信息，请回复银行给您发送的验证短信");
								dialog.setRightButton("提  交", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Blank input only shows a toast; no verification request
										// is sent.
										if (StringUtils.isNotBlank(et.getText().toString())) {
											VerifyCodeRequest request = new VerifyCodeRequest();
											if (getActivity() instanceof PayCardEditActivity) {
												request.setJylsh(((PayCardEditActivity) getActivity())
														.payRequest.getJylsh());
											}
											request.setYzm(et.getTextTrim());
											ProgressDialog progress = new ProgressDialog(getActivity());
											progress.startNetWork(
													new RequestForJson(VeApplication.getAppTravelType())
													.verifyCode(request.toXML(),
															PayBaseActivity.mkbh, PayBaseActivity.gnbh),
													new ProgressDialog.HpptRequestCallBackImpl() {
												@Override
												public String onSuccess(String json) {
													BaseResponse res = PraseUtils.parseJson(json,
															BaseResponse.class);
													// The dialog is dismissed only on success; on
													// failure payFailed runs with the dialog still open,
													// so for PAY_0050 the user can re-enter a code.
													if (res.isSuccess()) {
														dialog.dismiss();
														paySuccess();
													} else {
														payFailed(res);
													}
													return null;
												}

												@Override
												public void onFailure(HttpException error, String msg,
														ProgressDialog dialog) {
												}
											});
										} else {
											ToastUtils.Toast_default("请输入安全验证码");
										}
									}
								});
								dialog.showDialog();
								dialog.setTitle("支付提醒");
							} else {
								paySuccess();
							}
						} else {
							payFailed(payResponse);
						}
					}
				});
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Error code PAY_0050 only shows the server message and keeps the user on this screen; any
	 * other error opens PayActivity with PAY_RESULT 1 and finishes the host.
	 */
	private void payFailed(BaseResponse res) {
		if ("PAY_0050".equals(res.getErc())) {
			ToastUtils.Toast_default(res.getRtp());
		} else {
			Intent intent = new Intent(getActivity(), PayActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("PAY_TYPE", "ALIPAY");
			// 正常支付失败
			bundle.putInt("PAY_RESULT", 1);
			// The serial number comes from the field request, unlike the verification calls, which
			// read it from the host's payRequest.
			bundle.putString("LSH", request.getJylsh());
			bundle.putString("OrderId", request.getOrderNumber());
			// Passes the whole request along so PayActivity has the order details when reporting
			// the failure.
			bundle.putSerializable("PayRequest", request);
			bundle.putString("fail_reason", res.getRtp());
			bundle.putString("fail_code", res.getErc());
			bundle.putString("SceneType", ((PayCardEditActivity) getActivity()).sceneType);
			intent.putExtras(bundle);
			startActivity(intent);
			getActivity().finish();
		}
	}
}
