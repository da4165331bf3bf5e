/*
 * Collects an amount for either a withdrawal (YYCJ 1, the default) or a top-up (YYCJ 2) of the
 * member's prepaid balance. initView sets the labels and visibility for the scene and shows the
 * method choice and the current balance only for withdrawals. A TextWatcher normalizes the amount
 * field as the user types, and isCheckInput validates it before submit. On a top-up, submit starts
 * WXPayEntryActivity with a single OrderInfo whose amount is the entered text.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.gzby.R;
import cn.fenritor.vip.ui.gzby.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_per_deposeit_layout)
public class MemberCentPreDepositActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.member_cent_per_deposeit_topview)
    private TopView topView;
    @ViewInject(R.id.member_cent_per_depoeit_price_tv)
    private TextView price_tv;
    @ViewInject(R.id.member_cent_per_depoeit_price_et)
    private ClearEditText price_et;
    @ViewInject(R.id.member_cent_per_deposeit_model_hint)
    private TextView model_hint;
    @ViewInject(R.id.member_cent_per_deposeit_model_layout)
    private LinearLayout model_layout;
    @ViewInject(R.id.member_cent_per_deposeit_zfb_layout)
    private RelativeLayout zfb_layout;
    @ViewInject(R.id.member_cent_per_deposeit_zfb_box)
    private CheckBox zfb_box;
    @ViewInject(R.id.member_cent_per_deposeit_wx_layout)
    private RelativeLayout wx_layout;
    @ViewInject(R.id.member_cent_per_deposeit_wx_box)
    private CheckBox wx_box;
    @ViewInject(R.id.member_cent_per_deposeit_submit)
    private SubmitButton next_submit;

    @ViewInject(R.id.member_cent_per_deposeit_withdrawals_layout)
    private RelativeLayout withdrawals_layout;
    @ViewInject(R.id.member_cent_per_deposeit_whole_withdrawals)
    private TextView whole_withdrawals;
    @ViewInject(R.id.member_cent_per_deposeit_max_price)
    private TextView withdrawals_max_price;

    /**
     * yycj is 1 for a withdrawal and 2 for a top-up; txTotalPrce holds the balance shown as the
     * withdrawal maximum.
     */
    private int yycj;
    private double txTotalPrce;

    @Override
    public void initWidget() {
        initJumpData();
        initView();
    }

    private void initJumpData() {
        yycj = getIntent().getIntExtra("YYCJ", 1);
    }

    private void initView() {
        if (1 == yycj) {
            topView.setTitle("提现");
            SetViewUtils.setView(price_tv, "提现金额");
            SetViewUtils.setVisible(model_layout, true);
            SetViewUtils.setView(model_hint, "选择提现方式");
            SetViewUtils.setVisible(withdrawals_layout, true);
            // A null yck balance counts as 0; otherwise the cached string is parsed as a double.
            txTotalPrce = CacheLoginMemberInfo.getVipMember().getYck() == null ? 0D : Double.parseDouble(CacheLoginMemberInfo.getVipMember().getYck());
            SetViewUtils.setView(withdrawals_max_price, FormatUtils.formatPrice(txTotalPrce));
            whole_withdrawals.setOnClickListener(this);
        }else if (2 == yycj) {
            topView.setTitle("充值");
            SetViewUtils.setView(price_tv, "充值金额");
            SetViewUtils.setHint(price_et, "请输入充值金额");
            // Hiding the method chooser matches isCheckInput, which asks for a method only when
            // yycj is 1.
            SetViewUtils.setVisible(model_layout, false);
            SetViewUtils.setVisible(withdrawals_layout, false);
        }

        zfb_layout.setOnClickListener(this);
        wx_layout.setOnClickListener(this);
        next_submit.setOnClickListener(this);

        price_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before setText and adds itself back afterwards,
                // because setText would otherwise call afterTextChanged again and recurse.
                price_et.removeTextChangedListener(this);
                String string = s.toString();
                // A second leading zero is dropped along with everything after it: "00" and "005"
                // both become "0", while "05" is left as it is.
                if (string.startsWith("0") && string.trim().length() > 1) {
                    if (string.substring(1, 2).equals("0")) {
                        string = string.substring(0, 1);
                    }
                }
                int dotIndex = string.indexOf(".");
                if (-1 != dotIndex) {
                    // Keeps at most two decimal places, so "12.345" becomes "12.34"; a leading dot
                    // gets a zero in front, so ".5" becomes "0.5".
                    if (string.length() > dotIndex + 3) {
                        string = string.substring(0, dotIndex + 3);
                    }
                    if (dotIndex == 0) {
                        string = "0" + string;
                    }
                }
                // The text is written back on every change and the cursor moves to the end, so the
                // field always shows the normalized value.
                price_et.setText(string);
                price_et.setSelection(string.length());
                price_et.addTextChangedListener(this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_cent_per_deposeit_zfb_layout:
                // The two checkboxes work as a pair: picking one clears the other, and tapping the
                // one already checked leaves it checked.
                if(!zfb_box.isChecked()){
                    zfb_box.setChecked(true);
                    wx_box.setChecked(false);
                }
                break;
            case R.id.member_cent_per_deposeit_wx_layout:
                if(!wx_box.isChecked()){
                    zfb_box.setChecked(false);
                    wx_box.setChecked(true);
                }
                break;
            case R.id.member_cent_per_deposeit_submit:
                // Validation runs in both scenes, but only a top-up starts the payment screen
                // here.
                if (isCheckInput() && 2 == yycj) {
                    Intent intent = new Intent(MemberCentPreDepositActivity.this, WXPayEntryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("SceneType", "70");
                    bundle.putString("PAY_TYPE", "81053401");
                    bundle.putString("Introduce", "1");
                    bundle.putString("CLLX", "2");
                    ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setDdbh("");
                    orderInfo.setCpbh("0000");
                    orderInfo.setDdlx("00006");
                    // The order amount is the trimmed field text, which the watcher has already
                    // cut to two decimals.
                    orderInfo.setDdje(price_et.getTextTrim());
                    orderInfos.add(orderInfo);
                    bundle.putSerializable("OrderInfos", orderInfos);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private boolean isCheckInput() {
        // The checks run in order and stop at the first failure, each with a toast that reuses the
        // scene's amount label.
        if (StringUtils.isBlank(price_et.getTextTrim())) {
            ToastUtils.Toast_default("请输入" + price_tv.getText().toString());
            return false;
        }else{
            try{
                // Any value that parses to 0, such as "0" or "0.00", is rejected; text that
                // Double.parseDouble cannot read lands in the catch and gets the format message.
                if(Double.parseDouble(price_et.getTextTrim())==0){
                    ToastUtils.Toast_default(price_tv.getText().toString()+"必须大于0元");
                    return false;
                }
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.Toast_default("金额格式有误");
                return false;
            }
            // Only a withdrawal needs a method to be ticked, and the message names it from the
            // model_hint text.
            if(1==yycj&&(!zfb_box.isChecked()&&!wx_box.isChecked())){
                ToastUtils.Toast_default("请选择"+model_hint.getText().toString());
                return false;
            }
        }
        return true;
    }

}
