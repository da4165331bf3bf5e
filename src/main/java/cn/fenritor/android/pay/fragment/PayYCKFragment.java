/*
 * Runs a payment step that takes the logged-in member's phone number and an SMS verification code,
 * writes both into the host PayCardEditActivity's shared payRequest, and submits that request
 * through PayLogic.createPayment. onCreateView fills and locks the phone field and links the
 * verification widget to the jylsh of the same payRequest. The submit click runs checkPhone and
 * then pay, while updatePassowrdByYzm first has the server check the code and calls pay only on
 * success. pay parses the reply and either shows a toast and stays here, or opens the next screen
 * and closes this one.
 */
package cn.fenritor.android.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Needs a PayCardEditActivity host, because onCreateView and pay cast getActivity() to it without
 * checking.
 */
public class PayYCKFragment extends BaseFragment implements View.OnClickListener {

    ClearEditText phone;
    ClearEditText yck_yzm;
    int model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_yck_fragment,container,false);
        phone = (ClearEditText) view.findViewById(R.id.pay_yck_phone);
        VerificationView yzm_verification = (VerificationView) view.findViewById(R.id.pay_yck_yzm_verification);
        yzm_verification.stopViewTimer();
        yck_yzm = (ClearEditText) view.findViewById(R.id.pay_yck_yzm);
        SubmitButton yck_submit = (SubmitButton) view.findViewById(R.id.pay_yck_submit);
        // Only a logged-in member's sjh fills the field; otherwise the field is left as inflated
        // and cannot be typed into, since it is disabled below.
        if(CacheLoginMemberInfo.isLogin()) {
            LoginResponse vipmenber = CacheLoginMemberInfo.getVipMember();
            SetViewUtils.setView(phone, vipmenber.getSjh());
        }
        // The phone number comes from the logged-in member and cannot be edited
        phone.setShowClean(false);
        phone.setFocusable(false);
        phone.setEnabled(false);
        // The unchecked cast requires the host's payRequest to exist already, because its jylsh is
        // passed to the widget together with COMM-0063, the same business code that
        // updatePassowrdByYzm sends.
        yzm_verification.setPayPhoneView(phone,"","COMM-0063",((PayCardEditActivity)getActivity()).payRequest.getJylsh());
        yck_submit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pay_yck_submit:
                // Only a passing checkPhone and a PayCardEditActivity host lead to payment; the
                // phone and code are copied into the host's payRequest first, so the request sent
                // carries them.
                if(checkPhone()) {
                    if(getActivity() instanceof PayCardEditActivity) {
                        ((PayCardEditActivity) getActivity()).payRequest.setHysj(phone.getTextTrim());
                        ((PayCardEditActivity) getActivity()).payRequest.setSjyzm(yck_yzm.getTextTrim());
                        pay(((PayCardEditActivity) getActivity()).payRequest, PayCardEditActivity.yclx);
                    }
                }
                break;
        }
    }

    /**
     * Checks run in order: phone not empty, phone accepted by InputCheck.checkPhone, code not
     * empty. The first failure shows its toast and returns false, so at most one message appears
     * per click; for example, a valid phone with a blank code passes the first two checks and
     * fails on the third.
     */
    private boolean checkPhone() {
        if(StringUtils.isEmpty(phone.getTextTrim())) {
            ToastUtils.Toast_default("手机号不能为空");
        } else if(!InputCheck.checkPhone(phone.getTextTrim())) {
            ToastUtils.Toast_default("输入的手机号有误！");
        } else if(StringUtils.isEmpty(yck_yzm.getTextTrim())) {
            ToastUtils.Toast_default("验证码不能为空");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Validates the code for this phone under COMM-0063 before paying. The payRequest is updated
     * and pay is called only inside onSuccess when the parsed response isSuccess; otherwise the
     * response's rtp is shown as a toast.
     */
    public void updatePassowrdByYzm() {
        CheckValidateCodeRequest request = new CheckValidateCodeRequest();
        request.setSjh(phone.getTextTrim());
        request.setYzm(yck_yzm.getTextTrim());
        request.setYwlx("COMM-0063");
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkValidateCode(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String retmsg) {
                        BaseResponse response = PraseUtils.parseJson(retmsg, BaseResponse.class);
                        if(response.isSuccess()) {
                            if(getActivity() instanceof PayCardEditActivity) {
                                ((PayCardEditActivity) getActivity()).payRequest.setHysj(phone.getTextTrim());
                                ((PayCardEditActivity) getActivity()).payRequest.setSjyzm(yck_yzm.getTextTrim());
                                pay(((PayCardEditActivity) getActivity()).payRequest, PayCardEditActivity.yclx);
                            }
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {

                    }
                });
    }

    /**
     * A null payRequest does nothing. mkbh and gnbh come from the host activity. The reply leads
     * to one of four outcomes: success with zfzt "1" shows a toast and moves on; success with any
     * other zfzt opens PayActivity with PAY_RESULT 1 and finishes the activity; erc PAY_0050 only
     * shows its rtp and keeps this screen; any other failure opens PayActivity with PAY_RESULT 1
     * and finishes the activity.
     */
    private void pay(final PayRequest payRequest, final int yclx) {
        if(payRequest != null) {
            PayLogic.createPayment(getActivity(), ((PayCardEditActivity)getActivity()).mkbh, ((PayCardEditActivity)getActivity()).gnbh, payRequest, new DataCallBack() {
                @Override
                public void execute(String retmsg) {
                    PayResponse response = PraseUtils.parseJson(retmsg, PayResponse.class);
                    Intent intent;
                    if(response.isSuccess()) {
                        if("1".equals(response.getZfzt())) {
                            ToastUtils.Toast_default("支付成功!");
                            // The CarAutoPayRequest only carries the order number here; its ddbh
                            // is read back as the OrderID extra.
                            CarAutoPayRequest carAutoPayRequest = new CarAutoPayRequest();
                            carAutoPayRequest.setDdbh(payRequest.getOrderNumber());
                            // With sceneType "12" the user goes to RentCarReservedAvtivity with
                            // the order id and yclx as TYPE. Instances of PayCardEditActivity and
                            // RentCarReservedAvtivity are then cleared through VeApplication
                            // instead of calling finish.
                            if(("12").equals(((PayCardEditActivity)getActivity()).sceneType)){
                                intent = new Intent(getActivity(), RentCarReservedAvtivity.class);
                                intent.putExtra("OrderID",carAutoPayRequest.getDdbh());
                                intent.putExtra("TYPE",yclx);
                                startActivity(intent);
                                VeApplication.clean_acitivitys(PayCardEditActivity.class);
                                VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
                            }else{
                                intent = new Intent(getActivity(), PayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("PAY_TYPE","ALIPAY");
                                // Within this branch zfzt is "1", so the ternary yields 0.
                                bundle.putInt("PAY_RESULT","1".equals(response.getZfzt())?0:1);
                                bundle.putString("OrderId",payRequest.getOrderNumber());
                                bundle.putSerializable("PayRequest",payRequest);
                                bundle.putString("LSH",payRequest.getJylsh());
                                bundle.putString("SceneType",((PayCardEditActivity)getActivity()).sceneType);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else {
                            // The response is a success but zfzt is not "1", so a failed result is
                            // reported with the server's rtp as fail_reason.
                            intent = new Intent(getActivity(), PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("PAY_TYPE","ALIPAY");
                            bundle.putInt("PAY_RESULT",1);
                            bundle.putString("LSH",payRequest.getJylsh());
                            bundle.putString("OrderId",payRequest.getOrderNumber());
                            bundle.putSerializable("PayRequest",payRequest);
                            bundle.putString("fail_reason",response.getRtp());
                            bundle.putString("SceneType",((PayCardEditActivity)getActivity()).sceneType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } else {
                        // PAY_0050 is the only failure that keeps this screen open and shows rtp;
                        // every other failure also passes erc as fail_code.
                        if("PAY_0050".equals(response.getErc())) {
                            ToastUtils.Toast_default(response.getRtp());
                        } else {
                            intent = new Intent(getActivity(), PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("PAY_TYPE","ALIPAY");
                            bundle.putInt("PAY_RESULT",1);
                            bundle.putString("LSH",payRequest.getJylsh());
                            bundle.putString("OrderId",payRequest.getOrderNumber());
                            bundle.putSerializable("PayRequest",payRequest);
                            bundle.putString("fail_reason",response.getRtp());
                            bundle.putString("fail_code",response.getErc());
                            bundle.putString("SceneType",((PayCardEditActivity)getActivity()).sceneType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }
}
