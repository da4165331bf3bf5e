/*
 * Collects the card holder's details for a PayRequest taken from the host activity's intent,
 * prefilled from a saved BankHistory record, and submits the payment. On submit, checkInput runs
 * first, then the field values are copied into the shared request and the card history is saved. A
 * ZhiwenYzLogic step may run before goToPay. goToPay sends the payment and reads the response. The
 * response either opens a dialog asking for an SMS verification code or goes straight to
 * paySuccess, which starts PayActivity with the result and finishes the host activity.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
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
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.ZhiwenYzLogic;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.entity.alipay.PayWay;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.VerifyCodeReceiveRequest;
import cn.fenritor.android.pay.request.VerifyCodeRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 信用卡支付Fragment
 */
public class PayCreditCardFragment extends BaseFragment implements
		View.OnClickListener {
	private ClearEditText account_name, card_number, ccv, phone;
	private TextView bank_name, bank_number, card_type, yxq;
	private SubmitButton submit;
	private RelativeLayout type_layout;
	/**
	 * Shared through the whole flow: onClick and the verification callbacks set fields on this
	 * object, and goToPay sends it.
	 */
	private PayRequest request;
	private BankHistory choosed;
	/**
	 * Holds the certificate type name and number copied from choosed. The type name drives
	 * cardTypePos and is what gets saved into card history.
	 */
	private ZJDX zjdx = new ZJDX();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pay_credit_card_fragment, container, false);
		// The host intent must carry a "PayRequest" extra, because onClick and paySuccess call
		// methods on request without a null check.
		request=(PayRequest) getActivity().getIntent().getSerializableExtra("PayRequest");
		choosed=(BankHistory) getActivity().getIntent().getSerializableExtra("BankHistory");
		// choosed is dereferenced here before initShowValue tests it for null, so the
		// "BankHistory" extra must always be present or this throws. A blank certificate type
		// falls back to the name of the code "1003401".
		zjdx.setZjlx(StringUtils.isNotBlank(choosed.getCkrzjlx())?choosed.getCkrzjlx():OrderLogic.getCardNameByCode("1003401"));
		zjdx.setZjhm(choosed.getCkrzjhm());
		account_name=(ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_account_name);
		card_number=(ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_card_number);
		bank_name=(TextView) view.findViewById(R.id.pay_credit_card_fragment_bank_name);
		bank_number=(TextView) view.findViewById(R.id.pay_credit_card_fragment_bank_number);
		ccv=(ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_ccv);
		yxq=(TextView) view.findViewById(R.id.pay_credit_card_fragment_yxq);
		phone=(ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_phone_et);
		submit=(SubmitButton) view.findViewById(R.id.pay_credit_card_fragment_submit);
		type_layout=(RelativeLayout) view.findViewById(R.id.pay_credit_card_fragment_card_type_layout);
		card_type=(TextView) view.findViewById(R.id.pay_credit_card_fragment_card_type);
		
		card_number.addTextChangedListener(new FormatTextWatcher(card_number, 6, 15));
		phone.addTextChangedListener(new FormatTextWatcher(phone, 3, 8));
		
		// Must run after the view lookups above, since it writes straight into those views.
		initShowValue();
		submit.setOnClickListener(this);
		yxq.setOnClickListener(this);
		type_layout.setOnClickListener(this);
		return view;
	}
	
	
	/**
	 * The view named card_number receives the holder's certificate number (Ckrzjhm), not the bank
	 * card number. That value is later sent as Zjhm. The bank card number is only shown, formatted
	 * by PayLogic, in bank_number.
	 */
	private void initShowValue() {
		if (choosed!=null) {
			SetViewUtils.setView(bank_name, choosed.getYhkmc());
			SetViewUtils.setView(bank_number, PayLogic.formatCardNumberShow(choosed.getYhkh()));
			SetViewUtils.setView(account_name, choosed.getCkrxm());
			SetViewUtils.setView(card_number, choosed.getCkrzjhm());
			SetViewUtils.setView(phone, choosed.getCkrsj());
			
			// The position is looked up in OrderLogic.cardName, but onClick reads
			// OrderLogic.cardCode at that same index, so the two arrays are used as parallel
			// lists.
			cardTypePos=OrderLogic.getOrderTypPosByCode(OrderLogic.cardName, zjdx.getZjlx());
			SetViewUtils.setView(card_type, zjdx.getZjlx());
		}
	}

	private CustomDialog cartTypeDialog;
	/**
	 * Left at 0 when initShowValue skips its body because choosed is null, so the first entry of
	 * cardCode is then used.
	 */
	int cardTypePos;
	TimePickerView dialog;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pay_credit_card_fragment_yxq:
			// The picked value is stored in two forms: the request gets "year/month" and the label
			// gets "month月/year年". For example, picking year Y and month M sends "Y/M" and shows
			// "M月/Y年".
			SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH, "选择有效期", "", 20, false, new TimePickerView.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(String year,String month,String day,String hour,String minus) {
					request.setYxq(year +"/"+month);
					SetViewUtils.setView(yxq, month+"月/"+year+"年");
				}
			});
			break;
		case R.id.pay_credit_card_fragment_submit:
			// checkInput only tests that fields are non-blank, so no format or length check
			// happens before the values are copied.
			if (checkInput()) {
				request.setCvv(ccv.getTextTrim());
				request.setXm(account_name.getTextTrim());
				request.setZjlx(OrderLogic.cardCode[cardTypePos]);
				request.setZjhm(card_number.getTextTrim());
				request.setSjh(phone.getTextTrim());
				// History is saved here before any payment result, and again in paySuccess.
				PayLogic.saveCardHistory(choosed.chageTo(), choosed.getYhkh(), account_name.getTextTrim(), zjdx.getZjlx(), card_number.getTextTrim(), phone.getTextTrim());
				ArrayList<PayWay> zffslist = request.getZffslist();
				// The extra verification step applies only when more than one payment way is
				// attached. A null list or a single entry goes straight to payment.
				if(zffslist!=null && zffslist.size()>1){
					String needmeeeagevialdpay = CacheB2GData.getNeedmeeeagevialdpay();
					// Verification is skipped only when the travel type is "B2G" and the cached
					// flag is "0". Any other combination goes through ZhiwenYzLogic.
					if("B2G".equals(apptraveltype) && "0".equals(needmeeeagevialdpay)){
						goToPay();
					}else{
						// Both callbacks end in goToPay. excutYzm first attaches the member's
						// phone, or "" when none is cached, and the entered code to the request.
						ZhiwenYzLogic.getInstance().openZhiWenpay(request.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {
							@Override
							public void pay(boolean isSuccess) {
								goToPay();
							}
							@Override
							public void excutYzm(String yzm) {
								request.setHysj(CacheLoginMemberInfo.getVipMember().getSjh()!=null?CacheLoginMemberInfo.getVipMember().getSjh():"");
								request.setSjyzm(yzm);
								goToPay();
							}
						});
					}
				}else{
					goToPay();
				}
			}
			break;
		}
	}
	/**
	 * Sends request through PayLogic.createPayment. A successful response with a blank or "0"
	 * Xyyzm ends at once with result 0, or result 1 when Zfzt is "3". Any other Xyyzm opens the
	 * SMS-code dialog. A failed response ends with result 1.
	 */
	private void goToPay() {
		PayLogic.createPayment(getActivity(), PayCardEditActivity.mkbh, PayCardEditActivity.gnbh, request, new DataCallBack() {
			@SuppressLint("NewApi")
			@Override
			public void execute(String json) {
				PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
				if (response.isSuccess()) {
					if(StringUtils.isNotBlank(response.getXyyzm()) && !"0".equals(response.getXyyzm())){
						final CustomDialog dialog = new CustomDialog(getActivity());
						dialog.setCancelable(false);
						dialog.showCloseIcon();
						View view = dialog.setCustomView(R.layout.yzm_dialog);
						final ClearEditText et = (ClearEditText) view.findViewById(R.id.yzm_dialog_et);
						final VerificationView verification = (VerificationView) view.findViewById(R.id.yzm_dialog_submit);
						verification.setPhoneView(et, "", "");
						verification.setValidateMethod(new VerificationView.ValidateMethod() {
							@Override
							public void execute(Context context) {
								// The transaction serial number is filled in only when the host is
								// PayCardEditActivity; otherwise the send-code request goes out
								// without it.
								VerifyCodeReceiveRequest request2 = new VerifyCodeReceiveRequest();
								if (getActivity() instanceof PayCardEditActivity) {
									PayCardEditActivity pRequest = (PayCardEditActivity) getActivity();
									request2.setJylsh(pRequest.payRequest.getJylsh());
								}
								ProgressDialog pro = new ProgressDialog(getActivity());
								pro.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).verifyCodeReceive(request2.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh),new ProgressDialog.HpptRequestCallBackImpl() {
									@Override
									public String onSuccess(String json) {
										BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
										if (response.isSuccess()) {
											ToastUtils.Toast_default("短信发送成功，请注意查收");
										}else{
											ToastUtils.Toast_default(response.getRtp());
										}
										return null;
									}
									@Override
									public void onFailure(HttpException error, String msg,ProgressDialog dialog1) {}
								});
							}
						});
						// The send-code button is visible only when Xyyzm is "1". callOnClick
						// fires its click handler straight away, whether or not it is shown.
						SetViewUtils.setVisible(verification, "1".equals(response.getXyyzm()));
						verification.callOnClick();
						dialog.showCloseIcon();
						dialog.setMessage("为了保证您的安全支付，支付银行需要您的验证您的信息，请回复银行给您发送的验证短信");
						dialog.setRightButton("提  交", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A blank code only shows a toast; no request is sent and the
								// dialog stays open.
								if (StringUtils.isNotBlank(et.getText().toString())) {
									VerifyCodeRequest request2 = new VerifyCodeRequest();
									if (getActivity() instanceof PayCardEditActivity) {
										PayCardEditActivity pRequest = (PayCardEditActivity) getActivity();
										request2.setJylsh(pRequest.payRequest.getJylsh());
									}
									request2.setYzm(et.getText().toString());
									ProgressDialog pd = new ProgressDialog(getActivity());
									pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).verifyCode(request2.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh), new ProgressDialog.HpptRequestCallBackImpl() {
										@Override
										public String onSuccess(String json) {
											BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
											if (response.isSuccess()) {
												// Only a successful verification closes the dialog
												// and reports result 0. On a failed verification the
												// server message is toasted and the user can retry.
												dialog.dismiss();
												paySuccess(0, response);
											}else{
												ToastUtils.Toast_default(response.getRtp());
											}
											return null;
										}
										@Override
										public void onFailure(HttpException error,String msg, ProgressDialog dialog1) {}
									});
								}else{
									ToastUtils.Toast_default("请输入安全验证码");
								}
							}
						});
						dialog.showDialog();
						dialog.setTitle("支付提醒");
					}else{
						paySuccess(!"3".equals(response.getZfzt())?0:1, response);
					}
				}else{
					paySuccess(1, response);
				}
			}
		});
	}
	/**
	 * Fields are checked in a fixed order. Only the first blank one produces a toast, and the
	 * method then returns false.
	 */
	private boolean checkInput(){
		if (StringUtils.isBlank(account_name.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人姓名");
		}else if (StringUtils.isBlank(card_number.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人身份证号码");
		}else if (StringUtils.isBlank(ccv.getText().toString())) {
			ToastUtils.Toast_default("请填写信用卡卡号的三位数");
		}else if (StringUtils.isBlank(yxq.getText().toString())) {
			ToastUtils.Toast_default("请选择验证码");
		}else if (StringUtils.isBlank(phone.getText().toString())) {
			ToastUtils.Toast_default("请填写持卡人手机");
		}else{
			return true;
		}
		return false;
	}
	
	/**
	 * result is 0 or 1 as chosen in goToPay, and the failure code and reason always come from
	 * response. The cast below requires the host to be PayCardEditActivity. The host is finished
	 * after PayActivity starts.
	 */
	private void paySuccess(int result,BaseResponse response){
		PayLogic.saveCardHistory(choosed.chageTo(), choosed.getYhkh(), account_name.getTextTrim(), zjdx.getZjlx(), card_number.getTextTrim(), phone.getTextTrim());
		Intent intent = new Intent(getActivity(), PayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("PAY_TYPE", "ALIPAY");
		bundle.putInt("PAY_RESULT",result);
		bundle.putString("OrderId",request.getOrderNumber());
		PayCardEditActivity activity=(PayCardEditActivity) getActivity();
		bundle.putString("SceneType",activity.sceneType);
		bundle.putString("fail_code",response.getErc());
		bundle.putString("fail_reason",response.getRtp());
		bundle.putBoolean("isYHKPay", true);
		intent.putExtras(bundle);
		startActivity(intent);
		getActivity().finish();
	}
}
