/*
 * Builds a username-and-password login screen that works in one of two modes, chosen by the
 * "APPTYPE" argument: "B2G" or anything else, which is treated as B2C. Three text watchers keep
 * the submit button enabled only while every visible required field is non-empty. Submit runs
 * checkInput, then saveFlag, and fills the shared loginRequest before calling into
 * MemberLoginLogic. In B2G mode a first request may return member cards, which reveals the
 * card-number row so the next submit can be checked against those cards. Any successful login
 * stores the typed credentials and then leaves through loginSuccessFinsh, going to jumpActivity or
 * to IndexActivity.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2CEntryActivity;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSystemToolsActivity;
import cn.fenritor.android.index.logic.IndexLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.activity.EstablishmentRegistrationActivity;
import cn.fenritor.android.member.activity.FindPasswordB2GActivity;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.vip.ui.gzby.R;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Must be hosted by a B2CEntryActivity whenever B2C submit is used, because the submit branch
 * casts getActivity() to that class to read iscratenewaccount.
 */
public class LoginPswFragment extends BaseFragment implements OnClickListener {
    @ViewInject(R.id.ed_username)
    ClearEditText ed_username;
    @ViewInject(R.id.ed_password)
    ClearEditText ed_password;
    @ViewInject(R.id.ed_cardno)
    ClearEditText ed_cardno;
    @ViewInject(R.id.ed_password_model_box)
    CheckBox password_model_box;
    @ViewInject(R.id.ed_password_model_box_layout)
    LinearLayout box_layout;
    @ViewInject(R.id.login_enter_b2g_regis)
    TextView login_enter_regis;
    @ViewInject(R.id.login_find_pass)
    TextView login_find_pass;
    @ViewInject(R.id.ed_username_layout)
    LinearLayout ed_username_layout;
    @ViewInject(R.id.ed_password_layout)
    RelativeLayout ed_password_layout;
    @ViewInject(R.id.login_cardno_layout)
    RelativeLayout login_cardno_layout;
    @ViewInject(R.id.b2g_entry_layout_b2clogin_img)
    ImageView b2clogin_img;
    @ViewInject(R.id.b2g_entry_layout_b2clogin_tv)
    TextView changelogin_tv;
    @ViewInject(R.id.login_card_close_img)
    ImageView login_card_close_img;
    @ViewInject(R.id.login_cardno_promot_layout)
    RelativeLayout cardno_promot;
    @ViewInject(R.id.login_submit)
    Button submit;
    /**
     * Card list returned by the B2G member lookup; it stays null until that callback runs, and
     * checkInput then treats every card number as wrong.
     */
    private List<MemberCard> memberCards;
    /**
     * A single request object reused across submits, so values set by an earlier attempt (for
     * example the card number set in checkInput) remain until overwritten.
     */
    private MemberLoginRequest loginRequest = new MemberLoginRequest();
    /**
     * Read once in initView, and compared against "B2G" everywhere else; null or any other value
     * follows the B2C branches.
     */
    private String apptype;
    /**
     * Target screen after login, taken from the host intent; null means fall back to
     * IndexActivity.
     */
    private Class jumpActivity;
    /**
     * Only enforced on B2C submit when the stored company id equals one specific value; otherwise
     * it is ignored. It starts true and is changed only through setCheckedState.
     */
    public boolean checkedState = true;//同意服务协议状态
    /*监听账号等的输入状态*/
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher1 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        // Only afterTextChanged and onFocusChange do work; the other two callbacks are required by
        // the interface and left empty.
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as initView: username and password must be non-empty after trimming, and
            // the card number too, but only while its row is visible. Example: user "a", password
            // "b", card row visible with empty card gives a disabled grey button.
            if (ed_username.getTextTrim().length() > 0 && ed_password.getTextTrim().length() > 0) {
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if (ed_cardno.getTextTrim().length() > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                }
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
            }
        }

        // Highlights the username row while it has focus and resets it on blur.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ed_username_layout.setBackgroundResource(R.drawable.login_blue_bg);
            } else {
                ed_username_layout.setBackgroundResource(R.drawable.login_white_bg);
            }
        }
    };
    /**
     * Password watcher; it applies the same enable rule as textWatcher1 but reads the password
     * length from the edited text s instead of from ed_password.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher2 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ed_username.getTextTrim().length() > 0 && s.length() > 0) {
                if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                    if (ed_cardno.getTextTrim().length() > 0) {
                        submit.setEnabled(true);
                        submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                    } else {
                        submit.setEnabled(false);
                        submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
                    }
                } else {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                }
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                ed_password_layout.setBackgroundResource(R.drawable.login_blue_bg);
            } else {
                ed_password_layout.setBackgroundResource(R.drawable.login_white_bg);
            }
        }
    };
    /**
     * Card-number watcher; it is attached to the card field, so it requires all three fields
     * without checking the card row's visibility.
     */
    ClearEditText.OnFocusChangeListenerAndTextWatcher textWatcher3 = new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: username "u", password "p", card "" disables the button; typing one card
            // character enables it.
            if (ed_username.getTextTrim().length() > 0 && ed_password.getTextTrim().length() > 0 && s.length() > 0) {
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                login_cardno_layout.setBackgroundResource(R.drawable.login_blue_bg);
            } else {
                login_cardno_layout.setBackgroundResource(R.drawable.login_white_bg);
            }
        }
    };

    /**
     * Inflates the shared login layout used by both modes and binds the annotated fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b2c_login_fragment, container,
                false);
        // Injection has to finish before anything touches the fields; initView relies on it by
        // running later, in onActivityCreated.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView calls getActivity(), which is available by this lifecycle step.
        initView();
    }

    private void initView() {
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing "APPTYPE" key simply selects B2C.
        apptype = getArguments().getString("APPTYPE");
        // The host intent carries the target under a mode-specific key; the B2C-to-B2G switch
        // below puts the same class under both keys so either mode can find it.
        if ("B2G".equals(apptype)) {
            jumpActivity = (Class) getActivity().getIntent().getSerializableExtra("B2G_JUMP");
        } else {
            jumpActivity = (Class) getActivity().getIntent().getSerializableExtra("B2C_JUMP");
        }
        // Sets the username hint and the labels of the registration and mode-switch texts to the
        // current mode's wording.
        if ("B2G".equals(apptype)) {
            ed_username.setHint("请输入账号");
            SetViewUtils.setView(login_enter_regis, "企业注册");
            SetViewUtils.setView(changelogin_tv, "个人会员登录");
        } else {
            ed_username.setHint("请输入手机号码");
            SetViewUtils.setView(login_enter_regis, "会员注册");
            SetViewUtils.setView(changelogin_tv, "企业用户登录");
        }
        // When CommonlyLogic reports B2G-only, the mode-switch icon and text are hidden, so that
        // click path cannot be reached.
        if (CommonlyLogic.isJustB2G()) {//只有企业
            SetViewUtils.setVisible(b2clogin_img, false);
            SetViewUtils.setVisible(changelogin_tv, false);
        }
        login_find_pass.setOnClickListener(this);
        login_enter_regis.setOnClickListener(this);
        submit.setOnClickListener(this);
        box_layout.setOnClickListener(this);
        changelogin_tv.setOnClickListener(this);
        // Closing the card prompt hides only the prompt layout; the card input row stays visible.
        login_card_close_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SetViewUtils.setVisible(cardno_promot, false);
            }
        });
        // Sets the starting button state from whatever the fields hold now; onResume fills saved
        // credentials later, after this check.
        if (ed_username.getTextTrim().length() > 0 && ed_password.getTextTrim().length() > 0) {
            if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                if (ed_cardno.getTextTrim().length() > 0) {
                    submit.setEnabled(true);
                    submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
                } else {
                    submit.setEnabled(false);
                    submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
                }
            } else {
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.submit_btn_blue_bg);
            }
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.submit_btn_losefocus_bg);
        }
        // Each watcher is tied to one field: 1 to username, 2 to password, 3 to card number.
        ed_username.setOnFocusChangeListenerAndTextWatcher(textWatcher1);
        ed_password.setOnFocusChangeListenerAndTextWatcher(textWatcher2);
        ed_cardno.setOnFocusChangeListenerAndTextWatcher(textWatcher3);
        // Password starts masked and the checkbox starts checked; onClick keeps these two in step,
        // with checked meaning masked.
        ed_password.setPasswordModel(true);
        password_model_box.setChecked(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads saved credentials every time the screen returns to the foreground, which
        // replaces anything typed before the user left it.
        refreshAccountShow();
    }

    /*刷新用户及密码输入框显示*/
    public void refreshAccountShow() {
        // Keys are per mode, so B2G and B2C each keep their own saved username and password.
        String userName;
        String password;
        if ("B2G".equals(apptype)) {//B2G账号
            userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2G");
            password = SharedPreferencesUtils.get("LOGINPASSWORD_B2G");
        } else {
            userName = SharedPreferencesUtils.get("LOGINUSERNAME_B2C");
            password = SharedPreferencesUtils.get("LOGINPASSWORD_B2C");
        }
        // Fills the two fields with whatever SharedPreferencesUtils returned for this mode.
        SetViewUtils.setView(ed_username, userName);
        SetViewUtils.setView(ed_password, password);
    }

    /**
     * A single handler for the clickable views registered in initView; it dispatches on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 输入框显示明文暗文切换
            case R.id.ed_password_model_box_layout:
                // Toggles both the checkbox and the field mode together, so the checkbox always
                // matches the masking state.
                if (password_model_box.isChecked()) {
                    password_model_box.setChecked(false);
                    ed_password.setPasswordModel(false);
                } else {
                    //暗码模式
                    password_model_box.setChecked(true);
                    ed_password.setPasswordModel(true);
                }
                break;
            case R.id.login_submit:
                // checkInput can also prepare the card: when the card row is shown it stores the
                // matched card in CacheB2GData and loginRequest before any network call.
                if (checkInput()) {//输入验证
                    if ("B2G".equals(apptype)) {//处理B2G登陆
                        // saveFlag runs before the request, so saveLoginInfos later finds both
                        // save flags set true.
                        saveFlag();
                        loginRequest.setYhm(ed_username.getTextTrim());
                        // The password is sent as the result of Md5Encrypt.md5 applied to the
                        // trimmed text; the plain text is kept only in the field.
                        loginRequest.setYhmm(Md5Encrypt.md5(ed_password.getTextTrim()));
                        loginRequest.setZdbb(AppInfoUtils.getAppInfo()
                                .getVersionName());
                        // A visible card row means the member lookup has already returned cards
                        // and checkInput has matched one, so the full login call is made.
                        if (login_cardno_layout.getVisibility() == View.VISIBLE) {
                            MemberLoginLogic.login(getActivity(), true,
                                    loginRequest, apptype,
                                    new MemberLoginLogic.LoginCallBack() {
                                        @Override
                                        public void execut(boolean isSuccess) {
                                            // This removal runs on every callback, failure
                                            // included, before checking success.
                                            VeApplication.removeActivityByName("B2CEntryActivity");
                                            if (isSuccess) {
                                                saveLoginInfos();
                                                loginSuccessFinsh();
                                            }
                                        }
                                    });
                        } else {
                            // With no card chosen yet, these two ids are sent empty for the lookup
                            // request.
                            loginRequest.setHyid("");
                            loginRequest.setClkid("");
                            // Takes two callbacks: the first completes a login directly; the
                            // second receives a card list that must be resolved before login can
                            // continue.
                            MemberLoginLogic.getLoginMember(getActivity(), true,
                                    loginRequest, apptype,
                                    new MemberLoginLogic.LoginCallBack() {
                                        @Override
                                        public void execut(boolean isSuccess) {
                                            VeApplication.removeActivityByName("B2CEntryActivity");
                                            if (isSuccess) {
                                                saveLoginInfos();
                                                loginSuccessFinsh();
                                            }
                                        }
                                    },
                                    new MemberLoginLogic.LoginMemberCallBack() {
                                        @Override
                                        public void callBack(
                                                List<MemberCard> khjh) {
                                            // Shows the card row and its prompt; from then on the
                                            // watchers and checkInput require a matching card
                                            // number, so the user has to submit again.
                                            SetViewUtils.setVisible(
                                                    login_cardno_layout, true);
                                            SetViewUtils.setVisible(
                                                    cardno_promot, true);
                                            // Saved for checkInput, which compares later card
                                            // entries against this list.
                                            memberCards = khjh;
                                        }
                                    });
                        }
                    } else {//处理B2C登录
                        // The agreement check applies only when the stored company id equals this
                        // value; every other company goes straight to the new-account check below.
                        if ("NJAXHK".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
                            if (checkedState) {
                                // When the host activity flag is set, the user must confirm in a
                                // dialog before doLogin runs; cancelling only closes the dialog.
                                boolean iscratenewaccount = ((B2CEntryActivity) getActivity()).iscratenewaccount;
                                if (iscratenewaccount) {
                                    final CustomDialog customDialog = new CustomDialog(getActivity());
                                    customDialog.setTitle("提示");
                                    customDialog.setMessage("当前已有账号登录,是否确认登录新账号?");
                                    customDialog.setLeftButton("确认", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                            doLogin();
                                        }
                                    });
                                    customDialog.setRightButton("取消", new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            customDialog.dismiss();
                                        }
                                    });
                                    customDialog.showDialog();
                                } else {
                                    doLogin();
                                }
                            } else {
                                ToastUtils.Toast_default("请勾选已阅读服务协议");
                            }
                        } else {
                            // Same confirm-then-login flow as above, without the agreement check.
                            boolean iscratenewaccount = ((B2CEntryActivity) getActivity()).iscratenewaccount;
                            if (iscratenewaccount) {
                                final CustomDialog customDialog = new CustomDialog(getActivity());
                                customDialog.setTitle("提示");
                                customDialog.setMessage("当前已有账号登录,是否确认登录新账号?");
                                customDialog.setLeftButton("确认", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customDialog.dismiss();
                                        doLogin();
                                    }
                                });
                                customDialog.setRightButton("取消", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        customDialog.dismiss();
                                    }
                                });
                                customDialog.showDialog();
                            } else {
                                doLogin();
                            }
                        }

                    }
                }
                break;
            // Password link: B2G opens the change-password screen only while a B2G session is
            // logged in, and otherwise opens the B2G recovery screen; B2C always opens
            // UpdatePassWordActivity with MODEL 2.
            case R.id.login_find_pass:
                if ("B2G".equals(apptype)) {
                    if ("B2G".equals(SharedPreferencesUtils.get("APPTRAVELTYPE"))
                            && CacheLoginMemberInfo.isLogin()) {//企业请求修改密码
                        Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                        intent.putExtra("apptype", "B2G");
                        intent.putExtra("MODEL", 2);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), FindPasswordB2GActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("apptype", "B2C");
                    intent.putExtra("MODEL", 2);
                    startActivity(intent);
                }
                break;
            // Registration link: B2G opens company registration, and B2C reuses
            // UpdatePassWordActivity with MODEL 1, passing jumpActivity as "clzz".
            case R.id.login_enter_b2g_regis:
                if ("B2G".equals(apptype)) {//跳转企业注册
                    Intent b2gRegis_intent = new Intent(getActivity(), EstablishmentRegistrationActivity.class);
                    startActivity(b2gRegis_intent);
                } else {//跳转B2C注册
                    Intent reg_intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    reg_intent.putExtra("clzz", jumpActivity);
                    reg_intent.putExtra("MODEL", 1);
                    reg_intent.putExtra("apptype", "B2C");
                    startActivity(reg_intent);
                }
                break;
            // Mode-switch text: from B2G it asks for confirmation and registers the device; from
            // B2C it opens the B2G entry screen.
            case R.id.b2g_entry_layout_b2clogin_tv:
                if ("B2G".equals(apptype)) {//如果当前是B2G，换成B2C用户逻辑
                    final CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("是否切换到个人会员");
                    dialog.setRightButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // After device registration a null jumpActivity always goes to
                            // IndexActivity whatever the result, while a set jumpActivity is
                            // opened only on success.
                            MemberLoginLogic.equipmentRegistration(getActivity(), new ResultImpl() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    if (jumpActivity == null) {//没有传页面
                                        startActivity(new Intent(getActivity(), IndexActivity.class));
                                        getActivity().finish();
                                    } else {
                                        if (isSuccess) {
                                            startActivity(new Intent(getActivity(), jumpActivity));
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
                    // jumpActivity is passed under both keys so whichever APPTYPE the next
                    // fragment uses, its initView reads the same target.
                    Intent intent = new Intent(getActivity(), B2GEntryActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("isshow", true);
                    intent.putExtra("B2G_JUMP", jumpActivity);//跳转界面
                    intent.putExtra("B2C_JUMP", jumpActivity);//跳转界面
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * B2C执行登陆请求
     */
    private void doLogin() {
        // IndexLogic.doLoginOutRequest is called first, before the new credentials are put into
        // the request.
        IndexLogic.doLoginOutRequest(getActivity());
        // Both hyid and clkid are cleared, so B2C never sends the card ids left from an earlier
        // B2G attempt in this fragment.
        saveFlag();
        loginRequest.setYhm(ed_username.getTextTrim());
        loginRequest.setYhmm(Md5Encrypt.md5(ed_password.getTextTrim()));
        loginRequest.setZdbb(AppInfoUtils.getAppInfo().getVersionName());
        loginRequest.setHyid("");
        loginRequest.setClkid("");
        // Mode argument 1 and apptype are passed to MemberLoginLogic.doLogin; the callback removes
        // "B2GEntryActivity", the mirror of the B2G branch's removal of "B2CEntryActivity".
        MemberLoginLogic.doLogin(loginRequest, 1, getActivity(), apptype, new MemberLoginLogic.LoginCallBack() {
            @Override
            public void execut(boolean isSuccess) {
                VeApplication.removeActivityByName("B2GEntryActivity");
                if (isSuccess) {
                    saveLoginInfos();
                    loginSuccessFinsh();
                }
            }
        });
    }

    /*登录成功保存数据*/
    private void saveLoginInfos() {
        // Runs only after a successful login; it writes to the same mode-specific keys that
        // refreshAccountShow reads, so the next visit shows these values.
        if ("B2G".equals(apptype)) {
            // The flags checked here are the ones saveFlag sets true before each request in this
            // class.
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {//保存账号
                SharedPreferencesUtils.put("LOGINUSERNAME_B2G", ed_username.getTextTrim());
            }
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {//保存密码
                SharedPreferencesUtils.put("LOGINPASSWORD_B2G", ed_password.getTextTrim());
            }
        } else {
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSERNAME")) {//保存账号
                SharedPreferencesUtils.put("LOGINUSERNAME_B2C", ed_username.getTextTrim());
            }
            if (SharedPreferencesUtils.getBoolean("ISSAVELOGINUSER")) {//保存密码
                SharedPreferencesUtils.put("LOGINPASSWORD_B2C", ed_password.getTextTrim());
            }
        }
    }

    /**
     * Ends the login screen after success and opens the next one.
     */
    private void loginSuccessFinsh() {
        // With no target it removes MemberCentSystemToolsActivity and opens the home screen; with
        // a target it removes PhoneLoginActivity and opens the target instead.
        if (jumpActivity == null) {//没有传页面
            VeApplication.removeActivityByName(MemberCentSystemToolsActivity.class.getSimpleName());
            Intent intent = new Intent(getActivity(), IndexActivity.class);//跳转主页
            startActivity(intent);
            getActivity().finish();//关闭登陆界面
        } else {
            VeApplication.removeActivityByName(PhoneLoginActivity.class.getSimpleName());
            Intent intent = new Intent(getActivity(), jumpActivity);
            intent.putExtra("JUMP_TYPE", 1);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing target instance in the task and closes
            // the activities above it; "JUMP_TYPE" 1 is passed to the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /*输入验证*/
    private boolean checkInput() {
        // Returns true only when every required field passes; each failing case shows one toast
        // and returns false.
        boolean result = false;
        // Username and password are checked with isBlank on the raw text, so text made only of
        // spaces counts as empty.
        if (StringUtils.isBlank(ed_username.getText().toString())) {
            ToastUtils.Toast_default("请输入用户名");
        } else if (StringUtils.isBlank(ed_password.getText().toString())) {
            ToastUtils.Toast_default("请输入密码");
        } else {
            // The card row is shown only after the B2G lookup returns cards, so in B2C mode this
            // branch depends on the row's visibility alone.
            if (login_cardno_layout.getVisibility() == View.VISIBLE) {//需要验证差旅卡号
                if (StringUtils.isBlank(ed_cardno.getTextTrim())) {
                    ToastUtils.Toast_default("请输入差旅卡号");
                } else {//验证差旅卡号
                    MemberCard memberCard = null;
                    // Matching ignores case: typed "ab12" selects a card whose clkh is "AB12".
                    // Null cards and cards with a blank clkh are skipped, and the first match
                    // wins.
                    if (memberCards != null) {
                        for (MemberCard mem : memberCards) {
                            if (mem != null && StringUtils.isNotBlank(mem.getClkh())
                                    && ed_cardno.getTextTrim().toUpperCase()
                                    .equals(mem.getClkh().toUpperCase())) {
                                memberCard = mem;
                                break;
                            }
                        }
                    }
                    // A null or empty card list, or no match, gives the same "wrong card number"
                    // toast.
                    if (memberCard == null) {
                        ToastUtils.Toast_default("差旅卡号输入有误");
                    } else {
                        // Stores the chosen card in the shared static CacheB2GData field and puts
                        // its clkh on the request, so the card is recorded even if the later login
                        // fails.
                        CacheB2GData.loginMemberCard = memberCard;
                        loginRequest.setClkh(memberCard.getClkh());
                        result = true;
                    }
                }
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Sets auto-login and both save flags to true; it is called before each login request in this
     * class.
     */
    private void saveFlag() {
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("ISSAVELOGINUSERNAME", true);
        SharedPreferencesUtils.put("ISSAVELOGINUSER", true);
    }

    /**
     * Lets outside code set the agreement state that the B2C submit path checks for one company
     * id.
     */
    public void setCheckedState(boolean checkedState) {
        this.checkedState = checkedState;
    }
}
