/*
 * Lets the user log in to or log out of a 12306 account, with the mode taken from the
 * "RegisterState" extra (0 login, 1 logout). In login mode the fields are pre-filled from the
 * "12306ACCOUNT" object saved in preferences, or else from a server lookup for the first cached
 * VIP contact's stored credentials. Submitting validates the input, then sends the account and the
 * password encoded by DesEncode.encryptBase64 to queryTrainLxr. A login with a non-empty passenger
 * list saves the account, sets "AccountRegister" to 1, returns result 100 with State 1 and
 * finishes. Logout clears the saved account, returns State 0 and redraws the same screen in login
 * mode without finishing.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.TrainPerson;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.QueryTrainLxrReqest;
import cn.fenritor.android.commonly.response.QueryTrainLxrResponse;
import cn.fenritor.android.commonly.utils.DesEncode;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.Account;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.request.GetTrainAccountRequest;
import cn.fenritor.android.train.response.b2gresponse.GetTrainAccountResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
  * @desc 12306账户登陆界面
  */
@ContentView(R.layout.act_add_account_12306)
public class TrainAdd12306AccountActivity extends BaseActivity {

    @ViewInject(R.id.addAccount) TopView addAccount; // 标题
    @ViewInject(R.id.account_12306) ClearEditText account_12306; // 账户
    @ViewInject(R.id.password_12306) ClearEditText password_12306; // 密码
    @ViewInject(R.id.train_12306_submit)
    SubmitButton train_12306_submit; // 注册 注销按钮

    @ViewInject(R.id.agree_clause_layout) LinearLayout agree_clause_layout;
    @ViewInject(R.id.agree_clause_check_box) CheckBox agree_clause_check_box;
    @ViewInject(R.id.agree_clause_content_tv) TextView agree_clause_content_tv;

    /**
     * Set once in initWidget and set back to 0 by a logout. initView, yz and dengru12306 all
     * branch on it. Any value other than 0 or 1 matches neither branch in initView, so dengru12306
     * does nothing after validation.
     */
    int state; // 注册状态：0-注册 1-注销

    public void initWidget() {

        // Falls back to 0 (login) when the caller passes no extra.
        state = getIntent().getIntExtra("RegisterState", 0);

        initView();

    }

