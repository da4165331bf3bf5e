/*
 * Collects a company name, city and contact phone, verifies an SMS code for that phone, then
 * submits a company registration. Submitting first runs checkEditContent, which validates the
 * inputs in order and caches them in the string fields. A code-check request goes out next, and
 * only its success triggers doApplyRequest, which sends the cached values. A successful
 * registration opens the success screen and closes this one, so back navigation skips the form.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2g.EstablishmentRegistrationApplyRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.establishmentregistrationactivity_layout)
public class EstablishmentRegistrationActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.establishmentregistrationactivity_layout_topview)
    TopView topview;
    @ViewInject(R.id.establishmentregistrationactivity_layout_companynameedit)
    ClearEditText companyname_edit;
    /**
     * Cached by checkEditContent and read by doApplyRequest; these string fields only hold current
     * input after validation has passed.
     */
    private String companyname_editstring;
    @ViewInject(R.id.establishmentregistrationactivity_layout_companyloaction_edit)
    ClearEditText companyloaction_edit;
    private String companyloaction_editstring;
    @ViewInject(R.id.establishmentregistrationactivity_layout_contactphone_edit)
    ClearEditText contactphone_edit;
    private String contactphone_editstring;
    @ViewInject(R.id.establishmentregistrationactivity_layout_contactyzm_verification)
    VerificationView verification;
    @ViewInject(R.id.establishmentregistrationactivity_layout_contactyzm_edit)
    ClearEditText contactyzm_edit;
    private String contactyzm_editstring;

    @ViewInject(R.id.establishmentregistrationactivity_layout_submitbutton)
    Button submitbutton;

    @Override
    public void initWidget() {
        initView();
    }

    private void initView() {
        topview.setTitle(getResources().getString(R.string.establishmentregistrationactivity_layout_topveiwtiitle));
        submitbutton.setOnClickListener(this);

        // Binds the code sender to the phone field with the business code COMM-0065; the check
        // request in onClick uses the same code, so the two must be changed together.
        verification.setPhoneView(contactphone_edit, "", "COMM-0065");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.establishmentregistrationactivity_layout_submitbutton:
                // Nothing is sent unless every field passes; checkEditContent shows its own
                // message for the first failure.
                if (checkEditContent()) {
                    CheckValidateCodeRequest checkValidateCodeRequest = new CheckValidateCodeRequest();
                    checkValidateCodeRequest.setYzm(contactyzm_edit.getTextTrim());
                    // The code is checked against the trimmed phone and the business code used to
                    // send it; this goes through the current app travel type, while the
                    // registration itself is always sent as B2G.
                    checkValidateCodeRequest.setYwlx("COMM-0065");
                    checkValidateCodeRequest.setSjh(contactphone_edit.getTextTrim());
                    new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).checkValidateCode(checkValidateCodeRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public String onSuccess(String json) {
                            BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
                            // Only a successful check proceeds to registration; otherwise the
                            // server's message is shown and the form stays open for another try.
                            if (baseResponse.isSuccess()) {
                                doApplyRequest();
                            } else {
                                ToastUtils.Toast_default(baseResponse.getRtp());
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                            // A network or transport failure shows a fixed message about the code
                            // input rather than the error detail.
                            ToastUtils.Toast_default("验证码输入有误");
                        }
                    });
                }
                break;

            default:
                break;
        }
    }


    private void doApplyRequest() {
        // Uses the strings cached during validation, not the live fields, so edits made while the
        // code check runs are not sent; the company name and city are untrimmed, the phone is
        // trimmed.
        EstablishmentRegistrationApplyRequest applyrequest = new EstablishmentRegistrationApplyRequest();
        applyrequest.setGsmc(companyname_editstring);
        applyrequest.setSzcs(companyloaction_editstring);
        applyrequest.setSjh(contactphone_editstring);
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson("B2G").companyRegister(applyrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
                if (baseResponse.isSuccess()) {
                    toNextActivity();
                } else {
                    // Falls back to a local error string when the server gives an empty reason, so
                    // a message is always shown.
                    ToastUtils.Toast_default(TextUtils.isEmpty(baseResponse.getRtp()) ? getResources().getString(R.string.establishmentregistrationactivity_layout_qyzcerror) : baseResponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
            }
        });
    }

    private void toNextActivity() {
        Intent intent = new Intent(this, EstablishmentRegistrationSuccessActivity.class);
        startActivity(intent);
        // Finishing removes the form from the back stack, so the success screen's button returns
        // to whatever was below it.
        finish();
    }

    /**
     * Validates in order: company name non-empty, city non-empty and at most 15 characters, phone
     * non-empty and accepted by CheckColumn.checkPhone, code non-empty. The first failure shows a
     * toast and returns false, and later fields are not read.
     */
    private boolean checkEditContent() {
        boolean result = false;

        companyname_editstring = companyname_edit.getText().toString();

        if (TextUtils.isEmpty(companyname_editstring)) {
            ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_fscontactyzmcompanyname_editstringemptory));
        } else {
            companyloaction_editstring = companyloaction_edit.getText().toString();
            if (TextUtils.isEmpty(companyloaction_editstring)) {
                ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_companyloaction_editemptory));
            } else {
                // Length counts untrimmed characters: a 15-character city passes, while a
                // 16-character one is rejected with a message about the limit.
                if (companyloaction_editstring.toString().length() > 15) {
                    ToastUtils.Toast_default("输入的公司所在城市长度不能大于15位");
                } else {
                    contactphone_editstring = contactphone_edit.getTextTrim();
                    if (TextUtils.isEmpty(contactphone_editstring)) {
                        ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_contactphone_editstringemptory));

                    } else {
                        if (!CheckColumn.checkPhone(contactphone_editstring)) {
                            ToastUtils.Toast_default(getResources().getString(R.string.checkphone_error));
                        } else {
                            // Only presence is checked here; whether the code is correct is
                            // decided by the server request in onClick.
                            contactyzm_editstring = contactyzm_edit.getText().toString();
                            if (TextUtils.isEmpty(contactyzm_editstring)) {
                                ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_contactyzm_editstringemptory));
                            } else {
                                result = true;
                            }
                        }

                    }
                }
            }
        }
        return result;

    }


}
