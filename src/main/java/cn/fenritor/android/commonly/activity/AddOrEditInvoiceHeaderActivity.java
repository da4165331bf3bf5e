/*
 * Lets the user add or edit an invoice header and sends it to the server. initWidget first reads
 * the launch extras in initJumpData, filling the form from a passed CommonInvoiceInfo when FLAG is
 * 1. initView then sets the title and listeners and shows or hides the company fields according to
 * fplx. Submitting runs checkEditData, which copies the trimmed inputs into fields and validates
 * them; only when that passes does saveoreditdoRequest build the request from those fields and
 * send it behind a progress dialog. A successful reply sets result code 100 when FLAG was 0, or
 * 101 when it was 1, then closes the screen.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.request.AddOrEditInvoiceHeaderRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.CheckPhone;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.gzby.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.addoreditinvoiceheaderactivity_layout)
public class AddOrEditInvoiceHeaderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * flag chooses the mode: 0 or a missing FLAG extra means add, and 1 means edit. Any other
     * value leaves the title unset, saves as an insert and finishes without setting a result. type
     * and scenarios are read from the TYPE and SCENARIOS extras.
     */
    private int type,scenarios,flag;

    /**
     * Set only in edit mode; its ttbh is what an update request sends.
     */
    private CommonInvoiceInfo haschoosedinvoiceinfo;

    /**
     * 1 for company and 2 for personal, following the radio button ids; it is sent as the text "1"
     * or "2". Starting at 1 keeps the company fields visible in add mode until a choice is made.
     */
    private int fplx = 1;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_topview)
    TopView layout_topview;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_radiogroup)
    RadioGroup layout_radiogroup;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_tv)
    TextView type_tv;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_invoiceeditinfolineral)
    LinearLayout invoiceeditinfolineral;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_zzsonclikimg)
    ImageView zzsonclikimg;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_zzsonclick)
    LinearLayout zzsonclick;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_fplxlineral)
    LinearLayout fplxlineral;

    /**
     * Tracks whether invoiceeditinfolineral is expanded. Starting true matches the up arrow set in
     * initView, and each tap on zzsonclick flips it.
     */
    private boolean isshow = true;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_companyorpersionname)
    ClearEditText ompanyorpersionnameedit;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_invoicenumber)
    ClearEditText invoicenumber;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_companyaddressedit)
    ClearEditText companyaddressedit;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_companyphoneedit)
    ClearEditText companyphoneedit;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_banknameedit)
    ClearEditText banknameedit;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_banknumberedit)
    ClearEditText banknumberedit;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_fpxilineral)
    LinearLayout fpxilineral;

    @ViewInject(R.id.addoreditinvoiceheaderactivity_layout_submitbutton)
    SubmitButton submitbutton;

    /**
     * Trimmed form values copied by checkEditData and read by saveoreditdoRequest, so validation
     * has to run right before each save for the request to carry the current text.
     */
    private String companyorpersionname, invoicenum, companyaddress, companyphone, bankname, banknumber;

    @Override
    public void initWidget() {
        // Order matters: initJumpData sets flag and, in edit mode, fplx, and initView then uses
        // both for the title and for showing the company fields.
        initJumpData();
        initView();
    }

    private void initView() {
        if (flag == 0) {
            layout_topview.setTitle("添加发票抬头");
        } else if (flag == 1) {
            layout_topview.setTitle("编辑发票抬头");
        }

        banknumberedit.setOnClickListener(this);
        submitbutton.setOnClickListener(this);
        zzsonclick.setOnClickListener(this);
        // A checked id not listed here leaves fplx as it was; either way, the company section's
        // visibility is refreshed.
        layout_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.addoreditinvoiceheaderactivity_layout_radio_company:
                        fplx = 1;
                        break;
                    case R.id.addoreditinvoiceheaderactivity_layout_radio_person:
                        fplx = 2;
                        break;
                }
                refreshFpxiLineralViewShow();
            }
        });
        zzsonclikimg.setImageResource(R.mipmap.arrow_top);
        // The listener fires only on a change, so this call makes the first layout match fplx; for
        // example, a 2 loaded in edit mode hides the company fields.
        refreshFpxiLineralViewShow();
    }

    private void refreshFpxiLineralViewShow() {
        // fplx is only ever 1 or 2, so one branch always runs. GONE also lets checkEditData skip
        // the company checks through isShown().
        if (fplx == 1) {
            fpxilineral.setVisibility(View.VISIBLE);
        } else if (fplx == 2) {
            fpxilineral.setVisibility(View.GONE);
        }
    }

    private void initJumpData() {
        type = getIntent().getIntExtra("TYPE", 0);
        scenarios = getIntent().getIntExtra("SCENARIOS", 0);
        flag = getIntent().getIntExtra("FLAG", 0);

        if (flag == 1) {
            haschoosedinvoiceinfo = (CommonInvoiceInfo) getIntent().getSerializableExtra("commonInvoiceInfo");
            if (haschoosedinvoiceinfo != null) {
                ompanyorpersionnameedit.setText(haschoosedinvoiceinfo.getFptt());

                String fplx = haschoosedinvoiceinfo.getFplx();
                 // The local fplx shadows the field: "1" maps to 1 and anything else, null
                 // included, maps to 2, so an unknown type is edited as personal.
                 this.fplx = "1".equals(fplx)?1:2;

                // In edit mode the type can't change: the radio group is hidden and a label shows
                // the stored type instead.
                SetViewUtils.setVisible(type_tv,true);
                SetViewUtils.setVisible(layout_radiogroup,false);
                SetViewUtils.setView(type_tv, "1".equals(fplx)?"公司":"个人");

                invoicenumber.setText(haschoosedinvoiceinfo.getNsrsbh());
                companyaddressedit.setText(haschoosedinvoiceinfo.getGsdz());
                companyphoneedit.setText(haschoosedinvoiceinfo.getGsdh());
                banknameedit.setText(haschoosedinvoiceinfo.getYhmc());
                banknumberedit.setText(haschoosedinvoiceinfo.getYhzh());
            }
        } else {
            SetViewUtils.setVisible(type_tv,false);
            SetViewUtils.setVisible(layout_radiogroup,true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addoreditinvoiceheaderactivity_layout_zzsonclick:
                if (isshow) {
                    isshow = false;
                    zzsonclikimg.setImageResource(R.mipmap.arrow_down);
                } else {
                    zzsonclikimg.setImageResource(R.mipmap.arrow_top);
                    isshow = true;
                }
                AnimatorUtils.animateForVisableOrGone(invoiceeditinfolineral, isshow, null);
                break;
            case R.id.addoreditinvoiceheaderactivity_layout_submitbutton:
                if (checkEditData()) {
                    saveoreditdoRequest();
                }
                break;
        }
    }

    private void saveoreditdoRequest() {
        final AddOrEditInvoiceHeaderRequest Invoicerequest = new AddOrEditInvoiceHeaderRequest();

        // Edit mode with a passed record sends "U" plus its ttbh; otherwise it sends "I", so FLAG
        // 1 without a record falls back to an insert.
        if (flag == 1 && (haschoosedinvoiceinfo != null)) {
            Invoicerequest.setXglx("U");
            Invoicerequest.setTtbh(haschoosedinvoiceinfo.getTtbh());
        } else {
            Invoicerequest.setXglx("I");
        }

        Invoicerequest.setFplx(fplx+"");
        Invoicerequest.setFptt(companyorpersionname);
        Invoicerequest.setNsrsbh(invoicenum);
        Invoicerequest.setGsdz(companyaddress);
        Invoicerequest.setGsdh(companyphone);
        Invoicerequest.setYhmc(bankname);
        Invoicerequest.setYhzh(banknumber);
        // Ygys comes from the shared CacheB2GData.searchType, not from the form.
        Invoicerequest.setYgys(CacheB2GData.searchType + "");

        // The request is serialized with toXML and handed to modifyInvoiceTitle, with the progress
        // dialog wrapping the network call.
        new ProgressDialog(this, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyInvoiceTitle(Invoicerequest
                        .toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
                        // If the reply is not a success, the screen stays open with the entered
                        // values; on success, the result carries an empty Intent.
                        if (baseResponse.isSuccess()) {
                            Intent intent = new Intent();
                            if (flag == 0) {
                                setResult(100, intent);
                            } else if (flag == 1) {
                                setResult(101, intent);
                            }
                            finish();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }


    /**
     * Checks run in order and stop at the first problem, showing one toast and returning false;
     * the method returns true only when every required value is present.
     */
    private boolean checkEditData() {
        boolean gouldbe = false;

        companyorpersionname = ompanyorpersionnameedit.getTextTrim();
        invoicenum = invoicenumber.getTextTrim();
        companyaddress = companyaddressedit.getTextTrim();
        companyphone = companyphoneedit.getTextTrim();

        bankname = banknameedit.getTextTrim();
        banknumber = banknumberedit.getTextTrim();

        if (TextUtils.isEmpty(companyorpersionname)) {
            ToastUtils.Toast_default("请输入发票抬头信息");
        } else {
            // isShown() is false when the view or any ancestor is hidden, or when it isn't
            // attached, so in personal mode only the header text is required. Example: fplx 2 with
            // a non-empty header returns true and skips the rest.
            if (fpxilineral.isShown()) {
                if (TextUtils.isEmpty(invoicenum)) {
                    ToastUtils.Toast_default("请输入纳税人识别号");
                } else {
                    if (TextUtils.isEmpty(companyaddress)) {
                        ToastUtils.Toast_default("请输入公司地址");
                    } else {
                        if(StringUtils.isBlank(companyphone)){
                            ToastUtils.Toast_default("请填写公司电话");
                        }else{
                            //判断电话号码：固定电话或手机号
                            boolean phoneNum = CheckPhone.isFixedPhone(companyphone) || CheckPhone.isPhoneNum(companyphone);
                            if(phoneNum){
                                //合法电话号码
                                if (TextUtils.isEmpty(bankname)) {
                                    ToastUtils.Toast_default("请输入开户银行名称");
                                } else {
                                    if (TextUtils.isEmpty(banknumber)) {
                                        ToastUtils.Toast_default("请输入开户银行账号");
                                    } else {
                                        gouldbe = true;
                                    }
                                }
                            }else{
                                //不合法
                                ToastUtils.Toast_default("您的公司号码输入有误,请重新输入");
                            }
                        }
                    }
                }
            } else {
                gouldbe = true;
            }
        }
        return gouldbe;

    }
}
