/*
 * Shows a withdrawal form whose icon and labels depend on the payment type passed in the launching
 * intent, and checks the account and verified-name fields when submit is tapped. initWidget reads
 * the intent extra first, so initView can pick images and labels from paymentType. initView also
 * builds the one PromotDialog that every help tap reuses. onClick routes by view id: the two
 * prompt icons and the explanation text open that dialog with fixed text, and submit only runs
 * checkInput.
 */
package cn.fenritor.android.index.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_withdrawals_layout)
public class MemBerCentWithdrawalsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.member_cent_per_deposeit_topview)
    private TopView topview;
    @ViewInject(R.id.member_cent_per_deposeit_model_name)
    private TextView model_name;
    @ViewInject(R.id.member_cent_per_deposeit_model_img)
    private ImageView model_img;
    @ViewInject(R.id.member_cent_withdrawals_account_name)
    private TextView account_name;
    @ViewInject(R.id.member_cent_withdrawals_account)
    private ClearEditText account;
    @ViewInject(R.id.member_cent_withdrawals_authentication_name)
    private ClearEditText authentication_name;
    @ViewInject(R.id.member_cent_withdrawals_authentication_promot_img)
    private ImageView authentication_promot;
    @ViewInject(R.id.member_cent_withdrawals_remarks)
    private ClearEditText remarks;
    @ViewInject(R.id.member_cent_withdrawals_remarks_promot_img)
    private ImageView remarks_promot;
    @ViewInject(R.id.member_cent_withdrawals_explain)
    private TextView explain;
    @ViewInject(R.id.member_cent_withdrawals_submit)
    private SubmitButton submit;
    private PromotDialog promotDialog;
    /**
     * Payment type from the "ZFFS" extra, defaulting to 1 when the extra is absent. A value of 1
     * selects the first icon and label set, and any other value selects the second.
     */
    int paymentType;

    @Override
    public void initWidget() {
        // Must run before initView, which reads paymentType. In the reverse order the field would
        // still hold 0, so the second icon and label set would always be shown.
        initJumpData();
        initView();
    }

    private void initJumpData() {
        paymentType = getIntent().getIntExtra("ZFFS", 1);
    }

    private void initView() {
        topview.setTitle("提现");
        model_img.setImageResource(1 == paymentType ? R.mipmap.pay_z : R.mipmap.pay_w);
        SetViewUtils.setView(model_name, 1 == paymentType ? "支付宝" : "微信");
        SetViewUtils.setView(account_name, 1 == paymentType ? "支付宝帐号" : "微信帐号");
        // This single dialog instance is shared by all three help cases in onClick, so those
        // clicks depend on initView having run first.
        promotDialog = new PromotDialog(this);
        authentication_promot.setOnClickListener(this);
        remarks_promot.setOnClickListener(this);
        explain.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_cent_withdrawals_authentication_promot_img:
                promotDialog.showDialog("提示", "认证姓名为您在支付宝上进行的姓名和身份认证，请认真填写，信息错误可能会导致您的提现失败");
                break;
            case R.id.member_cent_withdrawals_remarks_promot_img:
                promotDialog.showDialog("提示", "备注不能超过100个字。当付款方为企业账户，且转账金额达到（大于等于）50000元，备注不能为空。");
                break;
            case R.id.member_cent_withdrawals_submit:
                // checkInput shows its own toast for the first empty field it finds and returns
                // false in that case.
                if (checkInput()) {

                }
                break;
            case R.id.member_cent_withdrawals_explain:
                promotDialog.showDialog("提现说明", "已认证支付宝或者微信提现申请提交后\n提现申请日期为周日到周四  则预计到账时间为次日12：00：00前\n提现申请日期为周五到周六  则预计到账时间为周一12：00：00前\n法定节假日顺延资金未到账的原因：\n 1.双休日非工作日时间申请提现，银行未受理，统一在星期一到账，请星期一及时关注到账信息。\n2.信息填写错误。解决方法：修改正确信息，合作方审核完成后第二个工作日自动打款。\n");
                break;
        }
    }


    /**
     * Returns true only when both the account and the verified name contain non-whitespace text,
     * since isBlank treats null, empty and whitespace-only text alike. The account is checked
     * first, so with both fields empty only the account toast appears. The remarks field is not
     * checked here.
     */
    private boolean checkInput() {
        if (StringUtils.isBlank(account.getTextTrim())) {
            ToastUtils.Toast_default("请填写支付宝帐号");
            return false;
        }
        if (StringUtils.isBlank(authentication_name.getTextTrim())) {
            ToastUtils.Toast_default("请填写认证姓名");
            return false;
        }
        return true;
    }
}
