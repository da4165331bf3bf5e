/*
 * Looks up the phone registered for a card number and employee number, then opens
 * UpdatePassWordActivity in B2G mode. The submit listener validates with checkEdit, copies the
 * trimmed inputs into the shared request field and calls doRequest. A successful reply's phone and
 * member id are forwarded along with the inputs, and this screen closes.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.FindpasswordB2GRequest;
import cn.fenritor.android.member.response.FindpasswordB2GResponse;
import cn.fenritor.vip.ui.gzby.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 找回密码
 *
 */
@ContentView(R.layout.findpassword_b2g_layout)
public class FindPasswordB2GActivity extends BaseActivity {


    @ViewInject(R.id.find_b2g_pwd_topview)
    TopView topView;
    @ViewInject(R.id.find_b2g_pwd_cred_number)
    ClearEditText cred_number;
    @ViewInject(R.id.find_b2g_pwd_emp_number)
    ClearEditText emp_number;
    @ViewInject(R.id.find_b2g_pwd_submit)
    Button pwd_submit;
    FindpasswordB2GRequest request;
    @Override
    public void initWidget() {
        topView.setTitle("找回密码");
        // Created once and reused; each submit overwrites both fields before the request is
        // serialised.
        request=new FindpasswordB2GRequest();
        pwd_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkEdit()){
                    request.setHykh(cred_number.getTextTrim());
                    request.setYhm(emp_number.getTextTrim());
                    doRequest();
                }
            }
        });
    }

    private void doRequest(){
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson("B2G").getMobileInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                FindpasswordB2GResponse response= PraseUtils.parseJson(json,FindpasswordB2GResponse.class);
                if (response.isSuccess()){
                    Intent intent = new Intent(FindPasswordB2GActivity.this, UpdatePassWordActivity.class);
                    // The extra keys clkh, dlzh, sjh and apptype are the same names
                    // FindPasswordActivity reads to prefill and lock its fields; the inputs are
                    // re-read from the views here, not from the request.
                    intent.putExtra("clkh",cred_number.getTextTrim());
                    intent.putExtra("dlzh",emp_number.getTextTrim());
                    intent.putExtra("sjh",response.getSj());
                    intent.putExtra("hyid",response.getHyid());
                    intent.putExtra("apptype","B2G");
                    intent.putExtra("MODEL", 2);
                    startActivity(intent);
                    // Finishing drops the lookup form from the back stack.
                    finish();
                }else {
                    // A failed lookup shows the server's reason and keeps the form open for
                    // correction.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * Card number is checked before employee number; only the first empty one is reported, and
     * whitespace-only input counts as empty after trimming.
     */
    private boolean checkEdit(){
        boolean result=false;
        if(TextUtils.isEmpty(cred_number.getTextTrim())){
            ToastUtils.Toast_default("请输入您的差旅卡号");
        }else if(TextUtils.isEmpty(emp_number.getTextTrim())){
            ToastUtils.Toast_default("请输入您的工号");
        }else{
            result=true;
        }
        return result;
    }

}
