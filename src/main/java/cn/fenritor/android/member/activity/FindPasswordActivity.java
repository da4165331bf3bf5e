/*
 * Builds a password-reset request from an employee number, card number, phone and SMS code and
 * hands it to UpdatePassWordActivity. The apptype intent extra read in initWidget decides the
 * mode: B2G shows and requires the employee and card fields, while any other value uses phone and
 * code only. initValue prefills and locks fields from intent extras or the cached logged-in
 * member. checkPhone then gates updatePassowrdByYzm, which sends nothing itself and only forwards
 * the request.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.request.ModifyPasswordRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 找回密码
 *
 */
@ContentView(R.layout.find_pwd_layout)
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Business code handed to the verification view, together with apptype, when a code is
     * requested.
     */
    private final String YZM_YWCJ = "COMM-0061";
    String apptype;
    @ViewInject(R.id.find_pwd_topview)
    TopView topView;
    @ViewInject(R.id.find_pwd_emp_number_layout)
    private LinearLayout emp_number_layout;
    @ViewInject(R.id.find_pwd_cred_number_layout)
    private LinearLayout cred_number_layout;
    @ViewInject(R.id.find_pwd_emp_number)
    private ClearEditText emp_number;
    @ViewInject(R.id.find_pwd_cred_number)
    private ClearEditText cred_number;
    @ViewInject(R.id.find_pwd_phone)
    private ClearEditText phone;
    @ViewInject(R.id.find_pwd_yzm)
    private ClearEditText find_pwd_yzm;
    @ViewInject(R.id.find_pwd_yzm_verification)
    private VerificationView yzm_verification;
    @ViewInject(R.id.find_pwd_submit)
    private SubmitButton find_pwd_submit;

    @Override
    public void initWidget() {
        apptype = getIntent().getStringExtra("apptype");
        initValue();
    }

    private void initValue() {
        topView.setTitle("找回密码");
        SetViewUtils.setVisible(emp_number_layout, "B2G".equals(apptype));
        SetViewUtils.setVisible(cred_number_layout, "B2G".equals(apptype));
        // Prefills from the launching intent when the screen opens in B2G mode but the stored
        // travel type is not B2G; the card number goes through the CARDNO preference first, so
        // both B2G branches read it from the same place.
        if ("B2G".equals(apptype) && !"B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))) {
            String clkh = getIntent().getStringExtra("clkh");
            String dlzh = getIntent().getStringExtra("dlzh");
            String sjh = getIntent().getStringExtra("sjh");
            SharedPreferencesUtils.put("CARDNO", clkh);
            SetViewUtils.setView(emp_number, dlzh);
            SetViewUtils.setView(cred_number, SharedPreferencesUtils.get("CARDNO"));
            emp_number.setFocusable(false);
            emp_number.setEnabled(false);
            cred_number.setFocusable(false);
            cred_number.setEnabled(false);
            phone.setFocusable(false);
            phone.setEnabled(false);
            SetViewUtils.setView(phone, sjh);
        } else if (CacheLoginMemberInfo.isLogin()) {
            LoginResponse vipmenber = CacheLoginMemberInfo.getVipMember();
            if ("B2G".equals(apptype)) {
                SetViewUtils.setView(emp_number, vipmenber.getYggh());
                SetViewUtils.setView(cred_number, SharedPreferencesUtils.get("CARDNO"));
                emp_number.setFocusable(false);
                emp_number.setEnabled(false);
                cred_number.setFocusable(false);
                cred_number.setEnabled(false);
                phone.setFocusable(false);
                phone.setEnabled(false);
            }
            SetViewUtils.setView(phone, vipmenber.getSjh());
        }
        // Bound after prefilling, so the code is requested for the phone already shown; apptype is
        // forwarded as well.
        yzm_verification.setPhoneView(phone, "", YZM_YWCJ, apptype);
        find_pwd_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_pwd_submit:
                if (checkPhone()) {
                    updatePassowrdByYzm();
                }
                break;
            default:
                break;
        }

    }

    private boolean checkPhone() {
        boolean result = false;
        // In B2G mode isBlank also rejects whitespace-only employee and card numbers, and each
        // returns early with its own message before the phone is examined.
        if ("B2G".equals(apptype)) {
            if (StringUtils.isBlank(emp_number.getText().toString())) {
                ToastUtils.Toast_default("工号不能为空");
                return result;
            }
            if (StringUtils.isBlank(cred_number.getText().toString())) {
                ToastUtils.Toast_default("卡号不能为空");
                return result;
            }
        }
        // The phone must be non-empty after trimming and pass InputCheck.checkPhone; the code is
        // only checked for presence, and its correctness is left to the next step.
        if (StringUtils.isEmpty(phone.getTextTrim())) {
            ToastUtils.Toast_default("手机号不能为空");
        } else {
            if (!InputCheck.checkPhone(phone.getTextTrim())) {
                ToastUtils.Toast_default("输入的手机号有误！");
            } else {
                if (StringUtils.isEmpty(find_pwd_yzm.getTextTrim())) {
                    ToastUtils.Toast_default("验证码不能为空");
                } else {
                    result = true;
                }

            }
        }
        return result;
    }


    public void updatePassowrdByYzm() {
        ModifyPasswordRequest modifyPasswordRequest = new ModifyPasswordRequest();
        modifyPasswordRequest.setSjhm(phone.getTextTrim());
        // The password method is fixed to 0, and card and employee numbers are only set in B2G
        // mode, so other modes leave them at the request's defaults.
        modifyPasswordRequest.setMmfs("0");
        modifyPasswordRequest.setYzm(find_pwd_yzm.getTextTrim());
        if ("B2G".equals(apptype)) {
            modifyPasswordRequest.setHykh(cred_number.getTextTrim());
            modifyPasswordRequest.setClkzcm(emp_number.getTextTrim());
        }

        Intent intent = new Intent(FindPasswordActivity.this, UpdatePassWordActivity.class);
        // Passing the request object as an extra requires ModifyPasswordRequest to be Serializable
        // or Parcelable; MODEL 2 is the same value FindPasswordB2GActivity sends.
        intent.putExtra("ModifyPasswordRequest", modifyPasswordRequest);
        intent.putExtra("MODEL", 2);
        // This screen is not finished, so going back from the next screen returns here with the
        // inputs intact.
        startActivity(intent);

    }
}
