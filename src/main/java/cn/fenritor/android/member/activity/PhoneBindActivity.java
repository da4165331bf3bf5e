/*
 * Moves the account to a new phone number. The old number arrives as the PHONE_OLD extra, is shown
 * read-only, and is where the verification widget sends the code. Submit runs a chain of up to
 * three requests on one progress dialog: the repeat check on the new number, then the code check,
 * then the member modify. Each step starts only from the previous step's success callback, and an
 * error in the first two steps toasts a message and dismisses the dialog. On success, doFinish
 * hands the new number back to the caller.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.CheckMemberRepeatRequest;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 绑定手机号界面
 */
@ContentView(R.layout.phone_bind_layout)
public class PhoneBindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Binds a new phone number after checking it is not already used and the code sent to the old
     * number, then, when a modify request was passed in, submits that too.
     */
    @ViewInject(R.id.phone_bind_username)
    private ClearEditText username;
    /**
     * Filled from PHONE_OLD and locked in initWidget; it only shows which number receives the
     * code.
     */
    @ViewInject(R.id.phone_bind_username_old)
    private ClearEditText username_old;
    @ViewInject(R.id.phone_bind_yzm)
    private ClearEditText yzm;
    @ViewInject(R.id.phone_bind_submit)
    private SubmitButton submit;
    @ViewInject(R.id.phone_bind_yzm_verification)
    private VerificationView yzm_verification;
    /**
     * repeatRequest carries only the new number. request carries the old number, the code and the
     * business type. modifyRequest is null when the caller passed no MemberModifyRequest extra.
     */
    CheckMemberRepeatRequest repeatRequest = new CheckMemberRepeatRequest();
    CheckValidateCodeRequest request = new CheckValidateCodeRequest();
    MemberModifyRequest modifyRequest;
    @Override
    public void initWidget() {

        // Codes are sent with business type COMM-0065, the same type set on request before
        // checking, so the check matches the send.
        yzm_verification.setPhoneView(username_old, "", "COMM-0065");
        submit.setOnClickListener(this);
        // If the extra is missing, old is null, request's number stays null, and the same-number
        // test in checkInput can never match.
        String old=getIntent().getStringExtra("PHONE_OLD");
        modifyRequest= (MemberModifyRequest) getIntent().getSerializableExtra("MemberModifyRequest");
        // Keeping the old number on request lets checkInput compare the new number against it.
        request.setSjh(old);
        SetViewUtils.setView(username_old, old);
        // Disabling and hiding the clear icon keeps the number that received the code from being
        // edited.
        username_old.setEnabled(false);
        username_old.setShowClean(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_bind_submit://提交
                // Nothing is sent unless all three input checks pass.
                if (checkInput()) {
                    // Code and number are read at click time, so a retry after an error sends the
                    // current text.
                    request.setYzm(yzm.getTextTrim());
                    request.setYwlx("COMM-0065");
                    repeatRequest.setSjh(username.getTextTrim());
                    // The NoDis variants leave the dialog showing between steps; every error
                    // branch in the first two steps dismisses it explicitly.
                    ProgressDialog progressDialog = new ProgressDialog(this, true);
                    progressDialog.startNetWorkNoDis(new RequestForJson(apptraveltype).checkMemberRepeat(repeatRequest.toXML())
                            , new ProgressDialog.HpptRequestNoDisCallBackImpl() {
                                @Override
                                public String onSuccess(final ProgressDialog progressDialog,String result) {
                                    BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                                    // A failed repeat check means the new number is rejected; the
                                    // server's rtp text is shown and the chain stops.
                                    if (response.isSuccess()) {
                                        // The code sent to the old number is checked before anything is bound.
                                        progressDialog.startNetWorkNoDis(new RequestForJson(apptraveltype).checkValidateCode(request.toXML())
                                                , new ProgressDialog.HpptRequestNoDisCallBackImpl() {
                                                    @Override
                                                    public String onSuccess(final ProgressDialog progressDialog, String result) {
                                                        BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                                                        if (response.isSuccess()) {
                                                            // New code and number are copied in only here, after the
                                                            // repeat and code checks have passed.
                                                            if (modifyRequest != null) {
                                                                modifyRequest.setYzm(yzm.getTextTrim());
                                                                modifyRequest.setSjh(username.getTextTrim());
                                                                // The last step posts the modify request, now
                                                                // holding the new number and code, and reads a
                                                                // LoginResponse.
                                                                progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(modifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                                                                    @Override
                                                                    public String onSuccess(String json) {
                                                                        LoginResponse loginResponse = PraseUtils.parseJson(json, LoginResponse.class);
                                                                        // Only a successful modify finishes the screen;
                                                                        // otherwise the server's rtp text is toasted and the
                                                                        // user stays to retry.
                                                                        if (loginResponse.isSuccess()) {
                                                                            doFinish();
                                                                        } else {
                                                                            ToastUtils.Toast_default(loginResponse.getRtp());
                                                                        }
                                                                        return null;
                                                                    }

                                                                    @Override
                                                                    public void onFailure(HttpException e, String arg1, ProgressDialog progressDialog) {
                                                                        ToastUtils.Toast_default(arg1);
                                                                    }
                                                                });
                                                            } else {
                                                                // Without a modify request, passing the code check
                                                                // is enough to return the new number.
                                                                doFinish();
                                                            }
                                                        } else {
                                                            // Code check refused: the server message is shown
                                                            // and the dialog closed, and the number is not
                                                            // bound.
                                                            ToastUtils.Toast_default(response.getRtp());
                                                            progressDialog.dismiss();
                                                        }

                                                        return null;
                                                    }

                                                    @Override
                                                    public void onFailure(HttpException e, String arg1, ProgressDialog progressDialog) {
                                                        progressDialog.dismiss();
                                                        ToastUtils.Toast_default(arg1);
                                                    }
                                                });
                                    } else {
                                        ToastUtils.Toast_default(response.getRtp());
                                        progressDialog.dismiss();
                                    }

                                    return null;
                                }

                                @Override
                                public void onFailure(HttpException e, String arg1, ProgressDialog progressDialog) {
                                    progressDialog.dismiss();
                                    ToastUtils.Toast_default(arg1);
                                }
                            });
                }
                break;
        }
    }

    /**
     * 完成返回手机号
     */
    private void doFinish() {
        // The caller receives the new number under PHONE and RESULT 2, with result code 100.
        Intent intent = new Intent();
        intent.putExtra("PHONE", username.getTextTrim());
        intent.putExtra("RESULT", 2);
        setResult(100,intent);
        finish();
    }

    private boolean checkInput() {
        // Checks run in order and only the first failure is toasted. For example, a new number
        // equal to the old one passes the blank test, then fails the equality test and returns
        // false before the code is looked at.
        boolean isok = false;
        if (StringUtils.isBlank(username.getTextTrim())) {
            ToastUtils.Toast_default("请输入新手机号");
        } else if (username.getTextTrim().equals(request.getSjh())) {
            ToastUtils.Toast_default("新手机号不能与原手机相同");
        } else if (StringUtils.isBlank(yzm.getText().toString())) {
            ToastUtils.Toast_default("请输入验证码");
        } else {
            isok = true;
        }
        return isok;
    }
}
