/*
 * Lets the user enter or view a payee's name, bank and card number and hands them back to the
 * caller. initJumpData must run first, because initWidget branches on the isCanEdit flag it reads.
 * In edit mode the card field is length-limited and formatted and the submit button is live;
 * otherwise every field is disabled and the button hidden. Any AddReimburseShdmAccountInfo passed
 * in fills the fields, and onClick validates the input, writes it into that same object and
 * returns it with result code 200.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import cn.fenritor.android.approval.entity.AddReimburseShdmAccountInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatTextWatcher;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 账户信息
 */
@ContentView(R.layout.travel_account_info_layout)
public class TravelAccountInfoActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.travel_account_person_name_et)
    ClearEditText person_name_et;
    @ViewInject(R.id.travel_account_card_name_et)
    ClearEditText card_name_et;
    @ViewInject(R.id.travel_account_number_et)
    ClearEditText number_et;
    @ViewInject(R.id.travel_account_info_submitbtn)
    SubmitButton submitbtn;
    @ViewInject(R.id.detail_topview)
    TopView topview;
   private String reimburseId;
    private boolean isCanEdit = true;
    AddReimburseShdmAccountInfo accountInfo;

    @Override
    public void initWidget() {
        initJumpData();
        topview.setTitle("账户信息");
        submitbtn.setText("确定");
        if(isCanEdit){
            // The limit counts display characters, not digits: 19 digits with a space at indexes
            // 4, 9, 14 and 19 give 23 characters, e.g. "1234 5678 9012 3456 789".
            number_et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(23) });
            number_et.addTextChangedListener(new FormatTextWatcher(number_et, 4, 9, 14, 19));
            submitbtn.setOnClickListener(this);
        }else{
            SetViewUtils.setVisible(submitbtn,false);
            person_name_et.setShowClean(false);
            submitbtn.setOnClickListener(null);
            person_name_et.setEnabled(false);
            card_name_et.setEnabled(false);
            number_et.setEnabled(false);
        }
        // Reusing the incoming object keeps any fields the caller set beyond the three shown here.
        // With no extra, a fresh empty object stands in, so onClick always has something to fill.
        accountInfo = (AddReimburseShdmAccountInfo) getIntent().getSerializableExtra("AccountInfo");
        if(accountInfo != null){
            SetViewUtils.setView(person_name_et, accountInfo.getSkrxm());
            SetViewUtils.setView(card_name_et, accountInfo.getKhyhmc());
            SetViewUtils.setView(number_et,accountInfo.getYhkh());
        }else {
            accountInfo = new AddReimburseShdmAccountInfo();
        }
    }

    public void initJumpData(){
        reimburseId = getIntent().getStringExtra("bxrid");
        isCanEdit = getIntent().getBooleanExtra("isCanEdit",true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travel_account_info_submitbtn:
                String person_name = person_name_et.getTextTrim();
                String card_name = card_name_et.getTextTrim();
                String number = number_et.getTextTrim();
                // Checks run in field order and stop at the first blank one, so only one toast
                // appears per tap.
                if (StringUtils.isBlank(person_name)) {
                    ToastUtils.Toast_default("请输入姓名");
                } else if (StringUtils.isBlank(card_name)) {
                    ToastUtils.Toast_default("请输入开户银行");
                } else if (StringUtils.isBlank(number)) {
                    ToastUtils.Toast_default("请输入银行卡号");
                } else {
                    // Spaces are stripped before counting, so "1234 5678 9012 345" counts as 15
                    // digits and passes, while 14 or 20 digits are rejected and the screen stays
                    // open.
                    String card_nmuber =number.replace(" ", "");
                    if(card_nmuber.length()<15||card_nmuber.length()>19) {
                        ToastUtils.Toast_default("卡号长度为15-19位");
                        return;
                    }
                    Intent intent = new Intent();
                    accountInfo.setSkrxm(person_name);
                    accountInfo.setKhyhmc(card_name);
                    accountInfo.setYhkh(card_nmuber);
                    intent.putExtra("AccountInfo", accountInfo);
                    setResult(200, intent);
                    finish();
                }
                break;
        }
    }
}
