/*
 * Collects an account and a code, checks only that the account is not blank, and hands a filled
 * RegistrationRequest to UpdatePassWordActivity with MODEL set to 1. No network call is made here;
 * the trimmed account text fills both the yhm and sjh fields.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.request.b2c.RegistrationRequest;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;

public class MemberRegisterFragment extends BaseFragment implements View.OnClickListener {
    /**
     * One request is reused across taps; each submit overwrites its three fields.
     */
    private RegistrationRequest regisRequest = new RegistrationRequest();
    private ClearEditText account; // 输入注册账号
    private ClearEditText yzm; // 输入注册验证码
    private VerificationView yzm_verification;
    private SubmitButton submit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_register_fragment_layout, container, false);
        account = (ClearEditText) view.findViewById(R.id.member_register_fragment_account);
        yzm = (ClearEditText) view.findViewById(R.id.member_register_fragment_yzm);
        yzm_verification = (VerificationView) view.findViewById(R.id.member_register_fragment_yzm_verification);
        submit = (SubmitButton) view.findViewById(R.id.member_register_fragment_submit);
        submit.setOnClickListener(this);
        // Passes the account field to the verification view, along with an empty string and a
        // fixed code string, unchanged.
        yzm_verification.setPhoneView(account, "", "COMM-0060");
        return view;
    }

    /**
     * 检查账号
     */
    private boolean checkInput() {
        // Only the account is checked; an empty code field still passes.
        if (StringUtils.isBlank(account.getTextTrim())) {
            ToastUtils.Toast_default("请输入账号");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button registers this listener, so it is the only id handled.
        switch (v.getId()) {
            case R.id.member_register_fragment_submit:
                if (checkInput()) {
                    regisRequest.setYhm(account.getTextTrim());
                    // The same trimmed account text is stored in both fields.
                    regisRequest.setSjh(account.getTextTrim());
                    regisRequest.setZcyzm(yzm.getTextTrim());
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    // putExtra needs the request to be Serializable or Parcelable to travel in the
                    // Intent.
                    intent.putExtra("RegistrationRequest", regisRequest);
                    // UpdatePassWordActivity receives MODEL 1 along with the request.
                    intent.putExtra("MODEL",1);
                    startActivity(intent);
                }
                break;
        }
    }
}