    /**
     * Runs again after a logout, so each mode sets every view it uses. The setOnClickListener
     * calls replace the earlier listeners rather than adding more.
     */
    private void initView() {
        addAccount.setTitle(getResources().getString(R.string._12306dengru));
        SetViewUtils.setView(agree_clause_content_tv, "<账户授权协议>");
        agree_clause_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TrainAdd12306AccountActivity.this, Train12306AgreementActivity.class));
            }
        });

        password_12306.setPasswordModel(true);

        // A saved account takes priority over the server lookup. The value is null when nothing
        // was stored or when a logout has cleared it.
        Account mAccount = SharedPreferencesUtils.getObject("12306ACCOUNT", Account.class);
        if (state == 0) { // 注册
            SetViewUtils.setView(train_12306_submit, "登录12306");
            SetViewUtils.setVisible(agree_clause_layout, true);

            if (mAccount != null) {
                SetViewUtils.setView(account_12306, mAccount.getAccount());
                SetViewUtils.setView(password_12306, mAccount.getPassword());
            } else {
                // Only the contact at index 0 is used, and the server is queried only when that
                // contact has a non-null, non-empty zjjh.
                Contact vipContact = CacheData.getVipContact(0);
                if (vipContact != null && vipContact.getZjjh() != null && !vipContact.getZjjh().isEmpty()) {
                    GetTrainAccountRequest request = new GetTrainAccountRequest();
                    request.setCkmc(vipContact.getName());
                    String certNumber = null;
                    String certType2 = null;
                    ZJDX showZjdx = TrainBookLogic.getUseZJDX(vipContact);
                    // When getUseZJDX returns null, the request still goes out, carrying only the
                    // contact name.
                    if(showZjdx!=null){
                        certNumber = showZjdx.getZjhm();
                        certType2 = OrderLogic.formatCardTypeByNew(showZjdx.getZjlx());
                        request.setZjlx(certType2);
                        request.setZjhm(certNumber);
                    }
                    getTrainAccount(request);
                }
            }
        } else if (1 == state) { // 注销
            SetViewUtils.setView(train_12306_submit, "注销");
            SetViewUtils.setVisible(agree_clause_layout, false);
            if (mAccount != null) {
                SetViewUtils.setView(account_12306, mAccount.getAccount());
                SetViewUtils.setView(password_12306, mAccount.getPassword());
            } else {
                // With nothing saved, both fields stay blank, so yz blocks the logout submit with
                // the account-empty toast.
                SetViewUtils.setView(account_12306, "");
                SetViewUtils.setView(password_12306, "");
            }
        }

        train_12306_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dengru12306();
            }
        });
    }

    /**
      * @desc 登陆12306或注销
      */
    public void dengru12306() {
    	// yz shows its own toast on failure, so a false result simply ends the click here.
    	if(yz()){
            if (state == 0) {
                QueryTrainLxrReqest request = new QueryTrainLxrReqest();
                request.setGwzh(account_12306.getTextTrim());
                // Only the password is encoded for the request; the account is sent as trimmed
                // text.
                request.setGwmm(DesEncode.encryptBase64(password_12306.getTextTrim()));
                trainAdd12306Request(request);
    		} else if (1 == state) { // 注销
                // The saved account is cleared and the result set before state flips to 0. The
                // initView call that follows then finds no saved account and falls back to the
                // server lookup for the VIP contact.
                SharedPreferencesUtils.putObject("12306ACCOUNT", null);
                setResult(100, new Intent().putExtra("State", 0));
                SharedPreferencesUtils.put("AccountRegister", 0);
                state = 0;
                initView();
    		}
    	}
    }

    /**
      * @desc 账号、密码验证
      */
    public boolean yz(){
    	if(StringUtils.isBlank(account_12306.getTextTrim())){
    		ToastUtils.Toast_default(getString(R.string.zhanghaobuweikong));
    	} else if (StringUtils.isBlank(password_12306.getTextTrim())) {
    	    ToastUtils.Toast_default(getString(R.string.mimabunengweikong));
    	} else if (state == 0 && !agree_clause_check_box.isChecked()) {
    	    ToastUtils.Toast_default("请同意账户授权协议");
    	} else return true;
    	return false;
    }

    /**
     * @desc 12306登陆
     */
    public void trainAdd12306Request(final QueryTrainLxrReqest request) {
        new ProgressDialog(this, true,true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).queryTrainLxr(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String resResult) {
                QueryTrainLxrResponse response = PraseUtils.parseJson(resResult, QueryTrainLxrResponse.class);
                if (response.isSuccess()) {
                    // A successful response whose ckjh is null or empty does nothing: no toast, no
                    // save, and the activity stays open.
                    if (response.getCkjh() != null && !response.getCkjh().isEmpty()) {
                        ToastUtils.Toast_default("登陆成功");

                        Account account = new Account();
                        account.setAccount(account_12306.getTextTrim());
                        account.setPassword(password_12306.getTextTrim());
                        // The name becomes the ckmc of the first person whose sfbr is "1". Each
                        // non-matching item before it sets the name to the login account, so with
                        // no match the name ends as that account. Example: items with sfbr "0"
                        // then "1" leave the second item's ckmc.
                        for (TrainPerson item : response.getCkjh()) {
                            if ("1".equals(item.getSfbr())) {
                                account.setName(item.getCkmc());
                                break;
                            } else account.setName(request.getGwzh());
                        }
                        // initView reads this object back to fill both fields the next time the
                        // screen opens.
                        SharedPreferencesUtils.putObject("12306ACCOUNT", account);
                        SharedPreferencesUtils.put("AccountRegister", 1);
                        Intent intent = new Intent();
                        intent.putExtra("State", 1);
                        // Result code 100 is shared with the logout path; the caller tells the two
                        // apart by State, which is 1 here and 0 on logout.
                        setResult(100, intent);
                        finish();
                    }
                } else ToastUtils.Toast_default(response.getRtp());
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }

    /**
     * @desc 获取常旅12306账号密码
     */
    private void getTrainAccount(GetTrainAccountRequest request) {
        // Only the first ckjh entry is used, with its password decoded by DesEncode.decryptBase64
        // before display. An error response, an empty list or a network failure blanks both fields
        // instead.
        new ProgressDialog(this, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).getTrainAccount(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                GetTrainAccountResponse response = PraseUtils.parseJson(json, GetTrainAccountResponse.class);
                if (response.isSuccess()) {
                    if (response.getCkjh() != null && !response.getCkjh().isEmpty()) {
                        SetViewUtils.setView(account_12306, response.getCkjh().get(0).getYhm());
                        SetViewUtils.setView(password_12306,
                                DesEncode.decryptBase64(response.getCkjh().get(0).getMm()));
                    } else {
                        SetViewUtils.setView(account_12306, "");
                        SetViewUtils.setView(password_12306, "");
                    }
                } else {
                    SetViewUtils.setView(account_12306, "");
                    SetViewUtils.setView(password_12306, "");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                SetViewUtils.setView(account_12306, "");
                SetViewUtils.setView(password_12306, "");
            }
        });
    }

}
