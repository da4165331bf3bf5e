/*
 * Screen for adding or editing a saved bank card. initWidget copies the launching Intent into
 * modifyRequest, shows the card number and holder name, then fetches the bank list and matches the
 * card's bank in it. Picking a bank opens BankListActivity, and the choice comes back through
 * onActivityResult. On submit the card number is looked up with PayLogic.queryBankOfCardNo to get
 * its type and bank code. The card is then saved on the server or handed back to the caller,
 * depending on isDoNet.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.GetBankResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.BankCardModifyRequest;
import cn.fenritor.android.pay.activity.BankListActivity;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.response.QueryBankOfCardNoResponse;
import cn.fenritor.vip.ui.gzby.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加编辑银行卡Activity
 *
 */
@ContentView(R.layout.bank_edit_layout)
public class BankEditActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.bank_edit_topview)
    private TopView topview;
    @ViewInject(R.id.bank_edit_ckrdh_layout)
    private RelativeLayout ckrdh_layout;
    @ViewInject(R.id.bank_edit_ckrxm_layout)
    private RelativeLayout ckrxm_layout;
    @ViewInject(R.id.bank_edit_yhkh_layout)
    private RelativeLayout yhkh_layout;
    @ViewInject(R.id.bank_edit_yhklx_layout)
    private RelativeLayout yhklx_layout;
    @ViewInject(R.id.bank_edit_fkyh_layout)
    private RelativeLayout fkyh_layout;
    @ViewInject(R.id.bank_edit_ckrdh)
    private ClearEditText ckrdh;
    @ViewInject(R.id.bank_edit_ckrxm)
    private ClearEditText ckrxm;
    @ViewInject(R.id.bank_edit_yhkh)
    private ClearEditText yhkh;
    @ViewInject(R.id.bank_edit_yhklx)
    private TextView yhklx;
    @ViewInject(R.id.bank_edit_fkyh)
    private TextView fkyh;
    @ViewInject(R.id.bank_edit_submit)
    private SubmitButton submit;
    private CustomDialog bankTypeDialog;
    /**
     * bankTypeCode and bankTypeValue are index-aligned: entry i of one names entry i of the other,
     * and bankTypePos is an index into both, starting at 0.
     */
    private String[] bankTypeCode = {"1007501","1007503","1007504"};
    private String[] bankTypeValue = {"借记卡","信用卡","公务卡"};
    private int bankTypePos = 0;
    /**
     * Holds the card for the whole screen: filled from the Intent extra, changed by the bank list
     * result and by the card-number lookup, then sent or returned on submit.
     */
    private BankCardModifyRequest modifyRequest = new BankCardModifyRequest();
    private static final int JUMP_FKYH = 10;
    /**
     * Bank list from the server; getBanks replaces it whole, and it is handed to BankListActivity
     * as "BANKS".
     */
    ArrayList<PayBankBean> yhkjh = new ArrayList<PayBankBean>();
    private PayBankBean currentBank;
    /**
     * When true, submit saves the card on the server; when false, which is the default, the card
     * goes back to the caller inside the result Intent.
     */
    private boolean isDoNet;
    @Override
    public void initWidget() {
        // Order matters: initJumpData sets yycj for initTopView and fills modifyRequest before
        // formatShow shows it and before the bank list is matched against its yhkid.
        initJumpData();
        initTopView();
        yhklx_layout.setOnClickListener(this);
        fkyh_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        formatShow(modifyRequest);
        // The current bank can only be matched once the list has arrived, so the match runs in
        // this callback, which getBanks calls only for a non-empty list.
        getBanks(new MemberLoginLogic.LoginCallBack() {

            @Override
            public void execut(boolean isSuccess) {
                formatCurrentBank();
            }
        });
    }
    private int yycj;

    /**
     * Finds the bank whose getYhklx equals the card's yhkid and shows its name. If no
     * BankHistory extra set a yhkid, getYhkid() is null and nothing matches. It does nothing when the
     * list is empty or when nothing matches.
     */
    private void formatCurrentBank() {
        if(yhkjh != null && !yhkjh.isEmpty()){
            for(PayBankBean bank: yhkjh){
                if(bank != null && modifyRequest.getYhkid() != null && modifyRequest.getYhkid().equals(bank.getYhklx())){
                    currentBank = bank;
                    SetViewUtils.setView(fkyh, currentBank.getYhmc());
                    return;
                }
            }
        }
    }

    private void initJumpData() {
        // A missing "YYCJ" extra defaults to 1, an add.
        yycj = getIntent().getIntExtra("YYCJ",1);//1表示增加 2表示修改
        isDoNet = getIntent().getBooleanExtra("IS_DO_NET", false);
        // Without a BankHistory extra, modifyRequest keeps the values of a new request, so an add
        // starts with blank fields.
        BankHistory bank = (BankHistory) getIntent().getSerializableExtra("BankHistory");
        if(bank!=null){
            modifyRequest.setYhid(bank.getYhid());
            modifyRequest.setYhkid(bank.getYhkid());
            modifyRequest.setKlx(bank.getKlx());
            modifyRequest.setYhkh(bank.getYhkh());
            modifyRequest.setCkrsj(bank.getCkrsj());
            modifyRequest.setCkrxm(bank.getCkrxm());
        }
    }

    private void initTopView(){
        StringBuilder sb = new StringBuilder();
        // A yycj other than 1 or 2 leaves the title empty and xglx unset.
        if (1 == yycj) {
            sb.append("新增常用银行卡");
            modifyRequest.setXglx("I");
        } else if (2 == yycj) {
            sb.append("修改常用银行卡");
            modifyRequest.setXglx("U");
        }
        topview.setTitle(sb.toString());
    }
    public void formatShow(BankCardModifyRequest request) {
        SetViewUtils.setView(yhkh, request.getYhkh());
        SetViewUtils.setView(ckrxm, request.getCkrxm());
    }

    /**
     * Maps a card type code to its label and moves bankTypePos to match, e.g. "1007503" gives
     * index 1 and "信用卡"; a blank or unknown code falls back to index 0, "借记卡".
     */
    private String getKlxByCode(String code){
        if(StringUtils.isNotBlank(code)){
            for(int i =0; i< bankTypeCode.length;i++){
                if(code.equals(bankTypeCode[i])){
                    bankTypePos = i;
                    return bankTypeValue[i];
                }
            }
        }
        bankTypePos = 0;
        return bankTypeValue[0];
    }

    private boolean checkInput() {
        boolean result = false;
        // Fields are checked in order, so only the first empty one is reported.
        if (StringUtils.isBlank(yhkh.getText().toString())) {
            ToastUtils.Toast_default("请选输入银行卡号");
        } else if (StringUtils.isBlank(ckrxm.getText().toString())) {
            ToastUtils.Toast_default("请选输入持卡人姓名");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bank_edit_yhklx_layout:
            // The dialog is built once and reused; each opening sets the items again with the
            // current bankTypePos preselected.
            if(bankTypeDialog == null){
                bankTypeDialog = new CustomDialog(this);
                bankTypeDialog.setType(1);
                bankTypeDialog.setTitle("选择证件类型");
            }
            bankTypeDialog.setSingleItems(bankTypeValue, bankTypePos, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    bankTypePos = position;
                    SetViewUtils.setView(yhklx, bankTypeValue[bankTypePos]);
                    bankTypeDialog.dismiss();
                }
            });
            bankTypeDialog.showDialogBottom();
            break;
        case R.id.bank_edit_fkyh_layout:
            if(yhkjh.isEmpty()){
                getBanks(new MemberLoginLogic.LoginCallBack() {

                    @Override
                    public void execut(boolean isSuccess) {
                        jumpToBankist();
                    }
                });
            }else{
                jumpToBankist();
            }
            break;
        case R.id.bank_edit_submit:
            if(checkInput()) {
                // Spaces are removed only for the length test; e.g. "6222 0212 3456 7890 123"
                // counts as 19 digits and passes. A length outside 15 to 19 does nothing and shows
                // no message.
                String cardnum = yhkh.getText().toString().replace(" ", "");
                if(cardnum.length() >=15 && cardnum.length()<=19){
                    // The lookup returns the card's type (getLb) and bank code (getYhbm); both
                    // overwrite what modifyRequest held, including a bank chosen from the list.
                    PayLogic.queryBankOfCardNo(this, yhkh.getTextTrim(), null, new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String data) {
                            QueryBankOfCardNoResponse response = PraseUtils.parseJson(data,QueryBankOfCardNoResponse.class);
                            if(response.isSuccess()) {
                                modifyRequest.setKlx(response.getLb());
                                modifyRequest.setYhkh(yhkh.getTextTrim());
                                modifyRequest.setYhkid(response.getYhbm());
                                modifyRequest.setCkrxm(ckrxm.getTextTrim());
                                if (isDoNet) {
                                    // Only here is modifyRequest sent to the server, as XML, with
                                    // the xglx set in initTopView marking it as an add or an
                                    // update.
                                    new ProgressDialog(BankEditActivity.this, true).startNetWork(new RequestForJson(apptraveltype).bankCardModify(modifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                                        @Override
                                        public String onSuccess(String data) {
                                            BaseResponse response = PraseUtils.parseJson(data,BaseResponse.class);
                                            if(response.isSuccess()){
                                                Intent  intent = new Intent();
                                                // Result code 100 tells the caller the card was
                                                // saved. It is sent either after the server save or
                                                // right away, with the card under
                                                // "BankCardModifyRequest", when isDoNet is false.
                                                setResult(100, intent);
                                                finish();
                                            }else{
                                                ToastUtils.Toast_default(response.getRtp());
                                            }
                                            return null;
                                        }

                                        @Override
                                        public void onFailure(HttpException error,
                                                              String msg, ProgressDialog pd) {

                                        }
                                    });
                                } else {
                                    Intent  intent = new Intent();
                                    intent.putExtra("BankCardModifyRequest", modifyRequest);
                                    setResult(100, intent);
                                    finish();
                                }
                            }else{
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
            break;
        default:
            break;
        }
    }
    /**
     * Fetches the bank list with a plain BaseRequest. On success yhkjh is replaced, and callBack
     * runs only when the new list has items, so an empty list neither opens BankListActivity nor
     * matches a bank. A server error shows the returned rtp text.
     */
    private void getBanks(final MemberLoginLogic.LoginCallBack callBack) {
        new ProgressDialog(BankEditActivity.this, true).startNetWork(new RequestForJson(apptraveltype).getBank(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String data) {
                GetBankResponse response = PraseUtils.parseJson(data,GetBankResponse.class);
                if(response.isSuccess()){
                    yhkjh = response.formatData();
                    if(!yhkjh.isEmpty()&& callBack != null){
                        callBack.execut(true);
                    }
                }else{
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {

            }
        });

    }
    /**
     * Opens the bank list in type 3 with currentBank, possibly null, as the preselected entry; the
     * choice comes back under JUMP_FKYH.
     */
    private void jumpToBankist() {
        Intent intent = new Intent(this, BankListActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("BANKS",yhkjh);
        intent.putExtra("CHOOLSED", currentBank);
        intent.putExtra("TOP_VALUE", "选择银行");
        startActivityForResult(intent, JUMP_FKYH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return that carries data is read; the result code is not looked at.
        if (data != null) {
            switch (requestCode) {
                case JUMP_FKYH:
                    currentBank = (PayBankBean) data.getSerializableExtra("CHOOLSED");
                    if(currentBank!=null){
                        // The chosen bank's getYhbm becomes yhkid; a null "CHOOLSED" leaves
                        // modifyRequest and the shown bank name unchanged.
                        modifyRequest.setYhkid(currentBank.getYhbm());
                        SetViewUtils.setView(fkyh, currentBank.getYhmc());
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
