/*
 * Runs a phone-number-and-verification-code login form in one of two modes, chosen by the
 * "APPTYPE" argument: "B2G" or anything else, which is treated as B2C. Three text watchers keep
 * the submit button enabled only while every required field has text, and the hidden card-number
 * row changes which fields count. A B2C submit sends one mobile registration request and handles
 * the parsed LoginResponse here. A B2G submit takes two taps: the first calls
 * MemberLoginLogic.getLoginMember, which can reveal the card row and store the returned cards. The
 * second matches the typed card number in checkInput and then calls MemberLoginLogic.login. Every
 * successful path ends in loginSuccessFinsh, which opens jumpClass or, when it is null,
 * IndexActivity.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.EstablishmentRegistrationActivity;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.request.b2c.MobileRegistrationRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener {
    //layout
    /**
     * 手机登录用户名
     */
    @ViewInject(R.id.phone_login_username)
    private ClearEditText username;
    /**
     * 验证码
     */
    @ViewInject(R.id.phone_login_yzm)
    private ClearEditText yzm;
    /**
     * Its label is set per mode in onViewCreated, and a click on it opens the registration screen
     * for that mode.
     */
    @ViewInject(R.id.login_enter_regis)
    TextView login_enter_regis;//注册
    /**
     * 登陆按钮
     */
    @ViewInject(R.id.phone_login_submit)
    private Button submit;
    /**
     * Bound to the username field in onViewCreated so the code it sends goes to the number typed
     * there.
     */
    @ViewInject(R.id.phone_login_yzm_verification)
    private VerificationView yzm_verification;//验证码
    @ViewInject(R.id.login_find_pass)
    TextView login_find_pass;//找回密码
    /**
     * This image and the label below switch between personal and enterprise login; both are hidden
     * when CommonlyLogic.isJustB2G() is true.
     */
    @ViewInject(R.id.b2g_entry_layout_b2clogin_img)
    ImageView b2clogin_img;
    @ViewInject(R.id.b2g_entry_layout_b2clogin_tv)
    TextView changelogin_tv;
    /**
     * The visibility of this row is the form's step state: once it is visible, the submit button
     * also needs a card number, checkInput matches that number, and a B2G submit calls login
     * instead of getLoginMember.
     */
    @ViewInject(R.id.login_cardno_layout)
    RelativeLayout login_cardno_layout;
    /**
     * Shown together with the card row after the first B2G step; the close icon hides only this
     * prompt, not the row.
     */
    @ViewInject(R.id.login_cardno_promot_layout)
    RelativeLayout cardno_promot;
    @ViewInject(R.id.login_card_close_img)
    ImageView login_card_close_img;

    //class
    private MobileRegistrationRequest request = new MobileRegistrationRequest();
    /**
     * Reused across B2G submits; checkInput writes the card number into it on the second step, and
     * the first step clears hyid and clkid.
     */
    private MemberLoginRequest loginRequest = new MemberLoginRequest();
    /**
     * Read from the arguments in onViewCreated; only an exact "B2G" selects the enterprise
     * branches, so null or any other value takes the B2C branches.
     */
    private String apptype;
    /**
     * Taken from the host activity's intent using the key for the current mode; null sends the
     * user to IndexActivity after login.
     */
    private Class jumpClass;

    /**
     * Read only on a B2C submit when the stored COMPID is "NJAXHK"; if it is false there, the
     * submit is refused with a toast.
     */
    public boolean checkedState = true;

    //手机号输入框行
    @ViewInject(R.id.phone_login_username_phone_layout)
    LinearLayout username_phone_layout;
    @ViewInject(R.id.phone_login_yzm_layout)
    LinearLayout phone_login_yzm_layout;
    @ViewInject(R.id.ed_cardno)
    ClearEditText ed_cardno;
    /**
     * Stays null until the first B2G step's callback fills it; checkInput treats null as no match,
     * so any card number is rejected.
     */
    private List<MemberCard> memberCards;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_login_fragment, container, false);
        // Fills the @ViewInject fields from the inflated view; onViewCreated and the watchers use
        // those fields, so injection must happen before they run.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null when the fragment was created without a Bundle, so the host must
        // always pass arguments that include "APPTYPE".
        apptype = getArguments().getString("APPTYPE");
        if("B2G".equals(apptype)) {
            jumpClass = (Class) getActivity().getIntent().getSerializableExtra("B2G_JUMP");
        }else {
            jumpClass = (Class) getActivity().getIntent().getSerializableExtra("B2C_JUMP");
        }
        // Sets up the code sender with the username field, the current mode and a fixed code
        // string, so sending a code reads the number from that field.
        yzm_verification.setPhoneView(username, "", "COMM-0062", apptype);
        if ("B2G".equals(apptype)) {
            SetViewUtils.setView(login_enter_regis, "企业注册");
            SetViewUtils.setView(changelogin_tv, "个人会员登录");
        } else {
            SetViewUtils.setView(login_enter_regis, "会员注册");
            SetViewUtils.setView(changelogin_tv, "企业用户登录");
        }
        //判断版本
        if(CommonlyLogic.isJustB2G()){
            SetViewUtils.setVisible(b2clogin_img, false);
            SetViewUtils.setVisible(changelogin_tv, false);
        }
        submit.setOnClickListener(this);
        login_enter_regis.setOnClickListener(this);
        login_find_pass.setOnClickListener(this);
        changelogin_tv.setOnClickListener(this);
        // Only the prompt is closed; the card row and its field stay in place.
        login_card_close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetViewUtils.setVisible(cardno_promot,false);
            }
        });

        // Sets the starting button state with the same rule the watchers use: username and code
        // both need trimmed text, plus the card number when the card row is visible. For example,
        // filled phone and code with the row hidden gives an enabled blue button.
        if (username.getTextTrim().length() > 0 && yzm.getTextTrim().length() > 0) {
            if(login_cardno_layout.getVisibility() == View.VISIBLE){
                if (ed_cardno.getTextTrim().length() > 0) {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                } else {
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
                }
            }else{
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
            }
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
        }
        // Attached after the initial state is set, so every later edit or focus change
        // recalculates the button and the row backgrounds.
        username.setOnFocusChangeListenerAndTextWatcher(textWatcher1);
        yzm.setOnFocusChangeListenerAndTextWatcher(textWatcher2);
        ed_cardno.setOnFocusChangeListenerAndTextWatcher(textWatcher3);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a username saved while another screen was open appears when the
        // user returns.
        super.onResume();
        //设置保存的账号
        refreshAccountShow();
    }

    /**
     * Reads the username saved for the current mode and fills the field only if the value, with
     * spaces removed, passes isMobileNO. The field shows the stored value with its spaces kept. A
     * blank or invalid stored value leaves the field as it is.
     */
    public void refreshAccountShow(){
        String userName = "";
        if ("B2G".equals(apptype)) {
            userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
        } else {
            userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
        }
        if (StringUtils.isNotBlank(userName)) {
            String mobile = userName.replaceAll(" ", "");//去掉空格
            if (CheckColumn.isMobileNO(mobile)) {
                SetViewUtils.setView(username, userName);
            }
        }
    }

    /**
     * Watcher for the username field: it takes the new text from s and reads the other two fields
     * directly to decide the button state.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher1 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // s is checked untrimmed while the code is trimmed, so a username of only spaces still
            // enables the button; checkInput then rejects it as blank.
            if (s.length() > 0 && yzm.getTextTrim().length() > 0) {
                if(login_cardno_layout.getVisibility() == View.VISIBLE){
                    if (ed_cardno.getTextTrim().length() > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
                    }
                }else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                }
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
            }
        }

        // Focus changes only the row container's background, blue when focused and white
        // otherwise, not the field itself.
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                username_phone_layout.setBackgroundResource(R.drawable.login_blue_bg);
            } else {
                username_phone_layout.setBackgroundResource(R.drawable.login_white_bg);
            }
        }
    };
    /**
     * Same rule as the username watcher, with the code taken from s and the username read from its
     * field.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher2 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            if (username.getTextTrim().length() > 0 && s.length() > 0) {
                if(login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if (ed_cardno.getTextTrim().length() > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
                    }
                }else{
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                }
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                phone_login_yzm_layout.setBackgroundResource(R.drawable.login_blue_bg);
            } else {
                phone_login_yzm_layout.setBackgroundResource(R.drawable.login_white_bg);
            }
        }
    };
    /**
     * Card-number watcher: it requires all three fields without checking row visibility, because
     * its field can only be edited while the row is shown.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher3 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) {
            // A card number of only spaces passes this untrimmed length check, but checkInput
            // trims it and shows the prompt to enter a card number.
            if (username.getTextTrim().length() > 0 && yzm.getTextTrim().length() > 0 && s.length() > 0) {
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                login_cardno_layout.setBackgroundResource(R.drawable.login_blue_bg);
            } else {
                login_cardno_layout.setBackgroundResource(R.drawable.login_white_bg);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the four views registered in onViewCreated; the close icon has its own listener.
        switch (v.getId()) {
            case R.id.b2g_entry_layout_b2clogin_tv:
                // In B2G mode the label leads to personal login after a confirmation dialog; in
                // B2C mode it opens the enterprise entry screen directly.
                if ("B2G".equals(apptype)) {
                    //切换到个人会员登录前先弹框确认
                    final CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("是否切换到个人会员");
                    dialog.setRightButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // After device registration, a null jumpClass always goes to
                            // IndexActivity, whatever the result. With a jumpClass set, only
                            // success moves on and closes B2CEntryActivity; a failure leaves the
                            // user on this screen.
                            MemberLoginLogic.equipmentRegistration(getActivity(), new  ResultImpl() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    if (jumpClass == null) {
                                        startActivity(new Intent(getActivity(), IndexActivity.class));
                                        getActivity().finish();
                                    } else {
                                        if (isSuccess) {
                                            startActivity(new Intent(getActivity(), jumpClass));
                                            getActivity().finish();
                                            VeApplication.removeActivityByName("B2CEntryActivity");
                                        }
                                    }
                                }
                            });
                        }
                    });
                    dialog.setType(0);
                    dialog.showDialog();
                } else {
                    //跳转到企业用户登录
                    Intent intent = new Intent(getActivity(), B2GEntryActivity.class);
                    // Both jump extras carry the same class, so the enterprise entry screen can
                    // send the user on whichever mode they log in with.
                    intent.putExtra("type", 1);
                    intent.putExtra("isshow", true);
                    intent.putExtra("B2G_JUMP", jumpClass);
                    intent.putExtra("B2C_JUMP", jumpClass);
                    startActivity(intent);
                }
                break;
            case R.id.login_find_pass://找回密码
                if ("B2G".equals(apptype)) {
                    // A B2G user who is already logged in with stored travel type "B2G" goes to
                    // the password update screen in MODEL 2; every other B2G user goes to the
                    // enterprise recovery screen. B2C always uses the update screen in MODEL 2.
                    if ("B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE")) && CacheLoginMemberInfo.isLogin()) {
                        Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                        intent.putExtra("apptype", "B2G");
                        intent.putExtra("MODEL", 2);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), FindPasswordB2GActivity.class));
                    }
                } else {
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("apptype", "B2C");
                    intent.putExtra("MODEL", 2);
                    startActivity(intent);
                }
                break;
            // B2G opens enterprise registration; B2C reuses the password screen with MODEL 1,
            // passing jumpClass under "clzz".
            case R.id.login_enter_regis:
                if ("B2G".equals(apptype)) {
                    startActivity(new Intent(getActivity(), EstablishmentRegistrationActivity.class));
                } else {
                    Intent reg_intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    reg_intent.putExtra("clzz", jumpClass);
                    reg_intent.putExtra("MODEL", 1);
                    reg_intent.putExtra("apptype","B2C");
                    startActivity(reg_intent);
                }
                break;
            case R.id.phone_login_submit:
                //登录接口请求
                if (checkInput()) {
                    if ("B2G".equals(apptype)) {
                        loginRequest.setYhm(username.getTextTrim());
                        loginRequest.setYzm(yzm.getTextTrim());
                        loginRequest.setDlfs("1");//手机号登陆
                        loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
                        //第二次登陆需要差旅卡号
                        if(login_cardno_layout.getVisibility() == View.VISIBLE) {
                            MemberLoginLogic.login(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack() {
                                @Override
                                public void execut(boolean isSuccess) {
                                    // B2CEntryActivity is removed whether or not the login
                                    // succeeded; only success leaves this screen.
                                    VeApplication.removeActivityByName("B2CEntryActivity");
                                    if (isSuccess) {
                                        loginSuccessFinsh();
                                    }
                                }
                            });
                        }else {
                            // First step: hyid and clkid are cleared on the reused request before
                            // the member lookup.
                            loginRequest.setHyid("");
                            loginRequest.setClkid("");
                            // Two callbacks: LoginCallBack reports a finished login, and
                            // LoginMemberCallBack delivers the member's cards. When the cards
                            // arrive, the card row and prompt are shown and the list is stored, so
                            // the next tap on submit takes the login branch above.
                            MemberLoginLogic.getLoginMember(getActivity(), true, loginRequest, apptype, new MemberLoginLogic.LoginCallBack() {
                                @Override
                                public void execut(boolean isSuccess) {
                                    VeApplication.removeActivityByName("B2CEntryActivity");
                                    if (isSuccess) {
                                        loginSuccessFinsh();
                                    }
                                }
                            }, new MemberLoginLogic.LoginMemberCallBack() {
                                @Override
                                public void callBack(List<MemberCard> memberCards) {
                                    SetViewUtils.setVisible(login_cardno_layout,true);
                                    SetViewUtils.setVisible(cardno_promot,true);
                                    PhoneLoginFragment.this.memberCards = memberCards;
                                }
                            });
                        }
                    } else {
                        // When the stored COMPID is "NJAXHK", the same request as the else branch
                        // is sent only if checkedState is true; otherwise a toast asks the user to
                        // tick the agreement.
                        if("NJAXHK".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
                            if(checkedState){
                                request.setSjh(username.getTextTrim());
                                request.setSjyzm(yzm.getTextTrim());
                                // ProgressDialog runs the request. On a successful response, the
                                // member info and MEMBER_LOGIN status are cached before
                                // loginSuccessFinsh, so the next screen finds the user logged in.
                                // On a failed response, the server's rtp message is shown.
                                new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptype).mobileRegistration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                                    @Override
                                    public String onSuccess(String json) {
                                        // B2GEntryActivity is removed before the response is
                                        // checked, so it is closed even when the login is refused.
                                        VeApplication.removeActivityByName("B2GEntryActivity");
                                        LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
                                        if (response.isSuccess()) {
                                            CacheLoginMemberInfo.setVipMember(response);//缓存用户信息
                                            CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, getActivity());
                                            loginSuccessFinsh();
                                        } else {
                                            ToastUtils.Toast_default(response.getRtp());
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg, ProgressDialog pd) {

                                    }
                                });
                            }else{
                                ToastUtils.Toast_default("请勾选已阅读服务协议");
                            }
                        }else{
                            request.setSjh(username.getTextTrim());
                            request.setSjyzm(yzm.getTextTrim());
                            // Same flow as the NJAXHK branch, without the agreement check.
                            new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptype).mobileRegistration(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                                @Override
                                public String onSuccess(String json) {
                                    VeApplication.removeActivityByName("B2GEntryActivity");
                                    //解析login
                                    LoginResponse response = PraseUtils.parseJson(json, LoginResponse.class);
                                    if (response.isSuccess()) {
                                        CacheLoginMemberInfo.setVipMember(response);//缓存用户信息
                                        CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, getActivity());
                                        loginSuccessFinsh();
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
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 登陆结束返回
     */
    private void loginSuccessFinsh() {
        // With no jumpClass, MemberCentSystemToolsActivity is removed and IndexActivity is opened.
        // Otherwise PhoneLoginActivity is removed and jumpClass is started with JUMP_TYPE 1 and
        // FLAG_ACTIVITY_CLEAR_TOP: if jumpClass is already in the task, the activities above it
        // are closed and it is reused. Either way the host activity finishes.
        if (jumpClass == null) {
            VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());
            Intent intent = new Intent(getActivity(), IndexActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else {
            VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
            Intent intent = new Intent(getActivity(), jumpClass);
            intent.putExtra("JUMP_TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }


    /**
     * 检查输入
     */

    private boolean checkInput() {
        // The checks run in order, and the first one that fails shows its toast and returns false.
        // The blank check uses the raw text; the format check uses the text with all spaces
        // removed. For example, a number typed with spaces passes isMobileNO once the spaces are
        // stripped.
        boolean isReturn = false;
        String mobile = String.valueOf(username.getText()).replaceAll(" ", "");//去掉空格
        if (StringUtils.isBlank(username.getText().toString())) {
            ToastUtils.Toast_default("请输入手机号码");
        } else if (!CheckColumn.isMobileNO(mobile)) {
            ToastUtils.Toast_default("手机号码格式错误！");
        } else if (StringUtils.isBlank(yzm.getText().toString())) {
            ToastUtils.Toast_default("请输入验证码");
        } else {
            // The card step runs only while the row is visible. A blank card number is refused;
            // otherwise the number must match a stored card, ignoring case.
            if(login_cardno_layout.getVisibility() == View.VISIBLE){
                if(StringUtils.isBlank(ed_cardno.getTextTrim())){
                    ToastUtils.Toast_default("请输入差旅卡号");
                    return isReturn;
                }else{
                    MemberCard finaMember = null;
                    if(memberCards != null){
                        for(MemberCard memberCard:memberCards){
                            // Uppercasing both sides makes "ab12" match a card "AB12". Cards that
                            // are null or have blank numbers are skipped, and when numbers repeat,
                            // the first match in the list wins because of the break.
                            if(memberCard != null && StringUtils.isNotBlank(memberCard.getClkh()) && (ed_cardno.getTextTrim().toUpperCase().equals(memberCard.getClkh().toUpperCase()))){
                                finaMember = memberCard;
                                break;
                            }
                        }
                    }
                    if(finaMember == null){
                        ToastUtils.Toast_default("差旅卡号输入有误");
                        return isReturn;
                    }else{
                        // These writes happen during validation, before any request is sent, so
                        // the cached card stays set even if the login that follows fails.
                        CacheB2GData.loginMemberCard = finaMember;
                        loginRequest.setClkh(finaMember.getClkh());
                    }
                }
            }
            // Reached only when the phone, code and, if needed, card checks have all passed.
            isReturn = true;
        }
        return isReturn;
    }

    /**
     * Changes the flag that the NJAXHK B2C branch reads on the next submit; it does not update the
     * button state.
     */
    public void setCheckedState(boolean checkedState) {
        this.checkedState = checkedState;
    }
}
